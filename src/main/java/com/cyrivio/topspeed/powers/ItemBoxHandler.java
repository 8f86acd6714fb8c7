package com.cyrivio.topspeed.powers;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.cyrivio.topspeed.vehicle.User;

public class ItemBoxHandler {
	public ItemBoxHandler() {}
	public void update(float delta, float dist) {}
	public void checkUserPickup(User user) {}
	public void renderAlpha(GL10 gl, SpriteBatch batch) {}
	public void reset() {}
}
