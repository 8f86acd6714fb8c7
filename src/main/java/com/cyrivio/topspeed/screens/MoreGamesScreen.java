package com.cyrivio.topspeed.screens;

import com.badlogic.gdx.InputMultiplexer;
import com.cyrivio.topspeed.MottoStarter;

public class MoreGamesScreen extends BaseScreen {
	InputMultiplexer inputMultiplexer;

	public MoreGamesScreen(MottoStarter game, InputMultiplexer multiplexer) {
		super(game);
		inputMultiplexer = multiplexer;
	}
}
