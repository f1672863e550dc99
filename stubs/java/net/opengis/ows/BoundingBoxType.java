package net.opengis.ows;

import java.util.List;

/**
 * Stand-in for the OWS binding's BoundingBoxType: the lower and upper corner, each a list of
 * coordinates.
 */
public class BoundingBoxType {
	private final List<Double> lowerCorner;
	private final List<Double> upperCorner;

	public BoundingBoxType(List<Double> lowerCorner, List<Double> upperCorner) {
		this.lowerCorner = lowerCorner;
		this.upperCorner = upperCorner;
	}

	public List<Double> getLowerCorner() {
		return lowerCorner;
	}

	public List<Double> getUpperCorner() {
		return upperCorner;
	}
}
