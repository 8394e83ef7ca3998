/*
 * Runs the player's ground turret: a fixed base, a pistol sprite that turns with left/right input,
 * a pool of 30 reusable bullets, an HP bar, a timed shield and two freeze debuffs. Each frame,
 * update returns at once until the game has started; it then checks enemy fire against the shield
 * and the hull, runs the debuff timers, turns the pistol, moves the bullets, fires through
 * newBullet and counts the shield down. Hull hits lower HP through minusHp; at zero, setEnd starts
 * the explosion, and the end of that animation raises game over through the scene. The collision
 * checks share the scratch points A, B and C.
 */
package com.selraren.airattack.objects;

import com.badlogic.gdx.graphics.g2d.Sprite;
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

public class Gun {

	// pistol
	private float timePistol = 0f;
	/**
	 * Downward recoil offset of the pistol sprite, in pixels: 10 just after a shot, back to 0 once
	 * timePistol reaches 0.1 s in update.
	 */
	private float deltaPistol = 0f;
	
	// gun
	private float angle = 0;
	/**
	 * One timer shared by both anti bonuses; setAnti_1 and setAnti_2 each reset it to 0.
	 */
	private float antiTime;
	private float bonusTime;
	private float SPEED_ANGLE = 30f;
	private final float ANGLE_MAX= 70f;
	private final float ANGLE_MIN = -70f;
	private float ARMOR = 1;
	private float SHOOT_SPEED = 1;
	private float SHOOT_SPEED_TEMP = 1;
	private float BULLET_SPEED = 200f;
	private final int N_BULLET = 30;
	private float SHOOT_PAUSE = 3f;
	/**
	 * Cursor into arrBullet for the next shot; it wraps modulo N_BULLET.
	 */
	private int INDEX_BULLET = 0;
	private float START_ARMOR = 1;
	private float START_SPEED_ANGLE = 30;
	private float START_BULLET_SPEED = 200;
	private float START_SHOOT_SPEED = 1;
	private float START_SHOOT_PAUSE = 3f;
	private final float ANTI_BONUS_TIME_1 = 7f;
	private final float ANTI_BONUS_TIME_2 = 7f;
	private final float BONUS_TIME_1 = 7f;
	private boolean isAnti_1 = false;
	private boolean isAnti_2 = false;
	private boolean isBonus_1 = false;
	private boolean isFreezing = false;
	private boolean shoot = false;
	
	private boolean shoot_go = false;
	private boolean shoot_pause = true;
	
	private boolean isShield = false;
	private boolean isShieldView = false;
	private float timeShiledTemp = 0f;
	private float timeShiledSave = 0f;
	
	public final int MAN_COUNT_BASE = 3; 
	public int MAN_LEFT_COUNT = 0; 
	public int MAN_RIGHT_COUNT = 0; 
	private float GUN_HP = 100; 
	private boolean END = false;
	/**
	 * Distance from the base centre within which a projectile gets the exact outline test.
	 */
	private final float STATE_RADIUS = 150f;
	// outline of the base, offsets from the top-left corner of the base texture
	private float[][] deltaXY = {
			{23, 62}, 
			{42, 62}, 
			{58, 39}, 
			{84, 25}, 
			{123, 25}, 
			{151, 37}, 
			{170, 62}, 
			{186, 62}, 
			{186, 124}, 
			{23, 124}
	};
	/**
	 * Radius of the shield circle, measured from a centre placed 5 px left of and 50 px below the
	 * shield texture centre.
	 */
	private final float SHIELD_RADIUS = 105f;
	// outline of the shield, offsets from the top-left corner of the shield texture
	private float[][] deltaXYShield = {
			{0, 158},
			{0, 100},
			{32, 43},
			{81, 9},
			{133, 0},
			{190, 9},
			{241, 48},
			{267, 100},
			{268, 158}
	};
	
