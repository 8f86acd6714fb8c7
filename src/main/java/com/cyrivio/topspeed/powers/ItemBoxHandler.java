package com.cyrivio.topspeed.powers;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.cyrivio.topspeed.Assets;
import com.cyrivio.topspeed.Const;
import com.cyrivio.topspeed.Settings;
import com.cyrivio.topspeed.simulation.World;
import com.cyrivio.topspeed.vehicle.User;

import java.util.ArrayList;

/**
 * Every SPAWN_DIST of road a row of item boxes, one per lane, appears ahead. Riding through one
 * starts the item roll; a box taken goes dead and rides on until it is past the camera.
 */
public class ItemBoxHandler {
	final float SPAWN_DIST = 400;
	final float SPAWN_Z = -60;
	final float MAX_Z = 20;
	/** half size of a box **/
	final float HALF = 0.5f;
	
	private final Pool<Vector3> vPool = Pools.get(Vector3.class);
	ArrayList<Vector3> boxes;
	ArrayList<Vector3> dead;
	float travelled;
	float time;
	
	public ItemBoxHandler() {
		boxes = new ArrayList<Vector3>();
		dead = new ArrayList<Vector3>();
	}
	
	public void update(float delta, float dist) {
		time += delta;
		travelled += dist;
		if(travelled >= SPAWN_DIST) {
			travelled = 0;
			for(float x : Const.LANES) boxes.add(vPool.obtain().set(x, 0.75f, SPAWN_Z));
		}
		move(boxes, dist);
		move(dead, dist);
	}
	
	private void move(ArrayList<Vector3> list, float dist) {
		// Walk backwards so that removing index i does not skip the next box.
		for(int i = list.size() - 1; i >= 0; i--) {
			list.get(i).z += dist;
			if(list.get(i).z > MAX_Z) vPool.free(list.remove(i));
		}
	}
	
	public void checkUserPickup(User user) {
		Vector3 p = user.m.getPos();
		for(int i = boxes.size() - 1; i >= 0; i--) {
			Vector3 b = boxes.get(i);
			// The box stays if no roll could start (a power is running or rolling).
			if(Math.abs(b.x - p.x) < HALF + user.m.getScaledHW() && Math.abs(b.z - p.z) < HALF + user.m.getScaledHL()
					&& user.genItem()) {
				if(Settings.sfxEnabled && !World.mute) Assets.itemBoxSound.play();
				dead.add(boxes.remove(i));
			}
		}
	}
	
	public void renderAlpha(GL10 gl, SpriteBatch batch) {
		render(gl, batch, boxes, Assets.itemBoxActive);
		render(gl, batch, dead, Assets.itemBoxDead);
	}
	
	private void render(GL10 gl, SpriteBatch batch, ArrayList<Vector3> list, TextureRegion region) {
		for(Vector3 b : list) {
			gl.glPushMatrix();
			// upright, facing the camera, bobbing a little
			batch.getTransformMatrix().idt().translate(b.x, b.y + 0.15f * (float) Math.sin(time * 4), b.z);
			batch.begin();
			batch.draw(region, -HALF, -HALF, 2 * HALF, 2 * HALF);
			batch.end();
			batch.getTransformMatrix().idt();
			gl.glPopMatrix();
		}
	}
	
	public void reset() {
		for(Vector3 b : boxes) vPool.free(b);
		for(Vector3 b : dead) vPool.free(b);
		boxes.clear();
		dead.clear();
		travelled = 0;
	}
}
