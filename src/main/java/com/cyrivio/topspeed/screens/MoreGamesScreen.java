/*
 * A menu screen that shows an exit button and three game icons, and opens the link for whichever
 * icon is released. Every drawn position and every hit test uses one fixed 480 by 800 camera, so
 * layout and touch coordinates match on any display size. show adds the screen to the shared input
 * multiplexer and hide removes it, so touches reach it only while it is on screen. touchDown marks
 * a button as pressed for a pointer. touchUp releases it and acts on it, and render draws a
 * pressed button at 1.25 times its size.
 */
package com.cyrivio.topspeed.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.cyrivio.topspeed.Assets;
import com.cyrivio.topspeed.MottoStarter;
import com.cyrivio.topspeed.input.CircleButton;
import com.cyrivio.topspeed.input.RectButton;

/**
 * The other games as icons; each opens its store page, the same pages OfferScreen opens.
 */
public class MoreGamesScreen extends BaseScreen {
	/**
	 * Owned by the caller; this screen only adds and removes itself as a processor.
	 */
	InputMultiplexer inputMultiplexer;

	/**
	 * Centred at (240, 400), so the view spans x 0 to 480 and y 0 to 800.
	 */
	OrthographicCamera guiCam;
	SpriteBatch batch = new SpriteBatch();
	Vector3 touch = new Vector3();
	Vector2 touch2d = new Vector2();

	/**
	 * Centre (48, 740) with radius 32, which puts it near the top-left corner.
	 */
	CircleButton exit = new CircleButton(new Vector2(48, 740), 32);
	/**
	 * Centres of 128-unit squares, 180 units apart down the middle; index i pairs with urls[i] and
	 * the i-th icon drawn in render.
	 */
	RectButton[] games = { new RectButton(new Vector2(240, 560), 128, 128), new RectButton(new Vector2(240, 380), 128, 128),
			new RectButton(new Vector2(240, 200), 128, 128) };
	String[] urls = { "https://play.google.com/store/apps/details?id=com.example.offers.first",
			"https://play.google.com/store/apps/details?id=com.example.offers.second",
			"https://play.google.com/store/apps/details?id=com.example.offers.third" };

	public MoreGamesScreen(MottoStarter game, InputMultiplexer multiplexer) {
		super(game);
		inputMultiplexer = multiplexer;

		guiCam = new OrthographicCamera(480, 800);
		guiCam.position.set(240, 400, 0);
		guiCam.update();
	}

	@Override
	public void render(float delta) {
		super.update(delta);

		GL10 gl = Gdx.gl10;
		gl.glClearColor(0, 0, 0, 1);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glDisable(GL10.GL_FOG);
		gl.glEnable(GL10.GL_BLEND);

		// Icons in the same order as urls: trr, t3dr, guuulp.
		TextureRegion[] icons = { Assets.trr, Assets.t3dr, Assets.guuulp };
		batch.setProjectionMatrix(guiCam.combined);
		batch.begin();
		// The origin at (radius, radius) makes the 1.25 scale grow about the centre: a pressed
		// 64-unit button draws 80 units wide over the same centre.
		batch.draw(Assets.exitButton, exit.pos.x - exit.radius, exit.pos.y - exit.radius, exit.radius, exit.radius, exit.radius * 2, exit.radius * 2,
				exit.isPressed() ? 1.25f : 1, exit.isPressed() ? 1.25f : 1, 0);
		for (int i = 0; i < games.length; i++)
			batch.draw(icons[i], games[i].pos.x - 64, games[i].pos.y - 64, 64, 64, 128, 128, games[i].isPressed() ? 1.25f : 1, games[i].isPressed() ? 1.25f : 1, 0);
		batch.end();

		// Called only after this batch has ended, with the same camera and batch.
		super.render(guiCam, batch);
	}

	@Override
	public void show() {
		inputMultiplexer.addProcessor(this);
		reset();
	}

	@Override
	public void hide() {
		inputMultiplexer.removeProcessor(this);
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		// unproject turns window pixels, whose y runs downward, into camera units, whose y runs
		// upward, so they compare with the button positions.
		guiCam.unproject(touch.set(x, y, 0));
		touch2d.set(touch.x, touch.y);

		exit.pressDown(touch2d, pointer);
		for (RectButton b : games)
			b.pressDown(touch2d, pointer);
		// Returning false leaves the event unconsumed, so later processors in the multiplexer
		// still receive it.
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		guiCam.unproject(touch.set(x, y, 0));
		touch2d.set(touch.x, touch.y);

		// A button acts only when pressUp reports a release for the pointer that pressed it.
		if (exit.pressUp(touch2d, pointer))
			setNextScreen(game.mainMenuScreen);
		for (int i = 0; i < games.length; i++)
			if (games[i].pressUp(touch2d, pointer))
				Gdx.net.openURI(urls[i]);
		return false;
	}
}
