/*
 * Holds a vector's optional reference and local frames and its coordinates, kept in three separate
 * lists by numerical kind: Count, Quantity and Time. Every list starts empty, and each isSet check
 * reports whether its list holds at least one entry, not whether a setter ran. Setters store the
 * caller's list itself, so later changes to that list show through the getters.
 */
package org.n52.swe.common.types.position;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.n52.swe.common.types.AbstractDataComponent;
import org.n52.swe.common.types.IAnyNumerical;
import org.n52.swe.common.types.simple.Count;
import org.n52.swe.common.types.simple.Quantity;
import org.n52.swe.common.types.simple.time.Time;

/**
 * Vector component: coordinates of one numerical kind in a reference frame. A kind that is not
 * given comes back as an empty list.
 */
public class Vector extends AbstractDataComponent<Vector> {
	private URI referenceFrame; // Optional
	private URI localFrame; // Optional
	/**
	 * Created empty so that a kind never given reads as an empty list, not null; the tests build
	 * vectors holding only count coordinates this way.
	 */
	private List<Coordinate<IAnyNumerical<Count>>> countCoordinates = new ArrayList<Coordinate<IAnyNumerical<Count>>>();
	private List<Coordinate<IAnyNumerical<Quantity>>> quantityCoordinates = new ArrayList<Coordinate<IAnyNumerical<Quantity>>>();
	private List<Coordinate<IAnyNumerical<Time>>> timeCoordinates = new ArrayList<Coordinate<IAnyNumerical<Time>>>();

	public URI getReferenceFrame() {
		return referenceFrame;
	}

	public void setReferenceFrame(URI referenceFrame) {
		this.referenceFrame = referenceFrame;
	}

	public URI getLocalFrame() {
		return localFrame;
	}

	public void setLocalFrame(URI localFrame) {
		this.localFrame = localFrame;
	}

	public List<Coordinate<IAnyNumerical<Count>>> getCountCoordinates() {
		return countCoordinates;
	}

	public void setCountCoordinates(List<Coordinate<IAnyNumerical<Count>>> countCoordinates) {
		this.countCoordinates = countCoordinates;
	}

	/**
	 * A list set to an empty one counts as not set, exactly like the default.
	 */
	public boolean isSetCountCoordinates() {
		return !countCoordinates.isEmpty();
	}

	public List<Coordinate<IAnyNumerical<Quantity>>> getQuantityCoordinates() {
		return quantityCoordinates;
	}

	public void setQuantityCoordinates(List<Coordinate<IAnyNumerical<Quantity>>> quantityCoordinates) {
		this.quantityCoordinates = quantityCoordinates;
	}

	public boolean isSetQuantityCoordinates() {
		return !quantityCoordinates.isEmpty();
	}

	public List<Coordinate<IAnyNumerical<Time>>> getTimeCoordinates() {
		return timeCoordinates;
	}

	public void setTimeCoordinates(List<Coordinate<IAnyNumerical<Time>>> timeCoordinates) {
		this.timeCoordinates = timeCoordinates;
	}

	public boolean isSetTimeCoordinates() {
		return !timeCoordinates.isEmpty();
	}
}