	private GameScene game;
	private GameRenderer gr;
	private Resources res;
	private Data data;
	private ArrayList<Man> arrMan;
	private ArrayList<BulletPlane> arrBulletPlane;
	private ArrayList<BulletHelicopter> arrBulletHelicopter;
	private ArrayList<Rocket> arrRocket;
	private TextureRegion base;
	private Sprite pistol;
	private int widthShield, heightShield;
	private Sprite hp;
	private AnimatedFrame animExplosion;
	private float posX, posY; 
	private float posXp, posYp; 
	private float posXs, posYs; 
	private ArrayList<Bullet> arrBullet;
	/**
	 * Time since the last shot, compared against SHOOT_SPEED or SHOOT_SPEED + SHOOT_PAUSE in
	 * newBullet.
	 */
	private float timeDelta;
	
	public int N_CPOINT;
	public Matic.MPoint[] cPoint;
	public int N_CPOINT_SHIELD;
	public Matic.MPoint[] cPointShield;
	/**
	 * Scratch points reused by the collision checks; those checks point A and C at the
	 * projectiles' own points, and isCollisionRocket points B at a fresh object.
	 */
	public Matic.MPoint A, B, C;
	
	public Gun(float x, float y
			, ArrayList<Man> arrMan
			, ArrayList<BulletPlane> arrBP
			, ArrayList<BulletHelicopter> arrBH
			, ArrayList<Rocket> arrRocket
			, GameRenderer mGameRenderer
			, GameScene game) {
		
		this.game = game;
		this.gr = mGameRenderer;
		res = gr.getResources();
		data = gr.getData();
		this.arrMan = arrMan;
		this.arrBulletPlane = arrBP;
		this.arrBulletHelicopter = arrBH;
		this.arrRocket = arrRocket;
		
		GUN_HP = 100;
		START_ARMOR = data.GUN_ARMOR;
		START_SPEED_ANGLE = data.GUN_SPEED;
		START_BULLET_SPEED = data.GUN_BULLET_SPEED;
		// A faster bullet fires more often: GUN_BULLET_SPEED 150 gives a period of 1.5 s and 500
		// gives 0.5 s. Math.abs(-1f) is just 1.
		START_SHOOT_SPEED = 1.5f - ((data.GUN_BULLET_SPEED - 150)/350f) * Math.abs(-1f);
		// The extra pause while turning shrinks the same way: 150 gives 0.5 s and 500 gives 0.5 -
		// 0.4 = 0.1 s.
		START_SHOOT_PAUSE = 0.5f - ((data.GUN_BULLET_SPEED - 150)/350f) * Math.abs(-0.4f);
		SHOOT_SPEED_TEMP = SHOOT_PAUSE;
		ARMOR = START_ARMOR;
		SPEED_ANGLE = START_SPEED_ANGLE;
		BULLET_SPEED = START_BULLET_SPEED;
		SHOOT_SPEED = START_SHOOT_SPEED;
		SHOOT_PAUSE = START_SHOOT_PAUSE;
		
		base = new TextureRegion(res.texBase, 0, 0
				, res.texBase.getWidth(), res.texBase.getHeight());

		pistol = new Sprite(res.texPistol, 0, 0
								  , res.texPistol.getWidth(), res.texPistol.getHeight());
		// The pivot is at the bottom centre, so the barrel swings about its foot.
		pistol.setOrigin(pistol.getWidth()/2f, 0);
		
		// shield
		widthShield = res.texShieldBase.getWidth();
		heightShield = res.texShieldBase.getHeight();
		
		hp = new Sprite(res.texHp, 0, 0
				  , res.texHp.getWidth(), res.texHp.getHeight());
		// The bar is centred on the base; with the origin at x = 11, scaling x by HP/100 shrinks
		// it toward that point.
		hp.setOrigin(11, hp.getHeight()/2f);
		hp.setPosition(base.getRegionWidth()/2 + x - hp.getRegionWidth()/2
				           , 0 + y);
		
		// animation explosion
		animExplosion = new AnimatedFrame(res.texExplosion
				, res.texExplosion.getWidth()
				, res.texExplosion.getHeight(), 2, 5, 9);
		// When the explosion animation reports its end, setGameOver passes game over on to the
		// scene.
		animExplosion.setAnimation(15f
				, AnimatedFrame.AnimationMode.LOOP, 1, 0
				, new IAnimationEndListener() {
					@Override
					public void OnEndAnimation() {
						setGameOver();
					}
		});		
		
		posX = x; posY = y;
		// The pistol is centred on the base, 60 px above its bottom edge; the shield texture is
		// wider than the base and is centred the same way.
		posXp = posX + base.getRegionWidth()/2 - pistol.getRegionWidth()/2; 
		posYp = posY + 60;
		posXs = posX - (widthShield - base.getRegionWidth())/2; 
		posYs = posY;
		
		pistol.setRotation(angle);
		pistol.setPosition(posXp, posYp);
		END = false;
		
		arrBullet = new ArrayList<Bullet>();
		for (int i = 0; i < N_BULLET; i++) {
			// Every bullet is made up front and reused; newBullet only resets one through
			// setState.
			arrBullet.add(new Bullet(posXp + pistol.getRegionWidth()/2, posYp, pistol.getHeight(), angle
					, BULLET_SPEED, arrBullet, false, this, gr));
		}
		
		timeDelta = 0;
		
		// deltaXY offsets are measured down from the top edge, so y becomes posY + height -
		// offset. For example, {23, 62} on a base of height H lands at (posX + 23, posY + H - 62).
		// Consecutive points, with the last joined back to the first, form the hull edges.
		N_CPOINT = deltaXY.length;
		cPoint = new Matic.MPoint[N_CPOINT];
		for (int i = 0; i < N_CPOINT; i++) {
			cPoint[i] = new Matic.MPoint(0, 0);
		}
		// order cPoint
		for (int i = 0; i < N_CPOINT; i++) {
			
				cPoint[i].x = posX + deltaXY[i][0];
				cPoint[i].y = posY + (base.getRegionHeight() - deltaXY[i][1]);
		}
		
		// setting shield points
		N_CPOINT_SHIELD = deltaXYShield.length;
		cPointShield = new Matic.MPoint[N_CPOINT_SHIELD];
		for (int i = 0; i < N_CPOINT_SHIELD; i++) {
			cPointShield[i] = new Matic.MPoint(0, 0);
		}
		for (int i = 0; i < N_CPOINT_SHIELD; i++) {
			cPointShield[i].x = posXs + deltaXYShield[i][0];
			cPointShield[i].y = posYs + (heightShield - deltaXYShield[i][1]);
		}

		A = new Matic.MPoint(0, 0);
		B = new Matic.MPoint(0, 0);
		C = new Matic.MPoint(0, 0);
		
	}
	
