package org.n52.swe.common.types.simple.time;

import java.util.ArrayList;
import java.util.List;

import net.opengis.swe.x10.AllowedTimesDocument;
import net.opengis.swe.x10.AllowedTimesPropertyType;

import org.n52.swe.common.util.exceptions.ExtractTimeConstraintsException;
import org.n52.swe.common.util.exceptions.ExtractValueConstraintsException;

/**
 * Holds either interval constraints or lists of allowed time values. The XML constructor fills at
 * most one of the two lists and leaves the other null.
 */
public class AllowedTimes {
	private String id;
	private List<TimeInterval> intervalList;
	private List<List<TimeValue<?>>> valueLists;

	/**
	 * Instantiates a new allowedTimes.
	 */
	public AllowedTimes() {
	}

	/**
	 * Instantiates a new allowedTimes and parse the allowed times from the
	 * constraints.
	 * 
	 * @param constraints
	 *            the AllowedTimes as XML.
	 * @throws ExtractTimeConstraintsException
	 *             is thrown if any error occurs .
	 */
	public AllowedTimes(final AllowedTimesPropertyType constraints) throws ExtractTimeConstraintsException {
		// A missing or nil property yields an instance whose id and both lists are null, not an
		// error.
		if ((constraints == null) || constraints.isNil())
			return;
		if (constraints.isSetAllowedTimes() && constraints.getAllowedTimes() != null) {
			AllowedTimesDocument.AllowedTimes at = constraints.getAllowedTimes();
			// A nil element inside a set property is an error, unlike a nil property.
			if (at.isNil())
				throw new ExtractTimeConstraintsException("AllowedTimes element was empty");
			setId(at.isSetId() ? at.getId() : null);
			// Only the first form present is read, in the order min, max, interval, value list.
			// Later forms are ignored once an earlier one is set.
			if (at.isSetMin()) {
				// A minimum becomes an interval open above, e.g. min 2009-01-01 gives [2009-01-01,
				// UNKNOWN]. An UNKNOWN bound never counts as crossing.
				TimeInterval ti = new TimeInterval(Time.parseFromString(at.getMin().toString()), new IndeterminateTime(EIndeterminatePosition.UNKNOWN));
				this.intervalList = new ArrayList<TimeInterval>();
				intervalList.add(ti);
			} else if (at.isSetMax()) {
				// A maximum becomes an interval open below, with UNKNOWN as the lower bound.
				TimeInterval ti = new TimeInterval(new IndeterminateTime(EIndeterminatePosition.UNKNOWN), Time.parseFromString(at.getMax().toString()));
				this.intervalList = new ArrayList<TimeInterval>();
				intervalList.add(ti);
			} else if (at.getIntervalArray().length != 0) {
				// An empty interval array falls through to the value lists.
				try {
					List<?>[] intervals = at.getIntervalArray();
					this.intervalList = new ArrayList<TimeInterval>();
					for (List<?> timePair : intervals) {
						// Each pair must hold at least two entries and entries after the
						// second are ignored. A short pair or crossing bounds is wrapped by
						// the catch below.
						TimeInterval vi = new TimeInterval(Time.parseFromString(timePair.get(0).toString()), Time.parseFromString(timePair.get(1).toString()));
						if (!intervalList.add(vi))
							throw new ExtractValueConstraintsException("Error while adding new ValueInterval to AllowedValues: " + vi.toString());
					}
				} catch (Exception e) {
					throw new ExtractTimeConstraintsException("Could not create new timeInterval.", e);
				}
			} else if (!(at.getValueListArray() == null))
				if (!(at.getValueListArray().length == 0))
					try {
						List<?>[] timeValueLists = at.getValueListArray();
						this.valueLists = new ArrayList<List<TimeValue<?>>>();
						for (List<?> valueList : timeValueLists) {
							List<TimeValue<?>> restriction = new ArrayList<TimeValue<?>>();
							for (Object object : valueList) {
								// Each entry is parsed on its own. Text no parser accepts goes to
								// the IndeterminateTime fallback.
								TimeValue<?> timeValue = Time.parseFromString(object.toString());
								restriction.add(timeValue);
							}
							valueLists.add(restriction);
						}
					} catch (Exception e) {
						throw new ExtractTimeConstraintsException("Could not create new  timeInterval.", e);
					}
		}
	}

	/**
	 * Gets the id.
	 * 
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	/**
	 * Gets the value lists.
	 * 
	 * @return the value lists
	 */
	public List<List<TimeValue<?>>> getValueLists() {
		return valueLists;
	}

	/**
	 * Sets the id.
	 * 
	 * @param id
	 *            the new id
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Sets the value lists.
	 * 
	 * @param valueLists
	 *            the new value lists
	 */
	public void setValueLists(List<List<TimeValue<?>>> valueLists) {
		this.valueLists = valueLists;
	}

	/**
	 * Checks to see if exist allowedTimes.
	 * 
	 * @return true, if there are allowedTimes.
	 */
	public boolean isExistAllowedTimes() {
		if (this.valueLists == null || this.valueLists.isEmpty()) {
			if (this.intervalList == null || this.intervalList.isEmpty())
				return false;
			for (TimeInterval interval : this.intervalList) {
				if (interval.getLowerBound().getValue() != EIndeterminatePosition.UNKNOWN
						|| interval.getUpperBound().getValue() != EIndeterminatePosition.UNKNOWN)
					return true;
			}
			return false;
		}
		// Value lists take precedence: once they are non-null and non-empty, the intervals are not
		// looked at.
		for (List<TimeValue<?>> timeValues : this.valueLists) {
			// Null or empty inner lists are skipped.
			if (timeValues != null && !timeValues.isEmpty())
				return true;
		}
		return false;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("AllowedTimes [");
		if (intervalList != null) {
			for (TimeInterval timeInterval : intervalList) {
				sb.append("(TimeInterval: " + timeInterval.toString() + "), ");
			}
		}
		if (valueLists != null) {
			for (List<TimeValue<?>> timeList : valueLists) {
				sb.append("(TimeValues: " + timeList.toString() + "), ");
			}
		}
		if (sb.toString().endsWith(", "))
			sb.delete(sb.length() - 2, sb.length());
		sb.append("]");
		return sb.toString();
	}

	/**
	 * Gets the time interval list.
	 * 
	 * @return the time interval list
	 */
	public List<TimeInterval> getIntervalList() {
		return intervalList;
	}

	/**
	 * Sets the time interval list.
	 * 
	 * @param intervalList
	 *            the new time interval list
	 */
	public void setIntervalList(List<TimeInterval> intervalList) {
		this.intervalList = intervalList;
	}
}
