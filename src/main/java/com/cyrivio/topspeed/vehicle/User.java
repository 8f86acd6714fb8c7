/*
 * Runs the player's motorcycle each frame. update dispatches on state: while SPAWNING it plays the
 * death/respawn sequence until that reports done, and while ALIVE it reads tilt or keys, steps
 * boost and wheelie, moves the bike, adds score and checks the road edges. Boost rises while the
 * screen is touched and decays otherwise, and it drives forward speed, engine pitch and the
 * wheelie target. The current power-up id is polled every frame into flags, steering strength and
 * edge handling. setDependencys must run before update, and setBike or reset load the per-bike
 * stats that boost, turning and lives use.
 */
package com.cyrivio.topspeed.vehicle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.cyrivio.topspeed.Assets;
import com.cyrivio.topspeed.Const;
import com.cyrivio.topspeed.Settings;
import com.cyrivio.topspeed.cam.CameraHandler;
import com.cyrivio.topspeed.effects.DeathSequence;
import com.cyrivio.topspeed.effects.OccilatingFloat;
import com.cyrivio.topspeed.effects.SkidMarkHandler;
import com.cyrivio.topspeed.effects.SoundHandle;
import com.cyrivio.topspeed.effects.SparkHandler;
import com.cyrivio.topspeed.effects.TrickHandler;
import com.cyrivio.topspeed.input.AccelerometerInput;
import com.cyrivio.topspeed.input.SwipeDetector;
import com.cyrivio.topspeed.powers.PowerUpHandler;
import com.cyrivio.topspeed.simulation.World;
import com.cyrivio.topspeed.time.DeathRailSlowmo;
import com.cyrivio.topspeed.time.TimeHandler;
import com.cyrivio.topspeed.traffic.CarHandler;

import java.util.Random;

public class User {
	/**
	 * Only SPAWNING and ALIVE are assigned in this class, and update does nothing for any other
	 * value.
	 */
	public static final int DEAD = -1;
	public static final int SPAWNING = 0;
	public static final int ALIVE = 1;
	
	public SwipeDetector swipes;
	public TrickHandler tricks;
	
	protected float speed;
	protected float time;
	protected float boost;
	/**
	 * Seconds since the last boost punch sound, compared against boostPunchDelay.
	 */
	float boostPunchTime;
	float wheelie;
	float wheelieTarget;
	float wheelieAngle;
	float turnSpeed;
	float totalDistance;
	boolean isBoosting;
	float sparkTime;
	
	public PowerUpHandler powerUps;
	protected DeathSequence deathSequence;

	final float CORE_WIDTH = 1.5f;
	final float CORE_LEN = 5.0f;
	float boostPunchDelay = 0.5f;
	
	
	public Motorcycle m;
	Vector3 steering;
	AccelerometerInput accIn;
	final float BOOST = 24f;
	final float ACC = 1f;
	public float TURN_SPEED = 15;
	final float DEATH_ZONE = 5.0f;
	
	Vector2 trick = new Vector2();
	
	public CarHandler carHandle;
	public SkidMarkHandler skidMarkHandler;
	
	float maxBoost = 30;
	float boostTimeDelay = 3.5f;
	float breakTime = 1.5f;
	/**
	 * Boost lost per second, so a full boost of 1 drains in breakTime (1.5 s); BOOST_SPEED below
	 * fills 0 to 1 in 3.5 s before the bike stat scales it.
	 */
	float breakSpeed = 1f / breakTime;
	final float BOOST_SPEED = 1f / boostTimeDelay;
	float boostSpeed = BOOST_SPEED;
	
	float wheelieBoostConversion = 0.25f; //fraction of boost that we must be above to get full wheelie
	/**
	 * Width of the boost band above wheelieBoostConversion where the wheelie target holds at 1.
	 */
	float wheelieZone = 0.15f;
	float wheelieTime = 0.5f;
	float wheelieSpeed = 5.0f;
	final float MAX_WHEELIE = 80.0f;
	
	/**
	 * Half-width the bike is clamped to under protective powers; DEATH_ZONE is wider, so an
	 * unprotected bike dies only past 5.
	 */
	float RAIL_POS = 4.5f;
	
