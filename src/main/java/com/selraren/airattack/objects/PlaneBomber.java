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

//самлёт бомбардировщик

public class PlaneBomber {
	/**
	 * Id of the engine loop started by play(10), used to stop only this plane's sound.
	 */
	private long INDEX_SOUND;
	
	private TextureRegion tempRegion;
	
	private float timeDelta;								//счетчик времени для задержки выстрелов
	
	private boolean right = false;		//направление самолета
	private float angleBullet = 0;		//угол выстрела ракеты в сторону пулемета
	
	private float SPEED = 30;			//скорость самолета
	
	private boolean shoot = false;		//готовность выстрелить из пулемета
	private boolean state = false;		//положение самолета
	private boolean explosion = false;	//взрыв объекта
	
	
	/**
	 * SHOOT_SPEED is the base interval. SHOOT_SPEED_TEMP is the wait before the next shot and is
	 * re-randomised after each shot.
	 */
	private float SHOOT_SPEED = 4;		//время первого выстрела
	private float SHOOT_SPEED_TEMP = 3;	//время между выстрелами
	private float BULLET_SPEED = 170;	//скорость летящей пули

	public  int N_CPOINT = 10;
	private final float STATE_RADIUS = 100;			//радиус первого проверочного круга 	
	
	//координаты для проверки столкновения с пулей человека
	private final float[][] deltaXY = {{   19f, 23f},	//нос
								             {   52f, 39f},		//начало туловища
								             { 176f, 29f},		//начало туловища
								             { 194f, 61f},		//начало туловища
								             { 167f, 75f},		//начало туловища
								             { 132f, 74f},		//хвост
								             { 120f, 80f},		//хвост
								             { 72f, 78f},		//хвост
								             { 77f, 71f},		//хвост
								             {   19f, 58f}};	//начало туловища
	/**
	 * The array itself is final, but setState rewrites its contents for the current direction.
	 */
	private final float[][] deltaXYTemp = {{0f, 0f},	//нос
										   {0f, 0f},	//начало туловища
										   {0f, 0f},	//начало туловища
										   {0f, 0f},	//начало туловища
										   {0f, 0f},	//начало туловища
										   {0f, 0f},	//хвост
										   {0f, 0f},	//хвост
										   {0f, 0f},	//хвост
										   {0f, 0f},	//хвост
										   {0f, 0f}};	//начало туловища
	
	
	private GameRenderer gr;											//ссылка на рендер
	private Resources res;												//ссылка на ресурсы
	
	private Gun mGun;													//ссылка на пулемет(игрока)
	private ArrayList<PlaneBomber> arrPlane;							//ссылка на список самолетов
	private ArrayList<Bullet> arrBullet;								//ссылка на список пуль
	
	private ArrayList<Rocket> arrRocket;								//ссылка на список пуль самолета
	
	private AnimatedFrame animExplosion;
	
	
	private float posX;					//отображаемые координаты
	private float posY;					//отображаемые координаты	
	
	private int width;
	private int height;
	
	//для проверки попадания пули
	public Matic.MPoint cPoint[];
	public Matic.MPoint A;
	public Matic.MPoint B;
	public Matic.MPoint C;
	
	
	
	public PlaneBomber(float x, float y, float speed, 
			           ArrayList<PlaneBomber> arrPlanes, ArrayList<Bullet> arrBullet, ArrayList<Rocket> arrRocket,
			           float bulletSpeed, float shootSpeed, boolean state, Gun mGun, GameRenderer mGameRenderer) {		
		//ссылки на ресурсы
		gr = mGameRenderer;
		res = gr.getResources();
		this.mGun = mGun;
		
		arrPlane = arrPlanes;
		this.arrBullet = arrBullet;
		this.arrRocket = arrRocket;
		
		BULLET_SPEED = bulletSpeed;
		SHOOT_SPEED = shootSpeed;
		SHOOT_SPEED_TEMP = SHOOT_SPEED;
		
		animExplosion = new AnimatedFrame(res.texExplosion, 
        		 			  res.texExplosion.getWidth(), res.texExplosion.getHeight(), 2, 5, 9);
        animExplosion.setAnimation(15f, AnimatedFrame.AnimationMode.LOOP, 1, 0, new IAnimationEndListener() {
    		@Override
    		public void OnEndAnimation() {
    			dispose();
    		}
        });
		
		
		//координаты
		posX = x;
		posY = y;
		
		//ширина и высота самолета
		width = res.texPlaneBomber.getWidth();
		height = res.texPlaneBomber.getHeight();
		
	
		//скорость
		this.SPEED = speed;	
		
		this.state = state;
		
		//для проверки столкновений
		N_CPOINT = deltaXY.length;
		cPoint = new Matic.MPoint[N_CPOINT];
		for (int i = 0; i < N_CPOINT; i++) {
			cPoint[i] = new Matic.MPoint(0,0);
		}
		A = new Matic.MPoint(0,0);
		B = new Matic.MPoint(0,0);
		C = new Matic.MPoint(0,0);
	}
	
	
	
