/*
 * A libgdx Pool of RoadTile: free forwards to the base class, and newObject returns the base
 * obtain result.
 */
package com.cyrivio.topspeed.road;

import com.badlogic.gdx.utils.Pool;

public class RoadTilePool extends Pool<RoadTile> {
	@Override
	protected RoadTile newObject() {
		return super.obtain();
	}
	
	@Override
	public void free(RoadTile tile) {
		super.free(tile);
		
	}
}
