// Stand-in for libGDX's old 3D API (gone from 0.9.9): the loader hints the game passes.
package com.badlogic.gdx.graphics.g3d;

public class ModelLoaderHints {
	public final boolean flipV;

	public ModelLoaderHints(boolean flipV) {
		this.flipV = flipV;
	}
}
