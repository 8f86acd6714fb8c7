package com.cyrivio.topspeed.effects;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;

import java.util.ArrayList;

public class SmokePuffHandler {
	/** array of explosions **/
	ArrayList<SmokePuff> SmokePuffs;
	
	/**
	 * Shared per-class pool from Pools.get.
	 */
	private final Pool<SmokePuff> sPool= Pools.get(SmokePuff.class);
	
	/**
	 * new smoke puff handler
	 */
	public SmokePuffHandler(){
		SmokePuffs = new ArrayList<SmokePuff>();
	}
	/**
	 * update smoke puffs
	 * @param delta
	 * @param zVel
	 */
	public void update(float delta, float zVel){
		
		updateSmokePuffs(delta, zVel);
		
	}

	private void updateSmokePuffs(float delta, float zVel) {
		for(int I = 0; I < SmokePuffs.size(); I++){
			SmokePuff smoke = SmokePuffs.get(I);
			// Puffs drift along z at one eighth of zVel; e.g. zVel 8 moves them 1 unit.
			smoke.update(delta, zVel/8);
		}
		removeDead();
	}

	/**
	 * 	remove explosions that are done playing 
	 */
	private void removeDead() {
		if(SmokePuffs.size() > 0){
			//loop through explosions
			int len = SmokePuffs.size() - 1;
			// Backward loop keeps indices valid while dead puffs are removed.
			for(int I = len; I >= 0; I--){
				//if explosion is done
				if(SmokePuffs.get(I).isDead())freePuff(I);
			}
		}
	}
	
	private void freePuff(int index){
		sPool.free(SmokePuffs.get(index));
		SmokePuffs.remove(index);
	}
	/**
	 * add smoke at the position of  the bike.
	 * @param v the spawn pos
	 */
	public void addSmokePuff(Vector3 v){
		SmokePuff e = sPool.obtain();
		// Timer is already 0, from construction or from reset() on free.
		e.pos.set(v);
		SmokePuffs.add(e);
	}

	/**
	 * fade in render step of the SmokePuffs
	 * @param gl
	 * @param batch
	 */
	public void renderAlpha(GL10 gl, SpriteBatch batch, Vector3 angle){
		for(SmokePuff e: SmokePuffs){
			e.renderAlpha(gl, batch, angle);
		}
	}
}
