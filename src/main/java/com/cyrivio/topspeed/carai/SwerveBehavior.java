package com.cyrivio.topspeed.carai;

import com.badlogic.gdx.math.MathUtils;
import com.cyrivio.topspeed.vehicle.User;

import java.util.Random;

/**
 * Weaves the car across its lane once it comes within range of the user: count swerves of width
 * lanes each, time seconds apiece, first toward dir. Whether a car swerves at all is rolled
 * against chance when it is set up.
 */
public class SwerveBehavior extends CarBehavior {
	static final float LANE_WIDTH = 1.25f;
	static Random rdm = new Random();

	public int dir = 1;
	int range, count;
	float width, time, chance;
	boolean swerves;
	float swerveTime;

	public SwerveBehavior() {
	}

	public SwerveBehavior(SwerveBehavior b) {
		this(b.range, b.count, b.width, b.time, b.chance);
		dir = b.dir;
	}

	public SwerveBehavior(int range, int count, float width, float time, float chance) {
		this.range = range;
		this.count = count;
		this.width = width;
		this.time = time;
		this.chance = chance;
	}

	@Override
	public void update(float delta, float dist, User user) {
		if (!swerves || !vehicle.isAlive() || vehicle.pos.z < -range)
			return;
		swerveTime += delta;
		if (swerveTime >= count * time) {
			vehicle.vel.x = 0;
			return;
		}
		// Lateral speed of a sine weave of amplitude width lanes; each half wave is one swerve, so
		// the car ends back in its lane.
		vehicle.vel.x = dir * width * LANE_WIDTH * MathUtils.PI / time * MathUtils.cos(MathUtils.PI * swerveTime / time);
	}

	@Override
	public void reset() {
		swerveTime = 0;
		swerves = count > 0 && rdm.nextFloat() < chance;
	}

	@Override
	public void makeClone(CarBehavior target) {
		SwerveBehavior s = (SwerveBehavior) target;
		s.range = range;
		s.count = count;
		s.width = width;
		s.time = time;
		s.chance = chance;
		s.dir = dir;
		s.reset();
	}
}
