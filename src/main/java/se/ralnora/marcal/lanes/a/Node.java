package se.ralnora.marcal.lanes.a;

import se.ralnora.marcal.lanes.geom.Geometry;

/**
 * A Node is one of the points making up a Path.
 * A node may have zero or one outgoing path section.
 * It provides its position and a value computed from the segment
 * going out to the next node.
 * 
 * The path is created by adding the nodes, sequentially.
 *
 */

public class Node {

	/**
	 * When null, this node ends its path.
	 */
	private Node next;
	private Path path;
	/**
	 * The angle of the outgoing segment, which the renderer prints in
	 * degrees. It stays 0 until a non-null next is set. Setting null keeps the old value.
	 */
	private float angle;
	private int x, y;
	
	/**
	 * Default constructor.
	 * The node will be positioned at (0, 0).
	 */
	public Node() {
		this(0, 0);
	}
	
	/**
	 * Creates a node at the given coordinates.
	 */
	public Node(int x, int y) {
		this.x = x;
		this.y = y;
	}
	
	public final void setPath(Path path) {
		this.path = path;
	}
	
	public final Path getPath() {
		return this.path;
	}
	
	public final float getAngle() {
		return this.angle;
	}
	
	public final void setNext(Node next) {
		this.next = next;
		if (next != null) {
			// Uses this node's current x and y; the nodes cannot be moved afterwards, so the value
			// stays valid.
			this.angle = Geometry.angle(this.x, this.y, next.x, next.y);
		}
	}
	
	public Node getNext() {
		return this.next;
	}
	
	public final int getX() {
		return this.x;
	}
	
	public final int getY() {
		return this.y;
	}
	
	public String toString() {
		return this.getClass().toString() + " [x=" + this.x + ", y=" + this.y + "]";
	}
	
}
