/*
 * Runs one round of play: each frame it advances and draws a World, then a Hud and a pause button
 * or a pause or game-over menu, chosen by gameState. The RUNNING to GAME_OVER switch happens in
 * renderRunning when the world reports game over. That switch records the score and coins once.
 * Touch and key events arrive through the shared InputMultiplexer only between show() and hide().
 * They are mapped into the 480x800 gui space and sent to the handler for the current state.
 */
package com.cyrivio.topspeed.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ImmediateModeRenderer10;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.cyrivio.music.MusicHandler;
import com.cyrivio.topspeed.Assets;
import com.cyrivio.topspeed.Const;
import com.cyrivio.topspeed.MottoStarter;
import com.cyrivio.topspeed.Settings;
import com.cyrivio.topspeed.cam.CameraHandler;
import com.cyrivio.topspeed.hud.Hud;
import com.cyrivio.topspeed.input.CircleButton;
import com.cyrivio.topspeed.input.SwipeDetector;
import com.cyrivio.topspeed.menu.GameOverMenu;
import com.cyrivio.topspeed.menu.HighScores;
import com.cyrivio.topspeed.menu.PauseMenu;
import com.cyrivio.topspeed.purse.Purse;
import com.cyrivio.topspeed.simulation.World;

public class GameScreen extends BaseScreen implements InputProcessor 
{
	/**
	 * Values of gameState; render and all three touch callbacks switch on it to pick a state
	 * handler.
	 */
	public static final int GAME_OVER = 0;
	public static final int RUNNING = 1;
	public static final int PAUSED = 2;
	
	/**
	 * Centred at (460, 768) in gui units with radius 40, so it sits in the top-right corner of the
	 * 480x800 space.
	 */
	CircleButton pause = new CircleButton(new Vector2(460, 768), 40f);
	/**
	 * Counter that touchRunning pre-increments on top-of-screen taps to cycle road environments.
	 */
	int id;
	FPSLogger fps = new FPSLogger();
	
	
	Vector3 lookAt = new Vector3();
	
    float stateTime;
    float speed = 10; 

    ImmediateModeRenderer10 renderer = new ImmediateModeRenderer10();
    boolean renderBB = false;
    
    InputMultiplexer inputMultiplexer;
    
    OrthographicCamera guiCam = new OrthographicCamera(480, 800);
    SwipeDetector swipes = new SwipeDetector(70, 0.33f);
    SpriteBatch batch = new SpriteBatch();
    
    /**
     * The world shares guiCam, the swipe detector and the sprite batch with this screen, and
     * starts on BEACH road tiles.
     */
    public World world = new World(guiCam, swipes, batch, Const.BEACH);
    
	Vector3 touch = new Vector3();
	Vector2 touch2d = new Vector2();
	
	Hud hud = new Hud(world);
	    
	PauseMenu pauseMenu;
	GameOverMenu gameOverMenu;
	
	public int gameState;

	public GameScreen(MottoStarter game, InputMultiplexer inputMultiplexer) {
		
		super(game);
		
		this.inputMultiplexer = inputMultiplexer;
			
		pauseMenu = new PauseMenu(game, this);
		
		gameOverMenu = new GameOverMenu(game, this, world);
		
		initGL();
		
		// Leaves the screen detached from input and stops world and user sounds until show() is
		// called.
		hide();
		
		gameState = RUNNING;
	}
	
	@Override
	public void render(float delta) 
	{					
		// Music is updated in every state, including paused and game over.
		MusicHandler.update(delta, world);
		
		super.update(delta);
			
		switch(gameState)
		{
		case GAME_OVER:
			renderGameOver(delta);				
			break;
		case RUNNING:			
			renderRunning(delta);		
			break;
		case PAUSED:
			renderPaused(delta);
			break;
		}
				
		fps.log();
				
		// The base screen's drawing runs after the state-specific drawing, so it lands on top of
		// it.
		super.render(guiCam, batch);
	}
	
