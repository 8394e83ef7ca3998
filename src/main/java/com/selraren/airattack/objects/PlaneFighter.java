/*
 * Drives one pooled enemy fighter that flies across the field, fires aimed BulletPlane shots and
 * can be shot down by the gun's bullets. setState arms an instance with position, speed, facing,
 * contact polygon, explosion animation and engine sound, and dispose parks it at x 1024 with state
 * false so it can be reused. Each update runs collision against the polygon built on the previous
 * frame, then moves the plane, rebuilds cPoint and runs the shot timer. present draws either the
 * sprite or the current explosion frame. Shots take slots from arrBulletPlane through
 * GameScene.INDEX_BULLET_PLANE, a shared ring index that each firing fighter advances.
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

public class PlaneFighter {

	private boolean right = false;
	private float angleBullet = 0f;
	private float SPEED = 30f;
	private boolean shoot = false;
	private boolean state = false;
	private boolean explosion = false;
	private float timeDelta;
	private float SHOOT_SPEED = 4f;
	/**
	 * Current wait before the next shot. It is redrawn after each shot as SHOOT_SPEED plus up to
	 * one more SHOOT_SPEED, so a SHOOT_SPEED of 4 gives a wait in [4, 8).
	 */
	private float SHOOT_SPEED_TEMP = 3f;
	private float BULLET_SPEED = 200f;

	private TextureRegion tempRegion;

	public int N_CPOINT = 12;
	/**
	 * Only bullets within this distance of the plane's center get the exact polygon test, so
	 * bullets farther away are skipped cheaply.
	 */
	private final float STATE_RADIUS = 100f;
	/**
	 * Contact-polygon vertices, given in order around the outline as offsets from the sprite's
	 * left edge and down from its top edge, for the unmirrored sprite.
	 */
	private final float[][] deltaXY = { { 20, 27 }, { 59, 48 }, { 128, 25 },

			{ 152, 31 }, { 147, 48 },

			{ 178, 56 },

			{ 152, 88 },

			{ 115, 92 },

			{ 100, 103 }, { 56, 102 },

			{ 68, 80 }, { 29, 79 } };

	/**
	 * Per-spawn copy of deltaXY, with x mirrored by setState when the plane flies left; update and
	 * dispose build cPoint from it.
	 */
	private final float[][] deltaXYTemp = { { 0, 0 }, { 0, 0 }, { 0, 0 },

	{ 0, 0 }, { 0, 0 },

	{ 0, 0 },

	{ 0, 0 },

	{ 0, 0 },

	{ 0, 0 }, { 0, 0 },

	{ 0, 0 }, { 0, 0 } };

	private GameRenderer gr;
	private Resources res;
	private Gun mGun;
	private ArrayList<PlaneFighter> arrPlane;
	private ArrayList<Bullet> arrBullet;
	private ArrayList<BulletPlane> arrBulletPlane;

	private AnimatedFrame animExplosion;

	private long INDEX_SOUND;

	private float posX, posY;
	private int width, height;

	public Matic.MPoint[] cPoint;

	public Matic.MPoint A, B, C;

	public PlaneFighter(float x, float y, float speed, ArrayList<PlaneFighter> arrPlanes, ArrayList<Bullet> arrBullet,
			ArrayList<BulletPlane> arrBulletPlane, float bulletSpeed, float shootSpeed, boolean state, Gun mGun,
			GameRenderer mGameRenderer) {
		this.gr = mGameRenderer;
		this.res = gr.getResources();
		this.mGun = mGun;
		this.arrPlane = arrPlanes;
		this.arrBullet = arrBullet;
		this.arrBulletPlane = arrBulletPlane;
		BULLET_SPEED = bulletSpeed;
		SHOOT_SPEED = shootSpeed;
		SHOOT_SPEED_TEMP = SHOOT_SPEED;

		animExplosion = new AnimatedFrame(res.texExplosion, res.texExplosion.getWidth(), res.texExplosion.getHeight(),
				2, 5, 9);
		// When the explosion animation ends, the listener parks the plane through dispose;
		// setState re-arms it on every reuse.
		animExplosion.setAnimation(15, AnimatedFrame.AnimationMode.LOOP, 1, 0, new IAnimationEndListener() {
			@Override
			public void OnEndAnimation() {
				// ВЗРЫВ !!!
				dispose();
			}
		});

		this.posX = x;
		this.posY = y;
		this.width = res.texPlaneFighter.getWidth();
		this.height = res.texPlaneFighter.getHeight();
		this.SPEED = speed;
		this.state = state;
		N_CPOINT = deltaXY.length;
		cPoint = new Matic.MPoint[N_CPOINT];
		for (int i = 0; i < N_CPOINT; i++) {
			cPoint[i] = new Matic.MPoint(0, 0);
		}
		A = new Matic.MPoint(0, 0);
		B = new Matic.MPoint(0, 0);
		C = new Matic.MPoint(0, 0);
	}

	public void collision() {
		// The plane counts as out only once it is entirely past the left or bottom edge, or beyond
		// x 1024 or y 600.
		if ((posX > 1024) || (posX < 0 - width) || (posY > 600) || (posY < 0 - height)) {
			// Обнуляем параметры
			dispose();
		}

		if (isCollisionBullet2()) {
			setExplosion();
		}
	}

	// check collision
	public boolean isCollisionBullet() {
		B.x = posX + width / 2;
		B.y = posY + height / 2;
		int e;
		for (int d = 0; d < arrBullet.size(); d++) {
			if (arrBullet.get(d).getState()) {
				A = arrBullet.get(d).getCenter();
				C = arrBullet.get(d).getCenterSave();
				if (Matic.dlina(A, B) < STATE_RADIUS) {
					// Tests the bullet's path from getCenterSave to getCenter against each polygon
					// edge; e wraps, so with 12 points edge 11 closes back to point 0.
					for (int i = 0; i < N_CPOINT; i++) {
						if (i == N_CPOINT - 1)
							e = 0;
						else
							e = i + 1;
						if (Matic.linesCross(A, C, cPoint[i], cPoint[e])) {
							/*
							 * ПАДАЕТ РАКЕТА
							 */

							arrBullet.get(d).dispose();
							return true;
						}
					} // for i
				} // if
			}
		} // for d
		return false;
	}

	// check collision
	public boolean isCollisionBullet2() {
		B.x = posX + width / 2;
		B.y = posY + height / 2;
		for (int d = 0; d < arrBullet.size(); d++) {
			if (arrBullet.get(d).getState()) {
				A = arrBullet.get(d).getCenter();
				// The radius filter runs first. The first bullet found inside the polygon is
				// disposed and ends the scan, so one call consumes at most one bullet.
				if (Matic.dlina(A, B) < STATE_RADIUS && Matic.pointInPoly(cPoint, A)) {
					arrBullet.get(d).dispose();
					return true;
				}
			}
		} // for d
		return false;
	}

	// NEW BULLEET
	public void newBullet(float deltaTime) {

		if (!Data.GAME_OVER && !Data.YOU_WIN) {
			if (!shoot) {
				timeDelta += deltaTime;
				if (timeDelta >= SHOOT_SPEED_TEMP) {
					timeDelta = 0;
					shoot = true;
					SHOOT_SPEED_TEMP = SHOOT_SPEED + (float) (Math.random() * SHOOT_SPEED);
				}
			}

			// A pending shot waits until the whole sprite is inside the field width, so a plane
			// entering from off-screen fires as soon as it is fully in.
			if (shoot && posX > 0 && posX < (1024 - width)) {

				// acos of the horizontal gap divided by the distance to the gun base gives an
				// angle in [0, π]. For a plane straight above the base this is acos(0) = π/2,
				// which makes the shot heading 3π/2.
				angleBullet = (float) Math.acos((posX + width / 2 - mGun.getCenterBase().x) / Matic
						.dlina(posX + width / 2, posY + height / 2, mGun.getCenterBase().x, mGun.getCenterBase().y));
				shoot = false;
				arrBulletPlane.get(GameScene.INDEX_BULLET_PLANE).setState(posX + width / 2, posY + height / 4,
						(float) Math.PI + angleBullet, BULLET_SPEED, true);
				// Advance the shared ring index so that the next shot from any fighter takes the
				// following pool slot.
				GameScene.INDEX_BULLET_PLANE = (GameScene.INDEX_BULLET_PLANE + 1) % GameScene.N_BULLET_PLANE;
			}
		}
	}

	public void update(float deltaTime) {
		if (state) {
			if (!explosion)
				collision();

			// The plane keeps moving while it explodes, so the blast drifts with it.
			posX += SPEED * deltaTime;

			for (int i = 0; i < N_CPOINT; i++) {
				cPoint[i].x = posX + deltaXYTemp[i][0];
				// Subtracting the offset from height turns the top-down offsets into a y above
				// posY, because the batch draws from the bottom-left corner.
				cPoint[i].y = posY + (height - deltaXYTemp[i][1]);
			}

			if (!explosion)
				newBullet(deltaTime);
		}
	}

	public void present(SpriteBatch batch, float deltaTime) {
		if (state) {
			if (!explosion) {
				batch.draw(res.texPlaneFighter, posX, posY, width, height, 0, 0, width, height, right, false);
			} else {
				tempRegion = animExplosion.getKeyFrame();
				batch.draw(tempRegion, posX + (width - tempRegion.getRegionWidth()) / 2,
						posY + (height - tempRegion.getRegionHeight()) / 2);
			}
		}
	}

	public void setState(float x, float y, float speed, boolean state) {
		this.posX = x;
		this.posY = y;
		this.SPEED = speed;
		this.state = state;
		explosion = false;
		shoot = false;
		timeDelta = 0;

		// A negative speed flips the sprite and mirrors each polygon x as width minus offset; for
		// example, the first vertex at 20 moves to width - 20.
		if (speed < 0) {
			right = true;
			for (int i = 0; i < N_CPOINT; i++) {
				deltaXYTemp[i][0] = width - deltaXY[i][0];
				deltaXYTemp[i][1] = deltaXY[i][1];
			}
		} else {
			right = false;
			for (int i = 0; i < N_CPOINT; i++) {
				deltaXYTemp[i][0] = deltaXY[i][0];
				deltaXYTemp[i][1] = deltaXY[i][1];
			}
		}

		animExplosion.setAnimation(15, AnimatedFrame.AnimationMode.LOOP, 1, 0, new IAnimationEndListener() {
			@Override
			public void OnEndAnimation() {
				// ВЗРЫВ !!!
				dispose();
			}
		});

		INDEX_SOUND = SoundManager.SoundFile.play(SoundManager.SOUND_PLANE_FIGHTER);
	}

	public void pauseSound() {
		if (state) {
			if (!explosion) {
				SoundManager.SoundFile.stop(SoundManager.SOUND_PLANE_FIGHTER, INDEX_SOUND);
			}
		}
	}

	public void resumeSound() {
		if (state) {
			if (!explosion) {
				INDEX_SOUND = SoundManager.SoundFile.play(SoundManager.SOUND_PLANE_FIGHTER);
			}
		}
	}

	public void setExplosion() {
		// nextInt(2) picks one of the two explosion sounds with equal odds.
		int pos = new Random().nextInt(2);
		if (pos == 0) {
			SoundManager.SoundFile.play(SoundManager.SOUND_EXPLOSION_1);
		}
		if (pos == 1) {
			SoundManager.SoundFile.play(SoundManager.SOUND_EXPLOSION_2);
		}
		Data.addscore(40);

		explosion = true;
		SoundManager.SoundFile.stop(SoundManager.SOUND_PLANE_FIGHTER, INDEX_SOUND);
	}

	public void dispose() {
		state = false;
		SoundManager.SoundFile.stop(SoundManager.SOUND_PLANE_FIGHTER, INDEX_SOUND);
		// Parking at x 1024 and rebuilding cPoint keeps the polygon with the parked sprite, off
		// the field.
		this.posX = 1024f;
		for (int i = 0; i < N_CPOINT; i++) {
			cPoint[i].x = posX + deltaXYTemp[i][0];
			cPoint[i].y = posY + (height - deltaXYTemp[i][1]);
		}
	}

}
