/*
 * Runs the first loading screen. The constructor loads the logo and preloader textures at once and
 * stores the preloader ones on Resources. `update`, called from `present` after each frame is
 * drawn, starts the full asset load on its tenth call and polls it to fill the progress bar. The
 * logo stays up until two seconds have passed since loading began, then the bar appears. The main
 * scene opens only after both loading has finished and that delay has elapsed.
 */
package com.selraren.airattack.scenes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.selraren.airattack.Data;
import com.selraren.airattack.GameRenderer;
import com.selraren.airattack.Resources;
import com.selraren.airattack.Scene;

public class PreloaderScene extends Scene implements InputProcessor
{	
	/**
	 * Frame counter capped at 10; the full load starts on the tenth update.
	 */
	private float updateCount = 0f;
	/**
	 * `startTimeCount` holds the delta of the frame that starts loading, and `stopTimeCount` sums
	 * the deltas from that frame on, so their difference is the time since loading began.
	 */
	private float startTimeCount = 0f;
	private float stopTimeCount = 0f;
	private boolean startLoad = false; 
	private boolean setNewScene = false;
	private boolean isLoadet = false;
	private boolean isPreloader = false;
	
	private float progress = 0.0f;

	private GameRenderer gr;
	private Resources res;
	private SpriteBatch batch;
	
	InputMultiplexer inputMultiplexer;

	private Texture fonLogo;
	
	public PreloaderScene(GameRenderer renderer)
	{
		super(renderer);
		this.gr = renderer;
		this.res = this.gr.getResources();
		
		this.batch = new SpriteBatch();

		this.inputMultiplexer = new InputMultiplexer();
		this.inputMultiplexer.addProcessor(this);
		Gdx.input.setInputProcessor(inputMultiplexer);
		Gdx.input.setCatchBackKey(true);
		 
		this.res.getManager().load("gfx/logo.jpg", Texture.class, this.res.getTextureParameter());
		this.res.getManager().load("gfx/preloader_scene/fonPreloader.png", Texture.class, this.res.getTextureParameter());
		this.res.getManager().load("gfx/preloader_scene/line_scale.png", Texture.class, this.res.getTextureParameter());
		this.res.getManager().load("gfx/preloader_scene/preloader.png", Texture.class, this.res.getTextureParameter());
		
		// `finishLoading` blocks until these four textures are ready, so they can be drawn on the
		// first frame; the larger load queued later by `res.load()` is polled instead.
		this.res.getManager().finishLoading();
		
		this.fonLogo = this.res.getManager().get("gfx/logo.jpg", Texture.class);
		// Stored on Resources because PreloaderGame draws the same three preloader textures.
		this.res.texBgPreloader = this.res.getManager().get("gfx/preloader_scene/fonPreloader.png", Texture.class);
		this.res.texLineScale = this.res.getManager().get("gfx/preloader_scene/line_scale.png", Texture.class);
		this.res.texPreloader = this.res.getManager().get("gfx/preloader_scene/preloader.png", Texture.class);
		
        this.updateCount = 0f;
        this.startLoad = false; 
        this.setNewScene = false;
		this.isLoadet = false;
		
		Data.N_LOAD = 0;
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
			this.stopTimeCount = 0;
			// With 0.016 s frames, `startTimeCount` is 0.016 and `stopTimeCount` also gets 0.016
			// below on this same call, so the difference starts at 0 and reaches 2 after about 125
			// more frames.
			this.startTimeCount = 0 + deltaTime;
			res.load();
		}
		
		if(this.startLoad == true && this.isLoadet == false &&
		   this.res.getManager().update() == false)
		{
			this.progress = this.res.getManager().getProgress();
		}
		else
		if(this.startLoad == true && this.isLoadet == false)
		{
			this.progress = 1.0f;			
			// Loading of all graphics has ended
			res.loadCompletedMenu();
			this.isLoadet = true;
		}
		
		// Time stops accumulating once the new scene has been set.
		if(this.startLoad == true && this.setNewScene == false)
		{
			this.stopTimeCount += deltaTime;
		}
		
		if(this.isPreloader == false && this.stopTimeCount - this.startTimeCount >= 2)
		{
			this.isPreloader = true;
		}
		
		// Both conditions are needed: a fast load still waits out the two-second logo, and a slow
		// one keeps the bar up until the manager is done.
		if(this.isLoadet == true && this.isPreloader == true && this.setNewScene == false)
		{
			this.setNewScene = true;
			this.gr.setScene(new MainScene(this.gr, 0, 0));
		}
	}

	@Override
	public void present(float deltaTime) 
	{
		this.batch.setProjectionMatrix(this.gr.getCamera().combined);
		this.batch.begin();
		// During the delay only the logo is drawn, and the bar stays hidden even though loading is
		// under way.
		if(!this.isPreloader)
		{
			this.batch.draw(this.fonLogo, 0, 0);
		}
		else
		{
			// Preloader
			this.batch.draw(this.res.texBgPreloader, 0, 0);
	    	this.batch.draw(this.res.texPreloader, 81, 0);
	    	
			this.batch.draw(this.res.texLineScale, 81, 0, 106, this.res.texLineScale.getHeight() / 2, 
					this.res.texLineScale.getWidth(),this.res.texLineScale.getHeight(), 
					this.progress, 1, 0,0,0,this.res.texLineScale.getWidth(),this.res.texLineScale.getHeight(), 
					false,false); 
		}
		this.batch.end();

		this.update(deltaTime);
	}

	@Override
	public void pause() {}
	
	@Override
	public void resume() {}

	@Override
	public void dispose() 
	{
		// Only the logo is unloaded; the preloader textures stay in the manager for PreloaderGame.
		res.getManager().unload("gfx/logo.jpg");
		this.batch.dispose();
	}

	@Override
	public Scene setScene(int scene) 
	{
		// Only value 1 builds a scene, a fresh PreloaderScene; the result is passed to the
		// renderer and returned.
		Scene newScene = null;
		
		switch (scene) 
		{
			case 1: newScene = new PreloaderScene(this.gr);
					break;
		}
		
		this.gr.setScene(newScene);
		
		return newScene;
	}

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
