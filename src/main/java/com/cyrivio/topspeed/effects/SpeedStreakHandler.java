package com.cyrivio.topspeed.effects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.cyrivio.topspeed.Assets;
import com.cyrivio.topspeed.vehicle.User;

import java.util.ArrayList;
import java.util.Random;

public class SpeedStreakHandler {
	/** streak height and width **/
	float W = 200, H = 18;
	
	/** max alpha multiplier **/
	final float MAX_ALPHA = .3f;
	/** pool **/
	Pool <SpeedStreak>pool = Pools.get(SpeedStreak.class);
	/** streaks are spawned in a circle around the point, alpha nad angle based off this **/
	float radius;
	/** center of spawning circle  **/
	Vector2 center;
	/** temp Vector2. Spawn pos of new streaks **/
	Vector2 spawnPos;
	/** tmp vector2 **/
	Vector2 tmp;
	/** random **/
	Random rdm;
	/** streak array **/
	ArrayList<SpeedStreak> streaks;
	/** max streaks on screen **/
	int maxStreaks;
	float releaseDelay, lastRelease;
	/** acutally user object, used for boost value **/
	User user;
	
	public SpeedStreakHandler(User user){
		streaks = new ArrayList<SpeedStreak>();
		radius = 400;
		center = new Vector2(240, 400);
		spawnPos = new Vector2();
		tmp = new Vector2();
		rdm = new Random();
		
		maxStreaks = 20;
		this.user = user;
		releaseDelay = .03f; 
	}
	/**
	 * called when user is moving fast
	 * update streaks
	 * @param delta
	 */
	public void update(float delta){
		updateEmitter(delta);
		updateStreaks(delta);
	}
	private void updateStreaks(float delta) {
		if(streaks.size() > 0){
			for(int I = streaks.size() - 1; I >= 0; I--){
				SpeedStreak s = streaks.get(I);
				s.update(delta);
				if(s.isDead())freeStreak(I);
			}
		}
	}
	private void updateEmitter(float delta){
		this.lastRelease += delta;
		// At most one spawn per .03 seconds, and never more than one per frame.
		if(lastRelease > releaseDelay){
			lastRelease = 0;
			// Spawns only above boost .1, and the cap grows with boost; e.g. boost .5 allows at
			// most 9 streaks before the next spawn.
			if(user.getBoost() > .1f && streaks.size() < maxStreaks*user.getBoost())spawnRdmStreak();
		}
	}
	/**
	 * spit out another streak
	 */
	private void spawnRdmStreak() {
		//random point in circle
		this.spawnPos.set((rdm.nextBoolean() ? 1 : -1) * rdm.nextFloat(),
				(rdm.nextBoolean() ? 1 : -1) * rdm.nextFloat()).nor().scl(325+(rdm.nextFloat()*75));
		//clamp to screen edge
		if(spawnPos.x > 0){
			// The random point lies 325 to 400 from the center; clamping to ±240 in x and ±400 in
			// y keeps it within (0,0) to (480,800) once center is added.
			if(spawnPos.x > 240)spawnPos.x = 240;	
		}else {
			if(spawnPos.x < -240)spawnPos.x = -240;	
		}
		if(spawnPos.y > 0){
			if(spawnPos.y > 400)spawnPos.y = 400;	
		}else {
			if(spawnPos.y < -400)spawnPos.y = -400;	
		}
		//relative to center point of camera
		this.spawnPos.add(center);
		//get angle
		tmp.set(center).sub(spawnPos);
		
		// The angle of center minus spawnPos points the streak at the center.
		SpeedStreak streak = pool.obtain();
		//fade in/out are same
		streak.set(spawnPos, tmp.angle(), .25f, .25f);
		
		streaks.add(streak);
	}
	private void freeStreak(int index){
		pool.free(streaks.get(index));
		streaks.remove(index);
	}

	/**
	 * tested and drawn after world objects drawn
	 * @param batch
	 */
	public void render(SpriteBatch batch){
		for(SpeedStreak s: streaks){
			//based off boost strength
			batch.setColor(1, 1, 1, s.alpha*(user.getBoost())*MAX_ALPHA);
			batch.begin();
			// A 200 by 18 quad centered on pos, stretched 1.5 in x only, then rotated by orien.
			batch.draw(Assets.streak, s.pos.x - W/2, s.pos.y - H/2, W/2, H/2, W, H, 1.5f, 1, s.orien);
			batch.end();
			
		}
		// White restored so later batch draws are not faded.
		batch.setColor(1, 1, 1, 1);
	}
}
