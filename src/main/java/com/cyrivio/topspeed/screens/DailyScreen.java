/*
 * A daily check-in bonus screen. Each frame it advances the fade, two oscillators and a coin
 * fountain, draws the fountain with a perspective camera, then draws the GUI on a 480x800
 * orthographic camera. The GUI holds the title, a play button, a rate button (replaced by a
 * message once rated), the coin count and a label, followed by the fade overlay. Touches are
 * unprojected into GUI coordinates for two circle buttons. The screen joins the passed multiplexer
 * only between show and hide.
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
import com.cyrivio.topspeed.MottoStarter;
import com.cyrivio.topspeed.effects.CoinFountain;
import com.cyrivio.topspeed.effects.OccilatingFloat;
import com.cyrivio.topspeed.input.CircleButton;
import com.cyrivio.topspeed.purse.Purse;

public class DailyScreen extends BaseScreen implements InputProcessor {

	OrthographicCamera guiCam;
	Camera cam;
	Vector3 touch = new Vector3();
	Vector2 touch2d = new Vector2();

	SpriteBatch batch;
	CircleButton exit = new CircleButton(new Vector2(240, 470), 48);
	CircleButton rate = new CircleButton(new Vector2(240, 300), 64);
	boolean rated = false;

	OccilatingFloat exitScale = new OccilatingFloat(1, 0.9f, 1.1f, 3);
	OccilatingFloat coinScale = new OccilatingFloat(1, 0.8f, 1f, 4);
	
	InputMultiplexer inputMultiplexer;
	CoinFountain coinFountain;
	public DailyScreen(MottoStarter game, InputMultiplexer multiplexer) {
		super(game);
		inputMultiplexer = multiplexer;

		guiCam = new OrthographicCamera(480, 800);
		guiCam.position.set(240, 400, 0);
		guiCam.update();

		batch = new SpriteBatch();
		
		cam = new PerspectiveCamera(67, 480, 800);
		cam.position.set(0, 0, 7);
		cam.lookAt(0, 0, 0);
		

		coinFountain = new CoinFountain();
	}

	@Override
	public void render(float delta) {
		
		super.update(delta);
		// The button layout is reapplied every frame, overriding the field values (exit y 470
		// becomes 520, rate y 300 becomes 360).
		rate.radius = 64;
		rate.pos.y = 360;
		exit.pos.y = 520;
		exitScale.update(delta);
		coinFountain.update(delta);
		coinScale.update(delta);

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

		batch.setProjectionMatrix(cam.combined);
		
    		coinFountain.render(batch);

		batch.setProjectionMatrix(guiCam.combined);
		batch.begin();
		batch.draw(Assets.title, 0, 547, 240, 141, 480, 283, 0.7f, 0.7f, 0);
		// The origin is at the button centre, so scaling stays centred. With radius 48 the sprite
		// is 144x96 around (240, 520). Scale is 1.5 while pressed, 1 while the fountain is active,
		// and otherwise the 0.9 to 1.1 oscillation.
		batch.draw(Assets.playButton, exit.pos.x - exit.radius * 1.5f, exit.pos.y - exit.radius, exit.radius * 1.5f, exit.radius,
				exit.radius * 3f, exit.radius * 2f, exit.isPressed() ? 1.5f : coinFountain.isActive() ? 1 : exitScale.getValue(), exit.isPressed() ? 1.5f : coinFountain.isActive() ? 1 : exitScale.getValue(), 0);

		Assets.font.setScale(2);

		if (!rated){
			// With radius 64 this is 144x128. It reuses exitScale, so the rate and play buttons
			// pulse in step.
			batch.draw(Assets.rateButton, rate.pos.x - rate.radius * 1.125f, rate.pos.y - rate.radius, rate.radius*1.125f, rate.radius,
					rate.radius * 2.25f, rate.radius * 2f, rate.isPressed() ? 1.5f : coinFountain.isActive() ? 1 : exitScale.getValue(), rate.isPressed() ? 1.5f : coinFountain.isActive() ? 1 : exitScale.getValue(), 0);
		} else {
			Assets.font.draw(batch, "The force is strong with you...", rate.pos.x - 180, rate.pos.y+64);
		}
		// The 64x64 coin icon pulses between 0.8 and 1 only while the fountain is active.
		batch.draw(Assets.coina, 128, 168, 32, 32, 64, 64, (coinFountain.isActive() ? coinScale.getValue() : 1), (coinFountain.isActive() ? coinScale.getValue() : 1), 0);
		
		Assets.font.setScale(2);
		Assets.font.draw(batch, "" + Purse.numCoins, 200, 210);
		Assets.font.draw(batch, "Daily Check In Bonus", 80, 280);
		
		
	
		batch.end();
		
		// Assets.font is shared, so its scale goes back to 1 for other screens.
		Assets.font.setScale(1);

		// Drawn last so the fade overlay covers everything above.
		super.render(guiCam, batch);
	}

	
	@Override
	public void show() {
	
		
		inputMultiplexer.addProcessor(this);
	}

	
	@Override
	public void hide() {
		inputMultiplexer.removeProcessor(this);
	
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// unproject turns screen pixels, with y down, into GUI units with y up, the same space as
		// the button positions.
		guiCam.unproject(touch.set(screenX, screenY, 0));
		touch2d.set(touch.x, touch.y);

		exit.pressDown(touch2d, pointer);
		// Once rated, the rate button is no longer drawn and ignores presses.
		if(!rated)
			rate.pressDown(touch2d, pointer);
		// Returning false lets other processors in the multiplexer also see the touch.
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {

		guiCam.unproject(touch.set(screenX, screenY, 0));
		touch2d.set(touch.x, touch.y);

		if (exit.pressUp(touch2d, pointer)) {
			coinFountain.pop = 0;
			game.setScreen(game.mainMenuScreen);
		}
		if(!rated){
			if (rate.pressUp(touch2d, pointer)) {
				// rated is set first, so on the next frame the button is replaced by the message
				// and cannot fire again.
				rated = true;
				Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.cyrivio.topspeed");
			}
		}
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		guiCam.unproject(touch.set(screenX, screenY, 0));
		touch2d.set(touch.x, touch.y);

		return false;
	}

}
