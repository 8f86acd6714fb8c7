/*
 * Keeps a strip of pooled road tiles running ahead of the camera. Each update moves every tile by
 * the distance travelled and frees tiles that isDead reports past DEAD_ZONE plus half their
 * length. It then appends tiles of the current environment until the last tile's far edge reaches
 * SPAWN. Travelled distance also builds toward an environment switch, which inserts a ten-section
 * tunnel, advances the id and counts a lap on return to beach. The sky tween follows the id of the
 * last tile.
 */
package com.cyrivio.topspeed.road;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.cyrivio.topspeed.Const;
import com.cyrivio.topspeed.cam.CameraHandler;
import com.cyrivio.topspeed.effects.ColorTween;

import java.util.ArrayList;

public class RoadTileHandler {
		private final Pool<BeachTile> bPool = Pools.get(BeachTile.class);
		private final Pool<CityTile> cPool = Pools.get(CityTile.class);
		private final Pool<TownTile> tPool = Pools.get(TownTile.class);
		private final Pool<ValleyTile> vPool = Pools.get(ValleyTile.class);
		private final Pool<TunnelTile> tunPool = Pools.get(TunnelTile.class);
		private final Pool<WarehouseTile> wPool = Pools.get(WarehouseTile.class);
		private final Pool<BambooTile> bambooPool = Pools.get(BambooTile.class);
		private final Pool<CanyonTile> canyonPool = Pools.get(CanyonTile.class);
		private final Pool<BridgeTile> bridgePool = Pools.get(BridgeTile.class);
		
		final float SPAWN = -60.0f;
		final float DEAD_ZONE = 60;
		int currentId;
		ArrayList<RoadTile> tiles;
		Vector3 temp;
		
		CameraHandler camHandler;
		
		public ColorTween skyColor;
		boolean tunnelPresent;
	
		int startId;
		
		float distPerEnvi = 1800;
		float distElapsed;
		public int lap;
		public RoadTileHandler(int startId, ColorTween colorTween, CameraHandler cam) {
			camHandler = cam;
			currentId = startId;
			tiles = new ArrayList<RoadTile>();
			temp = new Vector3();
			skyColor = colorTween;
			// The tile list is still empty here, so setId only records the id and appends no
			// tunnel.
			setId(startId);
			initialize();
			this.startId = startId;
			// With -1, the first checkSkyColor call sets the tween, as long as no tile id equals
			// -1.
			skyId = -1;
		}

		public void initialize() {
			lap = 0;
			freeAll();
			fill();
		}
		
		/**
		 * Order matters: tiles move, dead ones are freed, and fill tops up from the new last tile.
		 * A switch may then append a tunnel, so the sky check can see a tunnel as the last tile.
		 */
		public void update(float dist) {
			updateTilePos(dist);
			rmDead();
			fill();
			manageEnviSwitch(dist);
			checkSkyColor();
		}
		
		private void manageEnviSwitch(float dist){
			distElapsed += dist;
			// The counter is zeroed rather than reduced, so any overshoot is dropped: 1790 + 25
			// switches and loses the extra 15.
			if (distElapsed >= distPerEnvi) {
				distElapsed = 0;
				nextEnvi();
			}
			
		}
		
		private void nextEnvi(){
			// setId appends the tunnel before currentId changes, so the tunnel sits between the
			// old and new environment tiles.
			setId((currentId + 1) % Const.NUM_ENVI);
			if(currentId == Const.BEACH)
				lap++;
		}

		private void updateTilePos(float dist) {
			for (RoadTile rt : tiles) {
				rt.update(dist);
			}
		}

		private void rmDead() {
			if (tiles.size() > 0) {
			 	int len = tiles.size() - 1;
				// Walking backwards lets freeTile remove index i without shifting entries not yet
				// visited.
				for (int i = len; i >= 0; i--) {
					RoadTile rt = tiles.get(i);
					if (rt.isDead(DEAD_ZONE+rt.length/2)) {
						freeTile(i);
					}
				}
			}
		}

		/**
		 * If the list is empty, a seed tile is placed at the origin. Appending continues while the
		 * last far edge is greater than -60.
		 */
		private void fill() {
			RoadTile rt;
			if (tiles.size() > 0) {
				rt = tiles.get(tiles.size() - 1);
			} else {
				rt = getTile(currentId);
				rt.pos.set(0, 0, 0);
				tiles.add(rt);
			}

			while (rt.getFarEdge() > SPAWN) {
				rt = appendTile(rt);
			}
		}

		/**
		 * Requires a non-empty list, because each section is placed against the current last tile.
		 * setId only calls this when tiles exist.
		 */
		public void appendTunnel(int sections) {
			RoadTile next;

			for (int i = 0; i < sections; i++) {
				next = getTile(Const.TUNNEL);
				temp.set(0, 0, tiles.get(tiles.size() - 1).getFarEdge() - next.halfLength());
				next.setPos(temp);
				// Only the first section gets an entrance, and only if the tunnel isn't continuing
				// an existing one. The last section gets an exit, so with sections == 1 one tile
				// gets both.
				if (i == 0 && tiles.size() > 0 && tiles.get(tiles.size() - 1).id != Const.TUNNEL)
					((TunnelTile) next).setEntrance();
				if (i == sections - 1)
					((TunnelTile) next).setExit();
				tiles.add(next);
			}
		}

