/*
 * Rotates an orientation in degrees from zero toward a fixed target at a constant rate per axis,
 * so every nonzero axis arrives after the given duration. A caller calls update each frame, reads
 * getOrien and polls isDone. The angle and done flags carry over, so reset must come before reuse.
 */
package com.cyrivio.topspeed.effects;

import com.badlogic.gdx.math.Vector3;

public class Trick
{
	Vector3 currentOrien = new Vector3();
	Vector3 targetOrien;
	Vector3 speed;
	boolean xDone, yDone, zDone;
	float duration;
	
	public Trick(Vector3 spin, float duration)
	{
		targetOrien = new Vector3(spin);
		// Degrees per second per axis; e.g. 360 over 0.85 gives about 423.5, so x reaches 360 once
		// the summed dt hits 0.85.
		speed = new Vector3(targetOrien.x/duration, targetOrien.y/duration, targetOrien.z/duration);
	}
	
	public void update(float dt)
	{
		currentOrien.x += speed.x*dt;
		
		currentOrien.y += speed.y*dt;
		
		currentOrien.z += speed.z*dt;
		
		// The sign of the target picks the test, a zero target is done at once, and clamping drops
		// the last frame's overshoot.
		if(targetOrien.x > 0)
		{
			if(currentOrien.x >= targetOrien.x)
			{
				currentOrien.x = targetOrien.x;
				xDone = true;
			}
		}
		else if(targetOrien.x < 0)
		{
			if(currentOrien.x <= targetOrien.x)
			{
				currentOrien.x = targetOrien.x;
				xDone = true;
			}
		}
		else xDone = true;
		
		
		if(targetOrien.y > 0)
		{
			if(currentOrien.y >= targetOrien.y)
			{
				currentOrien.y = targetOrien.y;
				yDone = true;
			}
		}
		else if(targetOrien.y < 0)
		{
			if(currentOrien.y <= targetOrien.y)
			{
				currentOrien.y = targetOrien.y;
				yDone = true;
			}
		}
		else yDone = true;
		
		
		if(targetOrien.z > 0)
		{
			if(currentOrien.z >= targetOrien.z)
			{
				currentOrien.z = targetOrien.z;
				zDone = true;
			}
		}
		else if(targetOrien.z < 0)
		{
			if(currentOrien.z <= targetOrien.z)
			{
				currentOrien.z = targetOrien.z;
				zDone = true;
			}
		}
		else zDone = true;
	}
	
	public void reset()
	{
		currentOrien.set(0,0,0);
		xDone = false;
		yDone = false;
		zDone = false;
	}
	
	public Vector3 getOrien()
	{
		return currentOrien;
	}
	
	public boolean isDone()
	{
		return xDone&&yDone&&zDone;
	}
}
