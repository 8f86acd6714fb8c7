/*
 * Draws eight life slots in a row from x 128, 32 px apart, with slot i full while i < user.lives;
 * lives 3 fills slots 0 to 2, and lives beyond eight are not shown.
 */
package com.cyrivio.topspeed.hud;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.cyrivio.topspeed.Assets;
import com.cyrivio.topspeed.vehicle.User;

public class LifeMeter {
	float width = 32;
	float height = 30;
	int MAX = 8;
	float spacing = 32;
	Vector2 pos = new Vector2(64 * 2, 56);
	float size;
	User user;

	public LifeMeter(User user) {
		this.user = user;
	}

	public void render(SpriteBatch batch) {
		// y is forced to 120 on every render.
		pos.y = 120;
		for (int i = 0; i < MAX; i++) {

			if (i < user.lives)
				batch.draw(Assets.lifeFull, pos.x + spacing * i - width / 2, pos.y - height / 2, width / 2, height / 2, width,
						height, 1, 1, 0);
			else
				batch.draw(Assets.lifeEmpty, pos.x + spacing * i - width / 2, pos.y -  height / 2, width / 2, height / 2, width,
						height, 1, 1, 0);
		}
	}

}