	Vector3 tmp = new Vector3();
	
	public OccilatingFloat spawnAlpha;
	
	protected int state;
	float sparkDelay = 0.15f;
	public SparkHandler sparks;
	
	Random rdm = new Random();
	
	protected SoundHandle engineSound;
	
	TimeHandler timeHandle;
	DeathRailSlowmo deathRailSlowmo;
	
	int bikeId;
	
	public int lives;
	public int numCoins;
	public float score;
	
	public boolean isLightning;
	
	public boolean onFire;
	public boolean isInvincible;
	public boolean isBoulder;
	public boolean isGhost;
	
	OccilatingFloat boostAlpha;
	Vector3 boostFlarePos;
	
	Vector3 streakPos;
	
	public User(TrickHandler th, float startSpeed, TimeHandler time) {
		tricks = th;
		
		speed = startSpeed;
		deathSequence = new DeathSequence(this);
		
		m = new Motorcycle();
		steering = new Vector3();
		accIn = new AccelerometerInput(0.15f, 2.5f, 5);
		
		skidMarkHandler = new SkidMarkHandler(this);
		spawnAlpha = new OccilatingFloat(0.8f, 0.25f, 0.8f, 0.5f);
		state = SPAWNING;
		
		engineSound = new SoundHandle(Assets.engineSound, 100);
		engineSound.reset();
		engineSound.setVolume(0.0f);
		
		timeHandle = time;
		deathRailSlowmo = new DeathRailSlowmo(this, RAIL_POS, 0.5f, 0.25f);
		// The slow-motion modifier's getTimeMod later scales score.
		timeHandle.addModifier(deathRailSlowmo);
		
		boostAlpha = new OccilatingFloat(1.0f, 0.0f, 1.0f, 0.05f);
		boostFlarePos = new Vector3();
		streakPos = new Vector3();
	}
	
	public void setDependencys(PowerUpHandler powerUps, CarHandler car, CameraHandler cam, SwipeDetector swipes, SparkHandler sparks) {
		this.powerUps = powerUps;
		this.carHandle = car;
		this.swipes = swipes;
		this.sparks = sparks;
		// A zero-length update places the death sequence before the first real frame.
		deathSequence.setDependencys(car, cam);
		deathSequence.setSpawn(false);
		deathSequence.update(0.0f);
	}
	
	public void update(float delta) {
		// These overwrite the field initialisers on every frame, so the declared wheelie values
		// only hold until the first update.
		wheelieSpeed = 10.0f;
		wheelieTime = 0.25f;
		wheelieBoostConversion = 0.15f;
		
		switch(state) {
		case SPAWNING : updateSpawning(delta); break;
		case ALIVE    : updateAlive(delta);    break;
		}
		
		// Cleared after each frame so checkSparks only reacts to bounces from this frame's
		// movement.
		m.bounced = false;
	}
	
	private void updateSpawning(float delta) {
		// The rest of this frame still runs spawning logic even after the state switches to ALIVE.
		if( deathSequence.update(delta) )
			state = ALIVE;

		if(!World.mute) {
			// Pitch saw-tooths with boost: boost 0.5 gives 1.5 % 1.01 = 0.49, so pitch 1.49; boost
			// 1 gives 3 % 1.01 = 0.98, so pitch 1.98.
			engineSound.setPitch( (boost*3) % 1.01f + 1.0f  );
			engineSound.setVolume( 1.0f - m.pos.z/100.0f );
			engineSound.playLooping();
		}
		
		updateBoostAndWheelie(delta);
		
		time += delta;
		// During spawning the forward velocity is the base speed only, with no boost added.
		m.vel.z = speed;
		
		skidMarkHandler.update( delta, getDist(delta) );
		checkPowers();
	}
	
