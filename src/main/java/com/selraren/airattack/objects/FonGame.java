/*
 * Builds and animates a layered game background for one of three zones. The constructor stores the
 * zone and calls setFonGame, which fills index-aligned arrays of layer textures, base positions,
 * offsets and directions, plus matching cloud arrays, and picks the background music in
 * SoundManager. Each present call draws the layers in array order and then the clouds, advancing
 * their oscillations by deltaTime and flipping direction at fixed limits. A zone other than 0, 1
 * or 2 leaves N_LAYER and N_CLOUD at 0, so present draws nothing.
 */
package com.selraren.airattack.objects;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.selraren.airattack.Data;
import com.selraren.airattack.GameRenderer;
import com.selraren.airattack.Matic;
import com.selraren.airattack.Resources;
import com.selraren.airattack.SoundManager;

import java.util.Random;

public class FonGame {

	/**
	 * Set by setFonGame; they are the lengths of every layer array and every cloud array
	 * respectively.
	 */
	private int N_LAYER, N_CLOUD;
	/**
	 * angleFon is a vertical offset added to a layer's y, angleFonX a horizontal offset added to
	 * its x, and angleCloud each cloud's rotation in degrees.
	 */
	private float[] angleFon, angleFonX, angleCloud;
	/**
	 * Direction of each oscillation, +1 or -1, flipped when the next step would pass the limit.
	 */
	private int[] dFon, dCloud;
	/**
	 * bladeAngle is the rotation used for the layer currently being drawn; bladeAngleTemp carries
	 * the running rotation between frames for zone 0 layer 3 and zone 2 layer 1.
	 */
	private float bladeAngle = 0, bladeAngleTemp = 0;

	private GameRenderer gr;
	private Resources res;
	private Texture[] fonGame, fonCloud;
	private Matic.MPoint[] positions, positionsCloud;
	private int zone;
	private Random rand;

	/**
	 * Фон для игры
	 * 
	 * @param zone
	 *            порядковый номер фона
	 * @param mGameRenderer
	 *            ссылка на общий класс для игры
	 */
	public FonGame(int zone, GameRenderer mGameRenderer) {
		gr = mGameRenderer;
		res = gr.getResources();
		this.zone = zone;
		rand = new Random();

		setFonGame();
	}

