/*
 * Checks that a Vector data component matches a template Vector. check rejects null arguments and
 * differing entity types, then casts both sides and hands them to checkVector. checkVector
 * compares reference and local frames, then picks the coordinate kind from the template: count,
 * then quantity, then time. It compares coordinates pairwise by index, each through a new resolver
 * of that kind built with the shared checkAll flag. A second checkVector overload accepts a WGS84
 * bounding box and builds latitude and longitude intervals from its corners.
 */
package org.n52.swe.common.util;

import java.util.ArrayList;
import java.util.List;

import net.opengis.ows.BoundingBoxType;
import net.opengis.ows.WGS84BoundingBoxDocument;

import org.n52.swe.common.types.AbstractDataComponent;
import org.n52.swe.common.types.IAnyNumerical;
import org.n52.swe.common.types.position.Coordinate;
import org.n52.swe.common.types.position.Vector;
import org.n52.swe.common.types.simple.AllowedValues;
import org.n52.swe.common.types.simple.Count;
import org.n52.swe.common.types.simple.Quantity;
import org.n52.swe.common.types.simple.ValueInterval;
import org.n52.swe.common.types.simple.time.Time;
import org.n52.swe.common.util.exceptions.CommonException;
import org.n52.swe.common.util.exceptions.TypesNotEqualException;

public class VectorResolver extends AbstractDataComponentResolver<Vector> {

    /**
     * The flag goes to the superclass, and checkVector passes the inherited checkAll to every
     * coordinate resolver it creates, so one setting governs the whole comparison.
     */
    public VectorResolver(boolean checkAll) {
        super(checkAll);
    }

    /**
     * Checks whether the given valueToCheck is embedded in the template.
     * 
     * <br/>
     * 
     * Checks for given values like reference frame or local frame only if the element was set at all.
     */
    @Override
    public boolean check(AbstractDataComponent<Vector> template, AbstractDataComponent<?> valueToCheck)
            throws CommonException {
        // A null on either side is an IllegalArgumentException rather than a false result, so
        // callers can tell a missing argument from a mismatch.
        if ((template != null) && (valueToCheck != null)) {
            // The casts below rely on this entity-type comparison having passed; differing types
            // end in TypesNotEqualException instead of false.
            if (!(template.getEntityType().equals(valueToCheck.getEntityType()))) {
                throw new TypesNotEqualException("The valueToCheck is not of type Vector: "
                        + valueToCheck.getEntityType());
            } else {
                Vector vectorTemplate = (Vector) template;
                Vector vectorValueToCheck = (Vector) valueToCheck;
                return checkVector(vectorTemplate, vectorValueToCheck);
            }
        } else {
            throw new IllegalArgumentException("One or both arguments were null.");
        }
    }