	private void updateAlive(float delta) {
		if(!World.mute) {
			engineSound.setPitch( (boost*3) % 1.01f + 1.0f  );
			engineSound.setVolume( 1.0f );
			engineSound.playLooping();
		}
		
		updateBoostAndWheelie(delta);
		updateControls();
		updateVelocity();
		
		m.update(delta, 0.0f);
		// z is pinned to 0 after moving, so forward travel is counted through getDist rather than
		// position.
		m.pos.z = 0.0f;
		m.updateBounds();
		
		time += delta;
		
		skidMarkHandler.update( delta, getDist(delta) );
		checkPowers();
		
		checkTrick();
		
		// Example: net forward velocity 30 and delta 0.02 give distance 0.6; boost 0.5 gives
		// factor max(1, 1.5) = 1.5, so 0.9 times the slow-mo modifier.
		score += getDist(delta)*Math.max(1, boost*3)*deathRailSlowmo.getTimeMod();
		
		checkOnRoad();
		
		checkSparks(delta);
	}
	
	private void checkSparks(float delta) {
		sparkTime += delta;
		
		// Bounce sparks are rate-limited by sparkDelay, placed 60% of the half-height below the
		// bike's centre; landing sparks below are not limited.
		if(m.bounced && sparkTime >= sparkDelay) {
			sparkTime = 0.0f;
			
			sparks.addSpark(tmp.set(m.pos).sub(0.0f, m.getScaledHH()*0.6f, 0.0f), 1.0f, -90.0f);
		}
		if(m.justLanded) {
			tmp.set(m.pos).y = 0.1f;
			sparks.addSpark(tmp, 1.0f, -90.0f);
		}
	}
	
	public void checkTrick() {
		trick = swipes.detectSwipe();
		// Swipe components are truncated to ints and used as the trick direction.
		tricks.doTrick( (int)trick.x, (int)trick.y);	
	}
	
	public void doRdmTrick() {
		// Each axis is -1, 0 or 1, and 0 comes up half the time.
		tricks.doTrick( rdm.nextInt(2) * (rdm.nextBoolean()?1:-1), rdm.nextInt(2) * (rdm.nextBoolean()?1:-1));
	}

	/**
	 * Flags follow the current power id even when powerUps.isDone() is true, unlike getPowerId,
	 * which then returns -1.
	 */
	protected void checkPowers() {
		if(powerUps.getCurrentPowerId() == Const.FIRE)
			onFire = true;
		else
			onFire = false;
		
		if(powerUps.getCurrentPowerId() == Const.LIGHTNING)
			isLightning = true;
		else
			isLightning = false;
		
		if(powerUps.getCurrentPowerId() == Const.BOULDER)
			isBoulder = true;
		else
			isBoulder = false;
		
		if(powerUps.getCurrentPowerId() == Const.GHOST)
			isGhost = true;
		else
			isGhost = false;
		
		if(powerUps.getCurrentPowerId() == Const.INVINCIBLE)
			isInvincible = true;
		else
			isInvincible = false;
	}
	
	public int getPowerId() {
		if(!powerUps.isDone())
			return powerUps.getCurrentPowerId();
		else
			return -1;
	}
	
	private void updateControls() {
		// steering is stronger while the fire power-up (id 0) is active
		if(Gdx.input.isPeripheralAvailable(Input.Peripheral.Accelerometer)) {
			accIn.update();
			// Tilt writes sideways velocity directly, while the Z and C keys set sideways
			// acceleration (negative and positive respectively).
			m.vel.x = -1*accIn.getVal().x*15.0f*(powerUps.getCurrentPowerId() == Const.FIRE ? 2.5f : 1.0f);
		} 
		else if(Gdx.input.isKeyPressed(Input.Keys.Z)){
			m.acc.x = -1*ACC*100*(powerUps.getCurrentPowerId() == Const.FIRE ? 2.5f : 1.0f);
		} 
		else if(Gdx.input.isKeyPressed(Input.Keys.C)){
			m.acc.x =  ACC*100*(powerUps.getCurrentPowerId() == Const.FIRE ? 2.5f : 1.0f);
		} else {
			m.acc.x = 0.0f;
		}

		Gdx.input.isKeyPressed(Input.Keys.SPACE);
	}
	
	private void updateVelocity() {
		// With no tilt and no key held, acceleration opposes sideways velocity to damp drift;
		// turnSpeed 15 and vel.x 2 give acc.x -30.
		if(!Gdx.input.isPeripheralAvailable(Input.Peripheral.Accelerometer) && m.acc.x == 0.0f) {
			steering.set(m.vel);
			steering.x *= -turnSpeed;
			m.acc.x = steering.x;
		}
		
		// Example: speed 20, boost 0.5 and maxBoost 24 give vel.z 32.
		m.vel.z = speed + (boost*(maxBoost));
	}
	
