// Stand-in for AndEngine (not served here): a part of a texture atlas.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public interface ITextureRegion {

	float getWidth();

	float getHeight();

	BitmapTextureAtlas getTexture();
}
