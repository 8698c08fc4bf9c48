/*
 * Drives a vehicle from node to node and models its behaviour on the way. Each update runs a timed
 * pause with a pooled progress bar, toggles flag 1 with a sound while the vehicle stands still,
 * advances blinking while flag 4 or 8 is set, ramps speed toward a target speed, and turns the
 * extra bounds toward the target node. Reaching or entering a node runs applyNode, which sets
 * flags, dispatches bonuses or starts pauses. Position and angle setters move both bounds along
 * with the vehicle.
 */
package se.ralnora.marcal.lanes.model.vehicle;

import se.ralnora.marcal.lanes.geom.Geometry;
import se.ralnora.marcal.lanes.graphics.feedback.ProgressBarPool;
import se.ralnora.marcal.lanes.graphics.feedback.PooledProgressBar;
import se.ralnora.marcal.lanes.model.Shaped;
import se.ralnora.marcal.lanes.model.vehicle.node.CountNode;
import se.ralnora.marcal.lanes.model.vehicle.node.FlagNode;
import se.ralnora.marcal.lanes.model.vehicle.node.PauseNode;
import se.ralnora.marcal.lanes.model.vehicle.node.ProbabilisticNode;
import se.ralnora.marcal.lanes.a.Node;
import se.ralnora.marcal.lanes.b.SoundEffect;
import se.ralnora.marcal.lanes.b.SoundManager;

public abstract class Vehicle extends se.ralnora.marcal.lanes.a.Vehicle implements Shaped {

	/**
	 * One pool shared by all vehicles: a bar is taken when a pause starts and returned when it
	 * ends.
	 */
	private static final ProgressBarPool effectPool = new ProgressBarPool();

	/** Main bounds. */
	protected se.ralnora.marcal.lanes.geom.Bounds bounds;

	/** Additional bounds that are turned towards the target node. */
	protected PathShape extraBounds;
	protected int length;
	PooledProgressBar effect;
	/**
	 * Standstill distance after which flag 1 starts toggling; it starts at length - 400 and moves
	 * 300 further after each burst.
	 */
	private int nextDistance;
	protected int laneIndex = 0;
	protected boolean blocked = false;
	protected boolean idle = true;
	/**
	 * -1 means no blinking; setFlags starts and stops it.
	 */
	private float blinkTimer = -1;
	/**
	 * Random period of 20 to 39 ticks.
	 */
	protected int blinkPeriod = ((int) (Math.random() * 20)) + 20;
	protected boolean blinkOn = false;
	protected float maxSpeed = 2f;
	private float targetSpeed = maxSpeed;
	protected boolean pausing = false;
	protected float pauseElapsed = 0f;
	protected float pauseDuration = 0f;
	protected boolean driving = true;
	/**
	 * Grows only while the vehicle stands still, is driving and is not pausing; enterNode resets
	 * it and isFinished compares it with length.
	 */
	protected float distance = 0;
	private int eventCount = 0;
	private int eventLimit = 3;
	private float eventTimer = 0f;
	private int eventInterval = 30;
	private SoundEffect defaultTrack = SoundManager.revving;
	private SoundEffect currentTrack = SoundManager.honk;
	private int currentTrackId = currentTrack.randomIndex();
	private int flags = 1;
	private boolean cornering = false;
	private CountNode.Bonus bonus;
	protected float acceleration;

	protected Vehicle() {

	}

	protected Vehicle(Node node, float speed, CountNode.Bonus bonus) {
		super(node);
		this.bonus = bonus;
		// Adds a random extra of up to 0.6 on top of the given speed, and acceleration is 18% of
		// the result per tick.
		maxSpeed = speed + (float) (0.6f * Math.random());
		targetSpeed = maxSpeed;
		this.speed = maxSpeed;
		acceleration = maxSpeed * 0.18f;
		// Length falls between 800 and 1199, so nextDistance falls between 400 and 799.
		setLength(((int) (Math.random() * 400)) + 800);
		// The drawer shows this vehicle's pause bar.
		path.add(new VehicleDrawer(this));
	}

	protected final void setAmbientSound(SoundEffect track) {
		currentTrack = track;
		currentTrackId = track.randomIndex();
	}

	protected final void setRevvingSound(SoundEffect track) {
		defaultTrack = track;
	}

	protected final void setLength(final int length) {
		this.length = length;
		nextDistance = length - 400;
	}

