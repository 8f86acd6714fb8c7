/*
 * Keeps one current looping track and drives its volume through a small state machine that update
 * advances each frame. Calling setMusic with another track fades the current one out, then stops
 * it, swaps in the pending track and fades that one in. resume and checkSettings restart playback
 * from zero volume. All state is static and shared, and every state change resets stateTime, so
 * each fade is timed from its own start. loadMusic must run first, since several methods
 * dereference currentMusic without a null check.
 */
package com.cyrivio.music;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.cyrivio.topspeed.Settings;
import com.cyrivio.topspeed.simulation.World;

public class MusicHandler {
	
	/**
	 * It starts at FADE_IN, so the first update ramps currentMusic up from zero volume.
	 */
	static int state = MusicHandler.FADE_IN;
	static final int FADE_IN = 0;
	static final int FADE_OUT = 1;
	static final int PLAYING = 2;
	static final int PAUSED = 3;
	
	public static Music currentMusic;
	static Music nextMusic;
	
	static float volume;
	
	static float fadeTime = 0.5f;
	static float stateTime = 0f;
	static boolean hasNext = false;
	
	public static Music menuMusic;
	public static Music gameMusic;
	
	/**
	 * Menu variant: it advances fades only, so in PLAYING the volume is left as it is.
	 */
	public static void update(float dt){
		stateTime += dt;
		switch(state){
		case FADE_IN:
			fadeIn(dt);
			break;
		case FADE_OUT:
			fadeOut(dt);
			break;
		}
	}
	
	public static void loadMusic(){
		System.out.println("LOADED MUSIC !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!1");
		menuMusic = Gdx.audio.newMusic(Gdx.files.internal("music/another_dimension_200_loop.mp3"));
		menuMusic.setVolume(0.1f);
		menuMusic.setLooping(true);
		currentMusic = menuMusic;
		
		gameMusic = Gdx.audio.newMusic(Gdx.files.internal("music/vienna_to_LA_60_loop.mp3"));
		gameMusic.setVolume(0.1f);
		gameMusic.setLooping(true);
	}
	
	/**
	 * Game variant: in PLAYING it also ducks or restores the volume according to the world's
	 * power-up state.
	 */
	public static void update(float dt,World world){
		stateTime += dt;
		switch(state){
		case FADE_IN:
			fadeIn(dt);
			break;
		case FADE_OUT:
			fadeOut(dt);
			break;
		case PLAYING:
			updatePlaying(dt, world);
			break;
		}
	}
	
	private static void updatePlaying(float dt, World world){
		if(!world.powerUps.isDone()){
			// While a power-up runs, the music ducks to a floor of 0.25, or stays at a lower
			// Settings.musicVolume, at one unit per second. Afterwards it climbs back to
			// Settings.musicVolume.
			volume -= dt;
			if(volume < Math.min(0.25f, Settings.musicVolume)){
				volume = Math.min(0.25f, Settings.musicVolume);
			}
		} else{
			volume += dt;
			if(volume > Settings.musicVolume){
				volume = Settings.musicVolume;
			}
		}
		currentMusic.setVolume(volume);
	}
	
	private static void fadeIn(float dt){
		// Volume rises at 1/fadeTime per second; with fadeTime 0.5 and musicVolume 0.5, a
		// stateTime of 0.1 gives 0.2, and the cap is reached at 0.25 s, where PLAYING begins.
		volume = stateTime/fadeTime;
		if(volume >= Settings.musicVolume){
			volume = Settings.musicVolume;
			setState(PLAYING);
		}
		currentMusic.setVolume(volume);
	}
	
	private static void fadeOut(float dt){
		// Mirror of fadeIn: with musicVolume 0.5, a stateTime of 0.1 gives 0.3 and zero is reached
		// at 0.25 s; with no pending track it stays in FADE_OUT, holding zero volume.
		volume = Settings.musicVolume - stateTime/fadeTime;
		if(volume <= 0f){
			volume = 0f;
			if(hasNext){
				stopMusic();
				hasNext = false;
				swapMusic();
				// The swapped-in track starts at the zero volume set above, and plays only when
				// music is enabled.
				startMusic();
				setState(FADE_IN);
			}
		}
		currentMusic.setVolume(volume);
	}
	
	public static void pause(){
		currentMusic.pause();
	}
	
	/**
	 * Restarts from zero volume and fades in; with no current track it adopts m, and with music
	 * disabled it does nothing.
	 */
	public static void resume(Music m){
		if(Settings.musicEnabled && currentMusic != null){
			volume = 0f;
			currentMusic.setVolume(volume);
			currentMusic.play();
			setState(FADE_IN);
		} else if(Settings.musicEnabled && currentMusic == null){
			currentMusic = m;
			volume = 0f;
			currentMusic.setVolume(volume);
			currentMusic.play();
			setState(FADE_IN);
		}
	}
	
	public static void setMusic(Music m){
		// Asking for the track that is already current restarts no fade-out; it only drops a
		// swap still pending and fades the current track back in.
		if(m != currentMusic){
			hasNext = true;
			nextMusic = m;
			setState(FADE_OUT);
		} else if(hasNext){
			hasNext = false;
			setState(FADE_IN);
		}
	}
	
	private static void setState(int newState){
		state = newState;
		stateTime = 0f;
	}
	
	private static void stopMusic(){
		if(currentMusic != null)
			currentMusic.stop();
	}
	
	private static void startMusic(){
		if(Settings.musicEnabled && currentMusic != null){
			currentMusic.setVolume(volume);
			currentMusic.play();
		}
	}
	
	private static void swapMusic(){
		currentMusic = nextMusic;
	}
	
	public static boolean isRunning(){
		return currentMusic != null ? currentMusic.isPlaying() : false;
	}
	
	/**
	 * Disabling fades out only a track that is playing; enabling restarts the current track from
	 * silence.
	 */
	public static void checkSettings(){
		if(!Settings.musicEnabled){
			if(currentMusic.isPlaying()){
				setState(MusicHandler.FADE_OUT);
			}
		} else{
			currentMusic.setVolume(0f);
			currentMusic.play();
			setState(MusicHandler.FADE_IN);
		}
	}
	
	/**
	 * References are cleared before the tracks are disposed, so isRunning reports false
	 * afterwards.
	 */
	public static void dispose(){
		currentMusic = null;
		nextMusic = null;
		menuMusic.dispose();
		gameMusic.dispose();
	}
}
