package org.n52.swe.common.types.simple.time;

import java.net.URI;
import java.net.URISyntaxException;

import net.opengis.swe.x10.TimeDocument;

import org.apache.log4j.Logger;
import org.n52.swe.common.types.AbstractDataComponent;
import org.n52.swe.common.types.IAnyNumerical;
import org.n52.swe.common.types.simple.UnitOfMeasure;
import org.n52.swe.common.util.exceptions.ExtractTimeConstraintsException;

/**
 * Time component whose value from XML is held either as a decimal with a unit or as a TimeValue,
 * never both.
 */
public class Time extends AbstractDataComponent<Time> implements ITRSAttributeGroup, IAnyNumerical<Time> {
	private final static Logger log = Logger.getLogger(Time.class);

	/**
	 * Passed to UnitOfMeasure whenever no unit code is given.
	 */
	public final static String DEFAULT_UCUM_FOR_UOM = null;

	private AllowedTimes constraint; // Optional
	private DecimalValue decimalValue; // if the value was decimal
	private URI referenceFrame; // Optional
	private TimeValue<?> referenceTime; // Optional
	private URI localFrame; // Optional
	private TimeValue<?> value; // Optional

	/**
	 * Instantiates a new parameterized {@link Time}.
	 */
	public Time() {
	}

	/**
	 * Instantiates a new parameterized {@link Time} from a XML
	 * {@link TimeDocument}.
	 * 
	 * @param time
	 *            the XML time element.
	 * @throws ExtractTimeConstraintsException
	 *             if the constraint cannot be parsed.
	 */
	public Time(TimeDocument.Time time) throws ExtractTimeConstraintsException {
		// A missing description stays null. A present one is passed on as its string form.
		super(time.getDefinition(),
				time.getDescription() == null ? null : time.getDescription().toString(), time.getFixed(),
				time.getNameArray());
		// Constraint parse errors propagate and abort construction.
		if (time.isSetConstraint())
			this.constraint = new AllowedTimes(time.getConstraint());
		try {
			// An empty reference frame string is treated as absent.
			if (time.getReferenceFrame() != null && !time.getReferenceFrame().equals(""))
				this.referenceFrame = new URI(time.getReferenceFrame());
		} catch (URISyntaxException e) {
			// A malformed URI does not abort construction. The frame stays null.
			log.error("Failed to create URI from document. Set referenceFrame = null.", e);
			e.printStackTrace();
			this.referenceFrame = null;
		}
		if (time.getValue() != null) {
			String timeString = time.getValue().toString();
			try {
				// Numeric text wins: "1.5" becomes a decimal value and value stays null. Double
				// also accepts "NaN" and "Infinity". Without a uom element the default unit is
				// used.
				this.decimalValue = new DecimalValue(new Double(timeString), new UnitOfMeasure(
						time.isSetUom() ? time.getUom().getCode().toString() : DEFAULT_UCUM_FOR_UOM));
			} catch (NumberFormatException e) {
				if (log.isDebugEnabled())
					log.debug("DecimalValue could not been parsed .. Try to resolve TimeValue.");
				// Non-numeric text such as "2009-12-25" is parsed as a TimeValue. Unrecognised
				// text ends in the IndeterminateTime fallback.
				this.value = parseFromString(timeString);
			}
		}
	}

	/**
	 * Null or empty input gives an UNKNOWN IndeterminateTime.
	 */
	public static TimeValue<?> parseFromString(String value) {
		return TimeValue.getTimeValue(value);
	}

	/**
	 * Instantiates a new parameterized {@link Time} with type
	 * {@link Double} and properties.
	 * 
	 * @param decimalValue
	 *            the double value.
	 * @param uom
	 *            the time uom.
	 */
	public Time(final Double decimalValue, UnitOfMeasure uom) {
		this.decimalValue = new DecimalValue(decimalValue, uom);
	}

	/**
	 * Gets the constraint.
	 * 
	 * @return the constraint
	 */
	public AllowedTimes getConstraint() {
		return constraint;
	}

	/**
	 * Sets the constraint.
	 * 
	 * @param newVal
	 *            the new constraint
	 */
	public void setConstraint(AllowedTimes newVal) {
		this.constraint = newVal;
	}

