/*
 * Checked exception with an optional detail message; the no-argument form leaves the message null.
 */
package cc.pelbeza.exception;

/**
 * 在创建数据导入时,需要为实体指定ExcelField注解字段的在导入excle的sheet的列序号
 */
public class NoHeaderException extends Exception {

	private static final long serialVersionUID = 1L;

	public NoHeaderException() {}

	public NoHeaderException(String message) {
		super(message);
	}
	
}
