/*
 * Decides when CarHandler should add the next traffic pattern and which pattern to use. The
 * spacing shrinks as Difficulty rises. While cars exist, timing follows the rear car's z; with no
 * cars, it follows the distance travelled.
 */
package com.cyrivio.topspeed.traffic;

import com.cyrivio.topspeed.vehicle.Car;

import java.util.Random;

public class CarSpawner {
	float startDist = 30;
	float curDist;
	float elapsedDist;
	float closestDist = 15;
	float difficulty;
	float distVary = 0;
	Car tmp;
	float trigger;

	CarHandler carHandler;
	CarData[] curPattern = null;
	Random rdm = new Random();
	Difficulty diff;
	public TrafficPatterns pats = new TrafficPatterns();
	
	public CarSpawner(CarHandler ch){
		carHandler = ch;
		diff = new Difficulty(15000, 0.25f);
		genDist();
	}	
	
	public boolean update(float delta, float dist){
		diff.update(delta, dist);
		elapsedDist += dist;
		
		if ((tmp = carHandler.getLastCar()) != null){
			// With curDist 30 and SPAWN_POS z at -65, a pattern is due once the smallest-z car's z
			// exceeds -35.
			trigger = tmp.pos.z - curDist;
			if (trigger > carHandler.SPAWN_POS.z){
				// For example, with 11 patterns and a rdmDiff of 0.47, the index is (int) 4.7,
				// which is 4. The last pattern is chosen only when rdmDiff is exactly 1.
				curPattern = TrafficPatterns.patterns.get((int) ((TrafficPatterns.patterns.size() - 1) * diff.getRdmDiff()));
				genDist();
				return true;
			}
		} else {
			if (elapsedDist >= curDist){
				curPattern = TrafficPatterns.patterns.get((int) ((TrafficPatterns.patterns.size() - 1) * diff.getRdmDiff()));
				genDist();
				return true;
			}
		}		
		return false;
	}
	
	private void genDist(){
		elapsedDist = 0;
		curDist = 0;
		// distVary is 0, so this is 30 - difficulty * 15. That gives 30 at difficulty 0, 22.5 at
		// 0.5 and 15 at 1.
		curDist += startDist - diff.getDiff() * (startDist - closestDist) + rdm.nextFloat() * distVary;		
	}
	
	public CarData[] getPattern(){
		return curPattern;
	}

	public Difficulty getDifficultyObj() {
		return diff;
	}
	
	public void reset(){
		// Only difficulty is reset; curDist and elapsedDist keep their values.
		diff.reset();
	}
}