	/**
	 * Gets the localFrame.
	 * 
	 * @return the localFrame
	 */
	public URI getLocalFrame() {
		return this.localFrame;
	}

	/**
	 * Sets the localFrame.
	 * 
	 * @param localFrame
	 *            the new localFrame
	 */
	public void setLocalFrame(URI localFrame) {
		this.localFrame = localFrame;
	}

	/**
	 * Gets the referenceFrame.
	 * 
	 * @return the referenceFrame
	 */
	public URI getReferenceFrame() {
		return this.referenceFrame;
	}

	/**
	 * Sets the referenceFrame.
	 * 
	 * @param referenceFrame
	 *            the new referenceFrame
	 */
	public void setReferenceFrame(URI referenceFrame) {
		this.referenceFrame = referenceFrame;
	}

	/**
	 * Gets the referenceTime.
	 * 
	 * @return the referenceTime
	 */
	public TimeValue<?> getReferenceTime() {
		return this.referenceTime;
	}

	/**
	 * Sets the referenceTime.
	 * 
	 * @param referenceTime
	 *            the new referenceTime
	 */
	public void setReferenceTime(TimeValue<?> referenceTime) {
		this.referenceTime = referenceTime;
	}

	/**
	 * Gets the double value.
	 * 
	 * @return the double value
	 */
	public Double getDecimalValue() {
		// Null when no decimal value or unit was ever set.
		return this.decimalValue != null ? this.decimalValue.value : null;
	}

	public UnitOfMeasure getUnitOfMeasure() {
		return this.decimalValue != null ? this.decimalValue.unitOfMeasure : null;
	}

	/**
	 * Sets the double value.
	 * 
	 * @param value
	 *            the value to set.
	 */
	public void setDecimalValue(final Double value) {
		// The holder is created on first use, with the unit defaulted as in DecimalValue.
		if (decimalValue == null) {
			this.decimalValue = new DecimalValue(value, null);
		}
		this.decimalValue.value = value;
	}

	public void setUnitOfMeasure(final UnitOfMeasure uom) {
		if (decimalValue == null) {
			this.decimalValue = new DecimalValue(null, uom);
		}
		// Assigned directly, so passing null here leaves the unit null instead of applying the
		// default.
		this.decimalValue.unitOfMeasure = uom;
	}

	/** Holds a decimal time value together with its unit. */
	private class DecimalValue {

		UnitOfMeasure unitOfMeasure;
		Double value;

		/**
		 * 
		 * @param value
		 *            the decimal parsed timestamp
		 * @param unitOfMeasure
		 *            the unit; a missing one is replaced by the default UCUM
		 */
		public DecimalValue(Double value, UnitOfMeasure unitOfMeasure) {
			this.value = value;
			// Only this constructor substitutes the default unit. Later assignments through the
			// setters do not.
			this.unitOfMeasure = unitOfMeasure != null ? unitOfMeasure : new UnitOfMeasure(DEFAULT_UCUM_FOR_UOM);
		}

	}

	/**
	 * Gets the value.
	 * 
	 * @return the value
	 */
	public TimeValue<?> getValue() {
		return this.value;
	}

	/**
	 * Sets the value.
	 * 
	 * @param value
	 *            the value to set.
	 */
	public final void setValue(TimeValue<?> value) {
		// Ignored without notice when the component is fixed.
		if (!isFixed())
			this.value = value;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("SweCommon - SimpleType: TIME [");
		sb.append("(value: " + (value == null ? "NOT SET" : value.toString()) + ")" + ", ");
		sb.append("(decimalValue: " + decimalValue + ")" + ", ");
		sb.append("(constraint: " + (constraint == null ? "NOT SET" : constraint.toString()) + ")" + ", ");
		sb.append("(localFrame: " + (localFrame == null ? "NOT SET" : localFrame.toString()) + ")" + ", ");
		sb.append("(referenceFrame: " + (referenceFrame == null ? "NOT SET" : referenceFrame.toString()) + ")" + ", ");
		sb.append("(referenceTime: " + (referenceTime == null ? "NOT SET" : referenceTime.toString()) + ")");
		return sb.toString();
	}

	@Override
	public Time getNumericalType() {
		return this;
	}
}
