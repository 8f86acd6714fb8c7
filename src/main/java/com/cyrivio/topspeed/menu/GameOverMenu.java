/*
 * Draws and drives the end-of-run overlay: a fading dark backdrop, retry and exit buttons, and
 * rows showing coins, score, lap and elapsed time read from the shared World. The owning screen
 * calls reset when the run ends, which restarts the fade and freezes the shown time. It calls
 * madeHighScore to choose whether the pulsing "New" label appears, then update and render each
 * frame, and it forwards touches. A release over exit asks GameScreen to switch to the selection
 * screen, and a release over retry calls GameScreen.reset.
 */
package com.cyrivio.topspeed.menu;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.cyrivio.topspeed.Assets;
import com.cyrivio.topspeed.MottoStarter;
import com.cyrivio.topspeed.effects.OccilatingFloat;
import com.cyrivio.topspeed.input.CircleButton;
import com.cyrivio.topspeed.purse.Purse;
import com.cyrivio.topspeed.screens.GameScreen;
import com.cyrivio.topspeed.simulation.World;

public class GameOverMenu {

	MottoStarter game;
	GameScreen gameScreen;
	World world;
	float stateTime;
	OccilatingFloat newScale;
	float alpha;

	CircleButton mainMenu = new CircleButton(new Vector2(240, 240),
			48);
	CircleButton retry = new CircleButton(new Vector2(240, 400),
			55);
	float fadeTime = .5f;
	boolean highScore = false;
	float displayTime;

	public GameOverMenu(MottoStarter game, GameScreen gameScreen, World world) {
		this.game = game;
		this.gameScreen = gameScreen;
		this.world = world;
		newScale = new OccilatingFloat(1, .9f, 1.5f, 1.5f);
	}

	public void touchDown(Vector2 touch, int pointer) {
		mainMenu.pressDown(touch, pointer);
		retry.pressDown(touch, pointer);
	}

	public void touchUp(Vector2 touch, int pointer) {
		if (mainMenu.pressUp(touch, pointer)) {
			gameScreen.setNextScreen(game.selectScreen);
		}
		if (retry.pressUp(touch, pointer)) {
			gameScreen.reset();
		}
	}

	public void update(float delta) {
		stateTime += delta;
		newScale.update(delta);
		// Fades in over fadeTime: at stateTime 0.25 alpha is 0.5, and from 0.5 seconds on it stays
		// at 1.
		alpha = Math.min(1, stateTime / fadeTime);
	}

	public void render(SpriteBatch batch) {
		// draw background
		batch.setColor(1, 1, 1, .85f * alpha);
		batch.begin();
		batch.draw(Assets.blackness, 0, 0, 0, 0, 480, 800, 1, 1, 0);
		batch.end();
		// Every later draw in this frame, buttons and icons included, inherits the fade.
		batch.setColor(1, 1, 1, 1 * alpha);

		Assets.font.setScale(2);
		// draw Buttons
		batch.begin();
		// Setting the origin at the radius keeps the 1.5 press enlargement centred on the button.
		batch.draw(Assets.retryButton, retry.pos.x - retry.radius,
				retry.pos.y - retry.radius, retry.radius, retry.radius,
				2 * retry.radius, 2 * retry.radius,
				retry.isPressed() ? 1.5f : 1f, retry.isPressed() ? 1.5f : 1f, 0);
		batch.draw(Assets.exitButton, mainMenu.pos.x
				- mainMenu.radius, mainMenu.pos.y - mainMenu.radius,
				mainMenu.radius, mainMenu.radius, 2 * mainMenu.radius,
				2 * mainMenu.radius, mainMenu.isPressed() ? 1.5f : 1f,
				mainMenu.isPressed() ? 1.5f : 1f, 0);

		// Score Fields
		for (int i = 0; i < 4; i++) {
			batch.draw(Assets.scoreBackerHighlight, 128, (800 - 100) - i * 70,
					0, 0, 401, 44, 1, 1, 0);

		}
		Assets.font.setColor(0.55f, 1f, 1f, 1f);
		batch.draw(Assets.ringIcon, 90, 695, 0, 0, 48, 48, 1, 1, 0);
		Assets.font.draw(batch, "" + Purse.numCoins, 185, 734);

		batch.draw(Assets.scoreReg, 0, 635, 0, 0, 164, 48, 0.8f, 0.8f, 0);
		Assets.font.draw(batch, "" + (int) (world.user.score), 185, 665);

		batch.draw(Assets.lapReg, 45, 565, 0, 0, 95, 41, 0.9f, 0.9f, 0);
		Assets.font.draw(batch, "" + (world.roadTileHandler.lap + 1), 185,
				595);

		batch.draw(Assets.timeReg, 24, 490, 0, 0, 116, 44, 0.9f, 0.9f, 0);
		// Minutes and seconds come from the frozen time, so 125 seconds shows as 2:5.
		Assets.font.draw(batch, (int) (displayTime / 60.0f) + ":"
				+ (int) (displayTime % 60), 185, 523);

		batch.end();

		// new High Score ?
		if (highScore) {
			Assets.font.setScale(newScale.getValue());
			Assets.font.setColor(0, 1, 0, 1);
			batch.begin();
			Assets.font.draw(batch, "New", 48, 685);
			batch.end();
			Assets.font.setColor(1, 1, 1, 1);
		}
		// The font scale is shared through Assets, so it is put back to 1 for any other drawing.
		Assets.font.setScale(1);

	}

	public void reset() {
		stateTime = 0;
		// The time is copied once here, so the displayed value stays fixed while the menu is up.
		displayTime = world.gameTime.time;
	}

	public void madeHighScore(boolean value) {
		highScore = value;
	}
}
