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

//самлёт транспортник

public class PlaneAirliner {
	/**
	 * Id of the engine loop started by play(11); stop(11, id) needs it to silence this plane's
	 * instance only.
	 */
	private long INDEX_SOUND;
	
	private TextureRegion tempRegion;
	
	private int MAN_NEW_COUNT = 1; 						//число выпрыгиваемых пехотинцев  	
	private float MAN_NEW_TIME = 1.5f;					//время через которое можно будет выпрыгнуть след группой пехотинцев
	private final float MAN_NEW_TIME_DELTA = 0.3f;      //время через которое выпрынет каждый по-отдельности
	private boolean isNewMan = false;       			//готовность выпустить пехотинца
	private float lastManTime = 0;          			//счетчик времени последнего выпрыгнувшего пехотинца
	private int MAN_NEW_COUNT_TEMP = 0;					//условие выхода пехотинцев(сколько еще вылетит)
	
	private boolean right = false;		//направление самолета
	private float angle = 0;			//угол самолета
	private float angleRad = 0;			//угол самолета в радианах
	
	private float SPEED = 30;			//скорость самолета
	
	private boolean state = false;		//положение самолета
	private boolean explosion = false;	//взрыв объекта
	
	public int N_CPOINT = 7;
	private final float STATE_RADIUS = 100;			//радиус первого проверочного круга 	
	
	//координаты для проверки столкновения с пулей человека
	private  float[][] deltaXY = {{   44f, 27f},		//нос
								      {   157f, 27f},		//начало хвоста левое крыло
								      { 180f, 62f},		//конец хвоста левое крыло
								      { 180f, 77f},		//конец хвоста
								      { 164f, 87f},		//конец хвоста правое крыло
								      { 70f, 85f},		//начало хвоста правое крыло
								      { 43f, 52f}};		//нос правое крыло TEMP
	/**
	 * Working copy of deltaXY for the current direction, rewritten by setState. Until then all
	 * offsets are zero, so every hit point sits on the plane's corner.
	 */
	private float[][] deltaXYTemp = {{0f, 0f},		//нос
								    {0f, 0f},		//начало хвоста левое крыло
								    {0f, 0f},		//конец хвоста левое крыло
								    {0f, 0f},		//конец хвоста
								    {0f, 0f},		//конец хвоста правое крыло
								    {0f, 0f},		//начало хвоста правое крыло
									{0f, 0f}};		//нос правое крыло TEMP
	
	
	
	private GameRenderer gr;											//ссылка на рендер
	private Resources res;												//ссылка на ресурсы
	
	private Gun mGun;													//ссылка на пулемет(игрока)
	private ArrayList<PlaneAirliner> arrPlane;							//ссылка на список самолетов
	
	private ArrayList<Bullet> arrBullet;								//ссылка на список пуль

