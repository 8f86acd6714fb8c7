/*
 * Holds one pointer's pooled touch points in the order added; update ages them and frees any older
 * than lifeTime, and free returns a point to the pool.
 */
package com.cyrivio.topspeed.input;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pool;

import java.util.ArrayList;

public class TouchTracker {
	Pool<TouchPoint> tPool;
	ArrayList<TouchPoint> touchPoints;
	int id;
	float lifeTime;
	Vector2 swipe;

	public TouchTracker(Pool<TouchPoint> p, float life) {
		this.tPool = p;
		this.touchPoints = new ArrayList<TouchPoint>();
		lifeTime = life;
		swipe = new Vector2();
	}

	public void update(float delta) {

		// Walks backwards so removing index i doesn't shift points not yet visited.
		if (touchPoints.size() > 0)
			for (int i = touchPoints.size() - 1; i >= 0; i--) {
				TouchPoint tp = touchPoints.get(i);
				tp.update(delta);
				if (tp.age > lifeTime)
					free(i);
			}
	}

	public Vector2 getSwipe() {
		// Needs at least three points; the result is oldest minus newest, written into one reused
		// vector.
		if (touchPoints.size() > 2)
			return swipe.set(touchPoints.get(0).pos).sub(
					touchPoints.get(touchPoints.size() - 1).pos);
		else
			return swipe.set(0, 0);
	}

	public void addTouch(Vector2 v) {
		TouchPoint tp = tPool.obtain();
		tp.set(v);
		touchPoints.add(tp);
	}

	public void free(int index) {
		tPool.free(touchPoints.get(index));
		touchPoints.remove(index);
	}
}
