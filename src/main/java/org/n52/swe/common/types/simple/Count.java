/*
 * Holds an optional integer value and optional allowed values; as IAnyNumerical it can fill a
 * Vector's count coordinates.
 */
package org.n52.swe.common.types.simple;

import java.math.BigInteger;

import org.n52.swe.common.types.AbstractDataComponent;
import org.n52.swe.common.types.IAnyNumerical;

/**
 * Count component: an integer, optionally restricted to allowed values.
 */
public class Count extends AbstractDataComponent<Count> implements IAnyNumerical<Count> {
	private final BigInteger value; // Optional
	private final AllowedValues constraint; // Optional

	public Count(BigInteger value, AllowedValues constraint) {
		this.value = value;
		this.constraint = constraint;
	}

	public BigInteger getValue() {
		return value;
	}

	public AllowedValues getConstraint() {
		return constraint;
	}

	/**
	 * Returns itself, so a coordinate wrapping this Count hands back the Count without a cast.
	 */
	@Override
	public Count getNumericalType() {
		return this;
	}
}
