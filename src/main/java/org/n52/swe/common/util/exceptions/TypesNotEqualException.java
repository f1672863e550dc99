package org.n52.swe.common.util.exceptions;

/**
 * Thrown when a value is checked against a template of another component type.
 */
public class TypesNotEqualException extends CommonException {
	private static final long serialVersionUID = 1L;

	public TypesNotEqualException(String message) {
		super(message);
	}
}
