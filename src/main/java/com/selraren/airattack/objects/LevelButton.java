/*
 * Draws one level-select button that glides horizontally to a target x and reacts to touches. Its
 * texture, numeral and release sound depend on whether the level is open, and its stars and best
 * score come from Data for its index. setNewXInc and setNewXDec shift the target by whole
 * 1024-wide screens when the zone changes, and update eases posX toward that target each frame
 * through present. Touches are mapped into the 1024x600 virtual space, and one finger id is
 * tracked from press to release, with events reported to the IButton listener.
 */
package com.selraren.airattack.objects;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.selraren.airattack.Data;
import com.selraren.airattack.GameRenderer;
import com.selraren.airattack.Numeric;
import com.selraren.airattack.Resources;
import com.selraren.airattack.SoundManager;
import com.selraren.airattack.interfaces.IButton;

public class LevelButton extends InputAdapter {
	
	private IButton listener;
	private GameRenderer gr;
	private Resources res;
	private Data data;
	private Texture button_0,button_1;
	private int soundUp,soundDown, soundUpClosed, soundUpOpen;
	private boolean isState = false;
	/**
	 * A lastFingerId of -1 means no finger holds the button.
	 */
	private int lastFingerId = -1, index = 0;
	private float X_FINISH, SPEED_X = 400;
	private float SPEED_X_TEMP = 300;
	private float posX,posY;
	private float deltaX_L,deltaX_R,deltaY_T,deltaY_B;
	private int direction = 1;
	private int zone = 0;
	private Numeric nLevel_0, nLevel_1, nScore;
	
	public boolean stateDown, stateUp;
	
	public LevelButton(Texture butt_0, Texture butt_1, int sound_1, int sound_2, int sound_3, GameRenderer mGameRenderer, int index, float x, float y, float deltaX_L, float deltaX_R, float deltaY_T, float deltaY_B, IButton listener){
		gr = mGameRenderer;
		res = gr.getResources();
		data = gr.getData();
		this.index = index;
		this.listener = listener;
		button_0 = butt_0;
		button_1 = butt_1;
		// The release sound depends on whether the level is open. The press sound is the first
		// sound argument, stored in soundDown.
		if(data.OPEN_LEVEL[this.index]){
			this.soundUp = sound_2;
		}else{
			this.soundUp = sound_3;
		}
		this.soundDown = sound_1;
		this.soundUpClosed = sound_3;
		this.soundUpOpen = sound_2;
		posX = x;
		posY = y;
		X_FINISH = posX;
		this.deltaX_L = deltaX_L;
		this.deltaX_R = deltaX_R;
		this.deltaY_T = deltaY_T;
		this.deltaY_B = deltaY_B;
		nLevel_0 = new Numeric(res.texNumbersLevel_0, res.texNumbersLevel_0.getWidth(), res.texNumbersLevel_0.getHeight(), 1, 10,10);
		nLevel_0.setNumber(this.index + 1, posX + 90, posY + 57, 0.45f, Numeric.AnchorMode.CENTER);
		nLevel_1 = new Numeric(res.texNumbersLevel_1, res.texNumbersLevel_1.getWidth(), res.texNumbersLevel_1.getHeight(), 1, 10,10);
		nLevel_1.setNumber(this.index + 1, posX + 90, posY + 57, 0.45f, Numeric.AnchorMode.CENTER);
		nScore = new Numeric(res.texScoreLevel, res.texScoreLevel.getWidth(), res.texScoreLevel.getHeight(), 1, 10,10);
		nScore.setNumber(data.MATRIX_SCORE[this.index], posX + 105, posY + 19, 0.6f, Numeric.AnchorMode.CENTER);
	}
	
	public void update(float deltaTime){
		// Speed grows with the remaining distance: a button 1024 px away moves at 1424 px/s,
		// slowing to 400 px/s near the target.
		SPEED_X_TEMP = SPEED_X + Math.abs(posX - X_FINISH);
		if(posX > X_FINISH){
			direction = -1;
		}else{
			direction = 1;
		}
		// Multiplying by direction lets one test cover both sides; a step that would reach or pass
		// X_FINISH snaps onto it exactly.
		if(direction * posX + direction * SPEED_X_TEMP * deltaTime < direction * X_FINISH){
			posX += direction * SPEED_X_TEMP * deltaTime;
		}else{
			posX = X_FINISH;
		}
		// The numerals follow the sliding button, so their positions are reset every frame.
		nLevel_0.setNumber(index + 1, posX + 90, posY + 57, 0.45f, Numeric.AnchorMode.CENTER);
		nLevel_1.setNumber(index + 1, posX + 90, posY + 57, 0.45f, Numeric.AnchorMode.CENTER);
		nScore.setNumber(data.MATRIX_SCORE[index], posX + 105, posY + 19, 0.6f, Numeric.AnchorMode.CENTER);
	}
	
