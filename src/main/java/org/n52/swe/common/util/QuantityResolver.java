package org.n52.swe.common.util;

import java.util.List;

import org.apache.log4j.Logger;
import org.n52.swe.common.types.AbstractDataComponent;
import org.n52.swe.common.types.simple.AllowedValues;
import org.n52.swe.common.types.simple.Quantity;
import org.n52.swe.common.types.simple.UnitOfMeasure;
import org.n52.swe.common.types.simple.ValueInterval;
import org.n52.swe.common.util.exceptions.CommonException;
import org.n52.swe.common.util.exceptions.TypesNotEqualException;

/**
 * This class checks two Quantitys. The second values is checked against the
 * first value.
 * 
 */
public class QuantityResolver extends AbstractDataComponentResolver< Quantity >
{
    private static Logger log = Logger.getLogger( QuantityResolver.class );

    public QuantityResolver( boolean checkAll )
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
    public boolean checkQuantity( AllowedValues av, Double valueToCheck )
    {
        // Unboxing makes a null valueToCheck fail with NullPointerException.
        return checkQuantity( av, valueToCheck.doubleValue() );
    }

    /**
     * 
     * @param av
     *            allowed values
     * @param valueToCheck
     *            value to check
     * @return if valueToCheck matches the allowed values.
     */
    public boolean checkQuantity( AllowedValues av, double valueToCheck )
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
                    // with intervals [0.0, 1.5] and [1.0, 3.0]: 1.2 passes in both modes, while
                    // 2.0 fails with checkAll but passes without it.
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
     * Checks the value of the given Quantity against its own constraint.
     * 
     * @param valueToCheck
     *            Quantity whose value is checked against its constraint
     * @return true if the value matches the constraint.
     */
    public boolean checkQuantity( Quantity valueToCheck )
    {
        if ( valueToCheck == null )
            throw new IllegalArgumentException( "ValueToCheck is null" );
        // The Quantity is checked against its own constraint, so a Quantity without a constraint
        // always passes.
        return checkQuantity( valueToCheck, valueToCheck.getValue() );
    }

    /**
     * 
     * @param template
     *            Template
     * @param valueToCheck
     *            value to check
     * @return if valueToCheck matches the constraint of the template.
     */
    public boolean checkQuantity( Quantity template, Quantity valueToCheck )
    {
        if ( valueToCheck == null )
            throw new IllegalArgumentException( "ValueToCeck is null." );
        return checkQuantity( template, valueToCheck.getValue() );
    }

    /**
     * 
     * @param template
     *            template
     * @param valueToCheck
     *            value to check
     * @return if valueToCheck matches the constraint of the template.
     */

    public boolean checkQuantity( Quantity template, double valueToCheck )
    {
        if ( template == null )
            throw new IllegalArgumentException( "Template is null" );
        // A template without a constraint passes a null AllowedValues on, which accepts any value.
        return checkQuantity( template.getConstraint(), valueToCheck );
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.n52.swe.common.util.AbstractDataComponentResolver#check(org.n52.swe
     * .common.types.AbstractDataComponent, org.n52.swe.common.types.AbstractDataComponent)
     */
    @Override
    public boolean check( AbstractDataComponent< Quantity > template,
            AbstractDataComponent< ? > valueToCheck ) throws CommonException
    {
        if ( template == null || valueToCheck == null )
            throw new IllegalArgumentException(
                    "One or both arguments were null." );
        // Entity types are compared first, so a mismatch is reported as TypesNotEqualException
        // before the casts below.
        if ( !template.getEntityType().equals( valueToCheck.getEntityType() ) )
            throw new TypesNotEqualException(
                    "The valueToCheck is not of type Quantity: "
                            + valueToCheck.getEntityType() );
        Quantity quantityTemplate = ( Quantity ) template;
        Quantity quantityValueToCheck = ( Quantity ) valueToCheck;

        return checkQuantity( quantityTemplate, quantityValueToCheck );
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
    private boolean checkAgainstValue( Double value, double valueToCheck )
    {
        // Double.equals compares exactly, so NaN matches NaN, while 0.0 and -0.0 do not match each
        // other.
        return ( value.equals( new Double( valueToCheck ) ) );
    }

    /**
     * Checks the value (within the interval) against the double value
     * 
     * @param valueRange
     *            the range
     * @param valueToCheck
     *            the value
     * @return true if the value lays within the valueRange
     * @throws IllegalArgumentException
     *             if argument valueToCheck is null
     */
    public boolean checkAgainstValueRange( ValueInterval valueRange,
            Double valueToCheck )
    {
        if ( valueToCheck == null )
            throw new IllegalArgumentException( "Value is null" );
        return checkAgainstValueRange( valueRange, valueToCheck.doubleValue() );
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
            double valueToCheck )
    {
        if ( valueRange == null )
            throw new IllegalArgumentException( "Interval was null." );
        // Both bounds are inclusive, so 1.5 lies in [0.0, 1.5]. NaN lies in no interval, because
        // every comparison with NaN is false.
        return valueToCheck >= valueRange.getLowerBound()
                && valueToCheck <= valueRange.getUpperBound();
    }

    /**
     * Checks the uom of each quantity
     * 
     * @param template
     *            template
     * @param valueToCheck
     *            value to chek uom
     * @return if UOMs are equal
     */
    public boolean checkUOM( Quantity template, Quantity valueToCheck )
    {
        if ( template == null || valueToCheck == null )
            throw new IllegalArgumentException(
                    "One or both arguments were null" );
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
