/*
 * Draws the in-race overlay and forwards touches to a circular weapon button of radius 80 at (240,
 * 128). render sets the batch to the GUI camera and draws in separate begin/end passes: backer,
 * life meter, ring icon and a boost arch cut to the boost fraction, then score and coins, then the
 * lap label, then a red edge blur near the track border. update advances the pulse used for the
 * nearly full arch, and tint and font scale are reset between passes.
 */
package com.cyrivio.topspeed.hud;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.cyrivio.topspeed.Assets;
import com.cyrivio.topspeed.effects.OccilatingFloat;
import com.cyrivio.topspeed.input.CircleButton;
import com.cyrivio.topspeed.powers.PowerUpHandler;
import com.cyrivio.topspeed.simulation.World;

public class Hud {
	OccilatingFloat alpha = new OccilatingFloat(1,0.25f,1,0.05f);
	World world;
	BitmapFont font;
	CircleButton weapon;
	LifeMeter lifeMeter;
	BoostMeter boost;
	float hurtBlurAlpha;
	float time;

	public Hud(World w) {
		world = w;
		font = world.font;
		weapon = new CircleButton(new Vector2(240, 128), 80);
		lifeMeter = new LifeMeter(world.user);
		boost = new BoostMeter(world.user);
	}

	public void touchDown(Vector2 v, int id) {
		weapon.pressDown(v, id);
	}

	public void touchUp(Vector2 v, int id) {
		// A completed press uses the running power again: shells and bullets fire.
		if (weapon.pressUp(v, id))
			world.powerUps.gotItem(world.powerUps.getCurrentPowerId());
	}

	public void update(float delta) {
		time+=delta;
		alpha.update(delta);
	}
	public void render(SpriteBatch batch, Camera guiCam) {
		guiCam.update();
		batch.setProjectionMatrix(guiCam.combined);
		PowerUpHandler.powerDownWarn.render(batch);
		batch.begin();

		// Background
		batch.draw(Assets.hudBacker, 0, 64, 0, 0, 480, 96, 1, 1, 0);

		// Life
		lifeMeter.render(batch);

		batch.draw(Assets.ringIcon, 840 / 3, 68, 0, 0, 32, 32,
				1, 1, 0);

		// Boost bar pulses when nearly full
		if (world.user.getBoost() > 0.95f)
			batch.setColor(1, 1, 1, alpha.getValue());

		// Source and destination widths both scale with boost, so the arch is cropped rather than
		// squashed: boost 0.5 shows the left 240 px of the region.
		batch.draw(
				Assets.hudTex,
				0,
				92,
				world.user.getBoost()
						* 480,
				86,
				Assets.boostArch.getRegionX(),
				 Assets.boostArch.getRegionY(),
				(int) (480 * world.user.getBoost()), 86, false, false);
		batch.end();

		batch.setColor(1, 1, 1, 1);

		// Score and coins
		Assets.font.setScale(2);
		batch.begin();
		Assets.font.draw(batch,
				(int) world.user.score + "", 96, 96);
		Assets.font.draw(batch,
				world.user.numCoins + "", 320,
				96);
		batch.end();

		Assets.font.setScale(1.45f);
		// Draw Lap #
		
		batch.begin();
		batch.draw(Assets.lapBacker, 18, 729, 37, 31, 75, 63, 1, 1, 0);
		// lap counts from zero, so the first lap reads Lap 1.
		Assets.font.draw(batch, "Lap " + (world.roadTileHandler.lap + 1), 30, 773);
		
		batch.end();
		
		Assets.font.setScale(1);

		// Red blur on the screen edge when near the track border
		if (Math.abs(world.user.m.pos.x) > 3.8f) {
			// Fades in over the 0.75 units before 4.5: |x| 3.8 gives 1 - 0.7/0.75, about 0.07,
			// while 4.5 and beyond give 1.
			hurtBlurAlpha = Math
					.min(1,
							1 - (4.5f - Math
										.abs(world.user.m.pos.x)) / 0.75f);
			batch.setColor(1,1,1,hurtBlurAlpha);
			batch.begin();
			// The right side uses x scale -1 about a 32 px origin to mirror the same texture.
			if(world.user.m.pos.x>0)
				batch.draw(Assets.hurtBlur, guiCam.viewportWidth - 34, 0, 64 / 2,
						guiCam.viewportHeight / 2, 64, guiCam.viewportHeight, -1, 1, 0);
			else 
				batch.draw(Assets.hurtBlur, 0, 0, 64 / 2,
				guiCam.viewportHeight / 2, 64, guiCam.viewportHeight, 1, 1, 0);
			batch.end();
			batch.setColor(1,1,1,1);
		}
	}
}
