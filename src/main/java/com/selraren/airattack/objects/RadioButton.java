package com.selraren.airattack.objects;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.selraren.airattack.GameRenderer;
import com.selraren.airattack.SoundManager;
import com.selraren.airattack.interfaces.IButton;

/** Класс RadioButton
 * Радио-кнопка
 */
public class RadioButton extends InputAdapter {
	
	/**
	 * Two-state toggle drawn with four textures. button_0 and button_1 are the released and
	 * pressed look of the first state, button_2 and button_3 those of the second. The handlers
	 * keep exactly one of the four isState flags true.
	 */
	private Texture button_0;
	private Texture button_1;
	private Texture button_2;
	private Texture button_3;
	
	private int soundUp;
	private int soundDown;
	private float posX;                 // координата X
	private float posY;					// координата Y
	private float deltaX_L;				// граница нажатия по X
	private float deltaX_R;
	private float deltaY_T;				// граница нажатия по Y
	private float deltaY_B;
	public boolean stateDown;			// события нажатия
	public boolean stateUp;
	private boolean isState1_0;
	private boolean isState1_1;
	private boolean isState2_0;
	private boolean isState2_1;
	
	private IButton listener;           // интерфейс

	/**
	 * -1 means no finger owns the button. Only the stored pointer can cancel or release it, so a
	 * second finger is ignored while one is down.
	 */
	private int lastFingerId = -1; // id пальца, который нажал на экран

	/** Конструктор с параметрами
	 */
	public RadioButton(Texture tex_0, Texture tex_1, Texture tex_2, Texture tex_3, int sound_1, int sound_2,
			float startX, float startY, float deltaX_L, float deltaX_R, float deltaY_T, float deltaY_B, boolean state,
			IButton listener) {
		
		this.isState1_0 = false;
		this.isState1_1 = false;
		this.isState2_0 = false;
		this.isState2_1 = false;
		
		this.listener = listener;
		this.button_0 = tex_0;
		this.button_1 = tex_1;
		this.button_2 = tex_2;
		this.button_3 = tex_3;
		
		this.soundUp = sound_2;
		this.soundDown = sound_1;
		
		this.posX = startX;
		this.posY = startY;
		
		this.deltaX_L = deltaX_L;
		this.deltaX_R = deltaX_R;
		this.deltaY_T = deltaY_T;
		this.deltaY_B = deltaY_B;
		
		this.isState1_1 = false;
		this.isState2_1 = false;
		
		// state true starts in the second state (button_2), false in the first (button_0).
		if (state) {
			this.isState1_0 = false;
			this.isState2_0 = true;
		} else {
			this.isState1_0 = true;
			this.isState2_0 = false;
		}
	}

	/** Функция представления объекта
	 * @param batch - отрисовщик
	 * @param deltaTime - время между кадрами
	 * @param camera - камера
	 */
	public void present(SpriteBatch batch, float deltaTime, Camera camera) {
			
		// Draws the texture of the first true flag; the handlers keep exactly one set.
		if (isState1_0) {
			batch.draw(button_0, posX, posY);
		} else if (isState1_1) {
			batch.draw(button_1, posX, posY);
		} else if (isState2_0) {
			batch.draw(button_2, posX, posY);
		} else if (isState2_1) {
			batch.draw(button_3, posX, posY);
		}
	}
	
	/** Функция нажатия пальцем на экран
	 * @param screenX - координата тача на экране по X
	 * @param screenY - координата тача на экране по Y
	 * @param pointer - id пальца, который нажал на экран
	 * @param button - под рукой pointer
	 */
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		
        // Maps the physical touch into the 1024x600 virtual space and flips Y, since touch
        // coordinates grow downward. Example: svX 0, svW 2048, screenX 1000 gives 500; svY 0, svH
        // 1200, screenY 300 gives 600 - 150 = 450. Multiplying before the integer division keeps
        // precision. A zero svW or svH throws ArithmeticException.
        int touthX = (screenX - GameRenderer.svX) * 1024 / GameRenderer.svW;
        int touthY = 600 - (screenY - GameRenderer.svY) * 600 / GameRenderer.svH;
        int touthId = pointer;
		
