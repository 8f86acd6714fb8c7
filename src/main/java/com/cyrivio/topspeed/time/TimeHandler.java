/*
 * Merges registered modifiers into one frame delta, so the strongest slowdown wins and expired
 * modifiers are dropped.
 */
package com.cyrivio.topspeed.time;

import java.util.ArrayList;

public class TimeHandler {
	
	
	
	ArrayList<TimeModifierBase> timeMods;
	
	float scaledDelta;
	
	public TimeHandler(){
		timeMods = new ArrayList<TimeModifierBase>();
		scaledDelta=1;
	}
	
	public float update(float delta){
		scaledDelta=delta;
		if (timeMods.size()>0){
			// Walks backwards so removing index i leaves unvisited indices in place; modifiers
			// giving 0.5 and 0.8 with delta 0.02 yield 0.01.
			for (int i=timeMods.size()-1; i>=0; i--){
				TimeModifierBase tMod=timeMods.get(i);
				tMod.update(delta);
				
				if (tMod.isDead()){
					timeMods.remove(i);
				}
				else if (tMod.applyModifier(delta)<scaledDelta){
					
					scaledDelta=tMod.applyModifier(delta);
				}
			}
			
		}
		
		
		
		
		
		return scaledDelta;
	}
	
	public void addModifier(TimeModifierBase tMod){
		// reset readies the modifier before its first update.
		tMod.reset();
		timeMods.add(tMod);
		
	}

}
