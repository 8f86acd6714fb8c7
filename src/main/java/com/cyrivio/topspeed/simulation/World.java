/*
 * Builds and owns every gameplay handler for one run, wires them together, then drives them each
 * frame. In the RUNNING state, each update moves the camera and game clock on the raw delta. It
 * then gets a possibly slowed delta from the TimeHandler and advances the player and each world
 * handler with it and with the distance the player covered. Collisions are resolved last.
 * Rendering draws opaque geometry with back-face culling, then blended layers, then the HUD
 * through the GUI camera.
 */
package com.cyrivio.topspeed.simulation;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ImmediateModeRenderer10;
import com.badlogic.gdx.math.Vector3;
import com.cyrivio.topspeed.cam.CameraHandler;
import com.cyrivio.topspeed.coin.CoinHandler;
import com.cyrivio.topspeed.effects.ColorTween;
import com.cyrivio.topspeed.effects.ExplosionHandler;
import com.cyrivio.topspeed.effects.LightningHandler;
import com.cyrivio.topspeed.effects.SparkHandler;
import com.cyrivio.topspeed.effects.SpeedStreakHandler;
import com.cyrivio.topspeed.effects.TrickHandler;
import com.cyrivio.topspeed.hoop.HoopHandler;
import com.cyrivio.topspeed.input.SwipeDetector;
import com.cyrivio.topspeed.powers.BulletHandler;
import com.cyrivio.topspeed.powers.ItemBoxHandler;
import com.cyrivio.topspeed.powers.PowerUpHandler;
import com.cyrivio.topspeed.powers.SpikeBallHandler;
import com.cyrivio.topspeed.road.RoadTileHandler;
import com.cyrivio.topspeed.time.TimeHandler;
import com.cyrivio.topspeed.traffic.CarHandler;
import com.cyrivio.topspeed.vehicle.User;

public class World {
	
	/**
	 * Values for state; update advances the game only in RUNNING, so any other value, PAUSED
	 * included, leaves it frozen.
	 */
	public static final int PAUSED=0;
	public static final int RUNNING=1;
	
	/**
	 * Static, so it is shared by every World instance rather than kept per run.
	 */
	public static boolean mute=false;
	
	
	float lastDelta;
	FPSLogger fps=new FPSLogger();
	
	
	Vector3 lookAt = new Vector3();
	float speed=10;
	
	/**
	 * Used only to draw bounding boxes while renderBB is set.
	 */
	ImmediateModeRenderer10 renderer = new ImmediateModeRenderer10();
	
	
	public boolean renderBB=false;
	
	public SwipeDetector swipes;
	
	SpriteBatch batch;
	public BitmapFont font;
	/**
	 * Holds PAUSED or RUNNING; the constructor starts it at RUNNING.
	 */
	public int state;
	
	
	
	//HANDLERS
	TimeHandler timeHandler;
	public TrickHandler tricks;
	public User user;
	public CoinHandler coinHandler;
	
	public PerspectiveCamera cam;
	public CameraHandler camHandler;
	public LightningHandler lightningHandler;
	ExplosionHandler explosions;
	public SparkHandler sparks;
	
	public CarHandler carHandler;
	
	
	public ColorTween skyColor;
	
	public ItemBoxHandler itemBoxs;
	public RoadTileHandler roadTileHandler;
	
	public HoopHandler hoopHandler;
	
	
	public SpikeBallHandler spikeBalls;
	
	public SpeedStreakHandler speedStreaks;
	
	public BulletHandler bulletHandler;
	
	OrthographicCamera guiCam;
	
	public PowerUpHandler powerUps;
	
	/**
	 * Fed the unscaled delta, so slow motion from the TimeHandler does not slow this clock.
	 */
	public Timer gameTime;
	
