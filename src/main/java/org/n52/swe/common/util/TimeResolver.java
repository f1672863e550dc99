package org.n52.swe.common.util;

import java.util.List;

import org.apache.log4j.Logger;
import org.n52.swe.common.types.AbstractDataComponent;
import org.n52.swe.common.types.simple.UnitOfMeasure;
import org.n52.swe.common.types.simple.time.AllowedTimes;
import org.n52.swe.common.types.simple.time.DateAndTime;
import org.n52.swe.common.types.simple.time.EIndeterminatePosition;
import org.n52.swe.common.types.simple.time.Time;
import org.n52.swe.common.types.simple.time.TimeInterval;
import org.n52.swe.common.types.simple.time.TimeValue;
import org.n52.swe.common.util.exceptions.CommonException;
import org.n52.swe.common.util.exceptions.TypesNotEqualException;

/**
 * This class checks a time against the constraints of a template time. Both
 * have to be the same type.
 * 
 */
public class TimeResolver extends AbstractDataComponentResolver< Time >
{
    private static final Logger log = Logger.getLogger( TimeResolver.class );

    public TimeResolver( boolean checkAll )
    {
        super( checkAll );
    }

    /**
     * 
     * @param allowedTimes
     *            allowed times
     * @param valueToCheck
     *            value to check
     * @return if valueToCheck matches the allowed times.
     */
    public boolean checkTime( AllowedTimes allowedTimes,
            TimeValue< ? > valueToCheck )
    {
        // A null constraint, or one holding no allowed times, accepts every value.
        if ( allowedTimes == null || !allowedTimes.isExistAllowedTimes() )
        {
            if ( log.isDebugEnabled() )
            {
                log
                        .debug( "Constraints not set or empty. "
                                + "All values allowed." );
            }
            return true;
        }
        boolean result = false;
        // Intervals take precedence: value lists are consulted only when the interval list is null
        // or empty.
        if ( ( allowedTimes.getIntervalList() != null )
                && ( !allowedTimes.getIntervalList().isEmpty() ) )
        {
            for ( TimeInterval timeRange : allowedTimes.getIntervalList() )
            {
                boolean valid = checkAgainstTimeRange( timeRange, valueToCheck );
                // With checkAll every interval must hold and the first miss returns false. Without
                // it the first hit returns true, and misses alone leave false.
                if ( !valid && checkAll )
                    return false;
                if ( valid && !checkAll )
                    return true;
                if ( checkAll )
                    result = true;
            }

        }
        else if ( allowedTimes.getValueLists() != null
                && !allowedTimes.getValueLists().isEmpty() )
        {
            for ( List< TimeValue< ? >> timeValueList : allowedTimes
                    .getValueLists() )
            {
                // Empty value lists are skipped and neither pass nor fail the check.
                if ( timeValueList.isEmpty() )
                    continue;
                // Listed times are matched through TimeValue equality. A list holds when any of its
                // times matches, using the same early-return scheme as the intervals.
                boolean valid = false;
                for ( TimeValue< ? > value : timeValueList )
                    valid = valid || value.equals( valueToCheck );
                if ( !valid && checkAll )
                    return false;
                if ( valid && !checkAll )
                    return true;
                if ( checkAll )
                    result = true;
            }

        }
        // Also false when the branch found nothing to iterate.
        return result;
    }

    /**
     * Checks the given Time against its own constraint.
     * 
     * @param valueToCheck
     *            Time whose value is checked against its constraint
     * @return true if no constraint is set or the value matches it.
     */
    public boolean checkTime( Time valueToCheck )
    {
        if ( valueToCheck == null )
            throw new IllegalArgumentException( "Argument is null" );
        // The Time is checked against its own constraint, so a Time without allowed times always
        // passes.
        AllowedTimes at = valueToCheck.getConstraint();
        if ( ( at == null ) || !at.isExistAllowedTimes() )
        {
            if ( log.isDebugEnabled() )
                log
                        .debug( "No constraints are set in the template. "
                                + "All values allowed." );
            return true;
        }
        else
            return checkTime( valueToCheck, valueToCheck );
    }

    /**
     * The conversion of the decimal value is not implemented; the template is
     * checked against a time of 0.
     * 
     * @param template
     *            template time
     * @param valueToCheck
     *            time with a decimal value
     * @return result of checking the template against the converted time
     */
    private boolean convertDecimalValueIfSet( Time template, Time valueToCheck )
    {
        log
                .debug( "convertDecimalValueIfSet() is currently unimplemented! decimalValue() and UOM aren't checked!" );
        return checkTime( template, new DateAndTime( 0L ) );
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.n52.swe.common.util.AbstractDataComponentResolver#check(org.n52.swe
     * .common.types.AbstractDataComponent, org.n52.swe.common.types.AbstractDataComponent)
     */
    @Override
    public boolean check( AbstractDataComponent< Time > template,
            AbstractDataComponent< ? > valueToCheck ) throws CommonException
    {
        if ( template == null || valueToCheck == null )
            throw new IllegalArgumentException(
                    "One or both arguments were null." );
        if ( !template.getEntityType().equals( valueToCheck.getEntityType() ) )
            throw new TypesNotEqualException(
                    "The valueToCheck is not of type Time: "
                            + valueToCheck.getEntityType() );
        Time timeTemplate = ( Time ) template;
        Time timeValueToCheck = ( Time ) valueToCheck;

        return checkTime( timeTemplate, timeValueToCheck );
    }

