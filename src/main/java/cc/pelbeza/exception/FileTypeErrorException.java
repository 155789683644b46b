/*
 * Checked exception, so callers must catch or declare it; it is built with or without a message.
 */
package cc.pelbeza.exception;

/**
  * 文件类型不正确
 */
public class FileTypeErrorException extends Exception {

	private static final long serialVersionUID = 1L;

	public FileTypeErrorException() {}

	public FileTypeErrorException(String message) {
		super(message);
	}
	
}