		if (contains(touthX, touthY) && lastFingerId == -1) {
			if (isState1_0) {
				isState1_0 = false;
				isState1_1 = true;
			} else if (isState2_0) {
				isState2_0 = false;
				isState2_1 = true;
			}
			lastFingerId = touthId;
			if (soundDown != -1) SoundManager.SoundFile.play(soundDown);
			listener.onTouthDown();
		}
		
		// Returning false leaves the touch unhandled, so other input processors still receive it.
		return false;
	}
	
	/** Функция смещения пальца по экрану
	 * @param screenX - координата тача на экране по X
	 * @param screenY - координата тача на экране по Y
	 * @param pointer - id пальца, который нажал на экран
	 */
	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		
        int touthX = (screenX - GameRenderer.svX) * 1024 / GameRenderer.svW;
        int touthY = 600 - (screenY - GameRenderer.svY) * 600 / GameRenderer.svH;
        int touthId = pointer;

		if (contains(touthX, touthY) && lastFingerId == touthId) {
			listener.onTouthMoved();
		} else {
			// A finger sliding onto a free button presses it just as touchDown would.
			if (contains(touthX, touthY) && lastFingerId == -1) {
				if (isState1_0) {
					isState1_0 = false;
					isState1_1 = true;
				} else if (isState2_0) {
					isState2_0 = false;
					isState2_1 = true;
				}
				lastFingerId = touthId;
				if (soundDown != -1) SoundManager.SoundFile.play(soundDown);
				listener.onTouthMoved();
			} else if (!contains(touthX, touthY) && lastFingerId == touthId){
				if (isState1_1) {
					isState1_1 = false;
					isState1_0 = true;
				} else if (isState2_1) {
					isState2_1 = false;
					isState2_0 = true;
				}
				lastFingerId = -1;
				if (soundDown != -1) SoundManager.SoundFile.play(soundDown);
				listener.offState();
			}
		}

		return false;
	}
	
	/** Функция отжатия пальца на экран
	 * @param screenX - координата тача на экране по X
	 * @param screenY - координата тача на экране по Y
	 * @param pointer - id пальца, который нажал на экран
	 * @param button - под рукой pointer
	 */
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		
        int touthX = (screenX - GameRenderer.svX) * 1024 / GameRenderer.svW;
        int touthY = 600 - (screenY - GameRenderer.svY) * 600 / GameRenderer.svH;
        int touthId = pointer;
        		
		// Only a release inside the area by the owning finger toggles. A pressed first state
		// becomes the released second state and the reverse.
		if (contains(touthX, touthY) && lastFingerId == touthId) {
			if (isState1_1) {
				isState1_1 = false;
				isState2_0 = true;
			} else if (isState2_1) {
				isState2_1 = false;
				isState1_0 = true;
			}
			lastFingerId = -1;
			listener.onTouthUp();
			if (soundUp != -1) SoundManager.SoundFile.play(soundUp);
		}
		
		return false;
	}

	/** Функция принадлежности точки экрана к кнопке
	 * @param touthX - координата тача на экране по X
	 * @param touthY - координата тача на экране по Y
	 * @return true, если точка принадлежит кнопке
	 */
	public boolean contains(int touthX, int touthY) {
		// The hit area is button_0's size widened by the four deltas, so all four textures are
		// taken to be the same size.
		if (    touthX >= posX - deltaX_L && 
				touthX <= posX + deltaX_R + button_0.getWidth() &&
				touthY >= posY - deltaY_B && 
				touthY <= posY + deltaY_T + button_0.getHeight() ) {
			
			return true;
		}
		
		return false;
	}
}
