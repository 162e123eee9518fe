// Stand-in for AndEngine (not served here): something the engine updates at every tick.
package org.andengine.engine.handler;

public interface IUpdateHandler {

	void onUpdate(float pSecondsElapsed);

	void reset();
}
