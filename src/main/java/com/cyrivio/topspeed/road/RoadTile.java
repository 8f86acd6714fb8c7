/*
 * Base for pooled road segments moved along z by the distance travelled, with the far edge half a
 * length before pos.z.
 */
package com.cyrivio.topspeed.road;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Pool;

public abstract class RoadTile implements Pool.Poolable {
	Vector3 pos;
	int id;
	float length;
	final float[] skyColor;
	
	public RoadTile(Vector3 p, int i, float l, float[] sky) {
		pos = new Vector3(p);
		id = i;
		length = l;
		skyColor = sky;
	}
	
	public void update(float distTraveled) {
		pos.z += distTraveled;
	}
	
	public abstract void render(GL10 gl);
	
	public abstract void renderAlpha(GL10 gl);
	
	public boolean isDead(float minZ) {
		// A tile is dead once its far edge reaches minZ: length 120, pos.z 60 and minZ 0 give 60 -
		// 60 = 0 >= 0, so it is dead.
		return pos.z-length/2f >= minZ;
	}

	public void setPos(float x, float y, float z) {
		pos.set(x, y, z);
	}
	
	public void setPos(Vector3 p) {
		pos.set(p);
	}

	public float getFarEdge() {
		return pos.z - length/2f; 
	}

	public float halfLength() {
		return length/2f;
	}
	
	public float[] getColor() {
		return skyColor;
	}
}
