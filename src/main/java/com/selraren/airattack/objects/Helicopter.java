/*
 * Runs one enemy helicopter that enters from a screen edge, stops at three waypoints, hovers there
 * while firing at the gun, then flies out past the far edge. setState must come before update,
 * because it fills the mirrored contour offsets and waypoints. Each update checks hits, moves the
 * helicopter, rebuilds the contour polygon and may fire, and present draws either the sprite or
 * the explosion frame. A player bullet whose center lies inside the contour calls setExplosion,
 * and the explosion animation's end listener calls dispose. Shots go into a shared bullet pool
 * through the static index in GameScene.
 */
package com.selraren.airattack.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.selraren.airattack.AnimatedFrame;
import com.selraren.airattack.Data;
import com.selraren.airattack.GameRenderer;
import com.selraren.airattack.Matic;
import com.selraren.airattack.Resources;
import com.selraren.airattack.SoundManager;
import com.selraren.airattack.interfaces.IAnimationEndListener;
import com.selraren.airattack.scenes.GameScene;

import java.util.ArrayList;
import java.util.Random;

public class Helicopter {
	private boolean right = false;
	private float angleBullet = 0;
	private float SPEED = 30.0f;
	private float timeDelta;
	private float timeWait;
	private boolean shoot = false;
	private final float TIME_WAIT = 4;	//время ожидания в воздухе
	private boolean state = false;
	private boolean explosion = false;
	private float SHOOT_SPEED = 4;
	private float SHOOT_SPEED_TEMP = 3;
	private float BULLET_SPEED= 200f;
	/**
	 * Waypoint x positions for the helicopter's center on a rightward pass; setState turns them
	 * into left-edge targets in pointXtemp and mirrors them for a leftward pass.
	 */
	private final float [] pointX = {100,512,900};
	private final float [] pointXtemp = {0,0,0};
	private float point;
	/**
	 * Index of the current waypoint; once it reaches the array length, the target is off screen.
	 */
	private int INDEX_POIN = 0;
	public int N_CPOINT = 12;
	/**
	 * A bullet farther than this from the helicopter center skips the contour test.
	 */
	private final float STATE_RADIUS = 120f;
	/**
	 * Contour offsets measured from the sprite's left edge and downward from its top; update flips
	 * y, so {20,18} becomes (posX+20, posY+height-18).
	 */
	private final float [][] deltaXY = {{20f,18f},
												{37f,34f},
												{193f,20f},
												{169f,31f},
												{202f,50f},
												{202f,65f},
												{173f,87f},
												{115f,87f},
												{115f,73f},
												{92f,58f},
												{37f,46f},
												{27f,55f}};
	/**
	 * Per-pass copy of deltaXY, with x mirrored as width minus offset on a leftward pass; all
	 * zeros until setState fills it.
	 */
	private final float [][] deltaXYTemp = {{0,0},
													{0,0},
													{0,0},
													{0,0},
													{0,0},
													{0,0},
													{0,0},
													{0,0},
													{0,0},
													{0,0},
													{0,0},
													{0,0}};
	private GameRenderer gr;
	private Resources res;
	private Gun mGun;
	private ArrayList<Helicopter> arrHelicopter;
	private ArrayList<Bullet> arrBullet;
	private ArrayList<BulletHelicopter> arrBulletHelicopter;
	private AnimatedFrame animExplosion;
	private TextureRegion tempRegion;
	private float posX,posY;
	private int width,height;
	private boolean isIdle,isFlay;
	private long INDEX_SOUND;
	
	//точки для графического контура вертолета
	public Matic.MPoint[] cPoint;
	
	public Matic.MPoint A,B,C;
	
	public Helicopter(float x, float y, float speed, ArrayList<Helicopter> arrHelicopters, ArrayList<Bullet> arrBullet, ArrayList<BulletHelicopter> arrBulletHelicopter, float bulletSpeed, float shootSpeed, boolean state, Gun mGun, GameRenderer mGameRenderer){
		gr = mGameRenderer;
		res = gr.getResources();
		this.mGun = mGun; 
		arrHelicopter = arrHelicopters;
		this.arrBullet = arrBullet;
		this.arrBulletHelicopter = arrBulletHelicopter;
		BULLET_SPEED = bulletSpeed;
		SHOOT_SPEED = shootSpeed;
		// The first firing interval is random in [SHOOT_SPEED, 2*SHOOT_SPEED), so a shootSpeed of
		// 4 gives 4 to 8 seconds.
		SHOOT_SPEED_TEMP = SHOOT_SPEED + (float)(Math.random() * SHOOT_SPEED);
		animExplosion = new AnimatedFrame(res.texExplosion, res.texExplosion.getWidth(), res.texExplosion.getHeight(), 2, 5, 9);
		animExplosion.setAnimation(15, AnimatedFrame.AnimationMode.LOOP, 1, 0, new IAnimationEndListener(){
			@Override
			public void OnEndAnimation() {
				Helicopter.this.dispose();
			}});
		posX = x;
		posY = y;
		this.SPEED = speed;
		this.state = state;
		width = res.texHelicopter.getWidth();
		height = res.texHelicopter.getHeight();
		isIdle = false;
		isFlay = false;
		shoot = false;
		N_CPOINT = deltaXY.length;
		cPoint = new Matic.MPoint [N_CPOINT];
		for(int i = 0; i < N_CPOINT; i++){
			cPoint[i] = new Matic.MPoint(0,0);
		}
		A = new Matic.MPoint(0,0);
		B = new Matic.MPoint(0,0);
		C = new Matic.MPoint(0,0);
	}
	
