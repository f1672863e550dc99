/*
 * Holds an optional decimal value, optional allowed values and an optional unit; the value is a
 * boxed Double, so null stands for no value rather than zero.
 */
package org.n52.swe.common.types.simple;

import org.n52.swe.common.types.AbstractDataComponent;
import org.n52.swe.common.types.IAnyNumerical;

/**
 * Quantity component: a decimal with its unit, optionally restricted to allowed values.
 */
public class Quantity extends AbstractDataComponent<Quantity> implements IAnyNumerical<Quantity> {
	private final Double value; // Optional
	private final AllowedValues constraint; // Optional
	private final UnitOfMeasure unitOfMeasure; // Optional

	public Quantity(Double value, AllowedValues constraint, UnitOfMeasure unitOfMeasure) {
		this.value = value;
		this.constraint = constraint;
		this.unitOfMeasure = unitOfMeasure;
	}

	public Double getValue() {
		return value;
	}

	public AllowedValues getConstraint() {
		return constraint;
	}

	public UnitOfMeasure getUnitOfMeasure() {
		return unitOfMeasure;
	}

	/**
	 * Returns itself, so a Vector's quantity coordinate yields this Quantity without a cast.
	 */
	@Override
	public Quantity getNumericalType() {
		return this;
	}
}
