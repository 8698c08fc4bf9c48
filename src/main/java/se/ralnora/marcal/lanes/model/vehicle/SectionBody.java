/*
 * Models one section of a SegmentedVehicle, drawn as a Car but positioned entirely from two other
 * vehicles. Each update places it at the midpoint between hitch and towed and sets its angle from
 * Geometry.angleBetween of their truncated positions. Because update does not call super.update,
 * the tint fade, skid mark sampling and Vehicle.update are not run for it. On entering a node it
 * can also snap the towed vehicle to a fixed distance behind the hitch.
 */
package se.ralnora.marcal.lanes.model.vehicle;

import com.badlogic.gdx.scenes.scene2d.Group;

import se.ralnora.marcal.lanes.geom.Geometry;
import se.ralnora.marcal.lanes.model.vehicle.node.CountNode.Bonus;
import se.ralnora.marcal.lanes.a.Node;
import se.ralnora.marcal.lanes.a.Vehicle;

public final class SectionBody extends Car {

	final SegmentedVehicle owner;
	private boolean steerable;
	private Vehicle hitch;
	private Vehicle towed;
	private int hitchLength;

	public SectionBody(SegmentedVehicle owner, Node node, Vehicle hitch,
			Vehicle towed, String name, int visualHalfWidth,
			int visualHalfHeight, int physicsOffsetWidth, int width,
			int height, boolean steerable, int hitchLength) {
		// physicsOffsetWidth becomes the damage and box x offset, width and height become the box
		// size, and the visual half sizes centre the images. Speed is fixed at 3.0, with no light
		// offset and no bonus.
		super(node, 3.0f, name, physicsOffsetWidth, 1, width, height, visualHalfWidth, visualHalfHeight, 0, Bonus.NONE);		
		this.owner = owner;
		driving = false;
		this.steerable = steerable;
		this.hitch = hitch;
		this.towed = towed;
		this.hitchLength = hitchLength;
		
	}
	
	protected final Group getGroup() {
		return actor;
	}
	
	@Override
	public final void enterNode(Node node) {
		super.enterNode(node);
		// For example, hitchLength 40 at angle 0 puts towed 40 units behind the hitch in x at the
		// same y; a length of 0 leaves towed where it is.
		if(hitchLength!=0){
			towed.setX(hitch.getX() - (int) (hitchLength * Math.cos(getAngle())));
			towed.setY(hitch.getY() + (int) (hitchLength * Math.sin(getAngle())));
		}
		
	}
	
	@Override
	public final void update(float delta) {
			// Coordinates are truncated to whole units before the angle is computed.
			float x2 = (int)hitch.getX();
			float y2 = (int)hitch.getY();
			setAngle(Geometry.angleBetween((int)towed.getX(), (int)towed.getY(), x2, y2));
			// For example, hitch at (100, 50) and towed at (60, 50) put this section at (80, 50).
			setX(hitch.getX() + (towed.getX()-hitch.getX())/2);
			setY(hitch.getY() + (towed.getY()-hitch.getY())/2);
			
	}

	@Override
	public final void setFlags(int flags) {
		// Flag bit 1 (steering) is dropped for non-steerable trailers.
		if (!steerable) {
			// Clearing bit 1 means Headlights never draws lights for a non-steerable section.
			flags &= ~1;
		}

		super.setFlags(flags);
	}
}
