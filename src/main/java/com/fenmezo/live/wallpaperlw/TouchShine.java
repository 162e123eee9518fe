package com.fenmezo.live.wallpaperlw;

import org.andengine.entity.particle.initializer.ScaleParticleInitializer;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The wallpaper's touch effect: TouchFlow's trail, with each particle coloured by
 * RandomColorInitializer for the chosen colour and sized to the screen.
 */
public class TouchShine extends TouchFlow {

	/**
	 * A screenWidth of 0 gives every particle a scale of 0.
	 */
	public TouchShine(int screenWidth, ITextureRegion pTextureRegion, VertexBufferObjectManager pParticleSpriteGroupVertexBufferObjectManager, int colorIndex) {
		super(pTextureRegion, pParticleSpriteGroupVertexBufferObjectManager);

		// TouchFlow's scale range is for a 480 wide screen; this one replaces it.
		float koef_size = screenWidth / 480f;
		// A 720 wide screen gives koef_size 1.5 and scales from 0.3 to 1.8; a 320 wide screen
		// gives about 0.13 to 0.8.
		this.addParticleInitializer(new ScaleParticleInitializer<UncoloredSprite>(0.2f * koef_size, 1.2f * koef_size));
		this.addParticleInitializer(new RandomColorInitializer(colorIndex));
	}
}
