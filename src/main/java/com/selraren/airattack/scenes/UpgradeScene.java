/*
 * Shows the upgrade screen between levels and lets the player spend or refund TOTAL_SCORE on three
 * gun stats (bullet speed, gun speed shown as the "base" bar, armor) and on shield count, all
 * stored in the shared Data object. The constructor builds every sprite, number display and button
 * and registers them in an InputMultiplexer. Each plus/minus handler changes Data, recomputes the
 * matching 0..1 scale field and refreshes the on-screen numbers. present calls update, which
 * slides each fill sprite along its bar from those scales. Until SHOW_POPUP[0] is set, a popup
 * covers the screen and the buttons stay inactive; the first tap or BACK press sets it.
 */
package com.selraren.airattack.scenes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.selraren.airattack.Data;
import com.selraren.airattack.GameRenderer;
import com.selraren.airattack.Numeric;
import com.selraren.airattack.NumericTime;
import com.selraren.airattack.Resources;
import com.selraren.airattack.Scene;
import com.selraren.airattack.SoundManager;
import com.selraren.airattack.interfaces.IButton;
import com.selraren.airattack.objects.Button;

import java.util.ArrayList;

public class UpgradeScene extends Scene implements InputProcessor
{
	private Sprite uShield_0, uShield_1;

	private final float X_ARMOR = 596;
	private final float Y_ARMOR = 397;
	private final float X_BULLETS = 94;
	private final float Y_BULLETS = 398;
	private final float X_BASE = 97;
	private final float Y_BASE = 239;
	/**
	 * Distance each fill sprite slides between empty (scale 0) and full (scale 1); the start
	 * offsets in update plus this value land exactly on X_BULLETS, X_BASE and X_ARMOR.
	 */
	private final float DELTA = 340;

	/**
	 * Fractions of each stat's allowed range, set by reset and the button handlers and read by
	 * update; for example armor 2.5 gives (2.5 - 1) / 3 = 0.5.
	 */
	private float scaleArmor = 0;
	private float scaleBullet = 0;
	private float scaleBase = 0;

	private GameRenderer gr;
	private Resources res;
	private Data data;
	private int zone, level;
	private SpriteBatch batch;
	/**
	 * This scene is added before the buttons, so the multiplexer offers it each event first and a
	 * true return from touchUp keeps the buttons from seeing that event.
	 */
	InputMultiplexer inputMultiplexer;
	private TextureRegion fonGame;

	private NumericTime totalScore;
	private Numeric nLevel;
	private Sprite uArmor_1, uArmor_0;
	private Sprite uBullet_1, uBullet_0;
	private Sprite uBase_1, uBase_0;

	private Numeric numericShield;
	private Numeric costBullets, costArmor, costTower;

	private ArrayList<Button> arrButtons;

	private Button button;