	public void newBullet(float deltaTime, boolean left, boolean right) {
		
		// This reads as three cases: idle, or pressing left at exactly 70, or pressing right at
		// exactly -70. The equality works because update clamps the angle to exactly ANGLE_MAX or
		// ANGLE_MIN. These cases fire every SHOOT_SPEED; turning adds SHOOT_PAUSE, so 1.5 + 0.5
		// gives one shot every 2 s.
		if (!shoot && (!left && !right) || !shoot && left && angle == 70 || !shoot && right && angle == -70) {
			timeDelta += deltaTime;
			if (timeDelta >= SHOOT_SPEED) {
				timeDelta = 0;
				shoot = true;
			}
		} else if (!shoot && (left || right)){
			timeDelta += deltaTime;
			if (timeDelta >= SHOOT_SPEED + SHOOT_PAUSE) {
				timeDelta = 0;
				shoot = true;
			}
		}
		
		if (shoot) {
			shoot = false;
			// The pool slot is reused whatever its state; with 30 slots, slot 29 is followed by
			// slot 0.
			arrBullet.get(INDEX_BULLET).setState(posXp + pistol.getRegionWidth()/2, posYp, angle
					, BULLET_SPEED, true);
			INDEX_BULLET = ((INDEX_BULLET + 1) % N_BULLET); 
			
			// turn on anim pistol
			timeDelta = 0;
			
			SHOOT_SPEED_TEMP = SHOOT_SPEED;
			timePistol = 0;
			deltaPistol = 10f;
			// Recoil moves the pivot up 10 px and the sprite down 10 px; update restores both
			// after 0.1 s.
			pistol.setOrigin(pistol.getWidth()/2f, 10f);
			pistol.setRotation(angle);
			pistol.setPosition(posXp, posYp - deltaPistol);
		}
	}
	