	/**
	 * Установка фона исходя из установленного в конструкторе порядкового номера
	 */
	public void setFonGame() {
		switch (zone) {
		case 0:
			N_LAYER = 6;
			fonGame = new Texture[N_LAYER];
			fonGame[0] = res.texBg1_1;
			fonGame[1] = res.texBg1_2;
			fonGame[2] = res.texBg1_3;
			fonGame[3] = res.texBlade;
			fonGame[4] = res.texBg1_4;
			fonGame[5] = res.texBg1_5;

			positions = new Matic.MPoint[N_LAYER];
			positions[0] = new Matic.MPoint(0, 0);
			// A layer wider than the screen is shifted left by a random 0 to width-1025 pixels,
			// showing a random 1024-wide slice; width 1500 gives x from -475 to 0. nextInt needs
			// width above 1024.
			positions[1] = new Matic.MPoint(-rand.nextInt(fonGame[1].getWidth() - 1024), 0);
			// Starts right-aligned and moves right by up to 70% of the slack: width 1500 gives
			// about -476 to -144.
			positions[2] = new Matic.MPoint(-(fonGame[2].getWidth() - 1024)
					+ rand.nextInt(fonGame[2].getWidth() - 1024) * 0.7f, 0);
			// Placed by fixed offsets from layer 2, so it follows that layer's random shift.
			positions[3] = new Matic.MPoint(positions[2].x + 1037f, positions[2].y + fonGame[2].getHeight() - 125f);
			positions[4] = new Matic.MPoint(-rand.nextInt(fonGame[4].getWidth() - 1024), 0);
			positions[5] = new Matic.MPoint(-rand.nextInt(fonGame[5].getWidth() - 1024), 0);
			
			N_CLOUD = 2;
			fonCloud = new Texture[N_CLOUD];
			fonCloud[0] = res.texCloud1_1;
			fonCloud[1] = res.texCloud1_2;
			positionsCloud = new Matic.MPoint[N_CLOUD];
			// x keeps the cloud fully inside 1024; y = 600 - 0.4h - r with r below 0.4h, so for h
			// 200 y lies in (440, 520] and only the lower part shows.
			positionsCloud[0] = new Matic.MPoint(rand.nextInt(1024 - fonCloud[0].getWidth()),
					600f - fonCloud[0].getHeight() * 0.4f - rand.nextInt((int)(fonCloud[0].getHeight() * 0.4f)));
			positionsCloud[1] = new Matic.MPoint(rand.nextInt(1024 - fonCloud[1].getWidth()),
					600f - fonCloud[1].getHeight() * 0.4f - rand.nextInt((int)(fonCloud[1].getHeight() * 0.4f)));
			
			angleFon = new float[N_LAYER];
			angleFon[0] = 0;
			angleFon[1] = 0;
			angleFon[2] = 0;
			angleFon[3] = 0;
			angleFon[4] = 0;
			angleFon[5] = 0;
			angleFonX = new float[N_LAYER];
			angleFonX[0] = 0;
			angleFonX[1] = 0;
			angleFonX[2] = 0;
			angleFonX[3] = 0;
			angleFonX[4] = 0;
			angleFonX[5] = 0;
			dFon = new int[N_LAYER];
			dFon[0] = 1;
			dFon[1] = 1;
			dFon[2] = 1;
			dFon[3] = 1;
			dFon[4] = 1;
			dFon[5] = 1;
			
			angleCloud = new float[N_CLOUD];
			angleCloud[0] = 0;
			angleCloud[1] = 4;
			dCloud = new int[N_CLOUD];
			dCloud[0] = 1;
			dCloud[1] = -1;
			
			// Records the music for this zone in the shared SoundManager field.
			SoundManager.MUSIC_FON_GAME_TEMP = SoundManager.MUSIC_FON_GAME_1;
			break;
		case 1:
			N_LAYER = 5;
			fonGame = new Texture[N_LAYER];
			fonGame[0] = res.texBg2_1;
			fonGame[1] = res.texBg2_2;
			fonGame[2] = res.texBg2_3;
			fonGame[3] = res.texBg2_4;
			fonGame[4] = res.texBg2_5;
			
			positions = new Matic.MPoint[N_LAYER];
			positions[0] = new Matic.MPoint(0, 0);
			positions[1] = new Matic.MPoint(-rand.nextInt(fonGame[1].getWidth() - 1024), 0);
			positions[2] = new Matic.MPoint(-rand.nextInt(fonGame[2].getWidth() - 1024), -30);
			positions[3] = new Matic.MPoint(-rand.nextInt(fonGame[3].getWidth() - 1024), 0);
			positions[4] = new Matic.MPoint(-rand.nextInt(fonGame[4].getWidth() - 1024), 0);
			
			angleFon = new float[N_LAYER];
			angleFon[0] = 0;
			// Layer 1 starts its vertical bob 5 units up and at 5 on x.
			angleFon[1] = 5;
			angleFon[2] = 0;
			angleFon[3] = 0;
			angleFon[4] = 0;
			angleFonX = new float[N_LAYER];
			angleFonX[0] = 0;
			angleFonX[1] = 5;
			angleFonX[2] = 0;
			angleFonX[3] = 0;
			angleFonX[4] = 0;
			dFon = new int[N_LAYER];
			dFon[0] = 1;
			dFon[1] = 1;
			dFon[2] = -1;
			dFon[3] = 1;
			dFon[4] = 1;
			
			N_CLOUD = 3;
			fonCloud = new Texture[N_CLOUD];
			fonCloud[0] = res.texCloud2_1;
			fonCloud[1] = res.texCloud2_2;
			fonCloud[2] = res.texCloud2_3;
			positionsCloud = new Matic.MPoint[N_CLOUD];
			// Same placement as zone 0 but with 0.3h, so h 200 gives y in (460, 540].
			positionsCloud[0] = new Matic.MPoint(rand.nextInt(1024 - fonCloud[0].getWidth()),
					600f - fonCloud[0].getHeight() * 0.3f - rand.nextInt((int)(fonCloud[0].getHeight() * 0.4f)));
			positionsCloud[1] = new Matic.MPoint(rand.nextInt(1024 - fonCloud[1].getWidth()),
					600f - fonCloud[1].getHeight() * 0.3f - rand.nextInt((int)(fonCloud[1].getHeight() * 0.4f)));
			positionsCloud[2] = new Matic.MPoint(rand.nextInt(1024 - fonCloud[2].getWidth()),
					600f - fonCloud[2].getHeight() * 0.3f - rand.nextInt((int)(fonCloud[2].getHeight() * 0.4f)));
			
			angleCloud = new float[N_CLOUD];
			angleCloud[0] = 0;
			angleCloud[1] = 4;
			angleCloud[2] = 7;
			dCloud = new int[N_CLOUD];
			dCloud[0] = 1;
			dCloud[1] = -1;
			dCloud[2] = 1;
				
			SoundManager.MUSIC_FON_GAME_TEMP = SoundManager.MUSIC_FON_GAME_2;
			break;
		case 2:
			N_LAYER = 8;
			fonGame = new Texture[N_LAYER];
			fonGame[0] = res.texBg3_1;
			fonGame[1] = res.texShip;
			fonGame[2] = res.texBg3_2;
			fonGame[3] = res.texBg3_3;
			fonGame[4] = res.texBg3_4;
			fonGame[5] = res.texBg3_5;
			fonGame[6] = res.texBg3_6;
			fonGame[7] = res.texBg3_7;
			
			positions = new Matic.MPoint[N_LAYER];
			positions[0] = new Matic.MPoint(0, 0);
			// x from 100 to 815 at a fixed height of 234.
			positions[1] = new Matic.MPoint(100 + rand.nextInt(716), 234f);
			// Shifted left by 100 to width-1025 pixels; width 1500 gives x from -475 to -100.
			// Needs width above 1124.
			positions[2] = new Matic.MPoint(-100 - rand.nextInt(fonGame[2].getWidth() - 1024 - 100), 0);
			positions[3] = new Matic.MPoint(-100 - rand.nextInt(fonGame[3].getWidth() - 1024 - 100), 0);
			positions[4] = new Matic.MPoint(-100 - rand.nextInt(fonGame[4].getWidth() - 1024 - 100), 0);
			// Either half the texture to the left, or that plus 1024, chosen at random.
			positions[5] = new Matic.MPoint(-fonGame[5].getWidth() * 0.5f + rand.nextInt(2) * 1024, 0);
			positions[6] = new Matic.MPoint(-100 - rand.nextInt(fonGame[6].getWidth() - 1024 - 100), 0);
			// Right-aligned, then moved right by 0 to 309 pixels.
			positions[7] = new Matic.MPoint(-(fonGame[7].getWidth() - 1024) + rand.nextInt(310), 0);
			
			N_CLOUD = 3;
			fonCloud = new Texture[N_CLOUD];
			fonCloud[0] = res.texCloud3_1;
			fonCloud[1] = res.texCloud3_2;
			fonCloud[2] = res.texCloud3_3;
			positionsCloud = new Matic.MPoint[N_CLOUD];
			positionsCloud[0] = new Matic.MPoint(rand.nextInt(1024 - fonCloud[0].getWidth()),
					600f - fonCloud[0].getHeight() * 0.3f - rand.nextInt((int)(fonCloud[0].getHeight() * 0.4f)));
			positionsCloud[1] = new Matic.MPoint(rand.nextInt(1024 - fonCloud[1].getWidth()),
					600f - fonCloud[1].getHeight() * 0.3f - rand.nextInt((int)(fonCloud[1].getHeight() * 0.4f)));
			positionsCloud[2] = new Matic.MPoint(rand.nextInt(1024 - fonCloud[2].getWidth()),
					600f - fonCloud[2].getHeight() * 0.3f - rand.nextInt((int)(fonCloud[2].getHeight() * 0.4f)));
			
			angleFon = new float[N_LAYER];
			angleFon[0] = 0;
			angleFon[1] = 0;
			angleFon[2] = 0;
			angleFon[3] = 0;
			angleFon[4] = 0;
			angleFon[5] = 0;
			angleFon[6] = 0;
			angleFon[7] = 0;
			angleFonX = new float[N_LAYER];
			angleFonX[0] = 0;
			angleFonX[1] = 0;
			angleFonX[2] = 0;
			// Layers 3, 4 and 6 start their horizontal sway already offset by 25, 50 and 70.
			angleFonX[3] = 25;
			angleFonX[4] = 50;
			angleFonX[5] = 0;
			angleFonX[6] = 70;
			angleFonX[7] = 0;
			dFon = new int[N_LAYER];
			dFon[0] = 1;
			dFon[1] = 1;
			dFon[2] = 1;
			dFon[3] = -1;
			dFon[4] = 1;
			dFon[5] = 1;
			dFon[6] = -1;
			dFon[7] = 1;
			
			angleCloud = new float[N_CLOUD];
			angleCloud[0] = 0;
			angleCloud[1] = 4;
			angleCloud[2] = 7;
			dCloud = new int[N_CLOUD];
			dCloud[0] = 1;
			dCloud[1] = -1;
			dCloud[2] = 1;
			
			SoundManager.MUSIC_FON_GAME_TEMP = SoundManager.MUSIC_FON_GAME_3;
			break;
		}
	}

