package com.selraren.airattack.objects;

import static com.selraren.airattack.Matic.dlina;
import static com.selraren.airattack.Matic.linesCross;
import static com.selraren.airattack.Matic.rotate;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.selraren.airattack.AnimatedFrame;
import com.selraren.airattack.AnimatedFrame.AnimationMode;
import com.selraren.airattack.Data;
import com.selraren.airattack.GameRenderer;
import com.selraren.airattack.Matic;
import com.selraren.airattack.Matic.MPoint;
import com.selraren.airattack.Resources;
import com.selraren.airattack.SoundManager;
import com.selraren.airattack.interfaces.IAnimationEndListener;
import com.selraren.airattack.scenes.GameScene;

import java.util.ArrayList;
import java.util.Random;

/** Класс Rocket
 * Управляемая ракета
 */
public class Rocket {

	private final float FLOOR = 5.0f;

	private float xBase;
	private int right = 1;

    private final float STATE_RADIUS = 70.0f;
	private final float DAMAGE_RADIUS = 75.0f;

    /**
     * Overwritten with deltaXY.length in the constructor; cPoint always has exactly that many
     * entries.
     */
    public int N_CPOINT = 8;
	/**
	 * Contour points in texture pixels, with y measured from the top. update() turns them into
	 * world points around the sprite center, rotated with the rocket.
	 */
	private float[][] deltaXY = { {9.0f, 26.0f}, 
								  {48.0f, 3.0f}, 
								  {64.0f, 11.0f},
								  {90.0f, 16.0f},	
								  {99.0f, 29.0f},	
								  {91.0f, 41.0f},	
								  {68.0f, 45.0f},	
								  {46.0f, 57.0f} };

    private GameRenderer gr;            // доступ к ресурсам
	private Resources res;

    private ArrayList<Rocket> arrRocket;    // связанные объекты
    private ArrayList<Bullet> arrBullet;
	private ArrayList<BulletPlane> arrBulletPlane;
	private ArrayList<BulletHelicopter> arrBulletHelicopter;
	private ArrayList<Man> arrMan;

    private int width;                  // ширина ракеты
	private int height;					// высота ракеты

	private boolean state;				// состояние
    private float posX;					// координаты тележки
    private float posY;
	private float posXcenter;			// координаты центра
	private float posXtemp;				// сохраненые координаты центра
	private float posYcenter;
	private float posYtemp;
	private boolean explosion;			// взрыв
	
	private float SPEED = 30f;      // скорость движения
	private float angleRad = 0;			// угол наклона
	private float ANGLE_SPEED = 1f;		// скорость изменения угла наклона
	private float delta = 0;
	private boolean isHard;				// установка трудной ракеты
	private boolean step_1;

    private AnimatedFrame animExplosion;        // анимированый взрыв
    private TextureRegion tempRegion;           // рабочая текстура

	// точки многоугольника контура
	public MPoint[] cPoint;
	private static final float pistolHeight = 0;// высота пушки

	public MPoint A, B, C;

	public Rocket(float x, float y, float angle, ArrayList<Rocket> arrRocket, 
			ArrayList<Bullet> arrBullet, ArrayList<BulletPlane> arrBulletPlane, ArrayList<BulletHelicopter> arrBulletHelicopter, 
				ArrayList<Man> arrMan, boolean state, GameRenderer mGameRenderer) {
		
        this.gr = mGameRenderer;
        res = gr.getResources();

		this.arrRocket = arrRocket;
		this.arrBullet = arrBullet;
        this.arrBulletPlane = arrBulletPlane;
		this.arrBulletHelicopter = arrBulletHelicopter;
		this.arrMan = arrMan;
		
        width = res.texRocket.getWidth();
		height = res.texRocket.getHeight();
		this.state = false;

        // The degree angle is shifted by 90 and converted to radians, so angle 0 gives PI/2.
        angleRad = (float)((90f + angle) * Math.PI / 180);      // изменения для того чтобы ракета летела и взлетала

		posX = x - width / 2;
		posY = 0 + y - height / 2;
		posXtemp = posXcenter = rotate(0f, 0f, -angleRad).x + x;
		posYtemp = posYcenter = rotate(0f, 0f, -angleRad).y + y;

        animExplosion = new AnimatedFrame(res.texExplosion, res.texExplosion.getWidth(), res.texExplosion.getHeight(), 2, 5, 9);
        animExplosion.setAnimation(15.0f, AnimationMode.LOOP, 1, 0, new IAnimationEndListener() {
            @Override
            public void OnEndAnimation() {
                // конец анимации взрыва
                dispose();
            }
        });

		N_CPOINT = deltaXY.length;  
		cPoint = new MPoint[N_CPOINT];
		for (int i = 0; i < N_CPOINT; i++) {
			cPoint[i] = new MPoint(0f, 0f);
		}
		
		A = new MPoint(0f, 0f);
		B = new MPoint(0f, 0f);
		C = new MPoint(0f, 0f);
	}
	
