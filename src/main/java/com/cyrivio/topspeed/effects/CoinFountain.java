/*
 * Launches up to popLimit pooled coins from a fixed point, one per spawnDelay, crediting the Purse
 * once per coin, then moves every live coin and returns faded ones to the pool. Coins already in
 * flight keep moving after isActive turns false.
 */
package com.cyrivio.topspeed.effects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.cyrivio.topspeed.Assets;
import com.cyrivio.topspeed.Settings;
import com.cyrivio.topspeed.purse.Purse;

import java.util.ArrayList;
import java.util.Random;

public class CoinFountain {
	public int pop;
	Vector3 pos;
	
	float initialVel, gravity, spawnTime, spawnDelay, spread, radius;
	int popLimit;
	Random rdm;
	
	Pool<CoinParticle> pool;
	ArrayList<CoinParticle> coins;
	
	
	public CoinFountain(){
		radius = 0.25f;
		pos = new Vector3();
		spread = 30;
		initialVel = 9;
		gravity = -9.8f;
		spawnDelay = 0.05f;
		popLimit = 100;
		pool = Pools.get(CoinParticle.class);
		coins = new ArrayList<CoinParticle>();
		rdm = new Random();
		
		initialVel = 12;
		spread = 15;
		pos.set(0, -5, 0);
	}
	
	public void update(float delta){
		spread = 15;
		spawnTime += delta;
		// spawnTime is zeroed, not reduced, so at most one coin launches per update: 100 coins at
		// 0.05 s take at least 5 s.
		if(spawnTime > spawnDelay && pop < popLimit){
			spawnTime = 0;
			spawn();
		}
		if(coins.size() > 0){
			// The backward walk keeps indices valid when free removes the current coin.
			for(int i = coins.size()-1; i >= 0; i--){
				coins.get(i).update(delta, gravity);
				if(coins.get(i).alpha == 0) free(i);
			}
		}
	}
	
	public void spawn(){
		// Pitch climbs from 1.0 at pop 0 to 1.99 at pop 99.
		if(Settings.sfxEnabled)Assets.coinSound.play(0.5f, ((float)pop /popLimit)+1, 0);
		pop++;
		CoinParticle c = pool.obtain();
		c.pos.set(pos);
		// Tilts the upward velocity by up to spread degrees about X, then turns it by a random
		// angle about Y, forming a cone around vertical.
		c.vel.set(0,initialVel,0).rotate(rdm.nextFloat()*spread, 1,0,0).rotate(rdm.nextFloat()*360, 0,1,0);
		Purse.addCoins(1);
		coins.add(c);
	}
	
	public void free(int index){
		pool.free(coins.get(index));
		coins.remove(index);
	}
	
	public void render(SpriteBatch batch){
		for(CoinParticle c : coins){
			batch.setColor(1,1,1,c.alpha);
			batch.getTransformMatrix().idt().translate(c.pos.x, c.pos.y, c.pos.z).rotate(0, 1, 0, c.rot);
			batch.begin();
			batch.draw(Assets.coina,-radius, -radius, radius, radius, radius*2, radius*2, 1, 1, 0);
			batch.end();
		}
		batch.getTransformMatrix().idt();
		batch.setColor(1,1,1,1);
	}
	
	public boolean isActive(){
		return popLimit > pop;
	}

}
