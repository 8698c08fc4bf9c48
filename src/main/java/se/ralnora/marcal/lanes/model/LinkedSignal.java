package se.ralnora.marcal.lanes.model;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.List;

import se.ralnora.marcal.lanes.a.Node;
import se.ralnora.marcal.lanes.a.Path;
import se.ralnora.marcal.lanes.geom.Bounds;
import se.ralnora.marcal.lanes.geom.Point;
import se.ralnora.marcal.lanes.geom.Polyline;
import se.ralnora.marcal.lanes.graphics.GraphicsAssets;
import se.ralnora.marcal.lanes.graphics.RenderQueue;

/**
 * A traffic signal, controls lane flow at an intersection. Might be connected to other signals.
 */
public final class LinkedSignal implements TrafficSignal {
	
	boolean upArrow, rightArrow, leftArrow;
	
	private float elapsed = 0;
	
	private int posX, posY;
	
	private Node lane;
	
	/**
	 * Collision shape.
	 */
	private Polyline shape;
	
	/**
	 * Next traffic light in the sequence.
	 */
	LinkedSignal linked;
	
	private StateListener incomingListener, outgoingListener;
	
	private int state;
	
	Image glow;
	
	/**
	 * Directional arrows for the traffic signal.
	 */
	Image arrowUp, arrowLeft, arrowRight;
	
	/**
	 * Signal base and connection line.
	 */
	Image base, connection;
	
	private RenderQueue group;
	
	/**
	 * @return the collision shape associated to the object. */
	public final Bounds getShape() {
		// The signal collides only in state 1 and transition 4; in states 2 and 3 it returns null
		// and lets traffic through.
		return state == 1 || state == 4  ? shape : null;
	}
	
	/**
	 * Creates a traffic signal in the specified position and with given style.
	 * @param x X coord
	 * @param y Y coord
	 * @param type the signal type
	 */
	public LinkedSignal(int x, int y, int type) {
		
		posX = x;
		posY = y;
		
		// The collision shape is a single point at the top-left corner of the 24x24 sprite.
		shape = new Point(x-12, y-12);
		
		group = new RenderQueue();
		
		base = new Image( GraphicsAssets.getRegion("light_t_base"+type) );
		base.setPosition(x-12, y-12);
		base.setOrigin(12f, 12f);

		TextureRegion ra = GraphicsAssets.getRegion("light_t_arrowUp"+type);
		
		arrowUp = new Image( ra );
		arrowUp.setPosition(x-12, y-12);
		arrowUp.setOrigin(12f, 12f);

		ra = GraphicsAssets.getRegion("light_t_arrowLeft"+type);
		
		arrowLeft = new Image( ra );
		arrowLeft.setPosition(x-12, y-12);
		arrowLeft.setOrigin(12f, 12f);

		ra = GraphicsAssets.getRegion("light_t_arrowRight"+type);
		
		arrowRight = new Image( ra );
		arrowRight.setPosition(x-12, y-12);
		arrowRight.setOrigin(12f, 12f);
		
		connection = new Image( GraphicsAssets.getRegion("light_t_connection"+type) );
		connection.setWidth(60f);
		connection.setPosition(x-12, y-12);
		connection.setOrigin(12f, 12f);
		
		glow = new Image( GraphicsAssets.getRegion("light_t_glow") );
		glow.setSize(70, 70);
		glow.setPosition(x-glow.getWidth()/2, y-glow.getHeight()/2);
		
		group.add( new LinkedSignalRenderer(this) );
		group.add( new ConnectionRenderer(this) );
		
		// Initial state
		setState(1, 2);
	}
	
	/**
	 * Establishes a link to another signal, connected to the tail of this one.
	 * @param signal
	 */
	public final void linkTo(LinkedSignal signal) {
		
		// Free the link
		if ( linked != null )
			linked.incomingListener = null;
			
		// Links are one-way: this signal pushes state down to linked, and linked reports back
		// through its incomingListener.
		linked = signal;
		
		// Listen for state updates
		outgoingListener = new PeerStateListener(this);
		
		linked.incomingListener = outgoingListener;
	}
	
	/**
	 * Sets the node its paired to.
	 * @param node the paired node
	 */
	public final void setLane(Node node) {
		lane = node;
	}
	
	/**
	 * @return the lane or null if missing.
	 */
	public final Path getJunction() {
		return lane == null ? null : lane.getPath();
	}
	
	public final void setRotation(float units) {
		// Sprites turn by the negative of units.
		base.setRotation(-units);
		
		arrowUp.setRotation(-units);
		arrowLeft.setRotation(-units);
		arrowRight.setRotation(-units);

		connection.setRotation(-units);
	}
	
	public final void setArrows(boolean up, boolean left, boolean right) {
		upArrow = up;
		leftArrow = left;
		rightArrow = right;
	}
	
	/**
	 * Sets the state; a mask of 1 skips the linked signal, a mask of 3 skips the incoming listener.
	 */
	final void setState(int value, int updateMask) {
		
		state = value;
		
		Color color = null;
		
		switch ( state )
		{
			case 1:
				color = Color.RED;
				break;
				
			// Transitions
			case 2:
			case 4:
				// Entering a transition resets the timer that update uses.
				elapsed = 0;
				color = Color.YELLOW;
				break;
				
			case 3:
				color = Color.GREEN;
				break;
		}
		
		// Propagate down the chain
		if ( updateMask != 1 && linked != null )
			linked.setState(value, 3);
		
		// Evaluate upstream path
		if ( updateMask != 3 && incomingListener != null )
			incomingListener.onStateChanged(value);
		
		base.setColor(color);
		glow.setColor(color);
		
		if ( connection != null ) connection.setColor(color);
		
		arrowLeft.setColor(color);
		arrowRight.setColor(color);
		arrowUp.setColor(color);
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
			
			if ( elapsed >= 0.17f ) {
				
				// Update state
				if ( state == 4 )
					setState(3, 2);
				else
					setState(1, 2);
				
			}
			
		}
	}

	/**
	 * Changes the state to the other phase in a sequential way.
	 */
	public void switchPhase() {
		// Update state
		if ( state == 3 )
			setState(2, 2);
		else
			setState(4, 2);
	}

	/**
	 * @param x 
	 * @param y 
	 * @return the intensity of the active glow visible at the specified coordinates.
	 */
	public float getGlowAt(int x, int y) {
		int dx = x-posX;
		int dy = y-posY;
		// Same falloff as the two-way signal but with a 120-unit radius; a distance of 60 gives
		// 0.5.
		return (120f-(float)Math.sqrt(dx*dx+dy*dy))/120f;
	}
	
	/**
	 * @return true if this signal is connected to another one.
	 */
	public boolean isConnected() {
		return linked != null;
	}
	
	public int getX() {
		return posX;
	}
	
	public int getY() {
		return posY;
	}
	
	public int getState() {
		return state;
	}
}
