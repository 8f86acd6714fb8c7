/*
 * A tunnel road section, 60 long with a black sky color, drawn as a repeating-texture tunnel mesh
 * at its position. Flags set by the tile handler add an entrance mesh at the +30 end, at the -30
 * end, or both. reset clears the position and both flags, so a reused instance starts as a plain
 * section.
 */
package com.cyrivio.topspeed.road;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.math.Vector3;
import com.cyrivio.topspeed.Assets;
import com.cyrivio.topspeed.Const;

public class TunnelTile extends RoadTile {
	final static float LENGTH = 60;
	final static float[] skyColor = new float[] { 0f, 0f, 0f, 1f };
	boolean entrance = false;
	boolean exit = false;

	public TunnelTile() {
		super(new Vector3(), Const.TUNNEL, LENGTH, skyColor);
	}

	@Override
	public void render(GL10 gl) {
		gl.glPushMatrix();
		gl.glTranslatef(pos.x, pos.y, pos.z);
		Assets.tunnelTex.bind();
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_REPEAT);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		Assets.tunnelMesh.render();
		if (entrance) {
			gl.glPushMatrix();
			// 30 is half of LENGTH, so the entrance mesh sits at one end of the section; the exit
			// uses -30 for the other end.
			gl.glTranslatef(0, 0, 30);
			Assets.tunnelEntMesh.render();
			gl.glPopMatrix();
		}
		if (exit) {
			gl.glPushMatrix();
			gl.glTranslatef(0, 0, -30);
			Assets.tunnelEntMesh.render();
			gl.glPopMatrix();
		}
		gl.glPopMatrix();
	}

	/**
	 * Tunnels draw nothing in the alpha pass.
	 */
	@Override
	public void renderAlpha(GL10 gl) {

	}

	@Override
	public void reset() {
		pos.set(0, 0, 0);
		entrance = false;
		exit = false;
	}

	public void setEntrance() {
		entrance = true;
	}

	public void setExit() {
		exit = true;

	}
}
