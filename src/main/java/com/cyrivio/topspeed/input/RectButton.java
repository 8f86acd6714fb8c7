/*
 * Button whose hit area is a w by h rectangle centred on pos.
 */
package com.cyrivio.topspeed.input;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class RectButton extends Button {
	Rectangle rect;
	public float width, height;

	public RectButton(Vector2 pos, float w, float h) {
		super(pos);
		// Moving pos later does not move this hit area.
		rect = new Rectangle(pos.x-w/2, pos.y-h/2, w, h);
		width = w;
		height = h;
	}

	@Override
	public boolean inBounds(Vector2 v) {
		return rect.contains(v.x, v.y);
	}

}
