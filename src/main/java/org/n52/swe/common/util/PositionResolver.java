package org.n52.swe.common.util;

import java.util.List;

import org.apache.log4j.Logger;
import org.n52.swe.common.types.AbstractDataComponent;
import org.n52.swe.common.types.IAnyNumerical;
import org.n52.swe.common.types.position.Coordinate;
import org.n52.swe.common.types.position.Position;
import org.n52.swe.common.types.position.Vector;
import org.n52.swe.common.types.simple.time.Time;
import org.n52.swe.common.util.exceptions.CommonException;

/**
 * This class checks a vector against the constraints of a position.
 * 
 */
public class PositionResolver extends AbstractDataComponentResolver< Position >
{
    private static Logger log = Logger.getLogger( PositionResolver.class );

    public PositionResolver( boolean checkAll )
    {
        super( checkAll );
    }

    /**
     * This methods has to check one position with a vector. It has to check the
     * types and further.
     * 
     * 
     * @param positionValueToCheck
     *            Vector which is to check against a position (don't care if it
     *            has values or constraints, vector is a vector, not a
     *            constraint)
     * @param template
     *            Position with all constraints.
     * 
     * @return true if the coordinates in position match to the value in the
     *         vector.
     * @throws CommonException
     */
    public boolean checkPosition( Position template,
            Vector positionValueToCheck ) throws CommonException
    {
        if ( template == null || positionValueToCheck == null )
            throw new IllegalArgumentException(
                    "One or both arguments were null." );

        // Reference frames are compared only when both sides set one. A missing frame on either
        // side is not a mismatch.
        if ( ( positionValueToCheck.getReferenceFrame() != null )
                && ( template.getReferenceFrame() != null ) )
        {
            if ( !template.getReferenceFrame().equals(
                    positionValueToCheck.getReferenceFrame() ) )
            {
                log
                        .debug( "The referenceframe of the given "
                                + "valueToCheck does not match to the one in the template." );
                return false;
            }
        }
        // Local frames follow the same rule as reference frames.
        if ( positionValueToCheck.getLocalFrame() != null
                && template.getLocalFrame() != null )
        {
            if ( !template.getLocalFrame().equals(
                    positionValueToCheck.getLocalFrame() ) )
            {
                log
                        .debug( "The localframe of the given valueToCheck "
                                + "does not match to the one in the template." );
                return false;
            }
        }
        // A time constraint takes precedence over a vector constraint; only one branch is applied.
        if ( template.isSetTime() )
        {
            // Nested checks always run with checkAll true, whatever this resolver was built with.
            TimeResolver resolver = new TimeResolver( true );
            Time time = template.getTime();
            List< Coordinate< IAnyNumerical< Time >>> times = positionValueToCheck
                    .getTimeCoordinates();
            // Every time coordinate must satisfy the template time. An empty coordinate list
            // passes.
            for ( Coordinate< IAnyNumerical< Time >> coordinate : times )
            {
                boolean valid = resolver.checkTime( time, coordinate.getValue()
                        .getNumericalType() );
                if ( !valid )
                    return false;
            }
            return true;
        }
        else if ( template.isSetVectorPropertyType() )
        {
            VectorResolver resolver = new VectorResolver( true );
            Vector vector = template.getVectorContainer().getVector();
            return resolver.checkVector( vector, positionValueToCheck );
        }
        else if ( template.isSetVectorOrSquareMatrixPropertyType() )
        {
            throw new CommonException( "not implemented yet" );
        }
        // Reached when the template sets none of the property types, so any vector is accepted.
        log
                .debug( "No property type is set in template. Nothing to check against. Return true" );
        return true;
    }

    @Override
    public boolean check( AbstractDataComponent< Position > template,
            AbstractDataComponent< ? > valueToCheck ) throws CommonException
    {
        throw new CommonException( "Not implemented yet." );
    }

}
