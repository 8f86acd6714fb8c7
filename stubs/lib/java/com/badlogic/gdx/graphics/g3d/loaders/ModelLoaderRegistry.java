// Stand-in for libGDX's old 3D API (gone from 0.9.9): loads a still model from a Wavefront OBJ file.
package com.badlogic.gdx.graphics.g3d.loaders;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g3d.ModelLoaderHints;
import com.badlogic.gdx.graphics.g3d.loaders.wavefront.ObjLoader;
import com.badlogic.gdx.graphics.g3d.model.still.StillModel;

public class ModelLoaderRegistry {
	public static StillModel loadStillModel(FileHandle file) {
		return loadStillModel(file, new ModelLoaderHints(false));
	}

	public static StillModel loadStillModel(FileHandle file, ModelLoaderHints hints) {
		return new ObjLoader().loadObj(file, hints.flipV);
	}
}
