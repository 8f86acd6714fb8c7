/*
 * Runs the crash and respawn as a state machine: SLIDING copies the DeathAnimation pose while
 * bleeding off speed, SINKING lowers the car below the road, SPAWNING drives it in from z 110 to
 * 0, and DONE restores the speed saved at reset. Each update writes pos and orien back to the user
 * model. setDependencys must be called before reset, setSpawn or spawning, because these use the
 * camera handler.
 */
package com.cyrivio.topspeed.effects;

import com.badlogic.gdx.math.Vector3;
import com.cyrivio.topspeed.cam.CameraHandler;
import com.cyrivio.topspeed.traffic.CarHandler;
import com.cyrivio.topspeed.vehicle.User;

public class DeathSequence {
	float previousSpeed;
	public Vector3 pos, orien;
	
	int state;
	public final static int SLIDING = 0, SINKING =1, SPAWNING =2, DONE =3;
	
	float sinkSpeed = 1;
	float spawnSpeed = 70;
	
	User user;
	CarHandler carHandle;
	CameraHandler camHandle;
	
	DeathAnimation deathAnim;
	
	public DeathSequence(User user){
		this.user = user;
		pos = new Vector3();
		orien = new Vector3();
		deathAnim = new DeathAnimation(user);
	}
	
	public void setDependencys(CarHandler carHandler, CameraHandler cam){
		carHandle = carHandler;
		camHandle = cam;
	}
	
	public boolean update(float delta){
		switch(state){
		case SLIDING: updateSliding(delta); break;
		case SINKING: updateSinking(delta); break;
		case SPAWNING: updateSpawning(delta); break;
		case DONE: 
			user.m.setPos(pos);
			user.m.setOrien(orien);
			user.setSpeed(previousSpeed);
			return true;
		}
		user.m.setPos(pos);
		user.m.setOrien(orien);
		
		return false;
	}
	
	private void updateSliding(float delta){
		// Speed falls 50 units per second, floored at zero.
		user.setSpeed(Math.max(0, user.getSpeed()-50*delta));
		
		// SLIDING ends only once the animation finishes and lives remain; with no lives left the
		// car keeps holding the final pose.
		if(deathAnim.update(delta) && user.lives > 0){
			state = SINKING;
			
		}else{
			pos.set(deathAnim.getPos());
			orien.set(deathAnim.getOrien());
		}
		
	}
	
	private void updateSinking(float delta){
		pos.y -= sinkSpeed*delta;
		// Sinking at sinkSpeed 1 per second, the car switches to SPAWNING once y drops below minus
		// getScaledHW.
		if(pos.y < -user.m.getScaledHW()){
			state = SPAWNING;
			user.resumeSound();
			pos.set(0, user.m.getScaledHH(), 110);
			orien.set(0,0,0);
		}
	}
	
	private void updateSpawning(float delta){
		// At spawnSpeed 70 the drive in from z 110 takes about 1.57 s.
		pos.add(0, 0, -spawnSpeed*delta);
		pos.y = user.m.getScaledHH();
		if(pos.z <= 0){
			pos.z = 0;
			state = DONE;
			camHandle.setCameraBehavior(CameraHandler.standardCam);
			camHandle.setCameraSpeed(50, 50, 50);
		}	
	}
	
	public void reset(){
		user.m.setVelMod(0,0,0);
		deathAnim.reset();
		// The speed is saved before sliding slows the user, so DONE restores the pre-crash speed.
		previousSpeed = user.getRawSpeed();
		state = SLIDING;
		//reset camera
		camHandle.setCameraBehavior(CameraHandler.slidingCam);
		camHandle.setCameraSpeed(70,70,70);
		
		
	}
	
	public void setSpawn(boolean resumeSound){
		camHandle.setCameraSpeed(70,70,70);
		state = SPAWNING;
		previousSpeed = user.getRawSpeed();
		pos.set(0,user.m.getScaledHH(),110);
		orien.set(0,0,0);
		camHandle.setCameraBehavior(CameraHandler.slidingCam);
		if(resumeSound) user.resumeSound();
	}
}
