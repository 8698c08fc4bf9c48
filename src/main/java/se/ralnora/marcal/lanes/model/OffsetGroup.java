package se.ralnora.marcal.lanes.model;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.SnapshotArray;

/**
 * An actor group that allows moving on screen without having to move all the 
 * objects inside.
 */
public final class OffsetGroup extends Group {
	
	/**
	 * Applies the change of this value to all elements of this group as well.
	 * @param degrees the new value
	 */
	@Override
    public final void setRotation(float degrees) {

        // Children get the rotation difference, so they keep their own rotation relative to the group.
        SnapshotArray children = getChildren();

        for (int i = 0; i < children.size; i++)
        	((Actor)children.get(i)).rotateBy(degrees - getRotation());

        super.setRotation(degrees);
    }
	
	/**
	 * Move all elements of this group with the specified offset.
	 * @param x X coord
	 */
	@Override
	public final void setX(float x) {        
		SnapshotArray children = getChildren();

		for (int i = 0; i < children.size; i++)
			((Actor)children.get(i)).moveBy( x-getX(), 0);

		super.setX(x);
	}
	
	/**
	 * Move all elements of this group with the specified offset.
	 * @param y Y coord
	 */
	@Override
	public final void setY(float y) {        
		SnapshotArray children = getChildren();

		for (int i = 0; i < children.size; i++)
			((Actor)children.get(i)).moveBy(0, y-getY());

		super.setY(y);
	}
	
	/**
	 * Move all elements of this group with the specified offset.
	 * @param x X coord
	 * @param y Y coord
	 */
	@Override
	public final void setPosition(float x, float y) {        

		SnapshotArray children = getChildren();

		for (int i = 0; i < children.size; i++)
			((Actor)children.get(i)).moveBy( x-getX(), y-getY());

		// Children are shifted by the delta from the old position, before the group stores the new
		// one.
		super.setPosition(x, y);
	}
	
	/**
	 * Align actors to group origin before adding.
	 * @param actor the actor to add
	 */
	@Override
	public final void addActor(Actor actor) {
		
		// A new child is shifted by the group's current position and rotation so it lines up with
		// children added earlier.
		super.addActor(actor);

		// Set the child offset
		actor.moveBy( getX(), getY() );
		actor.rotateBy( getRotation() );
	}
}
