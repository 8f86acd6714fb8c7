/*
 * Pooled record of a touch position and its age; set copies the position in and restarts the age,
 * and the pool's reset clears only the age.
 */
package com.cyrivio.topspeed.input;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pool;

public class TouchPoint implements Pool.Poolable {
	Vector2 pos;
	float age;

	public TouchPoint() {
		pos = new Vector2();
	}

	public void update(float delta) {
		age += delta;
	}

	public void set(Vector2 v) {
		pos.set(v);
		age = 0;
	}

	@Override
	public void reset() {
		age = 0;
	}
}
