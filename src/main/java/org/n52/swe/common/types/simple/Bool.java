/*
 * Holds one immutable boolean plus the definition, description, fixed flag and names from the
 * base.
 */
package org.n52.swe.common.types.simple;

import org.n52.swe.common.types.AbstractDataComponent;

/**
 * Boolean component.
 */
public class Bool extends AbstractDataComponent<Bool> {
	private final boolean value;

	public Bool(boolean value) {
		this.value = value;
	}

	public boolean getValue() {
		return value;
	}
}
