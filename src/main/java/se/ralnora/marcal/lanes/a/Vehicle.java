package se.ralnora.marcal.lanes.a;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.List;

import se.ralnora.marcal.lanes.geom.Geometry;
import se.ralnora.marcal.lanes.graphics.RenderQueue;
import se.ralnora.marcal.lanes.graphics.RenderableList;
import se.ralnora.marcal.lanes.model.OffsetGroup;
import se.ralnora.marcal.lanes.model.Updatable;

/**
 * The Vehicle class moves an actor along a chain of nodes, turning towards
 * each next node. The class has methods for updating the Vehicle's Actor,
 * rotating it and changing its X and Y values.
 *  
 * Collision detection is not handled in this class.
 *
 */
public class Vehicle implements RenderableList, Updatable {

	private int laps = 0;
	
	protected float speed = 3.0f;
	/**
	 * Shared scratch vector across all vehicles; it is static, so it must not hold state between
	 * calls.
	 */
	private static final Vector2 tmp = new Vector2();
	protected int sampleCount = 30;
	private float x, y;
	protected Node target;
	private float angle;
	private float turnRadius;
	private boolean turning = false;
	
	/** The group used to wrap vehicle actors */
	protected Group actor;
	/** A list of renderables for debugging */
	protected RenderQueue path;

	/**
	 * A trivial constructor
	 */
	public Vehicle() {
	}
	
	/**
	 * Creates the vehicle attached to the given entry point.
	 */
	public Vehicle(Node target) {
		actor = new OffsetGroup();
		path = new RenderQueue();
		this.setTarget(target);
	}
	
	/**
	 * Creates the vehicle attached to the given entry point, using an alternate speed.
	 */
	public Vehicle(Node target, float speed) {
		this(target);
		this.speed = speed;
	}
	
	/**
	 * Places the vehicle on the given node and aims it at the node after it. The entry node itself
	 * is never the target. Each call counts as a lap.
	 */
	public final void setTarget(Node target) {
		if (target != null) {
			this.laps++;
			this.turning = false;
			this.target = target.getNext();
			this.setX(target.getX()); // x, y and angle are redundant fields in Vehicle here
			this.actor.setX(target.getX());
			this.setY(target.getY()); // (it is possible to use actor.getX(), actor.getY() instead)
			this.actor.setY(target.getY());
			
			if (this.target != null) {
				// The start-to-target distance is kept as the turn radius; update() scales turning
				// by how far into this distance the vehicle has come.
				this.turnRadius = Geometry.distance(this.x, this.y, this.target.getX(), this.target.getY()); 
				this.setAngle(angleTo(this.target.getX(), this.target.getY()));
			}
		} else {
			// A null target parks the vehicle, and update() then does nothing.
			this.target = null;
		}
	}
	
	public final float getX() {
		return this.x;
	}
	
	public final void setSpeed(float speed) {
		this.speed = speed;
	}
	
	public final float getSpeed() {
		return this.speed;
	}
	
	public void setX(float x) {
		this.x = x;
		this.actor.setX(x);
	}
	
	public final float getY() {
		return this.y;
	}
	
	public void setY(float y) {
		this.y = y;
		this.actor.setY(y);
	}
	
	public final float getAngle() {
		return this.angle;
	}
	
	public void setAngle(float angle) {
		this.angle = angle;
		// The actor takes degrees, clockwise: an angle of PI/2 radians becomes -90 degrees.
		this.actor.setRotation(-angle * 180 / (float) Math.PI);
	}
	
	@Override
	public void update(float delta) {
		if (this.target == null) {
			return;
		}
		
		// Movement is normalised to 60 frames per second: a delta of 1/60 s gives 1 unit, times
		// speed.
		float distanceMoved = 60.0f * delta;
		
		// Slowly turn if the angle to the target is off, depending on distance to node
		float targetAngle = angleTo(this.target.getX(), this.target.getY());
		
		float turnStep;
		
		if (turning) {
			float distToNode = Geometry.distance(this.target.getX(), this.target.getY(), this.x, this.y);
			// The turn step grows as the vehicle nears the node. It is 0 at the start of the
			// segment, where the distance equals the radius, and largest at the node. A zero turn
			// radius, from coincident nodes, divides by zero.
			turnStep = normalizeAngle(this.angle, targetAngle) * ((this.turnRadius - distToNode) / this.turnRadius * 0.13f * this.speed * distanceMoved);
			this.setAngle(this.angle + turnStep);
		}
		
		// Update position based on the current angle
		this.setX(x + (float) Math.cos(this.angle) * this.speed * distanceMoved);
		// Y is subtracted because angles are measured with y growing downward, matching angleTo.
		this.setY(y - (float) Math.sin(this.angle) * this.speed * distanceMoved);
		
		// A node counts as reached inside a 5-unit box, exclusive. At a high speed times delta,
		// the vehicle can step over the box and never reach the node.
		boolean closeEnough = (this.target.getX() < this.x + 5 && this.target.getX() > this.x - 5 &&
			    this.target.getY() < this.y + 5 && this.target.getY() > this.y - 5);
		
		if (closeEnough) {
			// We're there!
			this.onNodeReached(this.target);
			Node next = nextNode();
			
			if (next != null) {
				this.turnRadius = Geometry.distance(next.getX(), next.getY(), this.target.getX(), this.target.getY());
				this.turning = true;
				
				float futureTargetAngle = angleTo(next.getX(), next.getY());
				// Snap to the new heading when nearly aligned, to avoid wiggling
				if (Math.abs(normalizeAngle(this.angle, futureTargetAngle)) < 0.08f) {
					this.setAngle(futureTargetAngle);
				}
			}
			this.target = next;
			if (this.target == null) {
				// Reaching the end of the chain counts a lap, just as setTarget does.
				this.laps++;
			}
		}
	}
	
	/**
	 * Subclasses override this to choose branches.
	 */
	protected Node nextNode() {
		return this.target.getNext();
	}
	
	protected void onNodeReached(Node node) {
		
	}
	
	/**
	 * Returns to minus from folded once into the range [-PI, PI). This assumes both inputs are
	 * within 2*PI of each other. For example, from 0.1 to 6.2 gives about -0.18.
	 */
	protected static float normalizeAngle(float from, float to) {
		float diff = to - from;
		if (diff >= Math.PI) {
			return (float) (diff - 2 * Math.PI);
		} else if (diff <= -Math.PI) {
			return (float) (diff + 2 * Math.PI);
		}
		return diff;
	}

	/**
	 * This is the heading from this vehicle to the point, in radians, with y pointing down. It is
	 * 0 for a point to the right, and PI/2 straight up on screen, where targetY is less than y.
	 */
	private float angleTo(int targetX, int targetY) {
		return Geometry.angle(x, y, targetX, targetY);
	}

	public final List getItems() {
		return path.getItems();
	}
}
