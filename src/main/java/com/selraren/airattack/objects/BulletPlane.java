package com.selraren.airattack.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.selraren.airattack.Data;
import com.selraren.airattack.GameRenderer;
import com.selraren.airattack.Matic;
import com.selraren.airattack.Resources;
import com.selraren.airattack.SoundManager;

import java.util.ArrayList;

/**
 * Pooled bullet particle: instances stay in arrBulletPlane, setState() switches one on and
 * dispose() switches it off. Nothing is removed from the list here.
 */
public class BulletPlane {

	private float angleRad = 0, angle = 0;
	private float SPEED = 30f;
	private final float pistolHeight = 0;
	private final float STATE_RADIUS = 13f;

	private GameRenderer gr;
	private Resources res;
	private ArrayList<BulletPlane> arrBulletPlane;
	private ArrayList<Bullet> arrBullet;

	private int width, height;
	private boolean state;
	private float posX, posY, posXcenter, posXtemp, posYcenter, posYtemp;

	public Matic.MPoint A, B;

	/**
	 * Класс частиц пуль. Создание, коллизия, рендеринг
	 * 
	 * @param x
	 *            начальная позиция по x
	 * @param y
	 *            начальная позиция по y
	 * @param angle
	 *            угол полета пули
	 * @param arrBulletPlane
	 *            ссылка на массив частиц пули (для работы коллизий)
	 * @param arrBullet
	 *            ссылка на массив пуль (для работы коллизий)
	 * @param state
	 *            не используется, частица создается выключенной
	 * @param mGameRenderer
	 *            ссылка на общий класс игры
	 */
	public BulletPlane(float x, float y, float angle,
			ArrayList<BulletPlane> arrBulletPlane,
			ArrayList<Bullet> arrBullet, boolean state,
			GameRenderer mGameRenderer) {
		gr = mGameRenderer;
		res = gr.getResources();
		this.arrBulletPlane = arrBulletPlane;
		this.arrBullet = arrBullet;

		width = res.texBulletBlue.getWidth();
		height = res.texBulletBlue.getHeight();

		// The state argument is ignored, so a new particle is always off until setState() is
		// called.
		this.state = false;
		this.angle = angle;
		// Converts degrees to radians with a quarter-turn offset. For example, angle 0 gives π/2,
		// so cos is 0 and the motion is straight along +y.
		angleRad = (float) (((90f + angle) * Math.PI) / 180f);
		posX = x - (width / 2);
		posY = y + pistolHeight - (height / 2);
		posXtemp = posXcenter = x + Matic.rotate(pistolHeight, 0, -angleRad).x;
		posYtemp = posYcenter = y + Matic.rotate(pistolHeight, 0, -angleRad).y;

		A = new Matic.MPoint(0, 0);
		B = new Matic.MPoint(0, 0);
	}

	/**
	 * Коллизия пуль. Выполняет проверку на отсутствие видимости частицы
	 * и на столкновение с пулями
	 */
	public void collision() {
		// The play field is 1024x600 units. A particle is switched off once its center is more
		// than one sprite size beyond an edge.
		if (posXcenter - width > 1024f || posXcenter < 0 - width
				|| posYcenter - height > 600f
				|| posYcenter < 0 - height) {
			dispose();
		}

		// dispose() only clears the flag, so the bullet test below still runs in the same call.
		if (isCollisionBulletBullet()) {
			setExplosion();
		}

	}

	/**
	 * Метод проверяющий попал ли данный эл. в мишень
	 * 
	 * @return true если попали, false если не попали
	 */
	public boolean isCollisionBulletBullet() {
		B.x = posXcenter;
		B.y = posYcenter;
		for (int i = 0; i < arrBullet.size(); i++) {
			if (arrBullet.get(i).getState()) {
				// A is replaced by the object getCenter() returns, not filled in.
				A = arrBullet.get(i).getCenter();
				// Circles overlap when the center distance is below the sum of radii; a bullet
				// radius of 10 gives a hit under 23 units. Only the first bullet hit is switched
				// off.
				if (Matic.dlina(A, B) < (arrBullet.get(i).getStateRadius() + STATE_RADIUS)) {
					arrBullet.get(i).dispose();
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Обновление состояния пули. Перемещение частицы, рассчет столкновений
	 * 
	 * @param deltaTime
	 *            дельта времени
	 */
	public void update(float deltaTime) {
		if (state) {
			// Collisions are tested at last frame's position, before this frame's move.
			collision();
			posXtemp = posXcenter;
			posYtemp = posYcenter;
			// SPEED is in units per second: 30 * 0.016 s moves 0.48 units per frame.
			posX += SPEED * deltaTime * (float) Math.cos(angleRad);
			posY += SPEED * deltaTime * (float) Math.sin(angleRad);
			posXcenter = posX + (width / 2) + Matic.rotate(pistolHeight, 0, -angleRad).x;
			posYcenter = posY - pistolHeight + (height / 2)
					+ Matic.rotate(pistolHeight, 0, -angleRad).y;
		}
	}

	public void present(SpriteBatch batch, float deltaTime) {
		if (state) {
			batch.draw(res.texBulletBlue, posX, posY, width / 2,
					height / 2 - pistolHeight, width, height, 1, 1, angle, 0, 0, width, height,
					false, false);
		}
	}

	/**
	 * Возвращает центр частицы
	 */
	public Matic.MPoint getCenter() {
		// A new point on each call, so changing it does not move the particle.
		Matic.MPoint mp = new Matic.MPoint(0, 0);
		mp.x = posXcenter;
		mp.y = posYcenter;
		return mp;
	}

	/**
	 * Возвращает центр частицы в предидущем кадре
	 */
	public Matic.MPoint getCenterSave() {
		Matic.MPoint mp = new Matic.MPoint(0, 0);
		mp.x = posXtemp;
		mp.y = posYtemp;
		return mp;
	}

	/**
	 * Возвращает радиус столкновения частицы
	 */
	public float getStateRadius() {
		return STATE_RADIUS;
	}

	/**
	 * Возвращает размер частицы
	 */
	public float getRadius() {
		// Integer division: a width of 9 gives 4.
		return width / 2;
	}

	/**
	 * Установка состояния частицы: позиция запуска, угол, скорость полета
	 * 
	 * @param x
	 *            позиция запуска по x
	 * @param y
	 *            позиция запуска по y
	 * @param angle
	 *            угол полета
	 * @param speed
	 *            скорость полета
	 * @param state
	 *            состояние (видимый, невидимый)
	 */
	public void setState(float x, float y, float angle, float speed, boolean state) {
		this.SPEED = speed;
		this.state = state;
		this.angle = angle;
		angleRad = angle;

		posX = x - (width / 2);
		posY = y + pistolHeight - (height / 2);
		posXtemp = posXcenter = x + Matic.rotate(pistolHeight, 0, -angleRad).x;
		posYtemp = posYcenter = y + Matic.rotate(pistolHeight, 0, -angleRad).y;

		// The sound plays on every call, also when state is false.
		SoundManager.SoundFile.play(SoundManager.SOUND_SHOT_PLANE);
	}

	/**
	 * Получаем состояние
	 * 
	 * @return состояние
	 */
	public boolean getState() {
		return state;
	}

	public void setExplosion() {
		// Each bullet destroyed adds 15 points, then the particle is switched off.
		Data.addscore(15);
		dispose();
	}

	/**
	 * Выключение пули
	 */
	public void dispose() {
		state = false;
	}
}
