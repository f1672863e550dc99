package org.n52.swe.common.types.simple.time;

/**
 * Marks a component that carries the temporal reference system attributes (reference frame and
 * reference time).
 */
public interface ITRSAttributeGroup {
}
