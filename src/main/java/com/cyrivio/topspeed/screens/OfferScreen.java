/*
 * Shows an offer screen where each of three buttons opens an external page and then pays a
 * one-time coin reward. Taps are turned into GUI coordinates and kept as pressed state on the
 * buttons. A release on an offer button opens its address and stores its index in offerId. render
 * draws the buttons, reward labels and coin total each frame, then calls processOffer, which marks
 * the offer accepted in Settings and adds the coins to Purse.
 */
package com.cyrivio.topspeed.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.cyrivio.topspeed.Assets;
import com.cyrivio.topspeed.Const;
import com.cyrivio.topspeed.MottoStarter;
import com.cyrivio.topspeed.Settings;
import com.cyrivio.topspeed.effects.OccilatingFloat;
import com.cyrivio.topspeed.input.CircleButton;
import com.cyrivio.topspeed.input.RectButton;
import com.cyrivio.topspeed.purse.Purse;

public class OfferScreen extends BaseScreen implements InputProcessor {
	InputMultiplexer inputMultiplexer;
	
	Vector3 touch = new Vector3();
	Vector2 touch2d = new Vector2();
	
	/**
	 * Exit button at (48, 740) with radius 32 in the 480x800 GUI space, so its sprite spans 16 to
	 * 80 across and 708 to 772 down.
	 */
	CircleButton exit = new CircleButton(new Vector2(48, 740), 32);
	
	RectButton firstOfferButton = new RectButton(new Vector2(128, 560), 128, 128);
	RectButton secondOfferButton = new RectButton(new Vector2(128, 380), 128, 128);
	RectButton thirdOfferButton = new RectButton(new Vector2(128, 200), 128, 128);
	
	final int FIRST_OFFER = 0;
	final int SECOND_OFFER = 1;
	final int THIRD_OFFER = 2;
	/**
	 * Holds the index of the offer opened by the last release, or -1 when none is waiting; render
	 * checks it after drawing.
	 */
	int offerId = -1;
		
	OccilatingFloat exitScale = new OccilatingFloat(1, 0.9f, 1.1f, 3);
	OccilatingFloat coinScale = new OccilatingFloat(1.1f, 0.9f, 1.0f, 4);
	
	OrthographicCamera guiCam;	
	SpriteBatch batch;
	
	Camera cam;
	
	public OfferScreen(MottoStarter game, InputMultiplexer inputMultiplexer) {
		super(game);
		this.inputMultiplexer = inputMultiplexer;
		// Fixes the GUI space at 480x800 units, centred at (240, 400), so (0, 0) is the
		// bottom-left corner whatever the screen size.
		guiCam = new OrthographicCamera(480, 800);
		guiCam.position.set(480 / 2, 800 / 2, 0);
		guiCam.update();
		
		batch = new SpriteBatch();	
		
		cam = new PerspectiveCamera(67, 480, 800);
		cam.position.set(0, 0, 7);
		cam.lookAt(0, 0, 0);
		
	}

