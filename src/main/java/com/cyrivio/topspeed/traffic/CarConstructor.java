/*
 * Builds traffic cars from pattern entries and reuses whatever Car instance it is handed. makeCar
 * resolves the lane, the car id, the speed, an optional trailer and hoop, the bounds and the
 * behavior. It keeps all state in static fields: the random source, the hoop handler and the last
 * id it built. The instance method setDependencys must run before any makeCar call that rolls a
 * hoop, because hoops starts out unset.
 */
package com.cyrivio.topspeed.traffic;

import com.badlogic.gdx.math.Vector3;
import com.cyrivio.topspeed.Const;
import com.cyrivio.topspeed.hoop.HoopHandler;
import com.cyrivio.topspeed.vehicle.Car;

import java.util.Random;

public class CarConstructor {
	/**
	 * Assigned through the instance method setDependencys but read by the static makeCar, so one
	 * handler serves every build.
	 */
	static HoopHandler hoops;
	static Random rdm = new Random();
	/**
	 * Id of the car built most recently; a MATCH_CAR entry copies it, and this carries over from
	 * the previous pattern too.
	 */
	static int previousId;
	/**
	 * Shares its z of -65 with CarHandler.SPAWN_POS; a zOffset of -10 places the car at -75.
	 */
	static float spawnZ = -65;
	
	public void setDependencys(HoopHandler hoopHandler){
		hoops = hoopHandler;
	}
	
	/**
	 * The id must be resolved before the bounds, because getBoundById reads car.id rather than
	 * data.id. The chance values are compared with nextFloat in [0,1). For example, a
	 * trailerChance of 0.3 gives a trailer about 30% of the time, and a chance of 1 always gives
	 * one.
	 */
	public static Car makeCar(CarData data, Car car){
		setLanePos(car, data.laneId);
		car.pos.z = spawnZ + data.zOffset;
		setCarId(car, data.id);
		car.setVelocity(0, 0, -data.speed);
		
		// A truck never gets a trailer, but it is always eligible for a hoop.
		if (data.id == Const.TRUCK){
			car.setHasTrailer(false);			
		} else {
			car.setHasTrailer(data.trailerChance >= rdm.nextFloat());
		}
		
		if (car.hasTrailer() || data.id == Const.TRUCK){
			if (data.hoopChance >= rdm.nextFloat()){
				car.setHoop(hoops.addHoop());
			}
		} 
		car.setDimentions(getBoundById(car.id));
		
		data.behavior.makeClone(car.getBehavior());
		
		previousId = car.id;
		return car;
	}
	
	/**
	 * RDM_MED chooses between the two middle lanes with equal odds, and RDM_LANE chooses left,
	 * centre or right. Any other id leaves pos.x unchanged, so it keeps the value from the car's
	 * previous use.
	 */
	private static void setLanePos(Car c, int laneId){
		switch (laneId){
		case Const.L_LANE:
			c.pos.x = Const.LANES[Const.L_LANE];
			break;
		case Const.ML_LANE:
			c.pos.x = Const.LANES[Const.ML_LANE];
			break;
		case Const.C_LANE:
			c.pos.x = Const.LANES[Const.C_LANE];
			break;
		case Const.MR_LANE:
			c.pos.x = Const.LANES[Const.MR_LANE];
			break;
		case Const.R_LANE:
			c.pos.x = Const.LANES[Const.R_LANE];
			break;
		case Const.RDM_MED:
			switch (rdm.nextInt(2)){
			case 0:
				setLanePos(c, Const.ML_LANE);
				break;
			case 1:
				setLanePos(c, Const.MR_LANE);
				break;
			default:
				break;
			}
			break;
		case Const.RDM_LANE:
			switch (rdm.nextInt(3)){
			case 0:
				setLanePos(c, Const.L_LANE);
				break;
			case 1:
				setLanePos(c, Const.C_LANE);
				break;
			case 2:
				setLanePos(c, Const.R_LANE);
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * RDM_CAR draws ids 0 to 6 only, and RANDOM draws from 0 to TOTAL_CAR minus 1. An unmatched id
	 * leaves the reused car's old id in place.
	 */
	private static void setCarId(Car c, int id){
		switch (id){
		case 0:case 1:case 2:case 3:case 4:case 5:case 6:case 7:case 8: case 9: case 10: case 11: case 12:
			c.setId(id);
			break;
		case Const.MATCH_CAR:
			c.setId(previousId);
			break;
		case Const.RDM_CAR:
			c.setId(rdm.nextInt(7));
			break;
		case Const.RANDOM:
			c.setId(rdm.nextInt(Const.TOTAL_CAR));
			break;
		default:
			break;
		}
	}
	
	/**
	 * Returns null when no case matches the id.
	 */
	public static Vector3 getBoundById(int id){
		Vector3 bounds = null;
		switch (id) {	
		case Const.BRONCO:
		case Const.CAR1:
		case Const.JEEP1:
		case Const.WAGON:
		    bounds = Const.broncoDim;
	      break;
		
		case Const.CAR2:
		case Const.CHALLENGER:
		case Const.LAMBO:
		case Const.MUSTANG:
			bounds = Const.challengerDim;
			break;
        case Const.PICKUP:
            bounds = Const.pickupDim;
          break;
        case Const.VAN:
            bounds = Const.vanDim;
          break;
        case Const.TRUCK:
            bounds = Const.truckDim;
          break;
        case Const.HUMMER:
            bounds = Const.hummerDim;
          break;
        case Const.SALEEN:
            bounds = Const.saleenDim;
          break;
        default:
      }
		return bounds;
	}
}
