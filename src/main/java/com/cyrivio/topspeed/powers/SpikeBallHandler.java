/*
 * Keeps pooled spike balls in two lists, circling ones orbiting the vehicle and shot ones moving
 * on their own. Each update advances a shared angle, places every circling ball around the
 * vehicle, then moves shot balls by the distance travelled, and dead balls in either list go back
 * to the pool. shoot moves the last circling ball into the shot list, and removeAll frees both
 * lists.
 */
package com.cyrivio.topspeed.powers;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ImmediateModeRenderer10;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.cyrivio.topspeed.Assets;
import com.cyrivio.topspeed.vehicle.SpikeBall;
import com.cyrivio.topspeed.vehicle.Vehicle;

import java.util.ArrayList;

public class SpikeBallHandler {
	public ArrayList<SpikeBall> circling;
	public ArrayList<SpikeBall> shot;
	
	Pool<SpikeBall> sPool;
	Vehicle user;
	/**
	 * Checked against circling.size() only, so no more than three balls orbit at once; shot balls
	 * do not count toward it.
	 */
	final float MAX_BALLS = 3f;
	float rot;
	float rotSpeed;
	float radius;
	Vector3 tmp;
	
	public SpikeBallHandler(Vehicle v) {
		sPool = Pools.get(SpikeBall.class);
		rotSpeed = 360;
		radius = 1f;
		tmp = new Vector3();
		user = v;
		
		circling = new ArrayList<SpikeBall>();
		shot = new ArrayList<SpikeBall>();
	}
	
	public void update(float delta, float distTravelled) {
		updateRot(delta);
		
		updateCircling(delta);
		updateShot(delta, distTravelled);
	}
	
	private void updateCircling(float delta) {
		//update ones circling
		if(circling.size() > 0) {
			int len = circling.size()-1;
			
			// Walks backwards so freeCircling can remove index i without shifting balls not yet
			// visited this frame.
			for(int i=len; i>=0; i--) {
				SpikeBall sb = circling.get(i);
				
				if(sb.isDead()) {
					
					freeCircling(i);
					
				} else {
					// Ball i sits one radius from the vehicle at rot + i*120 degrees about the y
					// axis: with rot 30, balls 0, 1 and 2 sit at 30, 150 and 270 degrees, spaced
					// evenly.
					tmp.set(radius, 0, 0).rotate(rot+i*120, 0, 1, 0);
					
					sb.setPos(user.getPos()).add(tmp);
					
					sb.update(delta, 0, user.getPos());
				}
				
			}
		}
	}
	
	private void updateShot(float delta, float distTravelled) {
		//update ones shot
		if(shot.size() > 0) {
			int len = shot.size()-1;
			for(int i=len; i>=0; i--) {
				SpikeBall sb = shot.get(i);
				
				if(sb.isDead()) {
					
					freeShot(i);
					
				} else {
				
					sb.update(delta, distTravelled, user.getPos());
					System.out.println("Z:"+sb.vel.z+" PZ:"+sb.pos.z+" S:"+sb.subState);
				}
			}
		}
	}
	
	private void updateRot(float delta) {
		// At 360 degrees per second the balls make one orbit a second; the modulo keeps rot below
		// 360 for positive delta.
		rot += rotSpeed*delta;
		
		rot %= 360;
	}
	
	public void freeCircling(int i) {
		sPool.free(circling.get(i));
		circling.remove(i);
	}
	
	public void freeShot(int i) {
		sPool.free(shot.get(i));
		shot.remove(i);
	}
	
	public void render(GL10 gl) {
		for(SpikeBall sb : circling) {
			sb.render(gl);
		}
		
		for(SpikeBall sb : shot) {
			sb.render(gl);
		}
	}
	
	public void shoot(Vector3 shootVel, float desiredXPos) {
		if(circling.size() > 0) {
			SpikeBall sb = circling.remove(circling.size()-1);
			sb.shoot(shootVel, desiredXPos);
			sb.subState = SpikeBall.SHOT;
			shot.add(sb);
			
			Assets.shootSound.play(0.6f);
		}
	}
	
	public void addSpikeBalls(int numToAdd) {
		for(int i=0; i<numToAdd; i++) {
			if(circling.size() < MAX_BALLS) {
				SpikeBall sb = sPool.obtain();
				sb.reset();
				circling.add(sb);
			}
		}
	}

	public void renderAlpha(GL10 gl, SpriteBatch batch) {
		for(SpikeBall sb : circling) {
			sb.renderShadow(gl, batch);
		}
		
		for(SpikeBall sb : shot) {
			sb.renderShadow(gl, batch);
		}
	}

	public void renderBounds(ImmediateModeRenderer10 renderer) {
		for(SpikeBall sb : circling) {
			sb.renderBounds(renderer);
		}
		
		for(SpikeBall sb : shot) {
			sb.renderBounds(renderer);
		}
	}

	public void removeAll() {
		if(circling.size() > 0) {
			int len = circling.size()-1;
			for(int i=len; i>=0; i--) {
				freeCircling(i);
			}
		}
		
		if(shot.size() > 0) {
			int len = shot.size()-1;
			for(int i=len; i>=0; i--) {
				freeShot(i);
			}
		}
	}
}
