package org.n52.swe.common.types.simple.time;

import org.apache.log4j.Logger;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

/**
 * The Class IndeterminateTime is a concrete implementation of the
 * {@link TimeValue} type to support indeterminate times.
 */
public class IndeterminateTime extends TimeValue<EIndeterminatePosition> {
	private static Logger log = Logger.getLogger(IndeterminateTime.class);
	
	/**
	 * This constructor sets NOW as default time value.
	 */
	public IndeterminateTime() {
		super(EIndeterminatePosition.NOW);
		this.value = EIndeterminatePosition.NOW;
	}

	/**
	 * 
	 * @param position
	 *            the indeterminate position of this time.
	 */
	public IndeterminateTime(final EIndeterminatePosition position) {
		// The parent constructor stores the position as value and leaves originalValue null.
		super(position);
	}

	/**
	 * Constructor, which tries to handover the given string to a
	 * IndeterminatePosition enum resolver.
	 * 
	 * @param valueString
	 *            the value string
	 */
	public IndeterminateTime(final String valueString) {
		super(valueString);
		// TimeValue.getTimeValue uses this as its last fallback after all date and time parsers
		// failed.
		this.value = EIndeterminatePosition.getPositionViaName(valueString); 
	}

	@Override
	public <K extends TimeValue<?>> EIndeterminatePosition laysRelativeTo(K valueToCheck) {
		// Always UNKNOWN, whatever the argument. As a lower bound in TimeInterval this can never
		// count as crossing.
		log.warn("Cannot compare indeterminated positions.");
		if(valueToCheck == null)
			log.warn("valueToCheck was null.");
		return EIndeterminatePosition.UNKNOWN;
	}
	
	@Override
	protected <K extends TimeValue<?>> Integer compare(K other) {

		// only NOW is allowed to compare
		if(!this.value.equals(EIndeterminatePosition.NOW)) {
			return null;
		} else {
			if (other.getGenericType().equals(EIndeterminatePosition.class)) {
				EIndeterminatePosition relativePosition = ((IndeterminateTime) other).getValue();
				switch (relativePosition) {
				case NOW:
					// two NOW times are the same moment
					return Integer.valueOf(0);
				case BEFORE:
				case AFTER:
				case UNKNOWN:
					break;
				}
			} else if (other.getGenericType().equals(LocalDate.class)) {
					if(log.isDebugEnabled())
						log.debug("Date is the same time context.");
					// NOW against a date compares today's date in the default zone: a date of
					// yesterday gives a positive result.
					return Integer.valueOf(new LocalDate().compareTo(other.getValue()));
			} else if (other.getGenericType().equals(LocalTime.class)) {
					if(log.isDebugEnabled())
						log.debug("Date is the same time context.");
					// NOW against a time of day compares the current time of day, ignoring the
					// date.
					return Integer.valueOf(new LocalTime().compareTo(other.getValue()));
			}
		}
		return null;	
	}
	
}
