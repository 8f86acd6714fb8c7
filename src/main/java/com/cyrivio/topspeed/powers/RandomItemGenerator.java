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
		// timeInc follows them: (0.75 - 0.1) / 15, about 0.043s.
		beginTime = 0.1f;
		endTime = 0.75f;
		numIter = 15;
		timeInc = (endTime-beginTime)/numIter;
		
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
		// The wait before each step grows by timeInc: 0.1s, about 0.143s, 0.187s and so on up to
		// 0.75s. After 15 steps the state becomes SELECTED.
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
