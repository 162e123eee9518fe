/*
 * Particle trail that follows touches. touch(float, float) records the point, the time and the
 * direction of movement, and an initializer reads those fields as each particle spawns, placing it
 * at the last point with a velocity along the movement. When no touch has arrived in the last 500
 * ms, new particles are parked off screen instead, so the trail stops soon after the finger lifts.
 */
package com.fenmezo.live.wallpaperlw;

import android.opengl.GLES20;
import android.view.MotionEvent;

import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.initializer.BlendFunctionParticleInitializer;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.initializer.ScaleParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TouchFlow extends Touch {
	
	
	final long MAXNOTTOUCHTIME = 500;
	final float SPEED = 50;
	final float TIME = 3;
	
	long touchWas = -1;
	
	float x = 0;
	float y = 0;
	
	float[] r = new float[] {1,0, 0, 1 };
    float[] g = new float[] {0, 1, 0, 1 };
    float[] b = new float[] {0, 0, 1, 1 };
    
    int curIndex = 0;
    long lasIndexChange = -1;
	
	float prev_x = 0;
    float prev_y = 0;
    
    float speed_x = 0;
    float speed_y = 0;
	
	
	public TouchFlow(ITextureRegion pTextureRegion, VertexBufferObjectManager pParticleSpriteGroupVertexBufferObjectManager) {
		// Spawns 75 particles per second, with at most 500 live; with 5.5-second lifetimes about
		// 412 are alive at steady state.
		super(new PointParticleEmitter(0, 0),75,75,500,pTextureRegion, pParticleSpriteGroupVertexBufferObjectManager);
		
		this.addParticleInitializer(new BlendFunctionParticleInitializer<UncoloredSprite>(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA));
		this.addParticleInitializer(new VelocityParticleInitializer<UncoloredSprite>(-40, 40,  -SPEED, SPEED));
		
		this.addParticleInitializer(new AccelerationParticleInitializer<UncoloredSprite>(-10,15,-15,20));
		this.addParticleInitializer(new ExpireParticleInitializer<UncoloredSprite>(5.5f));
		this.addParticleInitializer(new ScaleParticleInitializer<UncoloredSprite>(0.2f, 1.2f));
		// Alpha fades from 1 to 0 between 3.5 and 5.5 seconds, ending exactly at the expiry time,
		// so particles vanish gradually rather than abruptly.
		this.addParticleModifier(new AlphaParticleModifier<UncoloredSprite>(3.5f, 5.5f, 1, 0));

		this.addParticleInitializer(new IParticleInitializer() {
			@Override
			public void onInitializeParticle(Particle pParticle) {
				// Park new particles off screen when there was no recent touch
				if(System.currentTimeMillis() - touchWas > MAXNOTTOUCHTIME){
					pParticle.getEntity().setPosition(0, -200);
				}
				else
				{
					// Overrides the velocity from the VelocityParticleInitializer added earlier,
					// so spawned particles move in the finger's last direction at 50 units per
					// second on each axis.
					pParticle.getPhysicsHandler().setVelocity(speed_x, speed_y);
					pParticle.getEntity().setPosition(x ,y);
				}
			}
		});
	}
	
	@Override
	public void touch(float pX, float pY) {
		touchWas = System.currentTimeMillis();
		x = pX;
		y = pY;
	
		// Only direction counts, not distance: moving from x = 100 to 130 sets speed_x to +50, and
		// an unchanged x keeps the previous speed_x.
		if(x>prev_x)
			this.speed_x = SPEED;
		if(x < prev_x)
			this.speed_x = -SPEED;
		if(y > prev_y)
			this.speed_y = SPEED;
		if(y < prev_y)
			this.speed_y = -SPEED;
		
		
		if(x != prev_x)
	     prev_x = x;
	   if(y!= prev_y)
	     prev_y = y;
	}

	@Override
	public void touch(MotionEvent pMotionEvent) {
		
	}

}
