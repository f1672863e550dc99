/*
 * Reads swe:Time elements through the XMLBeans TimeDocument binding into Time objects and checks
 * them with TimeResolver. The helpers wrap small fragments into a full element, so each test
 * states only the part it cares about. The tests pin down which AllowedTimes form wins when
 * several are present, which malformed constraints raise ExtractTimeConstraintsException, and how
 * values, units and constraints compare.
 */
package org.n52.swe.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.net.URI;

import net.opengis.swe.x10.TimeDocument;

import org.junit.Test;
import org.n52.swe.common.types.simple.Bool;
import org.n52.swe.common.types.simple.UnitOfMeasure;
import org.n52.swe.common.types.simple.time.AllowedTimes;
import org.n52.swe.common.types.simple.time.EIndeterminatePosition;
import org.n52.swe.common.types.simple.time.Time;
import org.n52.swe.common.types.simple.time.TimeValue;
import org.n52.swe.common.util.TimeResolver;
import org.n52.swe.common.util.exceptions.ExtractTimeConstraintsException;
import org.n52.swe.common.util.exceptions.TypesNotEqualException;

/** Time and AllowedTimes read from XML through the generated binding, and checked with TimeResolver. */
public class TimeXmlTest {

	/**
	 * Declares the swe and gml prefixes on the root so every fragment can use them, then unwraps
	 * the parsed document to its Time element.
	 */
	private static TimeDocument.Time xml(String attributes, String content) throws Exception {
		return TimeDocument.Factory.parse("<swe:Time xmlns:swe='http://www.opengis.net/swe/1.0' "
				+ "xmlns:gml='http://www.opengis.net/gml' " + attributes + ">" + content + "</swe:Time>").getTime();
	}

	private static Time constrained(String allowedTimes) throws Exception {
		return new Time(xml("", "<swe:constraint>" + allowedTimes + "</swe:constraint>"));
	}

	/**
	 * Fixes the id to t1 so the tests can see it carried into the AllowedTimes object.
	 */
	private static AllowedTimes allowed(String content) throws Exception {
		return constrained("<swe:AllowedTimes id='t1'>" + content + "</swe:AllowedTimes>").getConstraint();
	}

	private static Time valued(String value) throws Exception {
		return new Time(xml("", "<swe:value>" + value + "</swe:value>"));
	}

	private static TimeValue<?> parse(String text) {
		return Time.parseFromString(text);
	}

	@Test
	public void readsAllowedTimes() throws Exception {
		// The interval text holds two space-separated bounds, the second becoming the upper bound.
		AllowedTimes interval = allowed("<swe:interval>2009-01-01 2009-12-31</swe:interval>");
		assertEquals("t1", interval.getId());
		assertEquals(parse("2009-12-31"), interval.getIntervalList().get(0).getUpperBound());
		assertTrue(interval.isExistAllowedTimes());
		// the first form present wins, in the order min, max, interval, value list
		AllowedTimes min = allowed("<swe:min>2009-01-01</swe:min><swe:valueList>2009-12-25</swe:valueList>");
		// A min alone becomes an interval with an UNKNOWN upper bound, and the value list beside
		// it is dropped, so getValueLists returns null.
		assertEquals(EIndeterminatePosition.UNKNOWN, min.getIntervalList().get(0).getUpperBound().getValue());
		assertNull(min.getValueLists());
		// A max wins over an interval given with it; its bound becomes the upper bound.
		AllowedTimes max = allowed("<swe:max>2009-12-31</swe:max><swe:interval>2009-01-01 2009-02-01</swe:interval>");
		assertEquals(parse("2009-12-31"), max.getIntervalList().get(0).getUpperBound());
		// Value list tokens keep their order, and now is parsed like any other token.
		AllowedTimes values = allowed("<swe:valueList>2009-12-25 now</swe:valueList>");
		assertEquals(parse("now"), values.getValueLists().get(0).get(1));
		assertNull(values.getIntervalList());
		// An empty AllowedTimes or an empty constraint both yield an object reporting no allowed
		// times, not an error.
		assertFalse(allowed("").isExistAllowedTimes());
		assertFalse(constrained("").getConstraint().isExistAllowedTimes());
	}

	@Test
	public void nilOrBadAllowedTimesThrow() throws Exception {
		// A nil AllowedTimes, an interval with only one bound and an interval with reversed bounds
		// all surface as ExtractTimeConstraintsException.
		assertThrowsExtract("<swe:AllowedTimes xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance' xsi:nil='true'/>");
		assertThrowsExtract("<swe:AllowedTimes><swe:interval>2009-01-01</swe:interval></swe:AllowedTimes>");
		assertThrowsExtract("<swe:AllowedTimes><swe:interval>2010-01-01 2009-01-01</swe:interval></swe:AllowedTimes>");
	}

	private static void assertThrowsExtract(String allowedTimes) throws Exception {
		try {
			constrained(allowedTimes);
			fail("read: " + allowedTimes);
		} catch (ExtractTimeConstraintsException expected) {
		}
	}

