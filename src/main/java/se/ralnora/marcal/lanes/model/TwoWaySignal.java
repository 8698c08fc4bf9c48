package se.ralnora.marcal.lanes.model;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.List;

import se.ralnora.marcal.lanes.geom.Bounds;
import se.ralnora.marcal.lanes.geom.Polyline;
import se.ralnora.marcal.lanes.geom.Segment;
import se.ralnora.marcal.lanes.graphics.GraphicsAssets;
import se.ralnora.marcal.lanes.graphics.RenderQueue;

/**
 * A traffic signal, controls lane flow at an intersection. Not connected to other signals.
 */
public final class TwoWaySignal implements TrafficSignal {

	private float elapsed = 0;
	
	private int posX, posY;
	
	/**
	 * Collision polyline.
	 */
	private Polyline activeShape, horizontalShape, verticalShape;
	
	private Drawable greenDrawable, yellowDrawable;
	
	Image[] glows;
	
	/**
	 * Center icon of the signal.
	 */
	Image image;
	
	private int state;
	
	private RenderQueue group;
	
	/**
	 * @return the collision shape associated to the object. */
	public final Bounds getShape() {
		return activeShape;
	}
	
	/**
	 * Creates a two way signal in the specified map position.
	 * @param x X coord
	 * @param y Y coord
	 */
	public TwoWaySignal(int x, int y, int[] params) {
		
		posX = x;
		posY = y;
		
		group = new RenderQueue();
		
		// The params are read as four segments of x1, y1, x2, y2; segments 0 and 2 form the
		// horizontal shape, and 1 and 3 the vertical one.
		Segment aS[] = new Segment[4];
		
		for ( int i=0; i<aS.length; i++ )
			aS[i] = new Segment( params[i*4], params[i*4+1], params[i*4+2], params[i*4+3]);

		Polyline horizontalPolyline = new Polyline();
		horizontalPolyline.setSegments( new Segment[] {
			aS[0], aS[2],
		} );
		
		horizontalShape = horizontalPolyline;

		Polyline verticalPolyline = new Polyline();
		verticalPolyline.setSegments( new Segment[] {
			aS[1], aS[3],
		} );
		
		verticalShape = verticalPolyline;
		

		glows = new Image[4];
		TextureRegion gr = GraphicsAssets.getRegion("light_t_glow");

		glows[0] = new Image(gr);
		// Glows 0 and 1 are centred on x and extend above and below; glows 2 and 3 are centred on
		// y and extend right and left.
		glows[0].setPosition(x-glows[0].getWidth()/2, y);

		glows[1] = new Image(gr);
		glows[1].setPosition(x-glows[1].getWidth()/2, y-glows[1].getHeight());

		glows[2] = new Image(gr);
		glows[2].setPosition(x, y-glows[2].getHeight()/2);

		glows[3] = new Image(gr);
		glows[3].setPosition(x-glows[3].getWidth(), y-glows[3].getHeight()/2);

		//--------------------------------------------------------

		greenDrawable = new TextureRegionDrawable( GraphicsAssets.getRegion("light_t_2way") );
		yellowDrawable = new TextureRegionDrawable( GraphicsAssets.getRegion("light_t_2way_yel") );
		
		image = new Image( greenDrawable );
		image.setSize(24, 24);
		// The 24x24 icon is centred on the signal, with its origin in the middle so it can rotate
		// in place.
		image.setPosition(x-12, y-12);
		image.setOrigin(12f, 12f);

		group.add( new TwoWaySignalRenderer(this) );
		
		// Start with the horizontal state
		setState(1);
	}
	
	/**
	 * Sets the current traffic light state.
	 * @param value the new state
	 */
	private void setState(int value) {
		// Transition states 2 and 4 keep the previous activeShape, so collisions still follow the
		// old direction until the transition ends.
		state = value;
		
		switch ( state )
		{
			// Horizontal
			case 1:
				activeShape = horizontalShape;
				image.setRotation(0);
				
				glows[0].setColor( Color.RED );
				glows[1].setColor( Color.RED );
				glows[2].setColor( Color.GREEN );
				glows[3].setColor( Color.GREEN );
				break;
				
			// Transitions
			case 2:
			case 4:
				elapsed = 0;
				glows[0].setColor( Color.YELLOW );
				glows[1].setColor( Color.YELLOW );
				glows[2].setColor( Color.YELLOW );
				glows[3].setColor( Color.YELLOW );
				break;
				
			// Vertical
			case 3:
				activeShape = verticalShape;
				image.setRotation(90);
				
				glows[0].setColor( Color.GREEN );
				glows[1].setColor( Color.GREEN );
				glows[2].setColor( Color.RED );
				glows[3].setColor( Color.RED );
				break;
		}
		
		
		if ( state == 3 || state == 1 )
			image.setDrawable(greenDrawable);
		else
			image.setDrawable(yellowDrawable);
		
	}

	/**
	 * Changes the state to the other phase.
	 */
	public void switchPhase() {
		// Update state
		if ( state == 3 )
			setState(2);
		else
			setState(4);
	}
	
	public List getItems() {
		return group.getItems();
	}
	
	/**
	 * Updates the traffic light state in order to provide the 
	 * correct shape for collision detection. 
	 * @param delta time elapsed
	 */
	public void update(float delta) {
		// Check transition states
		if ( state == 4 || state == 2 ) {
			
			// Update elapsed time
			elapsed += delta;
			
			// Transitions last about 0.17 seconds; the overshoot past that is not carried into the
			// next state.
			if ( elapsed >= 0.17f ) {
				// Update state
				if ( state == 4 )
					setState(3);
				else
					setState(1);
			}
			
		}
	}
	
	/**
	 * @param x 
	 * @param y 
	 * @return the intensity of the active glow visible at the specified coordinates.
	 */
	public float getGlowAt(int x, int y) {
		int dx = x-posX;
		int dy = y-posY;
		// The glow is 1 at the centre and drops to 0 at 180 units, then goes negative past that;
		// e.g. a distance of 90 gives 0.5.
		return (180f-(float)Math.sqrt(dx*dx+dy*dy))/180f;
	}
	
	/**
	 * @return true if this signal is connected to another one.
	 */
	public boolean isConnected() {
		return false;
	}
	
	public int getX() {
		return posX;
	}
	
	public int getY() {
		return posY;
	}
	
	/**
	 * Steady states 1 and 3 are both reported as 5, so callers can only tell a transition apart
	 * from a steady phase.
	 */
	public int getState() {
		// Non-transition states are reported as 5
		return ( state == 4 || state == 2 )  ?
				state :
				5;
	}
}
