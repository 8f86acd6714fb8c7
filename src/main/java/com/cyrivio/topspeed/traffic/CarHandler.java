/*
 * Owns the list of active traffic cars, which it takes from and returns to libGDX pools. Each
 * update runs in one of two states. RUNNING asks CarSpawner whether a new pattern is due and
 * builds it through CarConstructor. CLEARING fades every car out, frees them all, and then returns
 * to RUNNING. Both states then remove cars that are out of range and update the rest. The
 * collision methods resolve car-to-car, car-to-user and car-to-spike-ball hits, so setDependencys
 * must have supplied the user first.
 */
package com.cyrivio.topspeed.traffic;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ImmediateModeRenderer10;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.cyrivio.topspeed.Assets;
import com.cyrivio.topspeed.Const;
import com.cyrivio.topspeed.Handler;
import com.cyrivio.topspeed.Settings;
import com.cyrivio.topspeed.coin.CoinHandler;
import com.cyrivio.topspeed.effects.ExplosionHandler;
import com.cyrivio.topspeed.effects.LightningHandler;
import com.cyrivio.topspeed.hoop.HoopHandler;
import com.cyrivio.topspeed.physics.CollisionHandler;
import com.cyrivio.topspeed.powers.SpikeBallHandler;
import com.cyrivio.topspeed.vehicle.Car;
import com.cyrivio.topspeed.vehicle.SpikeBall;
import com.cyrivio.topspeed.vehicle.Trailer;
import com.cyrivio.topspeed.vehicle.User;

import java.util.ArrayList;
import java.util.Random;

public class CarHandler extends Handler {
	static final int CLEARING = 0;
	static final int RUNNING = 1;
	/**
	 * These are passed as the z limits to Car.isDead in removeDead.
	 */
	final float MAX = 60;
	final float MIN = -200;
	
	float stateTime;
	float clearTime = 2;
	float clearAlpha;
	/**
	 * CarSpawner compares the rear car's z against this z.
	 */
	final Vector3 SPAWN_POS = new Vector3(0, 0, -65);
	int state;
	Car lastCar;
	/**
	 * Pools.get returns shared pools, so freed cars and trailers come back from later obtain calls
	 * with their previous field values.
	 */
	private final Pool<Car> cPool;
	private final Pool<Trailer> tPool;
	
	public ArrayList<Car> cars;
	Random rdm = new Random();
	Vector3 tmp = new Vector3();
	Vector3 eForce = new Vector3(0, 0, -20);
	public CarSpawner carSpawner;
	CarEmitter cEmitter;
	LightningHandler lightningHandler;
	Difficulty diff;
	CarConstructor carBuild;
	ExplosionHandler explosions;
	CoinHandler coins;
	User user;
	
	public CarHandler(ExplosionHandler exp, CoinHandler c){
		cPool = Pools.get(Car.class);
		tPool = Pools.get(Trailer.class);
		coins = c;
		cars = new ArrayList<Car>();
		cEmitter = new CarEmitter(0.25f, 1.5f);
		carSpawner = new CarSpawner(this);
		explosions = exp;
		state = RUNNING;

		carBuild = new CarConstructor();
		
	}
	
	/**
	 * The hoop handler goes into CarConstructor's static field, which makes it shared by every
	 * CarHandler.
	 */
	public void setDependencys(User user, HoopHandler h, LightningHandler lightning){
		this.user = user;
		carBuild.setDependencys(h);
		this.lightningHandler = lightning;
	}
	
	/**
	 * clearTraffic resets stateTime to 0, so the fade in updateClearing is measured from the start
	 * of clearing.
	 */
	public void update(float delta, float dist) {
		stateTime += delta;
		switch (state) {
		case CLEARING:
			updateClearing(delta, dist);
			break;
		case RUNNING:
			updateRunning(delta, dist);
			break;

		default:
			break;
		}
	}
	
	/**
	 * Spawning happens before updateItems, so new cars move on the same frame they are added.
	 */
	public void updateRunning(float delta, float dist) {
		if (carSpawner.update(delta, dist)){
			addCars(carSpawner.getPattern());
		}
		
		removeDead();
		updateItems(delta, dist);
	}
	
