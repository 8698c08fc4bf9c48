package se.ralnora.marcal.lanes.model.vehicle;

import com.badlogic.gdx.graphics.Color;

import java.util.ArrayList;
import java.util.List;

import se.ralnora.marcal.lanes.a.Node;
import se.ralnora.marcal.lanes.geom.Bounds;
import se.ralnora.marcal.lanes.geom.ShapeGroup;
import se.ralnora.marcal.lanes.model.vehicle.node.CountNode;
import se.ralnora.marcal.lanes.b.SoundManager;

/**
 * Create new vehicle that consists of several interconnected segments.
 * The first section is the main body and has no driver model; every
 * following section is driven by its own driver model.
 */
public abstract class SegmentedVehicle extends Vehicle {
	
	protected se.ralnora.marcal.lanes.a.Vehicle[] sections;
	private SectionBody[] bodies;
	private ShapeGroup shape;
	private Color tint = new Color(0, 1, 0, 1);
	/**
	 * Records every node taken through nextNode since the last enterNode.
	 */
	List takenNodes = new ArrayList();
	private boolean lastOn = false;
	
	@Override
	public final Bounds getShape() {
		return shape;
	}
	
	/**
	 * Constructor
	 * 
	 * @param target the targeted node
	 * @param vel the velocity
	 * @param bonus the bonus type
	 */
	public SegmentedVehicle(Node target, float vel, CountNode.Bonus bonus) {
		super(target, vel, bonus);
		bounds = new ShapeGroup();
		extraBounds = new PathShape((int) getX(), (int) getY(), 20);
		extraBounds.setPose(getAngle(), getX(), getY());
		path.add(new ShapeGroup(extraBounds));
		setRevvingSound(SoundManager.ambient);
	}
	
	/**
	 * Section 0 is this vehicle and section i follows body i minus one, so ms holds one more than bs.
	 */
	protected final void setSections(se.ralnora.marcal.lanes.a.Vehicle[] ms, SectionBody[] bs) {
		sections = ms;
		bodies = bs;
		Bounds[] os = new Bounds[bs.length];
		for (int i = 0; i < bodies.length;i++) 
			os[i] = bodies[i].getShape();
		shape = new ShapeGroup(os);
		for (int i = 0; i < bodies.length; i++) {
			path.addAll(bodies[i]);
		}
		path.add(new ShapeGroup(extraBounds));
	}
	
	@Override
	public void enterNode(Node target) {
		super.enterNode(target);
		takenNodes.clear();
		// Section 0 is the main body and is skipped; section i follows body i minus one.
		for (int i = 1; i < sections.length; i++) {
			sections[i].setTarget(target);
			bodies[i - 1].enterNode(target);
		}
	}
	
	@Override
	protected final Node nextNode() {
		Node ret = super.nextNode();
		takenNodes.add(ret);
		return ret;
	}
	
	@Override
	/**
	 * Update the vehicle with the desired amount of time.
	 * @param u the amount of time to update.
	 */
	public void update(float u) {
		super.update(u);
		for (int i = 1; i < sections.length; i++) {
			sections[i].update(u);
			// Trailing sections always take the leading section's speed, so the vehicle stays
			// together.
			sections[i].setSpeed(speed);
		}
		
		// While driving the first length units, the tint fades between its two channels in
		// proportion to distance covered.
		if (driving && distance < length) {
			tint.r = distance / length;
			tint.g = (length - distance) / length;
		}
		
		for (int i = 0; i < bodies.length; i++) {
			bodies[i].update(u);
			bodies[i].setTint(tint);
		}
		
		// Flags are only pushed to the bodies when the blink state changes; while blink is off,
		// bits 4 and 8 are cleared.
		if (blinkOn != lastOn) {
			 lastOn = blinkOn; 
			  for (int i = 0; i < bodies.length; i++) {
				  if (blinkOn) {
						bodies[i].setFlags(getFlags());
					}
					else {
						bodies[i].setFlags(getFlags() & ~0xc);
					}
			  } 
		}
	}
	
	/**
	 * Flag changes go to every body too, so sounds and lights stay the same across segments.
	 */
	@Override
	public final void addFlags(int flags) {
		super.addFlags(flags);
		for (int i = 0; i < bodies.length; i++)
			 bodies[i].addFlags(flags);
	}
	
	@Override
	public final void removeFlags(int flags) {
		super.removeFlags(flags);
		for (int i = 0; i < bodies.length; i++)
			 bodies[i].removeFlags(flags);
	}
}