	public void enterNode(final Node node) {
		idle = false;
		blocked = false;
		setTarget(node);
		distance = 0;
		// Replaces all flags with 1, which also stops any blinking.
		setFlags(1);
		idle = false;
		pausing = false;
		applyNode(node);
	}

	protected final void releaseEffect() {
		if (effect != null) {
			effectPool.free(effect);
		}
	}

	/**
	 * Only ever lowers the target, then clamps it to maxSpeed; restoreSpeed raises it again. For
	 * example, a limit of 0 with a target of 2 stops the vehicle.
	 */
	public final void limitTargetSpeed(final float limit) {
		if (limit < targetSpeed) {
			targetSpeed = limit;
			if (targetSpeed > this.maxSpeed) {
				targetSpeed = this.maxSpeed;
			}
			if (targetSpeed == -1) {
				targetSpeed = this.maxSpeed;
			}
		}
	}

	@Override
	public void update(final float delta) {
		super.update(delta);
		// Converts seconds into 60-per-second ticks, so a 1/60 s frame gives 1.
		final float gameDelta = delta * 60f;

		// The pause clock runs only once speed has reached 0. pauseElapsed is in seconds, and
		// pauseDuration is the node value / 60, so a value of 120 gives 2 s.
		if (pausing && speed == 0f) {
			pauseElapsed += delta;
			if (effect == null) {
				effect = effectPool.obtainBar();
				effect.setPosition((int) getX() - 20, (int) getY() - 20);
			}
			effect.setProgress(pauseElapsed / pauseDuration);
			if (pauseElapsed >= pauseDuration) {
				pauseElapsed = -1;
				// pausing must be cleared before restoreSpeed, because restoreSpeed does nothing
				// while pausing.
				pausing = false;
				restoreSpeed();
				effectPool.free(effect);
				effect = null;
			}
		}

		// While standing still, once distance passes nextDistance, flag 1 flips every 30 ticks,
		// and clearing it plays the ambient track; after 3 sets the threshold moves 300 further.
		if (speed == 0f && driving && !pausing) {
			distance += gameDelta;
			if (distance > nextDistance) {
				if (eventCount < eventLimit) {
					if (eventTimer >= eventInterval) {
						if (hasFlag(1)) {
							removeFlags(1);
							currentTrack.play2(currentTrackId);
						} else {
							addFlags(1);
							eventCount++;
						}
						eventTimer = 0;
					}
				} else {
					nextDistance += 300;
					eventCount = 0;
				}

			}
			eventTimer += gameDelta;
		} else if (speed != 0f) {
			addFlags(1);
		}

		if (blinkTimer != -1) {
			blinkTimer += gameDelta;
			if (blinkTimer >= blinkPeriod) {
				blinkOn = !blinkOn;
				blinkTimer = 0;
			}
		}

		// Speed changes by gameDelta * acceleration and is clamped to the target. With a maxSpeed
		// of 2, acceleration is 0.36 per tick, so 0 to 2 takes 6 ticks. Flag 2 marks braking.
		if (speed < targetSpeed) {
			speed += gameDelta * acceleration;
			if (speed > targetSpeed) {
				speed = targetSpeed;
			}
		} else if (speed > targetSpeed) {
			speed -= gameDelta * acceleration;
			addFlags(2);
			if (speed < targetSpeed) {
				speed = targetSpeed;
			}
		} else if (speed != 0) {
			removeFlags(2);
		}

		if (target != null) {
			final float tx = target.getX(), ty = target.getY(), heading = Geometry.angleBetween(
					getX(), getY(), tx, ty);
			extraBounds.setHeading(heading);
			// The vehicle counts as turning when its angle differs from the heading to the target
			// by more than 0.1.
			cornering = Math.abs(normalizeAngle(heading, getAngle())) > 0.1f;
		}
	}

	public final boolean isTurning() {
		return cornering;
	}

	@Override
	protected void onNodeReached(final Node node) {
		super.onNodeReached(node);
		applyNode(node);
	}

	@Override
	protected Node nextNode() {
		if (target instanceof ProbabilisticNode) {
			// laneIndex is used as the flags for the branch choice.
			return ((ProbabilisticNode) target).chooseByFlags(laneIndex);
		} else {
			return super.nextNode();
		}
	}

	public final void setLaneIndex(int laneIndex) {
		this.laneIndex = laneIndex;
	}

