package com.cyrivio.topspeed.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.cyrivio.music.MusicHandler;
import com.cyrivio.topspeed.Assets;
import com.cyrivio.topspeed.Const;
import com.cyrivio.topspeed.MottoStarter;
import com.cyrivio.topspeed.Settings;
import com.cyrivio.topspeed.cam.CameraHandler;
import com.cyrivio.topspeed.coin.CoinHandler;
import com.cyrivio.topspeed.effects.ColorTween;
import com.cyrivio.topspeed.effects.ExplosionHandler;
import com.cyrivio.topspeed.effects.TitleImage;
import com.cyrivio.topspeed.effects.TrickHandler;
import com.cyrivio.topspeed.input.CircleButton;
import com.cyrivio.topspeed.input.RectButton;
import com.cyrivio.topspeed.menu.UserSimulator;
import com.cyrivio.topspeed.powers.BulletHandler;
import com.cyrivio.topspeed.powers.PowerUpHandler;
import com.cyrivio.topspeed.powers.SpikeBallHandler;
import com.cyrivio.topspeed.road.RoadTileHandler;
import com.cyrivio.topspeed.time.TimeHandler;
import com.cyrivio.topspeed.traffic.CarHandler;

/**
 * Hub of the game: Play leads to the bike selection, the other buttons to the high scores and the
 * more-games screen. A simulated rider rides the game's road and traffic behind it.
 */
public class MainMenuScreen extends BaseScreen {
	InputMultiplexer inputMultiplexer;

	OrthographicCamera guiCam;
	SpriteBatch batch = new SpriteBatch();
	Vector3 touch = new Vector3();
	Vector2 touch2d = new Vector2();

	CircleButton play = new CircleButton(new Vector2(240, 300), 64);
	RectButton scores = new RectButton(new Vector2(240, 160), 302, 61);
	CircleButton more = new CircleButton(new Vector2(400, 64), 48);

	TitleImage title = new TitleImage(240, 660);

	// backdrop: the game's handlers with a UserSimulator as the rider
	PerspectiveCamera cam;
	TimeHandler time = new TimeHandler();
	TrickHandler tricks = new TrickHandler(time);
	UserSimulator sim = new UserSimulator(tricks, 35, time);
	CoinHandler coins = new CoinHandler(sim);
	CameraHandler camHandler;
	ExplosionHandler explosions;
	CarHandler cars;
	ColorTween skyColor = new ColorTween(3.5f);
	RoadTileHandler road;

	public MainMenuScreen(MottoStarter game, InputMultiplexer multiplexer) {
		super(game);
		inputMultiplexer = multiplexer;

		guiCam = new OrthographicCamera(480, 800);
		guiCam.position.set(240, 400, 0);
		guiCam.update();

		// The camera stays where the game's standard camera rests. CameraHandler's behaviors are
		// static and the game's World, built after this screen, owns them, so its update is not
		// used here.
		cam = new PerspectiveCamera(60, 480, 800);
		cam.near = .1f;
		cam.far = 60f;
		cam.position.set(0, 7, 12);
		cam.lookAt(0, 0, 0);
		camHandler = new CameraHandler(cam, sim.m, tricks);
		explosions = new ExplosionHandler(camHandler);
		cars = new CarHandler(explosions, coins);
		road = new RoadTileHandler(Const.BEACH, skyColor, camHandler);

		// Links as in World; hoops go to CarConstructor's shared handler, which the game's World sets.
		sim.setDependencys(new PowerUpHandler(sim, cars, new SpikeBallHandler(sim.m), camHandler, new BulletHandler(explosions, coins)), cars, camHandler, null, null);
		sim.setDepend(coins);
		tricks.setDependencys(sim, camHandler, coins);
		cars.setDependencys(sim, null, null);
	}