	public UpgradeScene(GameRenderer manager, int nzone, int nlevel)
	{
		super(manager);
		gr = manager;
		res = gr.getResources();
		data = gr.getData();

		zone = nzone;
		level = nlevel;

		batch = new SpriteBatch();
		inputMultiplexer = new InputMultiplexer();
		inputMultiplexer.addProcessor(this);
		// Replaces the global input processor; with the back key caught, BACK reaches keyDown
		// instead of the system.
		Gdx.input.setInputProcessor(inputMultiplexer);
		Gdx.input.setCatchBackKey(true);

		gr.actionResolver.getInterstitialAd();

		// Needs data already set above; it only fills the scale fields, which update uses on the
		// first frame.
		reset();

		fonGame = new TextureRegion(res.texBgUpgrade, 0, 0, res.texBgUpgrade.getWidth(), res.texBgUpgrade.getHeight());
		SoundManager.MusicFile.stop(SoundManager.MUSIC_FON_GAME_TEMP);

		if (!SoundManager.MusicFile.isPlaying(SoundManager.MUSIC_FON_MENU))
		{
			SoundManager.MusicFile.setLooping(SoundManager.MUSIC_FON_MENU, true);
			SoundManager.MusicFile.play(SoundManager.MUSIC_FON_MENU);
		}

		totalScore = new NumericTime(res.texNumbersScore, res.texNumbersScore.getWidth(), res.texNumbersScore.getHeight(), 1, 10, 10);
		totalScore.setNumber(data.TOTAL_SCORE, 7, 613, 455, 0.89f, Numeric.AnchorMode.RIGHT);

		nLevel = new Numeric(res.texNumbersUpgrade, res.texNumbersUpgrade.getWidth(), res.texNumbersUpgrade.getHeight(), 1, 10, 10);
		// Shows a single running level number, e.g. zone 1 and level 2 give 1 * 10 + 2 + 1 = 13.
		nLevel.setNumber(zone*10+level+1, 920, 467, 0.6f, Numeric.AnchorMode.CENTER);

		uArmor_1 = new Sprite(res.texLineUpgrade_1, 0, 0, res.texLineUpgrade_1.getWidth(), res.texLineUpgrade_1.getHeight());
		// Left-middle origin for the fill sprite, which is drawn over the empty bar
		// uBullet_0-style backing at the same position and is moved by update.
		uArmor_1.setOrigin(0, uArmor_1.getHeight()/2);
		uArmor_1.setPosition(X_ARMOR, Y_ARMOR);
		uArmor_0 = new Sprite(res.texLineUpgrade_0, 0, 0, res.texLineUpgrade_0.getWidth(), res.texLineUpgrade_0.getHeight());
		uArmor_0.setPosition(X_ARMOR, Y_ARMOR);

		uBullet_1 = new Sprite(res.texLineUpgrade_1, 0, 0, res.texLineUpgrade_1.getWidth(), res.texLineUpgrade_1.getHeight());
		uBullet_1.setOrigin(0, uBullet_1.getHeight()/2);
		uBullet_1.setPosition(X_BULLETS, Y_BULLETS);
		uBullet_0 = new Sprite(res.texLineUpgrade_0, 0, 0, res.texLineUpgrade_0.getWidth(), res.texLineUpgrade_0.getHeight());
		uBullet_0.setPosition(X_BULLETS, Y_BULLETS);

		uBase_1 = new Sprite(res.texLineUpgrade_1, 0, 0, res.texLineUpgrade_1.getWidth(), res.texLineUpgrade_1.getHeight());
		uBase_1.setOrigin(0, uBase_1.getHeight()/2);
		uBase_1.setPosition(X_BASE, Y_BASE);
		uBase_0 = new Sprite(res.texLineUpgrade_0, 0, 0, res.texLineUpgrade_0.getWidth(), res.texLineUpgrade_0.getHeight());
		uBase_0.setPosition(X_BASE, Y_BASE);

		numericShield = new Numeric(res.texNumbersUpgrade, res.texNumbersUpgrade.getWidth(), res.texNumbersUpgrade.getHeight(), 1, 10, 10);
		numericShield.setNumber(data.N_SHIELD, 750, 35, 0.5f, Numeric.AnchorMode.CENTER);

		costBullets = new Numeric(res.texNumbersTime, res.texNumbersTime.getWidth(), res.texNumbersTime.getHeight(), 1, 10, 10);
		costBullets.setNumber(data.GUN_BULLET_SPEED_COST, 255, 300, 0.5f, Numeric.AnchorMode.CENTER);

		costArmor = new Numeric(res.texNumbersTime, res.texNumbersTime.getWidth(), res.texNumbersTime.getHeight(), 1, 10, 10);
		costArmor.setNumber(data.GUN_ARMOR_COST, 755, 300, 0.5f, Numeric.AnchorMode.CENTER);

		costTower = new Numeric(res.texNumbersTime, res.texNumbersTime.getWidth(), res.texNumbersTime.getHeight(), 1, 10, 10);
		costTower.setNumber(data.GUN_SPEED_COST, 255, 140, 0.5f, Numeric.AnchorMode.CENTER);

		arrButtons = new ArrayList<Button>();

		button = new Button(res.texPLayUpgrade_0, res.texPLayUpgrade_1, -1, SoundManager.SOUND_CLICK_1, 0, 0, -20, -30, -20, -20, new IButton()
		{
			public void onTouthUp()
			{
				// Starts the game for the zone and level this scene was opened with.
				gr.setScene(new PreloaderGame(gr, 4, 1, zone, level));
			}
			public void onTouthMoved(){}
			public void offState(){}
			public void onTouthDown(){}
		});
		arrButtons.add(button);
		inputMultiplexer.addProcessor(button);

		button = new Button(res.texBackLevel_0, res.texBackLevel_1, -1, SoundManager.SOUND_CLICK_1, 0, 410, 0, 0, -10, -10, new IButton()
		{
			public void onTouthUp()
			{
				gr.setScene(new LevelSelectScene(gr, 0, 0));
			}
			public void onTouthMoved(){}
			public void offState(){}
			public void onTouthDown(){}
		});
		arrButtons.add(button);
		inputMultiplexer.addProcessor(button);

		button = new Button(res.texGetCoins_0, res.texGetCoins_1, -1, SoundManager.SOUND_CLICK_1, 237, 0, -30, -50, -30, -30, new IButton()
		{
			public void onTouthUp()
			{
				gr.setScene(new GetCoinsScene(gr, zone, level));
			}
			public void onTouthMoved(){}
			public void offState(){}
			public void onTouthDown(){}
		});
		arrButtons.add(button);
		inputMultiplexer.addProcessor(button);

		//MINUS ARMOR
		button = new Button(res.texMinus_0, res.texMinus_1, -1, -1, X_ARMOR, 278, 0, 0, 0, 0, new IButton()
		{
			public void onTouthUp()
			{
				// Refunds one step: the cost is lowered by COST_DELTA first and that lowered cost
				// is added back, which equals what the last purchase charged, so buy then sell
				// leaves TOTAL_SCORE unchanged.
				if(data.GUN_ARMOR > 1)
				{
					data.GUN_ARMOR = data.GUN_ARMOR - 0.15f;
					data.GUN_ARMOR_COST -= data.COST_DELTA;
					data.TOTAL_SCORE += data.GUN_ARMOR_COST;
					SoundManager.SoundFile.play(SoundManager.SOUND_UPGRADE);
				}
				else
				{
					// At or below the floor nothing is refunded; the value is pinned to 1 and only
					// a click sound plays.
					data.GUN_ARMOR = 1;
					SoundManager.SoundFile.play(SoundManager.SOUND_CLICK_1);
				}
				// The float division maps armor 1..4 to 0..1 for the bar.
				scaleArmor = (data.GUN_ARMOR - 1)/(4-1);
				totalScore.setNumber(data.TOTAL_SCORE, 7, 613, 455, 0.89f, Numeric.AnchorMode.RIGHT);
				costArmor.setNumber(data.GUN_ARMOR_COST, 755, 300, 0.5f, Numeric.AnchorMode.CENTER);
			}
			public void onTouthMoved(){}
			public void offState(){}
			public void onTouthDown(){}
		});
		arrButtons.add(button);
		inputMultiplexer.addProcessor(button);

		//PLUS ARMOR
		button = new Button(res.texPlus_0, res.texPlus_1, -1, -1, 840, 284, 0, 0, 0, 0, new IButton()
		{
			public void onTouthUp()
			{
				// Armor steps by 0.15 up to 4, which is 20 steps from 1.
				if(data.GUN_ARMOR < 4)
				{
					// Buying needs the full current cost; e.g. score 90 with cost 100 fails and
					// opens GetCoinsScene instead.
					if(data.TOTAL_SCORE - data.GUN_ARMOR_COST >= 0)
					{
						data.GUN_ARMOR = data.GUN_ARMOR + 0.15f;
						// Charges the current cost, then raises the next step's cost by
						// COST_DELTA, so each step costs more than the last.
						data.TOTAL_SCORE -= data.GUN_ARMOR_COST;
						data.GUN_ARMOR_COST += data.COST_DELTA;
						SoundManager.SoundFile.play(SoundManager.SOUND_UPGRADE);
					}
					else
					{
						// Setting the new scene does not end this handler; the scale and number
						// refreshes below still run on this scene.
						gr.setScene(new GetCoinsScene(gr, zone, level));
						SoundManager.SoundFile.play(SoundManager.SOUND_CLICK_1);
					}
				}
				else
				{
					data.GUN_ARMOR = 4;
				}

				scaleArmor = (data.GUN_ARMOR - 1)/(4-1);
				totalScore.setNumber(data.TOTAL_SCORE, 7, 613, 455, 0.89f, Numeric.AnchorMode.RIGHT);
				costArmor.setNumber(data.GUN_ARMOR_COST, 755, 300, 0.5f, Numeric.AnchorMode.CENTER);
			}
			public void onTouthMoved(){}
			public void offState(){}
			public void onTouthDown(){}
		});
		arrButtons.add(button);
		inputMultiplexer.addProcessor(button);

		//MINUS BULLETS
		button = new Button(res.texMinus_0, res.texMinus_1, -1, -1, X_BULLETS, 279, 0, 0, 0, 0, new IButton()
		{
			public void onTouthUp()
			{
				// Bullet speed moves in 17.5 steps between 150 and 500, which is 20 steps; the
				// refund mirrors the armor one.
				if(data.GUN_BULLET_SPEED > 150)
				{
					data.GUN_BULLET_SPEED = data.GUN_BULLET_SPEED - 17.5f;
					data.GUN_BULLET_SPEED_COST -= data.COST_DELTA;
					data.TOTAL_SCORE += data.GUN_BULLET_SPEED_COST;
					SoundManager.SoundFile.play(SoundManager.SOUND_UPGRADE);
				}
				else
				{
					data.GUN_BULLET_SPEED = 150;
					SoundManager.SoundFile.play(SoundManager.SOUND_CLICK_1);
				}
				// Maps 150..500 to 0..1, e.g. 325 gives 175 / 350 = 0.5.
				scaleBullet = (data.GUN_BULLET_SPEED - 150)/(500-150);
				totalScore.setNumber(data.TOTAL_SCORE, 7, 613, 455, 0.89f, Numeric.AnchorMode.RIGHT);
				costBullets.setNumber(data.GUN_BULLET_SPEED_COST, 255, 300, 0.5f, Numeric.AnchorMode.CENTER);
			}
			public void onTouthMoved(){}
			public void offState(){}
			public void onTouthDown(){}
		});
		arrButtons.add(button);
		inputMultiplexer.addProcessor(button);

		//PLUS BULLETS
		button = new Button(res.texPlus_0, res.texPlus_1, -1, -1, 339, 284, 0, 0, 0, 0, new IButton()
		{
			public void onTouthUp()
			{
				if(data.GUN_BULLET_SPEED < 500)
				{
					// Same buy rule as armor: pay the current cost, then the cost rises by
					// COST_DELTA.
					if(data.TOTAL_SCORE - data.GUN_BULLET_SPEED_COST >= 0)
					{
						data.GUN_BULLET_SPEED = data.GUN_BULLET_SPEED + 17.5f;
						data.TOTAL_SCORE -= data.GUN_BULLET_SPEED_COST;
						data.GUN_BULLET_SPEED_COST += data.COST_DELTA;
						SoundManager.SoundFile.play(SoundManager.SOUND_UPGRADE);
					}
					else
					{
						gr.setScene(new GetCoinsScene(gr, zone, level));
						SoundManager.SoundFile.play(SoundManager.SOUND_CLICK_1);
					}

				}
				else
				{
					data.GUN_BULLET_SPEED = 500;
				}
				scaleBullet = (data.GUN_BULLET_SPEED - 150)/(500-150);
				totalScore.setNumber(data.TOTAL_SCORE, 7, 613, 455, 0.89f, Numeric.AnchorMode.RIGHT);
				costBullets.setNumber(data.GUN_BULLET_SPEED_COST, 255, 300, 0.5f, Numeric.AnchorMode.CENTER);
			}
			public void onTouthMoved(){}
			public void offState(){}
			public void onTouthDown(){}
		});
		arrButtons.add(button);
		inputMultiplexer.addProcessor(button);

		//MINUS BASE
		button = new Button(res.texMinus_0, res.texMinus_1, -1, -1, 95, 119, 0, 0, 0, -10, new IButton()
		{
			public void onTouthUp()
			{
				// Gun speed moves in 3.5 steps between 30 and 100, again 20 steps, with the same
				// refund order as the other stats.
				if(data.GUN_SPEED > 30)
				{
					data.GUN_SPEED = data.GUN_SPEED - 3.5f;
					data.GUN_SPEED_COST -= data.COST_DELTA;
					data.TOTAL_SCORE += data.GUN_SPEED_COST;
					SoundManager.SoundFile.play(SoundManager.SOUND_UPGRADE);
				}
				else
				{
					data.GUN_SPEED = 30;
					SoundManager.SoundFile.play(SoundManager.SOUND_CLICK_1);
				}
				// Maps 30..100 to 0..1, e.g. 65 gives 35 / 70 = 0.5.
				scaleBase = (data.GUN_SPEED - 30)/(100-30);
				totalScore.setNumber(data.TOTAL_SCORE, 7, 613, 455, 0.89f, Numeric.AnchorMode.RIGHT);
				costTower.setNumber(data.GUN_SPEED_COST, 255, 140, 0.5f, Numeric.AnchorMode.CENTER);
			}
			public void onTouthMoved(){}
			public void offState(){}
			public void onTouthDown(){}
		});
		arrButtons.add(button);
		inputMultiplexer.addProcessor(button);

		//PLUS BASE
		button = new Button(res.texPlus_0, res.texPlus_1, -1, -1, 339, 125, 0, 0, 0, -10, new IButton()
		{
			public void onTouthUp()
			{
				if(data.GUN_SPEED < 100)
				{
					if(data.TOTAL_SCORE-data.GUN_SPEED_COST >= 0)
					{
						data.GUN_SPEED = data.GUN_SPEED + 3.5f;
						data.TOTAL_SCORE -= data.GUN_SPEED_COST;
						data.GUN_SPEED_COST += data.COST_DELTA;
						SoundManager.SoundFile.play(SoundManager.SOUND_UPGRADE);
					}
					else
					{
						gr.setScene(new GetCoinsScene(gr, zone, level));
						SoundManager.SoundFile.play(SoundManager.SOUND_CLICK_1);
					}
				}
				else
				{
					data.GUN_SPEED = 100;
				}
				scaleBase = (data.GUN_SPEED - 30)/(100-30);
				totalScore.setNumber(data.TOTAL_SCORE, 7, 613, 455, 0.89f, Numeric.AnchorMode.RIGHT);
				costTower.setNumber(data.GUN_SPEED_COST, 255, 140, 0.5f, Numeric.AnchorMode.CENTER);
			}
			public void onTouthMoved(){}
			public void offState(){}
			public void onTouthDown(){}
		});
		arrButtons.add(button);
		inputMultiplexer.addProcessor(button);

		//MINUS SHIELD
		button = new Button(res.texMinus_0, res.texMinus_1, -1, -1, 598, 11, 0, 0, 0, 0, new IButton()
		{
			public void onTouthUp()
			{
				// Shields sell back at the fixed GUN_SHIELD_COST; at zero nothing changes but the
				// click sound.
				if(data.N_SHIELD > 0)
				{
					data.N_SHIELD --;
					data.TOTAL_SCORE += data.GUN_SHIELD_COST;
					SoundManager.SoundFile.play(SoundManager.SOUND_UPGRADE);
				}
				else
				{
					SoundManager.SoundFile.play(SoundManager.SOUND_CLICK_1);
				}
				numericShield.setNumber(data.N_SHIELD, 750, 35, 0.5f, Numeric.AnchorMode.CENTER);
				totalScore.setNumber(data.TOTAL_SCORE, 7, 613, 455, 0.89f, Numeric.AnchorMode.RIGHT);
			}
			public void onTouthMoved(){}
			public void offState(){}
			public void onTouthDown(){}
		});
		arrButtons.add(button);
		inputMultiplexer.addProcessor(button);

		//PLUS SHIELD
		button = new Button(res.texPlus_0, res.texPlus_1, -1, -1, 830, 17, 0, 0, 0, 0, new IButton()
		{
			public void onTouthUp()
			{
				// Shields have no upper cap and a fixed price that does not grow with each
				// purchase.
				if(data.TOTAL_SCORE - data.GUN_SHIELD_COST >=0)
				{
					data.N_SHIELD ++;
					data.TOTAL_SCORE -= data.GUN_SHIELD_COST;
					SoundManager.SoundFile.play(SoundManager.SOUND_UPGRADE);
				}
				else
				{
					gr.setScene(new GetCoinsScene(gr, zone, level));
					SoundManager.SoundFile.play(SoundManager.SOUND_CLICK_1);
				}
				numericShield.setNumber(data.N_SHIELD, 750, 35, 0.5f, Numeric.AnchorMode.CENTER);
				totalScore.setNumber(data.TOTAL_SCORE, 7, 613, 455, 0.89f, Numeric.AnchorMode.RIGHT);
			}
			public void onTouthMoved(){}
			public void offState(){}
			public void onTouthDown(){}
		});
		arrButtons.add(button);
		inputMultiplexer.addProcessor(button);

		// Buttons stay disabled until the first-visit popup is dismissed
		if(!data.SHOW_POPUP[0])
		{
			for(int i = 0; i < arrButtons.size(); i++)
			{
				arrButtons.get(i).setActive(false);
			}
		}

	}