	public void collision(){
		// The bounds keep one sprite size of margin, so disposal happens only once the helicopter
		// is fully outside the 1024x600 field.
		if(posX > 1024 || posX < 0 - width || posY > 600 || posY < 0 - height){
			dispose();
		}
		if(isCollisionBullet2()){
			setExplosion();
		}
	}
	
	/**
	 * Tests the bullet's path, from its current to its saved center, against every contour edge;
	 * the last edge closes back to point 0, and a crossing consumes the bullet.
	 */
	public boolean isCollisionBullet(){
		B.x = posX + width/2;
		B.y = posY + height/2;
		for(int d = 0; d < arrBullet.size(); d++){
			if(arrBullet.get(d).getState()){
				A = arrBullet.get(d).getCenter();
				C = arrBullet.get(d).getCenterSave();
				if(Matic.dlina(A,B) < STATE_RADIUS){
					for(int i = 0; i < N_CPOINT; i++){
						int e;
						if(i == N_CPOINT - 1){
							e = 0;
						}else{
							e = i + 1;
						}
						if(Matic.linesCross(A, C, cPoint[i], cPoint[e])){
							arrBullet.get(d).dispose();
							return true;
						}
					}
				}
			}
		}
		return false;
	}
	
	/**
	 * collision uses this point-in-polygon test; the bullet that hits is disposed, so it can score
	 * only once.
	 */
	public boolean isCollisionBullet2(){
		B.x = posX + width/2;
		B.y = posY + height/2;
		for(int d = 0; d < arrBullet.size(); d++){
			if(arrBullet.get(d).getState()){
				A = arrBullet.get(d).getCenter();
				if(Matic.dlina(A,B) < STATE_RADIUS){
					if(Matic.pointInPoly(cPoint,A)){
						arrBullet.get(d).dispose();
						return true;
					}
				}
			}
		}
		return false;
	}
	
	public void idle(float deltaTime){
		// The helicopter hovers until TIME_WAIT seconds pass, then flies on to the waypoint that
		// flay has already chosen.
		if(timeWait + deltaTime <= TIME_WAIT){
			timeWait += deltaTime;
		}else{
			isIdle = false;
			isFlay = true;
			timeWait = 0;
		}
	}
	
	public void flay(float deltaTime){
		if(!right){
			// The move goes ahead only while the next step stays at or before the target; a step
			// that would pass it is dropped, so hovering starts just short of the point. After the
			// third waypoint the target is two widths beyond the right edge, where collision
			// disposes the helicopter.
			if(posX + SPEED * deltaTime <= point){
				posX += SPEED * deltaTime;
			}else{
				isFlay = false;
				isIdle = true;
				INDEX_POIN++;
				if(INDEX_POIN == pointXtemp.length){
					point = (width*2) + 1024;
				}else{
					point = pointXtemp[INDEX_POIN];
				}
			}
		}else{
			// With a negative SPEED the comparison is reversed, and the exit target is two widths
			// left of the screen.
			if(posX + SPEED * deltaTime >= point){
				posX += SPEED * deltaTime;
			}else{
				isFlay = false;
				isIdle = true;
				INDEX_POIN++;
				if(INDEX_POIN == pointXtemp.length){
					point = (width*-2);
				}else{
					point = pointXtemp[INDEX_POIN];
				}
			}
		}
	}
	
	public void newBullet(float deltaTime){
		// Fires only while hovering, and never after the game is lost or won.
		if(!Data.GAME_OVER && !Data.YOU_WIN && !isFlay){
			if(!shoot){
				timeDelta += deltaTime;
				if(timeDelta >= SHOOT_SPEED_TEMP){
					timeDelta = 0;
					shoot = true;
					SHOOT_SPEED_TEMP = SHOOT_SPEED + (float)(Math.random() * SHOOT_SPEED);
				}
			}
			if(shoot){
				shoot = false;
				// The acos of the horizontal offset over the distance from the muzzle (center x,
				// quarter height) to the gun base lies in [0, pi]; adding pi below gives a heading
				// in [pi, 2pi].
				angleBullet = (float)Math.acos(((posX + width/2) - mGun.getCenterBase().x)/Matic.dlina((posX + width/2), (posY + height/4), mGun.getCenterBase().x, mGun.getCenterBase().y));
				// Overwrites whichever pool bullet sits at the shared index, then advances that
				// index modulo the pool size.
				arrBulletHelicopter.get(GameScene.INDEX_BULLET_HELICOPTER).setState((posX + width/2), (posY + height/4), (float)Math.PI + (angleBullet), BULLET_SPEED, true);
				GameScene.INDEX_BULLET_HELICOPTER = (GameScene.INDEX_BULLET_HELICOPTER + 1) % GameScene.N_BULLET_HELICOPTER; 
			}
		}
	}
	
