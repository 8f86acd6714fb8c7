package com.cyrivio.topspeed.carai;

import com.cyrivio.topspeed.vehicle.User;
import com.cyrivio.topspeed.vehicle.Vehicle;

public abstract class CarBehavior {
	public abstract void setVehicle(Vehicle v);
	public abstract void update(float delta, float dist, User user);
	public abstract void reset();
	public abstract void makeClone(CarBehavior target);
}