	public void updateClearing(float delta, float dist){
		// With clearTime 2 and stateTime 0.5, alpha is 0.75. Once stateTime reaches 2, alpha is 0
		// and every car is freed.
		clearAlpha = Math.max(0, 1 - stateTime / clearTime);
		for (Car c : cars){
			c.setAlpha(clearAlpha);
		}
		if (clearAlpha == 0){
			removeAll();
		}
		removeDead();
		updateItems(delta, dist);
	}
	
	@Override
	public void updateItems(float delta, float dist) {
		for (Car c : cars){
			c.update(delta, dist, user);
		}
	}

	@Override
	public void removeDead() {
		if (cars.size() > 0){
			// Walking backwards keeps unvisited indices valid after each remove.
			for (int i = cars.size() - 1; i >= 0; i--){
				if(cars.get(i).isDead(MIN, MAX)){
					freeItem(i);
				}
			}
		}
	}

	@Override
	public void freeItem(int index) {
		// Any trailer goes back to its pool before the car does.
		Car c = cars.get(index);
		if (c.hasTrailer()){
			tPool.free(c.getTrailer());
		}
		cPool.free(cars.get(index));
		cars.remove(index);
	}
	
	public void setIdAndBounds(Car c){
		// Draws an id from 0 to 12; an id that matches no case leaves the car unchanged.
		int id = rdm.nextInt(13);
		
		switch (id){
		case Const.BRONCO: case Const.CAR1: case Const.JEEP1: case Const.WAGON:
			c.setIdAndbounds(id, Const.broncoDim);
			break;

        case Const.CHALLENGER:
        case Const.CAR2:
			c.setIdAndbounds(id, Const.challengerDim);
			break;	
        case Const.PICKUP:
			c.setIdAndbounds(id, Const.pickupDim);
			break;
        case Const.VAN:
			c.setIdAndbounds(id, Const.vanDim);
			break;
        case Const.TRUCK:
			c.setIdAndbounds(id, Const.truckDim);
			break;
        case Const.HUMMER:
			c.setIdAndbounds(id, Const.hummerDim);
			break;
        case Const.SALEEN:
            c.setIdAndbounds(id, Const.saleenDim);
          break;
        case Const.LAMBO: case Const.MUSTANG:
        	c.setIdAndbounds(id, Const.challengerDim);
        	break;
        default:
		}
	}

	@Override
	public void render(GL10 gl) {
		for (Car c : cars){
			c.render(gl);
		}
	}
		
	public void render(GL10 gl, Camera cam) {
		for (Car c : cars){
			// Culls each car by testing a sphere of radius 3 around its position against the
			// camera frustum.
			if (cam.frustum.sphereInFrustum(c.pos, 3)){
				c.render(gl);				
			}
		}
	}

	/**
	 * Cars whose y velocity is upward, or that are not alive, are skipped. Every pair is visited
	 * in both orders, so HandleCollision runs once as (i, j) and once as (j, i). Touching another
	 * car's trailer makes the touching car jump with 7.
	 */
	public void checkCollisions(){	
		for (int i = 0; i < cars.size(); i++){
			Car c1 = cars.get(i);
			if (c1.getVel().y > 0 || !c1.isAlive()){
				continue;
			}
			
			for (int j = 0; j < cars.size(); j++){
				if (i == j){
					continue;
				}
				Car c2 = cars.get(j);	
				
				if (c2.getVel().y > 0 || !c2.isAlive()){
					continue;
				}
				
				CollisionHandler.HandleCollision(c1, c2);
				
				if (c1.hasTrailer() && c2.collidesWith(c1.getTrailer())){
					c2.jump(7);
				}
				
				if (c2.hasTrailer() && c1.collidesWith(c2.getTrailer())){
					c1.jump(7);
				}
			}
		}

		// While the user's vehicle rises, no user hits are tested.
		if (user.getVehicle().getVel().y > 0){
			return;
		}
		for (Car c : cars){
			// skip cars that are already destroyed
			if (c.getState() == Car.EXPLODED || c.getState() == Car.SQUISHED){
				continue;
			}	

			// first check if the user hit the car's trailer
			if (c.hasTrailer() && !user.isBoulder && !user.onFire && user.getVehicle().collidesWith(c.getTrailer())){
				user.jump(7f);
			}


			// A ghost user ignores car hits. Otherwise fire takes precedence over boulder, boulder
			// over lightning, and with none of these the user is killed.
			if (!user.isGhost && CollisionHandler.HandleUserCollision(user.getVehicle(), c)){
				if (user.onFire){
					explosions.addExplosion(c.getPos(), c.getScale().y);
					coins.addCoinExplosion(c.pos, 5);
					c.explode(eForce);
				} else if (user.isBoulder){
					coins.addCoinExplosion(c.pos, 5);
					c.squish(1.5f, .1f, 1.5f);
					if (Settings.sfxEnabled)
						Assets.squishSound.play();
					if (c.hasTrailer()){
						c.getTrailer().squish(1.5f, .1f, 1.5f);
					}
				} else if (user.isLightning){
					lightningHandler.addLightning(c.pos, 1);
					c.explode(eForce);
				} else {
					user.kill();
					explosions.addExplosion(c.getPos(), c.getScale().y);
				}
			}
		}
	}
	
