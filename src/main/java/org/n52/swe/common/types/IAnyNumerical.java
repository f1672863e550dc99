package org.n52.swe.common.types;

/**
 * A component that can stand as a numerical coordinate.
 * 
 * @param <T>
 *            the component type.
 */
public interface IAnyNumerical<T> {
	T getNumericalType();
}