	private void renderRunning(float delta) 
	{		
		hud.update(delta);								
		// Caps the simulation step at 0.04 s, so a 0.2 s stall advances the world by only 0.04 s
		// instead of jumping ahead.
		world.update(Math.min(0.04f, delta));	
		
		world.render(Gdx.gl10);	
		
		// GL10 colour and enable flags persist between draws, so white colour and texturing are
		// restored after the world draw, before the HUD and batch draw.
		Gdx.gl10.glColor4f(1, 1, 1, 1);
		Gdx.gl10.glEnable(GL10.GL_TEXTURE_2D);		
		
		hud.render(batch, guiCam);
		
		batch.begin();
		
			// Draws a radius-wide square centred on pos (440..480 in x for the defaults) with its
			// origin at the centre, so the 1.5 scale while pressed grows it in place to 60 units.
			batch.draw(Assets.pauseButton, pause.pos.x - pause.radius / 2f, pause.pos.y - pause.radius / 2f, pause.radius / 2f, pause.radius / 2f, pause.radius, pause.radius, pause.isPressed() ? 1.5f : 1f, pause.isPressed() ? 1.5f : 1f, 0);
			
		batch.end();			
		
		// This block runs once per game, because gameState leaves RUNNING here and only reset()
		// sets it back. The fractional part of the score is dropped by the int cast before it is
		// submitted.
		if(world.gameOver())
		{
			gameState = GAME_OVER;
			gameOverMenu.reset();
			
			if(HighScores.addScore((int) world.user.score))
			{
				gameOverMenu.madeHighScore(true);
			}
			else
			{
				gameOverMenu.madeHighScore(false);
			}
			
			Purse.addCoins(world.user.numCoins);
		}
	}
	
	private void renderPaused(float delta) 
	{		
		// The world is drawn but not updated, so the scene stays frozen behind the pause menu.
		pauseMenu.update(delta);
		
		world.render(Gdx.gl10);
		
		pauseMenu.render(batch);			
	}
	
	private void renderGameOver(float delta) 
	{
		gameOverMenu.update(delta);
		
		// The world keeps simulating under the game-over menu, with the same 0.04 s cap.
		world.update(Math.min(0.04f, delta));	
		
		world.render(Gdx.gl10);		
		
		gameOverMenu.render(batch);
	}

	@Override
	public void resize(int width, int height) 
	{		
		world.resize(width, height);
	}

	@Override
	public void show() 
	{		
		// Game music is resumed only when it is not already playing, so coming back from another
		// screen does not restart it.
		if(!MusicHandler.isRunning()) 
		{
			MusicHandler.resume(MusicHandler.gameMusic);
		}
		
		inputMultiplexer.addProcessor(this);
		
		System.out.println("SHOWN");
		
		// GL state such as fog and texture parameters may have been changed by other screens, so
		// it is applied again each time this screen is shown.
		initGL();
		
		World.mute = Settings.mute;					
	}

	@Override
	public void hide() 
	{
		// Removing the processor stops this screen from receiving input while another screen is
		// active.
		inputMultiplexer.removeProcessor(this);
		
		world.stopSound();
		world.user.stopSound();
	}

	@Override
	public void pause() 
	{
		MusicHandler.pause();
		world.stopSound();
	}

	@Override
	public void resume() {			
		
		// GL state is applied again before the music is resumed.
		initGL();	
		
		if(!MusicHandler.isRunning()) 
		{
			MusicHandler.resume(MusicHandler.gameMusic);			
		}				
	}

	@Override
	public void dispose() 
	{	
		if(MusicHandler.isRunning()) 
		{
			MusicHandler.pause();
		}	
	}

