/*
 * A player shot that moves in a straight line from the gun. setState aims and activates it. update
 * first checks the screen bounds, then moves the sprite origin along the heading and recomputes
 * the center, keeping the previous center in posXtemp/posYtemp. Boxes and helicopter bullets read
 * getCenter for hit tests and call dispose, which only clears the active flag.
 */
package com.selraren.airattack.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.selraren.airattack.GameRenderer;
import com.selraren.airattack.Matic;
import com.selraren.airattack.Matic.MPoint;
import com.selraren.airattack.Resources;
import com.selraren.airattack.SoundManager;

import java.util.ArrayList;

public class Bullet {
	
	private float pistolHeight = 0f;
	private float angleRad = 0f;
	private float angle = 0f;
	private float SPEED = 30f;
	private final float STATE_RADIUS = 10;
	
	private GameRenderer gr;
	private Resources res;
	private Gun mGun;
	private ArrayList<Bullet> arrBullet;

	private int width;
	private int height;
	
	private float posX;
	private float posY;
	private float posXcenter;
	private float posXtemp;
	private float posYcenter;
	private float posYtemp;
	private boolean state;
	
	
	public Bullet(float x, float y, float pistolHeight, float angle, float speed, ArrayList<Bullet> arrBullet, boolean state, Gun mGun, GameRenderer mGameRenderer){
			
		gr = mGameRenderer;
		res = gr.getResources();
		
		this.mGun = mGun;
		this.arrBullet = arrBullet;
		this.pistolHeight = pistolHeight;

		width = res.texBulletRed.getWidth();
		height = res.texBulletRed.getHeight();

		SPEED = speed;	
		this.angle = angle;//angle in degrees
		// The angle is shifted by 90 degrees; for example angle 0 gives pi/2, so cos = 0 and sin =
		// 1 and the shot moves straight along +y.
		angleRad = (float) ((90 + angle) * Math.PI / 180);//angle in radians
		posX = x - width/2;
		posY = y + pistolHeight - height/2;
		
		// The center is the spawn point offset by Matic.rotate of pistolHeight against the
		// heading.
		posXtemp = posXcenter = Matic.rotate(pistolHeight, 0, -angleRad).x + x;
		posYtemp = posYcenter = Matic.rotate(pistolHeight, 0, -angleRad).y + y;
		
		this.state = false;
	}
	
	public void collision(){
		// Deactivates once the center leaves the 1024x600 area by more than one sprite size.
		if(posXcenter - width > 1024 || posXcenter < 0 - width || posYcenter - height > 600 || posYcenter < 0 - height){
			dispose();
		}
	}
	
	public void update(float deltaTime){
		if(state){
			// The move below still runs on the frame the bullet is disposed.
			collision();
			posXtemp = posXcenter;
			posYtemp = posYcenter;
			posX = posX + SPEED*deltaTime*(float)Math.cos(angleRad);
			posY = posY + SPEED*deltaTime*(float)Math.sin(angleRad);
			posXcenter = posX + width/2 + Matic.rotate(pistolHeight, 0, -angleRad).x;
			posYcenter = posY - pistolHeight + height/2 + Matic.rotate(pistolHeight, 0, -angleRad).y;
		}
		
	}
	
	public void present(SpriteBatch batch, float deltaTime){
		if(state){
			// Rotates by angle around a pivot that sits pistolHeight below the sprite center.
			batch.draw(res.texBulletRed, posX, posY, (width/2),(height/2-pistolHeight), width, height, 1, 1, angle, 0, 0, width, height, false, false);//centered + sprite offset		
		}
	}
	

	public MPoint getCenter(){
		MPoint D = new MPoint(0, 0);
		D.x = posXcenter;
		D.y = posYcenter;
		return D;
	}
	
	/**
	 * Center as it was before the latest update step.
	 */
	public MPoint getCenterSave(){
		MPoint D = new MPoint(0, 0);
		D.x = posXtemp;
		D.y = posYtemp;
		return D;
	}
	
	public float getStateRadius(){
		return STATE_RADIUS;
	}
	
	public void setState(float x, float y, float angle, float speed, boolean state){
		SPEED = speed;
		this.angle = angle;//angle in degrees
		angleRad = (float) ((90 + angle) * Math.PI / 180);//angle in radians
		posX = x - width/2;
		posY = pistolHeight + y - height/2;
		
		posXcenter = posX + width/2 + Matic.rotate(pistolHeight, 0, -angleRad).x;
		posYcenter = posY - pistolHeight + height/2 + Matic.rotate(pistolHeight, 0, -angleRad).y;
		
		posXtemp = posXcenter;
		posYtemp = posYcenter;

		this.state = state;
		// The shot sound plays on every call, whatever the state argument is.
		SoundManager.SoundFile.play(SoundManager.SOUND_SHOT_TOWER);
	}
	
	public boolean getState(){
		return state;
	}

	public void dispose(){
		state = false;
	}
	
}
