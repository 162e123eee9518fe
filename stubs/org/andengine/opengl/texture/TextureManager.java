// Stand-in for AndEngine (not served here): textures are not uploaded, as nothing is drawn.
package org.andengine.opengl.texture;

public class TextureManager {
}
