/*
 * Shows a 3D carousel of bikes with stat bars, lets the player buy a locked bike with coins, and
 * starts a race or returns to the main menu. Each render advances the timers and handlers, then
 * draws the bike models through the perspective camera and the 2D GUI over them in a 480x800
 * space. Touches are unprojected into that same space and go to the purchase handler while it is
 * active, otherwise to the buttons. The selector's selected index is shared state: it indexes
 * Settings.bikesUnlocked, Settings.bikeStats, Const.prices and the Assets bike arrays. show
 * registers this screen with the input multiplexer and hide removes it, so it only receives
 * touches while shown.
 */
package com.cyrivio.topspeed.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.cyrivio.music.MusicHandler;
import com.cyrivio.topspeed.Assets;
import com.cyrivio.topspeed.Const;
import com.cyrivio.topspeed.MottoStarter;
import com.cyrivio.topspeed.Settings;
import com.cyrivio.topspeed.effects.OccilatingFloat;
import com.cyrivio.topspeed.input.CircleButton;
import com.cyrivio.topspeed.menu.PurchaseHandler;
import com.cyrivio.topspeed.menu.SelectorObject;
import com.cyrivio.topspeed.menu.SlideSelector;
import com.cyrivio.topspeed.purse.Purse;

/**
 * Handles selection of all available bikes, also shows the stats of the
 * selected bike.
 */
public class VehicleSelcectionScreen extends BaseScreen implements InputProcessor
{

	SpriteBatch batch = new SpriteBatch();

	public SlideSelector selector;

	PerspectiveCamera cam;

	OrthographicCamera guiCam;

	/**
	 * touch and tmp are reused by every touch event, so handling input allocates no vectors.
	 */
	Vector3 touch = new Vector3();

	Vector2 tmp = new Vector2();

	InputMultiplexer inputMultiplexer;

	// buttons
	CircleButton offers = new CircleButton(new Vector2(100f, 570f), 48f);
	CircleButton playButton = new CircleButton(new Vector2(350f, 200f), 55f);
	CircleButton leftButton = new CircleButton(new Vector2(64f, 700f), 32f);
	CircleButton rightButton = new CircleButton(new Vector2(416f, 700f), 32f);
	CircleButton back = new CircleButton(new Vector2(64f, 200f), 40f);
	CircleButton purchase = new CircleButton(new Vector2(240f, 700f), 48f);
	
	/**
	 * Its current value pulses the size of the play button, the lock icon and the free-offer coin
	 * together.
	 */
	OccilatingFloat purchaseScale = new OccilatingFloat(1f, 0.8f, 1.2f, 1.5f);
	BitmapFont font = new BitmapFont();

	// stat bar positions
	Vector2[] stats;

	/**
	 * adTime starts at 30, above minAdTime, so the first show displays an interstitial ad. It then
	 * counts up in render and returns to 0 each time an ad is shown.
	 */
	float adTime = 30f;
	float minAdTime = 0.5f;
	PurchaseHandler purchaseHandler = new PurchaseHandler(this);

	public VehicleSelcectionScreen(MottoStarter game, InputMultiplexer multiplexer)
	{
		super(game);
		inputMultiplexer = multiplexer;

		// One selector slot per bike model, so slot i matches Assets.bikeMods[i],
		// Assets.bikeTexs[i] and the Settings arrays.
		selector = new SlideSelector(Assets.bikeMods.length, 2f);
		
		// create cameras
		cam = new PerspectiveCamera(67, 480, 800);
		cam.position.set(0, 8, 10);
		cam.lookAt(0, -3, 0);

		guiCam = new OrthographicCamera(480, 800);
		// Centring the camera makes GUI coordinates run from 0 to 480 and 0 to 800, the space the
		// button positions use.
		guiCam.position.set(guiCam.viewportWidth / 2, guiCam.viewportHeight / 2, 0);
		guiCam.update();
		
		// Four stat columns 100 units apart at height 400, in the order speed, acceleration,
		// turning and life; column 2, for example, sits at x 287.27.
		stats = new Vector2[4];
		for(int i = 0; i < 4; i++)
			stats[i] = new Vector2(87.27273f + i * 100, 400);
	}

