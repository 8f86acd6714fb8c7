package com.cyrivio.topspeed.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.cyrivio.topspeed.Assets;
import com.cyrivio.topspeed.Const;
import com.cyrivio.topspeed.Phone;
import com.cyrivio.topspeed.Rides;
import com.cyrivio.topspeed.hud.Hud;
import com.cyrivio.topspeed.screens.GameScreen;
import com.cyrivio.topspeed.simulation.World;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Jobs 6, 7 and 16 (bounds): riding, crashing and the bounding boxes, in a ride started as Play does.
@RunWith(RobolectricTestRunner.class)
public class RideTest {
	Phone phone;
	World world;

	@Before
	public void ride() {
		phone = Phone.start(null);
		world = Rides.start(phone, Const.SCOOTER);
	}

	@After
	public void exit() {
		phone.exit();
	}

	// Job 6: the road scrolls, traffic comes, Z and C steer, a held touch boosts and lifts a wheelie, the score rises.
	@Test
	public void keysSteerTouchBoostsTrafficComesAndScoreRises() {
		float x = phone.call(() -> world.user.m.pos.x), score = phone.call(() -> world.user.score);
		phone.hold("Z", 0.3f);
		float left = phone.call(() -> world.user.m.pos.x);
		phone.hold("C", 0.6f);
		assertTrue(left < x && phone.call(() -> world.user.m.pos.x) > left);
		phone.down(240, 400);
		phone.waitSeconds(0.8f);
		assertTrue(phone.call(() -> world.user.getBoost() > 0 && world.user.m.orien.x > 0));
		// The HUD cuts the boost bar from the HUD texture at the boost arch's region.
		List<Integer> srcY = new ArrayList<>();
		phone.call(() -> {
			new Hud(world).render(new SpriteBatch() {
				@Override public void draw(Texture t, float x, float y, float w, float h, int sx, int sy, int sw, int sh, boolean fx, boolean fy) {
					if (t == Assets.hudTex) srcY.add(sy);
				}
			}, new OrthographicCamera(480, 800));
			return null;
		});
		assertEquals(List.of(Assets.boostArch.getRegionY()), srcY);
		phone.up(240, 400);
		Rides.until(phone, () -> !world.carHandler.cars.isEmpty(), 10, "traffic");
		assertTrue(phone.call(() -> world.user.score) > score);
	}

	// Job 7: a car in the lane and the road's edge each cost a life, a trailer launches the bike, no lives is game over.
	@Test
	public void crashesCostLivesTrailerLaunchesAndLastLifeEndsTheRun() {
		int lives = phone.call(() -> world.user.lives);
		phone.call(() -> world.carHandler.cars.add(parked(world.user.m.pos.x, -3, false)));
		Rides.until(phone, () -> world.user.lives == lives - 1 && !world.user.alive(), 2, "the crash");
		Rides.until(phone, () -> world.user.alive(), 10, "the respawn");
		phone.call(() -> world.carHandler.cars.add(parked(world.user.m.pos.x, -8, true)));
		Rides.until(phone, () -> world.user.m.vel.y > 0, 2, "the trailer's jump");
		assertEquals(lives - 1, (int) phone.call(() -> world.user.lives));
		Rides.until(phone, () -> world.user.alive() && world.user.m.isGrounded(), 5, "the landing");
		phone.call(() -> world.user.lives = 1);
		phone.call(() -> world.user.m.pos.x = 6);
		Rides.until(phone, () -> phone.game().gameScreen.gameState == GameScreen.GAME_OVER, 2, "game over");
	}

	// Job 16 (bounds): B draws the bounding boxes and B again hides them.
	@Test
	public void keyBTogglesTheBoundingBoxes() {
		phone.key("B");
		assertTrue(phone.call(() -> world.renderBB));
		phone.waitSeconds(0.3f);
		phone.key("B");
		assertFalse(phone.call(() -> world.renderBB));
	}

	static Car parked(float x, float z, boolean trailer) {
		Car c = new Car();
		c.setIdAndbounds(0, Const.broncoDim);
		c.setPos(new Vector3(x, 0, z));
		c.setHasTrailer(trailer);
		return c;
	}
}
