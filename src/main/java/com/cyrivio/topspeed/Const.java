/*
 * Holds the game's shared integer codes, lane positions, prices and vehicle sizes as static
 * constants. Codes from different groups reuse the same numbers: BRONCO and SCOOTER are both 0,
 * and BAMBOO and GHOST are both 3. A code therefore means something only together with the group
 * it is read against.
 */
package com.cyrivio.topspeed;

import com.badlogic.gdx.math.Vector3;

public class Const {
	/**
	 * Well above every other code here, like the RDM_ and MATCH_CAR codes below, so it never
	 * equals a regular type code.
	 */
	public static final int RANDOM = 999;
	//Environment Type
	public static final int NUM_ENVI = 4;
	public static final int BEACH = 0;
	public static final int CANYON = 1;
	public static final int VALLEY = 2;
	public static final int BRIDGE = 5;
	public static final int TUNNEL = 6;
	public static final int CITY = 4;
	public static final int WAREHOUSE = 7;
	public static final int TOWN = 9;
	
	//Bikes
	public static final int SCOOTER = 0;
	public static final int DIRTBIKE = 1;
	public static final int INDIAN = 2;
	public static final int HARLEY = 3;
	public static final int DUCATI = 4;
	
	//New Vehicles !
	public static final int BRONCO = 0;
	public static final int CHALLENGER = 9;
	public static final int TRUCK = 7;
	public static final int VAN = 6;
	public static final int PICKUP = 5;
	public static final int HUMMER = 8;
	public static final int SALEEN = 10;
	public static final int LAMBO = 11;
	public static final int MUSTANG = 12;
	
	/**
	 * Five entries, matching the five bike codes SCOOTER to DUCATI; prices[DUCATI] is 7500.
	 */
	public static final int[] prices = {0,1000,2500,5000,7500};
	/**
	 * Three rewards, the same count as Settings.offersAcepted.
	 */
	public static final int[] offerRewards = {500,300,300};
	
	//Cars
	public static final int CAR1 = 1;
	
	public static final int JEEP1 = 2;
	public static final int WAGON = 3;
	public static final int CAR2 = 4;
	
	public static final int TOTAL_CAR = 8;
	
	/**
	 * Each size is a mutable Vector3; final fixes only the reference, so changing x, y or z here
	 * changes it for every user.
	 */
	public static final Vector3 broncoDim = new Vector3(1.2f,1.3f,2.0f);
	public static final Vector3 challengerDim = new Vector3(1.4f,1f,3.2f);
	public static final Vector3 hummerDim = new Vector3 (1.5f,1.4f, 3.5f);
	public static final Vector3 pickupDim = new Vector3(1.5f,1.2f,3.7f);
	public static final Vector3 saleenDim = new Vector3(1.5f,0.9f,1.5f);
	public static final Vector3 vanDim = new Vector3(1.3f,1.7f,4.2f);
	public static final Vector3 truckDim = new Vector3(2.5f,3.3f,6.0f);
	public static final Vector3 bigRig1Dim = new Vector3(1.8f,2.5f,0.8f);
	public static final Vector3 bigRig2Dim = new Vector3(1.8f,2.8f,1.5f);
	
	//Power Ups
	public static final int NUM_POW = 3;
	public static final int GROW = 10;
	public static final int BULLET = 5;
	public static final int INVINCIBLE = 6;
	
	//Trick Types
	public static final int T_360 = 0;
	public static final int T_720 = 1;
	public static final int T_FLIP = 2;
	public static final int T_VARIAL = 3;
	public static final int T_ROLL = 4;
	
	public static final float FOG_RANGE = 8f;
	public static final float CAM_CLIP = 60f;
	
	/**
	 * Lane offsets 1.25 apart, indexed by the lane codes below: LANES[L_LANE] is -2.5,
	 * LANES[C_LANE] is 0 and LANES[R_LANE] is 2.5.
	 */
	public static final float[] LANES = {-2.5f,-1.25f,0f,1.25f,2.5f};
	public static final int L_LANE = 0; //Far Left Lane
	public static final int ML_LANE = 1;
	public static final int C_LANE = 2;
	public static final int MR_LANE = 3;
	public static final int R_LANE = 4; //Far Right Lane
	public static final int BAMBOO = 3;
	public static final int BOULDER = 1;
	public static final int FIRE = 0;
	public static final int LIGHTNING = 2;
	public static final int GHOST = 3;
	public static final int SHELLS = 4;
	public static final int RDM_LANE = 798;
	public static final int RDM_MED = 797;
	public static final int RDM_CAR = 998;
	public static final int MATCH_CAR = 997;
}
