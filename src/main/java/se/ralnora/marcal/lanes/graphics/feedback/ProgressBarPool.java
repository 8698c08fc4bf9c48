/*
 * A pool that builds PooledProgressBar instances on demand; obtainBar casts the untyped obtain
 * result to that type.
 */
package se.ralnora.marcal.lanes.graphics.feedback;

import com.badlogic.gdx.utils.Pool;

public final class ProgressBarPool extends Pool {
	
	@Override
	protected Object newObject() {
		return new PooledProgressBar();
	}
	
	public PooledProgressBar obtainBar() {
		return (PooledProgressBar) super.obtain();
	}

}
