/*
 * Groups a car id, a trailer flag, a behavior and a position.
 */
package com.cyrivio.topspeed.traffic;

import com.badlogic.gdx.math.Vector3;
import com.cyrivio.topspeed.carai.CarBehavior;

public class CarSpawnData {
	int id;
	boolean trailer;
	CarBehavior behavior;
	Vector3 pos;
}
