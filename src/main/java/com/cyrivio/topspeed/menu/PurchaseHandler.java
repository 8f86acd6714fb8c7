/*
 * Runs the unlock pop-up on the vehicle selection screen as a small state machine: INIT grows the
 * panel over scaleTime, OPEN holds it, and CLOSE shrinks it away. The screen calls setState(INIT)
 * to open it, then calls update, render and the touch methods each frame. Confirming buys the
 * vehicle the screen's selector points at if the Purse can pay, and either button closes the
 * panel.
 */
package com.cyrivio.topspeed.menu;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.cyrivio.topspeed.Assets;
import com.cyrivio.topspeed.Const;
import com.cyrivio.topspeed.Settings;
import com.cyrivio.topspeed.input.CircleButton;
import com.cyrivio.topspeed.purse.Purse;
import com.cyrivio.topspeed.screens.VehicleSelcectionScreen;

public class PurchaseHandler {

	VehicleSelcectionScreen selectionScreen;

	final float WIDTH = 305f;
	final float HEIGHT = 142f;
	Vector2 pos = new Vector2(240, 400);
	CircleButton confirm = new CircleButton(new Vector2(340, 400), 32);
	CircleButton cancel = new CircleButton(new Vector2(140, 400), 32);

	int state;
	float stateTime;
	float scale;
	float scaleTime = .1f;

	public static final int INIT = 0;
	public static final int OPEN = 1;
	public static final int CLOSE = 2;

	public PurchaseHandler(VehicleSelcectionScreen selectionScreen) {
		this.selectionScreen = selectionScreen;
		state = CLOSE;
		// Starting a full second into CLOSE makes the first update compute a scale of 0, so the
		// panel begins hidden.
		stateTime = 1f;
	}

	public void update(float delta) {
		stateTime += delta;
		switch (state) {
		case INIT:
			updateInit(delta);
			break;
		case CLOSE:
			updateClose(delta);
			break;
		}
	}

	private void updateInit(float delta) {

		// At stateTime 0.05 the scale is 0.5; once it reaches 1 the state turns OPEN, where update
		// leaves the scale at 1.
		scale = Math.min(1, stateTime / scaleTime);
		if (scale == 1)
			setState(OPEN);

	}

	private void updateClose(float delta) {
		// Mirrors the opening ramp: 0.05 seconds after closing the scale is 0.5, and it clamps at
		// 0.
		scale = Math.max(0, 1 - stateTime / scaleTime);
	}

	public void touchDown(Vector2 touch, int pointer) {
		confirm.pressDown(touch, pointer);
		cancel.pressDown(touch, pointer);
	}

	public void touchUp(Vector2 touch, int pointer) {
		if (confirm.pressUp(touch, pointer)) {
			// The price, the unlock flag and the debit all index by the same selected slot.
			if (Purse.hasFunds(Const.prices[selectionScreen.selector.getSelected()])) {
				Settings.bikesUnlocked[selectionScreen.selector.getSelected()] = true;
				Purse.debit(Const.prices[selectionScreen.selector.getSelected()]);

				if (Settings.sfxEnabled)
					Assets.coinExpSound.play();
			} else
				if (Settings.sfxEnabled)
					Assets.warnSound.play();
			// The panel closes whether or not the purchase went through.
			setState(CLOSE);
		}
		if (cancel.pressUp(touch, pointer))
			setState(CLOSE);
	}

	public void render(SpriteBatch batch) {
		if (scale > 0) {

			// draw background
			batch.setColor(1, 1, 1, .5f);
			batch.begin();
			batch.draw(Assets.blackness, 0, 0, 0, 0, 480, 800, 1, 1, 0);
			batch.end();

			batch.setColor(1, 1, 1, 1);

			Assets.font.setScale(scale * 2);

			// draw buttons
			batch.begin();
			batch.draw(Assets.unlockPrompt, pos.x - WIDTH / 2, pos.y - HEIGHT / 2,
					WIDTH / 2, HEIGHT / 2, WIDTH, HEIGHT, scale, scale, 0);
			// A pressed button is drawn at a fixed 1.5 scale, not multiplied by the panel scale.
			batch.draw(Assets.playButton,
					confirm.pos.x - confirm.radius,
					confirm.pos.y - confirm.radius, confirm.radius,
					confirm.radius, 2 * confirm.radius, 2 * confirm.radius,
					confirm.isPressed() ? 1.5f : 1f * scale,
					confirm.isPressed() ? 1.5f : 1f * scale, 0);
			batch.draw(Assets.exitButton,
					cancel.pos.x - cancel.radius,
					cancel.pos.y - cancel.radius, cancel.radius,
					cancel.radius, 2 * cancel.radius, 2 * cancel.radius,
					cancel.isPressed() ? 1.5f : 1f * scale,
					cancel.isPressed() ? 1.5f : 1f * scale, 0);
			batch.draw(Assets.ringIcon, pos.x -64,
					pos.y -64,
					0,
					0,
					40, 40, scale, scale, 0);

			Assets.font.draw(batch, "" + Const.prices[selectionScreen.selector.getSelected()], pos.x - 20,
					pos.y - 32);
			batch.end();

			Assets.font.setScale(1);
		}
	}

	public void setState(int state) {
		this.state = state;
		stateTime = 0;
	}

	public boolean isActive() {
		// Right after setState(INIT) from closed, the scale is still 0 until the next update, so
		// this reports inactive for that moment.
		return state != CLOSE && scale > 0;
	}

}