	/**
	 * For a FlagNode, clearing runs after setting, so a bit in both masks ends up cleared. A
	 * PauseNode is ignored in lane 0. A zero value stops the vehicle until restoreSpeed. A
	 * positive value also stops it before the timed pause. A negative value times a pause only if
	 * something else brings speed to 0.
	 */
	protected final void applyNode(final Node node) {
		if (node instanceof FlagNode) {
			final FlagNode flagNode = (FlagNode) node;
			addFlags(flagNode.getSetMask());
			removeFlags(flagNode.getClearMask());
			blocked = flagNode.isSticky();
		} else if (node instanceof CountNode) {
			if (!isFinished()) {
				final CountNode cNode = (CountNode) node;
				cNode.dispatchBonus(bonus);
			}
		} else if (node instanceof PauseNode && laneIndex != 0) {
			final PauseNode pauseNode = (PauseNode) node;
			if (pauseNode.isZero()) {
				limitTargetSpeed(0f);
			} else {
				pauseDuration = pauseNode.getValue() / 60f;
				pauseElapsed = 0f;
				pausing = true;
				if (pauseNode.isPositive()) {
					limitTargetSpeed(0f);
				}
			}
		}
	}

	@Override
	public final void setX(final float x) {
		if (bounds != null) {
			// The bounds move by the change in position before super updates it, because getX
			// still returns the old value here.
			bounds.translate(x - getX(), 0);
		}
		if (extraBounds != null) {
			extraBounds.translate(x - getX(), 0);
		}
		super.setX(x);
	}

	@Override
	public void setY(final float y) {
		if (bounds != null) {
			bounds.translate(0, y - getY());
		}
		if (extraBounds != null) {
			extraBounds.translate(0, y - getY());
		}
		super.setY(y);
	}

	@Override
	public final void setAngle(final float angle) {
		if (bounds != null) {
			// setPose receives the change in angle and the current position.
			bounds.setPose(angle - getAngle(), getX(), getY());
		}
		if (extraBounds != null) {
			extraBounds.setPose(angle - getAngle(), getX(), getY());
		}
		super.setAngle(angle);
	}

	public final void stopDriving() {
		driving = false;
	}

	public final boolean isFinished() {
		return distance >= length;
	}

	public final se.ralnora.marcal.lanes.geom.Bounds getExtraBounds() {
		return extraBounds;
	}

	public void setFlags(int flags) {
		this.flags = flags;
		// Mask 12 covers flags 4 and 8. A blink that is already running keeps its timer; when both
		// flags are clear, blinking stops.
		if ((flags & 12) != 0) {
			if (blinkTimer == -1) {
				blinkTimer = 0;
				blinkOn = true;
			}
		} else {
			blinkOn = false;
			blinkTimer = -1;
		}
	}

	public final int getFlags() {
		return flags;
	}

	public void addFlags(int flags) {
		setFlags(this.flags | flags);
	}

	public void removeFlags(int flags) {
		setFlags(this.flags & ~flags);
	}

	public final boolean hasFlag(int flag) {
		return (flags & flag) != 0;
	}

	public final void restoreSpeed() {
		// Does nothing while pausing or deactivated; the revving sound plays only when moving off
		// from a standstill.
		if (!pausing && !idle) {

			if (speed == 0) {
				defaultTrack.playRandom();
			}

			targetSpeed = maxSpeed;
		}
	}

	public final boolean hasNoNextNode() {
		return target == null;
	}

	public final boolean isBlocked() {
		return blocked;
	}

	public final se.ralnora.marcal.lanes.a.Path getCurrentLane() {
		return target == null ? null : target.getPath();
	}

	public final boolean sharesPathWith(final Vehicle other) {
		// Returns true whenever either vehicle has no target.
		return other.target == null// Other has no target.
				|| target == null// We have no target.
				|| other.target.getPath() == target.getPath()// Both are on the
																// same path.
				|| (target.getNext() != null && target.getNext().getPath() == other.target
						.getPath())// We are going where other is.
				|| (other.target.getNext() != null && other.target.getNext().getPath() == target
						.getPath()// Other is going where we are.
				);
	}

	public final void halt() {
		targetSpeed = 0f;
		speed = 0f;
	}

	public void deactivate() {
		idle = true;
		// Setting flags 8 and 4 starts blinking, and idle stops restoreSpeed from taking effect.
		addFlags(8);
		addFlags(4);
	}

	@Override
	public se.ralnora.marcal.lanes.geom.Bounds getShape() {
		return bounds;
	}

}
