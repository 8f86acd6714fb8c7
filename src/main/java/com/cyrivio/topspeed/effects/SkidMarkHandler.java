package com.cyrivio.topspeed.effects;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.cyrivio.topspeed.Assets;
import com.cyrivio.topspeed.Const;
import com.cyrivio.topspeed.vehicle.User;
import com.cyrivio.topspeed.vehicle.Vehicle;

import java.util.ArrayList;

/**
 * Lays a chain of pooled skid marks between the last mark and the vehicle while it is grounded;
 * faded marks go back to the pool.
 */
public class SkidMarkHandler {
	/** state comes from user power ups **/
	int state;
	/** if user has no power up **/
	public static final int REGULAR = -5;
	/** vehicle object **/
	Vehicle vehicle;
	/** actual user **/
	User user;
	//skid marks
	/** length of skid mark **/
	final float SKID_LEN = 1;
	/** last orientation bike was (for detecting turns) **/
	float lastOrien;
	/** current orientation of bike **/
    float currentOrien;
    /** last skid mark tween placed down **/
    SkidMark lastMark;
    /** bike's last position was **/
    Vector3 lastPos;
    /** bike's current position **/
    Vector3 currentPos;
    /** temp vector to work with **/
    Vector3 temp;
    /** tween the white at start line to rainbows **/
	RainbowTween rainbowTween;
	/** first mark always available **/
	SkidMark first;
	//array of skid mark tweens
	ArrayList<SkidMark> marks;
	/**
	 * Pools.get returns one pool per class, so every handler shares the same SkidMark pool.
	 */
	private final Pool<SkidMark> sPool = Pools.get(SkidMark.class);
	
	/**
	 * new skid mark handler
	 * @param user
	 */
	public SkidMarkHandler(User user){
		//set vehicle
		first = new SkidMark();
		this.user = user;
		this.vehicle = user.getVehicle();
		// set skid marks
		marks = new ArrayList<SkidMark>();
		lastPos = new Vector3();
		currentPos = new Vector3();
		temp = new Vector3();
		//tween colors
		rainbowTween = new RainbowTween(.1f);
	}
	
	/**
	 * update marks
	 * @param delta
	 * @param zVel
	 */
	public void update (float delta, float zVel){
		//get powerup state
		state = user.getPowerId();
		//tween rainbows
		rainbowTween.update(delta);
		//update marks
		for (SkidMark sm : marks)
			sm.update(delta, zVel);
		// Grounded - and frame shorter than 0.035 sec
		if(vehicle.isGrounded() && delta < 0.035)fillVoid();
		// remove old marks
		rmDead();
	}

	/**
	 * get last mark, used for tween spread
	 * @return last mark
	 */
	private SkidMark getLastMark(){
		// With an empty list this returns first, which is never added to marks.
		return (marks.size() > 0) ? marks.get(marks.size() - 1) : first;
	}
	
	/**
	 * spread out skid marks, leaving no gaps
	 */
	private void fillVoid() {
		// The first mark of a chain drops at the vehicle's position, with y fixed at 0.075 and a
		// .15 second life.
		if(marks.size() == 0){
			SkidMark mark = sPool.obtain();
			mark.pos.set(vehicle.getPos()).y = 0.075f;
			mark.orienY = vehicle.getOrien().y;
			mark.setLifeTime(.15f);
			mark.scale = vehicle.getScale().z;
			//sets color and tex reg
			setMarkImageAndColor(mark);
			marks.add(mark);
		}else {
			// dst measures in 3D, y included, while the gap filled below is measured in x and z
			// only.
			if (getLastMark().pos.dst(vehicle.getPos()) > SKID_LEN){
				Vector2 dir = new Vector2();
				Vector2 tmp = new Vector2();
				lastMark = getLastMark();
				// dir points from the vehicle to the last mark; the Vector2 y holds world z.
				dir.set(lastMark.pos.x, lastMark.pos.z).sub(tmp.set(vehicle.getPos().x, vehicle.getPos().z));
				float dist = dir.len();
				// dir becomes one mark step; e.g. scale 2 and SKID_LEN 1 give steps of 2 units.
				dir.nor().scl(lastMark.scale * SKID_LEN);
				
				float angle = dir.angle() + 90;

				// Steps from the last mark toward the vehicle; with all scales 1 and dist 3.5,
				// marks land at 1, 2 and 3 units and the loop stops at .5.
				while (dist > lastMark.scale * SKID_LEN) {
					SkidMark mark = sPool.obtain();					
					
					mark.pos.set(lastMark.pos.x - dir.x, 0.075f, lastMark.pos.z
							- dir.y);
					mark.orienY = angle;
					mark.setLifeTime(.15f);
					//set color and tex reg
					setMarkImageAndColor(mark);
					marks.add(mark);
					
					dist -= dir.len();
					lastMark = getLastMark();
				}
				
			}
		}
	}

	/**
	 * sets the mark color and texture depending on the power up state
	 * @param m the mark
	 */
	private void setMarkImageAndColor(SkidMark m) {
		// Any other id, REGULAR included, gets the tredB tread at full color.
		switch(state){
		case Const.FIRE:
			m.setTextureRegion(Assets.tredW);
			m.setColor(rainbowTween.ORANGE);
			m.scale = vehicle.getScale().z;
			break;
		case Const.BOULDER:
			m.setBoulderRegion(Assets.pave);
			m.setColor(ColorTween.FULL_COLOR);
			m.scale = 5f;
			break;
		case Const.LIGHTNING:
			m.setTextureRegion(Assets.tredW);
			m.setColor(rainbowTween.tween.currentColor);
			m.scale = vehicle.getScale().z;
			break;
		default:
			m.setTextureRegion(Assets.tredB);
			m.setColor(ColorTween.FULL_COLOR);
			m.scale = vehicle.getScale().z;
			break;
		}
	}

	/**
	 * remove all skid marks that reached 0 alpha
	 */
	private void rmDead() {
		if(marks.size() > 0){
			int len = marks.size() - 1;
			for(int I = len; I >= 0; I--){
				SkidMark m = marks.get(I);
				// if no alpha
				if(m.alpha <= 0)freeMark(I);
			}
		}
	}

	/**
	 * return skid mark to the pool and remove it
	 * @param index index of skid mark
	 */
	private void freeMark(int index){
		// free() runs reset(), restoring alpha to 1 before the mark can be obtained again.
		sPool.free(marks.get(index));
		marks.remove(index);
	}
	/**
	 * render skid marks with transparency
	 * @param gl GL10
	 */
	public void renderAlpha(GL10 gl, SpriteBatch batch){
		for (SkidMark m : marks)
			m.render(gl, batch);					
	}

}
