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

public class SparkHandler {
	/** array of explosions **/
	ArrayList<Spark> spark;
	
	/**
	 * Shared per-class pool from Pools.get.
	 */
	private final Pool<Spark> ePool= Pools.get(Spark.class);
	/** on crash camera shaker **/
	CameraHandler camHandle;
	/**
	 * new explosion handler
	 * needs camera handle to shake cam etc..
	 * @param cam
	 */
	public SparkHandler(CameraHandler cam){
		this.camHandle = cam;
		spark = new ArrayList<Spark>();
	}
	/**
	 * update sparks
	 * @param delta
	 * @param zVel
	 */
	public void update(float delta, float zVel){
		
		updateSpark(delta, zVel);
		
	}

	private void updateSpark(float delta, float zVel) {  
		for(int I = 0; I < spark.size(); I++){
			Spark s = spark.get(I);
			// Sparks drift along z at one eighth of zVel, like smoke puffs.
			s.update(delta, zVel/8);
		}
		removeDead();
	}

	/**
	 * 	remove explosions that are done playing 
	 */
	private void removeDead() {
		if(spark.size() > 0){
			//loop through explosions
			int len = spark.size() - 1;
			// Backward loop keeps indices valid while dead sparks are removed.
			for(int I = len; I >= 0; I--){
				//if explosion is done
				if(spark.get(I).isDead())freeSpark(I);
			}
		}
	}
	
	private void freeSpark(int index){
		ePool.free(spark.get(index));
		spark.remove(index);
	}
	/**
	 * add explosion at position
	 * plays SFX explo boom
	 * camera shake
	 * @param v position
	 * @param scale of explosion, based off how hard bike hits landing
	 */
	public void addSpark(Vector3 v, float scale){
		Spark e = ePool.obtain();
		e.set(v, scale);
		spark.add(e);
		//play SFX
		if(Settings.sfxEnabled && !World.mute)Assets.landSound.play();
		// Every added spark also calls shake(.2).
		camHandle.shake(.2f);
	}
	
	/**
	 * add explosion at position
	 * plays SFX explo boom
	 * camera shake
	 * @param v position
	 * @param rotY angle
	 * @param scale of explosion, based off how hard bike hits landing
	 */
	public void addSpark(Vector3 v, float scale, float rotY){
		Spark e = ePool.obtain();
		// The angle given as rotY becomes Spark's rotX, a turn about the x axis.
		e.set(v, scale, rotY);
		spark.add(e);
		//play SFX
		if(Settings.sfxEnabled && !World.mute)Assets.landSound.play();
		camHandle.shake(.2f);
	}

	/**
	 * fade in render step of the explosion
	 * @param gl
	 * @param batch
	 */
	public void renderAlpha(GL10 gl, SpriteBatch batch){
		for(Spark e: spark){
			e.renderAlpha(gl, batch);
		}
	}
}
