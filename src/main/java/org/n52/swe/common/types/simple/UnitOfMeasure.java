package org.n52.swe.common.types.simple;

import java.util.Objects;

/**
 * A unit of measure, given by its code; two units are equal when their codes are.
 */
public class UnitOfMeasure {
	private final String code; // may be null

	public UnitOfMeasure(String code) {
		this.code = code;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof UnitOfMeasure && Objects.equals(code, ((UnitOfMeasure) obj).code);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(code);
	}
}