	/**
	 * Shield checks run before the hull checks. Each check stops at its first hit, so at most one
	 * projectile of each kind is handled per call.
	 */
	public void collision() {
		// collision whith shield
		if (isShield)
			isCollisionShieldBullet();
		
		if (isShield)
			isCollisionShieldBulletHelocopter();
		
		if (isShield)
			isCollisionShieldRocket();
		
		if (isCollisionBullet2()) {
			minusHp(20f);
		}
		
		if (isCollisionBulletHelocopter()) {
			minusHp(10f);
		}
		
		if (isCollisionRocket()) {
			minusHp(35f);
		}
	}
	
	/**
	 * Treats a plane bullet's move from its saved centre C to its current centre A as a segment,
	 * and reports a hit if that segment crosses any hull edge. This catches a fast bullet that
	 * jumps over the outline between frames.
	 */
	public boolean isCollisionBullet() {
		B.x = posX + base.getRegionWidth()/2;
		B.y = posY + base.getRegionHeight()/2;
		for (int d = 0; d < arrBulletPlane.size(); d++) {
			if (arrBulletPlane.get(d).getState()) {
				A = arrBulletPlane.get(d).getCenter();
				C = arrBulletPlane.get(d).getCenterSave();
				if (Matic.dlina(A, B) < STATE_RADIUS) {
					for(int i = 0; i < N_CPOINT; i++) {
						int e;
						if (i == N_CPOINT - 1)
							e =  0;
						else
							e = i + 1;
						if(Matic.linesCross(A, C, cPoint[i], cPoint[e])) {
							arrBulletPlane.get(d).dispose();
							return true;
						}
					}
				}
			}
		}
		return false;
	}
	
	/**
	 * A cheap distance filter first, then a point-in-polygon test of the bullet centre against the
	 * hull outline.
	 */
	public boolean isCollisionBullet2() {
		B.x = posX + base.getRegionWidth()/2;
		B.y = posY + base.getRegionHeight()/2;
		for (int d = 0; d < arrBulletPlane.size(); d++) {
			if (arrBulletPlane.get(d).getState()) {
				A = arrBulletPlane.get(d).getCenter();
				if ((Matic.dlina(A, B) < STATE_RADIUS)
						&& Matic.pointInPoly(cPoint, A)) {
							arrBulletPlane.get(d).dispose();
							return true;
					
				}
			}
		}
		return false;
	}

	public boolean isCollisionBulletHelocopter() {
		B.x = posX + base.getRegionWidth()/2;
		B.y = posY + base.getRegionHeight()/2;
		for (int d = 0; d < arrBulletHelicopter.size(); d++) {
			if (arrBulletHelicopter.get(d).getState()) {
				A = arrBulletHelicopter.get(d).getCenter();
				if ((Matic.dlina(A, B) < STATE_RADIUS)
						&& Matic.pointInPoly(cPoint, A)) {
							arrBulletHelicopter.get(d).dispose();
							return true;
					
				}
			}
		}
		return false;
	}
	
