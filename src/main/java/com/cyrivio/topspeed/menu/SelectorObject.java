/*
 * Holds one selector entry's position, spin angle and draw scale; the position is copied.
 */
package com.cyrivio.topspeed.menu;

import com.badlogic.gdx.math.Vector3;

public class SelectorObject {
	public Vector3 pos;
	public float rot;
	public float scale;

	public SelectorObject(Vector3 pos) {
		this.pos = new Vector3(pos);
	}
}
