/*
 * Keeps a row of objects spaced along x and slides the whole row so the selected one reaches
 * targetPos. It scales each object by its distance from that point and spins only the selected
 * one. select steps the index, clamped to the list, and update must run each frame to animate
 * toward it.
 */
package com.cyrivio.topspeed.menu;

import com.badlogic.gdx.math.Vector3;

import java.util.ArrayList;

public class SlideSelector {

	Vector3 targetPos = new Vector3(0, 3, 0);
	Vector3 tmp = new Vector3();
	float maxScale = 2.5f;
	float minScale = .25f;
	float scaleSpeed = 2f;
	float moveSpeed = 10.0f;
	float rotSpeed = 90;
	ArrayList<SelectorObject> objects = new ArrayList<SelectorObject>();
	int selected;

	public SlideSelector(int numObjects, float space) {
		for (int i = 0; i < numObjects; i++) {
			// tmp can be reused for every object because SelectorObject copies the vector it
			// receives.
			objects.add(new SelectorObject(tmp.set(targetPos).add(i * space, 0,
					0)));
		}

	}

	public void update(float delta) {
		updatePos(delta);
		updateScale();
		spinAll(delta);
	}

	private void updatePos(float delta) {
		if (objects.get(selected).pos.x < targetPos.x) {

			// The last step moves exactly the remaining gap, so the row lands on targetPos.x
			// without overshooting.
			if (objects.get(selected).pos.x + moveSpeed * delta < targetPos.x) {
				moveAll(moveSpeed * delta);
			} else
				moveAll(targetPos.x - objects.get(selected).pos.x);

		} else if (objects.get(selected).pos.x > targetPos.x) {
			if (objects.get(selected).pos.x - moveSpeed * delta > targetPos.x) {
				moveAll(-moveSpeed * delta);
			} else {
				moveAll(targetPos.x - objects.get(selected).pos.x);
			}
		}
	}

	private void moveAll(float amount) {
		for (SelectorObject so : objects) {
			so.pos.add(amount, 0, 0);
			so.pos.y = targetPos.y;
			so.pos.z = targetPos.z;
		}
	}

	private void spinAll(float delta) {
		for (int i = 0; i < objects.size(); i++) {
			SelectorObject so = objects.get(i);
			if (i == selected) {
				so.rot = (so.rot + rotSpeed * delta) % 360;
			} else {
				// Unselected objects turn at twice rotSpeed toward 90 degrees and stop there.
				if (so.rot < 90) {
					if ((so.rot + rotSpeed * 2 * delta) < 90)
						so.rot += rotSpeed * 2 * delta;
					else
						so.rot = 90;
				} else if (so.rot > 90) {
					if ((so.rot - rotSpeed * 2 * delta) > 90)
						so.rot -= rotSpeed * 2 * delta;
					else
						so.rot = 90;
				}

			}
		}
	}

	private void updateScale() {
		for (SelectorObject so : objects) {
			// A distance of 0 gives 2.5, a distance of 1 gives 1.25, and from 1.8 on the 0.25
			// floor applies.
			so.scale = Math.max(minScale, maxScale * (1 - so.pos.dst(targetPos) / 2));
		}
	}

	public void select(int dir) {
		selected += dir;
		if (selected < 0)
			selected = 0;
		if (selected > objects.size() - 1)
			selected = objects.size() - 1;
	}

	public int getSelected() {
		return selected;
	}

	public ArrayList<SelectorObject> getObjects() {
		return objects;
	}

}
