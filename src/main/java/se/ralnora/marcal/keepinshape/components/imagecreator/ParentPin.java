package se.ralnora.marcal.keepinshape.components.imagecreator;

import java.util.ArrayList;
import java.util.List;

/**
 * The leading end of a tow bar: moving it drags every attached child pin after it.
 */
public final class ParentPin {

	private float posX, posY;
	private List children = new ArrayList();

	public ParentPin() {
	}

	public final void setPosition(float x, float y) {
		posX = x;
		posY = y;
		// Children follow in attach order, and each is pulled toward the parent only, never toward
		// another child.
		for (int i = 0; i < children.size(); i++) {
			((ChildPin) children.get(i)).follow(posX, posY);
		}
	}

	final void attach(ChildPin child) {
		children.add(child);
	}
}
