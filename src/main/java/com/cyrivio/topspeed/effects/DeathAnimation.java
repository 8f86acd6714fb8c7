/*
 * Drives the crash pose with two Vector3Translator objects. reset starts one from the user model's
 * position toward the same spot at height getScaledHW, and the other from its orientation toward
 * the fixed targetOrien. update advances both and reports completion from the orientation
 * translator alone.
 */
package com.cyrivio.topspeed.effects;

import com.badlogic.gdx.math.Vector3;
import com.cyrivio.topspeed.cam.Vector3Translator;
import com.cyrivio.topspeed.vehicle.User;

public class DeathAnimation {
	Vector3 targetOrien, targetPos;
	Vector3Translator posTrans, orienTrans;
	User user;
	
	public DeathAnimation(User user){
		targetOrien = new Vector3 (0,500,90);
		targetPos = new Vector3(0,0,0);
		posTrans = new Vector3Translator(90, false);
		orienTrans = new Vector3Translator(650, false);
		
		this.user = user;
	}
	
	public boolean update(float delta){
		posTrans.update(delta);
		return orienTrans.update(delta);
	}
	
	public void reset(){
		posTrans.reset();
		orienTrans.reset();
		targetPos.set(user.m.pos).y = user.m.getScaledHW();
		posTrans.setCurrent(user.m.pos);
		posTrans.setTo(targetPos);
		orienTrans.setCurrent(user.m.getOrien());
		orienTrans.setTo(targetOrien);
	}
	
	public Vector3 getPos(){ return posTrans.getPos();}
	public Vector3 getOrien(){return orienTrans.getPos();}
}
