package org.n52.swe.common.types.simple;

import java.util.List;

/**
 * Holds interval constraints and lists of allowed numbers.
 */
public class AllowedValues {
	private List<ValueInterval> intervalList;
	private List<List<Double>> valueLists;

	public List<ValueInterval> getIntervalList() {
		return intervalList;
	}

	public void setIntervalList(List<ValueInterval> intervalList) {
		this.intervalList = intervalList;
	}

	public List<List<Double>> getValueLists() {
		return valueLists;
	}

	public void setValueLists(List<List<Double>> valueLists) {
		this.valueLists = valueLists;
	}

	/**
	 * @return true, if the interval list or the value lists hold any entry; an inner value list may
	 *         still be empty.
	 */
	public boolean isExistAllowedValues() {
		return (intervalList != null && !intervalList.isEmpty()) || (valueLists != null && !valueLists.isEmpty());
	}
}