	/** Функция обработки столкновений
	 */
	public void collision() {
		// cPoint[3] comes from deltaXY[3]. Touching the ground there explodes the rocket without
		// adding score, unlike setFrag().
		if (cPoint[3].y <= FLOOR) setExplosion();
		
		// Leaving the 1024x600 field by more than the sprite size frees the slot without an
		// explosion.
		if (posXcenter - width > 1024f ||
			posXcenter < 0 - width ||
			posYcenter - height > 600f ||
			posYcenter < 0 - height) {
			
			dispose();
		}
		
		if (isCollisionBullet2()) {
			setFrag();
		}
	}
	
	/** Функция обработки столкновений с пулями(старый вариант)
	 * @return true если ракета столкнулась с пулей
	 */
	public boolean isCollisionBullet() {
		
		B = getCenter();

        for (int d = 0; d < arrBullet.size(); d++) {
            if (arrBullet.get(d).getState()) {
                A = arrBullet.get(d).getCenter();
                C = arrBullet.get(d).getCenterSave();

                // STATE_RADIUS is a cheap prefilter. The bullet's path, from its saved center to
                // its current one, is then tested against each contour edge.
                if (dlina(A, B) < STATE_RADIUS) {
                    for (int i = 0; i < N_CPOINT; i++) {
                        int e;

                        // The last edge wraps back to point 0, so the polygon is closed.
                        if (i == N_CPOINT - 1) {
                            e = 0;
                        } else {
                            e = i + 1;
                        }

                        if (linesCross(A, C, cPoint[i], cPoint[e])) {
                            arrBullet.get(d).dispose();
                            return true;
                        }
                    }
                }
            }
        }
		
		return false;
	}
	
	/** Функция обработки столкновений с пулями(новый вариант)
	 * @return true если ракета столкнулась с пулей
	 */
	public boolean isCollisionBullet2() {
		
		B = getCenter();

        for (int d = 0; d < arrBullet.size(); d++) {
            if (arrBullet.get(d).getState()) {
                A = arrBullet.get(d).getCenter();

                // Tests only whether the bullet's current center lies inside the contour, not its
                // path since the last frame.
                if (dlina(A, B) < STATE_RADIUS && Matic.pointInPoly(cPoint, A)) {
                    arrBullet.get(d).dispose();
                    return true;
                }
            }
        }
		
		return false;
	}

	/** Функция обновления логики
	 * @param deltaTime - время между кадрами
	 */
	public void update(float deltaTime) {

        if (!state) return; // не рисуем и не считаем ничего
		
		// изменяем текущую позицию на новую
		if (!explosion) {						// если ракета не взорвалась
			// Collisions use last frame's contour, before the move below.
			collision();						// обработка столкновени
		}

        // сохраняем текущую позицию
		posXtemp = posXcenter;
		posYtemp = posYcenter;
		
        if (!isHard) {
            // Normal rockets turn only until heading straight down. With right -1 the angle goes
            // from 0 down to -PI/2; with right 1 it goes from PI up to 3*PI/2.
            if (right == -1 && angleRad > -Math.PI / 2 || right == 1 && angleRad < 3 * Math.PI / 2) {
                angleRad += right * ANGLE_SPEED * deltaTime;
            }
        } else {
            // Hard rockets keep turning past straight down. After that, each second the turn rate
            // grows by 1 up to 2 and the speed by 55 up to 500. Example: from 30 the speed reaches
            // 500 after about 8.5 s.
            angleRad += right * ANGLE_SPEED * deltaTime;

			if (!step_1 && (right == -1 && angleRad < -Math.PI / 2 || right == 1 && angleRad > 3 * Math.PI / 2)) {
				step_1 = true;
			}

            if (step_1) {
				if (ANGLE_SPEED < 2f) ANGLE_SPEED += 1f * deltaTime;
                if (SPEED < 500f) SPEED += 55 * deltaTime;
			}
        }
		
		// Example: SPEED 30, deltaTime 0.016 and angle PI move the rocket 0.48 to the left.
		posX += (SPEED * deltaTime) * (float)Math.cos(angleRad);
		posY += (SPEED * deltaTime) * (float)Math.sin(angleRad);

		posXcenter = posX + width / 2 + rotate(0f, 0f, -angleRad).x;
		posYcenter = posY - pistolHeight + height / 2 + rotate(0f, 0f, -angleRad).y;

        for (int i = 0; i < N_CPOINT; i++) {
			// width and height are ints, so width / 2 truncates: 101 gives 50.
			cPoint[i].x = posX + width / 2 + rotate(deltaXY[i][0] - width / 2, height - deltaXY[i][1] - height / 2, -angleRad).x;
			cPoint[i].y = posY + height / 2 + rotate(deltaXY[i][0] - width / 2, height - deltaXY[i][1] - height / 2, -angleRad).y;
        }
    }

