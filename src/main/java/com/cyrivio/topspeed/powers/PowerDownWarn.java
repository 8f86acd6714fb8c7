package com.cyrivio.topspeed.powers;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class PowerDownWarn {
	public void render(SpriteBatch batch) {}
}
