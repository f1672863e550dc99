package org.n52.swe.common.util;

import java.util.List;

import org.apache.log4j.Logger;
import org.n52.swe.common.types.AbstractDataComponent;
import org.n52.swe.common.types.simple.AllowedTokens;
import org.n52.swe.common.types.simple.Category;
import org.n52.swe.common.util.exceptions.CommonException;
import org.n52.swe.common.util.exceptions.TypesNotEqualException;

/**
 * 
 * Class to check 2 SWE Categories
 * 
 * 
 */
public class CategoryResolver extends AbstractDataComponentResolver< Category >
{
    private static final Logger log = Logger
        .getLogger( CategoryResolver.class );

    public CategoryResolver( boolean checkAll )
    {
        super( checkAll );
    }

    /**
     * 
     * @param template
     *            Orig. Category
     * @param valueToCheck
     *            Category which values must match to the value constraints in
     *            the template. If both have a definition, the definitions must
     *            be equal.
     * @return True if the categories are equal.
     */
    public boolean checkCategory( Category template, Category valueToCheck )
    {
        if ( template == null || valueToCheck == null )
            throw new IllegalArgumentException(
                "One or both arguments were null." );
        // As with the other simple types, definitions only matter when both are set.
        if ( template.getDefinition() != null
            && valueToCheck.getDefinition() != null
            && !template.getDefinition().equals( valueToCheck.getDefinition() ) )
        {
            return false;
        }
        else
            return this.checkCategory( template, valueToCheck.getValue() );
    }

    /**
     * 
     * @param template
     *            template Category
     * @param valueToCheck
     *            value to check
     * @return if valueToCheck matches the constraint of the template.
     */
    public boolean checkCategory( Category template, String valueToCheck )
    {
        if ( template == null )
            throw new IllegalArgumentException( "Template is null." );
        // With neither allowed tokens nor a code space there is nothing to check. This path
        // accepts even a null value, because the null check in the token overload is never
        // reached. A set code space with null tokens still goes on to that overload, which then
        // accepts any non-null value.
        if ( ( ( template.getAllowedTokens() == null ) && ( ( template
            .getCodeSpace() == null ) ) ) )
        {
            if ( log.isDebugEnabled() )
            {
                log.debug( "No constraints are set. All values are allowed." );
            }
            return true;
        }
        else
            return this.checkCategory( template.getAllowedTokens(),
                valueToCheck );
    }

    /**
     * 
     * @param allowedTokens
     *            template Contraint
     * @param valueToCheck
     *            value to check
     * @return if valueToCheck matches the constraint of the template.
     */

    public boolean checkCategory( AllowedTokens allowedTokens,
        String valueToCheck )
    {
        if ( valueToCheck == null )
            throw new IllegalArgumentException( "ValueToCheck is null." );
        boolean result = false;
        // Null or empty token lists place no restriction, so any non-null value passes.
        if ( ( allowedTokens == null )
            || ( ( allowedTokens.getTokenLists() == null ) )
            || ( allowedTokens.getTokenLists().isEmpty() ) )
        {

            if ( log.isDebugEnabled() )
                log
                    .debug( "Constraints not set or empty. "
                        + "Check against codeSpace." );
            return true;
        }

        for ( List< String > tokenList : allowedTokens.getTokenLists() )
        {
            // a token list not containing the value fails the check at once with checkAll; without
            // it the next list is tried
            if ( tokenList != null && !tokenList.contains( valueToCheck ) )
            {
                if ( checkAll )
                    return false;
                continue;
            }
            // Without checkAll the first list holding the value, or a null list, returns true. With
            // checkAll every non-null list must contain the value.
            if ( checkAll )
            {
                result = true;
            }
            else
            {
                return true;
            }
        }

        // With checkAll true once at least one list was visited without a miss; without it no list
        // held the value.
        return result;
    }

    @Override
    public boolean check( AbstractDataComponent< Category > template,
        AbstractDataComponent< ? > valueToCheck ) throws CommonException
    {
        if ( template == null || valueToCheck == null )
            throw new IllegalArgumentException(
                "One or both arguments were null." );
        // Entity types are compared first, so a mismatch is reported as TypesNotEqualException
        // before the casts below.
        if ( !template.getEntityType().equals( valueToCheck.getEntityType() ) )
            throw new TypesNotEqualException(
                "The valueToCheck is not of type Category: "
                    + valueToCheck.getEntityType() );
        Category categoryTemplate = ( Category ) template;
        Category categoryValueToCheck = ( Category ) valueToCheck;
        return checkCategory( categoryTemplate, categoryValueToCheck );
    }

}
