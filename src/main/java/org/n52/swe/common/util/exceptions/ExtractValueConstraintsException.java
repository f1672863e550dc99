package org.n52.swe.common.util.exceptions;

/**
 * Thrown when allowed values cannot be built.
 */
public class ExtractValueConstraintsException extends CommonException {
	private static final long serialVersionUID = 1L;

	public ExtractValueConstraintsException(String message) {
		super(message);
	}
}