	protected void updateBoostAndWheelie(float delta) {
		
		streakPos.set(m.pos).add(0.0f, 0.0f, 5.0f/3.0f);
		
		boostAlpha.update(delta);
		
		boostFlarePos.set(m.pos).add(0.0f, 0.0f, 1.65f);
		
		boostPunchTime += delta;
		
		// Boost builds only while alive, touched or MENU held, and not under FIRE; otherwise it
		// drains toward 0.
		if(state == ALIVE && 
		  (Gdx.input.isTouched() || Gdx.input.isKeyPressed(Input.Keys.MENU)) && powerUps.getCurrentPowerId() != Const.FIRE) {
			// The punch sound plays when a boost starts, but only if more than boostPunchDelay has
			// passed since the last punch.
			if(!isBoosting && boostPunchTime >  boostPunchDelay) {
				boostPunchTime = 0.0f;
				if(!World.mute && Settings.sfxEnabled)
					Assets.boostPunchSound.play();
			}
			
			isBoosting = true;
			boost += boostSpeed*delta;
			if(boost > 1)
				boost = 1.0f;
		} else  {
			isBoosting = false;
			boost -= breakSpeed*delta;
			if(boost < 0.0f)
				boost = 0.0f;
		}
		
		
		// The target ramps linearly up to wheelieBoostConversion, holds 1 through wheelieZone,
		// then falls as 1 - min(conv, boost-conv-zone)/conv. With update's 0.15/0.15: boost 0.075
		// gives 0.5, boost 0.2 gives 1, boost 0.4 gives 0.333, and it reaches 0 at 0.45.
		if(isBoosting && boost < wheelieBoostConversion)
			wheelieTarget = boost / wheelieBoostConversion;
		else if(isBoosting && boost >= wheelieBoostConversion && boost < wheelieBoostConversion+wheelieZone)
			wheelieTarget = 1.0f;
		else if(isBoosting && boost >= wheelieBoostConversion+wheelieZone) 
			wheelieTarget = 1.0f + wheelieZone - 
			(Math.min(wheelieBoostConversion, boost - (wheelieBoostConversion+wheelieZone)) / wheelieBoostConversion + wheelieZone)
			;
		else wheelieTarget = 0.0f;
		
		if(wheelie < wheelieTarget) {
			// The rise eases out as the step shrinks with (1 - wheelie), snapping to the target
			// instead of overshooting.
			if(wheelie + ((wheelieSpeed*(1 - wheelie))*delta) < wheelieTarget)
				wheelie += (wheelieSpeed*(1 - wheelie))*delta;
			else
				wheelie = wheelieTarget;
		}
		else if(wheelie >= wheelieTarget) {
			// The fall runs at no less than half of wheelieSpeed per second, again snapping at the
			// target.
			if(wheelie - Math.max(wheelieSpeed/2.0f, (wheelieSpeed*(1 - wheelie)))*delta > wheelieTarget)
				wheelie -= Math.max(wheelieSpeed/2.0f, (wheelieSpeed*(1 - wheelie)))*delta;
			else
				wheelie = wheelieTarget;
		}
		
		m.updateWheelie(wheelieAngle*wheelie);
		m.orien.x = wheelieAngle*wheelie;
	}
	
	private void checkOnRoad() {
		// FIRE, BOULDER and INVINCIBLE clamp the bike to ±RAIL_POS; without them, leaving
		// ±DEATH_ZONE costs a life.
		if(powerUps.getCurrentPowerId() == Const.FIRE || powerUps.getCurrentPowerId() == Const.BOULDER || powerUps.getCurrentPowerId() == Const.INVINCIBLE) {
			if(m.pos.x < -RAIL_POS)
				m.pos.x = -RAIL_POS;
			if(m.pos.x > RAIL_POS)
				m.pos.x = RAIL_POS;
		}
		else if(m.pos.x < -DEATH_ZONE || m.pos.x > DEATH_ZONE) {
			kill();
		}
	}
	
