/*
 * An enemy shot fired from the helicopter that player bullets can intercept. setState aims, places
 * and activates it. Each update first disposes it when it is outside the 1024x600 area, then tests
 * it against every active player bullet. On a hit, both bullets are disposed and 8 points are
 * added to the score. The bullet then advances along its heading. pistolHeight is fixed at zero,
 * and dispose only clears the active flag, so the object can be re-armed later.
 */
package com.selraren.airattack.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.selraren.airattack.Data;
import com.selraren.airattack.GameRenderer;
import com.selraren.airattack.Matic;
import com.selraren.airattack.Matic.MPoint;
import com.selraren.airattack.Resources;
import com.selraren.airattack.SoundManager;

import java.util.ArrayList;

public class BulletHelicopter {
	
	private final float pistolHeight = 0;
	private final float STATE_RADIUS = 10;
	
	private float angleRad = 0f;
	private float angle = 0f;
	private float SPEED = 30f;

	
	private GameRenderer gr;
	private Resources res;
	private ArrayList<BulletHelicopter> arrBulletHelicopter;
	/**
	 * Player bullets that can intercept this shot.
	 */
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

	/**
	 * Points for the interception test; A is replaced by the object that a bullet's getCenter
	 * returns.
	 */
	public MPoint A;
	public MPoint B;
	
	public BulletHelicopter(float x, float y, float angle, ArrayList<BulletHelicopter> arrBulletHelicopter, ArrayList<Bullet> arrBullet, boolean state, GameRenderer mGameRenderer){
			
		gr = mGameRenderer;
		res = gr.getResources();
		
		this.arrBulletHelicopter = arrBulletHelicopter;
		this.arrBullet = arrBullet;
		
		width = res.texBulletBlack.getWidth();
		height = res.texBulletBlack.getHeight();
		
		this.state = false;
		this.angle = angle;//angle in degrees
		angleRad = (float) ((90 + angle) * Math.PI / 180);//angle in radians
		posX = x - width/2;
		posY = y + pistolHeight - height/2;
		
		posXtemp = posXcenter = Matic.rotate(pistolHeight, 0, -angleRad).x + x;
		posYtemp = posYcenter = Matic.rotate(pistolHeight, 0, -angleRad).y + y;
		
		A = new MPoint(0, 0);
		B = new MPoint(0, 0);
	}
	
	public void collision(){
		if(posXcenter - width > 1024 || posXcenter < 0 - width || posYcenter - height > 600 || posYcenter < 0 - height){
			dispose();
		}
		// An interception both disposes this shot and scores, through setExplosion.
		if(isCollisionBulletBullet()) setExplosion();
	}
	
	public boolean isCollisionBulletBullet(){
		B.x = posXcenter;
		B.y = posYcenter;
		
		for (int d = 0; d < arrBullet.size(); d++){
			if (arrBullet.get(d).getState()){
				A = arrBullet.get(d).getCenter();//центр пули

				// Circle test: a hit happens when the centers are closer than the sum of the
				// radii, 10 + 10 = 20 units for a player bullet.
				if (Matic.dlina(A, B) < arrBullet.get(d).getStateRadius() + STATE_RADIUS){
					// The player bullet is used up as well, so it cannot also hit a box.
					arrBullet.get(d).dispose();
					return true;
				}
		    }
		}
		return false;
	}
		
	
	public void update(float deltaTime){
		if(state){
			collision();
			// The previous center is saved before moving, for getCenterSave.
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
			// Drawn rotated by angle around the sprite center, because pistolHeight is zero.
			batch.draw(res.texBulletBlack, posX, posY, (width/2),(height/2-pistolHeight), width, height, 1, 1, angle, 0, 0, width, height, false, false);//centered + sprite offset		
		}
	}
	

	public MPoint getCenter(){
		MPoint D = new MPoint(0, 0);
		D.x = posXcenter;
		D.y = posYcenter;
		return D;
	}
	
	public MPoint getCenterSave(){
		MPoint D = new MPoint(0, 0);
		D.x = posXtemp;
		D.y = posYtemp;
		return D;
	}
	
	public float getStateRadius(){
		return STATE_RADIUS;
	}
	
	/**
	 * Half the sprite width; the interception test uses STATE_RADIUS instead.
	 */
	public float getRadius(){
		return width/2;
	}
	
	/**
	 * Places and activates the shot and plays the plane shot sound. The saved center starts equal
	 * to the current one, so the first step has no earlier position.
	 */
	public void setState(float x, float y, float angle, float speed, boolean state){
		SPEED = speed;
		this.state = state;
		this.angle = angle;
		angleRad = angle;
		posX = x - width/2;
		posY = pistolHeight + y - height/2;
		
		posXcenter = Matic.rotate(pistolHeight, 0, -angleRad).x + x;
		posYcenter = Matic.rotate(pistolHeight, 0, -angleRad).y + y;
		
		posXtemp = posXcenter;
		posYtemp = posYcenter;

		SoundManager.SoundFile.play(SoundManager.SOUND_SHOT_PLANE);
	}
	
	public boolean getState(){
		return state;
	}

	/**
	 * Interception reward: adds 8 points through Data.addscore, then deactivates.
	 */
	public void setExplosion(){
		Data.addscore(8);
		dispose();
	}
	
	/**
	 * Only clears the active flag; update and present skip the bullet until setState activates it
	 * again.
	 */
	public void dispose(){
		state = false;
	}
}
