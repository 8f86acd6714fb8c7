package com.cyrivio.topspeed.powers;

import com.cyrivio.topspeed.coin.CoinHandler;
import com.cyrivio.topspeed.effects.ExplosionHandler;
import com.cyrivio.topspeed.traffic.CarHandler;

public class BulletHandler {
	public BulletHandler(ExplosionHandler explosions, CoinHandler coins) {}
	public void update(float delta, float dist) {}
	public void checkCollisions(CarHandler cars) {}
}
