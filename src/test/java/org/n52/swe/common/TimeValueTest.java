/*
 * Tests how text becomes a TimeValue, how laysRelativeTo places one time against another, and
 * which bounds TimeInterval refuses. laysRelativeTo answers where the receiver lies relative to
 * its argument: AFTER, BEFORE, NOW when they coincide, or UNKNOWN when the two cannot be compared.
 */
package org.n52.swe.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.n52.swe.common.types.simple.time.Date;
import org.n52.swe.common.types.simple.time.DateAndTime;
import org.n52.swe.common.types.simple.time.EIndeterminatePosition;
import org.n52.swe.common.types.simple.time.IndeterminateTime;
import org.n52.swe.common.types.simple.time.PointInTime;
import org.n52.swe.common.types.simple.time.Time;
import org.n52.swe.common.types.simple.time.TimeInterval;
import org.n52.swe.common.types.simple.time.TimeValue;

public class TimeValueTest {

	private static TimeValue<?> parse(String text) {
		return TimeValue.getTimeValue(text);
	}

	@Test
	public void parsesDatesTimesAndIndeterminatePositions() {
		assertTrue(parse("2009-12-25") instanceof DateAndTime);
		assertTrue(parse("2009-12-25T12:00:00Z") instanceof DateAndTime);
		assertTrue(Time.parseFromString("18:14:51") instanceof PointInTime);
		assertEquals(EIndeterminatePosition.NOW, parse("now").getValue());
		assertEquals(EIndeterminatePosition.UNKNOWN, parse("unknown").getValue());
		assertEquals(EIndeterminatePosition.UNKNOWN, parse("no time").getValue());
		assertTrue(parse("no time") instanceof IndeterminateTime);
		assertEquals(EIndeterminatePosition.UNKNOWN, parse(null).getValue());
		assertEquals(EIndeterminatePosition.UNKNOWN, parse("").getValue());
	}

	@Test
	public void placesOneTimeRelativeToAnother() {
		// A day later gives AFTER and an hour earlier BEFORE; a date against a bare time of day,
		// or anything against UNKNOWN, gives UNKNOWN. The far-future date keeps the AFTER case
		// true on any run date.
		assertEquals(EIndeterminatePosition.AFTER, parse("2009-12-25").laysRelativeTo(parse("2009-12-24")));
		assertEquals(EIndeterminatePosition.BEFORE, parse("2009-12-24T23:00:00Z").laysRelativeTo(parse("2009-12-25T00:00:00Z")));
		// a date against a date and time compares the day only
		assertEquals(EIndeterminatePosition.NOW, new Date("2009-12-25").laysRelativeTo(parse("2009-12-25T12:00:00")));
		assertEquals(EIndeterminatePosition.BEFORE, parse("18:14:51").laysRelativeTo(parse("19:00:00")));
		assertEquals(EIndeterminatePosition.UNKNOWN, new Date("2009-12-25").laysRelativeTo(parse("18:14:51")));
		// NOW is resolved against the clock
		assertEquals(EIndeterminatePosition.BEFORE, parse("2009-12-25").laysRelativeTo(parse("now")));
		assertEquals(EIndeterminatePosition.AFTER, new Date("2999-01-01").laysRelativeTo(parse("now")));
		assertEquals(EIndeterminatePosition.UNKNOWN, parse("2009-12-25").laysRelativeTo(parse("unknown")));
	}

	@Test
	public void timeIntervalRejectsCrossingAndBeforeOrAfterBounds() {
		TimeInterval interval = new TimeInterval(parse("2009-01-01"), parse("2009-12-31"));
		assertRejected(parse("2010-01-02"), parse("2010-01-01"));
		assertRejected(new IndeterminateTime(EIndeterminatePosition.BEFORE), parse("2010-01-01"));
		assertRejected(parse("2010-01-01"), new IndeterminateTime(EIndeterminatePosition.AFTER));
		try {
			// A refused setUpperBound throws and leaves the previous bound in place.
			interval.setUpperBound(parse("2008-12-31"));
			fail("crossing upper bound accepted");
		} catch (IllegalArgumentException e) {
			assertEquals(parse("2009-12-31"), interval.getUpperBound());
		}
		// equal and incomparable bounds do not cross
		new TimeInterval(parse("2009-01-01"), parse("2009-01-01"));
		new TimeInterval(new Date("2010-01-01"), parse("18:00:00"));
	}

	private static void assertRejected(TimeValue<?> lower, TimeValue<?> upper) {
		try {
			new TimeInterval(lower, upper);
			fail("interval accepted: " + lower + " to " + upper);
		} catch (IllegalArgumentException expected) {
		}
	}
}
