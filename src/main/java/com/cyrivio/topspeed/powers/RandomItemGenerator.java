package com.cyrivio.topspeed.powers;

import com.cyrivio.topspeed.Assets;
import com.cyrivio.topspeed.simulation.World;

import java.util.Random;

public class RandomItemGenerator {
	int numItems;
	
	int tmp;	
	float time;
	float curTime;
	float beginTime;
	float endTime;
	int iterCount;
	int numIter;
	float timeInc;
	int curSelect;
	
	Random rdm;
	
	static final int SELECTING = 0;
	static final int SELECTED = 1;
	static final int DEAD = -1;
	int state;
	
	public RandomItemGenerator() {
		numItems = 7;
		beginTime = 0.1f;
		endTime = 0.2f;
		numIter = 20;
		timeInc = (endTime-beginTime)/numIter;
		rdm = new Random();
		state = DEAD;
	}
	
	public void update(float delta) {
		// These three are rewritten every frame, so the constructor values never take effect.
		// timeInc is not recomputed, so it stays (0.2 - 0.1) / 20 = 0.005s.
		beginTime = 0.1f;
		endTime = 0.75f;
		numIter = 15;
		
		time += delta;
		
		switch(state) {
			case SELECTING: 
				updateSelecting(delta);
				break;
			case SELECTED:
				updateSelected(delta);
				break;
		}
	}
	
	private void updateSelecting(float delta) {
		// The wait before each step grows by timeInc: 0.1s, 0.105s, 0.11s and so on. After 15
		// steps the state becomes SELECTED.
		if(time >= curTime) {
			if (!World.mute)
				Assets.itemShuffleSound.play();
			time = 0f;
			
			curSelect = (curSelect+1)%numItems;
			curTime += timeInc;
			iterCount++;
			if(iterCount >= numIter) {
				state = SELECTED;
			}
		}
	}
	
	private void updateSelected(float delta) {
		
	}
	
	public void startSelection() {
		// A call during a spin does not restart it. time is not cleared, so the first shuffle
		// fires on the next update.
		if(state != SELECTING) {
			state = SELECTING;
			
			iterCount = 0;
			curTime = beginTime;
			// The start is random and the step count is fixed at 15, so the result is (start + 15)
			// % 7, which is start + 1.
			curSelect = rdm.nextInt(numItems);
		}
	}
	
	public int getCurrent() {
		return curSelect;
	}
	
	public boolean hasSelected() {
		return state == SELECTED;
	}

	public void kill() {
		state = DEAD;
		// -1 means there is no item, so callers of getCurrent must allow for it.
		curSelect = -1;
	}
	
	public boolean isSelecting() {
		return state == SELECTING;
	}
}
