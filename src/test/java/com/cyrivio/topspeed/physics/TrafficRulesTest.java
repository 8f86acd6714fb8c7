/*
 * Plain JUnit tests, without the phone runner, on Vehicle subclasses and CollisionHandler. They
 * cover contact between cars, between the bike and a car, and between a spike ball and a car,
 * along with wreck states, landing after a jump and swerving.
 */
package com.cyrivio.topspeed.physics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector3;
import com.cyrivio.topspeed.carai.SwerveBehavior;
import com.cyrivio.topspeed.vehicle.Car;
import com.cyrivio.topspeed.vehicle.Motorcycle;
import com.cyrivio.topspeed.vehicle.SpikeBall;

import org.junit.Test;

/** The rules traffic and crashes rest on: contact, its result, landing, swerving. */
public class TrafficRulesTest {

	/**
	 * update(0, 0) moves nothing, but it lifts pos.y to the scaled half height and builds bounds
	 * from pos.
	 */
	static Car car(float x, float z) {
		Car c = new Car();
		c.setPos(new Vector3(x, 0, z));
		c.update(0, 0);
		return c;
	}

	@Test
	public void carsThatTouchArePushedApartAndSwapSideways() {
		Car a = car(0, -10), b = car(1, -10);
		a.vel.x = 2;
		assertTrue(CollisionHandler.HandleCollision(a, b));
		// After contact the cars sit exactly one scaled width apart, and their sideways speeds
		// swap: a had 2 and b had 0.
		assertEquals(a.getScaledWidth(), b.pos.x - a.pos.x, 0.001f);
		assertEquals(0, a.vel.x, 0);
		assertEquals(2, b.vel.x, 0);
		// Cars 5 apart across do not overlap, so nothing is handled.
		assertFalse(CollisionHandler.HandleCollision(car(-2.5f, -10), car(2.5f, -10)));
	}

	@Test
	public void userHitsACarInItsLaneButNotOneInTheAir() {
		Motorcycle m = new Motorcycle();
		m.setPos(new Vector3(0, 0, 0));
		m.update(0, 0);
		Car c = car(0, -1);
		assertTrue(CollisionHandler.HandleUserCollision(m, c));
		// Raised out of height overlap, the car no longer counts as hit; updateBounds keeps the
		// footprint in step with pos.
		c.pos.y = 5;
		c.updateBounds();
		assertFalse(CollisionHandler.HandleUserCollision(m, c));
		assertFalse(CollisionHandler.HandleUserCollision(m, car(2.5f, -1)));
	}

	@Test
	public void shellHitsTheCarItTouches() {
		SpikeBall s = new SpikeBall();
		s.setPos(new Vector3(0, 0, -5));
		s.update(0, 0);
		assertTrue(CollisionHandler.shellVehicleCollisions(s, car(0, -5)));
		assertFalse(CollisionHandler.shellVehicleCollisions(s, car(0, -20)));
	}

	@Test
	public void wreckedCarsAreNoLongerAlive() {
		Car c = car(0, 0);
		c.explode(new Vector3(0, 0, -20));
		// 10 is Vehicle.EXPLODED and 987 is SQUISHED; explode also sets vel.y to 8.
		assertEquals(10, c.getState());
		assertTrue(c.vel.y > 0);
		Car d = car(0, 0);
		d.squish(1.5f, .1f, 1.5f);
		assertEquals(987, d.getState());
		assertFalse(c.isAlive() || d.isAlive());
		// reset from Pool.Poolable brings a squished car back to alive.
		d.reset();
		assertTrue(d.isAlive());
	}

	@Test
	public void aJumpLandsAndAHardLandingBounces() {
		Car c = car(0, 0);
		// At 7 up with gravity 9.8, the car lands at about -7; that is below -6, so it bounces
		// back up at about 1.75.
		c.jump(7);
		boolean landed = false, bounced = false;
		for (int i = 0; i < 200 && !landed; i++) {
			c.update(0.01f, 0);
			// The loop stops on the first landing frame, so vel.y is the bounce speed.
			landed = c.justLanded;
			bounced = c.bounced;
		}
		assertTrue(landed && bounced && c.vel.y > 0);
		assertEquals(c.getScaledHH(), c.pos.y, 0);
	}

	@Test
	public void aSwervingCarWeavesOnlyInRangeAndEndsInItsLane() {
		Car c = car(0, -50);
		new SwerveBehavior(20, 2, 1, 1, 1).makeClone(c.getBehavior());
		c.update(0.1f, 0, null);
		// At z -50 the car does not swerve at all.
		assertEquals(0, c.vel.x, 0);
		c.pos.z = -10;
		float minX = 0, maxX = 0;
		for (int i = 0; i < 250; i++) {
			c.update(0.01f, 0, null);
			minX = Math.min(minX, c.pos.x);
			maxX = Math.max(maxX, c.pos.x);
		}
		// Within 2.5 s at z -10 it weaves more than 1 to each side of its lane.
		assertTrue(maxX > 1 && minX < -1);
		// It finishes back in its lane with no sideways speed left.
		assertEquals(0, c.pos.x, 0.1f);
		assertEquals(0, c.vel.x, 0);
		Car still = car(0, -10);
		// With every parameter at zero, the car never moves sideways.
		new SwerveBehavior(0, 0, 0, 0, 0).makeClone(still.getBehavior());
		still.update(0.5f, 0, null);
		assertEquals(0, still.vel.x, 0);
	}
}
