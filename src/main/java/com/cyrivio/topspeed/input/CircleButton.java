/*
 * Button whose hit area is a disc around pos.
 */
package com.cyrivio.topspeed.input;

import com.badlogic.gdx.math.Vector2;

public class CircleButton extends Button {
	public float radius;
	
	public CircleButton(Vector2 pos, float r){
		super(pos);
		this.radius = r;
	}

	@Override
	public boolean inBounds(Vector2 v) {
		// Strict: a point exactly radius away misses.
		return pos.dst(v) < radius;
	}

}
