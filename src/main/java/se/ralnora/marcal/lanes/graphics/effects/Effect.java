package se.ralnora.marcal.lanes.graphics.effects;

import se.ralnora.marcal.lanes.graphics.Renderable;
import se.ralnora.marcal.lanes.model.Updatable;

/**
 * An Effect is a simple graphical effect that gets rendered to a screen during
 * the game. An Effect may change over time.
 * 
 */
public interface Effect extends Renderable, Updatable {

}