	/** Функция представления объекта
	 * @param batch - отрисовщик
	 * @param deltaTime - время между кадрами
	 */
	public void present(SpriteBatch batch, float deltaTime) {

        if (!state) return;     // не рисуем и не считаем ничего

        // The sprite rotates about its center; angleRad is converted to degrees for draw().
        if (!explosion) {
            // рисуем саму ракету
            batch.draw(res.texRocket, posX, posY,
	            width / 2, height / 2 - pistolHeight,
	            width, height,
	            1, 1,
	            (180 * angleRad / (float)Math.PI),
	            0, 0,
	            width, height,
	            false, false);
        } else {
            // рисуем анимацию взрыва
            tempRegion = animExplosion.getKeyFrame();
            batch.draw(tempRegion, posXcenter - tempRegion.getRegionWidth() / 2,
					posYcenter - tempRegion.getRegionHeight() / 2);
        }

	}

	/** Функция получения координаты центра
	 * @return точка с координатами центра
	 */
	public MPoint getCenter() {

		// Returns a new point on each call, so changing it does not move the rocket.
		MPoint D = new MPoint(0f, 0f);
        D.x = posXcenter;
        D.y = posYcenter;

		return D;
	}

	/** Функция получения координаты старого центра
	 * @return точка с координатами центра
	 */
	public MPoint getCenterSave() {

		MPoint D = new MPoint(0f, 0f);
		D.x = posXtemp;
		D.y = posYtemp;

		return D;
	}

	/** Функция получения радиуса состояния поражения
	 * @return float радиус контура поражения
	 */
	public float getStateRadius() {
		return STATE_RADIUS;
	}
    /** Функция получения точек многоугольника контура
     * @return int количество точек
     */
    public int getCpoint() {
        return N_CPOINT;
    }

