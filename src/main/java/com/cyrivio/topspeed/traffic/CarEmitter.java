/*
 * Counts down a random interval and, each time it runs out, repositions and re-speeds one reused
 * Car. update returns true on exactly those frames.
 */
package com.cyrivio.topspeed.traffic;

import com.badlogic.gdx.math.Vector3;
import com.cyrivio.topspeed.vehicle.Car;

import java.util.Random;

public class CarEmitter {
	float carSpeedMin = 8;
	float carSpeedMax = 14;
	Car car;	
	float min;
	float vary;
	float next;
	float time;
	Random rdm;
	Vector3 spawn;
	Vector3 vel;
	
	public CarEmitter(float min, float max){
		car = new Car();
		spawn = new Vector3(0.0f, 0.0f, -100);
		vel = new Vector3();
		this.min = min;
		vary = max - min;
		rdm = new Random();
		setNextTime();
	}
	
	public boolean update(float delta, float dist){
		next -= delta;
		if (next <= 0){
			setNextTime();
			createRdmCar();
			return true;
		} else {
			return false;
		}
	}
	
	private void createRdmCar(){
		// Sets a speed between 8 and 14 in the negative z direction.
		vel.set(0, 0, -(carSpeedMin + (carSpeedMax - carSpeedMin) * rdm.nextFloat()));
		spawn.x = randomLane();
		car.setPos(spawn);
		car.setVelocity(vel);
				
	}
	
	/**
	 * lane is 0 or 1, and the sign only matters when lane is 1. The results are therefore 0 with
	 * probability 1/2, and -2.5 or 2.5 with 1/4 each.
	 */
	private float randomLane(){
		int lane = rdm.nextInt(2);
		return (rdm.nextBoolean() ? -1 : 1) * lane * 2.5f;
	}
	
	private void setNextTime(){
		// With min 0.25 and max 1.5, vary is 1.25, so next falls within [0.25, 1.75).
		next = min + rdm.nextFloat() * vary;
	}
	
	public Car getCar(){
		return car;
	}
}
