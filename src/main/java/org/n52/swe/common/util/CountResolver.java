package org.n52.swe.common.util;

import java.math.BigInteger;
import java.util.List;

import org.apache.log4j.Logger;
import org.n52.swe.common.types.AbstractDataComponent;
import org.n52.swe.common.types.simple.AllowedValues;
import org.n52.swe.common.types.simple.Count;
import org.n52.swe.common.types.simple.ValueInterval;
import org.n52.swe.common.util.exceptions.CommonException;
import org.n52.swe.common.util.exceptions.TypesNotEqualException;

/**
 * This class checks two Count values. The second values is checked against the
 * first value.
 * 
 */
public class CountResolver extends AbstractDataComponentResolver< Count >
{
    private static Logger log = Logger.getLogger( CountResolver.class );

    /**
     * @param checkAll
     */
    public CountResolver( boolean checkAll )
    {
        super( checkAll );
    }

    /**
     * 
     * @param av
     *            allowed values
     * @param valueToCheck
     *            value to check
     * @return if valueToCheck matches the allowed values.
     */
    public boolean checkCount( AllowedValues av, int valueToCheck )
    {
        // The int becomes an exact BigInteger through its decimal text, e.g. -5 becomes "-5".
        return checkCount( av, new BigInteger( "" + valueToCheck ) );
    }

    /**
     * 
     * @param av
     *            allowed values
     * @param valueToCheck
     *            value to check
     * @return if valueToCheck matches the allowed values.
     */
    public boolean checkCount( AllowedValues av, BigInteger valueToCheck )
    {
        boolean result = false;

        // A null constraint, or one reporting no allowed values, accepts every value.
        if ( av == null || av.isExistAllowedValues() == false )
        {
            if ( log.isDebugEnabled() )
            {
                log
                        .debug( "Constraints not set or empty. "
                                + "All values allowed." );
            }
            return true;
        }
        else
        {
            // Intervals take precedence: value lists are consulted only when the interval list is
            // null or empty.
            if ( av.getIntervalList() != null
                    && !av.getIntervalList().isEmpty() )
            {
                for ( ValueInterval valueRange : av.getIntervalList() )
                {
                    boolean valid = checkAgainstValueRange( valueRange,
                            valueToCheck );

                    // With checkAll every interval must hold and the first miss returns false.
                    // Without it the first hit returns true, and misses alone leave false. Example
                    // with intervals [0,10] and [5,20]: 7 passes in both modes, while 3 fails with
                    // checkAll but passes without it.
                    if ( !valid && checkAll )
                        return false;
                    if ( valid && !checkAll )
                        return true;
                    if ( checkAll )
                        result = true;
                }
            }
            else if ( av.getValueLists() != null
                    && !av.getValueLists().isEmpty() )
            {
                for ( List< Double > decimalList : av.getValueLists() )
                {
                    // Empty value lists are skipped and neither pass nor fail the check.
                    if ( decimalList.isEmpty() )
                        continue;
                    // A list holds when any of its values matches. Same early-return scheme as
                    // the intervals, applied to each list in turn.
                    boolean valid = false;
                    for ( Double value : decimalList )
                        valid = valid || checkAgainstValue( value, valueToCheck );
                    if ( !valid && checkAll )
                        return false;
                    if ( valid && !checkAll )
                        return true;
                    if ( checkAll )
                        result = true;
                }
            }
        }
        // Also false when the branch found nothing to iterate, e.g. only empty value lists.
        return result;
    }

    /**
     * Checks the value of the given Count against its own constraint.
     * 
     * @param valueToCheck
     *            Count whose value is checked against its constraint
     * @return true if the value matches the constraint.
     */
    public boolean checkCount( Count valueToCheck )
    {
        if ( valueToCheck == null )
            throw new IllegalArgumentException( "ValueToCheck is null" );
        // The Count is checked against its own constraint, so a Count without a constraint always
        // passes.
        return checkCount( valueToCheck, valueToCheck.getValue() );
    }

