/*
 * Builds a drivable car out of stacked scene2d images, looking up each texture region by a base
 * name plus a suffix such as "_base", "_side" or "_brake". The Headlights, CarShadow and
 * CarOverlay renderables draw these images, and the constructor adds them to path along with the
 * car's collision shapes and skid marks. The visualLight flag picks one of two looks: a random
 * palette colour with the "realheadlight" texture and no side or back light image, or a tint that
 * update fades from green to red as distance approaches length. Once deactivate runs, the crashed
 * flag makes CarOverlay draw the damage image and the skid marks start recording.
 */
package se.ralnora.marcal.lanes.model.vehicle;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import se.ralnora.marcal.lanes.geom.ShapeGroup;
import se.ralnora.marcal.lanes.graphics.GraphicsAssets;
import se.ralnora.marcal.lanes.model.vehicle.node.CountNode.Bonus;
import se.ralnora.marcal.lanes.a.Node;

/**
 * Basic car class.
 */
public class Car extends Vehicle {
	/**
	 * Repeated entries weight the random pick in the constructor. With 17 entries, Math.random() *
	 * 17 truncates to an index from 0 to 16, so the first colour has 5 chances in 17 and the last
	 * only 1.
	 */
	private static final Color[] PALETTE = {
			new Color(1.0f, 1.0f, 1.0f, 1.0f), new Color(1.0f, 1.0f, 1.0f, 1.0f), new Color(1.0f, 1.0f, 1.0f, 1.0f), new Color(1.0f, 1.0f, 1.0f, 1.0f), new Color(1.0f, 1.0f, 1.0f, 1.0f),
			new Color(0.81f, 0.86f, 0.91f, 1.0f), new Color(0.81f, 0.86f, 0.91f, 1.0f), new Color(0.81f, 0.86f, 0.91f, 1.0f),
			new Color(0.05f, 0.11f, 0.2f, 1.0f), new Color(0.05f, 0.11f, 0.2f, 1.0f), new Color(0.05f, 0.11f, 0.2f, 1.0f),
			new Color(0.96f, 0.06f, 0.1f, 1.0f), new Color(0.96f, 0.06f, 0.1f, 1.0f), new Color(0.96f, 0.06f, 0.1f, 1.0f), 
			new Color(0.22f, 0.33f, 0.59f, 1.0f), new Color(0.22f, 0.33f, 0.59f, 1.0f),
			new Color(0.16f, 0.47f, 0.48f, 1.0f)
	};
	
	/**
	 * Each car owns its own instance because update overwrites its red and green channels in place
	 * before passing it to setTint.
	 */
	protected Color baseTint = new Color(0.0f, 1.0f, 0.0f, 1.0f);
	
	/**
	 * CarOverlay reads this to decide whether to draw the damage image; only deactivate sets it.
	 */
	boolean crashed = false;

	/**
	 * These images are package-visible because CarOverlay, CarShadow and Headlights draw them
	 * directly; side and backLight stay null for visualLight cars.
	 */
	Image body;
	Image side;
	Image damage;
	Image frontLight;
	private VehicleShape bodyShape;
	private SkidMarks skidMarks;
	Image backLight;

	protected Car() {
		
	}
	
	protected Car(Node node, float speed, String imgBase, int offHeadOffW, int offHeadOffH,
			int offHeadW, int offHeadH, int w, int h, int offHealHeight,
			Bonus countBonus) {
		this(node, speed, imgBase, offHeadOffW, offHeadOffH, offHeadW, offHeadH, w, h, offHealHeight, countBonus, false);
		
	}

