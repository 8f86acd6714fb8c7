/*
 * A screen base class with a fade to and from black and input handlers that consume nothing.
 * ENTERING lowers alpha toward 0 at FADE_SPD per second, then switches to ACTIVE. setNextScreen
 * switches to LEAVING, which raises alpha to 1, resets the state to ENTERING and hands over to the
 * stored screen. Subclasses call update each frame and render(cam, batch) last, so the black
 * overlay covers their drawing.
 */
package com.cyrivio.topspeed.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.cyrivio.topspeed.Assets;
import com.cyrivio.topspeed.MottoStarter;

public class BaseScreen implements Screen, InputProcessor {
	public static final int ENTERING = 0;
	public static final int ACTIVE = 1;
	public static final int LEAVING = 2;

	int screenState;
	float alpha;
	Screen nextScreen;

	static final float FADE_SPD = 4f;
	/**
	 * 1 / 4 gives 0.25 seconds for a full fade.
	 */
	static final float FADE_TIME = 1/FADE_SPD;

	MottoStarter game;
	InputMultiplexer inputPlexer = new InputMultiplexer();

	public BaseScreen(MottoStarter game) {
		this.game = game;
		inputPlexer.addProcessor(this);
		// Makes this screen's own multiplexer the global input processor, replacing whatever was
		// set before.
		Gdx.input.setInputProcessor(inputPlexer);
	}
	
	@Override
	public void render(float delta) {
		
	}
	
	public void update(float delta) {
		switch (screenState) {
		case ENTERING:
			updateEntering(delta);
			break;
		case ACTIVE:
			updateActive(delta);
			break;
		case LEAVING:
			updateLeaving(delta);
			break;
		}
	}

	private void updateEntering(float delta) {
		// At 60 frames per second, delta is about 0.0167, so alpha drops about 0.067 a frame and
		// reaches 0 in about 15 frames.
		alpha -= delta * FADE_SPD;
		if (alpha <= 0) {
			alpha = 0;
			screenState = ACTIVE;
		}
	}

	private void updateActive(float delta) {

	}

	private void updateLeaving(float delta) {
		alpha += delta * FADE_SPD;
		if (alpha >= 1) {
			alpha = 1;
			// The state goes back to ENTERING before the switch, so if this instance is shown
			// again it fades in from full black.
			screenState = ENTERING;
			game.setScreen(nextScreen);
		}
	}

	public void render(Camera cam, SpriteBatch batch) {
		batch.setProjectionMatrix(cam.combined);
		// The batch alpha makes the full-viewport black texture partly transparent. Resetting to
		// opaque white afterwards keeps later batch draws unfaded.
		batch.setColor(1, 1, 1, alpha);
		batch.begin();
		batch.draw(Assets.blackness, 0, 0, 0, 0, cam.viewportWidth, cam.viewportHeight, 1, 1, 0);
		batch.end();
		batch.setColor(1, 1, 1, 1);
	}

	@Override
	public void show() {}

	@Override
	public void resize(int width, int height) {
	
	}

	@Override
	public void hide() {}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		
	}
	
	public void setNextScreen(Screen screen) {
		nextScreen = screen;
		screenState = LEAVING;
	}


	@Override
	public boolean keyDown(int keycode) {
		
		// Returning false leaves the event for any other processor in a multiplexer.
		return false;
	}

	/**
	 * alpha 1 with ENTERING starts a fresh fade-in from black. Without it, alpha defaults to 0 and
	 * the first update goes straight to ACTIVE.
	 */
	public void reset(){
		screenState = ENTERING;
		alpha = 1;
	}
	
	@Override
	public boolean keyUp(int keycode) {
		
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		 
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		
		return false;
	}

	
}