	/**
	 * Passes the filter when the centres are closer than the two radii added together. It then
	 * tests every rocket outline edge against every hull edge, both wrapping last to first, and
	 * marks the rocket as exploding on the first crossing.
	 */
	public boolean isCollisionRocket() {
		B = getCenterBase();
		for (int d = 0; d < arrRocket.size(); d++) {
				if (!arrRocket.get(d).getExplosion()) {
					A = arrRocket.get(d).getCenter();
					if (Matic.dlina(A, B) < arrRocket.get(d).getStateRadius() + STATE_RADIUS) {
						for(int i = 0; i < N_CPOINT; i++) {
							int e;
							if (i == N_CPOINT - 1)
								e =  0;
							else
								e = i + 1;
							for (int j = 0; j < arrRocket.get(d).getCpoint(); j++) {
								int n;
								if (j == arrRocket.get(d).getCpoint() - 1)
									n =  0;
								else
									n = j + 1;
								if(Matic.linesCross(arrRocket.get(d).cPoint[j]
										, arrRocket.get(d).cPoint[n]
										, cPoint[i], cPoint[e])) {
									arrRocket.get(d).setExplosion();
									return true;
								}
							}
						}
					}
				}
		}
		return false;
	}
	
	/**
	 * Circle against circle: a hit when the centre distance is below the bullet radius plus
	 * SHIELD_RADIUS.
	 */
	public boolean isCollisionShieldBullet()	{
		B.x = posXs + widthShield/2 - 5f;
		B.y = posYs + heightShield/2 - 50f;
		for (int d = 0; d < arrBulletPlane.size(); d++) {
			if (arrBulletPlane.get(d).getState()) {
				A = arrBulletPlane.get(d).getCenter();
							if (Matic.dlina(A, B) < arrBulletPlane.get(d).getRadius()
									+ SHIELD_RADIUS) {
								arrBulletPlane.get(d).dispose();
								return true;
					}
			}
		}
		return false;
	}

	public boolean isCollisionShieldBulletHelocopter()	{
		B.x = posXs + widthShield/2 - 5f;
		B.y = posYs + heightShield/2 - 50f;
		for (int d = 0; d < arrBulletHelicopter.size(); d++) {
			if (arrBulletHelicopter.get(d).getState()) {
				A = arrBulletHelicopter.get(d).getCenter();
							if (Matic.dlina(A, B) < arrBulletHelicopter.get(d).getRadius()
									+ SHIELD_RADIUS) {
								arrBulletHelicopter.get(d).dispose();
								return true;
					}
			}
		}
		return false;
	}

	/**
	 * A rocket hits when any one of its outline points lies inside the shield circle.
	 */
	public boolean isCollisionShieldRocket() {
		B.x = posXs + widthShield/2 - 5f;
		B.y = posYs + heightShield/2 - 50f;
		for (int d = 0; d < arrRocket.size(); d++) {
			if (!arrRocket.get(d).getExplosion()) {
				A = arrRocket.get(d).getCenter();
				for (int j = 0; j < arrRocket.get(d).getCpoint(); j++) {
					C = arrRocket.get(d).cPoint[j];
					if(Matic.dlina(B, C) < SHIELD_RADIUS) {
						arrRocket.get(d).setExplosion();
						return true;
					}
				}
			}
		}
		return false;
	}
	
	/**
	 * Both debuffs run for 7 s on the shared antiTime. Because setAnti_2 leaves isAnti_1 set, a
	 * running anti 1 then ends on the restarted timer.
	 */
	public void waitAntiBonus_1(float deltaTime) {
		antiTime += deltaTime;
		if (antiTime >= ANTI_BONUS_TIME_1) {
			isAnti_1 = false;
			isFreezing = false;
		}
	}
	
	public void waitAntiBonus_2(float deltaTime) {
		antiTime += deltaTime;
		if (antiTime >= ANTI_BONUS_TIME_2) {
			isAnti_2 = false;
			isFreezing = false;
		}
	}
	
