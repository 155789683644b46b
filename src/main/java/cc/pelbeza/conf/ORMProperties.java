/*
 * Empty public class with no fields or methods, so it holds no state.
 */
package cc.pelbeza.conf;

public class ORMProperties {

}
