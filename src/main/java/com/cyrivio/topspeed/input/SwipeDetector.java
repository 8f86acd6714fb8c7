/*
 * Keeps one touch tracker per pointer id 0 to 2: touch records points, update ages them out, and
 * detectSwipe reports the last tracker whose span (oldest minus newest) exceeds swipeLen, 0.65 of
 * actLen. The returned vector is reused across calls.
 */
package com.cyrivio.topspeed.input;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;

public class SwipeDetector {
	Pool<TouchPoint> tpPool = Pools.get(TouchPoint.class);
	TouchTracker[] touchTrackers = new TouchTracker[3];
	float actLen, swipeLen, touchLife;
	Vector2 touch, swipe;

	public SwipeDetector(float len, float life) {
		this.actLen = len;
		this.swipeLen = actLen * 0.65f;
		this.touchLife = life;
		for (int i = 0; i < touchTrackers.length; i++)
			touchTrackers[i] = new TouchTracker(tpPool, touchLife);
		
		touch = new Vector2();
		swipe = new Vector2();
	}

	public void update(float delta) {
		for (int i = 0; i < touchTrackers.length; i++)
			touchTrackers[i].update(delta);
	}

	public void touch(Vector3 t, int id) {
		if (id < touchTrackers.length) {
			touch.set(t.x,t.y);
			touchTrackers[id].addTouch(touch);
		}
	}

	public Vector2 detectSwipe() {
		swipe.set(0, 0);

		for (int i = 0; i < touchTrackers.length; i++) {
			if (touchTrackers[i].getSwipe().len() > swipeLen) {
				swipe.set(touchTrackers[i].getSwipe());
				// Only swipes longer than actLen snap to -1, 0 or 1 per axis: with actLen 100,
				// (120, -10) becomes (1, 0), while (80, -40), length about 89, is returned
				// unsnapped.
				if (swipe.len() > actLen) {
					if (swipe.x > swipeLen)
						swipe.x = 1;
					else if (swipe.x < -swipeLen)
						swipe.x = -1;
					else
						swipe.x = 0;

					if (swipe.y > swipeLen)
						swipe.y = 1;
					else if (swipe.y < -swipeLen)
						swipe.y = -1;
					else
						swipe.y = 0;
				}
			}
		}

		return swipe;
	}
}
