package com.cyrivio.topspeed.carai;

import com.cyrivio.topspeed.vehicle.User;
import com.cyrivio.topspeed.vehicle.Vehicle;

public class SwerveBehavior extends CarBehavior {
	public int dir;
	public SwerveBehavior() {}
	public SwerveBehavior(SwerveBehavior b) {}
	public SwerveBehavior(int range, int count, float width, float time, float chance) {}
	public void setVehicle(Vehicle v) {}
	public void update(float delta, float dist, User user) {}
	public void reset() {}
	public void makeClone(CarBehavior target) {}
}
