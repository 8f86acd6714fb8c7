package com.cyrivio.topspeed.screens;

import com.badlogic.gdx.InputMultiplexer;
import com.cyrivio.topspeed.MottoStarter;

public class MainMenuScreen extends BaseScreen {
	InputMultiplexer inputMultiplexer;

	public MainMenuScreen(MottoStarter game, InputMultiplexer multiplexer) {
		super(game);
		inputMultiplexer = multiplexer;
	}
}
