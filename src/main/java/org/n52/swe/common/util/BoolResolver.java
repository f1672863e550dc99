package org.n52.swe.common.util;

import org.n52.swe.common.types.AbstractDataComponent;
import org.n52.swe.common.types.simple.Bool;
import org.n52.swe.common.util.exceptions.CommonException;
import org.n52.swe.common.util.exceptions.TypesNotEqualException;

/**
 * 
 * Class to check 2 SWE Booleans
 * 
 * 
 */
public class BoolResolver extends AbstractDataComponentResolver< Bool >
{

    /**
     * @param checkAll
     */
    public BoolResolver( boolean checkAll )
    {
        super( checkAll );
    }

    /**
     * 
     * @param template
     *            Orig. Boolean
     * @param valueToCheck
     *            Boolean which must match the Boolean in template.
     * @return true if the valueToCheck matches the template.
     * @throws CommonException
     */
    @Override
    public boolean check( AbstractDataComponent< Bool > template,
            AbstractDataComponent< ? > valueToCheck ) throws CommonException
    {
        if ( template == null || valueToCheck == null )
            throw new IllegalArgumentException(
                    "One or both arguments were null." );
        // Entity types are compared first, so a mismatch is reported as TypesNotEqualException
        // before the casts below.
        if ( !template.getEntityType().equals( valueToCheck.getEntityType() ) )
            throw new TypesNotEqualException(
                    "The valueToCheck is not of type Boolean: "
                            + valueToCheck.getEntityType() );
        Bool boolTemplate = ( Bool ) template;
        Bool boolValueToCheck = ( Bool ) valueToCheck;
        return checkBool( boolTemplate, boolValueToCheck );
    }

    /**
     * 
     * @param template
     *            template
     * @param valueToCheck
     *            valueToChekc
     * @return if bool constraint fullfilled
     */
    public boolean checkBool( Bool template, Bool valueToCheck )
    {
        if ( template == null || valueToCheck == null )
            throw new IllegalArgumentException(
                    "One or both arguments were null." );
        // Definitions are compared only when both sides carry one. A missing definition on either
        // side never fails the check, so the values alone decide.
        if ( ( ( template.getDefinition() != null ) && ( valueToCheck
                .getDefinition() != null ) )
                && !( template.getDefinition()
                        .equals( valueToCheck.getDefinition() ) ) )
        {
            return false;
        }
        else
            return this.checkBool( template, valueToCheck.getValue() );
    }

    /**
     * 
     * @param template
     *            template
     * @param valueToCheck
     *            value to check
     * @return if constraint of the template is fulfilled by the valueToCheck
     */
    public boolean checkBool( Bool template, boolean valueToCheck )
    {
        if ( template == null )
            throw new IllegalArgumentException( "Template is null." );
        // No constraint list is consulted for booleans: the check passes only when both values are
        // equal, e.g. true against true.
        return template.getValue() == valueToCheck;
    }

}
