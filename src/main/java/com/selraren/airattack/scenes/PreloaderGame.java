/*
 * Shows a loading screen between the menu and game scenes. The constructor stops menu and game
 * music and records what to unload and load. `update`, called once per frame from `present` after
 * drawing, waits ten frames, then queues loads and unloads on the shared Resources asset manager.
 * It polls the manager each frame to fill the progress bar, runs the matching load-completed step
 * and hands control to the scene chosen by `inLoad`. The flags `startLoad`, `isLoadet` and
 * `setNewScene` each flip once, so each stage runs a single time.
 */
package com.selraren.airattack.scenes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.selraren.airattack.Data;
import com.selraren.airattack.GameRenderer;
import com.selraren.airattack.Resources;
import com.selraren.airattack.Scene;
import com.selraren.airattack.SoundManager;

public class PreloaderGame extends Scene implements InputProcessor
{	
	/**
	 * Counts update calls, capped at 10; loading is queued on the tenth call, so the preloader
	 * frame is drawn several times before the work starts.
	 */
	private float updateCount = 0;
	private boolean startLoad = false; 
	private boolean setNewScene = false;
	private boolean isLoadet = false;
	
	private float progress = 0.0f;

	private GameRenderer gr;
	private Resources res;
	private SpriteBatch batch;
	
	InputMultiplexer inputMultiplexer;
	
	/**
	 * `outLoad` above 1 means menu textures are unloaded first, `inLoad` picks the target scene,
	 * and `zone` and `level` are passed on to it.
	 */
	private int outLoad, inLoad, zone, level;

	public PreloaderGame(GameRenderer renderer, int outLoad, int inLoad, int zone, int level)
	{
		super(renderer);
		this.gr = renderer;
		this.res = this.gr.getResources();

		this.batch = new SpriteBatch();

		this.inputMultiplexer = new InputMultiplexer();
		this.inputMultiplexer.addProcessor(this);
		Gdx.input.setInputProcessor(inputMultiplexer);  
		Gdx.input.setCatchBackKey(true);
		
		SoundManager.MusicFile.stop(SoundManager.MUSIC_FON_MENU);
		SoundManager.MusicFile.stop(SoundManager.MUSIC_FON_GAME_TEMP);
		
        this.updateCount = 0f;
        this.startLoad = false; 
        this.setNewScene = false;
		this.isLoadet = false;
		
		// A level past 9 rolls over into the next zone before the values are stored: zone 0, level
		// 10 becomes zone 1, level 0.
		if(level > 9)
		{
			level = 0;
			zone++;
		}
		
		this.outLoad = outLoad;
		this.inLoad = inLoad;
		this.zone = zone;
		this.level = level;
		
		// Sets `Data.N_LOAD` to 1, 2 or 3 for game zones 0, 1 and 2, and to 0 for any `inLoad`
		// above 1; `inLoad` 1 with another zone leaves it unchanged.
		if(inLoad == 1 && zone == 0) {Data.N_LOAD = 1;} else
		if(inLoad == 1 && zone == 1) {Data.N_LOAD = 2;} else
		if(inLoad == 1 && zone == 2) {Data.N_LOAD = 3;} else
		if(inLoad > 1) {Data.N_LOAD = 0;}
	}

