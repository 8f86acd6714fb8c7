package com.cyrivio.topspeed.menu;

import com.badlogic.gdx.math.Vector3;
import com.cyrivio.topspeed.Const;
import com.cyrivio.topspeed.coin.CoinHandler;
import com.cyrivio.topspeed.effects.TrickHandler;
import com.cyrivio.topspeed.simulation.World;
import com.cyrivio.topspeed.time.TimeHandler;
import com.cyrivio.topspeed.vehicle.User;

import java.util.Random;

/**
 * User driven automatically: it steers towards the nearest coin and does random tricks in the air.
 */
public class UserSimulator extends User {

	CoinHandler coins;
	Vector3 target;
	Random rdm = new Random();

	public UserSimulator(TrickHandler th, float startSpeed, TimeHandler time) {
		super(th, startSpeed, time);
		TURN_SPEED = 6.0f;
		setBike(Const.DUCATI);
	}

	public void setDepend(CoinHandler coins) {
		this.coins = coins;
	}

	@Override
	public void update(float delta) {

		// Reset every frame, so the constructor's 6.0 only holds before the first update. setBike
		// also sets SPAWNING, so it runs only until the rider is alive.
		TURN_SPEED = 3.0f;
		if (state != ALIVE)
			setBike(Const.DUCATI);
		
		// steer towards the closest coin
		target = coins.getClosestCoin();

		// coins must be set through setDepend first. With no coin, acc.x keeps its last value.
		if (target != null) {
			if (target.x < m.pos.x)
				m.acc.x = -15
						* Math.min(.5f, (m.pos.x - target.x) / .5f);
			else if (target.x > m.pos.x) {
				// Pull grows with the gap and is capped. A gap of 0.1 gives 3, and 0.25 or more
				// gives 7.5.
				m.acc.x = 15 * Math.min(.5f, (target.x - m.pos.x) / .5f);

			} else
				m.acc.x = 0;
		}

		// Any other state only steers.
		switch (state) {
		case SPAWNING:
			updateSpawning(delta);
			break;
		case ALIVE:
			updateAlive(delta);
			break;
		}

	}

	private void updateSpawning(float delta) {
		// user spawning
		if (deathSequence.update(delta)) {
			// done spawning
			state = ALIVE;
		}

		if (!World.mute) {
			// Pitch stays between 1 and about 2.01. Volume fades with z: z 50 gives 0.5.
			engineSound.setPitch(boost * 3 % 1.01f + 1);
			engineSound.setVolume(1 - m.pos.z / 100.0f);
			engineSound.playLooping();
		}

		updateBoostAndWheelie(delta);

		time += delta;
		m.vel.z = speed;

		skidMarkHandler.update(delta, getDist(delta));

		checkPowers();
	}

	private void updateAlive(float delta) {

		if (!World.mute) {
			engineSound.setPitch(boost * 3 % 1.01f + 1);
			engineSound.setVolume(1f);
			engineSound.playLooping();
		}

		updateBoostAndWheelie(delta);
		// updateMovement
		m.update(delta, 0);
		// can't move into neg z
		m.pos.z = 0;
		m.updateBounds();

		time += delta;
		
		skidMarkHandler.update(delta, getDist(delta));

		checkPowers();
		checkTrick();
	}
	
	@Override
	public void checkTrick(){
		
		// random trick while airborne
		if(m.getVel().y > 0){
			// Each axis gets -1, 0 or 1, and only while moving upward.
			tricks.doTrick(rdm.nextInt(2) * (rdm.nextBoolean() ? 1 : -1), rdm.nextInt(2)
					* (rdm.nextBoolean() ? 1 : -1));
		}
	}
	
}