	@Test
	public void readsTimeComponent() throws Exception {
		// Attributes map to definition, fixed and referenceFrame; description and names, in order,
		// come from child elements; a date-time value leaves the decimal value null.
		Time time = new Time(xml("definition='urn:def:time' fixed='true' referenceFrame='urn:frame'",
				"<gml:description>start</gml:description><gml:name>a</gml:name><gml:name>b</gml:name>"
						+ "<swe:constraint><swe:AllowedTimes><swe:min>2009-01-01</swe:min></swe:AllowedTimes></swe:constraint>"
						+ "<swe:value>2009-12-25T12:00:00Z</swe:value>"));
		assertEquals("urn:def:time", time.getDefinition());
		assertEquals("start", time.getDescription());
		assertTrue(time.isFixed());
		assertArrayEquals(new String[] { "a", "b" }, time.getNames());
		assertEquals(new URI("urn:frame"), time.getReferenceFrame());
		assertTrue(time.getConstraint().isExistAllowedTimes());
		assertEquals(parse("2009-12-25T12:00:00Z"), time.getValue());
		assertNull(time.getDecimalValue());

		// A decimal value fills getDecimalValue and leaves getValue null, the uom code becomes a
		// UnitOfMeasure, and a missing fixed attribute reads as false.
		Time decimal = new Time(xml("", "<swe:uom code='s'/><swe:value>1.5</swe:value>"));
		assertEquals(Double.valueOf(1.5), decimal.getDecimalValue());
		assertEquals(new UnitOfMeasure("s"), decimal.getUnitOfMeasure());
		assertNull(decimal.getValue());
		assertFalse(decimal.isFixed());
	}

	@Test
	public void checksTimeAgainstTemplate() throws Exception {
		TimeResolver resolver = new TimeResolver(true);
		Time interval = constrained("<swe:AllowedTimes><swe:interval>2009-01-01 2009-12-31</swe:interval></swe:AllowedTimes>");
		// A value inside the interval passes and one a year past it fails.
		assertTrue(resolver.check(interval, valued("2009-06-01")));
		assertFalse(resolver.check(interval, valued("2010-06-01")));
		assertTrue(resolver.checkTime(interval.getConstraint(), parse("2009-06-01")));
		// both bounds are exclusive; an UNKNOWN bound is open
		assertFalse(resolver.checkAgainstTimeRange(interval.getConstraint().getIntervalList().get(0), parse("2009-01-01")));
		// A min interval has no upper limit, so a far-future time passes.
		Time min = constrained("<swe:AllowedTimes><swe:min>2009-01-01</swe:min></swe:AllowedTimes>");
		assertTrue(resolver.checkAgainstTimeRange(min.getConstraint().getIntervalList().get(0), parse("2999-01-01")));
		// a decimal value is checked as the time 0, before 2009
		assertFalse(resolver.checkTime(interval, new Time(1.5, null)));
		// Two times without units match; differing unit codes do not.
		assertTrue(resolver.checkUOM(valued("1.5"), new Time(2.0, null)));
		assertFalse(resolver.checkUOM(new Time(1.0, new UnitOfMeasure("s")), new Time(1.0, new UnitOfMeasure("ms"))));
	}

	@Test
	public void checksValueListsWithCheckAllOrAny() throws Exception {
		// Without checkAll a listed time passes and an unlisted one fails.
		Time list = constrained("<swe:AllowedTimes><swe:valueList>2009-12-25 2009-12-26</swe:valueList></swe:AllowedTimes>");
		TimeResolver any = new TimeResolver(false);
		assertTrue(any.check(list, valued("2009-12-26")));
		assertFalse(any.check(list, valued("2009-12-27")));
		// one list is one constraint: with checkAll a listed time passes
		assertTrue(new TimeResolver(true).check(list, valued("2009-12-26")));
	}

	@Test
	public void checksTimeAgainstItsOwnConstraint() throws Exception {
		// The one-argument checkTime tests a Time's own value against its own constraint: no value
		// yet fails, a later value passes, an earlier one fails, and a Time without a constraint
		// passes.
		TimeResolver resolver = new TimeResolver(true);
		Time time = constrained("<swe:AllowedTimes><swe:min>2009-01-01</swe:min></swe:AllowedTimes>");
		assertFalse(resolver.checkTime(time));
		time.setValue(parse("2010-01-01"));
		assertTrue(resolver.checkTime(time));
		time.setValue(parse("2008-01-01"));
		assertFalse(resolver.checkTime(time));
		assertTrue(resolver.checkTime(valued("2008-01-01")));
	}

	@Test
	public void timeCheckRejectsOtherTypesAndNull() throws Exception {
		// A Bool is a type mismatch and throws TypesNotEqualException, while a null template
		// throws IllegalArgumentException.
		try {
			new TimeResolver(true).check(valued("2009-01-01"), new Bool(true));
			fail("Bool accepted as Time");
		} catch (TypesNotEqualException expected) {
		}
		try {
			new TimeResolver(true).check(null, valued("2009-01-01"));
			fail("null template accepted");
		} catch (IllegalArgumentException expected) {
		}
	}
}
