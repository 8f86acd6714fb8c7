/*
 * Holds three RGBA arrays: setColor shifts the old target into lastColor and stores a new target,
 * and each update advances elapsed time and recomputes currentColor, which applyColor or
 * applyColorToFog then send to GL.
 */
package com.cyrivio.topspeed.effects;

import com.badlogic.gdx.graphics.GL10;

/**
 * Blends currentColor linearly from lastColor to targetColor over tweenDuration seconds.
 */
public class ColorTween{
	float tweenTimeCurrent;
	float tweenDuration;
	
	float tween;
	float []currentColor ={1,1,1,1};
	float []targetColor = {1,1,1,1};
	float []lastColor = {1,1,1,1};
	
	public static final float[] FULL_COLOR = {1,1,1,1};
	
	/**
	 * 
	 * @param duration
	 */
	
	public ColorTween(float duration){
		this.tweenDuration = duration;
	}
	
	public boolean update(float delta){
		tweenTimeCurrent += delta;
		// The fraction is clamped at 1, so with duration 2 and 0.5 s elapsed it is 0.25. A zero
		// duration also yields 1, since the division gives infinity or NaN and the comparison
		// fails.
		if(tweenTimeCurrent/tweenDuration < 1) tween= tweenTimeCurrent/tweenDuration;
		else tween = 1;
		calculateColorTween();
		return tween == 1;
	}
	
	private void calculateColorTween(){
		// Each channel is interpolated the same way: white to red at tween 0.25 gives green 1 +
		// 0.25*(0-1) = 0.75.
		currentColor[0] =lastColor[0] + tween *(targetColor[0]-lastColor[0]);
		currentColor[1] =lastColor[1] + tween *(targetColor[1]-lastColor[1]);
		currentColor[2] =lastColor[2] + tween *(targetColor[2]-lastColor[2]);
		currentColor[3] =lastColor[3] + tween *(targetColor[3]-lastColor[3]);
	}
	
	public void applyColorToFog(GL10 gl){
		// Both the fog and the clear color get currentColor, so distant fogged geometry and the
		// cleared background share one color.
		gl.glFogfv(GL10.GL_FOG_COLOR, currentColor,0);
		gl.glClearColor(currentColor[0], currentColor[1], currentColor[2], currentColor[3]);
	}
	public void applyColor(GL10 gl){
		gl.glColor4f(currentColor[0], currentColor[1], currentColor[2], currentColor[3]);
	}
	
	
	/**
	 * Set the target color for the tween, starting from the previous target color to the new target in the set duration
	 * @param color
	 */
	public void setColor(float[] color){
		tweenTimeCurrent = 0;
		
		for(int i = 0; i < 4; i++) lastColor[i] = targetColor[i];
		for(int i = 0; i < 4; i++) targetColor[i] = color[i];
		
		
		this.tween = 0;
		
	}
	
	public void setColor(float r, float g, float b, float a){
		tweenTimeCurrent = 0;
		for(int i = 0; i < 4; i++) lastColor[i] = targetColor[i];
		targetColor[0] = r;
		targetColor[1] = g;
		targetColor[2] = b;
		targetColor[3] = a;
		
		this.tween = 0;
	}
	
	public void setSpeed(float dur){
		this.tweenDuration = dur;
	}
	
	public void reset(float[] color){
		// Only the endpoints change here. Because both endpoints are now equal, currentColor
		// becomes this color on the next update, whatever the fraction.
		for(int i = 0; i < 4; i++){
			lastColor[i] = color[i];
			targetColor[i] = color[i];
		}
	}
}
