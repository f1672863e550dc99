package org.n52.swe.common.types.position;

/**
 * One coordinate of a Vector.
 * 
 * @param <T>
 *            the numerical component that holds the coordinate's value.
 */
public class Coordinate<T> {
	private final T value;

	public Coordinate(T value) {
		this.value = value;
	}

	public T getValue() {
		return value;
	}
}
