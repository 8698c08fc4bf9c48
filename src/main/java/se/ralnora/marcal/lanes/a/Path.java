package se.ralnora.marcal.lanes.a;

import java.util.ArrayList;
import java.util.List;

import se.ralnora.marcal.lanes.graphics.RenderableList;

/**
 * The Path class represents a complete series of connected Node points. The <code>head</code>
 * Node will be the first one (i.e. start), and
 * the consecutive ones can be acquired using <code>Node.getNext()</code>.
 */
public class Path implements RenderableList {

	/**
	 * Package-visible so the renderer can start its walk here; null means an empty path and
	 * nothing is drawn.
	 */
	Node head;
	
	/**
	 * Always holds exactly one item, the renderer for this path, so the path draws itself through
	 * the render list.
	 */
	private List renderables = new ArrayList();
	
	public Path() {
		renderables.add(new PathRenderer(this));
	}
	
	public final void setHead(Node head) {
		this.head = head;
		
	}
		
	public final Node getHead() {
		return head;
	}
	
	public final List getItems() {
		return renderables;
	}
	
	/**
	 * Follows getNext() only, so alternative branches of probabilistic nodes are not listed.
	 */
	public String toString() {
		StringBuilder builder = new StringBuilder("Path[\r\n");
		Node current = head;
		while (current != null) {
			builder.append("\t" + current.toString() + "\r\n");
			current = current.getNext();
		}
		return builder.append("]").toString();
	}

}
