/*
 * Run-time field annotation that carries a column position plus optional name, width and merge
 * settings.
 */
package cc.pelbeza.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
  * 标注对应excle的各个列的作用
 */
@Documented
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ExcelField {

	/**
	 * Required, since it has no default, so every use must state it.
	 */
	int position();
	
	String name() default "";
	
	int width() default -1;
	/**
	 * 是否需要合并
	 */
	boolean merge() default false;

}
