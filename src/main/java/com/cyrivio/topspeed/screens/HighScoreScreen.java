/*
 * Shows the stored high scores under the title and a top-score banner, with a back button that
 * returns to the main menu. It listens for input only between show() and hide(), through the
 * shared multiplexer. Touches are mapped into a fixed 480x800 camera space, and a release over the
 * back button switches screens.
 */
package com.cyrivio.topspeed.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.cyrivio.topspeed.Assets;
import com.cyrivio.topspeed.MottoStarter;
import com.cyrivio.topspeed.input.CircleButton;
import com.cyrivio.topspeed.menu.HighScores;

public class HighScoreScreen extends BaseScreen implements InputProcessor 
{
	InputMultiplexer inputMultiplexer;
	
	OrthographicCamera guiCam;
	
	Vector3 touch = new Vector3();
	Vector2 touch2d = new Vector2();
	
	/**
	 * Centred at (32, 768) with radius 48, in the top-left corner.
	 */
	CircleButton back = new CircleButton(new Vector2(32, 768), 48);
	
	SpriteBatch batch;	

	public HighScoreScreen(MottoStarter game, InputMultiplexer inputMultiplexer) 
	{
		super(game);
		
		this.inputMultiplexer = inputMultiplexer;
		
		guiCam = new OrthographicCamera(480, 800);
		// Centring the camera at (240, 400) makes gui units run from 0..480 and 0..800, matching
		// the layout numbers below.
		guiCam.position.set(480f / 2, 800f / 2, 0);
		guiCam.update();
		
		batch = new SpriteBatch();
	}

	@Override
	public void render(float delta) 
	{
		super.update(delta);
		
		GL10 gl = Gdx.gl10;

		gl.glClearColor(0, 0, 0, 1);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		gl.glEnable(GL10.GL_DEPTH_TEST);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		// Fog enabled by another screen would persist in the GL context and tint this flat screen,
		// so it is turned off here.
		gl.glDisable(GL10.GL_FOG);
		gl.glEnable(GL10.GL_BLEND);

		gl.glEnable(GL10.GL_TEXTURE_2D);
		
		// The font is shared through Assets, so its scale and colour are set here and the colour
		// is put back to white at the end.
		Assets.font.setScale(2);
		
		batch.setProjectionMatrix(guiCam.combined);
		
		batch.begin();		
			batch.draw(Assets.title, 0, 800 - 283, 480 / 2, 283 / 2, 480, 283, 0.7f, 0.7f, 0);
			batch.draw(Assets.topScore, 89, 488, 302f / 2, 61 / 2, 302, 61, 1, 1, 0);
			batch.draw(Assets.exitButton, back.pos.x - back.radius / 2f, back.pos.y - back.radius / 2f, back.radius / 2f, back.radius / 2f, back.radius, back.radius, back.isPressed() ? 1.5f : 1f, back.isPressed() ? 1.5f : 1f, 0);						
			
			Assets.font.setColor(0.55f, 1, 1, 1);
			
			for(int i = 0; i < HighScores.highScores.length; i++)
			{
				String score = "";
				// The five leading spaces leave room for the rank number that the second pass
				// draws in the same row.
				score += "     " + HighScores.highScores[i];
								
				// Rows whose value equals newHighScore get scoreBacker and all others get
				// scoreBackerHighlight; duplicate values all match. Each rank sits 40 units lower,
				// so index 2 has its backer at y 368 and its text at y 400.
				if(HighScores.newHighScore == HighScores.highScores[i])
				{
					batch.draw(Assets.scoreBacker, 32, 448 - i * 40, 0, 0, 401, 44, 1, 1, 0);
				}
				else
				{
					batch.draw(Assets.scoreBackerHighlight, 32, 448 - i * 40, 0, 0, 401, 44, 1, 1, 0);
				}
				
				Assets.font.draw(batch, score, 32 + 16, 480 - i * 40);					
			}
		batch.end();
		
		Assets.font.setColor(1, 0.5f, 1f, 1);
		
		// A second pass draws the rank numbers, starting at 1, in a different font colour, offset
		// 8 units left of the scores.
		batch.begin();
			for(int i = 0; i < HighScores.highScores.length; i++)
			{				
				Assets.font.draw(batch, (i + 1) + "", 32 + 8, 480 - i * 40);					
			}
		batch.end();
		
		Assets.font.setColor(1, 1, 1, 1);
		
		
		super.render(guiCam, batch);
	}

	@Override
	public void show() 
	{
		inputMultiplexer.addProcessor(this);		
	}

	@Override
	public void hide() 
	{
		inputMultiplexer.removeProcessor(this);
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) 
	{
		guiCam.unproject(touch.set(x, y, 0));
        touch2d.set(touch.x, touch.y);
        
        back.pressDown(touch2d, pointer);
		
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) 
	{
		guiCam.unproject(touch.set(x, y, 0));
        touch2d.set(touch.x, touch.y);
        
        // Only a release that completes a press on the button switches to the main menu.
        if(back.pressUp(touch2d, pointer))
        {
        	setNextScreen(game.mainMenuScreen);
        }
		
		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) 
	{
		guiCam.unproject(touch.set(x, y, 0));
        touch2d.set(touch.x, touch.y);
        
        // Drags update the button's press state as the finger moves on or off it.
        back.pressDown(touch2d, pointer);
		
		return false;
	}
}
