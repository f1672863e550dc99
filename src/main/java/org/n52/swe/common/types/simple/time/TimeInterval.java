package org.n52.swe.common.types.simple.time;

/**
 * Data object for time intervals. An interval consists of two instances, the
 * lower and the upper bound. Any interval type is allowed for lowest and
 * highest time instance, only EIndeterminatePosition.BEFORE and
 * EIndeterminatePosition.AFTER are not allowed so far. If the lower exceeds
 * the upper bound an IllegalArgumentException will be thrown.
 */
public class TimeInterval {

	/** The lower bound. */
	private TimeValue<?> lowerBound;

	/** The upper bound. */
	private TimeValue<?> upperBound;

	/**
	 * Instantiates a new time interval.
	 * 
	 * @param lowerBound
	 *            the lower bound
	 * @param upperBound
	 *            the upper bound
	 */
	public TimeInterval(TimeValue<?> lowerBound, TimeValue<?> upperBound) {
		checkAndSetValues(lowerBound, upperBound);
	}

	/**
	 * Check values.
	 * 
	 * @param lower
	 *            the lower
	 * @param upper
	 *            the upper
	 * 
	 * @throws IllegalArgumentException
	 *             the illegal argument exception if the lower argument cross
	 *             the upper
	 */
	private void checkAndSetValues(TimeValue<?> lower, TimeValue<?> upper) {
		// BEFORE and AFTER are rejected on either bound before the crossing check. NOW and UNKNOWN
		// are accepted.
		if (lower instanceof IndeterminateTime) {
			IndeterminateTime indetLowerBound = (IndeterminateTime) lower;
			if (indetLowerBound.getValue().equals(EIndeterminatePosition.AFTER)
					|| indetLowerBound.getValue().equals(EIndeterminatePosition.BEFORE)) {
				throw new IllegalArgumentException("lowerBound is a not allowed indeterminate position type: "
						+ indetLowerBound.getValue().toString());
			}
		}
		if (upper instanceof IndeterminateTime) {
			IndeterminateTime indetUpperBound = (IndeterminateTime) upper;
			if (indetUpperBound.getValue().equals(EIndeterminatePosition.AFTER)
					|| indetUpperBound.getValue().equals(EIndeterminatePosition.BEFORE)) {
				throw new IllegalArgumentException("lowerBound is a not allowed indeterminate position type: "
						+ indetUpperBound.getValue().toString());
			}
		}
		// Fields are assigned only after every check passed, so a failed call leaves the previous
		// bounds intact.
		if (!checkIfArgumentsCross(lower, upper)) {
			this.lowerBound = lower;
			this.upperBound = upper;
		} else {
			throw new IllegalArgumentException("Argument(s) crosses each other: \n LOWER: " + lower.getValue()
					+ "\n UPPER: " + upper.getValue());
		}
	}

	/**
	 * Check if arguments cross.
	 * 
	 * @param lower
	 *            the lower bound
	 * @param upper
	 *            the upper bound
	 * 
	 * @return true, if the lower bound lies after the upper bound
	 */
	private boolean checkIfArgumentsCross(TimeValue<?> lower, TimeValue<?> upper) {
		// A missing bound cannot cross, so null on either side gives an open interval.
		if (lower == null || upper == null)
			return false;
		// Only a definite AFTER counts. Lower 2010-01-02 with upper 2010-01-01 throws. Equal
		// bounds give NOW and pass, and incomparable ones give UNKNOWN and pass.
		if (lower.laysRelativeTo(upper).equals(EIndeterminatePosition.AFTER))
			return true;
		return false;
	}

	/**
	 * Sets the lower bound. The upper bound have to be set before to allow a
	 * complete check of the bounds.
	 * 
	 * @param lowerBound
	 *            the new lower bound
	 */
	public void setLowerBound(TimeValue<?> lowerBound) {
		// Checked against the current upper bound. If that is null, any lower bound passes.
		checkAndSetValues(lowerBound, this.upperBound);
	}

	/**
	 * Sets the new bounds with a check for both new given values.
	 * 
	 * @param lowerBound
	 *            the new lower bound
	 * @param upperBound
	 *            the new upper bound
	 */
	public void setNewBounds(TimeValue<?> lowerBound, TimeValue<?> upperBound) {
		checkAndSetValues(lowerBound, upperBound);
	}

	/**
	 * Sets the upper bound. The lower bound have to be set before to allow a
	 * complete check of the bounds.
	 * 
	 * @param upperBound
	 *            the new upper bound
	 */
	public void setUpperBound(TimeValue<?> upperBound) {
		checkAndSetValues(this.lowerBound, upperBound);
	}

	/**
	 * Checks if is open interval.
	 * 
	 * @return true, if is open interval
	 */
	public boolean isOpenInterval() {
		// Reads the raw fields, since the getters never return null.
		return lowerBound == null || upperBound == null;
	}

	/**
	 * Returns the upper bound. Will be return a value type of
	 * EIndeterminatePosition UNKNOWN if upperBound is null.
	 * 
	 * @return the upper bound
	 */
	public TimeValue<?> getUpperBound() {
		// A new UNKNOWN instance is built on each call.
		return upperBound == null ? new IndeterminateTime(EIndeterminatePosition.UNKNOWN) : upperBound;
	}

	/**
	 * Returns the lower bound. Will be return a value type of
	 * EIndeterminatePosition UNKNOWN if lowerBound is null.
	 */
	public TimeValue<?> getLowerBound() {
		return lowerBound == null ? new IndeterminateTime(EIndeterminatePosition.UNKNOWN) : lowerBound;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("ValueInterval [");
		sb.append("(lowerBound = " + lowerBound + ")");
		sb.append("(upperBound = " + upperBound + ")");
		sb.append("]");
		return sb.toString();
	}
}
