package com.cyrivio.topspeed.traffic;

import com.badlogic.gdx.math.Vector3;
import com.cyrivio.topspeed.Const;
import com.cyrivio.topspeed.hoop.HoopHandler;
import com.cyrivio.topspeed.vehicle.Car;

import java.util.Random;

/**
 * Static state is shared by every instance: previousId carries over between calls, and hoops is
 * whatever the last setDependencys call supplied.
 */
public class CarConstructor {
	static HoopHandler hoops;
	static Random rdm = new Random();
	static int previousId;
	static float spawnZ = -65;
	
	/**
	 * Must run before makeCar rolls a hoop, because that path calls hoops.addHoop().
	 */
	public void setDependencys(HoopHandler hoopHandler){
		hoops = hoopHandler;
	}
	
	public static Car makeCar(CarData data, Car car){
		setLanePos(car, data.laneId);
		// A zOffset of -10, for example, places the car at z = -75.
		car.pos.z = spawnZ + data.zOffset;
		// This must come before getBoundById and the previousId store below, because both read the
		// resolved car.id.
		setCarId(car, data.id);
		car.setVelocity(0, 0, -data.speed);
		
		// This checks data.id, not the resolved car.id, so an id of 7 reached through 997–999 can
		// still roll a trailer.
		if (data.id == 7){
			car.setHasTrailer(false);			
		} else {
			// nextFloat is in [0,1), so a chance of 1 or more always passes.
			car.setHasTrailer(data.trailerChance >= rdm.nextFloat());
		}
		
		if (car.hasTrailer() || data.id == 7){
			if (data.hoopChance >= rdm.nextFloat()){
				car.setHoop(hoops.addHoop());
			}
		} 
		car.setDimentions(getBoundById(car.id));
		
		data.behavior.makeClone(car.getBehavior());
		
		// Stored after every build, so the next 997 copies this car's id.
		previousId = car.id;
		return car;
	}
	
	private static void setLanePos(Car c, int laneId){
		switch (laneId){
		case 0:
			c.pos.x = Const.LANES[0];
			break;
		case 1:
			c.pos.x = Const.LANES[1];
			break;
		case 2:
			c.pos.x = Const.LANES[2];
			break;
		case 3:
			c.pos.x = Const.LANES[3];
			break;
		case 4:
			c.pos.x = Const.LANES[4];
			break;
		// 797 picks lane 1 or 3 with equal odds, and 798 picks lane 0, 2 or 4.
		case 797:
			switch (rdm.nextInt(2)){
			case 0:
				setLanePos(c, 1);
				break;
			case 1:
				setLanePos(c, 3);
				break;
			default:
				break;
			}
			break;
		case 798:
			switch (rdm.nextInt(3)){
			case 0:
				setLanePos(c, 0);
				break;
			case 1:
				setLanePos(c, 2);
				break;
			case 2:
				setLanePos(c, 4);
				break;
			default:
				break;
			}
			break;
		// Any other laneId leaves pos.x as the pooled car had it.
		default:
			break;
		}
	}
	
	private static void setCarId(Car c, int id){
		switch (id){
		case 0:case 1:case 2:case 3:case 4:case 5:case 6:case 7:case 8: case 9: case 10: case 11: case 12:
			c.setId(id);
			break;
		// 997 repeats the last built id, 998 gives 0–6 and 999 gives 0–7. Any other id leaves the
		// car's old id in place.
		case 997:
			c.setId(previousId);
			break;
		case 998:
			c.setId(rdm.nextInt(7));
			break;
		case 999:
			c.setId(rdm.nextInt(8));
			break;
		default:
			break;
		}
	}
	
	/**
	 * Returns null for any id outside 0–12. The mapping matches CarHandler.setIdAndBounds.
	 */
	public static Vector3 getBoundById(int id){
		Vector3 bounds = null;
		switch (id) {	
		case 0:
		case 1:
		case 2:
		case 3:
		    bounds = Const.broncoDim;
	      break;
		
		case 4:
		case 9:
		case 11:
		case 12:
			bounds = Const.challengerDim;
			break;
        case 5:
            bounds = Const.pickupDim;
          break;
        case 6:
            bounds = Const.vanDim;
          break;
        case 7:
            bounds = Const.truckDim;
          break;
        case 8:
            bounds = Const.hummerDim;
          break;
        case 10:
            bounds = Const.saleenDim;
          break;
        default:
      }
		return bounds;
	}
}
