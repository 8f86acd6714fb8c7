/*
 * A traffic car that runs its swerve behavior, moves through Vehicle's update, and carries an
 * optional trailer and an attached hoop. update handles one frame in a fixed order: behavior,
 * movement, trailer placement, facing, color recovery, the health check, then the hoop. hit lowers
 * health and darkens the color, and the car is killed on the next update once health is at or
 * below zero. render draws the model selected by id and then the trailer, and renderShadow draws
 * ground shadows that shrink with height.
 */
package com.cyrivio.topspeed.vehicle;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.cyrivio.topspeed.Assets;
import com.cyrivio.topspeed.carai.CarBehavior;
import com.cyrivio.topspeed.carai.SwerveBehavior;
import com.cyrivio.topspeed.hoop.Hoop;

public class Car extends Vehicle{
	
	static final Vector3 dim = new Vector3(1.3f,.9f,2.9f);
	
	public int id;
	public Hoop hoop;
	
	float colorSpeed = 4;
	boolean hasTrailer;
	
	public SwerveBehavior behavior = null;
	
	float health = 1.0f;
	
	Trailer trailer;
	
	static Vector2 tmp2 = new Vector2();
	static Vector3 tmp = new Vector3();
	/**
	 * Each car starts with its own SwerveBehavior bound to itself, and a Trailer that is drawn
	 * only once hasTrailer is true.
	 */
	public Car()
	{
		super(dim);
		{
			behavior = new SwerveBehavior();
			behavior.setVehicle(this);
		}
		trailer = new Trailer();
	}
	
	public void setBehavior(SwerveBehavior b)
	{
		this.behavior = b;
	}
	
	public void setId(int id)
	{
		this.id = id;
	}
	public void setHasTrailer(boolean b){this.hasTrailer = b;}
	
	public void setIdAndbounds(int id, Vector3 d)
	{
		this.id = id;
		setDimentions(d);
	}
	
	public void update(float delta, float dist, User user)
	{	
		if(behavior!= null) behavior.update(delta, dist,user);
		
		super.update(delta, dist);
		
		if(hasTrailer){updateTrailer();}
		if(isAlive()) updateOrien();
		updateColor(delta);
		
		if(health <= 0) kill();
		
		if(hoop != null){
			
			// a hoop in state -1 or 2 is released from this car
			if(hoop.getState() == Hoop.DEAD || hoop.getState() == Hoop.AQUIRED)
			{
					hoop.rejectChild();
					hoop = null;
			}else{
				hoop.moveRelative(pos);
			}
		}
		
		
	}
	
	/**
	 * Places the trailer along +z by the sum of both getScaledHL values and shifts its y by the
	 * difference of their getScaledHH values. update(0,0) then refreshes the trailer without
	 * moving it.
	 */
	public void updateTrailer()
	{
		trailer.setScl(sclMod);
		
		tmp.set(pos).z +=getScaledHL()+trailer.getScaledHL();
		tmp.y = pos.y - getScaledHH() + trailer.getScaledHH();
		
		trailer.setPos(tmp);
		
		trailer.update(0, 0);
	}
	
	
	/**
	 * Vector2.angle returns degrees from 0 to 360 measured from +x. For example, a velocity of
	 * (0,-1) in x-z gives 270, so orien.y is -360, the same heading as 0.
	 */
	public void updateOrien()
	{
		tmp2.set(vel.x, vel.z);
		orien.y = - tmp2.angle() - 90 ;
	}
	
	/**
	 * Each RGB channel rises by 4 per second up to 1, so a car darkened to 0 recovers in .25 s.
	 * Alpha is left unchanged.
	 */
	public void updateColor(float delta)
	{		
		for(int i =0;i<3;i++)
		{
			color[i] += colorSpeed * delta; 
			
			if( color[i] > 1)
				color[i] = 1;
		}
	}
	
	
	/**
	 * Compares only z against the window, whatever the car's state.
	 */
	public boolean isDead(float min, float max)
	{
		return this.pos.z > max  || this.pos.z < min;
	}

	/**
	 * Only the Vehicle-level copy runs here, so id, behavior, trailer, hoop and health are not
	 * set.
	 */
	public Car clone(Car clone)
	{
		clone((Vehicle)clone);
		
		return clone;
	}
	