	@Override
	public void render(float delta) {
		// The first start on a new day opens the daily bonus before the menu.
		if (Settings.newDay()) {
			game.setScreen(game.dailyScreen);
			return;
		}
		super.update(delta);
		MusicHandler.update(delta);
		title.update(delta);
		updateBackdrop(Math.min(0.04f, delta));

		GL10 gl = Gdx.gl10;
		renderBackdrop(gl);

		gl.glDisable(GL10.GL_FOG);
		batch.setProjectionMatrix(guiCam.combined);
		title.render(batch);
		batch.begin();
		batch.draw(Assets.playButton, play.pos.x - play.radius * 1.5f, play.pos.y - play.radius, play.radius * 1.5f, play.radius, play.radius * 3, play.radius * 2,
				play.isPressed() ? 1.25f : 1, play.isPressed() ? 1.25f : 1, 0);
		batch.draw(Assets.topScore, scores.pos.x - scores.width / 2, scores.pos.y - scores.height / 2, scores.width / 2, scores.height / 2, scores.width, scores.height,
				scores.isPressed() ? 1.25f : 1, scores.isPressed() ? 1.25f : 1, 0);
		batch.draw(Assets.moreGames, more.pos.x - more.radius * 1.2f, more.pos.y - more.radius, more.radius * 1.2f, more.radius, more.radius * 2.4f, more.radius * 2,
				more.isPressed() ? 1.25f : 1, more.isPressed() ? 1.25f : 1, 0);
		batch.end();

		super.render(guiCam, batch);
	}

	// The running part of World.updateRunning and checkCollisions, for the handlers made here
	private void updateBackdrop(float delta) {
		delta = time.update(delta);
		sim.update(delta);
		tricks.update(delta);
		cars.update(delta, sim.getDist(delta));
		road.update(sim.getDist(delta));
		skyColor.update(delta);
		coins.update(delta, sim.getDist(delta));
		explosions.update(delta, sim.getDist(delta));

		if (sim.alive())
			cars.checkCollisions();
		coins.checkCollisions();
	}

	// World.render's passes for the same handlers
	private void renderBackdrop(GL10 gl) {
		skyColor.applyColorToFog(gl);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		gl.glEnable(GL10.GL_DEPTH_TEST);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_FOG);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glEnable(GL10.GL_CULL_FACE);
		gl.glCullFace(GL10.GL_BACK);

		cam.update();
		cam.apply(gl);
		road.render(gl, cam);
		gl.glColor4f(1, 1, 1, 1);
		cars.render(gl, cam);

		gl.glDisable(GL10.GL_CULL_FACE);
		gl.glEnable(GL10.GL_BLEND);
		sim.render(gl);
		road.renderAlpha(gl);

		batch.setProjectionMatrix(cam.combined);
		cars.renderAlpha(gl, batch);
		sim.skidMarkHandler.renderAlpha(gl, batch);
		sim.m.renderShadow(gl, batch);
		sim.renderAlpha(gl, batch);
		coins.render(gl, batch);
	}

	@Override
	public void show() {
		MusicHandler.setMusic(MusicHandler.menuMusic);
		if (!MusicHandler.isRunning())
			MusicHandler.resume(MusicHandler.menuMusic);

		// The menu's traffic until GameScreen.reset or the selection's back puts the game's back.
		cars.carSpawner.pats.populateForMenu();
		game.gameScreen.initGL();
		inputMultiplexer.addProcessor(this);
		reset();
	}

	@Override
	public void hide() {
		inputMultiplexer.removeProcessor(this);
		sim.stopSound();
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		guiCam.unproject(touch.set(x, y, 0));
		touch2d.set(touch.x, touch.y);

		play.pressDown(touch2d, pointer);
		scores.pressDown(touch2d, pointer);
		more.pressDown(touch2d, pointer);
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		guiCam.unproject(touch.set(x, y, 0));
		touch2d.set(touch.x, touch.y);

		if (play.pressUp(touch2d, pointer))
			setNextScreen(game.selectScreen);
		if (scores.pressUp(touch2d, pointer))
			setNextScreen(game.scoreScreen);
		if (more.pressUp(touch2d, pointer))
			setNextScreen(game.moreGames);
		return false;
	}
}
