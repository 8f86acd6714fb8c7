// Stand-in for libGDX's old Wavefront loader (gone from 0.9.9): reads v, vt, vn and f lines of an
// OBJ file, fans each face into triangles and builds one mesh of positions, normals and texture
// coordinates.
package com.badlogic.gdx.graphics.g3d.loaders.wavefront;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.g3d.model.still.StillModel;
import com.badlogic.gdx.utils.FloatArray;

public class ObjLoader {

	public StillModel loadObj(FileHandle file, boolean flipV) {
		FloatArray v = new FloatArray(), vt = new FloatArray(), vn = new FloatArray(), out = new FloatArray();
		for (String line : file.readString().split("\n")) {
			String[] t = line.trim().split("\\s+");
			if (t[0].equals("v")) v.addAll(f(t[1]), f(t[2]), f(t[3]));
			else if (t[0].equals("vt")) vt.addAll(f(t[1]), flipV ? 1 - f(t[2]) : f(t[2]));
			else if (t[0].equals("vn")) vn.addAll(f(t[1]), f(t[2]), f(t[3]));
			else if (t[0].equals("f")) {
				for (int i = 2; i + 1 < t.length; i++) {
					vertex(t[1], v, vt, vn, out);
					vertex(t[i], v, vt, vn, out);
					vertex(t[i + 1], v, vt, vn, out);
				}
			}
		}
		// Every vertex always gets eight floats and all three attributes (a missing normal becomes
		// 0,1,0 and missing coordinates become 0,0), unlike the libGDX loader, which adds normal
		// and texture attributes only when the file has them.
		Mesh mesh = new Mesh(true, out.size / 8, 0, new VertexAttribute(Usage.Position, 3, "a_position"),
				new VertexAttribute(Usage.Normal, 3, "a_normal"), new VertexAttribute(Usage.TextureCoordinates, 2, "a_texCoord0"));
		mesh.setVertices(out.toArray());
		return new StillModel(mesh);
	}

	private static void vertex(String ref, FloatArray v, FloatArray vt, FloatArray vn, FloatArray out) {
		String[] idx = ref.split("/");
		int p = Integer.parseInt(idx[0]) - 1;
		out.addAll(v.get(p * 3), v.get(p * 3 + 1), v.get(p * 3 + 2));
		if (idx.length > 2 && !idx[2].isEmpty()) {
			int n = Integer.parseInt(idx[2]) - 1;
			out.addAll(vn.get(n * 3), vn.get(n * 3 + 1), vn.get(n * 3 + 2));
		} else out.addAll(0, 1, 0);
		if (idx.length > 1 && !idx[1].isEmpty()) {
			int u = Integer.parseInt(idx[1]) - 1;
			out.addAll(vt.get(u * 2), vt.get(u * 2 + 1));
		} else out.addAll(0, 0);
	}

	private static float f(String s) {
		return Float.parseFloat(s);
	}
}
