/*
 * Particle initializer that tints each new particle. For most indexes, colorIndex pins one RGB
 * channel at 0 or 1 and randomizes the other two; 6 gives white, and any value outside 0 to 6
 * gives a fully random color.
 */
package com.fenmezo.live.wallpaperlw;

import java.util.Random;

import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.initializer.IParticleInitializer;

public class RandomColorInitializer implements IParticleInitializer {

	private Random random = new Random();
	int colorIndex;
	

	public RandomColorInitializer(int colorIndex) {
		this.colorIndex = colorIndex;
	}
	
	@Override
	public void onInitializeParticle(Particle particle) {
		
		
		// Indexes 0 and 1 pin red at 0 and 1, 2 and 3 pin green at 1 and 0, and 4 and 5 pin blue
		// at 1 and 0. For example, index 4 yields r and g at random with b = 1.
		if(this.colorIndex == 0)
			particle.getEntity().setColor(0,this.random.nextFloat(),this.random.nextFloat());
		else if(this.colorIndex == 1)
			particle.getEntity().setColor(1,this.random.nextFloat(),this.random.nextFloat());
		else if(this.colorIndex == 2)
			particle.getEntity().setColor(this.random.nextFloat(), 1 ,this.random.nextFloat());
		else if(this.colorIndex == 3)
			particle.getEntity().setColor(this.random.nextFloat(), 0 ,this.random.nextFloat());
		else if(this.colorIndex == 4)
			particle.getEntity().setColor(this.random.nextFloat(), this.random.nextFloat(),1);
		else if(this.colorIndex == 5)
			particle.getEntity().setColor(this.random.nextFloat(), this.random.nextFloat(),0);
		else if(this.colorIndex == 6)
			particle.getEntity().setColor(1, 1, 1);
		else	
			particle.getEntity().setColor(this.random.nextFloat(), this.random.nextFloat(), this.random.nextFloat());
	}
}
