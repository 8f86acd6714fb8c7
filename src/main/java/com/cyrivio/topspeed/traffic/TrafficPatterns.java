/*
 * Builds the catalogue of traffic patterns as one static list shared by every instance, where each
 * pattern is an array of CarData entries. The constructor and reset fill it with 24 gameplay
 * patterns through populate, and populateForMenu replaces them with 10 menu patterns. reset and
 * populateForMenu clear the list before adding, but populate only appends, so each newly
 * constructed instance adds another 24 entries. The SwerveBehavior presets are instance fields, so
 * every entry that names a preset receives that same object.
 */
package com.cyrivio.topspeed.traffic;

import com.badlogic.gdx.math.Vector3;
import com.cyrivio.topspeed.Const;
import com.cyrivio.topspeed.carai.SwerveBehavior;

import java.util.ArrayList;

public class TrafficPatterns {

	/**
	 * Five x offsets spaced 1.25 apart, from -2.5 to 2.5, with y and z at zero.
	 */
	Vector3 	L_LANE = new Vector3(-2.5f,0,0);
	Vector3 M_L_LANE = new Vector3(-1.25f,0,0);
	Vector3 	C_LANE = new Vector3(0,0,0);
	Vector3 M_R_LANE = new Vector3(1.25f,0,0);
	Vector3 	R_LANE = new Vector3(2.5f,0,0);
	
	/**
	 * Presets handed to CarData. noSwerve is all zeros, and the others grow mostly in their first,
	 * second and last arguments, from smallSwerve (20, 2, ..., .075) to megaSwerve (25, 6, ...,
	 * .4).
	 */
	SwerveBehavior noSwerve = new SwerveBehavior(0,0,0,0,0);
	SwerveBehavior smallSwerve = new SwerveBehavior(20,2,.5f,1,.075f);
	SwerveBehavior medSwerve = new SwerveBehavior(20,2,1,1,.2f);
	SwerveBehavior largeSwerve = new SwerveBehavior(20,4,1,1,.3f);
	SwerveBehavior megaSwerve = new SwerveBehavior(25,6,1,1,.4f);
	
	/**
	 * Static, so all instances read and write this single list, and an index into it keeps its
	 * meaning only until the next clear.
	 */
	public static ArrayList<CarData[]> patterns = new ArrayList<CarData[]>();
	
	public TrafficPatterns()
	{	
		populate();
	}
	
	/**
	 * Clearing first leaves exactly the 24 populate patterns, whatever populateForMenu or earlier
	 * constructions had added.
	 */
	public void reset()
	{
		patterns.clear();
		populate();
	}
	
