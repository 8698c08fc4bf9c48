package se.ralnora.marcal.keepinshape.components.imagecreator;

/**
 * The trailing end of a tow bar: when its parent pin moves, it is pulled back to its fixed
 * distance from the parent along the line between them, so it swings behind on turns.
 */
public final class ChildPin {

	/**
	 * Both start at (0, 0) until setPosition or the first parent move.
	 */
	private float posX, posY;
	private int distance;

	/**
	 * Attaching at construction means every later parent move pulls this child.
	 */
	public ChildPin(ParentPin parent, int distance) {
		this.distance = distance;
		parent.attach(this);
	}

	public final void setPosition(float x, float y) {
		posX = x;
		posY = y;
	}

	public final float getPosX() {
		return posX;
	}

	public final float getPosY() {
		return posY;
	}

	/**
	 * A child on the parent has no direction to keep and stays where it is.
	 */
	final void follow(float parentX, float parentY) {
		final float dx = posX - parentX;
		final float dy = posY - parentY;
		final float length = (float) Math.sqrt(dx * dx + dy * dy);
		if (length == 0) {
			return;
		}
		// Example: parent at (0, 0), child at (6, 8), distance 5: length is 10, so the child moves
		// to (3, 4).
		posX = parentX + dx * distance / length;
		posY = parentY + dy * distance / length;
	}
}
