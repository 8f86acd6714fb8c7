package com.cyrivio.topspeed.powers;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.cyrivio.topspeed.cam.CameraHandler;
import com.cyrivio.topspeed.traffic.CarHandler;
import com.cyrivio.topspeed.vehicle.User;

public class PowerUpHandler {
	public static PowerDownWarn powerDownWarn = new PowerDownWarn();
	public PowerUpHandler(User user, CarHandler cars, SpikeBallHandler spikeBalls, CameraHandler cam, BulletHandler bullets) {}
	public void update(float delta, float dist) {}
	public void render(GL10 gl) {}
	public void renderAlpha(GL10 gl, SpriteBatch batch) {}
	public void renderHudElements(SpriteBatch batch) {}
	public void applyDimmer(GL10 gl) {}
	public void stopSound() {}
	public int getCurrentPowerId() { return -1; }
	public boolean isDone() { return true; }
	public boolean overRender() { return false; }
	public boolean genItem() { return false; }
	public void forceDeactivate() {}
	public void gotItem(int id) {}
}
