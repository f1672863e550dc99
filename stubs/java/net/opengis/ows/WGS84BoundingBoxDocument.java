package net.opengis.ows;

/**
 * Stand-in for the OWS binding's WGS84BoundingBox document: holds the bounding box that
 * VectorResolver reads.
 */
public class WGS84BoundingBoxDocument {
	private final BoundingBoxType boundingBox;

	public WGS84BoundingBoxDocument(BoundingBoxType boundingBox) {
		this.boundingBox = boundingBox;
	}

	public BoundingBoxType getBoundingBox() {
		return boundingBox;
	}
}