	public void present(SpriteBatch batch, float deltaTime) {
		
		for (int i = 0; i < N_LAYER; i++) {
			
			// Spins at 10 degrees per second clockwise; the drawn angle is the value from before
			// this frame's step, and the modulo keeps it within (-360, 0].
			if((zone == 0 && i == 3))
			{
				bladeAngle = bladeAngleTemp;
				bladeAngleTemp = (bladeAngleTemp - 10f * deltaTime)%360;
			}
			else if(zone == 1 && i > 0 && i < 3)
			{
				bladeAngle = 0;
				// Vertical bob within -10 to 10 at 5 units per second; a step is taken only if it
				// stays inside, otherwise the direction flips and the layer does not move this
				// frame. Example: 9.9 + 5 * 0.05 = 10.15 > 10, so it flips.
				if(dFon[i] * angleFon[i] + dFon[i] * 5f * deltaTime <= 10)
					angleFon[i] += (dFon[i] * 5f * deltaTime);
				else
					dFon[i] *= -1;
			}
			else if(zone == 2 && (i == 2 || i == 3 || i == 4 || i == 6))
			{
				bladeAngle = 0;
				// Horizontal sway within -100 to 100; the look-ahead test uses 20 - i units per
				// second while the step uses 20 - (7 - i) * 2, which is 10, 12, 14 and 18 for
				// layers 2, 3, 4 and 6.
				if(dFon[i] * angleFonX[i] + dFon[i] * (20f - i) * deltaTime <= 100)
					angleFonX[i] += (dFon[i] * (20 - ((7 - i) * 2)) * deltaTime);
				else
					dFon[i] *= -1;
			}
			else if(zone == 2 && i == 1)
			{
				// Rocks layer 1 by rotation within -10 to 10 degrees at 5 degrees per second.
				bladeAngle = bladeAngleTemp;
				if(dFon[i] * bladeAngleTemp + dFon[i] * 5f * deltaTime <= 10)
					bladeAngleTemp += (dFon[i] * 5f * deltaTime);
				else
					dFon[i] *= -1;
			}
			else
				bladeAngle = 0;
			
			// Layer 0 is drawn opaque; while paused, blending is switched off and stays off for
			// the rest of this method, clouds included.
			if(i == 0 || Data.PAUSE_GAME)
				batch.disableBlending();
			
			// The origin is the texture centre, so bladeAngle rotates the layer about its middle.
			batch.draw(fonGame[i], positions[i].x + angleFonX[i], positions[i].y + angleFon[i], fonGame[i].getWidth()/2, fonGame[i].getHeight()/2, fonGame[i].getWidth(), fonGame[i].getHeight(), 1, 1, bladeAngle, 0, 0, 
					fonGame[i].getWidth(), fonGame[i].getHeight(), false, false);
			
			if(i == 0 && !Data.PAUSE_GAME)
				batch.enableBlending();
		}
		
		for(int i = 0; i < N_CLOUD; i++){
			// Speed is 1 + (5 - |angle| / 2) degrees per second, so 6 at angle 0 and 1 at angle
			// 10: the swing slows toward its ±10 ends.
			if(dCloud[i] * angleCloud[i] + dCloud[i] * (1f + (5f - Math.abs(angleCloud[i]) / 2f)) * deltaTime <= 10)
				angleCloud[i] += (dCloud[i] * (1f + (5f - Math.abs(angleCloud[i]) / 2f)) * deltaTime);
			else
				dCloud[i] *= -1;
			
			// The origin is the top centre of the cloud, so it swings like a pendulum hanging from
			// its top edge.
			batch.draw(fonCloud[i], positionsCloud[i].x, positionsCloud[i].y, fonCloud[i].getWidth()/2, fonCloud[i].getHeight(), fonCloud[i].getWidth(), fonCloud[i].getHeight(), 1, 1, angleCloud[i], 0, 0,
					fonCloud[i].getWidth(), fonCloud[i].getHeight(), false, false);
		}
	}
}