	@Override
	public void render(float delta)
	{
		game.gameScreen.world.stopSound();
		adTime += delta;
		// All state is advanced before anything is drawn, so this frame shows the updated selector
		// and purchase animation.
		super.update(delta);
		purchaseScale.update(delta);
		MusicHandler.update(delta);
		selector.update(delta);
		purchaseHandler.update(delta);

		GL10 gl = Gdx.gl10;
		gl.glClearColor(0, 0, 0, 1);
		// The depth buffer is cleared as well as colour because the bike models are drawn with
		// depth testing on.
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		gl.glEnable(GL10.GL_DEPTH_TEST);
		gl.glEnable(GL10.GL_TEXTURE_2D);

		cam.update();
		cam.apply(Gdx.gl10);
		// The bikes are drawn first in 3D, then the GUI is drawn over them with the orthographic
		// camera.
		renderSelector(Gdx.gl10);
		renderGui(Gdx.gl10);

		super.render(guiCam, batch);
	}

	@Override
	public void resize(int width, int height)
	{

	}

	@Override
	public void show()
	{
		MusicHandler.setMusic(MusicHandler.menuMusic);
		if (!MusicHandler.isRunning())
			MusicHandler.resume(MusicHandler.menuMusic);

		initGL();
		inputMultiplexer.addProcessor(this);
		reset();
		// An ad only shows if at least minAdTime seconds of rendering have passed since the last
		// one.
		if (adTime >= minAdTime)
		{
			System.out.println("CHARTBOOST");

			adTime = 0f;
			game.adHandler.showInterstitialAd(true);
		}
		
		game.gameScreen.world.stopSound();
	}

	@Override
	public void hide()
	{
		inputMultiplexer.removeProcessor(this);
	}

	@Override
	public void pause()
	{
		MusicHandler.pause();
	}

	@Override
	public void resume()
	{
		MusicHandler.resume(MusicHandler.menuMusic);
	}

	@Override
	public void dispose()
	{
		batch.dispose();
		font.dispose();
	}

