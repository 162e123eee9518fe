// Stand-in for AndEngine (not served here): the scene that stays in screen coordinates.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

public class HUD extends Scene {
}
