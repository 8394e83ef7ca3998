/*
 * Animates a decorative helicopter that crosses between x = 200 and 830 and respawns without end.
 * present calls update itself, so the helicopter moves only while it is drawn. Leaving the strip
 * calls dispose, which at once picks a new side, height and speed.
 */
package com.selraren.airattack.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.selraren.airattack.GameRenderer;
import com.selraren.airattack.Resources;

import java.util.Random;

public class HelicopterMain {
	private boolean right = false;
	private float SPEED = 30.0f;
	private float posX,posY;
	private final int LEFT = 200;
	private final int RIGHT = 830;
	private boolean state = false;
	private GameRenderer gr;
	private Resources res;
	private int width,height;
	
	public HelicopterMain(GameRenderer mGameRenderer){
		gr = mGameRenderer;
		res = gr.getResources();
		width = res.texHelicopterMain.getWidth();
		height = res.texHelicopterMain.getHeight();
		// dispose here performs the first random spawn.
		dispose();
	}
	
	public void collision(){
		if(posX > RIGHT || posX < LEFT - width|| posY > 600 || posY < 0 - height){
			dispose();
		}
	}
	
	public void update(float deltaTime){
		collision();
		posX += SPEED * deltaTime;
	}
	
	public void present(SpriteBatch batch, float deltaTime){
		if(state){
			update(deltaTime);
			batch.draw(res.texHelicopterMain, posX, posY,width, height, 0,0,width, height, right,false);
		}
	}
	
	public void setState(float x, float y,float speed, boolean state){
		posX = x;
		posY = y;
		SPEED = speed;
		this.state = state;
		if(speed < 0){
			right = true;
		}else{
			right = false;
		}
	}
	
	public void dispose(){
		state = false;
		posX = 1024;
		posY = 600;
		Random rand = new Random();
		// Speed is 30 to 99 px/s and height is 331 to 400; a start from the right side gets a
		// negative speed and a flipped sprite.
		if(rand.nextInt(2) > 0){
			setState(LEFT - width, 400 - rand.nextInt(70), rand.nextInt(70) + 30, true);
		}else{
			setState(RIGHT, 400 - rand.nextInt(70), - (rand.nextInt(70) + 30), true);
		}
	}
}
