package com.cyrivio.topspeed.powers;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.cyrivio.topspeed.Assets;
import com.cyrivio.topspeed.Const;
import com.cyrivio.topspeed.cam.CameraHandler;
import com.cyrivio.topspeed.traffic.CarHandler;
import com.cyrivio.topspeed.vehicle.User;

/**
 * Holds one power at a time, indexed by Const's ids FIRE 0 to INVINCIBLE 6, the items of
 * RandomItemGenerator. An item box starts the roll (genItem); the power the roll lands on, or
 * one given by gotItem, becomes current until it is done.
 */
public class PowerUpHandler {
	/** Static, so the Hud can draw it. **/
	public static PowerDownWarn powerDownWarn = new PowerDownWarn();
	
	PowerUp[] powers;
	/** -1 when no power is running **/
	int current = -1;
	RandomItemGenerator itemGen;
	User user;
	SpikeBallHandler spikeBalls;
	BulletHandler bullets;
	
	public PowerUpHandler(User user, CarHandler cars, SpikeBallHandler spikeBalls, CameraHandler cam, BulletHandler bullets) {
		this.user = user;
		this.spikeBalls = spikeBalls;
		this.bullets = bullets;
		itemGen = new RandomItemGenerator();
		PowerDownWarn w = powerDownWarn;
		powers = new PowerUp[] {
			new TimedPowerUp(w, Const.FIRE, user, cam, CameraHandler.fireCam, Assets.flameSound, null, null),
			new TimedPowerUp(w, Const.BOULDER, user, cam, CameraHandler.growCam, Assets.grindSound, Assets.boulderSound, null),
			new TimedPowerUp(w, Const.LIGHTNING, user, cam, CameraHandler.lightCam, Assets.archSound, Assets.electrocuteSound, null),
			new TimedPowerUp(w, Const.GHOST, user, cam, null, null, null, null),
			new ShellPowerUp(w, spikeBalls, user),
			new TimedPowerUp(w, Const.BULLET, user, cam, null, null, null, bullets),
			new TimedPowerUp(w, Const.INVINCIBLE, user, cam, null, null, null, null)
		};
	}
	
	public void update(float delta, float dist) {
		itemGen.update(delta);
		// The roll has landed: its item becomes the power.
		if(itemGen.hasSelected()) {
			int id = itemGen.getCurrent();
			itemGen.kill();
			gotItem(id);
		}
		if(current >= 0) {
			powers[current].update(delta, dist);
			if(powers[current].isDone()) current = -1;
		}
	}
	
	public void render(GL10 gl) {
		if(current >= 0) powers[current].render(gl);
	}
	
	public void renderAlpha(GL10 gl, SpriteBatch batch) {
		if(current >= 0) powers[current].renderAlpha(gl, batch);
		// Shots and bullets stay in flight after their power has ended.
		spikeBalls.renderAlpha(gl, batch);
		bullets.renderAlpha(batch);
	}
	
	/**
	 * The icon of the running power, or of the roll while it spins, above the weapon button, with
	 * the time left of a timed power above it.
	 */
	public void renderHudElements(SpriteBatch batch) {
		int id = itemGen.isSelecting() ? itemGen.getCurrent() : current;
		if(id < 0) return;
		batch.begin();
		batch.draw(icon(id), 200, 150, 80, 80);
		if(current >= 0 && powers[current].getRemaining() > 0) {
			batch.draw(Assets.powerBacker, 140, 236, 200, 40);
			batch.draw(Assets.powerFiller, 144, 240, 192 * powers[current].getRemaining(), 32);
		}
		batch.end();
	}
	
	private TextureRegion icon(int id) {
		switch(id) {
		case Const.FIRE: 		return Assets.fireIcon;
		case Const.BOULDER: 	return Assets.boulderIcon;
		case Const.LIGHTNING: 	return Assets.lightningIcon;
		case Const.GHOST: 		return Assets.ghost;
		case Const.SHELLS: 		return Assets.ballIcon;
		case Const.BULLET: 		return Assets.bullet;
		default: 				return Assets.invin;
		}
	}
	
	/**
	 * Lightning darkens the road into a storm.
	 */
	public void applyDimmer(GL10 gl) {
		if(current == Const.LIGHTNING) gl.glColor4f(0.4f, 0.4f, 0.55f, 1);
	}
	
	public void stopSound() {
		if(current >= 0) powers[current].stopSound();
	}
	
	public int getCurrentPowerId() {
		return current;
	}
	
	public boolean isDone() {
		return current < 0 || powers[current].isDone();
	}
	
	/**
	 * The boulder hides the bike inside it.
	 */
	public boolean overRender() {
		return current == Const.BOULDER;
	}
	
	/**
	 * Starts the roll, unless a power is running or a roll is already spinning.
	 */
	public boolean genItem() {
		if(!isDone() || itemGen.isSelecting()) return false;
		itemGen.startSelection();
		return true;
	}
	
	public void forceDeactivate() {
		if(current >= 0) powers[current].forceDeactivate();
		current = -1;
		itemGen.kill();
	}
	
	/**
	 * A new id replaces the running power; the running id again uses it (shells and bullets
	 * fire). -1 is ignored.
	 */
	public void gotItem(int id) {
		if(id < 0) return;
		if(id != current) {
			forceDeactivate();
			current = id;
			powers[id].reset();
		}
		powers[id].activate();
	}
}
