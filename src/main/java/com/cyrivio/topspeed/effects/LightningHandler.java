/*
 * Owns the live bolts: addLightning takes one from the shared pool, plays the lightning sound and
 * shakes the camera; update shifts each by an eighth of the distance and frees expired ones;
 * renderAlpha draws them from last to first.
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

public class LightningHandler {
	private final Pool<LightningBolt> ePool = Pools.get(LightningBolt.class);
	CameraHandler camHandle;
	
	ArrayList<LightningBolt> bolts;
	
	public LightningHandler(CameraHandler cam){
		this.camHandle = cam;
		bolts = new ArrayList<LightningBolt>();
	}
	
	
	public void update(float delta, float dist){
		updateLightnings(delta, dist);
	}
	
	private void updateLightnings(float delta, float dist){
		for(int i = 0; i < bolts.size(); i++){
			// Bolts travel an eighth of the given distance, the same rate ExplosionHandler uses.
			bolts.get(i).update(delta, dist/8);
		}
		removeDead();
	}
	
	private void removeDead(){
		if(bolts.size() > 0){
			int len = bolts.size()-1;
			// Iterating backwards keeps freeBolt's removal from skipping an entry.
			for(int i = len; i >= 0; i--){
				if(bolts.get(i).isDead())freeBolt(i);
			}
		}
	}
	private void freeBolt(int index){
		ePool.free(bolts.get(index));
		bolts.remove(index);
	}
	public void addLightning(Vector3 v,float scale){
		LightningBolt e = ePool.obtain();
		e.set(v, scale);
		bolts.add(e);
		if(Settings.sfxEnabled && !World.mute) Assets.lightningSound.play();
		// The shake uses the same falloff as explosions: 1 at z 0 and 0.5 at z 40 for scale 1,
		// capped at 1.
		camHandle.shake(Math.min(1, (1-Math.abs(v.z)/80)*scale));
	}
	
	
	
	/**
	 * render alpha stuff
	 */
	public void renderAlpha(GL10 gl, SpriteBatch batch){
		if(bolts.size() > 0){
			for(int i = bolts.size()-1; i>=0; i--) bolts.get(i).renderAlpha(gl, batch);
		}
		
	}

}