	/** Функция установки состояния ракеты
	 * @param x, y - установка координаты тележки
	 * @param angle - угол направления спавна ракеты
	 * @param speed - скорость ракеты
	 * @param state - установка состояния
	 */
	public void setState(float x, float y, float angle, float speed, Gun mGun, boolean state) {
		
		// Reactivates a rocket: with state true, update() and present() work again.
		this.SPEED = speed;
		this.state = state;

		isHard = false;
		step_1 = false;
		
        xBase = mGun.getCenter();
		angleRad = angle;

        posX = x - width / 2;
        posY = 0 + y - height / 2;
        posXtemp = posXcenter = rotate(0f, 0f, -angleRad).x + x;
        posYtemp = posYcenter = rotate(0f, 0f, -angleRad).y + y;
		
		// A rocket whose center is left of the gun center starts heading right (angle 0). One on
		// the right starts heading left (PI).
		if (width / 2 + x < xBase) {	
			right = -1;
			angleRad = 0;

        } else {
			right = 1;
			angleRad = (float)Math.PI;
        }
		
		// Example: xBase 512, x 200, height 50 gives delta 262.
		delta = Math.abs(xBase - x - height);

        // Inside the launcher walls the turn rate is random in [0.7, 1.8).
        if (x > mGun.getLeftWall() - width && x < mGun.getRightWall() + width) {      // ракета спавнится не за стенами генератора ракет
			ANGLE_SPEED = (float)(0.7f + Math.random() * 1.1f);
        } else {
			// nextInt(10) > 2 holds for 3 to 9, i.e. 7 of 10 cases. The turn rate falls as delta
			// grows: delta 512 gives 0.5 * 0.6 + 0.1 = 0.4.
			if (new Random().nextInt(10) > 2) {		        // 70 % ракет
                ANGLE_SPEED = Math.abs(1024f - delta) / 1024f * 0.6f + 0.1f;
				isHard = true;
			} else {								        // 30 % ракет
                // Same base without the 0.1, plus a random 0 to 0.3. These rockets stop turning
                // once they head down.
                ANGLE_SPEED = (float) (Math.abs(1024f - delta) / 1024f * 0.6f + Math.random() * 0.3f);
			}
		}

		for (int i = 0; i < N_CPOINT; i++) {
			cPoint[i].x = posX + width / 2 + rotate(deltaXY[i][0] - width / 2, height - deltaXY[i][1] - height / 2, -angleRad).x;
			cPoint[i].y = posY + height / 2 + rotate(deltaXY[i][0] - width / 2, height - deltaXY[i][1] - height / 2, -angleRad).y;
        }

        // Restarts the explosion animation; its end listener frees the rocket.
        explosion = false;
        animExplosion.setAnimation(15.0f, AnimationMode.LOOP, 1, 0, new IAnimationEndListener() {
            @Override
            public void OnEndAnimation() {
                // конец анимации взрыва
                dispose();
            }
        });
	}
	
	/** Функция получения состояния
	 * @return true если ракета активна
	 */
	public boolean getState() {
		return state;
	}
	
	/** Функция взрыва ракеты (игроком)
	 * @return true если ракета взорвалась
	 */
	public boolean getExplosion() {
		return explosion;
	}
	
	/** Функция обработки сбития ракеты
	 */
	public void setFrag() {
		
		// Only shots and chain explosions score. Ground hits call setExplosion() directly.
		Data.addscore(20);
		setExplosion();
	}
	
	/** Функция обработки взрыва
	 */
	public void setExplosion() {
		
		// Must be set before the loops. This rocket is also in arrRocket, and the getExplosion()
		// check then skips it and any rocket already exploding, so chain reactions end.
		explosion = true;
		int soundVariant = new Random().nextInt(2);
		
		if (soundVariant == 0) {
			SoundManager.SoundFile.play(SoundManager.SOUND_EXPLOSION_1);
		} else {
			SoundManager.SoundFile.play(SoundManager.SOUND_EXPLOSION_2);
        }

        // находим объекты, которые были задеты взрывом
        for (int i = 0; i < GameScene.INDEX_MAN; i++) {
            if (arrMan.get(i).getState() && !arrMan.get(i).getDead()) {      // если объект, который жив был задет взрывом

                if (dlina(arrMan.get(i).getCenter(), getCenter()) < DAMAGE_RADIUS) {
                    arrMan.get(i).setDeadBullet();
				}

			}
		}
		
		for (int i = 0; i < arrRocket.size(); i++) {
			if (arrRocket.get(i).getState() && !arrRocket.get(i).getExplosion()) {
				
				// Other rockets are caught in a wider ring, 75 * 1.7 = 127.5, and explode in turn
				// through setFrag().
				if (dlina(arrRocket.get(i).getCenter(), getCenter()) < DAMAGE_RADIUS * 1.7f) {
					arrRocket.get(i).setFrag();
				}
			}
        }

        for (int i = 0; i < arrBulletPlane.size(); i++) {
			if (arrBulletPlane.get(i).getState()) {									

				if (dlina(arrBulletPlane.get(i).getCenter(), getCenter()) < DAMAGE_RADIUS) {
					arrBulletPlane.get(i).setExplosion();
				}
			}
        }

        for (int i = 0; i < arrBulletHelicopter.size(); i++) {
			if (arrBulletHelicopter.get(i).getState()) {									

				if (dlina(arrBulletHelicopter.get(i).getCenter(), getCenter()) < DAMAGE_RADIUS) {
					arrBulletHelicopter.get(i).setExplosion();
				}
			}
		}
	}
	
	/** Функция освобождения когда объект больше не используется
	 */
	public void dispose() {
		// Only clears state. Nothing is removed from the lists; update() and present() skip the
		// rocket until setState().
		state = false;
	}
}
