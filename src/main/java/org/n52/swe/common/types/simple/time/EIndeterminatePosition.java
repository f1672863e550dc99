package org.n52.swe.common.types.simple.time;

/**
 * The indeterminate time positions, also used as the position of one time relative to another.
 */
public enum EIndeterminatePosition {
	NOW, BEFORE, AFTER, UNKNOWN;

	/**
	 * @param name
	 *            the XML name, e.g. "now", in any case.
	 * @return the matching position; UNKNOWN for other text or null.
	 */
	public static EIndeterminatePosition getPositionViaName(String name) {
		for (EIndeterminatePosition position : values()) {
			if (position.name().equalsIgnoreCase(name))
				return position;
		}
		return UNKNOWN;
	}
}
