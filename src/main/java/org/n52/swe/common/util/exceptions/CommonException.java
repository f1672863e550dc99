package org.n52.swe.common.util.exceptions;

/**
 * Base of the checked exceptions thrown while reading or checking data components.
 */
public class CommonException extends Exception {
	private static final long serialVersionUID = 1L;

	public CommonException(String message) {
		super(message);
	}

	public CommonException(String message, Throwable cause) {
		super(message, cause);
	}
}
