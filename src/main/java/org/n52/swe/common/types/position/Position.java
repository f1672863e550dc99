package org.n52.swe.common.types.position;

import java.net.URI;

import org.n52.swe.common.types.AbstractDataComponent;
import org.n52.swe.common.types.simple.time.Time;

/**
 * Position component: frames and either a time or a vector that a position is checked against.
 */
public class Position extends AbstractDataComponent<Position> {
	private URI referenceFrame; // Optional
	private URI localFrame; // Optional
	private Time time; // Optional
	private VectorPropertyType vectorContainer; // Optional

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

	public Time getTime() {
		return time;
	}

	public void setTime(Time time) {
		this.time = time;
	}

	public boolean isSetTime() {
		return time != null;
	}

	public VectorPropertyType getVectorContainer() {
		return vectorContainer;
	}

	public void setVectorContainer(VectorPropertyType vectorContainer) {
		this.vectorContainer = vectorContainer;
	}

	public boolean isSetVectorPropertyType() {
		return vectorContainer != null;
	}

	/**
	 * No square matrix type is held yet, so this is never set.
	 */
	public boolean isSetVectorOrSquareMatrixPropertyType() {
		return false;
	}
}