    /**
     * Returns false on the first failing coordinate or when valueToCheck has too few coordinates.
     * It throws CommonException for a frame mismatch or a template with no coordinates of the
     * three kinds, and true means every template coordinate passed.
     */
    public boolean checkVector(Vector template, Vector valueToCheck) throws CommonException {
        if ((template != null) && (valueToCheck != null)) {

            /* Checks */
            if ((valueToCheck.getReferenceFrame() != null) && (template.getReferenceFrame() != null)
                    && !(template.getReferenceFrame().equals(valueToCheck.getReferenceFrame()))) {
                // valueToCheck.referenceFrame != template.referenceFrame
                throw new CommonException(
                        "The referenceframe of the given valueToCheck does not match to the one in the "
                                + "template.");
            }

            // As with the reference frame, a frame absent on either side skips the comparison: a
            // template with a local frame and a value without one passes this step.
            if ((valueToCheck.getLocalFrame() != null) && (template.getLocalFrame() != null)
                    && !(template.getLocalFrame().equals(valueToCheck.getLocalFrame()))) {
                // valueToCheck.localFrame != template.localFrame
                throw new CommonException(
                        "The localframe of the given valueToCheck does not match to the one in the template.");
            }

            /*
             * The coordinate type set in the template decides which coordinates of valueToCheck are
             * compared and which resolver is used.
             */
            if (template.isSetCountCoordinates()) {
                // Only the template decides the kind, so valueToCheck is read as count coordinates
                // here whatever kind it carries itself.
                List<Coordinate<IAnyNumerical<Count>>> templateCoord = template.getCountCoordinates();
                List<Coordinate<IAnyNumerical<Count>>> vtcCoord = valueToCheck.getCountCoordinates();
                // A shorter value fails without consulting the resolver. With a template of 2 and
                // a value of 3 coordinates, indices 0 and 1 are compared and the third is ignored.
                if (vtcCoord.size() < templateCoord.size()) {
                    return false;
                }
                // A new resolver is created on each call, carrying the same checkAll setting as
                // this resolver.
                CountResolver resolver = new CountResolver(checkAll);
                for (int i = 0; i < templateCoord.size(); i++) {
                    // Each coordinate is unwrapped to its Count before comparison; a
                    // CommonException thrown by checkCount propagates to the caller.
                    boolean valid =
                            resolver.checkCount(templateCoord.get(i).getValue().getNumericalType(), vtcCoord.get(i)
                                    .getValue().getNumericalType());
                    if (!valid) {
                        return false;
                    }
                }
            } else if (template.isSetQuantityCoordinates()) {
                // Reached only when the template has no count coordinates; the same length rule
                // and index-wise comparison apply.
                List<Coordinate<IAnyNumerical<Quantity>>> templateCoord = template.getQuantityCoordinates();
                List<Coordinate<IAnyNumerical<Quantity>>> vtcCoord = valueToCheck.getQuantityCoordinates();
                if (vtcCoord.size() < templateCoord.size()) {
                    return false;
                }
                QuantityResolver resolver = new QuantityResolver(checkAll);
                for (int i = 0; i < templateCoord.size(); i++) {
                    boolean valid =
                            resolver.checkQuantity(templateCoord.get(i).getValue().getNumericalType(), vtcCoord
                                    .get(i).getValue().getNumericalType());
                    if (!valid) {
                        return false;
                    }
                }
            } else if (template.isSetTimeCoordinates()) {
                // Reached only when the template has neither count nor quantity coordinates.
                List<Coordinate<IAnyNumerical<Time>>> templateCoord = template.getTimeCoordinates();
                List<Coordinate<IAnyNumerical<Time>>> vtcCoord = valueToCheck.getTimeCoordinates();
                if (vtcCoord.size() < templateCoord.size()) {
                    return false;
                }
                TimeResolver resolver = new TimeResolver(checkAll);
                for (int i = 0; i < templateCoord.size(); i++) {
                    boolean valid =
                            resolver.checkTime(templateCoord.get(i).getValue().getNumericalType(), vtcCoord
                                    .get(i).getValue().getNumericalType());
                    if (!valid) {
                        return false;
                    }
                }
            } else {
                // A template with none of the three coordinate kinds is treated as an error, not
                // as a failed match.
                throw new CommonException("No coordinates are set, or unknown IAnyNumerical.");
            }
            // Reached only after every template index was compared and passed.
            return true;
        } else {
            throw new IllegalArgumentException("One or both arguments were null.");
        }
    }

    /**
     * Checks whether the given Vector lies inside the given WGS84 bounding box. Not implemented yet: after
     * building the allowed intervals from the bounding box corners it always throws a CommonException.
     * 
     * @param bboxd The bounding box the Vector has to lay in
     * @param vector The vector to check
     * @return true if the Vector belongs to the area of the given BoundingBox
     * @throws CommonException
     */
    public boolean checkVector(WGS84BoundingBoxDocument bboxd, Vector vector) throws CommonException {
        // The vector is tested before the box, so a null vector is reported even when the box is
        // missing too.
        if (vector != null) {
            if ((bboxd != null) && (bboxd.getBoundingBox() != null)) {
                BoundingBoxType bbox = bboxd.getBoundingBox();
                List<ValueInterval> intervals = new ArrayList<ValueInterval>();
                // Index 0 of each corner is read as latitude and index 1 as longitude, and both
                // entries are cast to Double.
                Double lllat = (Double) bbox.getLowerCorner().get(0);
                Double urlat = (Double) bbox.getUpperCorner().get(0);
                ValueInterval latInterval = new ValueInterval(lllat, urlat);
                Double lllong = (Double) bbox.getLowerCorner().get(1);
                Double urlong = (Double) bbox.getUpperCorner().get(1);
                ValueInterval longInterval = new ValueInterval(lllong, urlong);

                // The allowed values hold the latitude interval first, then the longitude
                // interval.
                AllowedValues av = new AllowedValues();
                intervals.add(latInterval);
                intervals.add(longInterval);
                av.setIntervalList(intervals);
                throw new CommonException("Not implemented yet.");
            } else {
                throw new IllegalArgumentException("No BoundingBox the given position has to lay in: null or empty.");
            }
        } else {
            throw new IllegalArgumentException("No position to check: null.");
        }
    }
}
