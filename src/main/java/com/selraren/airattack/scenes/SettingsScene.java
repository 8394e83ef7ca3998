/*
 * Shows the settings screen, whose three radio buttons flip the sound, music and vibration flags
 * on SoundManager. The constructor registers this scene first on one InputMultiplexer, then the
 * back button and the radio buttons. The scene therefore sees input first, and because its
 * handlers return false the buttons still get each event. `present` calls `update` to slide three
 * text lines leftward in a loop, draws them under the background, then buttons and icons, each
 * variant picked by the current flag. The back button and the Back key both open the main scene.
 */
package com.selraren.airattack.scenes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.selraren.airattack.GameRenderer;
import com.selraren.airattack.Resources;
import com.selraren.airattack.Scene;
import com.selraren.airattack.SoundManager;
import com.selraren.airattack.interfaces.IButton;
import com.selraren.airattack.objects.Button;
import com.selraren.airattack.objects.RadioButton;

import java.util.ArrayList;

public class SettingsScene extends Scene implements InputProcessor
{	
	/**
	 * Starting positions of the scrolling lines; only the X values change, in `update`, and each
	 * is reset to its starting value when its run ends.
	 */
	private float X_SOUND = 98, Y_SOUND = 297;
	private float X_MUSIC = 113, Y_MUSIC = 154;
	private float X_VIBRO = 143, Y_VIBRO = 0;

	private GameRenderer gr;
	private Resources res;
	private SpriteBatch batch;
	
	InputMultiplexer inputMultiplexer;
	
	private TextureRegion fonGame;
	private ArrayList<RadioButton> arrButtons;
	private Button buttonBack;
	private RadioButton button;
	
	public SettingsScene(GameRenderer renderer)
	{
		super(renderer);
		this.gr = renderer;
		this.res = this.gr.getResources();
		
		this.batch = new SpriteBatch();
		
		this.inputMultiplexer = new InputMultiplexer();
		this.inputMultiplexer.addProcessor(this);
		Gdx.input.setInputProcessor(inputMultiplexer);  
		Gdx.input.setCatchBackKey(true);

		// A region covering the whole settings background texture.
		this.fonGame = new TextureRegion(this.res.texBgSettings, 0, 0, this.res.texBgSettings.getWidth(), this.res.texBgSettings.getHeight());
		
		// Menu music is started only when it is not already playing, so arriving from another menu
		// scene keeps the track going without a restart.
		SoundManager.MusicFile.stop(SoundManager.MUSIC_FON_GAME_TEMP);
		if(SoundManager.MusicFile.isPlaying(SoundManager.MUSIC_FON_MENU) == false)
		{ 
			SoundManager.MusicFile.setLooping(SoundManager.MUSIC_FON_MENU, true);			
			SoundManager.MusicFile.play(SoundManager.MUSIC_FON_MENU);
		}
		
		this.arrButtons = new ArrayList<RadioButton>();
		
		// The back button opens MainScene with zone 0 and level 0.
		this.buttonBack = new Button(this.res.texBackLevel_0, this.res.texBackLevel_1,-1, SoundManager.SOUND_CLICK_1,
				0, 450, 0f, 0f, -10, -10, new IButton() 
				{
					@Override public void onTouthUp() 
					{
						gr.setScene(new MainScene(gr, 0, 0));
					}
		
					@Override public void onTouthMoved() {}
		
					@Override public void onTouthDown() {}

					@Override public void offState() {}
				});
				this.inputMultiplexer.addProcessor(this.buttonBack);
		
		// SOUND ============= 
		this.button = new RadioButton(this.res.texOff_0, this.res.texOff_1, this.res.texOn_0, this.res.texOn_1, -1, SoundManager.SOUND_CLICK_1,
				344, 318, -10, -10, -30, -30, SoundManager.isSoundOn, new IButton() 
					{
						@Override public void onTouthUp() 
						{ 
							SoundManager.isSoundOn = !SoundManager.isSoundOn; 
						}
		
						@Override public void onTouthMoved() {}
		
						@Override public void onTouthDown() {}

						@Override public void offState() {}
					});
		// Each radio button starts in the state its SoundManager flag had at construction; the
		// callbacks only flip the flag.
		this.arrButtons.add(this.button);
		// The last list element is the button just added, so each one is registered as an input
		// processor right after creation.
		this.inputMultiplexer.addProcessor(this.arrButtons.get(this.arrButtons.size() - 1));
		// MUSIC ================
		this.button = new RadioButton(this.res.texOff_0, this.res.texOff_1, this.res.texOn_0, this.res.texOn_1,-1, SoundManager.SOUND_CLICK_1,
				344, 171, -10, -10, -30, -30, SoundManager.isMusicOn, new IButton() 
					{
						@Override public void onTouthUp() 
						{ 
							// Turning music off stops the menu track; turning it on starts it
							// looping only if it is not already playing.
							SoundManager.isMusicOn = !SoundManager.isMusicOn;
							if(SoundManager.isMusicOn == false)
								SoundManager.MusicFile.stop(SoundManager.MUSIC_FON_MENU, true); 
							else
							{
								if(SoundManager.MusicFile.isPlaying(SoundManager.MUSIC_FON_MENU) == false)
								{ 
									SoundManager.MusicFile.setLooping(SoundManager.MUSIC_FON_MENU, true);			
									SoundManager.MusicFile.play(SoundManager.MUSIC_FON_MENU);
								}
							}
						}
		
						@Override public void onTouthMoved() {}
		
						@Override public void onTouthDown() {}

						@Override public void offState() {} 
					});
		this.arrButtons.add(this.button);
		this.inputMultiplexer.addProcessor(this.arrButtons.get(this.arrButtons.size() - 1));
		// VIBRO ==================
		this.button = new RadioButton(this.res.texOff_0, this.res.texOff_1, this.res.texOn_0, this.res.texOn_1,-1, SoundManager.SOUND_CLICK_1,
				344, 22, -10, -10, -30, -30, SoundManager.isVibroOn, new IButton() 
					{
						@Override public void onTouthUp() 
						{ 
							// Vibrates with value 100 only when vibration has just been switched
							// on, as feedback.
							SoundManager.isVibroOn = !SoundManager.isVibroOn;
							if(SoundManager.isVibroOn)
							{
								SoundManager.playVibration(100);
							}
						}
		
						@Override public void onTouthMoved() {}
		
						@Override public void onTouthDown() {}

						@Override public void offState() {} 
					});
		this.arrButtons.add(this.button);
		this.inputMultiplexer.addProcessor(this.arrButtons.get(this.arrButtons.size() - 1));
		
		this.reset();
		
		this.gr.actionResolver.initAdvt();
		this.gr.actionResolver.setVisibleAdvt(true);
	}
	
