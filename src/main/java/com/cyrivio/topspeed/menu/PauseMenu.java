/*
 * Overlays the paused game with a half-transparent backdrop and four round buttons: exit to the
 * selection screen, a pulsing resume button, and music and sound toggles. The owner forwards
 * touches and calls update and render each frame. A release over resume sets GameScreen back to
 * RUNNING, and the toggles write straight to the static Settings flags.
 */
package com.cyrivio.topspeed.menu;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.cyrivio.music.MusicHandler;
import com.cyrivio.topspeed.Assets;
import com.cyrivio.topspeed.MottoStarter;
import com.cyrivio.topspeed.Settings;
import com.cyrivio.topspeed.effects.OccilatingFloat;
import com.cyrivio.topspeed.input.CircleButton;
import com.cyrivio.topspeed.screens.GameScreen;

public class PauseMenu {

	MottoStarter game;
	GameScreen gameScreen;

	/**
	 * Positions are in the 480 by 800 screen space that the backdrop covers.
	 */
	CircleButton mainMenu = new CircleButton(new Vector2(64, 746), 40);
	CircleButton resume = new CircleButton(new Vector2(240, 440), 64);
	CircleButton music = new CircleButton(new Vector2(100, 320), 32);
	CircleButton sound = new CircleButton(new Vector2(380, 320), 32);

	OccilatingFloat resumePulse;

	public PauseMenu(MottoStarter game, GameScreen gameScreen) {
		this.game = game;
		this.gameScreen = gameScreen;
		// Drives the breathing scale of the resume button while it is not held.
		resumePulse = new OccilatingFloat(1, .8f, 1.2f, 1.5f);
	}

	public void update(float delta) {
		resumePulse.update(delta);
	}

	public void touchDown(Vector2 touch, int pointer) {
		mainMenu.pressDown(touch, pointer);
		resume.pressDown(touch, pointer);
		music.pressDown(touch, pointer);
		sound.pressDown(touch, pointer);
	}

	public void touchUp(Vector2 touch, int pointer) {
		if (mainMenu.pressUp(touch, pointer)) {
			gameScreen.setNextScreen(game.selectScreen);
		}
		if (resume.pressUp(touch, pointer)) {
			// back to playing
			gameScreen.gameState = GameScreen.RUNNING;
		}
		// Music is paused or resumed only when the handler's running state disagrees with the new
		// flag, so a toggle never restarts music that is already playing.
		if (music.pressUp(touch, pointer)) {
			Settings.musicEnabled = !Settings.musicEnabled;
			if (Settings.musicEnabled && !MusicHandler.isRunning()) {
				MusicHandler.resume(MusicHandler.gameMusic);
			} else if (!Settings.musicEnabled && MusicHandler.isRunning()) {
				MusicHandler.pause();
			}
		}
		if (sound.pressUp(touch, pointer)) {
			// Sound effects are only flagged here; playback code such as PurchaseHandler checks
			// sfxEnabled before playing.
			Settings.sfxEnabled = !Settings.sfxEnabled;
		}
	}

	/**
	 * Each button is drawn from its centre minus its radius, with the origin at the radius, so the
	 * 1.5 press scale grows about the centre. The crossed-out overlays reuse the same geometry so
	 * they track the toggle icons. The resume image is centred with origin 86,64 on its 173 by 129
	 * size.
	 */
	public void render(SpriteBatch batch) {

		// draw background
		batch.setColor(1, 1, 1, .5f);
		batch.begin();
		batch.draw(Assets.blackness, 0, 0, 0, 0, 480, 800, 1, 1, 0);
		batch.end();

		// Resetting to opaque keeps the buttons from inheriting the backdrop's transparency.
		batch.setColor(1, 1, 1, 1);

		// draw Buttons
		batch.begin();
		// back to select screen
		batch.draw(Assets.exitButton, mainMenu.pos.x - mainMenu.radius,
				mainMenu.pos.y - mainMenu.radius, mainMenu.radius,
				mainMenu.radius, 2 * mainMenu.radius, 2 * mainMenu.radius,
				mainMenu.isPressed() ? 1.5f : 1f,
				mainMenu.isPressed() ? 1.5f : 1f, 0);
		// music Toggle
		batch.draw(Assets.musicButton, music.pos.x - music.radius,
				music.pos.y - music.radius, music.radius,
				music.radius, 2 * music.radius, 2 * music.radius,
				music.isPressed() ? 1.5f : 1f, music.isPressed() ? 1.5f : 1f, 0);

		// graphic for music toggle
		if (!Settings.musicEnabled)
			batch.draw(
					Assets.xOut,
					music.pos.x - music.radius,
					music.pos.y - music.radius,
					music.radius,
					music.radius,
					2 * music.radius,
					2 * music.radius,
					music.isPressed() ? 1.5f : 1f,
					music.isPressed() ? 1.5f : 1f, 0);

		// sound Toggle
		batch.draw(Assets.soundButton, sound.pos.x - sound.radius,
				sound.pos.y - sound.radius, sound.radius,
				sound.radius, 2 * sound.radius, 2 * sound.radius,
				sound.isPressed() ? 1.5f : 1f, sound.isPressed() ? 1.5f : 1f, 0);

		// graphic for sound toggle
		if (!Settings.sfxEnabled)
			batch.draw(
					Assets.xOut,
					sound.pos.x - sound.radius,
					sound.pos.y - sound.radius,
					sound.radius,
					sound.radius,
					2 * sound.radius,
					2 * sound.radius,
					sound.isPressed() ? 1.5f : 1f,
					sound.isPressed() ? 1.5f : 1f, 0);

		// resume play
		batch.draw(Assets.playButton, resume.pos.x - 86,
				resume.pos.y - 64, 86, 64, 173, 129,
				resume.isPressed() ? 1.5f : resumePulse.getValue(),
				resume.isPressed() ? 1.5f : resumePulse.getValue(), 0);
		batch.end();
	}
}