	/**
	 * Recomputes all three bar fractions from the values currently in Data.
	 */
	public void reset()
	{
		scaleBullet = (data.GUN_BULLET_SPEED - 150)/(500-150);
		scaleBase = (data.GUN_SPEED - 30)/(100-30);
		scaleArmor = (data.GUN_ARMOR - 1)/(4-1);
	}

	@Override
	public Scene setScene(int codeRespond)
	{
		return null;
	}

	@Override
	public void getMessage(String message)
	{

	}

	@Override
	public void update(float deltaTime)
	{
		// Each fill's x is its start offset plus scale * DELTA; e.g. bullets at scale 0.5 sit at
		// -246 + 170 = -76, and at scale 1 at 94, level with the empty bar.
		uBullet_1.setPosition(-246 + scaleBullet * DELTA, Y_BULLETS);
		uBase_1.setPosition(-243 + scaleBase * DELTA, Y_BASE);
		uArmor_1.setPosition(256 + scaleArmor * DELTA, Y_ARMOR);
	}

	@Override
	public void present(float deltaTime)
	{
		update(deltaTime);

		batch.setProjectionMatrix(gr.getCamera().combined);
		batch.begin();

		// The bars are drawn before the full-screen background, so the background image lies on
		// top of them.
		batch.draw(res.texFonLine, X_ARMOR - 2, Y_ARMOR - 20);
		uArmor_0.draw(batch);
		uArmor_1.draw(batch);

		batch.draw(res.texFonLine, X_BULLETS - 4, Y_BULLETS - 20);
		uBullet_0.draw(batch);
		uBullet_1.draw(batch);

		batch.draw(res.texFonLine, X_BASE - 5, Y_BASE - 20);
		uBase_0.draw(batch);
		uBase_1.draw(batch);


		batch.draw(fonGame, 0, 0);
		batch.draw(res.texTotalUpgrade, 112, 423);

		numericShield.present(batch, deltaTime);
		// A stat's cost is hidden once that stat has reached its maximum.
		if(data.GUN_BULLET_SPEED < 500)costBullets.present(batch, deltaTime);
		if(data.GUN_ARMOR < 4)costArmor.present(batch, deltaTime);
		if(data.GUN_SPEED < 100)costTower.present(batch, deltaTime);

		totalScore.present(batch, deltaTime);

		nLevel.present(batch, deltaTime);

		for(int i = 0; i < arrButtons.size(); i++)
		{
			arrButtons.get(i).present(batch, deltaTime, gr.getCamera());
		}

		// The dimming layer and popup are drawn last so they cover the buttons while those are
		// inactive.
		if(!data.SHOW_POPUP[0])
		{
			batch.draw(res.texPopupFon, 0, 0);
			batch.draw(res.texPopup_0, (1024 - res.texPopup_0.getWidth())/2, (600 - res.texPopup_0.getHeight())/2);
		}

		batch.end();
	}