	private ArrayList<Man> arrMan;										//ссылка на список человечков
	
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
	
	
	public PlaneAirliner(float x, float y, float angle, float speed, 
			            ArrayList<PlaneAirliner> arrPlanes, Gun mGun, ArrayList<Man> arrMan, int manNewCount,
			            float manNewTime, boolean state, GameRenderer mGameRenderer) {		
		//ссылки на ресурсы
		gr = mGameRenderer;
		res = gr.getResources();
		this.mGun = mGun;
		
		arrPlane = arrPlanes;
		arrBullet = mGun.getBullets();
		this.arrMan = arrMan;
		
		MAN_NEW_COUNT	= manNewCount; 					//число выпрыгиваемых пехотинцев  	
		MAN_NEW_TIME	= manNewTime;					//время через которое можно будет выпрыгнуть след группой пехотинцев
		
		animExplosion = new AnimatedFrame(res.texExplosion, 
       		 res.texExplosion.getWidth(), res.texExplosion.getHeight(), 2, 5, 9);
        // When the explosion animation ends, the plane deactivates itself, so the explosion is the
        // last thing shown.
        animExplosion.setAnimation(15f, AnimatedFrame.AnimationMode.LOOP, 1, 0, new IAnimationEndListener() {
    		@Override
    		public void OnEndAnimation() {
    			dispose();
    		}
        });
		
		//угол
		this.angle = angle;
		//угол перевод в радианы
		angleRad = (float)((90 + angle)*Math.PI/180.);
		
		//координаты
		posX = x;
		posY = y;
		
		//ширина и высота самолета
		width = res.texPlaneAirliner.getWidth();
		height = res.texPlaneAirliner.getHeight();
		
	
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
	
	/**
	 * A plane wholly outside the 1024x600 field is deactivated.
	 */
	public void collision() {
		//выход за границы экрана - просто удаляем
		if (posX > 1024 || posX < 0 - width || posY > 600 || posY < 0 - height) {
			dispose();
		}
		
		//проверяем попадание пули в самолет
		if (isCollisionBullet()) {
			setExplosion();
		}
	}
	
	
	
	/**
	 * A bullet is tested against the hull only if its centre is within 100 of the plane centre. At
	 * most one bullet is consumed per call, the first one found inside the polygon.
	 */
	public boolean isCollisionBullet() {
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
	
	
	public void update(float deltaTime) {
		//если самолет активирован
		if (state) {
			// Dropping and hit tests use the hit points from the previous frame, before this
			// frame's move. Once exploding, the plane stops dropping men and cannot be hit again.
			if(!explosion) newMan(deltaTime);
			if(!explosion) collision();
			
			
			
			posX += SPEED*deltaTime;	
			for (int i = 0; i < N_CPOINT; i++) {
				cPoint[i].x = posX + deltaXYTemp[i][0];
				// Offsets are measured down from the texture's top edge while posY is the bottom,
				// so the y offset is flipped. A dy of 27 lands 27 below the top.
				cPoint[i].y = posY + (height - deltaXYTemp[i][1]);
			}
		}
	}
	
	public void present(SpriteBatch batch, float deltaTime) {
		//если самолет активирован
		if (state) {
			if (!explosion) {
				// right is set for negative speed and flips the texture so the nose leads.
				batch.draw(res.texPlaneAirliner, posX, posY, width, height, 0, 0, width, height, right, false);
			} else {
				// Explosion frames are centred on the plane whatever their size.
				tempRegion = animExplosion.getKeyFrame();
				batch.draw(tempRegion, 
	                 posX + (width - tempRegion.getRegionWidth())/2, 
	                 posY + (height - tempRegion.getRegionHeight())/2);
			}
			
		}
	}
	

	
	/**
	 * Reactivates the plane. The sign of speed picks the direction.
	 */
	public void setState(float x, float y, float angle, float speed, boolean state) {
		//угол
		this.angle = angle;
		//угол перевод в радианы
		angleRad = (float)((90 + angle)*Math.PI/180.);
		
		posX = x;
		posY = y;
		
		SPEED = speed;
		
		//вспомогательные
		this.state = state;
		explosion = false;
		isNewMan = false;
		lastManTime = 0;
		
		//установка координат N проверочных точек
		if (speed < 0) {
			right = true;
			for (int i = 0; i < N_CPOINT; i++) {
				// Flying left mirrors the x offsets: on a 200-wide texture the nose at 44 moves to
				// 156.
				deltaXYTemp[i][0] = this.width - deltaXY[i][0];
				deltaXYTemp[i][1] = deltaXY[i][1];
			}
		} else  {
			right = false;
			for (int i = 0; i < N_CPOINT; i++) {
				deltaXYTemp[i][0] = deltaXY[i][0];
				deltaXYTemp[i][1] = deltaXY[i][1];
			}
		}
		
		// The end listener is registered again on each reuse.
		animExplosion.setAnimation(15f, AnimatedFrame.AnimationMode.LOOP, 1, 0, new IAnimationEndListener() {
    		@Override
    		public void OnEndAnimation() {
    			dispose();
    		}
        });
		
		//звук самолета
		INDEX_SOUND = SoundManager.SoundFile.play(SoundManager.SOUND_PLANE_AIRLINER);
	}
	
	public void pauseSound() {
		if (state && !explosion) {
			SoundManager.SoundFile.stop(SoundManager.SOUND_PLANE_AIRLINER, INDEX_SOUND);
		}
	}
	
	public void resumeSound() {
		// An exploding plane has already stopped its sound, so only a flying one restarts it. This
		// takes a new id.
		if (state && !explosion) {
			INDEX_SOUND = SoundManager.SoundFile.play(SoundManager.SOUND_PLANE_AIRLINER);
		}
	}

	
	/**
	 * Picks one of two blast sounds and adds 30 points. This runs once per activation because
	 * update skips collision once explosion is set.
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
		Data.addscore(30);
		explosion = true;
		//отключаем звук самолета
		SoundManager.SoundFile.stop(SoundManager.SOUND_PLANE_AIRLINER, INDEX_SOUND);
	}
	
	public void dispose() {
		//выкидываем за проецируемую зону
		state = false;
		SoundManager.SoundFile.stop(SoundManager.SOUND_PLANE_AIRLINER, INDEX_SOUND);
		// Parks the plane and its hit polygon at the right edge.
		posX = 1024;
		for (int i = 0; i < N_CPOINT; i++) {
			cPoint[i].x = posX + deltaXYTemp[i][0];
			cPoint[i].y = posY + (height - deltaXYTemp[i][1]);
		}
	}
	

	/**
	 * After MAN_NEW_TIME the first man drops, then one every 0.3 s until MAN_NEW_COUNT are out.
	 * Drops happen only while the plane is fully on screen. With count 3 and time 1.5, drops come
	 * at 1.5, 1.8 and 2.1 s.
	 */
	public void newMan(float deltaTime) {
		if ((!Data.GAME_OVER) && (!Data.YOU_WIN)) {
			if (!isNewMan) {
				lastManTime += deltaTime;
				if ((lastManTime >= MAN_NEW_TIME) && 
					(posX > 0) && (posX < 1024 - width)) {
					// The shared counter stops at 130, so arrMan needs 130 entries. Once the cap
					// is hit, slot 129 is handed out every time.
					if (GameScene.INDEX_MAN + 1 <= GameScene.N_MAN) GameScene.INDEX_MAN = GameScene.INDEX_MAN + 1;
					//первый мен не назначен
					arrMan.get(GameScene.INDEX_MAN - 1).setState((right) ?
							(posX + 2*width/3) : ((posX + width/3) - arrMan.get(GameScene.INDEX_MAN - 1).getWidth()), 
							posY + height/3, 
							true);
					MAN_NEW_COUNT_TEMP = 1;
					isNewMan = true;
					lastManTime = 0;
				}
			} else {
				lastManTime += deltaTime;
				if ((lastManTime >= MAN_NEW_TIME_DELTA) && (MAN_NEW_COUNT_TEMP < MAN_NEW_COUNT) && 
					(posX > 0) && (posX < 1024 - width)) {
					if (GameScene.INDEX_MAN + 1 <= GameScene.N_MAN) GameScene.INDEX_MAN = GameScene.INDEX_MAN + 1;
					//первый мен не назначен
					arrMan.get(GameScene.INDEX_MAN - 1).setState((right) ?
							(posX + 2*width/3) : (posX + width/3 - arrMan.get(GameScene.INDEX_MAN - 1).getWidth()), 
							posY + height/3, 
							true);
					MAN_NEW_COUNT_TEMP++;
					lastManTime = 0;
				} else if (MAN_NEW_COUNT_TEMP == MAN_NEW_COUNT) {
					isNewMan = false;
				}
			}
		}
	}

}
