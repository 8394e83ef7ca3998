/*
 * Moves a plane with no hit checks across the band between LEFT and RIGHT and respawns it without
 * end: dispose always ends in setState with state true, so the plane is active from construction
 * on. present calls update, so the plane moves only on frames where it is drawn.
 */
package com.selraren.airattack.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.selraren.airattack.GameRenderer;
import com.selraren.airattack.Resources;

import java.util.Random;

public class PlaneMain {

	private float posX, posY;

	private float SPEED = 30f;
	private boolean state = false;
	private boolean right = false;
	private final int LEFT = 170;
	private final int RIGHT = 860;

	private GameRenderer gr;
	private Resources res;

	private int width, height;

	public PlaneMain(GameRenderer mGameRenderer) {
		this.gr = mGameRenderer;
		this.res = gr.getResources();
		this.width = res.texPlaneMain.getWidth();
		this.height = res.texPlaneMain.getHeight();
		dispose();
	}

	public void collision() {
		// Выход самолета за экран
		if ((posX > RIGHT) || (posX < (LEFT + 0 - width)) || (posY > 600) || (posY < 0 - height)) {
			// Обнуляем параметры
			dispose();
		}
	}

	public void update(float deltaTime) {
		collision();

		posX += SPEED * deltaTime;
	}

	public void present(SpriteBatch batch, float deltaTime) {
		if (state) {
			update(deltaTime);
			batch.draw(res.texPlaneMain, posX, posY, width, height, 0, 0, width, height, right, false);
		}
	}

	public void setState(float x, float y, float speed, boolean state) {
		this.posX = x;
		this.posY = y;
		this.SPEED = speed;
		this.state = state;

		if (speed < 0)
			right = true;
		else
			right = false;
	}

	public void dispose() {
		state = false;
		this.posX = 1024f;
		this.posY = 600f;
		Random rand = new Random();
		// Equal odds of starting at LEFT - width and moving right, or starting at RIGHT and moving
		// left, at a y from 331 to 400 and a speed from 70 to 139.
		if (rand.nextInt(2) > 0)
			setState(LEFT - width, 400 - rand.nextInt(70), rand.nextInt(70) + 70, true);
		else
			setState(RIGHT, 400 - rand.nextInt(70), -(rand.nextInt(70) + 70), true);
	}

}
