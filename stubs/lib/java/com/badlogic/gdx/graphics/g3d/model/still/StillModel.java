// Stand-in for libGDX's old 3D API (gone from 0.9.9): a loaded model drawn as triangles with GL10.
package com.badlogic.gdx.graphics.g3d.model.still;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.utils.Disposable;

public class StillModel implements Disposable {
	public final Mesh mesh;

	public StillModel(Mesh mesh) {
		this.mesh = mesh;
	}

	public void render() {
		mesh.render(GL10.GL_TRIANGLES);
	}

	public void dispose() {
		mesh.dispose();
	}
}
