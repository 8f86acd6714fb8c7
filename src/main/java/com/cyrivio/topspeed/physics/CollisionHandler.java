package com.cyrivio.topspeed.physics;

import com.cyrivio.topspeed.vehicle.Car;
import com.cyrivio.topspeed.vehicle.SpikeBall;
import com.cyrivio.topspeed.vehicle.Vehicle;

public class CollisionHandler {
	public static boolean HandleCollision(Car c1, Car c2) { return false; }
	public static boolean HandleUserCollision(Vehicle user, Car c) { return false; }
	public static boolean shellVehicleCollisions(SpikeBall s, Car c) { return false; }
}
