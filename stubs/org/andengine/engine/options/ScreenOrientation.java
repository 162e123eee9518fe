// Stand-in for AndEngine (not served here): the orientations that the project asks for.
package org.andengine.engine.options;

public enum ScreenOrientation {
	PORTRAIT_FIXED
}
