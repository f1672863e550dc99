package org.n52.swe.common.util.exceptions;

/**
 * Thrown when allowed times cannot be read from XML.
 */
public class ExtractTimeConstraintsException extends CommonException {
	private static final long serialVersionUID = 1L;

	public ExtractTimeConstraintsException(String message) {
		super(message);
	}

	public ExtractTimeConstraintsException(String message, Throwable cause) {
		super(message, cause);
	}
}
