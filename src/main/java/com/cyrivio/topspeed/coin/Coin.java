package com.cyrivio.topspeed.coin;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Pool;

/**
 * A coin on the road. A coin with upward speed or above REST_Y falls under gravity until it rests
 * on the road; every coin moves toward +z by the distance the user travelled.
 */
public class Coin implements Pool.Poolable {
	public static final float REST_Y = 0.5f, GRAVITY = 12f, ROAD = 4.5f;
	
	Vector3 pos = new Vector3();
	Vector3 vel = new Vector3();
	
	public void update(float delta, float dist) {
		if(pos.y > REST_Y || vel.y > 0) {
			vel.y -= GRAVITY*delta;
			pos.add(vel.x*delta, vel.y*delta, vel.z*delta);
			// Lands on the road and stays there; a coin thrown past the rail stops at the rail.
			if(pos.y <= REST_Y) {
				pos.y = REST_Y;
				vel.set(0, 0, 0);
			}
			pos.x = MathUtils.clamp(pos.x, -ROAD, ROAD);
		}
		pos.z += dist;
	}
	
	@Override
	public void reset() {
		vel.set(0, 0, 0);
	}
}
