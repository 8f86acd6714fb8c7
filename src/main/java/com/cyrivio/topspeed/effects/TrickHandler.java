/*
 * Starts trick rotations while the user's vehicle is rising and awards coins after landing.
 * setTrick moves the handler from DEAD to ACTIVE, update advances the shared Trick until it
 * finishes and goes back to DEAD, and getTrickOrien exposes its angles meanwhile. doTrick maps a
 * direction to a trick and records its kind in lastTrick, which updateDead and getLastTrick both
 * read and clear. setDependencys must run before update or any trick call, since these dereference
 * user.
 */
package com.cyrivio.topspeed.effects;

import com.badlogic.gdx.math.Vector3;
import com.cyrivio.topspeed.Assets;
import com.cyrivio.topspeed.Const;
import com.cyrivio.topspeed.Settings;
import com.cyrivio.topspeed.cam.CameraHandler;
import com.cyrivio.topspeed.coin.CoinHandler;
import com.cyrivio.topspeed.simulation.World;
import com.cyrivio.topspeed.time.TimeHandler;
import com.cyrivio.topspeed.time.TimeModifier;
import com.cyrivio.topspeed.vehicle.User;

import java.util.Random;

public class TrickHandler
{
	public static final int ACTIVE = 1, DEAD = -1;
	/**
	 * Shared static instances: any handler using the same trick drives the same angle and done
	 * flags, which setTrick resets on start.
	 */
	public static Trick backFlip = new Trick(new Vector3(360,0,0), 0.85f);
	public static Trick frontFlip = new Trick(new Vector3(-360,0,0), 0.85f);
	
	public static Trick left360 = new Trick(new Vector3(0,-360,0), 0.85f);
	public static Trick right360 = new Trick(new Vector3(0,360,0), 0.85f);
	public static Trick left720 = new Trick(new Vector3(0,-720,0), 1f);
	public static Trick right720 = new Trick(new Vector3(0,720,0), 1f);

	public static Trick rightRoll = new Trick(new Vector3(0,0,360), 0.85f);
	public static Trick leftRoll = new Trick(new Vector3(0,0,-360), 0.85f);
	
	public static Trick rightBackVarial = new Trick(new Vector3(0,360,360), 0.85f);
	public static Trick leftBackVarial = new Trick(new Vector3(0,-360,360), 0.85f);

	final Vector3 ZERO = new Vector3();
	Trick activeTrick;
	User user;
	CameraHandler camHandle;
	CoinHandler coins;
	Random rdm = new Random();
	TimeModifier slowMo = new TimeModifier(0.5f, 1.5f, 0.25f);
	TimeHandler timeHandler;
	int tmp, lastTrick = -1;
	int state = DEAD;
	

	public TrickHandler(TimeHandler th)
	{
		timeHandler = th;
	}
	
	public void setDependencys(User user, CameraHandler cam, CoinHandler c)
	{
		this.user = user;
		camHandle = cam;
		coins = c;
	}
	
	public void update(float dt)
	{
		switch(state)
		{
		case ACTIVE: updateActive(dt); break;
		case DEAD: updateDead(dt); break;
		}
	}
	
	public void updateActive(float dt)
	{
		activeTrick.update(dt);
		if(activeTrick.isDone())
		{
			// Reset so the shared trick starts from zero next time.
			activeTrick.reset();
			state = DEAD;
		}
	}
	
	public void updateDead(float dt)
	{
		// Runs only while no trick spins; the coin count depends on the kind, e.g. a varial gives
		// 8. getLastTrick also clears lastTrick, so whichever reads it first after landing
		// consumes it.
		if(lastTrick != -1 && user.m.isGrounded())
		{
			switch(lastTrick)
			{
			case Const.T_360: coins.addCoinExplosion(user.m.pos, 4); break;
			case Const.T_720: coins.addCoinExplosion(user.m.pos, 5); break;
			case Const.T_FLIP: coins.addCoinExplosion(user.m.pos, 6); break;
			case Const.T_VARIAL: coins.addCoinExplosion(user.m.pos, 8); break;
			case Const.T_ROLL: coins.addCoinExplosion(user.m.pos, 7); break;
			}
			
			lastTrick = -1;
		}
	}
	
	public void setTrick(Trick trick)
	{
		// A trick starts only when none is running and the vehicle's vertical velocity is upward.
		if(state == DEAD && user.getVehicle().getVel().y > 0)
		{
			timeHandler.addModifier(slowMo);
			if(Settings.sfxEnabled && !World.mute) Assets.trickSound.play();
			activeTrick = trick;
			activeTrick.reset();
			state = ACTIVE;
		}
	}
	
	public Vector3 getTrickOrien()
	{
		return (state == ACTIVE) ? activeTrick.getOrien() : ZERO;
	}
	
	/**
	 * x and y act as -1, 0 or 1: diagonals give varials or 720s, a single axis gives 360s or
	 * flips, and other values, including 0,0, start nothing.
	 */
	public void doTrick(int x, int y)
	{
		if(state == DEAD && user.getVehicle().getVel().y > 0)
		{
			if(x == 1 && y == 1)
			{
				lastTrick = Const.T_VARIAL;
				setTrick(rightBackVarial);
			}
			else if(x == -1 && y == 1)
			{
				lastTrick = Const.T_VARIAL;
				setTrick(leftBackVarial);
			}
			else if(x == 1 && y == -1)
			{
				lastTrick = Const.T_720;
				setTrick(right720);
			}
			else if(x == -1 && y == -1)
			{
				lastTrick = Const.T_720;
				setTrick(left720);
			}
			else if(x == -1 && y == 0)
			{
				lastTrick = Const.T_360;
				setTrick(left360);
			}
			else if(x == 1 && y == 0)
			{
				lastTrick = Const.T_360;
				setTrick(right360);
			}
			else if(x == 0 && y == 1)
			{
				lastTrick = Const.T_FLIP;
				setTrick(frontFlip);
			}
			else if(x == 0 && y == -1)
			{
				lastTrick = Const.T_FLIP;
				setTrick(backFlip);
			}
		}
	}
	
	public void doRandomTrick()
	{
		switch(rdm.nextInt(6))
		{
		case 0: setTrick(backFlip); break;
		case 1: setTrick(frontFlip); break;
		case 2: setTrick(left360); break;
		case 3: setTrick(right360); break;
		case 4: setTrick(rightRoll); break;
		case 5: setTrick(leftRoll); break;
		}
	}
	
	public boolean isActive()
	{
		return state == ACTIVE;
	}
	
	public int getLastTrick()
	{
		// Returns the pending trick kind and clears it, so a second call returns -1.
		tmp = lastTrick;
		lastTrick = -1;
		return tmp;
	}
}
