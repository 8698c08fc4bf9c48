package se.ralnora.marcal.lanes.model;

import se.ralnora.marcal.lanes.geom.Bounds;

/**
 * Implemented by anything that takes part in collision tests; a null shape is returned by some
 * implementations to mean no collision.
 */
public interface Shaped {
	
	/** @return the collision shape associated to the object. */
	public Bounds getShape();
	
}