	public void collision() {		
		//выход за границы экрана - просто удаляем
		if (posX > 1024 || posX < 0 - width || posY > 600 || posY < 0 - height) {
			dispose();
		}
		
		//проверяем попадание пули в самолет
		if (isCollisionBullet2()) {
			setExplosion();
		}
	}
	
	
	
	
	
	
	/**
	 * Checks whether the segment between the bullet's getCenter and getCenterSave points crosses
	 * any hull edge. The fields A and C are replaced by the bullet's own point objects.
	 */
	public boolean isCollisionBullet() {
		//пули которые проверяем
		B.x = posX + width/2;
		B.y = posY + height/2;
		for (int d = 0; d < arrBullet.size(); d++) {
			if (arrBullet.get(d).getState()) {
				A = arrBullet.get(d).getCenter();
				C = arrBullet.get(d).getCenterSave();
				if (Matic.dlina(A,B) < STATE_RADIUS) {
					//попала
					for (int i = 0; i < N_CPOINT; i++) {
						int e;
						// The last point joins back to point 0 to close the outline. With 10
						// points the edges are 0-1 through 9-0.
						if (i == N_CPOINT - 1) { 
							e = 0;
						} else {
							e = i + 1;
						}
						boolean isCollide = Matic.linesCross(A, C, cPoint[i], cPoint[e]);
						if (isCollide) {
							arrBullet.get(d).dispose();
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	public boolean isCollisionBullet2() {
		//пули которые проверяем
		B.x = posX + width/2;
		B.y = posY + height/2;
		for (int d = 0; d < arrBullet.size(); d++) {
			if (arrBullet.get(d).getState()) {
				A = arrBullet.get(d).getCenter();
				if (Matic.dlina(A,B) < STATE_RADIUS) {
					//попала
					if (Matic.pointInPoly(cPoint, A)) {
						arrBullet.get(d).dispose();
						return true;
					}
				}
			}
		}
		return false;
	}

	
	public void newBullet(float deltaTime) {
		if ((!Data.GAME_OVER) && (!Data.YOU_WIN)) {
			if (!shoot) {
				timeDelta += deltaTime;
				if (timeDelta >= SHOOT_SPEED_TEMP) {
					timeDelta = 0;
					shoot = true;
					// The next wait is in [SHOOT_SPEED, 2*SHOOT_SPEED): with 4 it is 4 to 8 s.
					SHOOT_SPEED_TEMP = SHOOT_SPEED + (float) ((Math.random() * SHOOT_SPEED));
				}
			}
			// A shot readied off screen stays pending and fires once the plane is fully in view.
			if (shoot && (posX > 0) && (posX < 1024 - width)) {
				//угол от центра самолета к основанию пулемета
				angleBullet = (float) Math.acos((posX + width/2 - mGun.getCenterBase().x)
						/ Matic.dlina(posX + width/2, posY + height/2, 
								mGun.getCenterBase().x, mGun.getCenterBase().y));
				
				shoot = false;
				// The rocket starts at the plane's centre x and a quarter of its height up.
				arrRocket.get(GameScene.INDEX_ROCKET).setState(
						posX + width/2, posY + height/4, 
						angleBullet + (float)Math.PI, 
						BULLET_SPEED,
						mGun,
						true);
				
				// Rockets use their own ring of 10 slots, GameScene.INDEX_ROCKET, so arrRocket needs
				// 10 entries. The eleventh rocket reuses slot 0 even if that rocket is still flying.
				GameScene.INDEX_ROCKET = (GameScene.INDEX_ROCKET + 1) % GameScene.N_ROCKET;
			}
		}
	}
	
	
	
	public void update(float deltaTime) {
		//если самолет активирован
		if (state) {
			if(!explosion) collision();
			// The plane moves after the hit test. Shooting then aims from the new position.
			posX += SPEED*deltaTime;	
			for (int i = 0; i < N_CPOINT; i++) {
				cPoint[i].x = posX + deltaXYTemp[i][0];
				cPoint[i].y = posY + (height - deltaXYTemp[i][1]);
			}
			if(!explosion) newBullet(deltaTime);
		}
	}
	
	public void present(SpriteBatch batch, float deltaTime) {
		//если самолет активирован
		if (state) {
			if (!explosion) {
				batch.draw(res.texPlaneBomber, posX, posY, width, height, 0, 0, width, height, right, false);
			} else {
				tempRegion = animExplosion.getKeyFrame();
				batch.draw(tempRegion, 
	                 posX + (width - tempRegion.getRegionWidth())/2, 
	                 posY + (height - tempRegion.getRegionHeight())/2);
			}
		}
	}
	

	
	/**
	 * Resets the shot timer but not SHOOT_SPEED_TEMP, so a reused bomber keeps its last randomised
	 * wait.
	 */
	public void setState(float x, float y, float speed, boolean state) {
		posX = x;
		posY = y;
		
		SPEED = speed;
		
		//вспомогательные
		this.state = state;
		explosion = false;
		shoot = false;
		timeDelta = 0;
		
		//установка координат N проверочных точек
		if (speed < 0) { 
			right = true;
			for (int i = 0; i < N_CPOINT; i++) {
				deltaXYTemp[i][0] = this.width - deltaXY[i][0];
				deltaXYTemp[i][1] = deltaXY[i][1];
			}
		} else { 
			right = false;
			for (int i = 0; i < N_CPOINT; i++) {
				deltaXYTemp[i][0] = deltaXY[i][0];
				deltaXYTemp[i][1] = deltaXY[i][1];
			}
		}
		
		animExplosion.setAnimation(15f, AnimatedFrame.AnimationMode.LOOP, 1, 0, new IAnimationEndListener() {
    		@Override
    		public void OnEndAnimation() {
    			dispose();
    		}
        });
		
		//звук самолета
		INDEX_SOUND = SoundManager.SoundFile.play(SoundManager.SOUND_PLANE_BOMBER);
	}
	
	public void pauseSound() {
		if (state && !explosion) {
			SoundManager.SoundFile.stop(SoundManager.SOUND_PLANE_BOMBER, INDEX_SOUND);
		}
	}
	
	public void resumeSound() {
		if (state && !explosion) {
			INDEX_SOUND = SoundManager.SoundFile.play(SoundManager.SOUND_PLANE_BOMBER);
		}
	}
	
	
	/**
	 * Plays one of two blast sounds and adds 40 points. This happens once per activation because
	 * collision is skipped while exploding.
	 */
	public void setExplosion() {
		//взрыв самолета
		int pos = new Random().nextInt(2);
		if (pos == 0) {
			SoundManager.SoundFile.play(SoundManager.SOUND_EXPLOSION_1);
		} else {
			SoundManager.SoundFile.play(SoundManager.SOUND_EXPLOSION_2);
		}
		
		//обсчитываем взрыв
		Data.addscore(40);
		explosion = true;
		//отключаем звук самолета
		SoundManager.SoundFile.stop(SoundManager.SOUND_PLANE_BOMBER, INDEX_SOUND);
	}	
	
	
	public void dispose() {
		//выкидываем за проецируемую зону
		state = false;
		SoundManager.SoundFile.stop(SoundManager.SOUND_PLANE_BOMBER, INDEX_SOUND);
		// Parks the plane and its hit polygon at the right edge.
		posX = 1024;
		for (int i = 0; i < N_CPOINT; i++) {
			cPoint[i].x = posX + deltaXYTemp[i][0];
			cPoint[i].y = posY + (height - deltaXYTemp[i][1]);
		}
	}
}