    /**
     * 
     * @param template
     *            Template
     * @param valueToCheck
     *            value to check
     * @return if valueToCheck matches the constraint of the template.
     */
    public boolean checkCount( Count template, Count valueToCheck )
    {
        if ( valueToCheck == null )
            throw new IllegalArgumentException( "ValueToCeck is null." );
        return checkCount( template, valueToCheck.getValue() );
    }

    /**
     * 
     * @param template
     *            template
     * @param valueToCheck
     *            value to check
     * @return if valueToCheck matches the constraint of the template.
     */

    public boolean checkCount( Count template, BigInteger valueToCheck )
    {
        if ( template == null )
            throw new IllegalArgumentException( "Template is null" );
        // A template without a constraint passes a null AllowedValues on, which accepts any value.
        return checkCount( template.getConstraint(), valueToCheck );
    }

    /**
     * 
     * @param template
     *            template Count
     * @param valueToCheck
     *            value to check
     * @return true if valueToCheck matches the constraint of the template.
     */
    public boolean checkCount( Count template, int valueToCheck )
    {
        if ( template == null )
            throw new IllegalArgumentException( "Template is null" );
        return checkCount( template.getConstraint(), new BigInteger(
                valueToCheck + "" ) );

    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.n52.swe.common.util.AbstractDataComponentResolver#check(org.n52.swe
     * .common.types.AbstractDataComponent, org.n52.swe.common.types.AbstractDataComponent)
     */
    @Override
    public boolean check( AbstractDataComponent< Count > template,
            AbstractDataComponent< ? > valueToCheck ) throws CommonException
    {
        if ( template == null || valueToCheck == null )
            throw new IllegalArgumentException(
                    "One or both arguments were null." );
        // Entity types are compared first, so a mismatch is reported as TypesNotEqualException
        // before the casts below.
        if ( !template.getEntityType().equals( valueToCheck.getEntityType() ) )
            throw new TypesNotEqualException(
                    "The valueToCheck is not of type Count: "
                            + valueToCheck.getEntityType() );
        Count countTemplate = ( Count ) template;
        Count countValueToCheck = ( Count ) valueToCheck;

        return checkCount( countTemplate, countValueToCheck );
    }

    /**
     * Checks the value (within the interval) against the int value
     * 
     * @param valueRange
     *            the range
     * @param valueToCheck
     *            the value
     * @return true if the value lays within the valueRange
     * @throws IllegalArgumentException
     *             if argument valueRange is null
     */
    public boolean checkAgainstValueRange( ValueInterval valueRange,
            int valueToCheck )
    {
        if ( valueRange == null )
            throw new IllegalArgumentException( "Interval is null" );
        return checkAgainstValueRange( valueRange, new BigInteger( ""
                + valueToCheck ) );
    }

    /**
     * Returns true if valueToCheck is in range of valueRange
     * 
     * @param valueRange
     *            must match value or range which must match to valueToCheck.
     * 
     * @param valueToCheck
     *            value to check
     * @return true iff valueToCheck lays within the valueRange, bounds
     *         included.
     */
    public boolean checkAgainstValueRange( ValueInterval valueRange,
            BigInteger valueToCheck )
    {
        if ( valueRange == null || valueToCheck == null )
            throw new IllegalArgumentException(
                    "One or both arguments wree null." );
        // The comparison is done in double and both bounds are inclusive: 10 lies in [1.0, 10.0].
        return valueToCheck.doubleValue() >= valueRange.getLowerBound()
                && valueToCheck.doubleValue() <= valueRange.getUpperBound();
    }

    /**
     * Private method to check a value instead of a valueList.
     * 
     * @param value
     *            final value, may not be an interval or valuelist
     * @param valueToCheck
     *            value to check
     * @return true if valueToCheck matches the value, its possible that this
     *         value is only one valid value of a valueList.
     */
    private boolean checkAgainstValue( Double value, BigInteger valueToCheck )
    {
        // The BigInteger is compared as a double, so 3 matches 3.0 but not 3.5.
        return ( value.equals( new Double( valueToCheck.doubleValue() ) ) );
    }
}