	/**
	 * Appends arrays holding one to five CarData entries each and never clears, so calling it
	 * directly on a filled list doubles its contents.
	 */
	public void populate()
	{	
		// The first three patterns hold one RDM_LANE car each and differ by swerve preset. The
		// third uses RDM_CAR where the others use RANDOM.
		patterns.add(new CarData[] {
				new CarData(noSwerve,1,Const.RDM_LANE,0,Const.RANDOM,20,.25f,.5f) });
		
		patterns.add(new CarData[] {
				new CarData(smallSwerve,1,Const.RDM_LANE,0,Const.RANDOM,20,0f,.5f) });
		
		patterns.add(new CarData[] {
				new CarData(largeSwerve,1,Const.RDM_LANE,0,Const.RDM_CAR,20,0f,.5f) });

		patterns.add(new CarData[] {
				new CarData(noSwerve,1,Const.L_LANE,0,Const.RANDOM,20,.1f,.5f),
				new CarData(noSwerve,1,Const.R_LANE,0,Const.RANDOM,20,.1f,.5f)});

		// Four C_LANE cars with fourth arguments 0, -20, -30 and -40. Only the first has a seventh
		// argument of 1, and only the first two have non-zero last arguments.
		patterns.add(new CarData[] {
				new CarData(noSwerve,1,Const.C_LANE,0,Const.RDM_CAR,20,1f,.5f),
				new CarData(noSwerve,1,Const.C_LANE,-20,Const.TRUCK,20,0f,.15f),
				new CarData(noSwerve,1,Const.C_LANE,-30,Const.TRUCK,20,0f,0),
				new CarData(noSwerve,1,Const.C_LANE,-40,Const.RDM_CAR,20,0,0)});
		
		patterns.add(new CarData[] {
				new CarData(noSwerve,1,Const.C_LANE,0,Const.RANDOM,20,.1f,.5f),
				new CarData(noSwerve,1,Const.L_LANE,-15,Const.RANDOM,20,0,0),
				new CarData(noSwerve,1,Const.R_LANE,-15,Const.RANDOM,20,0,0),
				new CarData(noSwerve,1,Const.C_LANE,-30,Const.RANDOM,20,0,0)});
		
		patterns.add(new CarData[] {
				new CarData(noSwerve,1,Const.L_LANE,0 ,Const.RANDOM,20,.1f,.5f),
				new CarData(noSwerve,1,Const.C_LANE,0 ,Const.RANDOM,20,0,0) });
		
		patterns.add(new CarData[] {
				new CarData(noSwerve,1,Const.C_LANE,0 ,Const.RANDOM,20,0,0),
				new CarData(noSwerve,1,Const.R_LANE,0,Const.RANDOM,20,.1f,.5f) });
		
		patterns.add(new CarData[] {
				new CarData(noSwerve,1,Const.L_LANE,0 ,Const.RANDOM,20,0,0),
				new CarData(noSwerve,1,Const.R_LANE,0 ,Const.RANDOM,20,0,0),
				new CarData(medSwerve,1,Const.C_LANE,-20 ,Const.RANDOM,20,.1f,.5f) });
		
		patterns.add(new CarData[] {
				new CarData(medSwerve,1,Const.C_LANE,0 ,Const.RANDOM,20,.05f,0),
				new CarData(noSwerve,1,Const.L_LANE,-15 ,Const.RANDOM,20,.05f,0),
				new CarData(noSwerve,1,Const.R_LANE,-15 ,Const.RANDOM,20,.05f,0) });
		
		// The second car takes -1 as its second argument and MATCH_CAR as its fifth, where the
		// first has 1 and RANDOM.
		patterns.add(new CarData[] {
				new CarData(largeSwerve,1,Const.L_LANE,0,Const.RANDOM,20,0,0),
				new CarData(largeSwerve,-1,Const.C_LANE,0,Const.MATCH_CAR,20,0,0)});
		
		patterns.add(new CarData[] {
				new CarData(noSwerve,1,Const.C_LANE,0	,Const.RDM_CAR,20,1f,.4f),
				new CarData(noSwerve,1,Const.L_LANE,-20	, Const.TRUCK ,20,0,0),
				new CarData(noSwerve,1,Const.R_LANE,-20	, Const.TRUCK ,20,0,0),
				new CarData(noSwerve,1,Const.C_LANE,-33	,Const.RDM_CAR,20,0,0) });
		
		patterns.add(new CarData[] {
				new CarData(noSwerve,1,Const.L_LANE,0	,Const.RANDOM,20,0,0),
				new CarData(noSwerve,1,Const.C_LANE,-4.5f	,Const.RDM_CAR,20,.5f,.5f)});
		
		patterns.add(new CarData[] {
				new CarData(noSwerve,1,Const.R_LANE,0	,Const.RANDOM,20,0,0),
				new CarData(noSwerve,1,Const.C_LANE,-5	,Const.RANDOM,20,0,0)});
		
		
		patterns.add(new CarData[] {
				new CarData(medSwerve,1,Const.L_LANE,0	,Const.RDM_CAR,20,0,0),
				new CarData(medSwerve,1,Const.R_LANE,0	,Const.RDM_CAR,20,0,0)});
		
		patterns.add(new CarData[] {
				new CarData(largeSwerve,1,Const.L_LANE,0,Const.RANDOM,20,0,0),
				new CarData(largeSwerve,1,Const.C_LANE,0,Const.MATCH_CAR,20,0,0)});
		
		patterns.add(new CarData[] {
				new CarData(largeSwerve,1,Const.R_LANE,0,Const.RDM_CAR,20,0,0),
				new CarData(largeSwerve,1,Const.C_LANE,0,Const.MATCH_CAR,20,0,0)});
		
		// This and the next pattern put megaSwerve cars in opposite outer lanes, the second at -5.
		// The two patterns after them repeat this but give the second car -1.
		patterns.add(new CarData[] {
				new CarData(megaSwerve,1,Const.R_LANE,0,Const.RANDOM,20,0,0),
				new CarData(megaSwerve,1,Const.L_LANE,-5,Const.RANDOM,20,0,0)});
		
		patterns.add(new CarData[] {
				new CarData(megaSwerve,1,Const.L_LANE,0,Const.RANDOM,20,0,0),
				new CarData(megaSwerve,1,Const.R_LANE,-5,Const.RANDOM,20,0,0)});
		
		patterns.add(new CarData[] {
				new CarData(megaSwerve,1,Const.R_LANE,0,Const.RANDOM,20,0,0),
				new CarData(megaSwerve,-1,Const.L_LANE,-5,Const.RANDOM,20,0,0)});
		
		patterns.add(new CarData[] {
				new CarData(megaSwerve,1,Const.L_LANE,0,Const.RANDOM,20,0,0),
				new CarData(megaSwerve,-1,Const.R_LANE,-5,Const.RANDOM,20,0,0)});
		
		patterns.add(new CarData[] {
				new CarData(largeSwerve,1,Const.L_LANE,0,Const.RDM_CAR,20,.5f,.5f),
				new CarData(largeSwerve,-1,Const.R_LANE,0,Const.RANDOM,20,0,0),
				new CarData(medSwerve,1,Const.C_LANE,-20,Const.RDM_CAR,20,.1f,.5f) });
		
		patterns.add(new CarData[] {
				new CarData(medSwerve,1,Const.C_LANE,0,Const.RDM_CAR,20,.5f,.5f),
				new CarData(largeSwerve,-1,Const.L_LANE,-15,Const.RANDOM,20,0,0),
				new CarData(largeSwerve,1,Const.R_LANE,-15,Const.RANDOM,20,0,0) });
		
		// Five cars, the largest pattern: an R_LANE/L_LANE pair with opposite second arguments at
		// 0, a megaSwerve C_LANE car at -15, then another opposite pair at -30.
		patterns.add(new CarData[] {
				new CarData(noSwerve,1,Const.R_LANE,0,Const.RDM_CAR,20,.05f,0),
				new CarData(noSwerve,-1,Const.L_LANE,0,Const.RDM_CAR,20,.05f,0),
				new CarData(megaSwerve,1,Const.C_LANE,-15,Const.RDM_CAR,20,.05f,.45f),
				new CarData(noSwerve,1,Const.R_LANE,-30,Const.RANDOM,20,0,0),
				new CarData(noSwerve,-1,Const.L_LANE,-30,Const.RANDOM,20,0,0)});

		
	}
	
