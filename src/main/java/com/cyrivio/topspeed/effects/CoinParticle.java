/*
 * Holds one coin's motion and fade: update applies gravity, moves it, spins it 360 degrees per
 * second and fades alpha linearly to exactly 0 over LIFE seconds, for example 0.5 after one
 * second.
 */
package com.cyrivio.topspeed.effects;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Pool;

public class CoinParticle implements Pool.Poolable{
	float rot, lifetime;
	float alpha = 1;
	Vector3 pos, vel;
	
	final static float LIFE = 2.0f;
	
	public CoinParticle(){
		pos = new Vector3();
		vel = new Vector3();
	}
	
	public void update(float delta, float gravity){
		rot = (rot + 360*delta)%360;
		vel.add(0, gravity*delta, 0);
		pos.add(vel.x*delta,vel.y*delta,vel.z*delta);
		lifetime += delta;
		alpha = Math.max(0, 1-(lifetime/LIFE));
	}

	@Override
	public void reset() {
		alpha = 1;
		lifetime = 0;
	}
}
