package org.n52.swe.common.types.simple.time;

import java.lang.reflect.ParameterizedType;
import java.util.Objects;

import org.apache.log4j.Logger;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

/**
 * Mapping class to cover the different possible time encodings.
 * 
 * @param <E>
 *            any type that implements {@link Comparable}.
 */
public abstract class TimeValue<E extends Comparable> {
	
	/**
	 * @param valueString
	 *            a timestamp in string format.
	 * @return the parsed {@link TimeValue}.
	 */
	public static TimeValue<?> getTimeValue(final String valueString) {
		// Null or empty input maps to UNKNOWN, not an error.
		if (valueString == null || valueString.equals("")) {
			return new IndeterminateTime(EIndeterminatePosition.UNKNOWN);
		}
		// Parsers are tried from richest to poorest. The first also accepts a date without a time,
		// so "2006-01-01" already yields a DateAndTime.
		try {
			return new DateAndTime(valueString);
		} catch (Exception dte) {
			if (log.isDebugEnabled())
				log.debug("Parsing argument to DateAndTime failed .. trying Date.", dte);
			try {
				return new Date(valueString);
			} catch (Exception de) {
				if (log.isDebugEnabled())
					log.debug("Parsing argument to Date failed .. trying PointInTime.", de);
				try {
					// Reached for bare times such as "18:14:51", which both date parsers reject.
					return new PointInTime(valueString);
				} catch (Exception pite) {
					if (log.isDebugEnabled())
						log.debug("Parsing argument to PointInTime failed .. return an IndeterminateTime.", pite);
					return new IndeterminateTime(valueString);
				}
			}
		}
	}

	/** The static logger. */
	private static Logger log = Logger.getLogger(TimeValue.class);

	/**
	 * The ISO parser for dates with an optional time part.
	 */
	protected final DateTimeFormatter formatter = ISODateTimeFormat.dateOptionalTimeParser();

	/** The generic phenomenon time value. */
	protected E value;

	/** The value as in the document received encoded string. */
	private final String originalValue;

	/**
	 * Please be aware that not every constructed TimeValue has an
	 * {@link #originalValue}.
	 */
	protected TimeValue(final String originalValue) {
		// Subclass constructors must set value themselves after this call.
		this.originalValue = originalValue;
	}

	/**
	 * Used for indeterminate positions. originalValue stays null.
	 */
	public TimeValue(E position) {
		this.value = position;
		this.originalValue = null;
	}

	public String getOriginalValue() {
		return this.originalValue;
	}

	/**
	 * Returns the value.
	 * 
	 * @return the value
	 */
	public E getValue() {
		return value;
	}

	/**
	 * Sets the value.
	 * 
	 * @param value
	 *            the new value
	 */
	public void setValue(E value) {
		this.value = value;
	}

	/**
	 * @param valueToCheck
	 *            an other {@link TimeValue}.
	 * @return the {@linkplain EIndeterminatePosition} of this value relative
	 *         to valueToCheck; UNKNOWN if they cannot be compared.
	 */

	public <K extends TimeValue<?>> EIndeterminatePosition laysRelativeTo(K valueToCheck) {
		if (valueToCheck == null) {
			log.warn("valueToCheck was null.");
			return EIndeterminatePosition.UNKNOWN;

		}
		// Only IndeterminateTime binds the type argument EIndeterminatePosition, which the cast
		// below relies on.
		if (valueToCheck.getGenericType().equals(EIndeterminatePosition.class)) {
			EIndeterminatePosition relativePosition = ((IndeterminateTime) valueToCheck).getValue();

			switch (relativePosition) {
			case NOW:
				// NOW is resolved against the current date and time. Other positions have no
				// moment and give UNKNOWN.
				return laysRelativeTo(new DateAndTime());
			default:
				return EIndeterminatePosition.UNKNOWN;
			}
		}
		Integer checkValue = null;
		try {
			// Each subclass decides which types it can compare with. A ClassCastException from
			// mismatched types is reported as UNKNOWN.
			checkValue = compare(valueToCheck);
		} catch (ClassCastException e) {
			log.warn("Could not compare valueToCheck " + valueToCheck + "with TimeInstance " + toString());
			if (log.isDebugEnabled())
				e.printStackTrace();
			return EIndeterminatePosition.UNKNOWN;
		}
		// The sign maps to a position: 2009-12-25 compared with 2009-12-24 is positive, so this
		// value lies AFTER. Zero gives NOW and negative gives BEFORE.
		if (checkValue == null) {
			return EIndeterminatePosition.UNKNOWN;
		} else if (checkValue.intValue() == 0) {
			return EIndeterminatePosition.NOW;
		} else if (checkValue.intValue() > 0) {
			return EIndeterminatePosition.AFTER;
		} else {
			return EIndeterminatePosition.BEFORE;
		}
	}

	/**
	 * Compares this value with another {@link TimeValue}; each implementor
	 * defines the behaviour for the value types it can be compared with.
	 * 
	 * @param other
	 * @return {@link Integer} object if comparison possible; null otherwise.
	 */
	protected abstract <K extends TimeValue<?>> Integer compare(K other);

	/**
	 * @return the real type argument the ParameterizedType for the
	 *         {@linkplain TimeValue} generic type.
	 */
	@SuppressWarnings("unchecked")
	protected <T> Class<T> getGenericType() {
		// Works only for classes that extend TimeValue directly with a concrete type argument. A
		// deeper subclass has a non-parameterized superclass and this cast fails.
		ParameterizedType parameterizedType = (ParameterizedType) getClass().getGenericSuperclass();
		return (Class<T>) parameterizedType.getActualTypeArguments()[0];
	}

	/**
	 * Two time values are equal when they are of the same class and hold equal values.
	 */
	@Override
	public boolean equals(Object obj) {
		return obj != null && obj.getClass() == getClass() && Objects.equals(value, ((TimeValue<?>) obj).value);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(value);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("TimeValue: [");
		sb.append("(value = ");
		sb.append(value);
		sb.append("), originalvalue = (");
		sb.append(originalValue);
		sb.append(")");
		sb.append("]");
		return sb.toString();
	}
}