	public void render(GL10 gl) {
		// The bike model is skipped whenever the power-up handler's overRender returns true.
		if(!powerUps.overRender())
			m.render(gl, tricks.getTrickOrien());
	}
	
	public void renderAlpha(GL10 gl, SpriteBatch batch) {
		// The flare shows only with no trick active and boost above 0, and is scaled to at least
		// 0.8.
		if(!tricks.isActive() && boost > 0.0f) {
			batch.setColor(1.0f, 1.0f, 1.0f, boostAlpha.getValue());
			gl.glPushMatrix();
			// The batch transform is moved to the flare point and turned 90° about x to lay the
			// sprite flat, then reset to identity after drawing.
			batch.getTransformMatrix().idt().translate(boostFlarePos).rotate(1, 0, 0, 90.0f);
			batch.begin();
			batch.draw(Assets.boostFlare, 
					-0.3f, -0.6f, 0.3f, 0.6f, 0.6f, 1.2f,
					Math.max(0.8f, boost), Math.max(0.8f, boost), 
					0.0f);
			batch.end();
			batch.getTransformMatrix().idt();
			gl.glPopMatrix();
			batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		}
	}
	
	public void renderShadow(GL10 gl, SpriteBatch batch) {
		if(state == ALIVE) {
			m.renderShadow(gl, batch);
		}
	}
	
	public void setSpeed(float speed) {
		this.speed = speed;
	}
	
	public float getDist(float delta) {
		// Forward distance for this frame, net of the velocity modifier.
		return (m.vel.z - m.velMod.z)*delta;
	}
	
	public Vehicle getVehicle() {
		return m;
	}
	
	public void jump(float power) {
		m.vel.y = power;
		if(Settings.sfxEnabled && !World.mute)
			Assets.jumpSound.play();
	}
	
	public boolean genItem() {
		return powerUps.genItem();
	}
	
	public float getSpeed() {
		return m.getSpeed() - m.velMod.z;
	}

	public float getRawSpeed() {
		return speed;
	}
	
	public boolean alive() {
		return state == ALIVE;
	}

	public void resumeSound() {
		if(!World.mute) {
			engineSound.setVolume( 1.0f - m.pos.z/100.0f );
			engineSound.playLooping();
		}
	}
	
	public void stopSound() {
		engineSound.stop();
	}

	public void kill() {
		// Each death costs a life, clears traffic and powers, and restarts the respawn sequence
		// with the engine silenced.
		lives--;
		state = SPAWNING;
		carHandle.clearTraffic();
		powerUps.forceDeactivate();
		deathSequence.reset();
		
		engineSound.setVolume(0.0f);
		
	}
	
	public void gotCoin(int numCoin) {
		numCoins += numCoin;
	}
	
	public float getBoost() {
		return boost;
	}
	
	public void setBike(int id) {
		m.setBike(id);
		// bikeStats columns: 0 scales boost rate and wheelie angle, 1 maximum boost, 2 turn speed,
		// 3 starting lives.
		boostSpeed 		  = BOOST_SPEED * Settings.bikeStats[id][0];
		maxBoost   		  = BOOST * Settings.bikeStats[id][1];
		turnSpeed  		  = TURN_SPEED * Settings.bikeStats[id][2];
		lives 			  = (int) Settings.bikeStats[id][3];
		wheelieAngle      = MAX_WHEELIE * Settings.bikeStats[id][0];
		m.maxTurnSpeed    = turnSpeed;
		state             = SPAWNING;
		bikeId            = id;
	}
	
	public void reset() {
		// Reloads the same stats from the stored bikeId and also zeroes coins and score, unlike
		// setBike.
		deathSequence.pos.y = -10.0f;
		state = SPAWNING;
		boostSpeed 		  = BOOST_SPEED * Settings.bikeStats[bikeId][0];
		maxBoost   		  = BOOST * Settings.bikeStats[bikeId][1];
		turnSpeed  		  = TURN_SPEED * Settings.bikeStats[bikeId][2];
		lives 			  = (int) Settings.bikeStats[bikeId][3];
		wheelieAngle      = MAX_WHEELIE * Settings.bikeStats[bikeId][0];
		m.maxTurnSpeed    = turnSpeed;
		numCoins = 0;
		score    = 0;
	}
}
