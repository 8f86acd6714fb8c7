package com.cyrivio.topspeed.road;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.math.Vector3;

public class WarehouseTile extends RoadTile {
	final static float LENGTH = 120f;
	final static float[] skyColor = {1f, 1f, 1f, 1f};

	public WarehouseTile() {
		super(new Vector3(), 7, LENGTH, skyColor);
	}

	@Override
	public void render(GL10 gl) {}

	@Override
	public void renderAlpha(GL10 gl) {}

	@Override
	public void reset() {
		pos.set(0, 0, 0);
	}
}