	// Debug keys for camera, road tiles, power-ups and bike selection
	@Override
	public boolean keyDown(int keycode) 
	{
		switch(keycode)
		{
		// BACK is consumed by returning true, which skips the camera re-aim below and stops later
		// processors in the multiplexer from seeing it.
		case Keys.BACK:
			System.out.println("BACK");
			return true;
		case Keys.NUM_0:
			world.camHandler.setCameraBehavior(CameraHandler.leftCam);
			break;
		case Keys.NUM_1:
			world.roadTileHandler.setId(Const.BEACH);
			break;
		case Keys.NUM_2:
			world.roadTileHandler.setId(Const.CITY);
			break;
		case Keys.NUM_3:
			world.roadTileHandler.setId(Const.VALLEY);
			break;
		case Keys.NUM_4:
			world.roadTileHandler.setId(Const.WAREHOUSE);
			break;
		case Keys.NUM_5:
			world.roadTileHandler.setId(Const.BAMBOO);
			break;	
		case Keys.NUM_7:
			world.camHandler.setCameraBehavior(CameraHandler.manCam);
			break;
		case Keys.NUM_8:
			world.camHandler.setCameraBehavior(CameraHandler.tailCam);
			break;
		case Keys.NUM_9:
			world.camHandler.setCameraBehavior(CameraHandler.standardCam);		
			break;
		case Keys.A:
			// Debug keys nudge the active camera behaviour's lookAt or position by 0.5 per press
			// on one axis.
			world.camHandler.activeBehavior.lookAt.x -= 0.5f;
			break;
		case Keys.B:
			world.renderBB = !world.renderBB;
			break;
		case Keys.D:
			world.camHandler.activeBehavior.lookAt.x += 0.5f;
			break;
		case Keys.E:
			world.camHandler.activeBehavior.lookAt.z += 0.5f;
			break;
		case Keys.G:
			world.powerUps.gotItem(Const.FIRE);
			break;
		case Keys.I:
			world.camHandler.activeBehavior.pos.y += 0.5f;
			break;
		case Keys.J:
			world.camHandler.activeBehavior.pos.x -= 0.5f;
			break;
		case Keys.K:
			world.camHandler.activeBehavior.pos.y -= 0.5f;
			break;
		case Keys.L:
			world.camHandler.activeBehavior.pos.x += 0.5f;
			break;
		case Keys.N:
			world.powerUps.gotItem(Const.BOULDER);
			break;
		case Keys.O:
			world.camHandler.activeBehavior.pos.z += 0.5f;
			break;
		case Keys.Q:
			world.camHandler.activeBehavior.lookAt.z -= 0.5f;
			break;
		case Keys.S:
			world.camHandler.activeBehavior.lookAt.y -= 0.5f;
			break;
		case Keys.T:
			world.powerUps.gotItem(Const.LIGHTNING);
			break;
		case Keys.U:
			world.camHandler.activeBehavior.pos.z -= 0.5f;
			break;
		case Keys.W:
			world.camHandler.activeBehavior.lookAt.y += 0.5f;
			break;
		case Keys.SHIFT_LEFT:
		case Keys.SHIFT_RIGHT:
			// Cycles through five bikes, so bike 4 wraps to 0.
			world.user.setBike((world.user.m.bike + 1) % 5);
			break;
		case Keys.SPACE:
			world.user.jump(7f);
			break;
		}
		
		// Every key other than BACK re-aims world.cam at this screen's lookAt field, whether or
		// not it matched a case.
		world.cam.lookAt(lookAt);				
		
		// Returns false so the event still reaches any later processors in the multiplexer.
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

	// Touch type codes passed to the state handlers: 0 = down, 1 = dragged, 2 = up
	@Override
	public boolean touchDown(int x, int y, int pointer, int button) 
	{
		// Converts window pixels to gui units through guiCam, so every handler works in the
		// 480x800 layout whatever the window size.
		guiCam.unproject(touch.set(x, y, 0));
        touch2d.set(touch.x, touch.y);
		
        switch(gameState)
        {
        case GAME_OVER:
        	touchGameOver(touch2d, pointer, 0);
        	break;
        case PAUSED:
        	touchPaused(touch2d, pointer, 0);
        	break;
        case RUNNING:
        	touchRunning(touch2d, pointer, 0);
        	break;
        }
		
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) 
	{
		guiCam.unproject(touch.set(x, y, 0));
        touch2d.set(touch.x, touch.y);
        
        switch(gameState)
        {
        case GAME_OVER:
        	touchGameOver(touch2d, pointer, 2);
        	break;
        case PAUSED:
        	touchPaused(touch2d, pointer, 2);
        	break;
        case RUNNING:
        	touchRunning(touch2d, pointer, 2);
        	break;
        }
		
		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) 
	{
		guiCam.unproject(touch.set(x, y, 0));
        touch2d.set(touch.x, touch.y);
        
        switch(gameState)
        {
        case GAME_OVER:
        	touchGameOver(touch2d, pointer, 1);
        	break;
        case PAUSED:
        	touchPaused(touch2d, pointer, 1);
        	break;
        case RUNNING:
        	touchRunning(touch2d, pointer, 1);
        	// Only drags in RUNNING feed the swipe detector; touchRunning itself has no case for
        	// drags.
        	touchSwipe(x, y, pointer);
        	break;
        }
		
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
		// The mouse wheel changes speed by the negative of the scroll amount, so scrolling by 1
		// lowers the raw speed by 1.
		world.user.setSpeed(world.user.getRawSpeed() - amount);
		
		return false;
	}
	
	public void touchSwipe(int screenX, int screenY, int id)
	{		
		// Unprojects again from the raw screen coordinates and reuses the shared touch vector,
		// which the caller has already consumed.
		touch.set(screenX, screenY, 0);			 
		guiCam.unproject(touch);				
		
		swipes.touch(touch, id);
	}
	
	private void touchRunning(Vector2 touch, int pointer, int type)
	{
		switch(type)
		{
		case 0:		
			// Uses the touch2d field, which is the same object the callers pass in as touch.
			pause.pressDown(touch2d, pointer);
			hud.touchDown(touch2d, pointer);
			// Any touch-down above y = 700 advances the road environment, wrapping modulo
			// NUM_ENVI; with id at 0, the first such tap selects environment 1.
			if(touch.y > 700)
			{
				world.roadTileHandler.setId(++id % Const.NUM_ENVI);
			}
			break;
		case 2:
			// Pausing happens on release over the button, not on press, and world sounds are
			// stopped first.
			if(pause.pressUp(touch2d, pointer))
			{
				world.stopSound();
				gameState = PAUSED;
			}
			hud.touchUp(touch2d, pointer);
			break;
		}	
	}
	
	private void touchPaused(Vector2 touch, int pointer, int type)
	{
		switch(type)
		{
		case 0:		
			pauseMenu.touchDown(touch, pointer);
			break;
		case 2:
			pauseMenu.touchUp(touch, pointer);
			break;
		// Drags are passed on as presses, so menu buttons follow a finger that slides onto them.
		case 1:
			pauseMenu.touchDown(touch, pointer);
			break;
		}
	}
	
	private void touchGameOver(Vector2 touch, int pointer, int type)
	{
		// Drags are ignored on the game-over menu; only presses and releases reach it.
		switch(type)
		{
		case 0:		
			gameOverMenu.touchDown(touch, pointer);
			break;
		case 2:
			gameOverMenu.touchUp(touch, pointer);
			break;
		}
	}

	public void initGL()
	{
		GL10 gl = Gdx.graphics.getGL10();			
				
		// These glTexParameterf calls apply to whichever texture is bound at the time: repeat
		// wrapping on both axes, with linear filtering.
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_REPEAT);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		
		// Linear fog ramps from no fog at depth 52 to solid black at 60.
		gl.glEnable(GL10.GL_FOG);
		gl.glFogf(GL10.GL_FOG_MODE, GL10.GL_LINEAR);
		gl.glHint(GL10.GL_FOG_HINT, GL10.GL_FASTEST);
		// In linear mode GL uses only start and end, so this density value has no effect.
		gl.glFogf(GL10.GL_FOG_DENSITY, 0.1f);
		gl.glFogf(GL10.GL_FOG_START, 52);
		gl.glFogf(GL10.GL_FOG_END, 60);
		gl.glFogfv(GL10.GL_FOG_COLOR, new float[]{0,0,0,1}, 0);
	}

	@Override
	public void reset() 
	{		
		// Resets the world and the car spawner's pats, then resumes play from RUNNING.
		world.reset();
		world.carHandler.carSpawner.pats.reset();
		gameState = RUNNING;		
	}
}