	/**
	 * Draws the buttons, the four stat columns, the coin count, the price of a locked bike and the
	 * free-offer button. Assets.font is shared, so its scale and colour are set again before each
	 * use.
	 */
	private void renderGui(GL10 gl)
	{
		guiCam.apply(gl);
		batch.setProjectionMatrix(guiCam.combined);
		
		// draw play button
		Assets.font.setScale(2f);
		Assets.font.setColor(1f, 0.95f, 0f, 1f);
		
		
		batch.begin();
		batch.draw(Assets.playButton, playButton.pos.x - playButton.radius, playButton.pos.y - playButton.radius, playButton.radius, playButton.radius, playButton.radius * 2f,
				playButton.radius * 2f, playButton.isPressed() ? 2f : 1.5f * purchaseScale.getValue(), playButton.isPressed() ? 1.5f : 1f * purchaseScale.getValue(), 0);

		batch.draw(Assets.arrow, leftButton.pos.x - leftButton.radius, leftButton.pos.y - leftButton.radius * 2, leftButton.radius, leftButton.radius, leftButton.radius * 2,
				leftButton.radius * 4, leftButton.isPressed() ? 1.5f : 1, leftButton.isPressed() ? 1.5f : 1, 0);
		// The right arrow reuses the left arrow texture with a negative x scale, which mirrors it
		// around its origin.
		batch.draw(Assets.arrow, rightButton.pos.x - rightButton.radius, rightButton.pos.y - rightButton.radius * 2, rightButton.radius, rightButton.radius, rightButton.radius * 2,
				rightButton.radius * 4, rightButton.isPressed() ? -1.5f : -1, rightButton.isPressed() ? 1.5f : 1, 0);

		batch.draw(Assets.exitButton, back.pos.x - back.radius, back.pos.y - back.radius, back.radius, back.radius, back.radius * 2, back.radius * 2, back.isPressed() ? 1.5f : 1,
				back.isPressed() ? 1.5f : 1, 0);

		// The lock and purchase button appear only for a locked bike, and are hidden while a
		// purchase animation runs.
		if (!purchaseHandler.isActive() && !Settings.bikesUnlocked[selector.getSelected()])
			batch.draw(Assets.lock, purchase.pos.x - purchase.radius, purchase.pos.y - purchase.radius, purchase.radius, purchase.radius, purchase.radius * 2, purchase.radius * 2, purchase.isPressed() ? 1.5f : purchaseScale.getValue(), purchase.isPressed() ? 1.5f : purchaseScale.getValue(), 0);

		// render bike status bars
		for(int i = 0; i < 4; i++)
		{
			batch.draw(Assets.statBacker, stats[i].x - 45f, stats[i].y - 100f, 45f, 100f, 90f, 200f, 1, 1, 0);
			if(i == 0) // render speed bars
			{
				batch.draw(Assets.speedIcon, stats[i].x - 72f/2f, stats[i].y - 66f/2f - 48f, 72f/2f, 66f/2f, 72f / 2f * 2, 66f / 2f * 2, 1f, 1f, 0);
				// The stat is mapped so 0.4 gives 0 and 1.0 gives 1, and the loop draws ceil(6 *
				// max) bars stacked 16 units apart. A stat of 0.7 gives max 0.5 and three bars;
				// any stat at or below 0.4 draws none.
				float max = (Settings.bikeStats[selector.getSelected()][i] - 0.4f) / 0.6f; 
				for(int j = 0; j < (i < 3 ? 6 : 1) * max; j++)
					batch.draw(Assets.speedBar, stats[i].x - 28f, stats[i].y - 15f / 2f + j * 16, 28f, 15f / 2f, 57f / 2f * 2, 15f / 2f * 2, 1f, 1f, 0);
			}
			else if(i == 1) // render acceleration bars
			{
				batch.draw(Assets.accelIcon, stats[i].x - 72f/2f, stats[i].y - 66f/2f - 48f, 72f/2f, 66f/2f, 72f / 2f * 2, 66f / 2f * 2, 1f, 1f, 0);
				float max = (Settings.bikeStats[selector.getSelected()][i] - 0.4f) / 0.6f; 
				for(int j = 0; j < (i < 3 ? 6 : 1) * max; j++)
					batch.draw(Assets.accelBar, stats[i].x - 28f, stats[i].y - 15f / 2f + j * 16, 28f, 15f / 2f, 57f / 2f * 2, 15f / 2f * 2, 1f, 1f, 0);
			}
			else if(i == 2) // render turning bars
			{
				batch.draw(Assets.turnIcon, stats[i].x - 72f/2f, stats[i].y - 66f/2f - 48f, 72f/2f, 66f/2f, 72f / 2f * 2, 66f / 2f * 2, 1f, 1f, 0);
				float max = (Settings.bikeStats[selector.getSelected()][i] - 0.4f) / 0.6f; 
				for(int j = 0; j < (i < 3 ? 6 : 1) * max; j++)
					batch.draw(Assets.turnBar, stats[i].x - 28f, stats[i].y - 15f / 2f + j * 16, 28f, 15f / 2f, 57f / 2f * 2, 15f / 2f * 2, 1f, 1f, 0);
			}
			else // render life bars
			{
				batch.draw(Assets.lifeIcon, stats[i].x - 72f/2f, stats[i].y - 66f/2f - 48f, 72f/2f, 66f/2f, 72f / 2f * 2, 66f / 2f * 2, 1f, 1f, 0);
				// For the life column i is 3, so the multiplier is 1 and the bar count is the raw
				// stat rounded up: 2.5 draws three bars.
				for(int j = 0; j < (i < 3 ? 10 : 1) * Settings.bikeStats[selector.getSelected()][i]; j++)
					batch.draw(Assets.lifeBar, stats[i].x - 28f, stats[i].y - 15f / 2f + j * 16, 28f, 15f / 2f, 57f / 2f * 2, 15f / 2f * 2, 1f, 1f, 0);
			}
			
		}
		// draw ring count
		batch.draw(Assets.ringIcon, 120, 240, 0, 0, 102f / 2f, 102f / 2f, 1f, 1f, 0);
		Assets.font.draw(batch, "X" + Purse.numCoins, 170, 275);
		batch.end();
		
		// The price is green when the purse covers it and red otherwise. The font is then reset to
		// scale 1 and white.
		if (!Settings.bikesUnlocked[selector.getSelected()] && !purchaseHandler.isActive())
		{
			// draw bike price
			if (Const.prices[selector.getSelected()] <= Purse.numCoins)
				Assets.font.setColor(0f, 1f, 0f, 1f);
			else
				Assets.font.setColor(1f, 0f, 0f, 1f);
			
			Assets.font.setScale(2f);
			
			batch.begin();
			batch.draw(Assets.ringIcon, 150, 600, 0, 0, 48f, 48f, 1f, 1f, 0);
			Assets.font.draw(batch, "X" + Const.prices[selector.getSelected()], 200, 638);
			batch.end();
			
			Assets.font.setScale(1f);
			Assets.font.setColor(1f, 1f, 1f, 1f);
		}
		
		// render purchase animation
		purchaseHandler.render(batch);

		// check if free offer is available
		if (offersAvailable())
		{
			Assets.font.setScale(purchaseScale.getValue() * 1.5f);
			Assets.font.setColor(1f, 0.95f, 0f, 1f);

			batch.begin();
			batch.draw(Assets.coina, offers.pos.x - offers.radius, offers.pos.y - offers.radius, offers.radius, offers.radius, offers.radius * 2f, offers.radius * 2f,
					purchaseScale.getValue() * 0.7f, purchaseScale.getValue() * 0.7f, 0);
			Assets.font.draw(batch, "FREE", offers.pos.x - 32f, offers.pos.y);
			batch.end();
		}
	}

