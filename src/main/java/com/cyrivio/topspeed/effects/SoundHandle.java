package com.cyrivio.topspeed.effects;

import com.badlogic.gdx.audio.Sound;
import com.cyrivio.topspeed.Settings;
import com.cyrivio.topspeed.simulation.World;

public class SoundHandle {
	/** actual sound asset **/
	Sound sound;
	/** id of sound, -1 if not init yet **/
	long id;
	/** -1 means sound is null/empty **/
	static final int EMPTY = -1;
	/** sfx priority **/
	int priority;
	/** sfx volume, pitch, pan **/
	float volume, pitch, pan;
	
	/**
	 * new Sound Handle
	 * specify sfx sound and priorty
	 * @param s
	 * @param priority
	 */
	public SoundHandle(Sound s, int priority){
		this.sound = s;
		this.priority = priority;
		//default sound settings
		this.volume = 1;
		// EMPTY marks no playing instance; play and playLooping start one only in that state, so
		// repeated calls don't stack sounds.
		this.id = EMPTY;
		// Loop start uses the stored volume, pitch and pan, so they need these defaults before the
		// first playLooping.
		reset();
	}
	
	/**
	 * play sound if not already playing
	 */
	public void play(){
		if(id == EMPTY){
			//play sfx
			if(Settings.sfxEnabled && !World.mute){
				// play() uses default settings; stored volume, pitch and pan apply only after a
				// setter runs.
				id = sound.play();
				sound.setPriority(id, priority);
			}
		}
	}
	/**
	 * play sound if not already playing
	 */
	public void playLooping(){
		if(id == EMPTY){
			//play sfx
			if(Settings.sfxEnabled && !World.mute){
				id = sound.loop(volume, pitch, pan);
				sound.setPriority(id, priority);
				System.out.println("LOOP STOP ID:" + id);
			}
		}
	}
	
	/**
	 * set sound volume
	 * @param volume
	 */
	public void setVolume(float volume){
		this.volume = volume;
		if(id != EMPTY)sound.setVolume(id, volume);
	}
	/**
	 * set sound pitch
	 * @param pitch
	 */
	public void setPitch(float pitch){
		this.pitch = pitch;
		if(id != EMPTY)sound.setPitch(id, pitch);
	}

	/**
	 * set sound PAN
	 * @param pan
	 */
	public void setPan(float pan){
		this.pan = pan;
		// The pan call also takes volume, so the stored volume is passed again.
		if(id != EMPTY)sound.setPan(id, pan, volume);
	}
	
	/**
	 * stop sound
	 */
	public void stop(){
		if(id != EMPTY){
			sound.setLooping(id, false);
			sound.stop(id);
			System.out.println("SOUND STOP ID:" + id);
		}
		// id is cleared even when nothing played, leaving the handle ready for the next play.
		id = EMPTY;
	}
	/**
	 * reset the sound handler settings
	 */
	public void reset(){
		this.volume = 1;
		this.pan = 0;
		this.pitch = 1;
	}
}