	public void update(float deltaTime, boolean left, boolean right) {
		
		if (Data.START_GAME == false)
			return;
		
		// Collisions stop once the game is won or lost.
		if (!Data.GAME_OVER && !Data.YOU_WIN) {
			collision();
		}
		
		if (isAnti_1)
			waitAntiBonus_1(deltaTime);
		
		if (isAnti_2)
			waitAntiBonus_2(deltaTime);
		
		// Either debuff freezes turning and the recoil reset; only anti 1 also blocks firing,
		// further down.
		if (!isAnti_1 && !isAnti_2) {
				// Each step turns by SPEED_ANGLE * deltaTime and clamps at the limit: at 30 deg/s
				// with a 0.1 s step from 68, 71 becomes 70.
				if (left && (angle + (SPEED_ANGLE * deltaTime)) <= ANGLE_MAX) { 
					angle = angle + (SPEED_ANGLE * deltaTime);
				} else if (left && (angle + (SPEED_ANGLE * deltaTime)) > ANGLE_MAX) { 
					angle = ANGLE_MAX;
				}
				
				if (right && (angle - (SPEED_ANGLE * deltaTime)) >= ANGLE_MIN) { 
					angle = angle - (SPEED_ANGLE * deltaTime);
				} else if (right && (angle - (SPEED_ANGLE * deltaTime)) < ANGLE_MIN) { 
					angle = ANGLE_MIN;
				}
		
				// anim pistol
				timePistol += deltaTime;
				if (timePistol >= 0.1f ) {
					timePistol = 0;
					deltaPistol = 0f;
					pistol.setOrigin(pistol.getWidth()/2f, 0f);
				}
				pistol.setRotation(angle);
				pistol.setPosition(posXp, posYp - deltaPistol);
		}
		
		for (int i = 0; i < arrBullet.size(); i++) {
			arrBullet.get(i).update(deltaTime);
		}
		
		if (Data.START_GAME
				&& !Data.GAME_OVER && !Data.YOU_WIN && !isAnti_1)
			newBullet(deltaTime, left, right);
		
		if (isShield) {
			// flash shield
			if (timeShiledTemp <= 1.4f
					&& timeShiledSave - timeShiledTemp >= 0.2f)	{
					timeShiledSave = timeShiledTemp; 
					isShieldView = !isShieldView;
				}
			
			if ((timeShiledTemp - deltaTime) > 0)	
				timeShiledTemp -= deltaTime;
			else {
				timeShiledTemp = 0;
				isShield = false;
			}
		}
	}
	
	public void present(SpriteBatch batch, float deltaTime, boolean left, boolean right) {
		for (int i = 0; i < arrBullet.size(); i++) {
			arrBullet.get(i).present(batch, deltaTime);
		}
	
		// The pistol is drawn before the base so the base covers its foot. After END, the pistol
		// and the HP bar are hidden, and explosion frames are drawn until GAME_OVER is set.
		batch.draw(res.texBaseFon, posX + 23f, posY + 34f);
		if (END == false)
			pistol.draw(batch);
		batch.draw(base, posX, posY);
		if (END == false)
			hp.draw(batch);
		if (END == true && Data.GAME_OVER == false) {
			batch.draw(animExplosion.getKeyFrame(), posX, posY);
		}
	}
	
	public void presentShield(SpriteBatch batch, float deltaTime) {
		if (isFreezing) {
			// The frozen pistol uses the same bottom-centre pivot and angle as the live one,
			// without the recoil offset.
			batch.draw(res.texPistolFr, posXp, posYp
				, res.texPistolFr.getWidth()/2, 0
				, res.texPistolFr.getWidth(), res.texPistolFr.getHeight(), 1, 1
				, angle, 0, 0, res.texPistolFr.getWidth(), res.texPistolFr.getHeight(), false, false);
			batch.draw(res.texFreezingBase, posX + 16f, posY);
		}
		if (isShield && isShieldView)	{
			batch.draw(res.texShieldBase
					, posXs, posYs);
		}
	}
	