	/**
	 * Clears the list and adds 10 patterns that repeat populate's first eleven, except the one
	 * with TRUCK entries, mostly with larger seventh arguments such as .5 or 1. Because it clears,
	 * the gameplay set comes back only through reset.
	 */
	public void populateForMenu()
	{
		patterns.clear();
		
		patterns.add(new CarData[] {
		new CarData(noSwerve,1,Const.RDM_LANE,0,Const.RANDOM,20,1f,.5f) });

		patterns.add(new CarData[] {
		new CarData(smallSwerve,1,Const.RDM_LANE,0,Const.RANDOM,20,1f,.5f) });

		patterns.add(new CarData[] {
		new CarData(largeSwerve,1,Const.RDM_LANE,0,Const.RDM_CAR,20,1f,.5f) });

		patterns.add(new CarData[] {
		new CarData(noSwerve,1,Const.L_LANE,0,Const.RANDOM,20,.1f,.5f),
		new CarData(noSwerve,1,Const.R_LANE,0,Const.RANDOM,20,.1f,.5f)});

		patterns.add(new CarData[] {
		new CarData(noSwerve,1,Const.C_LANE,0,Const.RANDOM,20,.1f,.5f),
		new CarData(noSwerve,1,Const.L_LANE,-15,Const.RANDOM,20,.5f,0),
		new CarData(noSwerve,1,Const.R_LANE,-15,Const.RANDOM,20,.5f,0),
		new CarData(noSwerve,1,Const.C_LANE,-30,Const.RANDOM,20,.5f,0)});
		
		patterns.add(new CarData[] {
		new CarData(noSwerve,1,Const.L_LANE,0,Const.RANDOM,20,.5f,.5f),
		new CarData(noSwerve,1,Const.C_LANE,0,Const.RANDOM,20,.5f,0)});

		patterns.add(new CarData[] {
		new CarData(noSwerve,1,Const.C_LANE,0,Const.RANDOM,20,.5f,0),
		new CarData(noSwerve,1,Const.R_LANE,0,Const.RANDOM,20,.1f,.5f) });
		
		patterns.add(new CarData[] {
		new CarData(noSwerve,1,Const.L_LANE,0,Const.RANDOM,20,.5f,0),
		new CarData(noSwerve,1,Const.R_LANE,0,Const.RANDOM,20,.5f,0),
		new CarData(medSwerve,1,Const.C_LANE,-20,Const.RANDOM,20,.1f,.5f) });

		patterns.add(new CarData[] {
		new CarData(medSwerve,1,Const.C_LANE,0,Const.RANDOM,20,.5f,0),
		new CarData(noSwerve,1,Const.L_LANE,-15,Const.RANDOM,20,.5f,0),
		new CarData(noSwerve,1,Const.R_LANE,-15,Const.RANDOM,20,.5f,0) });
		
		patterns.add(new CarData[] {
		new CarData(largeSwerve,1,Const.L_LANE,0,Const.RANDOM,20,.5f,0),
		new CarData(largeSwerve,-1,Const.C_LANE,0,Const.MATCH_CAR,20,.5f,0)});
		
	}
	
	
}
