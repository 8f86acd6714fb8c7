package com.cyrivio.topspeed.road;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.math.Vector3;
import com.cyrivio.topspeed.Assets;
import com.cyrivio.topspeed.Const;

import java.util.Random;

/**
 * A valley road section, 120 long with a blue sky. It picks one of two variants, and sid selects
 * both its hill mesh in the opaque pass and its road mesh in the alpha pass, so hill and road
 * always match. The variant is drawn at construction and again on each reset.
 */
public class ValleyTile extends RoadTile {
	final static int LENGTH = 120;
	final static float[] skyColor = new float[] { 0.302f, 0.576f, 0.909f, 1f };
	/**
	 * A single static Random is shared by every instance.
	 */
	static Random rdm = new Random();
	int sid = rdm.nextInt(2);

	public ValleyTile() {
		super(new Vector3(), Const.VALLEY, LENGTH, skyColor);
	}

	@Override
	public void reset() {
		setPos(0, 0, 0);
		// nextInt(2) yields only 0 or 1, matching the two switch cases in both render passes.
		sid = rdm.nextInt(2);
	}

	@Override
	public void render(GL10 g) {
		g.glPushMatrix();
		g.glTranslatef(pos.x, pos.y, pos.z);
		Assets.valley_hillTex.bind();
		g.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_REPEAT);
		g.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT);
		g.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		g.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		switch (sid) {
		case 0:
			Assets.valley_hilla.render();
			break;
		case 1:
			Assets.valley_hillb.render();
			break;
		}
		g.glPopMatrix();
	}

	@Override
	public void renderAlpha(GL10 g) {
		// Sets the current color to opaque white, so the road texture isn't tinted by a color set
		// earlier.
		g.glColor4f(1, 1, 1, 1);
		g.glPushMatrix();
		g.glTranslatef(pos.x, pos.y, pos.z);
		Assets.valley_roadTex.bind();
		g.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_REPEAT);
		g.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT);
		g.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		g.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		switch (sid) {
		case 0:
			Assets.valley_roada.render();
			break;
		case 1:
			Assets.valley_roadb.render();
			break;
		}
		g.glPopMatrix();
	}
}