	/**
	 * Both circling and shot spike balls can hit. Each hit explodes the car, kills the ball and
	 * drops 5 coins.
	 */
	public void checkCollisions(SpikeBallHandler spikeBalls){
		for (Car c : cars){
			for (SpikeBall s : spikeBalls.circling){
				if (c.isAlive() && s.isAlive() && CollisionHandler.shellVehicleCollisions(s, c)){			
					explosions.addExplosion(c.getPos(), c.getScale().y);
					s.kill();
					coins.addCoinExplosion(c.pos, 5);
					c.explode(eForce);
				}
			}
			for (SpikeBall s : spikeBalls.shot){
				if (c.isAlive() && s.isAlive() && CollisionHandler.shellVehicleCollisions(s, c)){							
					explosions.addExplosion(c.getPos(), c.getScale().y);
					coins.addCoinExplosion(c.pos, 5);
					s.kill();
					c.explode(eForce);
				}
			}
		}
	}
	
	
	public void setAllScale(float scale){
		for (Car c : cars){
			c.setScl(scale, scale, scale);
		}
	}
	
	public void renderAlpha(GL10 gl, SpriteBatch batch){
		explosions.renderAlpha(gl, batch);
		for (Car c : cars){
			c.renderShadow(gl,batch);
		}
	}
	
	public void renderBounds(ImmediateModeRenderer10 renderer){
		for (Car c : cars){
			c.renderBounds(renderer);
			if (c.hasTrailer()){
				c.getTrailer().renderBounds(renderer);
			}
		}
	}
	
	public void clearTraffic(){
		// A repeat call while clearing does not restart the fade.
		if (state !=  CLEARING){
			state = CLEARING;
			stateTime = 0;
			clearAlpha = 1;	
		}
	}

	private void removeAll(){
		for (int i = cars.size() - 1; i >= 0; i--){
			freeItem(i);
		}
		state = RUNNING;
	}
	
	/**
	 * Entries are built in array order, so a MATCH_CAR entry takes the id of the entry just before
	 * it.
	 */
	private void addCars(CarData[] toAdd){
		for (int i = 0; i < toAdd.length; i++){
			CarData data = toAdd[i];
			
			Car c = cPool.obtain();
			CarConstructor.makeCar(data, c);
			cars.add(c);
		}
	}
	
	/**
	 * Returns the car with the smallest z, or null when the list is empty; CarSpawner spaces the
	 * next pattern from it.
	 */
	public Car getLastCar(){
		if (cars.size() > 0){
			lastCar = cars.get(0);
			for (int i = 0; i < cars.size(); i++){
				Car c = cars.get(i);
				if (c.pos.z < lastCar.pos.z){
					lastCar = c;
				}
			}
			return lastCar;
		} else {
			return null;
		}
	}

	/**
	 * Frees every car at once and resets the spawner's difficulty, but leaves state as it was.
	 */
	public void reset(){
		for (int i = cars.size() - 1; i >= 0; i--){
			freeItem(i);
		}
		carSpawner.reset();
	}
}