	@Override
	public void pause()
	{

		// Records the menu music track through SoundManager so it can be brought back after the
		// pause.
		SoundManager.saveRestoringFile(SoundManager.MUSIC_FON_MENU);
	}

	@Override
	public void resume()
	{

	}

	@Override
	public void restoreCompleted()
	{

	}

	@Override
	public void dispose()
	{
		// Only the batch is disposed here; the textures come from Resources.
		batch.dispose();
	}

	@Override
	public void setItem(int item)
	{

	}

	@Override
	public boolean keyDown(int keycode){
		// BACK also counts as seeing the popup: the flag is set and saved before the scene goes to
		// the level selection.
		if (keycode == Keys.BACK)
		{
			if(!data.SHOW_POPUP[0])
			{
				data.SHOW_POPUP[0] = true;
				data.saveData();
			}

			gr.setScene(new LevelSelectScene(gr, 0, 0));
		}

		// Returns false even after switching scenes, so the multiplexer still offers the key to
		// the buttons.
		return false;
	}

	@Override
	public boolean keyTyped(char character)
	{
		return false;
	}

	@Override
	public boolean keyUp(int keycode)
	{
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY)
	{
		return false;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button)
	{
		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer)
	{
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button)
	{

		// Converts screen pixels to the 1024x600 virtual space and flips y, since screen y grows
		// downward; e.g. with svX 0 and svW 2048, x 1024 becomes 512.
		x = (x - GameRenderer.svX) * 1024 / GameRenderer.svW;
		y = 600 -  (y - GameRenderer.svY) * 600 / GameRenderer.svH;

		// Any tap dismisses the first-visit popup and enables the buttons
		if(!data.SHOW_POPUP[0])
		{
			data.SHOW_POPUP[0] = true;
			for(int i = 0; i < arrButtons.size(); i++)
			{
				arrButtons.get(i).setActive(true);
			}
			data.saveData();
			// Consuming the tap means the release that closes the popup does not also trigger a
			// button underneath it.
			return true;
		}
		return false;
	}

	@Override
	public boolean mouseMoved(int x, int y)
	{
		return false;
	}
}
