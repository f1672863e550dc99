package org.n52.swe.common.types.position;

/**
 * Holds the Vector that a Position constrains its values to.
 */
public class VectorPropertyType {
	private final Vector vector;

	public VectorPropertyType(Vector vector) {
		this.vector = vector;
	}

	public Vector getVector() {
		return vector;
	}
}
