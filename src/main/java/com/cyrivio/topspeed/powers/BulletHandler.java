package com.cyrivio.topspeed.powers;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.cyrivio.topspeed.Assets;
import com.cyrivio.topspeed.Settings;
import com.cyrivio.topspeed.coin.CoinHandler;
import com.cyrivio.topspeed.effects.ExplosionHandler;
import com.cyrivio.topspeed.simulation.World;
import com.cyrivio.topspeed.traffic.CarHandler;
import com.cyrivio.topspeed.vehicle.Bullet;
import com.cyrivio.topspeed.vehicle.Car;

import java.util.ArrayList;

/**
 * Bullets fired by the bullet power. They fly ahead along -z; one that hits a car blows it up
 * and bursts coins, as a spike ball does.
 */
public class BulletHandler {
	private final Pool<Bullet> bPool = Pools.get(Bullet.class);
	ArrayList<Bullet> bullets;
	ExplosionHandler explosions;
	CoinHandler coins;
	/** fired ahead of the bike, low over the road **/
	final Vector3 OFFSET = new Vector3(0, 0.5f, -1.5f);
	final Vector3 SHOOT_VEL = new Vector3(0, 0, -120);
	Vector3 eForce = new Vector3(0, 0, -20);
	Vector3 tmp = new Vector3();
	
	public BulletHandler(ExplosionHandler explosions, CoinHandler coins) {
		this.explosions = explosions;
		this.coins = coins;
		bullets = new ArrayList<Bullet>();
	}
	
	public void update(float delta, float dist) {
		// Walk backwards so that removing index i does not skip the next bullet.
		for(int i = bullets.size() - 1; i >= 0; i--) {
			Bullet b = bullets.get(i);
			b.update(delta, dist);
			if(b.isDead()) free(i);
		}
	}
	
	private void free(int i) {
		bPool.free(bullets.get(i));
		bullets.remove(i);
	}
	
	public void shoot(Vector3 from) {
		Bullet b = bPool.obtain();
		// Pooled bullets keep their old state, so reset them before reuse.
		b.reset();
		b.set(tmp.set(from).add(OFFSET), SHOOT_VEL);
		bullets.add(b);
		if(Settings.sfxEnabled && !World.mute) Assets.shootSound.play(0.6f);
	}
	
	public void checkCollisions(CarHandler carHandler) {
		for(Car c : carHandler.cars) {
			for(Bullet b : bullets) {
				if(c.isAlive() && !b.isDead() && b.bounds.overlaps(c.bounds)) {
					explosions.addExplosion(c.getPos(), c.getScale().y);
					coins.addCoinExplosion(c.pos, 5);
					b.kill();
					c.explode(eForce);
				}
			}
		}
	}
	
	public void renderAlpha(SpriteBatch batch) {
		for(Bullet b : bullets) b.render(batch);
		batch.getTransformMatrix().idt();
	}
}
