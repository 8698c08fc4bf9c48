/*
 * Draws a Path as red crosses joined by lines, each labelled with its node's angle in degrees. It
 * starts at the path's head and follows the next links. At a ProbabilisticNode it first draws the
 * alternative branch depth-first, then goes on along the default branch. render opens the shape
 * renderer around the walk, then ends and restarts the sprite batch that carries the labels.
 */
package se.ralnora.marcal.lanes.a;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import se.ralnora.marcal.lanes.graphics.Renderable;
import se.ralnora.marcal.lanes.model.vehicle.node.ProbabilisticNode;

final class PathRenderer implements Renderable {
	final Path owner;
	
	private BitmapFont font;

	PathRenderer(Path path) {
		this.owner = path;
		font = new BitmapFont(true);
	}

	@Override
	public final void render(SpriteBatch batch, ShapeRenderer renderer) {
		renderer.begin(ShapeRenderer.ShapeType.Line);
		renderer.setColor(Color.RED);
		
		// A path whose head is not set yet draws nothing.
		if (owner.head != null) {
			renderNode(batch, renderer, owner.head);
		}

		renderer.end();
		// Ending and restarting the sprite batch flushes the labels queued by font.draw during the
		// walk, so the caller must already have begun the batch before render is called.
		batch.end();
		batch.begin();
	}
	
	/**
	 * The main line is followed by the loop and only alternatives recurse, so stack depth grows
	 * with nested branches, not with path length; the walk ends at the first node without a
	 * successor.
	 */
	private void renderNode(SpriteBatch batch, ShapeRenderer shapeRenderer, Node node) {
		Node current = node;
		while (true) {
			// Draw node cross
			shapeRenderer.line(
				current.getX() - 5, current.getY(),
				current.getX() + 5, current.getY()
			);
			shapeRenderer.line(
				current.getX(), current.getY() - 5,
				current.getX(), current.getY() + 5
			);
			
			// Label the node with its value converted to degrees
			font.draw(batch, "" + (int) (current.getAngle() * 180f / Math.PI), current.getX(), current.getY());
			
			Node next = null;
			// For a ProbabilisticNode the line continues through defaultNext rather than getNext,
			// after the alternative branch, with its own crosses and labels, has been fully drawn.
			if (current instanceof ProbabilisticNode) {
				Node alternative = ((ProbabilisticNode) current).getAlternative();
				if (alternative != null) {
					shapeRenderer.line(current.getX(), current.getY(), alternative.getX(), alternative.getY());
					renderNode(batch, shapeRenderer, alternative); // Depth-first
				}
				
				next = ((ProbabilisticNode) current).defaultNext();
			} else {
				next = current.getNext();
			}
			
			if (next == null) {
				return;
			}
			shapeRenderer.line(current.getX(), current.getY(), next.getX(), next.getY());
			current = next;
		}
	}

	@Override
	public int getLayer() {
		return 7;
	}
	
}
