/*
 * Owns the live explosions: addExplosion takes one from the shared pool, plays the sound and
 * shakes the camera; update moves each by an eighth of the given distance and frees expired ones;
 * renderAlpha draws them in list order.
 */
package com.cyrivio.topspeed.effects;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.cyrivio.topspeed.Assets;
import com.cyrivio.topspeed.Settings;
import com.cyrivio.topspeed.cam.CameraHandler;
import com.cyrivio.topspeed.simulation.World;

import java.util.ArrayList;

public class ExplosionHandler {
	
	private final Pool<Explosion> ePool = Pools.get(Explosion.class);
	CameraHandler camHandle;
	
	ArrayList<Explosion> explosions;
	
	public ExplosionHandler(CameraHandler cam){
		this.camHandle = cam;
		explosions = new ArrayList<Explosion>();
		
	}
	
	
	public void update(float delta, float dist){
		updateExplosions(delta, dist);
	}
	
	
	
	private void updateExplosions(float delta, float dist){
		for(int i = 0; i < explosions.size(); i++){
			explosions.get(i).update(delta, dist/8);
		}
		removeDead();
	}
	
	private void removeDead(){
		
		if(explosions.size() > 0){
			int len = explosions.size()-1;
			// Iterating backwards lets freeExp remove entries without skipping the next one.
			for(int i = len; i >= 0; i--){
				if(explosions.get(i).isDead())freeExp(i);
			}
		}
	}
	
	
	private void freeExp(int index){
		ePool.free(explosions.get(index));
		explosions.remove(index);
	}
	
	public void addExplosion(Vector3 v,float scale){
		Explosion e = ePool.obtain();
		e.set(v, scale);
		explosions.add(e);
		// Volume scales with size, giving 0.6 at scale 1.
		if(!World.mute && Settings.sfxEnabled) Assets.explosionSound.play(0.6f*scale);
		// The shake fades with distance and is capped at 1: z 40 at scale 1 gives 0.5, and z 0 at
		// scale 3 gives 1.
		camHandle.shake(Math.min(1, (1-Math.abs(v.z)/80)*scale));
	}
	
	
	
	/**
	 * render alpha stuff
	 */
	public void renderAlpha(GL10 gl, SpriteBatch batch){
		for(Explosion e : explosions) e.renderAlpha(gl, batch);
	}

}
