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
	 * @param parentAlpha the new value
	 */
	@Override
    public final void g(float parentAlpha) {

        // Children get the alpha difference, so they keep their own alpha relative to the group.
        SnapshotArray children = E();

        for (int i = 0; i < children.b; i++)
        	((Actor)children.a(i)).h(parentAlpha - w());

        super.g(parentAlpha);
    }
	
	/**
	 * Move all elements of this group with the specified offset.
	 * @param x X coord
	 */
	@Override
	public final void b(float x) {        
		SnapshotArray children = E();

		for (int i = 0; i < children.b; i++)
			((Actor)children.a(i)).b( x-k(), 0);

		super.b(x);
	}
	
	/**
	 * Move all elements of this group with the specified offset.
	 * @param y Y coord
	 */
	@Override
	public final void c(float y) {        
		SnapshotArray children = E();

		for (int i = 0; i < children.b; i++)
			((Actor)children.a(i)).b(0, y-l());

		super.c(y);
	}
	
	/**
	 * Move all elements of this group with the specified offset.
	 * @param x X coord
	 * @param y Y coord
	 */
	@Override
	public final void a(float x, float y) {        

		SnapshotArray children = E();

		for (int i = 0; i < children.b; i++)
			((Actor)children.a(i)).b( x-k(), y-l());

		// Children are shifted by the delta from the old position, before the group stores the new
		// one.
		super.a(x, y);
	}
	
	/**
	 * Align actors to group origin before adding.
	 * @param actor the actor to add
	 */
	@Override
	public final void c(Actor actor) {
		
		// A new child is shifted by the group's current position and alpha so it lines up with
		// children added earlier.
		super.c(actor);

		// Set the child offset
		actor.b( k(), l() );
		actor.h( w() );
	}
}