	@Override
	public void reset()
	{
		// Unlike update, this calls behavior.reset without a null check. id and hasTrailer keep
		// their values.
		state = ALIVE;
		
		vel	.set(0,0,0);	
		acc	.set(0,0,0);
		
		velMod.set(0,0,0);
		sclMod.set(1,1,1);
		
		for(int i = 0 ; i < 4; i++)color[i] = 1;
		
		health = 1.0f;
		
		behavior.reset();
	
		orien.set(0,0,0);
		
		if(hoop != null){
			hoop.rejectChild();
			hoop = null;

		}
	}
	
	/**
	 * For example, damage .25 drops health from 1 to .75 and each RGB channel by 1, down to 0. A
	 * true result only reports that health is gone, because the kill happens in update.
	 */
	public boolean hit(float damage)
	{	
		health -= damage;
		
		for(int i =0;i<3;i++)
		{
			color[i] -= 4f * damage ; 
			
			if( color[i] < 0 )
				color[i] = 0;
		}
		
		if(health <= 0) {
			return true;
		}
		else
		return false;
	}
	
	public boolean hasTrailer()
	{
		return hasTrailer;
	}
	
	public Trailer getTrailer()
	{
		return trailer;
	}
	
	public CarBehavior getBehavior()
	{
		return behavior;
	}
	
	/**
	 * Copies the car's current scale to the new trailer, and updateTrailer sets it again every
	 * frame.
	 */
	public void setTrailer(Trailer t)
	{
		this.trailer = t;
		trailer.sclMod.set(sclMod);
		hasTrailer = true;
		
	}
	
	/**
	 * h must be non-null, because myChild is called on it at once.
	 */
	public void setHoop(Hoop h)
	{	
		this.hoop = h;
		hoop.myChild();
	}
	
	@Override
	public void render(GL10 gl)
	{	
		gl.glColor4f(color[0],color[1],color[2],color[3]);
		
		// The outer push confines this car's translate, rotate and scale, so the trailer drawn
		// after the pop uses only its own transform. id must index both Assets.carTexs and
		// Assets.carMods.
		gl.glPushMatrix();

		gl.glTranslatef(pos.x, pos.y, pos.z);
		
		gl.glRotatef(orien.y, 0, 1, 0);
	
		gl.glScalef(sclMod.x, sclMod.y, sclMod.z);
	
		gl.glPushMatrix();
		
		Assets. carTexs[id].	bind();
		Assets. carMods[id].	render();
		
		gl.glPopMatrix();	
		
		gl.glPopMatrix();
		
		if(hasTrailer)
		{
			trailer.render(gl);
		}
		
	gl.glColor4f( 1,1,1,1);
	}
	
	@Override
	public void renderShadow(GL10 gl, SpriteBatch batch)
	{	batch.setColor(1,1,1,color[3]);
		gl.glPushMatrix();
		batch.getTransformMatrix().idt()
			.translate(pos.x, 0.05f, pos.z)
			.rotate(1, 0, 0, 90)
			.rotate(0, 0, 1, -orien.y);
		batch.begin();
		// The shadow scale is max(.5, 1 - y/16) times 1.25. That gives 1.25 on the ground, .9375
		// at y 4 and .625 from y 8 upward.
		batch.draw(Assets.shadow, -getScaledHW(),-getScaledHL(), getScaledHW(), getScaledHL(), getScaledWidth(), getScaledLength(),
				Math.max(.5f, 1f-pos.y/16f)*1.25f,Math.max(.5f, 1f-pos.y/16f)*1.25f,0);
		batch.end();
		
		batch.getTransformMatrix().idt();
		gl.glPopMatrix();
		
		if(hasTrailer)
		{
			gl.glPushMatrix();
			batch.getTransformMatrix().idt()
				.translate(trailer.pos.x, 0.05f, trailer.pos.z)
				.rotate(1, 0, 0, 90)
				.rotate(0, 0, 1, -orien.y);
			batch.begin();
			// The trailer shadow uses the car's height and leaves out the 1.25 factor.
			batch.draw(Assets.shadow, -trailer.getScaledHW(),-trailer.getScaledHL(), trailer.getScaledHW(), trailer.getScaledHL(),
					trailer.getScaledWidth(), trailer.getScaledLength(),
					Math.max(.5f, 1f-pos.y/16f),Math.max(.5f, 1f-pos.y/16f),0);
			batch.end();
			
			batch.getTransformMatrix().idt();
			gl.glPopMatrix();
		}
		batch.setColor(1,1,1,1);
	}
}
