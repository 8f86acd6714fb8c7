/*
 * Shows a rising score label at the user's position on landing after a trick, and updates, renders
 * and frees those labels. Labels come from a shared libGDX pool and stay in scores until their
 * alpha reaches zero.
 */
package com.cyrivio.topspeed.effects;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.cyrivio.topspeed.Const;
import com.cyrivio.topspeed.vehicle.User;

import java.util.ArrayList;

public class TrickScoreHandler
{
	Pool<TrickScore> pool = Pools.get(TrickScore.class);
	ArrayList<TrickScore> scores;
	User user;
	TrickHandler tricks;
	float riseSpeed = 3f, life = 1.25f;
	
	public TrickScoreHandler(User user, TrickHandler tricks)
	{
		this.user = user;
		this.tricks = tricks;
		scores = new ArrayList<TrickScore>();
	}
	
	public void update(float dt)
	{
		TrickScore ts;
		if(scores.size() > 0)
		{
			// Iterates backwards so free's removal does not shift the items still to visit.
			for(int i = scores.size()-1; i >= 0; i--)
			{
				ts = scores.get(i);
				ts.update(dt);
				// Alpha is clamped at 0 in TrickScore.update, so this exact test ends each label.
				if(ts.alpha == 0) free(i);
			}
		}
		
		checkTricks();
	}
	
	private void checkTricks()
	{
		if(user.m.justLanded)
		{
			// getLastTrick clears the pending trick, so each trick scores once; -1 matches no
			// case.
			switch(tricks.getLastTrick())
			{
			case Const.T_360: addScore("s100w", user.m.getPos()); break;
			case Const.T_720: addScore("s400w", user.m.getPos()); break;
			case Const.T_FLIP: addScore("s300w", user.m.getPos()); break;
			case Const.T_VARIAL: addScore("s500w", user.m.getPos()); break;
			case Const.T_ROLL: addScore("s200w", user.m.getPos()); break;
			}
		}
	}
	
	public void addScore(String txt, Vector3 pos)
	{
		TrickScore ts = pool.obtain();
		ts.set(pos, txt, life, riseSpeed);
		scores.add(ts);
	}
	
	public void free(int index)
	{
		pool.free(scores.get(index));
		scores.remove(index);
	}

	public void render(SpriteBatch batch, BitmapFont font)
	{
		for(TrickScore ts : scores) ts.render(batch, font);
	}
}
