package com.cyrivio.topspeed.powers;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.cyrivio.topspeed.Assets;
import com.cyrivio.topspeed.Const;
import com.cyrivio.topspeed.Settings;
import com.cyrivio.topspeed.cam.CameraBehavior;
import com.cyrivio.topspeed.cam.CameraHandler;
import com.cyrivio.topspeed.effects.OccilatingFloat;
import com.cyrivio.topspeed.effects.SoundHandle;
import com.cyrivio.topspeed.simulation.World;
import com.cyrivio.topspeed.vehicle.User;

/**
 * Fire, boulder, lightning, ghost, bullets and invincible: each runs DURATION seconds. What they
 * do to steering, rails and crashes comes from the user's flags, which follow the handler's
 * current id; this holds the timer, the camera, the looping sound and the art.
 */
public class TimedPowerUp extends PowerUp {
	static final float DURATION = 8f;
	/** the warning flashes for the last seconds **/
	static final float WARN_TIME = 2f;
	
	int id;
	float time;
	/** boulder roll, degrees **/
	float roll;
	User user;
	CameraHandler camHandle;
	/** null keeps the current camera **/
	CameraBehavior cam;
	/** only for bullets: each use after the first fires **/
	BulletHandler gun;
	SoundHandle loop;
	Sound startSound;
	OccilatingFloat flash = new OccilatingFloat(1, 0.25f, 1, 0.1f);
	
	public TimedPowerUp(PowerDownWarn pdw, int id, User u, CameraHandler camHandle, CameraBehavior cam,
			Sound loopSound, Sound startSound, BulletHandler gun) {
		super(pdw);
		this.id = id;
		user = u;
		this.camHandle = camHandle;
		this.cam = cam;
		this.startSound = startSound;
		this.gun = gun;
		if(loopSound != null) loop = new SoundHandle(loopSound, 50);
	}

	@Override
	public void update(float delta, float distTravelled) {
		if(state != ACTIVE) return;
		time += delta;
		roll = (roll - distTravelled * 40) % 360;
		flash.update(delta);
		// invincible flickers, ghost stays see-through
		if(id == Const.INVINCIBLE) user.m.setAlpha(flash.getValue());
		// Restarts the loop after stopSound, as the engine sound does.
		if(loop != null) loop.playLooping();
		
		if(time >= DURATION) {
			forceDeactivate();
		} else if(DURATION - time < WARN_TIME) {
			warn.update(delta);
		}
	}

	@Override
	public void render(GL10 gl) {
		if(state != ACTIVE || id != Const.BOULDER) return;
		// The boulder rolls where the bike is, the bike hidden inside (overRender).
		gl.glPushMatrix();
		gl.glTranslatef(user.m.pos.x, user.m.pos.y, user.m.pos.z);
		gl.glRotatef(roll, 1, 0, 0);
		Assets.boulderTex.bind();
		Assets.boulderMod.render();
		gl.glPopMatrix();
	}

	@Override
	public void renderAlpha(GL10 gl, SpriteBatch batch) {
		if(state != ACTIVE) return;
		if(id == Const.FIRE)
			renderFlames(gl, batch, Assets.fireSprite.getKeyFrame(time, true));
		else if(id == Const.LIGHTNING)
			renderFlames(gl, batch, Assets.archSprite.getKeyFrame(time, true));
	}
	
	/**
	 * Two crossed upright planes around the bike, as the explosion draws its side planes.
	 */
	private void renderFlames(GL10 gl, SpriteBatch batch, TextureRegion frame) {
		for(int i = 0; i < 2; i++) {
			gl.glPushMatrix();
			batch.getTransformMatrix().idt().translate(user.m.pos.x, user.m.pos.y + 0.75f, user.m.pos.z).rotate(0, 1, 0, i*90);
			batch.begin();
			batch.draw(frame, -0.75f, -1.5f, 0.75f, 1.5f, 1.5f, 3, 1, 1, 0);
			batch.end();
			batch.getTransformMatrix().idt();
			gl.glPopMatrix();
		}
	}

	@Override
	public boolean isDone() {
		return state != ACTIVE;
	}

	@Override
	public void reset() {
		time = 0;
		roll = 0;
	}

	@Override
	public void activate() {
		if(state == ACTIVE) {
			// Bullets fire on each use while running; a running power is not restarted.
			if(gun != null) gun.shoot(user.m.getPos());
			return;
		}
		state = ACTIVE;
		time = 0;
		if(cam != null) camHandle.setCameraBehavior(cam);
		if(id == Const.GHOST) user.m.setAlpha(0.4f);
		if(startSound != null && Settings.sfxEnabled && !World.mute) startSound.play();
	}

	@Override
	public void forceDeactivate() {
		if(state != ACTIVE) return;
		state = DEAD;
		warn.reset();
		stopSound();
		user.m.setAlpha(1);
		// Back to the standard camera only if this power's camera is still the one in use.
		if(cam != null && camHandle.activeBehavior == cam)
			camHandle.setCameraBehavior(CameraHandler.standardCam);
	}

	@Override
	public void stopSound() {
		if(loop != null) loop.stop();
	}

	@Override
	public float getRemaining() {
		return state == ACTIVE ? 1 - time / DURATION : 0;
	}
}