	public void present(SpriteBatch batch, float deltaTime, Camera camera){
		update(deltaTime);
		// Buttons off screen still move but are not drawn.
		if(posX < -200 || posX > 1024){
			
		}else{
			if(data.OPEN_LEVEL[index]){
				batch.draw(button_1, posX, posY);
				nLevel_1.present(batch, deltaTime);
			}else{
				batch.draw(button_0, posX, posY);
				nLevel_0.present(batch, deltaTime);
			}
			
			// Any star count other than 1 to 3 shows the empty-star texture.
			if(data.MATRIX_STARS[index] == 3){
				batch.draw(res.texStars_3, posX - 25, posY + 23);
			}else if(data.MATRIX_STARS[index] == 2){
				batch.draw(res.texStars_2, posX - 25, posY + 23);
			}else if(data.MATRIX_STARS[index] == 1){
				batch.draw(res.texStars_1, posX - 25, posY + 23);
			}else
				batch.draw(res.texStars_0, posX - 25, posY + 23);
			nScore.present(batch, deltaTime);
			// A held button gets a highlight frame.
			if(isState){
				batch.draw(res.texLevelFrame, posX + 47, posY + 42);
			}
		}
	}
	
	@Override
	public boolean touchDown (int screenX, int screenY, int pointer, int button) {
		// Maps the touch into the 1024x600 virtual field with integer math and y pointing up; with
		// svX = 0 and svW = 2048, screenX 1024 becomes 512.
		int touthX = ((screenX - GameRenderer.svX) * 1024)/GameRenderer.svW, touthY = 600 - (((screenY - GameRenderer.svY) * 600)/GameRenderer.svH), touthId = pointer;
		// Only a free button captures a finger. Returning false lets other input processors still
		// receive the event.
		if(contains(touthX, touthY) && lastFingerId == -1){
			isState = true;
			lastFingerId = touthId;
			if(soundDown != -1)
				SoundManager.SoundFile.play(soundDown);
			listener.onTouthDown();
		}
		return false;
	}
	
	@Override
	public boolean touchDragged (int screenX, int screenY, int pointer){
		int touthX = ((screenX - GameRenderer.svX) * 1024)/GameRenderer.svW, touthY = 600 - (((screenY - GameRenderer.svY) * 600)/GameRenderer.svH), touthId = pointer;
		// A dragged finger can enter a free button and capture it. A captured finger that leaves
		// releases the button without a click.
		if(contains(touthX, touthY) && lastFingerId == touthId){
			listener.onTouthMoved();
		}else
		if(contains(touthX, touthY) && lastFingerId == -1){
			isState = true;
			lastFingerId = touthId;
			if(soundDown != -1)
				SoundManager.SoundFile.play(soundDown);
			listener.onTouthMoved();
		}else
		if(!contains(touthX, touthY) && lastFingerId == touthId){
			isState = false;
			lastFingerId = -1;
			if(soundDown != -1)
				SoundManager.SoundFile.play(soundDown);
			listener.offState();
		}
		return false;
	}
	
	@Override
	public boolean touchUp (int screenX, int screenY, int pointer, int button) {
		int touthX = ((screenX - GameRenderer.svX) * 1024)/GameRenderer.svW, touthY = 600 - (((screenY - GameRenderer.svY) * 600)/GameRenderer.svH), touthId = pointer;
		// A click counts only when the capturing finger lifts inside the bounds; lifting outside
		// just frees the button.
		if(contains(touthX, touthY) && lastFingerId == touthId){
			isState = false;
			lastFingerId = -1;
			if(soundUp != -1)
				SoundManager.SoundFile.play(soundUp);
			listener.onTouthUp();
		}else if(lastFingerId == touthId){
			isState = false;
			lastFingerId = -1;
		}
		return false;
	}
	
	public boolean contains(int touthX, int touthY){
		// The hit area is the button_0 rectangle widened by the margin on each side.
		if( touthX >= posX-deltaX_L && touthX <= posX+deltaX_R + button_0.getWidth() && touthY >= posY-deltaY_B && touthY <= posY+deltaY_T + button_0.getHeight()){
			return true;
		}else
			return false;
	}
	
	public boolean getState(){
		return isState;
	}
	
	public int getId(){
		return index;
	}
	
	/**
	 * The numerals and the release sound are refreshed for the new level index.
	 */
	public void setId(int index){
		this.index = index;
		this.soundUp = data.OPEN_LEVEL[this.index] ? soundUpOpen : soundUpClosed;
		nLevel_0.setNumber(this.index + 1, posX + 90, posY + 57, 0.45f, Numeric.AnchorMode.CENTER);
		nLevel_1.setNumber(this.index + 1, posX + 90, posY + 57, 0.45f, Numeric.AnchorMode.CENTER);
		nScore.setNumber(data.MATRIX_SCORE[this.index], posX + 105, posY + 19, 0.6f, Numeric.AnchorMode.CENTER);
	}
	
	public void setNewXInc(int zone){
		// A one-zone change moves the target one screen to the right; a larger jump, such as zone
		// 3 to 0, moves it left by 3*1024 = 3072.
		if(Math.abs(this.zone - zone) > 1){
			X_FINISH -= Math.abs(this.zone - zone) * 1024;
		}else{
			X_FINISH += 1024;
		}
		this.zone = zone;
	}
	
	public void setNewXDec(int zone){
		// This mirrors setNewXInc: a one-zone change moves the target 1024 left, and a larger jump
		// moves it right by the zone difference times 1024.
		if(Math.abs(this.zone - zone) > 1){
			X_FINISH += Math.abs(this.zone - zone) * 1024;
		}else{
			X_FINISH -= 1024;
		}
		this.zone = zone;
	}
}
