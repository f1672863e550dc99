package org.n52.swe.common.util;

import org.n52.swe.common.types.AbstractDataComponent;
import org.n52.swe.common.util.exceptions.CommonException;

/**
 * This class defines the method signature for data component resolver. The
 * implementing classes have to realize the logic to check one data component
 * with constraints against another. Both are of the same type.
 * 
 */
public abstract class AbstractDataComponentResolver< T extends AbstractDataComponent< T >>
{
    /**
     * this flag defines if all constraints of defined for one data component
     * must be fulfilled (true) or if at least one constraint must be fulfilled.
     */
    protected boolean checkAll = true;

    /**
     * 
     * @param checkAll
     *            this flag defines if all constraints of defined for one data
     *            component must be fulfilled (true) or if at least one
     *            constraint must be fulfilled.
     */
    public AbstractDataComponentResolver( boolean checkAll )
    {
        // With true every constraint of a template must hold; with false a single fulfilled
        // constraint suffices.
        this.checkAll = checkAll;
    }

    /**
     * This method verifies if the template DataComponent matches to the
     * valueToCheck DataComponent; in regard to all constraints that are defined
     * in the template.
     * 
     * @param template
     *            The Contraints of the template must match valie of the
     *            valueToCheck.
     * @param valueToCheck
     *            the valueToCheck must match to the constraints of the template.
     *            Method doesn't care if both have value (x)or constraints.
     * 
     * @return true if the valueToCheck matches to the constraints of the
     *         template.
     * @throws CommonException
     */
    public abstract boolean check(
            AbstractDataComponent< T > template,
            AbstractDataComponent< ? > valueToCheck ) throws CommonException;
}