	/**
	 * w and h centre each image on the actor's origin; the offHead values place the damage image
	 * and collision box; offHealHeight shifts the lights and indicators down.
	 */
	protected Car(Node node, float speed, String imgBase, int offHeadOffW, int offHeadOffH,
			         int offHeadW, int offHeadH, int w, int h, int offHealHeight,
			         Bonus countBonus, boolean visualLight) {

		super(node, speed, countBonus);

		applyNode(node);

		TextureRegion base = GraphicsAssets.getRegion(imgBase + "_base");
		TextureRegion baseSide = GraphicsAssets.getRegion(imgBase + "_side");
		TextureRegion carlight = GraphicsAssets.getRegion(
			visualLight ? "realheadlight" : "car_light");
		TextureRegion baseBreak = GraphicsAssets.getRegion(imgBase + "_brake");
		TextureRegion baseLeft = GraphicsAssets.getRegion(imgBase + "_indicL");
		TextureRegion baseRight = GraphicsAssets.getRegion(imgBase + "_indicR");
		TextureRegion baseDmg = GraphicsAssets.getRegion("car_damage");


		// Position (-w, -h) with origin (w, h) puts the image's rotation point on the parent
		// group's (0, 0); the extra -3 lowers the body slightly.
		body = new Image(base);
		body.setPosition(-w, -h - 3);
		body.setOrigin(w, h);
		
		actor.addActor(body);

		if (!visualLight) {
			side = new Image(baseSide);
			side.setPosition(-w, -h);
			side.setOrigin(w, h);

			
			actor.addActor(side);
		}
		
		damage = new Image(baseDmg);
		damage.setSize(offHeadW, offHeadH);
		damage.setPosition(-w + offHeadOffW, -h + offHeadOffH - 3);
		damage.setOrigin(w - offHeadOffW, h - offHeadOffH);
		actor.addActor(damage);

		if (visualLight){
			// With driving false the green-to-red fade in update never runs, so the palette colour
			// stays.
			driving = false;
			Color rand = PALETTE[(int) (Math.random() * PALETTE.length)];
			body.setColor(rand);

		}else {
			body.setColor(baseTint);
			// side is non-null here because it was created under the same non-visualLight
			// condition above.
			side.setColor(baseTint);
		}
		
		if(visualLight){
			frontLight = new Image(carlight);
			int xPos = offHeadW - w - 1;
			int yPos = (int) -(frontLight.getHeight() / 2);
			// Image position (xPos, yPos - offHealHeight) plus origin (-xPos, -yPos) lands the
			// rotation point at the parent's (0, -offHealHeight).
			frontLight.setOrigin(-xPos, -yPos);
			frontLight.setPosition(xPos, yPos-offHealHeight);
			actor.addActor(frontLight);
		} else {
			frontLight = new Image(carlight);
			int xPos = offHeadW - w - 10;
			int yPos = -19 - h;
			frontLight.setOrigin(-xPos, -yPos);
			frontLight.setPosition(xPos, yPos - offHealHeight);
			actor.addActor(frontLight);

			// Backlights
			backLight = new Image(carlight);
			// The back light reuses xPos from the front light and differs only in its vertical
			// offset.
			yPos = -6 - h;
			backLight.setOrigin(-xPos, -yPos);
			backLight.setPosition(xPos, yPos - offHealHeight);
			actor.addActor(backLight);
		}

		Image breakLight = new Image(baseBreak);
		breakLight.setPosition(-w, -h - offHealHeight);
		breakLight.setOrigin(w,h);
		actor.addActor(breakLight);

		Image leftIndicator = new Image(baseLeft);
		leftIndicator.setPosition(-w, -h - offHealHeight);
		leftIndicator.setOrigin(w, h);
		
		actor.addActor(leftIndicator);

		Image rightIndicator = new Image(baseRight);
		rightIndicator.setPosition(-w, -offHealHeight);
		rightIndicator.setOrigin(w, 0);
		
			
			actor.addActor(rightIndicator);
		

		// The renderables draw images also added to actor: shadow and side on layer 2, front and
		// back lights on layer 3, and body, brake, indicators and damage on layer 4.
		path.add(new Headlights(this));
		path.add(new CarOverlay(this, breakLight, leftIndicator, rightIndicator));

		Image shadow = new Image(base);
		
		// The shadow reuses the body texture tinted black. The random-colour look uses a darker,
		// closer shadow (alpha 0.8, shifted 4 units) than the tinted look (alpha 0.33, shifted 11
		// units).
		if(visualLight){
			shadow.setColor(0,0,0,0.8f);
			shadow.setPosition(-w + 4, -h + 4);
		} else {
			shadow.setColor(0,0,0,0.33f);
			shadow.setPosition(-w + 11, -h + 11);
		}
		
		shadow.setOrigin(w,h);
		actor.addActor(shadow);
		
			path.add(new CarShadow(this, shadow));
		

		
		
		// Record collision shape.
		bodyShape = new VehicleShape((int)getX(), (int)getY(), offHeadW, offHeadH);
		ShapeGroup shapeGroup = new ShapeGroup(bodyShape);
		// The collision box gets the same offset as the damage image, minus its -3, so both cover
		// the same area.
		shapeGroup.setOffset(-w + offHeadOffW, -h + offHeadOffH);
		shapeGroup.setPose(getAngle(), getX(), getY());
		path.add(shapeGroup);
		bounds = shapeGroup;
		// extraBounds is a separate shape with length offHeadW - w + offHeadOffW; it is posed with
		// the car and added to path in its own ShapeGroup.
		extraBounds = new PathShape((int)getX(), (int)getY(), offHeadW - w + offHeadOffW);
		extraBounds.setPose(getAngle(), getX(), getY());
		path.add(new ShapeGroup(extraBounds));
	
		// Add skidmarks
		this.skidMarks = new SkidMarks(bodyShape.getCorners());
			
		// SkidMarks reads one corner per trail, so getCorners must return at least four bounds.
		path.add(skidMarks);
	}

	@Override
	public void enterNode(Node node) {
		super.enterNode(node);

		// applyNode runs again on every node change, as it does in the constructor.
		applyNode(node);
	}

	@Override
	public final void deactivate() {
		super.deactivate();

		// Setting crashed before starting the skid marks lets CarOverlay draw the damage image
		// from the next render on.
		crashed = true;

		skidMarks.start();
	}
	
	@Override
	public void update(float delta) {
		super.update(delta);
		
			if(driving){
				// For example, distance 25 and length 100 give red 0.25 and green 0.75. Once
				// distance reaches length, the last tint is kept.
				if(distance < length){
					baseTint.r = distance / length;
					baseTint.g = (length - distance) / length;
					baseTint.b = 0.0f;
					setTint(baseTint);
				}
			}
		
		// This runs every frame, but the trails only record after deactivate has started them.
		skidMarks.update(delta);
	}

	protected final void setTint(Color tint) {
		body.setColor(tint);
		// side is null for visualLight cars.
		if(side!=null){
			side.setColor(tint);
		}
	}
}
