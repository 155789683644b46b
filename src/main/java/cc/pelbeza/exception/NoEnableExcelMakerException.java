/*
 * Checked exception with a no-argument constructor and one that passes a detail message to
 * Exception.
 */
package cc.pelbeza.exception;

/**
  * 为实行excel api导致的将要抛出的异常
 */
public class NoEnableExcelMakerException extends Exception {

	private static final long serialVersionUID = 1L;

	public NoEnableExcelMakerException() {}

	public NoEnableExcelMakerException(String message) {
		super(message);
	}
	
}