	public void reset()
	{
		
	}
	
	@Override
	public void update(float deltaTime)
	{
		// Each line moves left at its own speed per second and jumps back to its start once the
		// next step would pass its left limit: X_SOUND at 110 per second takes (98 + 181) / 110,
		// about 2.5 s, to go from 98 to -181.
		if(X_SOUND - 110 * deltaTime >= -181)
			X_SOUND -= 110 * deltaTime;
		else
			X_SOUND = 98;
		
		if(X_MUSIC - 70 * deltaTime >= -48)
			X_MUSIC -= 70 * deltaTime;
		else
			X_MUSIC = 113;
		
		if(X_VIBRO - 90 * deltaTime >= -75)
			X_VIBRO -= 90 * deltaTime;
		else
			X_VIBRO = 143;
	}

	@Override
	public void present(float deltaTime) 
	{
		update(deltaTime);
		
		this.batch.setProjectionMatrix(this.gr.getCamera().combined);
		this.batch.begin();
		
		// The lines are drawn before the background, so the background texture is drawn over them;
		// the `_1` variant is used while the flag is on.
		if(SoundManager.isSoundOn)
			this.batch.draw(this.res.texLineSound_1, X_SOUND, Y_SOUND);
		else
			this.batch.draw(this.res.texLineSound_0, X_SOUND, Y_SOUND);
		
		if(SoundManager.isMusicOn)
			this.batch.draw(this.res.texLineMusic_1, X_MUSIC, Y_MUSIC);
		else
			this.batch.draw(this.res.texLineMusic_0, X_MUSIC, Y_MUSIC);
		
		if(SoundManager.isVibroOn)
			this.batch.draw(this.res.texLineVibro_1, X_VIBRO, Y_VIBRO);
		else
			this.batch.draw(this.res.texLineVibro_0, X_VIBRO, Y_VIBRO);
		
		this.batch.draw(this.fonGame, 0, 0);
		
		// Buttons and icons come after the background, so they appear on top of it.
		this.buttonBack.present(this.batch, deltaTime, this.gr.getCamera());
		
		for(int i = 0; i < this.arrButtons.size(); i++)
		{
			this.arrButtons.get(i).present(batch, deltaTime, this.gr.getCamera());
		}
		
		if(SoundManager.isSoundOn)
			this.batch.draw(this.res.texSound_1, 240, 330);
		else
			this.batch.draw(this.res.texSound_0, 240, 330);
		
		if(SoundManager.isMusicOn)
			this.batch.draw(this.res.texMusic_1, 227, 187);
		else
			this.batch.draw(this.res.texMusic_0, 227, 187);
		
		if(SoundManager.isVibroOn)
			this.batch.draw(this.res.texVibro_1, 243, 36);
		else
			this.batch.draw(this.res.texVibro_0, 243, 36);
		
		
		this.batch.end();
	}

	@Override
	public void pause() 
	{
		SoundManager.saveRestoringFile(SoundManager.MUSIC_FON_MENU);
	}
	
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
	public boolean keyDown(int keycode) 
	{ 
		// The Back key reaches this handler because `setCatchBackKey(true)` was called in the
		// constructor; returning false still lets the buttons see the event.
		if(keycode  == Input.Keys.BACK)
		{
			gr.setScene(new MainScene(gr, 0, 0));
		}
		
		return false; 
	}
	
	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) { return false; }
	
	@Override
	public boolean keyUp(int keycode) {	return false; }

	@Override
	public boolean keyTyped(char character) { return false;	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) { return false; }

	@Override
	public boolean touchUp(int xt, int yt, int pointer, int button) 
	{ 
		// Maps a screen point into the 1024 by 600 scene space using the viewport offset and size
		// on GameRenderer, flipping y so it grows upward: with svX 0 and svW 2048, xt 1024 gives
		// touchX 512.
		int touchX = (xt - GameRenderer.svX)*1024/ GameRenderer.svW;
		int touchY = 600 - (yt - GameRenderer.svY)*600/ GameRenderer.svH;
		
		return false;	
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) { return false; }

	@Override
	public boolean scrolled(float amountX, float amountY) { return false; }
	
	@Override
	public void setItem(int item) {}
	
	@Override
	public void restoreCompleted() {}
}