	@Override
	public void update(float deltaTime) 
	{
		if(this.updateCount < 10)
		{
			this.updateCount += 1;
		}
		
		if(this.startLoad == false && this.updateCount == 10)
		{
			this.startLoad = true;
			
			if(inLoad == 1)
			{
				if(outLoad > 1)
				{
					this.res.unloadTexturesMenu();
				}
				
				switch (zone)
				{
				case 0:
					this.res.loadTexturesGameFon1();
					this.res.loadTexturesGame();
					break;
				
				case 1:
					this.res.loadTexturesGameFon2();
					this.res.loadTexturesGame();
				break;
				
				case 2:
					this.res.loadTexturesGameFon3();
					this.res.loadTexturesGame();
				break;
				}
			}
			else
			{
				// Any non-game target drops all three zone backgrounds and the shared game
				// textures, whichever zone was active, then queues the menu set.
				this.res.unloadTexturesGameFon1();
				this.res.unloadTexturesGameFon2();
				this.res.unloadTexturesGameFon3();
				this.res.unloadTexturesGame();
				this.res.loadTexturesMenu();
			}
		}
		// `AssetManager.update()` loads a step and returns false while work remains, so `progress`
		// follows it; once it returns true, the else branch runs once, guarded by `isLoadet`.
		if(this.startLoad == true && this.isLoadet == false &&
		   this.res.getManager().update() == false)
		{
			this.progress = this.res.getManager().getProgress();
		}
		else
		if(this.startLoad == true && this.isLoadet == false)
		{
			this.progress = 1.0f;
			
			// The load-completed calls mirror the load calls queued above for the same zone and
			// run only after the manager reports everything loaded.
			if(inLoad == 1)
			{
				switch (zone)
				{
				case 0:
					this.res.loadCompletedGameFon1();
					this.res.loadCompletedGame();
					break;
				
				case 1:
					this.res.loadCompletedGameFon2();
					this.res.loadCompletedGame();
				break;
				
				case 2:
					this.res.loadCompletedGameFon3();
					this.res.loadCompletedGame();
				break;
				}
			}
			else
			{
				res.loadCompletedMenu();
			}
			
			this.isLoadet = true;
		}
		
		// The switch happens on the same update call that finishes loading; `setNewScene` stops a
		// second scene being built later. `inLoad` 2, 3 and 4 open the main, level select and
		// upgrade scenes.
		if(this.isLoadet == true && this.setNewScene == false)
		{
			this.setNewScene = true;
			switch (inLoad)
			{
			case 1:
				this.gr.setScene(new GameScene(this.gr, zone, level));
				break;
								
			case 2:
				this.gr.setScene(new MainScene(this.gr, zone, level));
				break;
					
			case 3:
				this.gr.setScene(new LevelSelectScene(this.gr, zone, level));
				break;
			
			case 4:
				this.gr.setScene(new UpgradeScene(this.gr, zone, level));
				break;
			}
		}
	}

	@Override
	public void present(float deltaTime) 
	{
		this.batch.setProjectionMatrix(this.gr.getCamera().combined);
		this.batch.begin();
		// Preloader
		this.batch.draw(this.res.texBgPreloader, 0, 0);
    	this.batch.draw(this.res.texPreloader, 81, 0);
    	
		// The bar is scaled horizontally by `progress` around the origin (106, half height), so at
		// progress 0.5 it is drawn at half width, shrunk toward x = 81 + 106.
		this.batch.draw(this.res.texLineScale, 81, 0, 106, this.res.texLineScale.getHeight() / 2, 
				this.res.texLineScale.getWidth(),this.res.texLineScale.getHeight(), 
				this.progress, 1, 0,0,0,this.res.texLineScale.getWidth(),this.res.texLineScale.getHeight(), 
				false,false); 
		this.batch.end();

		// `update` runs after drawing, so each frame shows the progress from the previous call.
		this.update(deltaTime);
	}

	@Override
	public void pause() {}
	
	@Override
	public void resume() {}

	@Override
	public void dispose() { this.batch.dispose(); }

	@Override
	public Scene setScene(int scene) { return null; }

	@Override
	public void getMessage(String data) {}
	
	//========= Input listener ==================================================================
	
	@Override
	public boolean keyDown(int keycode) { return false; }
	
	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) { return false; }
	
	@Override
	public boolean keyUp(int keycode) {	return false; }

	@Override
	public boolean keyTyped(char character) { return false;	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) { return false; }

	@Override
	public boolean touchUp(int xt, int yt, int pointer, int button) { return false;	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) { return false; }

	@Override
	public boolean scrolled(float amountX, float amountY) { return false; }


	@Override
	public void setItem(int item) {}
	
	@Override
	public void restoreCompleted() {}
}
