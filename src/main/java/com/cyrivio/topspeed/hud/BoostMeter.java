/*
 * Draws the boost gauge as eight pairs of tiles mirrored about pos.x in a drooping arch. Pair i
 * sits spacing*(8-i) to each side and drops by yPos read from the end, so the outer pair (208 px
 * out) drops 96 and the inner pair (26 px out) drops none. update must run each frame to advance
 * the pulse that fades the gauge once boost exceeds 0.99.
 */
package com.cyrivio.topspeed.hud;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.cyrivio.topspeed.Assets;
import com.cyrivio.topspeed.effects.OccilatingFloat;
import com.cyrivio.topspeed.vehicle.User;

import java.util.Random;

public class BoostMeter {
	float width = 29;
	float height = 55;
	Vector2 pos = new Vector2(240, 148);
	float spacing = width;
	int numTicks = 8;
	User user;
	Random rdm = new Random();
	float[] yPos = { 0, 4, 12, 22, 32, 48, 64, 96 };
	OccilatingFloat alpha = new OccilatingFloat(1,0.25f,1,0.05f);

	public BoostMeter(User user) {
		this.user = user;
	}

	public void update(float delta) {
		alpha.update(delta);
	}

	public void render(SpriteBatch batch) {
		spacing = 26;
		if(user.getBoost()>0.99)
			batch.setColor(1, 1, 1, alpha.getValue());
		for (int i = 0; i < yPos.length; i++) {

			// Pairs fill from the outside in: boost 0.5 gives 4, so pairs 0 to 3 are full.
			if (i < user.getBoost() * numTicks){
				
			batch.draw(Assets.boostFull, pos.x - spacing
					* (yPos.length - i) - width / 2, pos.y - height / 2
					- yPos[yPos.length - 1 - i], width / 2, height / 2, width,
					height, 1, 1, 0);
			batch.draw(Assets.boostFull, pos.x + spacing
					* (yPos.length - i) - width / 2, pos.y - height / 2
					- yPos[yPos.length - 1 - i], width / 2, height / 2, width,
					height, 1, 1, 0);}
			else{
			batch.draw(Assets.boostEmpty, pos.x - spacing
					* (yPos.length - i) - width / 2, pos.y - height / 2
					- yPos[yPos.length - 1 - i], width / 2, height / 2, width,
					height, 1, 1, 0);
			batch.draw(Assets.boostEmpty, pos.x + spacing
					* (yPos.length - i) - width / 2, pos.y - height / 2
					- yPos[yPos.length - 1 - i], width / 2, height / 2, width,
					height, 1, 1, 0);}
		}
		// Back to opaque white so the pulse alpha doesn't leak into later draws.
		batch.setColor(1,1,1,1);
	}

}