	/**
	 * Creation order matters because later handlers take earlier ones as constructor arguments;
	 * for example, the camera handler needs the user's model and the trick handler.
	 */
	public World(OrthographicCamera touchCam, SwipeDetector swipes, SpriteBatch b, int startId){
		this.swipes=swipes;
		batch = b;
		font= new BitmapFont();
		state=RUNNING;
		
		timeHandler = new TimeHandler();
		
		tricks = new TrickHandler(timeHandler);
		
		user= new User(tricks, 35, timeHandler);
		
		coinHandler= new CoinHandler(user);
		
		// 60 degree field of view on a 480 by 800 viewport; anything nearer than 0.1 or farther
		// than 60 units is clipped.
		cam = new PerspectiveCamera(60, 480,800);
		cam.near=.1f;
		cam.far=60f;
		camHandler = new CameraHandler(cam, user.m, tricks);
		
		lightningHandler =new LightningHandler(camHandler);
		
		explosions = new ExplosionHandler(camHandler);
		
		sparks = new SparkHandler(camHandler);
		
		carHandler =new CarHandler(explosions, coinHandler);
		
		skyColor= new ColorTween(3.5f);
		
		itemBoxs = new ItemBoxHandler();
		
		roadTileHandler = new RoadTileHandler(startId, skyColor, camHandler);
		
		hoopHandler = new HoopHandler(user, carHandler.carSpawner.getDifficultyObj(), coinHandler);
		
		spikeBalls = new SpikeBallHandler(user.m);
		speedStreaks = new SpeedStreakHandler(user);
		
		bulletHandler = new BulletHandler(explosions, coinHandler);
		
		guiCam = touchCam;
		// Centring the GUI camera on half its viewport makes HUD coordinates run from 0 to the
		// viewport width and height.
		guiCam.position.set( guiCam.viewportWidth/2,guiCam.viewportHeight/2, 0 );
		guiCam.update();
		
		powerUps = new PowerUpHandler(user, carHandler, spikeBalls, camHandler, bulletHandler);
		
		
		// These run only after every handler exists, so each can receive handlers that were
		// created after it.
		user.setDependencys(powerUps, carHandler, camHandler, swipes, sparks);
		tricks.setDependencys(user, camHandler, coinHandler);
		carHandler.setDependencys(user, hoopHandler, lightningHandler);
		
		gameTime = new Timer();
		
		
		
		
	}
	
	/**
	 * lastDelta is recorded every frame, but only RUNNING advances the simulation.
	 */
	public void update(float delta){
		lastDelta=delta;
		switch (state){
		case RUNNING:
			updateRunning(delta);
			break;
			default:
			
			break;
			
		}
	}
	
	/**
	 * Passes zero to every handler so they refresh without advancing, while the camera still gets
	 * the real delta and can keep moving.
	 */
	public void updatePaused(float delta){
		swipes.update(0);
		
		user.update(0);
		tricks.update(0);
		carHandler.update(0, 0);
		roadTileHandler.update(0);
		
		spikeBalls.update(0, 0);
		itemBoxs.update(0, 0);

		skyColor.update(0);
		
		updateCam(delta);
		powerUps.update(0, 0);
		bulletHandler.update(0, 0);
		coinHandler.update(0, 0);
		explosions.update(0, 0);
	}
	
	public void updateRunning(float delta){
		
		
		// Camera and game time run on the unscaled delta
		updateCam(delta);
		gameTime.update(delta);
		
		// From here on delta is scaled; TimeHandler never returns more than it was given, so slow
		// motion only shortens it.
		delta = timeHandler.update(delta);
		swipes.update(delta);
		
		// The user is updated first, so the handlers below see the player's state for this frame.
		user.update(delta);
		tricks.update(delta);
		// Each handler gets user.getDist for the same scaled delta, so the distance scrolled
		// shrinks with slow motion.
		carHandler.update(delta, user.getDist(delta));
		roadTileHandler.update(user.getDist(delta));
		
		spikeBalls.update(delta, user.getDist(delta));
		itemBoxs.update(delta, user.getDist(delta));

		skyColor.update(delta);
		
		powerUps.update(delta, user.getDist(delta));
		bulletHandler.update(delta, user.getDist(delta));
		coinHandler.update(delta, user.getDist(delta));
		explosions.update(delta, user.getDist(delta));
		speedStreaks.update(delta);
		hoopHandler.update(delta, user.getDist(delta));
		sparks.update(delta, user.getDist(delta));
		lightningHandler.update(delta, user.getDist(delta));
		// Collisions are checked only after every object has moved this frame.
		checkCollisions();
		
	}

