/*
 * Abstract base whose subclasses update and render a set of items each frame and free them by
 * index.
 */
package com.cyrivio.topspeed;

import com.badlogic.gdx.graphics.GL10;

public abstract class Handler {

	
	public abstract void update(float dt,float speed);
	public abstract void render(GL10 gl);
	public abstract void updateItems(float dt,float speed);
	public abstract void freeItem(int i);
	public abstract void removeDead();
	
}
