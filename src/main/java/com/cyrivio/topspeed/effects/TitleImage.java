package com.cyrivio.topspeed.effects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.cyrivio.topspeed.Assets;

public class TitleImage {
	/** pos at center of screen **/
	Vector2 pos;
	/** 2 constants for the 2 different title states **/
	static final int FLASH = 0, SPIN = 1;
	/** state image is in **/
	int state;
	/** image dimensions, sclae **/
	float width, height, scale;
	/** timer for state **/
	float stateTime, flashTime, spinTime;
	
	/**
	 * 128 by 64 at scale 3 draws 384 by 192, centered on (x, y) because the origin is the middle.
	 */
	public TitleImage(float x, float y){
		pos = new Vector2(x, y);
		width = 128;
		height = 64;
		scale = 3;
		this.flashTime = 4;
		this.spinTime = .5f;
	}
	
	/**
	 * update logo tweening
	 * @param delta
	 */
	public void update(float delta){
		this.stateTime += delta;
		switch(state){
		case FLASH:
			updateFlash();
			
			break;
		case SPIN:
			updateSpin();
		
			break;
		}
		
	}
	/**
	 * update flash state,
	 * when timer runs out switch to spin mode
	 */
	private void updateFlash() {
		// Flash lasts 4 seconds, then spin lasts .5, and they alternate indefinitely.
		if(stateTime > flashTime)this.setState(SPIN);
		
	}
	/**
	 * spin once and switch back to flash mode
	 */
	private void updateSpin() {
		if(stateTime > spinTime)this.setState(FLASH);
		
	}

	/**
	 * set the state
	 * @param state
	 */
	public void setState(int state){
		this.state = state;
		// The timer is cleared so each state's animation starts from its first frame.
		this.stateTime = 0;
	}
	public void render(SpriteBatch batch){
		batch.begin();
		// Flash loops its animation; spin plays once without looping.
		if(state == FLASH) batch.draw(Assets.titleFlash.getKeyFrame(stateTime, true), 
				pos.x - width/2, 
				pos.y - height/2, 
				width/2, 
				height/2, 
				width, 
				height, 
				scale, 
				scale, 
				0);
		else batch.draw(Assets.titleSpin.getKeyFrame(stateTime, false), 
				pos.x - width/2, 
				pos.y - height/2, 
				width/2, 
				height/2, 
				width, 
				height, 
				scale, 
				scale, 
				0);
		batch.end();
		
	}
	
	

}
