package com.cyrivio.topspeed.coin;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.cyrivio.topspeed.vehicle.User;

public class CoinHandler {
	public CoinHandler(User user) {}
	public void update(float delta, float dist) {}
	public void checkCollisions() {}
	public void render(GL10 gl, SpriteBatch batch) {}
	public void reset() {}
	public void addCoinExplosion(Vector3 pos, int num) {}
	public Vector3 getClosestCoin() { return null; }
}
