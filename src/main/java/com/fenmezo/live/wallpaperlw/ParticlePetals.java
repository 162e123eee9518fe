/*
 * Falling-petal particle system: petals spawn in a band centred just above the top edge, drift
 * down with random spin, and are sized relative to the smaller screen side. touch gives every live
 * petal a scatter speed pointing away from the touch point. A per-particle modifier adds that
 * speed to the position on each update and decays it to zero, so petals jump away and then settle
 * back into their fall.
 */
package com.fenmezo.live.wallpaperlw;

import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.initializer.ScaleParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;
import org.andengine.entity.particle.modifier.RotationParticleModifier;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ParticlePetals extends BatchedSpriteParticleSystem{
	
    final float INC = 0.02f;
    final float MAX_ALPHA = 0.6f;
    
    private final float MAX_SCATTER_SPEED = 3;
    private final float MIN_SCATTER_SPEED = -3;
    
    private final float POWER_KOEF = 0.1f;
    private final float SCATER_SPEED_ATENUATION = 0.04f;
    
    float screenWidth;
    float screenHeight;

	public ParticlePetals(float screenW, float screenH, float width, float height, ITextureRegion textureRegion, VertexBufferObjectManager vertexBufferObjectManager, int mul ) {
		// The emitter rectangle is centred at x = width/2, y = -50 and spans the given width and
		// height. Spawn rate runs from 5*mul to 10*mul per second, capped at 200 live particles.
		super(new RectangleParticleEmitter(width/2, -50, width, height), 5*mul, 10*mul, 200,  textureRegion, vertexBufferObjectManager);
		
		this.screenWidth = screenW;
		this.screenHeight = screenH;
		
		float min_scr = screenWidth;
		if(screenHeight < min_scr)
			min_scr = screenHeight;
		
		// Scale is relative to a 1000-unit screen side: for a 720 by 1280 screen the factor is
		// 0.72, so petals scale from 0.072 to 1.44.
		float koef_size = min_scr/1000;
		
		addParticleInitializer(new ExpireParticleInitializer<UncoloredSprite>(10, 60));
		addParticleInitializer(new VelocityParticleInitializer<UncoloredSprite>(-5, 5,10,12));
		addParticleInitializer(new AccelerationParticleInitializer<UncoloredSprite>(-5,5,15,20));
		addParticleInitializer(new ScaleParticleInitializer<UncoloredSprite>(0.1f*koef_size, 2f*koef_size));
		// Over the first 60 seconds of life each petal turns from 0 to 7200 degrees, which is 20
		// full turns.
		addParticleModifier(new RotationParticleModifier<UncoloredSprite>(0, 60, 0, 360*20));
		
		addParticleModifier(new IParticleModifier() {
			
			@Override
			public void onUpdateParticle(Particle paramParticle) {
				UncoloredSprite sprite = ((UncoloredSprite)paramParticle.getEntity());
				
				float x = sprite.getX();
				float y = sprite.getY();
				
				// Each axis moves by its scatter speed, which then decays by 0.04 toward zero. A
				// speed of 3 takes about 75 updates to stop and adds roughly 114 units of drift in
				// total. The snap to 0 inside ±0.04 stops a leftover smaller than one step from
				// flipping sign on every update.
				if (paramParticle.scater_speed_x != 0)
				{
					x += paramParticle.scater_speed_x;
					
					if(paramParticle.scater_speed_x > 0)
						paramParticle.scater_speed_x -= SCATER_SPEED_ATENUATION;
					if(paramParticle.scater_speed_x < 0)
						paramParticle.scater_speed_x += SCATER_SPEED_ATENUATION;
					
					if(paramParticle.scater_speed_x < SCATER_SPEED_ATENUATION && paramParticle.scater_speed_x > -SCATER_SPEED_ATENUATION)
						paramParticle.scater_speed_x = 0;
				}
				
				if (paramParticle.scater_speed_y != 0)
				{
					y += paramParticle.scater_speed_y;
					
					if(paramParticle.scater_speed_y > 0)
						paramParticle.scater_speed_y -= SCATER_SPEED_ATENUATION;
					if(paramParticle.scater_speed_y < 0)
						paramParticle.scater_speed_y += SCATER_SPEED_ATENUATION;
					
					if(paramParticle.scater_speed_y < SCATER_SPEED_ATENUATION && paramParticle.scater_speed_y > -SCATER_SPEED_ATENUATION)
						paramParticle.scater_speed_y = 0;
				}
				
				
				sprite.setPosition(x, y);
				
				sprite.getHeight();
			}
			
			@Override
			public void onInitializeParticle(Particle paramParticle) {
				paramParticle.valueb1 = true;
				paramParticle.valuef1 = 0;
				}
		});
	}
	

	/**
	 * For each live particle, the offset from the touch is divided by the screen size, so d ranges
	 * from 0 to about 1.41 across the screen. The speed is 10/d, pointing away from the touch on
	 * each axis. On screen, 10/d is always above 7, so both components end up clamped to ±3; a d
	 * of 0 gives infinite speed, clamped to +3 on both axes. Particles that are already scattering
	 * get their speed replaced, not added to.
	 */
	public void touch(float x, float y){
		  final Particle<UncoloredSprite>[] particles = this.mParticles;
		  for(int i = this.mParticlesAlive - 1; i >= 0; i--){
		   float dx = particles[i].getEntity().getX() - x;
		   dx = dx/screenWidth;
		   float dy = particles[i].getEntity().getY() - y;
		   dy = dy/screenHeight;
		   float d = (float) Math.sqrt(dx * dx + dy * dy);
		   float speed = 1/(d*POWER_KOEF);
		   if(dx <0)
		    particles[i].scater_speed_x= -1*speed;
		   else
		     particles[i].scater_speed_x = speed;
		   if(dy <0){
		    particles[i].scater_speed_y = -1*speed;
		   }
		   else
		    particles[i].scater_speed_y = speed;
		   
		   if (particles[i].scater_speed_x > MAX_SCATTER_SPEED)
			   particles[i].scater_speed_x = MAX_SCATTER_SPEED;
		   if (particles[i].scater_speed_y> MAX_SCATTER_SPEED)
			   particles[i].scater_speed_y = MAX_SCATTER_SPEED;
		   
		   if (particles[i].scater_speed_x< MIN_SCATTER_SPEED)
			   particles[i].scater_speed_x = MIN_SCATTER_SPEED;
		   if (particles[i].scater_speed_y < MIN_SCATTER_SPEED)
			   particles[i].scater_speed_y = MIN_SCATTER_SPEED;
		  }
	}
}
