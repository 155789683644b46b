/*
 * Run-time class annotation with a single required string element, so uses may write the short
 * form with just the string.
 */
package cc.pelbeza.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
  * 对应Excel的sheetName
 */
@Documented
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ExcelTitle {

	String value();
}
