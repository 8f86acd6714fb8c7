/*
 * Root libGDX Game: create shows the loading screen and loads settings, high scores and purse
 * data, and constructScreens later builds every screen around one shared InputMultiplexer. The
 * game itself is the multiplexer's first processor and returns false from each input callback, so
 * every event passes on to later processors. State is saved on each pause and again on dispose.
 */
package com.cyrivio.topspeed;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.cyrivio.ads.ActivityRequestHandler;
import com.cyrivio.topspeed.menu.HighScores;
import com.cyrivio.topspeed.purse.Purse;
import com.cyrivio.topspeed.screens.DailyScreen;
import com.cyrivio.topspeed.screens.GameScreen;
import com.cyrivio.topspeed.screens.HighScoreScreen;
import com.cyrivio.topspeed.screens.LoadingScreen;
import com.cyrivio.topspeed.screens.MainMenuScreen;
import com.cyrivio.topspeed.screens.MoreGamesScreen;
import com.cyrivio.topspeed.screens.OfferScreen;
import com.cyrivio.topspeed.screens.VehicleSelcectionScreen;

public class MottoStarter extends Game implements InputProcessor{


	public MainMenuScreen mainMenuScreen;
	public GameScreen gameScreen;
	public LoadingScreen loadingScreen;
	public VehicleSelcectionScreen selectScreen;
	public HighScoreScreen scoreScreen;
	public MoreGamesScreen moreGames;
	public DailyScreen dailyScreen;
	public OfferScreen offerScreen;
	
	
	/**
	 * Built with this as its first processor; each screen receives the same instance in its
	 * constructor.
	 */
	InputMultiplexer inputMultiplexer = new InputMultiplexer(this);
	/**
	 * The host passed in through the constructor, through which ads can be requested.
	 */
	public ActivityRequestHandler adHandler;
	
	public MottoStarter(ActivityRequestHandler adHandler){
		this.adHandler = adHandler;
	}
	
	@Override
	public void create(){
		
		loadingScreen = new LoadingScreen(this);
		// Catching the back and menu keys keeps Android from handling them, so they reach the
		// input processors instead.
		Gdx.input.setCatchBackKey(true);
		Gdx.input.setCatchMenuKey(true);
		setScreen(loadingScreen);
		Settings.load();
		HighScores.load();
		Purse.load();
		
	}
	
	/**
	 * Must run before any screen field is used; until then the fields are null, which pause checks
	 * for gameScreen.
	 */
	public void constructScreens(){
		
		mainMenuScreen = new MainMenuScreen(this,inputMultiplexer);
		gameScreen = new GameScreen(this, inputMultiplexer);
		selectScreen = new VehicleSelcectionScreen(this, inputMultiplexer);
		scoreScreen = new HighScoreScreen(this, inputMultiplexer);
		dailyScreen = new DailyScreen(this,inputMultiplexer);
		offerScreen = new OfferScreen(this, inputMultiplexer);
		moreGames = new MoreGamesScreen(this, inputMultiplexer);
		
		// Input goes to the multiplexer only once every screen exists.
		Gdx.input.setInputProcessor(inputMultiplexer);
	}
	
	@Override
	public void dispose(){
		// Scores, settings and purse are written here and at each pause below, since the system
		// may end a paused app without calling dispose.
		super.dispose();
		System.out.println("DISPOSE");
		Assets.dispose();

		HighScores.saveScores();
		Settings.saveSettingsFile();
		Purse.save();
	}
	
	@Override
	public void pause(){
		
		//Check if the gameScreen has been loaded yet
		if(gameScreen != null){
			gameScreen.world.stopSound();
		}
		HighScores.saveScores();
		Settings.saveSettingsFile();
		Purse.save();
	}

	@Override
	public boolean keyDown(int keycode) {
		return false;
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
