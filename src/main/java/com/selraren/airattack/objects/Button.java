/*
 * Turns libGDX touch events into press, drag and release callbacks for one on-screen button drawn
 * from two textures. Each handler maps screen pixels into a 1024x600 game space using the viewport
 * fields svX, svY, svW and svH of GameRenderer, then tests the point against the texture rectangle
 * widened by four margins. Only one pointer owns the button at a time, through lastFingerId, and
 * isState follows that ownership to choose the texture in present. Every handler returns false, so
 * other input processors still receive the event.
 */
package com.selraren.airattack.objects;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.selraren.airattack.GameRenderer;
import com.selraren.airattack.SoundManager;
import com.selraren.airattack.interfaces.IButton;

public class Button extends InputAdapter {
	
	private boolean isState = false;
	private boolean isActive = true;
	/**
	 * -1 means no pointer holds the button; any other value is the id of the pointer that pressed
	 * it, so a second finger is ignored until that one lets go.
	 */
	private int lastFingerId = -1;
	
	private IButton listener;
	private Texture button_0, button_1;
	private int soundUp, soundDown;
	private float posX, posY;
	private float deltaX_L, deltaX_R, deltaY_T, deltaY_B;
	private float width, height;
	
	public boolean stateDown, stateUp;
	
	public Button(Texture tex_0, Texture tex_1, int sound_1, int sound_2, float startX, float startY, float deltaX0, float deltaX1, float deltaY0, float deltaY1, IButton listener){
		this.listener = listener;
		
		this.button_0 = tex_0;
		this.button_1 = tex_1;
		this.soundUp = sound_2;
		this.soundDown = sound_1;
		
		this.posX = startX;
		this.posY = startY;
		this.isActive = true;
		
		this.deltaX_L = deltaX0;
		this.deltaX_R = deltaX1;
		this.deltaY_T = deltaY0;
		this.deltaY_B = deltaY1;
		
		// The hit size comes from the released texture, falling back to the pressed one; with both
		// null the hit area is only the four margins around posX, posY.
		if(button_0 != null){
			this.width = button_0.getWidth();
			this.height = button_0.getHeight();
		}else if(button_1 != null){
			this.width = button_1.getWidth();
			this.height = button_1.getHeight();
		}else{
			this.width = 0;
			this.height = 0;
		}
	}
	
	public void present(SpriteBatch batch, float deltaTime, Camera camera){
		if(isState){
			if(button_1 != null)
				batch.draw(button_1, posX, posY);
		}else{
			if(button_0 != null)
				batch.draw(button_0, posX, posY);
		}
	}
	
	
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button){
		if(isActive){
			// перевод экранных координат в игровые 1024x600 (ось Y снизу вверх)
			int touthX = (screenX - GameRenderer.svX) * 1024 / GameRenderer.svW;
			// The Y axis is flipped: with svY 0 and svH 600, screenY 100 becomes touthY 500.
			int touthY = 600 - (screenY - GameRenderer.svY) * 600 / GameRenderer.svH;
			int touthId = pointer;
			
			if(contains(touthX, touthY) && lastFingerId == -1){
				isState = true;
				lastFingerId = touthId;
				
				if(soundDown != -1)
					SoundManager.SoundFile.play(soundDown);
				
				listener.onTouthDown();
			}
		}		
		return false;
	}
	
	
	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer){
		if(isActive){
			int touthX = (screenX - GameRenderer.svX) * 1024 / GameRenderer.svW;
			int touthY = 600 - (screenY - GameRenderer.svY) * 600 / GameRenderer.svH;
			int touthId = pointer;
			
			// The owning finger moving inside only reports movement; a free button touched by a
			// sliding finger is pressed; the owning finger leaving releases it through offState,
			// not onTouthUp.
			if(contains(touthX, touthY) && lastFingerId == touthId){
				listener.onTouthMoved();
			}else if(contains(touthX, touthY) && lastFingerId == -1){
				isState = true;
				lastFingerId = touthId;
				
				if(soundDown != -1)
					SoundManager.SoundFile.play(soundDown);
				
				listener.onTouthMoved();
			}else if(!contains(touthX, touthY) && lastFingerId == touthId){
				isState = false;
				lastFingerId = -1;
				
				if(soundDown != -1)
					SoundManager.SoundFile.play(soundDown);
				
				listener.offState();
			}
		}
		
		return false;
	}
	
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button){		
		if(isActive){
			int touthX = (screenX - GameRenderer.svX) * 1024 / GameRenderer.svW;
			int touthY = 600 - (screenY - GameRenderer.svY) * 600 / GameRenderer.svH;
			int touthId = pointer;
			
			// A release only counts when it is inside the area and comes from the finger that owns
			// the button.
			if(contains(touthX, touthY) && lastFingerId == touthId){
				isState = false;
				lastFingerId = -1;
				
				if(soundUp != -1)
					SoundManager.SoundFile.play(soundUp);
				
				listener.onTouthUp();
			}
		}
		return false;
	}
	
	public boolean contains(int touthX, int touthY){
		// Example: posX 100, deltaX_L 10, deltaX_R 5 and width 64 accept touthX from 90 to 169
		// inclusive.
		return (touthX >= posX - deltaX_L && touthX <= posX + deltaX_R + width
				&& touthY >= posY - deltaY_B && touthY <= posY + deltaY_T + height);
	}
	
	public boolean getState(){
		return isState;
	}
	
	/**
	 * Turning the button off stops all touch handling but leaves isState and lastFingerId as they
	 * are.
	 */
	public void setActive(boolean active){
		isActive = active;
	}
}
