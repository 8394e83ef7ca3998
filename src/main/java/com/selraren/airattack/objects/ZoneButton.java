package com.selraren.airattack.objects;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.selraren.airattack.GameRenderer;
import com.selraren.airattack.Resources;
import com.selraren.airattack.SoundManager;
import com.selraren.airattack.interfaces.IButton;

/** Класс ZoneButton
 * Зона нажатия во вложеном меню выборов
 */
public class ZoneButton extends InputAdapter {
	
	/**
	 * index selects one of three zone textures and is kept in 0..2 by the increment and decrement
	 * below.
	 */
	private int index = 0;
	private int size = 0;
	private Resources res;
	private Texture tempButton;
	
	private int soundUp;
	private int soundDown;
	private float posX;                 // координата X
	private float posY;					// координата Y
	private float width;
	private float height;
	private float deltaX_L;				// граница нажатия по X
	private float deltaX_R;
	private float deltaY_T;				// граница нажатия по Y
	private float deltaY_B;
	private boolean isState;
	public boolean stateDown;			// события нажатия
	public boolean stateUp;
	
	private IButton listener;           // интерфейс

	private int lastFingerId = -1; // id пальца, который нажал на экран

	/** Конструктор с параметрами
	 */
	public ZoneButton(Resources mRes, int size, int index, int sound_1, int sound_2,
			float startX, float startY, float deltaX_L, float deltaX_R, float deltaY_T, float deltaY_B, IButton listener) {
		
		this.res = mRes;
		this.index = index;
		this.listener = listener;
		this.size = size;

		this.soundUp = sound_2;
		this.soundDown = sound_1;
		
		this.posX = startX;
		this.posY = startY;
		
		this.deltaX_L = deltaX_L;
		this.deltaX_R = deltaX_R;
		this.deltaY_T = deltaY_T;
		this.deltaY_B = deltaY_B;

		// выбираем текстуры
		if (size == 1) {			// большие кнопки
			// size 1 uses the large textures, any other size the small ones. index must be 0..2;
			// otherwise tempButton stays null and getWidth() throws NullPointerException.
			if (index == 0) { tempButton = res.texZone1_1; }
			else if (index == 1) { tempButton = res.texZone2_1; }
			else if (index == 2) { tempButton = res.texZone3_1; }
		} else {					
			if (index == 0) { tempButton = res.texZone1_0; }
			else if (index == 1) { tempButton = res.texZone2_0; }
			else if (index == 2) { tempButton = res.texZone3_0; }
		}

		// The hit area follows the chosen texture's size.
		width = tempButton.getWidth();
		height = tempButton.getHeight();
	}

	/** Функция представления объекта
	 * @param batch - отрисовщик
	 * @param deltaTime - время между кадрами
	 * @param camera - камера
	 */
	public void present(SpriteBatch batch, float deltaTime, Camera camera) {

			batch.draw(tempButton, posX, posY);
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
        // coordinates grow downward. Example: svX 0, svW 2048, screenX 1000 gives 500.
        int touthX = (screenX - GameRenderer.svX) * 1024 / GameRenderer.svW;
        int touthY = 600 - (screenY - GameRenderer.svY) * 600 / GameRenderer.svH;
        int touthId = pointer;
		
		// Only a free zone can be taken. The finger then owns it until it is released inside or
		// dragged out.
		if (contains(touthX, touthY) && lastFingerId == -1) {
			isState = true;
			lastFingerId = touthId;
			if (soundDown != -1) SoundManager.SoundFile.play(soundDown);
			listener.onTouthDown();
		}
		
		// Returning false lets other input processors also receive the touch.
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
		} else if (contains(touthX, touthY) && lastFingerId == -1) {
				isState = true;
				lastFingerId = touthId;

				if (soundDown != -1) SoundManager.SoundFile.play(soundDown);
				listener.onTouthMoved();
		} else if (!contains(touthX, touthY) && lastFingerId == touthId){
			isState = false;
			lastFingerId = -1;

			if (soundDown != -1) SoundManager.SoundFile.play(soundDown);
			listener.offState();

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
        		
		// A release outside the area does not reach onTouthUp().
		if (contains(touthX, touthY) && lastFingerId == touthId) {
			isState = false;
			lastFingerId = -1;
			if (soundUp != -1) SoundManager.SoundFile.play(soundUp);
			listener.onTouthUp();
		}
		
		return false;
	}

	/** Функция принадлежности точки экрана к кнопке
	 * @param touthX - координата тача на экране по X
	 * @param touthY - координата тача на экране по Y
	 * @return true, если точка принадлежит кнопке
	 */
	public boolean contains(int touthX, int touthY) {
		if (    touthX >= posX - deltaX_L && 
				touthX <= posX + deltaX_R + width &&
				touthY >= posY - deltaY_B && 
				touthY <= posY + deltaY_T + height ) {
			
			return true;
		}
		
		return false;
	}

	/** Функция получения состояния зоны
	 * @return состояние	
	 */
	public boolean getState() {
		return isState;
	}

	/** Функция получения id зоны
	 * @return id	
	 */
	public int getId() {
		return index;
	}

    /** Функция установки id зоны
     * @param id - id зоны
     */
    public void setId(int id) {
        index = id;
    }

    /** Функция инкремента id зоны
     */
    public void setIdInc() {
        // изменяем id точки
        index = (index + 1) % 3;

        // выбираем текстуру точки
        if (size == 1) {			// большие кнопки
			if (index == 0) { tempButton = res.texZone1_1; }
			else if (index == 1) { tempButton = res.texZone2_1; }
			else if (index == 2) { tempButton = res.texZone3_1; }
		} else {					// малые неактивные кнопки
			if (index == 0) { tempButton = res.texZone1_0; }
			else if (index == 1) { tempButton = res.texZone2_0; }
			else if (index == 2) { tempButton = res.texZone3_0; }
		}

            // Refreshes the size so contains() matches the new texture.
            width = tempButton.getWidth();
            height = tempButton.getHeight();
    }

    /** Функция декремента id зоны
     */
    public void setIdDec() {
        // изменяем id
        index = (index - 1 + 3) % 3;

        // выбираем текстуру кнопки
        if (size == 1) {			// большие кнопки
			if (index == 0) { tempButton = res.texZone1_1; }
			else if (index == 1) { tempButton = res.texZone2_1; }
			else if (index == 2) { tempButton = res.texZone3_1; }
		} else {					// малые неактивные кнопки
			if (index == 0) { tempButton = res.texZone1_0; }
			else if (index == 1) { tempButton = res.texZone2_0; }
			else if (index == 2) { tempButton = res.texZone3_0; }
		}

        // Refreshes the size so contains() matches the new texture.
        width = tempButton.getWidth();
        height = tempButton.getHeight();
    }

}
