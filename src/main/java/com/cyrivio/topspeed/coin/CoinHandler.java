package com.cyrivio.topspeed.coin;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.cyrivio.topspeed.Assets;
import com.cyrivio.topspeed.Const;
import com.cyrivio.topspeed.Settings;
import com.cyrivio.topspeed.simulation.World;
import com.cyrivio.topspeed.vehicle.User;

import java.util.ArrayList;
import java.util.Random;

/**
 * Lays a line of coins in a random lane ahead every ROW_DIST units the user travels, bursts coins
 * out of wrecks, hoops and tricks, and collects those the user's bike touches.
 */
public class CoinHandler {
	/** a line of ROW_LEN coins GAP apart, starting at SPAWN_Z **/
	static final float ROW_DIST = 80, SPAWN_Z = -60, GAP = 2.5f, DROP_Z = 20;
	static final int ROW_LEN = 6;
	/** coin size and how near the bike's centre a coin must be to be collected **/
	static final float RADIUS = 0.5f, REACH = 1.2f;
	
	private final Pool<Coin> pool = Pools.get(Coin.class);
	ArrayList<Coin> coins = new ArrayList<Coin>();
	User user;
	Random rdm = new Random();
	Vector3 tmp = new Vector3();
	float travelled, rot, lastDist;
	
	public CoinHandler(User user) {
		this.user = user;
	}
	
	public void update(float delta, float dist) {
		lastDist = dist;
		// Every coin spins once per second.
		rot = (rot + 360*delta) % 360;
		// Walk backwards so that removing index i does not skip the next coin.
		for(int i = coins.size()-1; i >= 0; i--) {
			coins.get(i).update(delta, dist);
			if(coins.get(i).pos.z > DROP_Z) free(i);
		}
		travelled += dist;
		if(travelled > ROW_DIST) {
			travelled = 0;
			addRow(Const.LANES[rdm.nextInt(Const.LANES.length)]);
		}
	}
	
	private void addRow(float x) {
		for(int i = 0; i < ROW_LEN; i++) {
			Coin c = pool.obtain();
			c.pos.set(x, Coin.REST_Y, SPAWN_Z - i*GAP);
			coins.add(c);
		}
	}
	
	/**
	 * Only while the user is alive; each coin within REACH of the bike counts once.
	 */
	public void checkCollisions() {
		if(!user.alive()) return;
		Vector3 b = user.m.pos;
		for(int i = coins.size()-1; i >= 0; i--) {
			Coin c = coins.get(i);
			// Measured to the stretch from z-lastDist to z that the coin moved this frame, so a
			// long frame cannot carry it past the bike.
			float dz = Math.max(0, Math.max(c.pos.z - lastDist - b.z, b.z - c.pos.z));
			if(tmp.set(c.pos.x - b.x, c.pos.y - b.y, dz).len() < REACH) {
				if(Settings.sfxEnabled && !World.mute) Assets.coinSound.play();
				user.gotCoin(1);
				free(i);
			}
		}
	}
	
	private void free(int index) {
		pool.free(coins.get(index));
		coins.remove(index);
	}
	
	public void render(GL10 gl, SpriteBatch batch) {
		for(Coin c : coins) {
			batch.getTransformMatrix().idt().translate(c.pos.x, c.pos.y, c.pos.z).rotate(0, 1, 0, rot);
			batch.begin();
			batch.draw(Assets.coina, -RADIUS, -RADIUS, RADIUS, RADIUS, RADIUS*2, RADIUS*2, 1, 1, 0);
			batch.end();
		}
		batch.getTransformMatrix().idt();
	}
	
	public void reset() {
		for(int i = coins.size()-1; i >= 0; i--) free(i);
		travelled = 0;
	}
	
	/**
	 * num coins thrown up and outward from pos; they fall back and settle on the road.
	 */
	public void addCoinExplosion(Vector3 pos, int num) {
		for(int i = 0; i < num; i++) {
			Coin c = pool.obtain();
			c.pos.set(pos);
			c.vel.set((rdm.nextFloat()-0.5f)*6, 5 + rdm.nextFloat()*3, (rdm.nextFloat()-0.5f)*6);
			coins.add(c);
		}
	}
	
	/**
	 * The coin nearest the bike among those ahead of it (smaller z), or null when there is none.
	 */
	public Vector3 getClosestCoin() {
		Coin closest = null;
		for(Coin c : coins) {
			if(c.pos.z < user.m.pos.z && (closest == null || c.pos.dst2(user.m.pos) < closest.pos.dst2(user.m.pos)))
				closest = c;
		}
		return closest == null ? null : closest.pos;
	}
}