    /**
     * 
     * @param template
     *            template time
     * @param valueToCheck
     *            value to check
     * @return true if valueToCheck matches the constraint of the template.
     */
    public boolean checkTime( Time template, TimeValue< ? > valueToCheck )
    {
        if ( template == null )
            throw new IllegalArgumentException( "Template is null" );
        AllowedTimes at = template.getConstraint();
        // No constraint, or one without allowed times, accepts any value.
        if ( ( at == null ) || !at.isExistAllowedTimes() )
        {
            if ( log.isDebugEnabled() )
                log
                        .debug( "No constraints are set in the template. "
                                + "All values allowed." );
            return true;
        }
        else
            return checkTime( template.getConstraint(), valueToCheck );
    }

    /**
     * Returns true if valueToCheck is in range of timeRange
     * 
     * @param timeRange
     *            range which must match to valueToCheck
     * @param valueToCheck
     *            value to check
     * @return true if each bound is unknown or lays on the right side of
     *         valueToCheck.
     */
    public boolean checkAgainstTimeRange( TimeInterval timeRange,
            TimeValue< ? > valueToCheck )
    {
        if ( valueToCheck == null )
            throw new IllegalArgumentException( "ValueToCheck is null" );

        // A bound whose value is UNKNOWN is treated as open. Otherwise the upper bound must report
        // AFTER relative to valueToCheck, the lower bound BEFORE, and both must hold.
        boolean resultUpperConstraint;
        TimeValue< ? > upperBound = timeRange.getUpperBound();
        resultUpperConstraint = upperBound.getValue().equals(
                EIndeterminatePosition.UNKNOWN )
                || upperBound.laysRelativeTo( valueToCheck ).equals(
                        EIndeterminatePosition.AFTER );
        boolean resultLowerConstraint;
        TimeValue< ? > lowerBound = timeRange.getLowerBound();
        resultLowerConstraint = lowerBound.getValue().equals(
                EIndeterminatePosition.UNKNOWN )
                || lowerBound.laysRelativeTo( valueToCheck ).equals(
                        EIndeterminatePosition.BEFORE );
        return resultLowerConstraint && resultUpperConstraint;
    }

    /**
     * Checks a time. If valueToCheck has a value than this is used. If
     * decimalValue is set, it is converted to a Time object and checked as
     * well.
     * 
     * @param template
     *            template time
     * @param valueToCheck
     *            time to check
     * @return true if the valueToCheck matches the constraint of the template.
     */
    public boolean checkTime( Time template, Time valueToCheck )
    {
        if ( valueToCheck == null )
            throw new IllegalArgumentException( "ValueToCheck is null" );
        boolean valueCheck = true;
        boolean decValueCheck = true;
        // With neither a value nor a decimal value, the check passes only when the template
        // carries no constraint.
        if ( valueToCheck.getValue() == null )
        {
            if ( valueToCheck.getDecimalValue() == null )
            {
                log.warn( "Value and DecimalValue of valueToCheck "
                        + "are not set: null." );
                if ( template.getConstraint() == null )
                    return true;
                return false;
            }
            decValueCheck = convertDecimalValueIfSet( template, valueToCheck );

        }
        else
        {
            // When both a value and a decimal value are set, both checks must pass.
            if ( valueToCheck.getDecimalValue() != null )
                decValueCheck = convertDecimalValueIfSet( template,
                        valueToCheck );
            valueCheck = checkTime( template, valueToCheck.getValue() );

        }

        return valueCheck && decValueCheck;
    }

    /**
     * Checks the uom of each time
     * 
     * @param template
     *            template
     * @param valueToCheck
     *            value to chek uom
     * @return if UOMs are equal
     */
    public boolean checkUOM( Time template, Time valueToCheck )
    {
        if ( template == null || valueToCheck == null )
            throw new IllegalArgumentException(
                    "One or both Arguments were null." );
        // Units are compared only when both are set. Both missing counts as a match with a
        // warning, while exactly one missing is a mismatch.
        if ( template.getUnitOfMeasure() != null
                && valueToCheck.getUnitOfMeasure() != null )
        {
            UnitOfMeasure uomTemplate = template.getUnitOfMeasure();
            UnitOfMeasure uomValueToCheck = valueToCheck.getUnitOfMeasure();
            return uomTemplate.equals( uomValueToCheck );
        }
        else if ( template.getUnitOfMeasure() == null
                && valueToCheck.getUnitOfMeasure() == null )
        {
            log.warn( "No UOM was defined in both arguments. Were null!" );
            return true;
        }
        return false;
    }
}
