/*
 * Shows the title, a "LOADING..." label and a progress bar while it runs the asset loader one step
 * per frame. The constructor loads the title texture and font it needs for this, and sets itself
 * as the input processor. Once Assets.load() reports completion, the other screens are built and
 * the game moves to the main menu.
 */
package com.cyrivio.topspeed.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.cyrivio.topspeed.Assets;
import com.cyrivio.topspeed.MottoStarter;

public class LoadingScreen extends BaseScreen
{
	OrthographicCamera guiCam;
	
	SpriteBatch batch;
	
	TextureRegion loadBack;
	TextureRegion loadFill;
	
	public LoadingScreen(MottoStarter game) 
	{
		super(game);
		
		// Set directly rather than through a multiplexer; every input callback returns false, so
		// input does nothing during loading.
		Gdx.input.setInputProcessor(this);
		
		guiCam = new OrthographicCamera(480, 800);
		guiCam.position.set(480f / 2, 800f / 2, 0);
		guiCam.update();
		
		batch = new SpriteBatch();
		
		Assets.titleTex = new Texture(Gdx.files.internal("sprites/title.png"));	
		
		Assets.title = new TextureRegion(Assets.titleTex, 0, 0, 480, 283);	
		// The background and fill of the bar are two 168x24 regions of the title texture, drawn
		// stretched to 200 wide.
		loadBack = new TextureRegion(Assets.titleTex, 344, 456, 168, 24);	
		loadFill = new TextureRegion(Assets.titleTex, 344, 488, 168, 24);	
		
		initGl();
		
		Assets.font = new BitmapFont(Gdx.files.internal("sprites/font/arial-15.fnt"), Gdx.files.internal("sprites/font/arial-15.png"), false);
						
		// Progress starts from phase 0, so the bar begins empty.
		Assets.loadPhase = 0;
	}
		
	public void initGl()
	{
		Gdx.graphics.getGL10().glEnable(GL10.GL_TEXTURE_2D);			
	}
	
	boolean firstRun = true;

	public void render(float delta) 
	{
		GL10 gl = Gdx.gl10;
		
		// Progress is the load phase over 9, capped at 1; phase 3 gives 0.333, a fill about 67 of
		// the 200 units wide.
		float loadStatus = Assets.getLoadPhase() / 9f;
		loadStatus = Math.min(1, loadStatus);

		gl.glClearColor(0, 0, 0, 0);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		
		batch.setProjectionMatrix(guiCam.combined);
		
		batch.begin();		
			batch.draw(Assets.title, 0, 800 - 283, 480 / 2, 283 / 2, 480, 283, 1, 1, 0);						
			Assets.font.setScale(2);						
			Assets.font.draw(batch, "LOADING...", 200, 300);					
			batch.draw(loadBack, 80 + 60, 228, 100, 12, 200, 24, 1, 1, 0);
			// The fill is drawn at the same spot as the background with only its width scaled, so
			// it grows from the bar's left edge.
			batch.draw(loadFill, 80 + 60, 228, 100, 12, 200 * loadStatus, 24, 1, 1, 0);
		batch.end();
		
		// Skip the first frame so the loading screen is drawn before loading starts
		if(!firstRun)
		{
			// Each frame runs one loading step. The screens are built only after the loader
			// returns true, since constructing them needs the loaded assets.
			if(Assets.load())
			{
				game.constructScreens();
				game.setScreen(game.mainMenuScreen);
			}
		}				
			
		// Cleared only after the check, so the first frame draws without loading and every later
		// frame loads.
		firstRun = false;
	}

	public void resize(int width, int height) 
	{
				
	}

	public void show() 
	{
		initGL();			
	}

	public void hide() 
	{
		// Loading is over once the menu shows, and a start builds a new loading screen.
		batch.dispose();
	}

	public void pause() {

	}

	public void resume() {

	}

	public void dispose() {

	}

	public void setAssets() 
	{
		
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
	public boolean touchDown(int x, int y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int x, int y) {
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}

	public void initGL() {
		
	}
}
