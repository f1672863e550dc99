/*
 * Exercises the resolvers that test a value component against a template: Bool, Category, Count,
 * Quantity, Vector and Position. Each test builds a constrained template with the static helpers,
 * then asserts which values pass. The flag given to each resolver decides whether a value must
 * satisfy all of the template's intervals or lists (true) or just one (false). check throws
 * TypesNotEqualException when the value's type differs from the template's, while the typed check
 * methods take template and value directly.
 */
package org.n52.swe.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.math.BigInteger;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.n52.swe.common.types.IAnyNumerical;
import org.n52.swe.common.types.position.Coordinate;
import org.n52.swe.common.types.position.Position;
import org.n52.swe.common.types.position.Vector;
import org.n52.swe.common.types.position.VectorPropertyType;
import org.n52.swe.common.types.simple.AllowedTokens;
import org.n52.swe.common.types.simple.AllowedValues;
import org.n52.swe.common.types.simple.Bool;
import org.n52.swe.common.types.simple.Category;
import org.n52.swe.common.types.simple.Count;
import org.n52.swe.common.types.simple.Quantity;
import org.n52.swe.common.types.simple.UnitOfMeasure;
import org.n52.swe.common.types.simple.ValueInterval;
import org.n52.swe.common.types.simple.time.AllowedTimes;
import org.n52.swe.common.types.simple.time.EIndeterminatePosition;
import org.n52.swe.common.types.simple.time.IndeterminateTime;
import org.n52.swe.common.types.simple.time.Time;
import org.n52.swe.common.types.simple.time.TimeInterval;
import org.n52.swe.common.util.BoolResolver;
import org.n52.swe.common.util.CategoryResolver;
import org.n52.swe.common.util.CountResolver;
import org.n52.swe.common.util.PositionResolver;
import org.n52.swe.common.util.QuantityResolver;
import org.n52.swe.common.util.VectorResolver;
import org.n52.swe.common.util.exceptions.CommonException;
import org.n52.swe.common.util.exceptions.TypesNotEqualException;

/** The resolvers of the simple types, Vector and Position. */
public class ResolverTest {

	/**
	 * Reads the bounds in pairs, so intervals(0, 10, 5, 20) yields the overlapping intervals 0..10
	 * and 5..20; callers pass an even count.
	 */
	private static AllowedValues intervals(double... bounds) {
		List<ValueInterval> list = new ArrayList<ValueInterval>();
		for (int i = 0; i < bounds.length; i += 2)
			list.add(new ValueInterval(bounds[i], bounds[i + 1]));
		AllowedValues av = new AllowedValues();
		av.setIntervalList(list);
		return av;
	}

	/**
	 * Puts all numbers into one inner list; with no arguments it yields a single empty list, which
	 * still counts as allowed values present but matches nothing.
	 */
	private static AllowedValues values(Double... values) {
		AllowedValues av = new AllowedValues();
		av.setValueLists(Collections.singletonList(Arrays.asList(values)));
		return av;
	}

	private static Count count(long value, AllowedValues av) {
		return new Count(BigInteger.valueOf(value), av);
	}

	/**
	 * With min given, adds one interval from min to an UNKNOWN upper bound, which acts as open, so
	 * the constraint is only a lower limit.
	 */
	private static Time time(String value, String min) {
		Time time = new Time();
		time.setValue(Time.parseFromString(value));
		if (min != null) {
			AllowedTimes at = new AllowedTimes();
			at.setIntervalList(Collections.singletonList(new TimeInterval(Time.parseFromString(min), new IndeterminateTime(EIndeterminatePosition.UNKNOWN))));
			time.setConstraint(at);
		}
		return time;
	}

	/**
	 * Generic varargs need the unchecked suppression; coordinates keep argument order, so a
	 * template's first coordinate lines up with a value's first.
	 */
	@SuppressWarnings("unchecked")
	private static <T> List<Coordinate<IAnyNumerical<T>>> coordinates(IAnyNumerical<T>... values) {
		List<Coordinate<IAnyNumerical<T>>> list = new ArrayList<Coordinate<IAnyNumerical<T>>>();
		for (IAnyNumerical<T> value : values)
			list.add(new Coordinate<IAnyNumerical<T>>(value));
		return list;
	}

