/*
 * Drives one pooled plane that crosses the field dropping Box objects in timed bursts and can be
 * shot down by the gun's bullets, which it reads through mGun.getBullets. setState arms it with
 * facing, mirrored contact polygon, explosion animation and engine sound, and dispose parks it at
 * x 1024, which the explosion's end listener also triggers. Each update runs newBox and collision
 * against the polygon from the previous frame, then moves the plane and rebuilds cPoint; present
 * draws either the sprite or the blast. Boxes are taken from arrBox through GameScene.INDEX_BOX, a
 * shared ring index. A hit calls mGun.setAnti_1.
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

public class PlaneUn {
	private int BOX_NEW_COUNT = 1;
	/**
	 * Wait before a burst's first box; later boxes in the same burst follow every
	 * BOX_NEW_TIME_DELTA seconds.
	 */
	private float BOX_NEW_TIME = 1.5f;
	private final float BOX_NEW_TIME_DELTA = 0.3f;
	/**
	 * True while a burst is under way; during a burst lastBoxTime measures the time since the
	 * previous box.
	 */
	private boolean isNewBox = false;
	private float lastBoxTime = 0;
	private int BOX_NEW_COUNT_TEMP = 0;

	private boolean right = false;
	private float angle = 0, angleRad = 0;
	private float SPEED = 30f;
	private boolean state = false;
	private boolean explosion = false;

	private long INDEX_SOUND;

	private TextureRegion tempRegion;

	public int N_CPOINT = 10;
	private final float STATE_RADIUS = 100f;
	/**
	 * Contact-polygon vertices, given as offsets from the sprite's left edge and down from its top
	 * edge, for the unmirrored sprite.
	 */
	private float[][] deltaXY = { { 23, 5 }, { 49, 32 }, { 78, 21 }, { 125, 21 },

			{ 152, 45 }, { 152, 68 }, { 89, 96 }, { 61, 96 },

			{ 61, 85 }, { 16, 61 } };

	private float[][] deltaXYTemp = { { 0, 0 }, { 0, 0 }, { 0, 0 },

	{ 0, 0 }, { 0, 0 }, { 0, 0 },

	{ 0, 0 }, { 0, 0 }, { 0, 0 }, { 0, 0 } };

	private GameRenderer gr;
	private Resources res;
	private Gun mGun;
	private ArrayList<PlaneUn> arrPlane;
	private ArrayList<Bullet> arrBullet;
	private ArrayList<Box> arrBox;

	private AnimatedFrame animExplosion;

	private float posX, posY;
	private int width, height;

	// collision polygon points, used by pointInPoly and linesCross
	public Matic.MPoint[] cPoint;

	public Matic.MPoint A, B, C;

	public PlaneUn(float x, float y, float angle, float speed, ArrayList<PlaneUn> arrPlanes, Gun mGun,
			ArrayList<Box> arrBox, int boxNewCount, float boxNewTime, boolean state, GameRenderer mGameRenderer) {
		this.gr = mGameRenderer;
		this.res = gr.getResources();
		this.mGun = mGun;
		this.arrPlane = arrPlanes;
		this.arrBullet = mGun.getBullets();
		this.arrBox = arrBox;
		this.BOX_NEW_COUNT = boxNewCount;
		this.BOX_NEW_TIME = boxNewTime;

		animExplosion = new AnimatedFrame(res.texExplosion, res.texExplosion.getWidth(), res.texExplosion.getHeight(),
				2, 5, 9);
		animExplosion.setAnimation(15, AnimatedFrame.AnimationMode.LOOP, 1, 0, new IAnimationEndListener() {
			@Override
			public void OnEndAnimation() {
				// ВЗРЫВ !!!
				dispose();
			}
		});

		this.angle = angle;
		// Converts degrees to radians after adding 90, so an angle of 0 gives π/2 and an angle of
		// 30 gives 2π/3.
		this.angleRad = (float) ((90 + angle) * Math.PI / 180);

		this.posX = x;
		this.posY = y;
		this.width = res.texPlaneUn.getWidth();
		this.height = res.texPlaneUn.getHeight();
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
					// Tests the segment from getCenterSave to getCenter against each edge; e
					// wraps, so with 10 points edge 9 closes back to point 0.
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
				// The radius filter runs first, and the first bullet found inside the polygon is
				// disposed, so at most one bullet is consumed per call.
				if (Matic.dlina(A, B) < STATE_RADIUS && Matic.pointInPoly(cPoint, A)) {
					arrBullet.get(d).dispose();
					return true;
				}
			}
		} // for d
		return false;
	}

	public void update(float deltaTime) {
		if (state) {
			if (!explosion) {
				newBox(deltaTime);
			}

			if (!explosion) {
				collision();
			}

			posX += SPEED * deltaTime;

			for (int i = 0; i < N_CPOINT; i++) {
				cPoint[i].x = posX + deltaXYTemp[i][0];
				// Subtracting the offset from height turns the top-down offsets into a y above
				// posY, because drawing starts from the bottom-left corner.
				cPoint[i].y = posY + (height - deltaXYTemp[i][1]);
			}
		}
	}

	public void present(SpriteBatch batch, float deltaTime) {
		if (state) {
			if (!explosion) {
				batch.draw(res.texPlaneUn, posX, posY, width, height, 0, 0, width, height, right, false);
			} else {
				tempRegion = animExplosion.getKeyFrame();
				batch.draw(tempRegion, posX + (width - tempRegion.getRegionWidth()) / 2,
						posY + (height - tempRegion.getRegionHeight()) / 2);
			}
		}
	}

	public void setState(float x, float y, float angle, float speed, boolean state) {
		this.angle = angle;
		this.angleRad = (float) ((90 + angle) * Math.PI / 180);

		this.posX = x;
		this.posY = y;
		this.SPEED = speed;
		this.state = state;
		explosion = false;
		isNewBox = false;
		// Resetting the burst state makes each reuse wait a full BOX_NEW_TIME before its first
		// drop.
		lastBoxTime = 0;

		if (speed < 0) {
			right = true;
			for (int i = 0; i < N_CPOINT; i++) {
				// Flying left mirrors the sprite and each polygon x; for example, the vertex at 23
				// moves to width - 23.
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

		INDEX_SOUND = SoundManager.SoundFile.play(SoundManager.SOUND_PLANE_AIRLINER);
	}

	public void pauseSound() {
		if (state) {
			if (!explosion) {
				SoundManager.SoundFile.stop(SoundManager.SOUND_PLANE_AIRLINER, INDEX_SOUND);
			}
		}
	}

	public void resumeSound() {
		if (state) {
			if (!explosion) {
				INDEX_SOUND = SoundManager.SoundFile.play(SoundManager.SOUND_PLANE_AIRLINER);
			}
		}
	}

	public void setExplosion() {
		int pos = new Random().nextInt(2);
		if (pos == 0) {
			SoundManager.SoundFile.play(SoundManager.SOUND_EXPLOSION_1);
		}
		if (pos == 1) {
			SoundManager.SoundFile.play(SoundManager.SOUND_EXPLOSION_2);
		}

		mGun.setAnti_1();

		explosion = true;
		SoundManager.SoundFile.stop(SoundManager.SOUND_PLANE_AIRLINER, INDEX_SOUND);
	}

	public void dispose() {
		state = false;
		SoundManager.SoundFile.stop(SoundManager.SOUND_PLANE_AIRLINER, INDEX_SOUND);
		this.posX = 1024f;
		for (int i = 0; i < N_CPOINT; i++) {
			cPoint[i].x = posX + deltaXYTemp[i][0];
			cPoint[i].y = posY + (height - deltaXYTemp[i][1]);
		}
	}

	// NEW BOX
	public void newBox(float deltaTime) {
		// With BOX_NEW_COUNT 3 and BOX_NEW_TIME 1.5, the first box drops once 1.5 s have built up
		// and the plane is fully on screen. Two more follow 0.3 s apart, and on the next frame the
		// count match clears isNewBox, which starts a new wait.
		if (!Data.GAME_OVER && !Data.YOU_WIN) {
			new Random().nextInt(10);
			if (!isNewBox) {
				lastBoxTime += deltaTime;
				// Time builds up while the plane is off-screen too, so a plane entering late may
				// drop a box as soon as it is fully in.
				if (lastBoxTime >= BOX_NEW_TIME && posX > 0 && posX < (1024 - width)) {
					// When the sprite is flipped, the box starts two thirds of the way across the
					// sprite; otherwise the box's right edge sits at one third, so the drop point
					// is mirrored. With integer division a width of 150 gives +100, or +50 minus
					// the box width, and y is a third of the way up.
					arrBox.get(GameScene.INDEX_BOX).setState(
							right ? posX + 2 * width / 3
									: posX + width / 3 - arrBox.get(GameScene.INDEX_BOX).getWidth(),
							posY + height / 3, 0, true);
					// Advance the shared ring index so that the next box from any plane takes the
					// following slot.
					GameScene.INDEX_BOX = (GameScene.INDEX_BOX + 1) % GameScene.N_BOX;
					BOX_NEW_COUNT_TEMP = 1;
					isNewBox = true;
					lastBoxTime = 0;
				}
			} else {
				lastBoxTime += deltaTime;
				if (lastBoxTime >= BOX_NEW_TIME_DELTA && BOX_NEW_COUNT_TEMP < BOX_NEW_COUNT && posX > 0
						&& posX < (1024 - width)) {
					arrBox.get(GameScene.INDEX_BOX).setState(
							right ? posX + 2 * width / 3
									: posX + width / 3 - arrBox.get(GameScene.INDEX_BOX).getWidth(),
							posY + height / 3, 0, true);
					GameScene.INDEX_BOX = (GameScene.INDEX_BOX + 1) % GameScene.N_BOX;
					BOX_NEW_COUNT_TEMP++;
					lastBoxTime = 0;
				} else {
					// Ends the burst, and lastBoxTime carries this frame's time into the next
					// wait. With BOX_NEW_COUNT 0 the counter is already 1 and never matches, so
					// after the first box no further burst starts.
					if (BOX_NEW_COUNT_TEMP == BOX_NEW_COUNT) {
						isNewBox = false;
					}
				}
			}
		}
	}

}
