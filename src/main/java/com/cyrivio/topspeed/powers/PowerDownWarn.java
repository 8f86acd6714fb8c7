package com.cyrivio.topspeed.powers;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.cyrivio.topspeed.Assets;
import com.cyrivio.topspeed.Settings;
import com.cyrivio.topspeed.simulation.World;

/**
 * Flashing sign, drawn by the Hud, while the running power is in its last seconds. The power
 * calls update each frame of its warning time and reset when it ends.
 */
public class PowerDownWarn {
	/** one flash: shown for the first half, hidden for the second **/
	final float FLASH = 0.5f;
	boolean active;
	float time;
	
	public void update(float delta) {
		// Each flash starts with a beep.
		if(!active || time >= FLASH) {
			time = 0;
			if(Settings.sfxEnabled && !World.mute) Assets.warnSound.play();
		}
		active = true;
		time += delta;
	}
	
	public void reset() {
		active = false;
		time = 0;
	}
	
	/**
	 * Calls begin() and end() itself.
	 */
	public void render(SpriteBatch batch) {
		if(active && time < FLASH/2) {
			batch.begin();
			// centred, above the middle of the screen
			batch.draw(Assets.warn, 126, 480);
			batch.end();
		}
	}
}