	public ArrayList<Bullet> getBullets() {
		return arrBullet;
	}
	
	public float getRightWall() {
		// cPoint[8] is the {186, 124} corner and cPoint[0] the {23, 62} corner of the outline.
		return (cPoint[8].x - 10); 
	}
	public float getLeftWall() {
		return (cPoint[0].x - 15); 
	}
	public float getRoof() {
		return (cPoint[0].y - 15); 
	}
	public float getCenter() {
		return (posX + base.getRegionWidth()/2); 
	}
	/**
	 * Returns a new point whose x is the base centre and whose y is the raw first outline offset.
	 */
	public Matic.MPoint getCenterBase() {
		Matic.MPoint A = new Matic.MPoint(0, 0);
		A.x = posX + base.getRegionWidth()/2;
		A.y = deltaXY[0][1];
		return A; 
	}
	
	public float getHp() {
		return GUN_HP;
	}

	/**
	 * Damage is divided by armor, so a 35 rocket against armor 1.75 costs 20 HP. A hit that would
	 * leave 0 or less sets HP to 0 and calls setEnd, and the END check stops that from running
	 * twice. The vibration length is the truncated damage times 10, so 20 gives 200.
	 */
	public void minusHp(float item) {
		if (!Data.YOU_WIN) {
			if ((GUN_HP - item/ARMOR) > 0) {
				
				GUN_HP  = GUN_HP - item/ARMOR;
				hp.setScale(GUN_HP/100f, 1f);
				// vibration
				SoundManager.playVibration((int)item*10);
			} else {
				if (!END) {
					GUN_HP = 0;
					hp.setScale(0f, 1f);
					setEnd();
					// vibration
					SoundManager.playVibration(500);
				}
			}
		}
	}
	/**
	 * Every man from index 0 up to GameScene.INDEX_MAN is switched to its blast flight.
	 */
	public void setEnd() {
		SoundManager.SoundFile.play(SoundManager.SOUND_EXPLOSION_1);
		END = true;
		for (int i = 0; i < GameScene.INDEX_MAN; i++)
			arrMan.get(i).setBoomFlight();
	}
	public void setGameOver() {
		game.setGameOver();
	}
	
	/**
	 * Steps the pool cursor back one, stopping at 0.
	 */
	public void decIndexBullet() {
		if (INDEX_BULLET > 0)
			INDEX_BULLET--;
	}
	
	/**
	 * Restarts the 7 s shield at full visibility, even while a shield is already running.
	 */
	public void setShield() {
		isShield = true;
		isShieldView = true;
		timeShiledTemp = 7f;
		timeShiledSave = timeShiledTemp;
	}
	
	/**
	 * Anti 1 replaces anti 2 and restarts the shared timer.
	 */
	public void setAnti_1() {
		antiTime = 0;
		isAnti_1 = true;
		isAnti_2 = false;
		isFreezing = true;
		SoundManager.SoundFile.play(SoundManager.SOUND_BONUS_MINUS);
	}
	
	public void setAnti_2() {
		antiTime = 0;
		isAnti_2 = true;
		isFreezing = true;
		SoundManager.SoundFile.play(SoundManager.SOUND_BONUS_MINUS);
	}

	// restores hp, capped at 100
	public void setBonus_2() {
		// For example, 95 becomes 100 rather than 105.
		if (!Data.GAME_OVER && !Data.YOU_WIN) {
			if ((GUN_HP + 10f) <= 100)	{
				GUN_HP  = GUN_HP + 10f;
			} else {
				GUN_HP = 100f;
			}
			hp.setScale(GUN_HP/100f, 1f);
			SoundManager.SoundFile.play(SoundManager.SOUND_BONUS_PLUS);
		}
	}
	
	public boolean getShield() {
		return isShield;
	}
}
