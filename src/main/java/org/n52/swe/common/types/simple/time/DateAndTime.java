package org.n52.swe.common.types.simple.time;

import org.apache.log4j.Logger;
import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

/**
 * Wraps a full date and time. Against a date or a time of day, only the part the other value has
 * is compared.
 */
public class DateAndTime extends TimeValue<DateTime> {
	
	private static Logger log = Logger.getLogger(DateAndTime.class);
	
	/**
	 * Instantiates a new date and time with the current date and time in default system timezone.
	 */
	public DateAndTime() {
		super(new DateTime().toString());
		// Re-parsing the string form keeps value consistent with originalValue.
		this.value = formatter.parseDateTime(this.getOriginalValue()).toDateTime();
	}
	
	/**
	 * Instantiates a new date and time.
	 * 
	 * @param originalValue
	 *            the string representation from the XML document.
	 *            e.g., '2009-12-25T12:00:00-14:00'
	 */
	public DateAndTime(final String originalValue) {
		super(originalValue);
		this.value = formatter.parseDateTime(originalValue);
	}

	/**
	 * Instantiates a new date and time.
	 * 
	 * @param originalValue
	 *            a joda dateandtime instance.
	 */
	public DateAndTime(final DateTime originalValue) {
		super(originalValue.toString());
		this.value = originalValue;
	}

	/**
	 * Instantiates a new date and time.
	 * 
	 * @param originalValue
	 *            a time value in milliseconds.
	 */
	public DateAndTime(long originalValue) {
		super("" + originalValue);
		// originalValue holds the millisecond count as digits.
		this.value = new DateTime(originalValue);
	}
	
	@Override
	protected <K extends TimeValue<?>> Integer compare(K other) {
		// same data type case
		if (other.getGenericType().equals(this.getGenericType())) {
			return Integer.valueOf(this.getValue().compareTo(other.getValue()));
		} else if (other.getGenericType().equals(LocalDate.class)) {
				if(log.isDebugEnabled())
					log.debug("Date is the same time context.");
				// Only the date part is compared: 2009-12-25T12:00 against 2009-12-25 gives 0,
				// reported as NOW.
				return Integer.valueOf(this.getValue().toLocalDate().compareTo(other.getValue()));
		} else if (other.getGenericType().equals(LocalTime.class)) {
				if(log.isDebugEnabled())
					log.debug("Date is the same time context.");
				// Only the time of day is compared, ignoring the date entirely.
				return Integer.valueOf(this.getValue().toLocalTime().compareTo(other.getValue()));
		}
		return null;	
	}
	
}