	/**
	 * Draws every bike at its selector position, rotated about the y axis and scaled. Each bike's
	 * texture is bound before its model renders. A backer quad is then drawn in world space behind
	 * the bikes.
	 */
	private void renderSelector(GL10 gl)
	{
		gl.glEnable(GL10.GL_BLEND);

		for (int i = 0; i < selector.getObjects().size(); i++)
		{
			SelectorObject so = selector.getObjects().get(i);
			
			// An unlocked bike is drawn at full colour, and a locked one at half grey and half
			// alpha. While a purchase is active, a locked bike keeps the colour set for the bike
			// drawn before it.
			if (Settings.bikesUnlocked[i])
				gl.glColor4f(1, 1, 1, 1);
			else if (!purchaseHandler.isActive())
				gl.glColor4f(0.5f, 0.5f, 0.5f, 0.5f);

			gl.glPushMatrix();
			gl.glTranslatef(so.pos.x, so.pos.y, so.pos.z);

			gl.glPushMatrix();
			gl.glRotatef(so.rot, 0, 1, 0);
			gl.glScalef(so.scale, so.scale, so.scale);

			Assets.bikeTexs[i].bind();
			Assets.bikeMods[i].render();
			gl.glPopMatrix();
			gl.glPopMatrix();
		}
		
		// render backer for the object
		gl.glColor4f(1, 1, 1, 1);
		gl.glPushMatrix();
		
		// The batch uses the 3D camera's matrix here, so the backer sits in world space with the
		// models rather than in GUI space.
		batch.getProjectionMatrix().set(cam.combined);
		batch.getTransformMatrix().idt().translate(0, 2.5f, -2f);
		batch.begin();
		batch.draw(Assets.bikeBacker, -10f, -3f, 5f, 5f, 20f, 6f, 1f, 1f, 0f);
		batch.end();
		// Back to identity, so renderGui draws where the touches are tested.
		batch.getTransformMatrix().idt();
		
		gl.glPopMatrix();
	}

	@Override
	public boolean keyDown(int keycode)
	{
		return false;
	}

	@Override
	public boolean keyUp(int keycode)
	{
		return false;
	}

