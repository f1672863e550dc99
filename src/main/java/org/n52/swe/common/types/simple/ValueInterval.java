/*
 * Holds an immutable pair of bounds set once by the constructor; both are boxed Doubles, so either
 * may be null.
 */
package org.n52.swe.common.types.simple;

/**
 * An interval of allowed numbers, both bounds included.
 */
public class ValueInterval {
	private final Double lowerBound;
	private final Double upperBound;

	public ValueInterval(Double lowerBound, Double upperBound) {
		this.lowerBound = lowerBound;
		this.upperBound = upperBound;
	}

	public Double getLowerBound() {
		return lowerBound;
	}

	public Double getUpperBound() {
		return upperBound;
	}
}