	private static Vector countVector(Count... counts) {
		Vector vector = new Vector();
		vector.setCountCoordinates(coordinates(counts));
		return vector;
	}

	@Test
	public void checksBool() throws CommonException {
		BoolResolver resolver = new BoolResolver(true);
		assertTrue(resolver.check(new Bool(true), new Bool(true)));
		assertFalse(resolver.check(new Bool(true), new Bool(false)));
		Bool defined = new Bool(true);
		defined.setDefinition("urn:a");
		Bool other = new Bool(true);
		assertTrue(resolver.checkBool(defined, other));
		other.setDefinition("urn:b");
		assertFalse(resolver.checkBool(defined, other));
		try {
			// A Category given to a Bool resolver is a type mismatch, not a false result.
			resolver.check(new Bool(true), new Category("true", null, null));
			fail("Category accepted as Bool");
		} catch (TypesNotEqualException expected) {
		}
		try {
			resolver.checkBool(null, new Bool(true));
			fail("null template accepted");
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void checksCategoryAgainstTokenLists() throws CommonException {
		AllowedTokens tokens = new AllowedTokens();
		tokens.setTokenLists(Arrays.asList(Arrays.asList("a", "b"), Arrays.asList("b", "c")));
		Category template = new Category(null, tokens, null);
		CategoryResolver all = new CategoryResolver(true);
		assertTrue(all.check(template, new Category("b", null, null)));
		assertFalse(all.check(template, new Category("a", null, null)));
		// without checkAll any list holding the value suffices
		assertTrue(new CategoryResolver(false).checkCategory(template, "a"));
		assertTrue(new CategoryResolver(false).checkCategory(template, "c"));
		assertFalse(new CategoryResolver(false).checkCategory(template, "d"));
		assertTrue(all.checkCategory(new Category(null, null, null), "anything"));
		Category defined = new Category(null, null, null);
		defined.setDefinition("urn:a");
		Category other = new Category("x", null, null);
		other.setDefinition("urn:b");
		assertFalse(all.checkCategory(defined, other));
		try {
			all.checkCategory(template, (String) null);
			fail("null value accepted");
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void checksCountAgainstIntervalsAndValueLists() throws CommonException {
		CountResolver all = new CountResolver(true);
		CountResolver any = new CountResolver(false);
		Count overlapping = count(0, intervals(0, 10, 5, 20));
		assertTrue(all.check(overlapping, count(7, null)));
		assertFalse(all.check(overlapping, count(3, null)));
		assertTrue(any.check(overlapping, count(3, null)));
		assertFalse(any.check(overlapping, count(21, null)));
		AllowedValues list = values(1.0, 2.0);
		assertTrue(any.checkCount(list, 2));
		assertTrue(all.checkCount(list, 2));
		assertFalse(any.checkCount(list, 4));
		assertTrue(all.checkCount(count(99, null)));
		// only empty value lists leave nothing that could match
		assertFalse(any.checkCount(values(), 1));
		// A Quantity is another component type, so check throws instead of returning false.
		try {
			all.check(overlapping, new Quantity(7.0, null, null));
			fail("Quantity accepted as Count");
		} catch (TypesNotEqualException expected) {
		}
	}

	@Test
	public void checksQuantityAndComparesUnits() throws CommonException {
		QuantityResolver all = new QuantityResolver(true);
		QuantityResolver any = new QuantityResolver(false);
		Quantity overlapping = new Quantity(null, intervals(0.0, 1.5, 1.0, 3.0), null);
		assertTrue(all.check(overlapping, new Quantity(1.2, null, null)));
		assertFalse(all.check(overlapping, new Quantity(2.0, null, null)));
		assertTrue(any.check(overlapping, new Quantity(2.0, null, null)));
		assertTrue(any.checkQuantity(values(0.5, 2.5), 2.5));
		assertTrue(all.checkQuantity(values(0.5, 2.5), 2.5));
		assertTrue(all.checkQuantity(new Quantity(-1.0, null, null)));
		Quantity metre = new Quantity(1.0, null, new UnitOfMeasure("m"));
		assertTrue(all.checkUOM(metre, new Quantity(2.0, null, new UnitOfMeasure("m"))));
		assertFalse(all.checkUOM(metre, new Quantity(2.0, null, new UnitOfMeasure("s"))));
		assertFalse(all.checkUOM(metre, new Quantity(2.0, null, null)));
		assertTrue(all.checkUOM(new Quantity(1.0, null, null), new Quantity(2.0, null, null)));
	}

	@Test
	public void checksVectorAgainstTemplateVector() throws CommonException {
		VectorResolver resolver = new VectorResolver(true);
		Vector template = countVector(count(0, intervals(0, 10)), count(0, intervals(0, 5)));
		assertTrue(resolver.check(template, countVector(count(10, null), count(5, null), count(99, null))));
		assertFalse(resolver.check(template, countVector(count(10, null), count(6, null))));
		// fewer coordinates than the template fail
		assertFalse(resolver.checkVector(template, countVector(count(1, null))));

		Vector quantities = new Vector();
		quantities.setQuantityCoordinates(coordinates(new Quantity(null, intervals(0.0, 1.0), null)));
		Vector quantity = new Vector();
		quantity.setQuantityCoordinates(coordinates(new Quantity(2.0, null, null)));
		assertFalse(resolver.checkVector(quantities, quantity));

		// A time coordinate a year after the template's lower limit passes.
		Vector times = new Vector();
		times.setTimeCoordinates(coordinates(time("2009-01-01", "2009-01-01")));
		Vector time = new Vector();
		time.setTimeCoordinates(coordinates(time("2010-01-01", null)));
		assertTrue(resolver.checkVector(times, time));

		// Differing reference frames make checkVector throw a CommonException rather than return
		// false; the same is expected against an empty template without a frame.
		template.setReferenceFrame(URI.create("urn:frame:a"));
		Vector elsewhere = countVector(count(1, null), count(1, null));
		elsewhere.setReferenceFrame(URI.create("urn:frame:b"));
		assertThrowsCommon(resolver, template, elsewhere);
		assertThrowsCommon(resolver, new Vector(), elsewhere);
	}

	private static void assertThrowsCommon(VectorResolver resolver, Vector template, Vector value) {
		try {
			resolver.checkVector(template, value);
			fail("vector checked");
		} catch (CommonException expected) {
		}
	}

	@Test
	public void checksVectorAgainstPosition() throws CommonException {
		PositionResolver resolver = new PositionResolver(true);
		Vector value = countVector(count(3, null));
		value.setTimeCoordinates(coordinates(time("2010-01-01", null)));
		Position position = new Position();
		assertTrue(resolver.checkPosition(position, value));

		position.setVectorContainer(new VectorPropertyType(countVector(count(0, intervals(0, 2)))));
		assertFalse(resolver.checkPosition(position, value));
		position.setVectorContainer(new VectorPropertyType(countVector(count(0, intervals(0, 5)))));
		assertTrue(resolver.checkPosition(position, value));

		// the time branch takes precedence over the vector
		position.setTime(time("2009-01-01", "2011-01-01"));
		// With a time set, the value's time coordinate is checked against that time's constraint:
		// a lower limit a year after it fails, one a year before passes.
		assertFalse(resolver.checkPosition(position, value));
		position.setTime(time("2009-01-01", "2009-01-01"));
		assertTrue(resolver.checkPosition(position, value));

		// Differing local frames give false here, unlike reference frames in checkVector, which
		// throw.
		position.setLocalFrame(URI.create("urn:local:a"));
		value.setLocalFrame(URI.create("urn:local:b"));
		assertFalse(resolver.checkPosition(position, value));
	}
}
