/*
 * Tracks one pointer at a time: pressDown claims the button for a pointer landing inside and sets
 * a one-shot justPressed flag. A later pressDown from that pointer outside lets go, and pressUp is
 * true only when the owner lifts inside.
 */
package com.cyrivio.topspeed.input;

import com.badlogic.gdx.math.Vector2;
import com.cyrivio.topspeed.Assets;
import com.cyrivio.topspeed.Settings;

public abstract class Button {
	static final int EMPTY = -1;
	
	int id;
	public Vector2 pos;
	boolean justPressed;
	
	public Button(Vector2 v){
		pos = new Vector2(v);
		id = EMPTY;
	}
	
	public abstract boolean inBounds(Vector2 v);
	
	public boolean pressDown(Vector2 touch, int id) {
		if (this.id == EMPTY) {
			if (inBounds(touch)) {
				justPressed = true;
				this.id = id;
				return true;
			}
		} else {
			if (this.id == id && !inBounds(touch))
				this.id = EMPTY;
		}
		return false;
	}

	public boolean pressUp(Vector2 touch, int id) {
		if (this.id == id) {
			// Cleared before the bounds check, so a release outside still frees the button but
			// returns false.
			this.id = EMPTY;
			if (inBounds(touch)) {
				if (Settings.sfxEnabled) {
					Assets.buttonSound.play();
				}
				return true;
			}
		}
		return false;
	}

	public boolean isPressed() {
		return id != EMPTY;
	}
	
	public boolean justPressed(){
		if(justPressed){
			justPressed = false;
			return true;
		}
		else
			return false;
	}
}