	@Override
	public boolean keyTyped(char character)
	{
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button)
	{
		// Unprojecting turns window pixels into GUI coordinates, including the flip of the y axis,
		// so they match the button positions.
		guiCam.unproject(touch.set(screenX, screenY, 0));
		tmp.set(touch.x, touch.y);

		// While a purchase is active it takes every touch, and no button can be pressed.
		if (purchaseHandler.isActive())
			purchaseHandler.touchDown(tmp, pointer);
		else
		{
			playButton.pressDown(tmp, pointer);
			// The arrows change the selection as soon as they are pressed. The other buttons only
			// record the press here and act on release.
			if (leftButton.pressDown(tmp, pointer))
				selector.select(-1);
			if (rightButton.pressDown(tmp, pointer))
				selector.select(1);
			if (!Settings.bikesUnlocked[selector.getSelected()])
				purchase.pressDown(tmp, pointer);
			back.pressDown(tmp, pointer);
			if (offersAvailable())
				offers.pressDown(tmp, pointer);
		}
		// Returning false lets the other processors in the multiplexer see the event too.
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button)
	{
		guiCam.unproject(touch.set(screenX, screenY, 0));
		tmp.set(touch.x, touch.y);

		if (purchaseHandler.isActive())
			purchaseHandler.touchUp(tmp, pointer);
		else
		{

			// Play starts a race only if the selected bike is unlocked. Otherwise the release just
			// clears the button.
			if (playButton.pressUp(tmp, pointer))
				if (Settings.bikesUnlocked[selector.getSelected()])
				{
					MusicHandler.setMusic(MusicHandler.gameMusic);
					game.gameScreen.reset();
					game.gameScreen.world.user.setBike(selector.getSelected());

					super.setNextScreen(game.gameScreen);
				}
			
			// These calls only clear the arrows' pressed state, because the selection already
			// changed on touch down.
			leftButton.pressUp(tmp, pointer);
			rightButton.pressUp(tmp, pointer);

			if (back.pressUp(tmp, pointer))
			{
				super.setNextScreen(game.mainMenuScreen);
				game.gameScreen.world.carHandler.carSpawner.pats.reset();
			}

			// purchase item dialog
			if (!Settings.bikesUnlocked[selector.getSelected()] && purchase.pressUp(tmp, pointer))
			{
				if (Settings.sfxEnabled)
					Assets.boostPunchSound.play();
				purchaseHandler.setState(PurchaseHandler.INIT);
			}

			if (offersAvailable() && offers.pressUp(tmp, pointer))
			{
				// The offer screen is set straight away through game.setScreen, rather than
				// through setNextScreen as play and back use.
				game.setScreen(game.offerScreen);
			}
		}
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer)
	{
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY)
	{
		return false;
	}

	@Override
	public boolean scrolled(int amount)
	{
		return false;
	}

	/**
	 * The texture parameters apply to whichever texture is bound when show calls this. Linear fog
	 * leaves geometry closer than 85 units unfogged and fully black at 100; density only affects
	 * the exponential fog modes.
	 */
	public void initGL()
	{
		GL10 gl = Gdx.graphics.getGL10();
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_REPEAT);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);

		gl.glEnable(GL10.GL_FOG);
		gl.glFogf(GL10.GL_FOG_MODE, GL10.GL_LINEAR);
		gl.glHint(GL10.GL_FOG_HINT, GL10.GL_FASTEST);
		gl.glFogf(GL10.GL_FOG_DENSITY, 0.1f);
		gl.glFogf(GL10.GL_FOG_START, 85);
		gl.glFogf(GL10.GL_FOG_END, 100);
		gl.glFogfv(GL10.GL_FOG_COLOR, new float[]{0, 0, 0, 1}, 0);
	}

	/**
	 * Check if any free offers are available.
	 * 
	 * @return <code>true</code> if the user is eligible for free products,
	 *         <code>false</code> in any other situation
	 */
	private boolean offersAvailable()
	{
		// Offers are available while any of the first three offers has not been accepted.
		for (int i = 0; i < 3; i++)
		{
			if (!Settings.offersAcepted[i])
				return true;
		}
		return false;
	}
}
