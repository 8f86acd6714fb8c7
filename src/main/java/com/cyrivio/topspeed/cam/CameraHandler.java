/*
 * Drives a libGDX PerspectiveCamera from a set of camera behaviors, built once per handler and
 * reachable through static fields. Each update runs the active behavior, then three
 * Vector3Translators ease the camera's position, look target and up vector toward that behavior's
 * outputs, and a decaying shake offset is added on top. applyCam recomputes the camera matrices
 * and applies them, so it follows update within a frame.
 */
package com.cyrivio.topspeed.cam;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.cyrivio.topspeed.effects.TrickHandler;
import com.cyrivio.topspeed.vehicle.Vehicle;

public class CameraHandler {
	
	PerspectiveCamera cam;
	public CameraBehavior activeBehavior;
	CameraBehavior previousBehavior;
	public static StandardCamera standardCam;
	public static LeftCamera leftCam;
	public static TailCamera tailCam;
	public static ManualCam manCam;
	public static FireCamBehavior fireCam;
	public static LightCamBehavior lightCam;
	public static BarrelRollCamBehavior rollCam;
	public static GrowPowerUpBehavior growCam;
	public static SlidingCamBehavior slidingCam;
	public static TunnelCamBehavior tunnelCam;
	public static GameOverCam gameOverCam;
	
	Vector3Translator posTrans, lookTrans, upTrans;
	CameraShake shake;
	
	public CameraHandler(PerspectiveCamera cam, Vehicle userVehicle, TrickHandler trick) {
		this.cam = cam;
		
		standardCam = new StandardCamera(userVehicle);
		leftCam = new LeftCamera(userVehicle);
		tailCam = new TailCamera(userVehicle);
		manCam = new ManualCam(userVehicle);
		fireCam = new FireCamBehavior(userVehicle);
		lightCam = new LightCamBehavior(userVehicle);
		rollCam = new BarrelRollCamBehavior(userVehicle, trick);
		growCam = new GrowPowerUpBehavior(userVehicle);
		slidingCam = new SlidingCamBehavior(userVehicle);
		tunnelCam = new TunnelCamBehavior(userVehicle);
		gameOverCam = new GameOverCam(userVehicle);
		
		// Sliding behavior ignores the delta; this call only fills its pos and lookAt, and it
		// becomes previousBehavior once standardCam is set.
		activeBehavior = slidingCam;
		previousBehavior = slidingCam;
		activeBehavior.update(100);
		
		posTrans = new Vector3Translator(10, true);
		lookTrans = new Vector3Translator(15, true);
		upTrans = new Vector3Translator(10, true);
		
		// Switching resets standardCam to pos (0, 7, 12) aimed at the origin; init then snaps all
		// three translators to those values, so the first frame starts there rather than at zero.
		setCameraBehavior(standardCam);
		init();
		
		// Offset up to 0.75 units per unit of intensity, moving at 10 units per second, with
		// intensity falling 1.25 per second.
		shake = new CameraShake(.75F, 10, 1.25F);
	}
	
	public void init() {
		posTrans.current.set(activeBehavior.pos);
		lookTrans.current.set(activeBehavior.lookAt);
		upTrans.current.set(activeBehavior.up);
	}
	
	public void update(float delta) {
		activeBehavior.update(delta);
		
		// Targets are refreshed every frame, so a moving behavior is chased continuously, not
		// reached once.
		posTrans.setTo(activeBehavior.pos);
		lookTrans.setTo(activeBehavior.lookAt);
		upTrans.setTo(activeBehavior.up);
		
		posTrans.update(delta);
		lookTrans.update(delta);
		upTrans.update(delta);
		
		// The eased translator outputs reach the camera rather than the behavior's raw values,
		// which smooths the jump after a switch.
		cam.position.set(posTrans.getPos());
		cam.lookAt(lookTrans.getPos());
		cam.up.set(upTrans.getPos());
		
		shake.update(delta);
		// The shake is added after easing so the translators do not smooth it out.
		if(!shake.done) {
			cam.position.add(shake.getShake());
		}
	}
	
	public void setCameraBehavior(CameraBehavior cb) {
		previousBehavior = activeBehavior;
		activeBehavior = cb;
		activeBehavior.reset();
		posTrans.setTo(activeBehavior.pos);
		lookTrans.setTo(activeBehavior.lookAt);
		upTrans.setTo(activeBehavior.up);
		// Every switch restores all three blend speeds to 20 units per second, so a caller wanting
		// another speed must call setCameraSpeed after switching.
		setCameraSpeed(20, 20, 20);
	}
	
	public void setCameraSpeed(float pos, float look, float up) {
		posTrans.setSpeed(pos);
		lookTrans.setSpeed(look);
		upTrans.setSpeed(up);
	}
	
	public void applyCam(GL10 gl) {
		cam.update();
		cam.apply(Gdx.gl10);
	}
	
	public void shake(float intensity) {
		shake.shake(intensity);
	}
	
}