	public void update(float deltaTime){
		// Hits are checked against last frame's contour, then the helicopter moves, then the
		// contour is rebuilt for the next check.
		if(state){
			if(!explosion){
				collision();
			}
			if(isIdle){
				idle(deltaTime);
			}else
				if(isFlay){
				flay(deltaTime);
			}
			for(int i = 0; i < N_CPOINT;i++){
				cPoint[i].x = posX + deltaXYTemp[i][0];
				cPoint[i].y = posY + (height - deltaXYTemp[i][1]);
			}
			// An exploding helicopter keeps moving but no longer collides or fires.
			if(!explosion){
				newBullet(deltaTime);
			}
		}
	}
	
	public void present(SpriteBatch batch, float deltaTime){
		if(state){
			if(!explosion){
				batch.draw(res.texHelicopter, posX, posY,width, height, 0,0,width, height, right,false);
			}else{
				tempRegion = animExplosion.getKeyFrame();
				// The explosion frame is centered on the sprite because its size differs from the
				// helicopter texture.
				batch.draw(tempRegion, (posX + (width-tempRegion.getRegionWidth())/2), (posY + ((height - tempRegion.getRegionHeight())/2)));
			}
		}
	}
	
	public void setState(float x, float y,float speed, boolean state){
		posX = x;
		posY = y;
		SPEED = speed;
		this.state = state;
		explosion = false;
		isIdle = false;
		isFlay = true;
		shoot = false;
		timeWait = 0;
		timeDelta = 0;
		INDEX_POIN = 0;
		// A negative speed means a leftward pass: the sprite is flipped, contour x offsets are
		// mirrored, and waypoint centers become 924, 512 and 124.
		if(speed < 0){
			right = true;
			for(int i = 0; i < N_CPOINT; i++){
				deltaXYTemp[i][0] = width - deltaXY[i][0]; 
				deltaXYTemp[i][1] = deltaXY[i][1]; 
			}
			for(int i = 0; i < pointXtemp.length; i++){
				pointXtemp[i] = 1024 - pointX[i] - width / 2;
			}
		}else{
			right = false;
			for(int i = 0; i < N_CPOINT; i++){
				deltaXYTemp[i][0] = deltaXY[i][0]; 
				deltaXYTemp[i][1] = deltaXY[i][1]; 
			}
			for(int i = 0; i < pointXtemp.length; i++){
				pointXtemp[i] = pointX[i] - width / 2;
			}
		}
		point = pointXtemp[INDEX_POIN];
		// The explosion animation is set again with the constructor's settings, so a reactivated
		// helicopter can explode again.
		animExplosion.setAnimation(15, AnimatedFrame.AnimationMode.LOOP, 1, 0, new IAnimationEndListener(){
			@Override
			public void OnEndAnimation() {
				Helicopter.this.dispose();
			}});
		// The loop id is kept so pauseSound, setExplosion and dispose can stop this particular
		// rotor sound.
		INDEX_SOUND = SoundManager.SoundFile.loop(SoundManager.SOUND_HELICOPTER, true);
	}
	
	public void pauseSound(){
		// Only an active helicopter that is not exploding still has its rotor loop running.
		if(state && !explosion){
			SoundManager.SoundFile.stop(SoundManager.SOUND_HELICOPTER,INDEX_SOUND);
		}
	}
	
	public void resumeSound(){
		if(state && !explosion){
			INDEX_SOUND = SoundManager.SoundFile.loop(SoundManager.SOUND_HELICOPTER, true);
		}
	}
	
	public void setExplosion(){
		Random rand = new Random();
		int pos = rand.nextInt(2);
		if(pos == 0){
			SoundManager.SoundFile.play(SoundManager.SOUND_EXPLOSION_1);
		}else{
			SoundManager.SoundFile.play(SoundManager.SOUND_EXPLOSION_2);
		}
		// Each kill adds 40 points, and the rotor loop stops while the explosion sound plays.
		Data.addscore(40);
		explosion = true;
		SoundManager.SoundFile.stop(SoundManager.SOUND_HELICOPTER,INDEX_SOUND);
	}
	
	public void dispose(){
		state = false;
		SoundManager.SoundFile.stop(SoundManager.SOUND_HELICOPTER,INDEX_SOUND);
		// Moves the contour to x = 1024 along with the helicopter, so the polygon no longer sits
		// where the helicopter was.
		posX = 1024;
		for(int i = 0; i < N_CPOINT; i++){
			cPoint[i].x = posX + deltaXYTemp[i][0];
			cPoint[i].y = posY + (height - deltaXYTemp[i][1]);
		}
	}
}
