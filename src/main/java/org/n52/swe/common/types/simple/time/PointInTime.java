package org.n52.swe.common.types.simple.time;

import org.apache.log4j.Logger;
import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

/**
 * Wraps a time of day without a date.
 */
public class PointInTime extends TimeValue<LocalTime> {
	private static Logger log = Logger.getLogger(PointInTime.class);
	
	/**
	 * Shadows the inherited parser, which requires a date element and would reject a bare time.
	 */
	protected final DateTimeFormatter formatter = ISODateTimeFormat.dateTimeParser();
	
	/**
	 * Instantiates a new point in time with the current time in default system timezone.
	 */
	public PointInTime() {
		super(new LocalTime().toString());
		// Same "T" prefix as the string constructor. The current time is round-tripped through its
		// string form.
		this.value = formatter.parseDateTime("T"+this.getOriginalValue()).toLocalTime();
	}
	/**
	 * Instantiates a new point in time.
	 * 
	 * @param originalValue
	 *            the string representation from the XML document.
	 *            e.g., 18:14:51.076-01:00
	 */
	public PointInTime(final String originalValue) {
		super(originalValue);
		// The "T" prefix lets the ISO date-time parser accept a time without a date:
		// "18:14:51.076-01:00" is parsed as "T18:14:51.076-01:00".
		this.value = formatter.parseDateTime("T"+originalValue).toLocalTime();
	}

	/**
	 * Instantiates a new point in time.
	 * 
	 * @param originalValue
	 *            a joda localtime instance.
	 */
	public PointInTime(final LocalTime originalValue) {
		super(originalValue.toString());
		this.value = originalValue;
	}

	/**
	 * Instantiates a new point in time.
	 * 
	 * @param originalValue
	 *            a time value in milliseconds.
	 */
	public PointInTime(long originalValue) {
		super("" + originalValue);
		// Only the time of day of the millisecond instant is kept. originalValue holds the digits.
		this.value = new LocalTime(originalValue);
	}

	@Override
	protected <K extends TimeValue<?>> Integer compare(K other) {
		// same data type case
		if (other.getGenericType().equals(this.getGenericType())) {
			return Integer.valueOf(this.getValue().compareTo(other.getValue()));
		} else if (other.getGenericType().equals(DateTime.class)) {
				if(log.isDebugEnabled())
					log.debug("Date is the same time context.");
				// A DateTime contributes only its time of day, so instants on different days can
				// compare as equal.
				return Integer.valueOf(this.getValue().compareTo(((DateTime)other.getValue()).toLocalTime()));
		} else if (other.getGenericType().equals(LocalDate.class)) {
				if(log.isDebugEnabled())
					log.debug("Time instances have no devolvable time dimension.");
				// A date has no time of day. Null is reported as UNKNOWN.
				return null;	
		}
		return null;	
	}	
}