	public void checkCollisions(){
		// Spike balls and bullets are tested against cars even after the player dies; contacts
		// with cars and item boxes count only while the player is alive.
		carHandler.checkCollisions(spikeBalls);
		bulletHandler.checkCollisions(carHandler);
		if (user.alive()){
			carHandler.checkCollisions();
			itemBoxs.checkUserPickup(user);		
		}
		coinHandler.checkCollisions();
		
	
		
		
	}
	

	
	
	private void updateCam(float delta){
		
		camHandler.update(delta);
		
	}
	
	
	/**
	 * Pass order matters. Opaque geometry draws first with back-face culling and depth test. Then
	 * culling goes off and blending on for the user and translucent layers. The HUD draws last
	 * with the GUI camera so it sits over the scene.
	 */
	public void render(GL10 gl)
	{
		
		clearScreen(gl);
		
		
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		gl.glEnable(GL10.GL_CULL_FACE); 
		gl.glCullFace(GL10.GL_BACK);
		
		
		// The batch gets the same combined matrix as the 3D camera so sprites line up with the
		// scene.
		camHandler.applyCam(gl);
		
		batch.setProjectionMatrix(cam.combined);
		// Applied before each road pass, opaque and alpha.
		powerUps.applyDimmer(gl);
		roadTileHandler.render(gl, cam);
		

		// Resets the current colour to opaque white so the draws that follow start untinted.
		gl.glColor4f(1, 1, 1, 1);
	
		spikeBalls.render(gl);
		carHandler.render(gl, cam);

		powerUps.render(gl);
		
		hoopHandler.render(gl);

		if (renderBB){
			carHandler.renderBounds(renderer);
			user.m.renderBounds(renderer);
			spikeBalls.renderBounds(renderer);
		}
		
		// With culling off, the user and flat sprites draw whichever face points at the camera.
		gl.glDisable(GL10.GL_CULL_FACE);
		gl.glEnable(GL10.GL_BLEND);
		
		user.render(gl);
		
		powerUps.applyDimmer(gl);
		roadTileHandler.renderAlpha(gl);
		
		
		batch.setProjectionMatrix(cam.combined);
		itemBoxs.renderAlpha(gl, batch);
		carHandler.renderAlpha(gl, batch);
		user.skidMarkHandler.renderAlpha(gl, batch);
		
		batch.setProjectionMatrix(cam.combined);
		user.m.renderShadow(gl, batch);
		user.renderAlpha(gl, batch);
		
		powerUps.renderAlpha(gl, batch);
		
		coinHandler.render(gl, batch);
		
		sparks.renderAlpha(gl, batch);
		
		lightningHandler.renderAlpha(gl, batch);
		
		
		// Switching to the GUI camera puts HUD elements in screen coordinates instead of the world
		// view.
		batch.setProjectionMatrix(guiCam.combined);
		powerUps.renderHudElements(batch);
		
		
		
		// Blending goes off again so the next frame's opaque pass starts unblended.
		Gdx.gl.glDisable(GL10.GL_BLEND);
		
	}

	/**
	 * Sets the fog colour, clears colour and depth, and switches on depth testing, texturing and
	 * fog for the passes that follow.
	 */
	private void clearScreen(GL10 gl) {
		skyColor.applyColorToFog(gl);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT
		| GL10.GL_DEPTH_BUFFER_BIT);
		gl.glEnable(GL10.GL_DEPTH_TEST);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_FOG);
	}



	public void resize(int width, int height) {
		cam.viewportHeight=height;
		cam.viewportWidth=width;
		guiCam.update();
		
	}
	
	/**
	 * Besides reporting, this switches the camera to game-over behaviour on every call made while
	 * lives are zero or below.
	 */
	public boolean gameOver(){
		
		if (user.lives<=0){
			camHandler.setCameraBehavior(CameraHandler.gameOverCam);
			return true;
		}
		return false;
		
	}
	
	
	/**
	 * Only these per-run handlers and the clock are reset; the time handler, tricks, power-ups,
	 * camera and state are left as they are.
	 */
	public void reset(){
		
		coinHandler.reset();
		carHandler.reset();
		itemBoxs.reset();
		hoopHandler.reset();
		user.reset();
		roadTileHandler.reset();
		gameTime.reset();
		
		
		
	}
	
	public void stopSound(){
		user.stopSound();
		powerUps.stopSound();
	}


}
