// Stand-in for AndEngine (not served here): a touch handed to a touch area.
package org.andengine.input.touch;

import android.view.MotionEvent;

public class TouchEvent {

	private final int mAction;

	public TouchEvent(final int pAction) {
		this.mAction = pAction;
	}

	public boolean isActionDown() {
		return this.mAction == MotionEvent.ACTION_DOWN;
	}
}
