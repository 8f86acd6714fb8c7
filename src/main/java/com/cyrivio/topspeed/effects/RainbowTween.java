/*
 * Cycles a ColorTween through seven rainbow colors, each step lasting tweenTime and wrapping from
 * VIOLET back to RED. The tween starts with RED at both ends, so the first tweenTime stays red
 * before fading to ORANGE; applyColor copies the current mix onto a SpriteBatch.
 */
package com.cyrivio.topspeed.effects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class RainbowTween {
	public final float[] RED = {1,0,0,1}, ORANGE = {1,0.498f,0,1},  YELLOW = {1,1,0,1};
	public final float[] GREEN = {0,1,0,1}, BLUE = {0,0,1,1}, PURPLE = {0.294f,0,0.509f,1},  VIOLET = {0.561f,0,1,1};
	final float[][] COLORS = {RED, ORANGE, YELLOW, GREEN, BLUE, PURPLE, VIOLET};
	int index;
	
	ColorTween tween;
	public RainbowTween(float tweenTime){
		tween = new ColorTween(tweenTime);
		tween.reset(COLORS[index]);
	}
	
	public void update(float delta){
		if(tween.update(delta)){
			index = (index + 1)%COLORS.length;
			tween.setColor(COLORS[index]);
		}
	}
	
	public void applyColor(SpriteBatch batch){
		batch.setColor(tween.currentColor[0], tween.currentColor[1], tween.currentColor[2], tween.currentColor[3]);
	}
}