		private RoadTile appendTile(RoadTile previous) {
			RoadTile next = getTile(currentId);

			// Centring the new tile half its own length past the previous far edge makes the two
			// tiles abut.
			temp.set(0, 0, previous.getFarEdge() - next.halfLength());
			next.setPos(temp);
			tiles.add(next);
			return next;
		}

		/**
		 * Returns null for an id matched by no case.
		 */
		private RoadTile getTile(int id) {

			RoadTile rt = null;
			switch (id) {
				case Const.BEACH:
					rt = bPool.obtain();
					break;

				case Const.CANYON:
					rt = canyonPool.obtain();
					break;

				case Const.VALLEY:
					rt = vPool.obtain();
					break;

				case Const.BAMBOO:
					rt = bambooPool.obtain();
					break;
					
				case Const.CITY:
					rt = cPool.obtain();
					break;
					
				case Const.BRIDGE:
					rt = bridgePool.obtain();
					break;

				case Const.TUNNEL:
					rt = tunPool.obtain();
					break;

				case Const.WAREHOUSE:
					rt = wPool.obtain();	
					break;
					
				case Const.TOWN:
					rt = tPool.obtain();
					break;

			}
			return rt;
		}

		/**
		 * The cast must match the pool chosen by id. An id with no case is removed from the list
		 * without going to any pool.
		 */
		private void freeTile(int r) {
			switch (tiles.get(r).id) {

			case Const.BEACH:
				bPool.free((BeachTile) tiles.get(r));
				break;

			case Const.CANYON: canyonPool.free((CanyonTile) tiles.get(r));	break;

			case Const.VALLEY:
				vPool.free((ValleyTile) tiles.get(r));
				
				break;
			case Const.BAMBOO:
				bambooPool.free((BambooTile) tiles.get(r));
				break;
				
			case Const.CITY:
				cPool.free((CityTile) tiles.get(r));
				break;
			case Const.BRIDGE:
				bridgePool.free((BridgeTile) tiles.get(r));
				break;
				
			case Const.TUNNEL:
				tunPool.free((TunnelTile) tiles.get(r));
				break;
			
			case Const.WAREHOUSE:
				wPool.free((WarehouseTile) tiles.get(r));	
				break;
			
			case Const.TOWN:
				tPool.free((TownTile) tiles.get(r));
				break;

			}
			tiles.remove(r);
		}

		private void freeAll() {
			if (tiles.size() > 0) {
				int len = tiles.size() - 1;
				for (int i = len; i >= 0; i--) {
					freeTile(i);
				}
			}
		}
		int skyId;

		/**
		 * Reads the last tile, so the list must not be empty; update calls this after fill.
		 * setColor runs only when the id changes.
		 */
		private void checkSkyColor() {
			if (skyId != tiles.get(tiles.size() - 1).id) {
				skyId = tiles.get(tiles.size() - 1).id;
				skyColor.setColor(tiles.get(tiles.size() - 1).skyColor);
			}
		}

		// Environments are separated by a tunnel once the road exists.
		public void setId(int id) {
			if (tiles.size() > 0) {
				appendTunnel(10);
			}
			currentId = id;
		}

		public void render(GL10 gl) {
			for (RoadTile rt : tiles) {
				rt.render(gl);
			}
		}

		/**
		 * Each tile is tested as a sphere of radius 65 around its position, ignoring the near and
		 * far planes, and drawn in reverse list order.
		 */
		public void render(GL10 gl, Camera cam) {
			int len;
			if (tiles.size() > 0) {
				len = tiles.size() - 1;
				for (int i = len; i >= 0; i--) {
					RoadTile rt = tiles.get(i);
					if (cam.frustum.sphereInFrustumWithoutNearFar(rt.pos, 65))
						rt.render(gl);
				}
			}
		}

		public void renderAlpha(GL10 gl, Camera cam) {
			int len;
			if (tiles.size() > 0) {
				len = tiles.size() - 1;
				for (int i = len; i >= 0; i--) {
					RoadTile rt = tiles.get(i);
					// The alpha pass uses a tighter radius of 30 than the opaque pass.
					if (cam.frustum.sphereInFrustumWithoutNearFar(rt.pos, 30))
						rt.renderAlpha(gl);
				}
			}
		}

		public void renderAlpha(GL10 gl) {
			int len;
			if (tiles.size() > 0) {
				len = tiles.size() - 1;
				for (int i = len; i >= 0; i--) {
					RoadTile rt = tiles.get(i);
					rt.renderAlpha(gl);
				}
			}
		}

		/**
		 * setId runs while old tiles still exist, so it appends a tunnel. initialize then frees
		 * every tile and rebuilds from startId.
		 */
		public void reset() {
			setId(startId);
			initialize();
			distElapsed = 0;
		}

	
}
