/*
 * Owns the pooled hoops: moves each by dist per frame, turns a finished acquisition into a coin
 * burst and a random user trick, frees hoops that are done or beyond z=40, and draws them with the
 * fixed-function pipeline.
 */
package com.cyrivio.topspeed.hoop;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.cyrivio.topspeed.Assets;
import com.cyrivio.topspeed.coin.CoinHandler;
import com.cyrivio.topspeed.traffic.Difficulty;
import com.cyrivio.topspeed.vehicle.User;

import java.util.ArrayList;

public class HoopHandler
{
	/**
	 * Offset from a parent position that moveRelative applies to child hoops.
	 */
	public static Vector3 relJumpPos = new Vector3(0,4,-20);
	
	Pool<Hoop> pool = Pools.get(Hoop.class);
	ArrayList<Hoop> hoops;
	Vector3 tmp = new Vector3();
	User user;
	Difficulty diff;
	CoinHandler coins;
	
	public HoopHandler(User user, Difficulty d, CoinHandler c)
	{
		this.user = user;
		diff = d;
		coins = c;
		hoops = new ArrayList<Hoop>();
	}
	
	public void update(float dt, float dist)
	{
		if(hoops.size() > 0)
		{
			Hoop h;
			for(int i = hoops.size()-1; i >= 0; i--)
			{
				h = hoops.get(i);
				if(h.update(dt, dist, user.m.getPos()))
				{
					coins.addCoinExplosion(h.pos, 8);
					user.doRdmTrick();
				}
				// && binds first: free when DEAD without a parent, or when past z 40 either way.
				if(h.state == Hoop.DEAD && !h.hasParent || h.pos.z > 40)
				{
					free(i);
				}
			}
		}
	}
	
	public Hoop addHoop()
	{
		Hoop h = pool.obtain();
		// Reset puts a new or reused hoop into WAITING with scale 0.
		h.reset();
		hoops.add(h);
		return h;
	}
	
	public void free(int index)
	{
		pool.free(hoops.get(index));
		hoops.remove(index);
	}

	public void render(GL10 gl)
	{
		if(hoops.size() > 0)
		{
			Assets.hoopTex.bind();
			for(Hoop h : hoops)
			{
				gl.glPushMatrix();
				gl.glTranslatef(h.pos.x, h.pos.y, h.pos.z);
				gl.glScalef(h.scale, h.scale, h.scale);
				gl.glRotatef(h.rot, 0, 0, 1);
				Assets.hoopMesh.render();
				gl.glPopMatrix();
			}
		}
	}

	public void reset()
	{
		if(hoops.size() > 0)
		{
			for(int i = hoops.size() - 1; i >= 0; i--)
			{
				free(i);
			}
		}
	}
}
