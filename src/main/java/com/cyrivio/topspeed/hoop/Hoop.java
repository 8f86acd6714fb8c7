/*
 * Poolable ring the user flies through. update runs a state machine: WAITING drifts in until z
 * passes -70, SPAWNING scales up over half a second, ACTIVE spins and tests collision, and AQUIRED
 * pulls the hoop to the user while it shrinks to DEAD. Hoops with a parent skip the z drift and
 * are placed through moveRelative.
 */
package com.cyrivio.topspeed.hoop;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Pool;
import com.cyrivio.topspeed.Assets;
import com.cyrivio.topspeed.Settings;
import com.cyrivio.topspeed.simulation.World;

public class Hoop implements Pool.Poolable
{
	public static final float SPAWN_TIME = 0.5f, AQUIRED_TIME = 0.1f;
	public static final int SPAWNING = 0, ACTIVE = 1, AQUIRED = 2, REMOVE = 3, WAITING = 4, DEAD = -1;
	public static float SIZE = 2f, ROT_SPEED = 360f, ROT_SPEED_AQUIRED = 720f;
	
	static float magnetSpeed = 50f;
	/**
	 * Scratch vector shared by all hoops; it holds only the magnet step within one updateAquired
	 * call.
	 */
	public static Vector3 tmp = new Vector3();
	public boolean hasParent;
	Vector3 pos = new Vector3();
	float scale, rot, stateTime, radius;
	int state;
	
	/**
	 * Returns true only on the frame the acquired animation ends.
	 */
	public boolean update(float dt, float dist, Vector3 userPos)
	{
		boolean resets = false;
		stateTime += dt;
		
		switch(state)
		{
		case SPAWNING:
			updateSpawning(dt, dist);
			checkCollison(userPos);
			break;

		case ACTIVE:
			updateActive(dt, dist);
			checkCollison(userPos);
			break;

		case AQUIRED:
			resets = updateAquired(dt, userPos);
			break;
			
		case WAITING:
			updateWaiting(dt, dist);
		}
		
		return resets;
	}
	
	private void updateSpawning(float dt, float dist)
	{
		// Scale grows from 0 to 1 over SPAWN_TIME; e.g. at 0.25 s it is 0.5.
		scale = stateTime/SPAWN_TIME;
		rot = (rot + ROT_SPEED*dt) % 360f;
		
		if(scale > 1f)
		{
			scale = 1f;
			setState(ACTIVE);
		}
		
		if(!hasParent) pos.add(0, 0, dist);
	}
	
	private void updateActive(float dt, float dist)
	{
		rot = (rot + ROT_SPEED*dt) % 360f;
		
		if(!hasParent) pos.add(0, 0, dist);
	}
	
	private boolean updateAquired(float dt, Vector3 userPos)
	{
		rot = (rot + ROT_SPEED_AQUIRED*dt) % 360f;
		tmp.set(userPos).sub(pos).nor().scl(magnetSpeed*dt);
		
		// Snaps to the user when the step would overshoot, so the hoop stops on them instead of
		// passing.
		if(tmp.len() > pos.dst(userPos)) pos.set(userPos);
		else pos.add(tmp);
		
		// Shrinks over AQUIRED_TIME; e.g. after 0.05 s scale is 0.5.
		scale = 1f-(stateTime/AQUIRED_TIME);
		
		if(scale <= 0)
		{
			scale = 0;
			setState(DEAD);
			return true;
		}
		
		return false;
	}
	
	private void updateWaiting(float dt, float dist)
	{
		if(!hasParent) pos.add(0, 0, dist);
		if(pos.z > -70) setState(SPAWNING);
	}
	
	public void checkCollison(Vector3 collider)
	{
		// Hits only near z=0 within radius times scale plus 1; at full scale with SIZE 2 that is 3
		// units.
		if(state != AQUIRED && Math.abs(pos.z)<10 && pos.dst(collider) < radius*scale + 1f)
		{
			if(Settings.sfxEnabled && !World.mute) Assets.hoopSound.play();
			setState(AQUIRED);
		}
	}
	
	public void setState(int state)
	{
		this.state = state;
		stateTime = 0f;
	}
	
	@Override
	public void reset()
	{
		state = WAITING;
		stateTime = 0f;
		hasParent = false;
		scale = 0f;
		radius = SIZE;
	}
	
	public void myChild()
	{
		hasParent = true;
	}
	
	public void rejectChild()
	{
		hasParent = false;
	}
	
	public int getState()
	{
		return state;
	}

	public void kill()
	{
		state = REMOVE;
	}

	public void moveRelative(Vector3 pos)
	{
		this.pos.set(pos).add(HoopHandler.relJumpPos);
	}
}