	@Override
	public void render(float delta) {
		
		// Overrides the constructor heights every frame to 510 and 350, while the third button
		// keeps its height of 200.
		firstOfferButton.pos.y = 800 - 290;
		secondOfferButton.pos.y = 800 - 450;
				
		super.update(delta);
		exitScale.update(delta);
		coinScale.update(delta);
		// setup gl
		GL10 gl = Gdx.gl10;
		gl.glClearColor(0, 0, 0, 1);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		gl.glEnable(GL10.GL_DEPTH_TEST);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glDisable(GL10.GL_FOG);

		gl.glEnable(GL10.GL_BLEND);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		cam.update();
		cam.apply(gl);		
		
		Assets.font.setScale(2);
		
		batch.setProjectionMatrix(guiCam.combined);
		batch.begin();
		

		// Uses the radius as the rotation origin so the 1.25 press scale grows around the centre;
		// a 32 radius gives a 64x64 sprite.
		batch.draw(Assets.exitButton, exit.pos.x-exit.radius, exit.pos.y-exit.radius, exit.radius, exit.radius, exit.radius*2, exit.radius*2, exit.isPressed()?1.25f:1, exit.isPressed()?1.25f:1, 0);
		
		
		// A pressed button uses a fixed 1.25 scale; otherwise coinScale's current value makes the
		// icon pulse around its centre at offset 64.
		batch.draw(Assets.trr, firstOfferButton.pos.x-64, firstOfferButton.pos.y-64, 64, 64, 128, 128, firstOfferButton.isPressed()?1.25f:coinScale.getValue(), firstOfferButton.isPressed()?1.25f:coinScale.getValue(), 0);
		// Offers not yet accepted show a coin icon 100 units right of the button and the reward as
		// text; accepted ones show only a label.
		if (!Settings.offersAcepted[FIRST_OFFER]) {
			batch.draw(Assets.coina, firstOfferButton.pos.x-32 + 100, firstOfferButton.pos.y-32, 32, 32, 64, 64, 1, 1, 0);
			Assets.font.draw(batch, "X " + Const.offerRewards[FIRST_OFFER], firstOfferButton.pos.x + 64*3, firstOfferButton.pos.y);
		} else {
			Assets.font.draw(batch, "Accepted", firstOfferButton.pos.x + 64*2, firstOfferButton.pos.y);
		}
		
		
		batch.draw(Assets.t3dr, secondOfferButton.pos.x-64, secondOfferButton.pos.y-64, 64, 64, 128, 128, secondOfferButton.isPressed()?1.25f:coinScale.getValue(), secondOfferButton.isPressed()?1.25f:coinScale.getValue(), 0);
		if (!Settings.offersAcepted[SECOND_OFFER]) {
			batch.draw(Assets.coina, secondOfferButton.pos.x-32 + 100, secondOfferButton.pos.y-32, 32, 32, 64, 64, 1, 1, 0);
			Assets.font.draw(batch, "X " + Const.offerRewards[SECOND_OFFER], secondOfferButton.pos.x + 64*3, secondOfferButton.pos.y);
		} else {
			Assets.font.draw(batch, "Accepted", secondOfferButton.pos.x + 64*2, secondOfferButton.pos.y);
		}
		
		
		batch.draw(Assets.guuulp, thirdOfferButton.pos.x-64, thirdOfferButton.pos.y-64, 64, 64, 128, 128, thirdOfferButton.isPressed()?1.25f:coinScale.getValue(), thirdOfferButton.isPressed()?1.25f:coinScale.getValue(), 0);
		if (!Settings.offersAcepted[THIRD_OFFER]) {
			batch.draw(Assets.coina, thirdOfferButton.pos.x-32 + 100, thirdOfferButton.pos.y-32, 32, 32, 64, 64, 1, 1, 0);
			Assets.font.draw(batch, "X " + Const.offerRewards[THIRD_OFFER], thirdOfferButton.pos.x + 64*3, thirdOfferButton.pos.y);
		} else {
			Assets.font.draw(batch, "Accepted", thirdOfferButton.pos.x + 64*2, thirdOfferButton.pos.y);
		}

		
		batch.draw(Assets.coina, 128, 800 - 200, 32, 32, 64, 64, 1, 1, 0);
		Assets.font.draw(batch, "X " + Purse.numCoins, 200, 800 - 160);
		Assets.font.draw(batch, "Download For Coins", 800 - 680, 800 - 50);
		batch.end();
		// Sets the font scale back to 1, since the font is shared and was set to 2 for this
		// screen's text.
		Assets.font.setScale(1.f);
		super.render(guiCam, batch);
		
		// Runs after the batch has ended, so a reward paid here first appears on screen in the
		// next frame.
		if (offerId != -1) {
			processOffer();
		}

	}
	
	@Override
	public void show() {
		// Registering only while shown keeps taps from reaching this screen after hide removes it.
		inputMultiplexer.addProcessor(this);
	}

	@Override
	public void hide() {
		inputMultiplexer.removeProcessor(this);
	}

	@Override
	public boolean touchDown (int x, int y, int pointer, int button) {
		// Maps the window pixel, whose y runs downward, into the 480x800 GUI space the buttons
		// use.
		guiCam.unproject(touch.set(x, y, 0));	
		touch2d.set(touch.x, touch.y);
		exit.pressDown(touch2d, pointer);
		firstOfferButton.pressDown(touch2d, pointer);
		secondOfferButton.pressDown(touch2d, pointer);
		thirdOfferButton.pressDown(touch2d, pointer);
		// Returning false lets later processors in the multiplexer also handle the touch.
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		guiCam.unproject(touch.set(x, y, 0));	
		touch2d.set(touch.x, touch.y);
		
		// pressUp decides on the pointer and release position; the exact rule sits inside the
		// button classes.
		if (exit.pressUp(touch2d, pointer)) {
			game.setScreen(game.selectScreen);
		}
		
		// Only stores the index here; the coins are paid in render, not while the input event is
		// being handled.
		if (firstOfferButton.pressUp(touch2d, pointer)){
			Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.example.offers.first");
			offerId = FIRST_OFFER;
		}
		
		if (secondOfferButton.pressUp(touch2d, pointer)) {
			Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.example.offers.second");
			offerId = SECOND_OFFER;
		} 
		
		if (thirdOfferButton.pressUp(touch2d, pointer)) {
			Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.example.offers.third");
			offerId = THIRD_OFFER;
		}
		
		
		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		guiCam.unproject(touch.set(x, y, 0));	
		touch2d.set(touch.x, touch.y);
		
		return false;
	}
	
	// Grants the coin reward for the opened offer once, marking it accepted
	private void processOffer() {
		// The accepted flag ensures each offer pays its reward only once, however often its button
		// is released.
		if (!Settings.offersAcepted[offerId]) {
			Settings.offersAcepted[offerId] = true;
			Purse.addCoins(Const.offerRewards[offerId]);
			if (Settings.sfxEnabled) {
				Assets.coinExpSound.play();
			}
			// Clearing the index ends the pending request so later frames do not process this
			// offer again.
			offerId = -1;
		}
	}
}
