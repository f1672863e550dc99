package org.n52.swe.common.types.simple.time;

import org.apache.log4j.Logger;
import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

/**
 * A class representing a date e.g. 2006-01-01.
 *
 */
public class Date extends TimeValue<LocalDate> {
	private static Logger log = Logger.getLogger(Date.class);
	
	/**
	 * Instantiates a new date with the current date in default system timezone.
	 */
	public Date() {
		// The current date is round-tripped through its ISO string so originalValue and value
		// agree. Both use the default time zone.
		super(new LocalDate().toString());
		this.value = formatter.parseDateTime(this.getOriginalValue()).toLocalDate();
	}
	
	/**
	 * Instantiates a new date.
	 * 
	 * @param originalValue
	 *            the string representation from the XML document e.g., 2006-01-01
	 */
	public Date(final String originalValue) {
		super(originalValue);
		// The parser also accepts a time part, which toLocalDate drops: "2006-01-01T12:00:00"
		// keeps only 2006-01-01.
		this.value = formatter.parseDateTime(originalValue).toLocalDate();
	}

	/**
	 * Instantiates a new date.
	 * 
	 * @param originalValue
	 *            a joda LocalDate.
	 */
	public Date(final LocalDate originalValue) {
		super(originalValue.toString());
		this.value = originalValue;
	}

	/**
	 * Instantiates a new date.
	 * 
	 * @param originalValue
	 *            a time value in milliseconds.
	 */
	public Date(long originalValue) {
		// originalValue holds the millisecond count as digits, not an ISO string.
		super("" + originalValue);
		this.value = new LocalDate(originalValue);
	}

	@Override
	protected <K extends TimeValue<?>> Integer compare(K other) {
		// same data type case
		if (other.getGenericType().equals(this.getGenericType())) {
			return Integer.valueOf(this.getValue().compareTo(other.getValue()));
		} else if (other.getGenericType().equals(DateTime.class)) {
				if(log.isDebugEnabled())
					log.debug("Date is the same time context.");
				// A DateTime is reduced to its calendar date, so any instant on the same day
				// compares as 0, i.e. NOW.
				return Integer.valueOf(this.getValue().compareTo(((DateTime)other.getValue()).toLocalDate()));
		} else if (other.getGenericType().equals(LocalTime.class)) {
				if(log.isDebugEnabled())
					log.debug("Time instances have no devolvable time dimension.");
				// A time of day carries no date. Null makes laysRelativeTo report UNKNOWN.
				return null;	
		}
		return null;	
	}	
}
