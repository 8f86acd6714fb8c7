package com.cyrivio.topspeed.powers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.cyrivio.topspeed.Assets;
import com.cyrivio.topspeed.Phone;
import com.cyrivio.topspeed.Rides;
import com.cyrivio.topspeed.cam.CameraHandler;
import com.cyrivio.topspeed.simulation.World;
import com.cyrivio.topspeed.vehicle.User;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Job 9b: each power, started by its key or item, does what the code says, shows in the HUD, warns and ends.
@RunWith(RobolectricTestRunner.class)
public class PowerUpsTest {
	Phone phone;
	World world;
	final List<TextureRegion> drawn = new ArrayList<>();

	@Test
	public void eachPowerWorksShowsWarnsAndEnds() throws Exception {
		world = Rides.start(phone = Phone.start(null), 0);
		SpriteBatch hud = phone.call(() -> new SpriteBatch() {
			@Override public void draw(TextureRegion r, float x, float y) { drawn.add(r); }
			@Override public void draw(TextureRegion r, float x, float y, float w, float h) { drawn.add(r); }
		});
		User user = world.user;

		// Fire by G: top-down fire camera, the fire icon and its time bar; the sign flashes before it ends.
		phone.key("G");
		assertTrue(get(() -> user.onFire && world.camHandler.activeBehavior == CameraHandler.fireCam));
		assertTrue(shows(hud, Assets.fireIcon) && drawn.contains(Assets.powerFiller));
		until(() -> PowerUpHandler.powerDownWarn.active, 12);
		assertTrue(get(() -> user.onFire));
		drawn.clear();
		// The sign shows for half of each flash, so it is drawn at each poll until a poll falls on it.
		until(() -> { PowerUpHandler.powerDownWarn.render(hud); return drawn.contains(Assets.warn); }, 2);
		until(() -> world.powerUps.isDone(), 4);
		assertTrue(get(() -> !user.onFire && world.camHandler.activeBehavior == CameraHandler.standardCam
				&& !PowerUpHandler.powerDownWarn.active && world.powerUps.getCurrentPowerId() == -1));
		assertFalse(shows(hud, Assets.fireIcon));

		// Boulder by N: grow camera, the bike hidden inside the ball. Lightning by T replaces it.
		phone.key("N");
		assertTrue(get(() -> user.isBoulder && world.powerUps.overRender() && world.camHandler.activeBehavior == CameraHandler.growCam));
		assertTrue(shows(hud, Assets.boulderIcon));
		phone.key("T");
		assertTrue(get(() -> user.isLightning && !user.isBoulder && world.camHandler.activeBehavior == CameraHandler.lightCam));
		assertTrue(shows(hud, Assets.lightningIcon));

		// Ghost: see-through, back on the standard camera; invincible after it.
		give(3);
		assertTrue(get(() -> user.isGhost && user.m.color[3] < 1 && world.camHandler.activeBehavior == CameraHandler.standardCam));
		assertTrue(shows(hud, Assets.ghost));
		give(6);
		assertTrue(get(() -> user.isInvincible && !user.isGhost));
		assertTrue(shows(hud, Assets.invin));

		// Shells: three circle the bike, each weapon press fires one, the power ends with the last.
		give(4);
		assertTrue(shows(hud, Assets.ballIcon));
		for (int shot = 1; shot <= 3; shot++) {
			weapon();
			int s = shot;
			assertTrue(get(() -> world.spikeBalls.circling.size() == 3 - s && world.spikeBalls.shot.size() == s));
		}
		assertEquals(-1, (int) get(() -> world.powerUps.getCurrentPowerId()));

		// Bullets: the weapon button fires one ahead of the bike.
		give(5);
		assertTrue(shows(hud, Assets.bullet));
		weapon();
		assertTrue(get(() -> world.bulletHandler.bullets.size() == 1 && world.bulletHandler.bullets.get(0).pos.z < 0));
		phone.exit();
	}

	<T> T get(Callable<T> c) {
		return phone.call(c);
	}

	// Traffic is cleared too, so no crash ends the power under test.
	void give(int id) {
		phone.call(() -> { world.carHandler.reset(); world.powerUps.gotItem(id); return null; });
	}

	// A tap on the weapon button, GUI (240, 190), then a frame for the app to take it.
	void weapon() {
		phone.tap(240, 800 - 190);
		phone.waitSeconds(0.1f);
	}

	// Traffic is cleared at each poll, so no crash ends the power as it runs out.
	void until(Callable<Boolean> c, float seconds) {
		Rides.until(phone, () -> { world.carHandler.reset(); return c.call(); }, seconds, "the power's state");
	}

	boolean shows(SpriteBatch hud, TextureRegion icon) {
		drawn.clear();
		phone.call(() -> { world.powerUps.renderHudElements(hud); return null; });
		return drawn.contains(icon);
	}
}
