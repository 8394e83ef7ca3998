/*
 * Builds the pause screen: a background, a resume button that slides in, and four touch zones.
 * Each zone lights a bulb image while pressed and, on release, leaves the game through the IPopup
 * listener and a scene change. The constructor creates all five buttons once and adds each one to
 * the InputMultiplexer. openPopup restarts the slide and shows the ad view, and present both
 * advances the slide through update and draws. Every release action waits on isDone, which update
 * sets only when the slide-in ends, so taps during the animation do nothing.
 */
package com.selraren.airattack.popups;

import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.selraren.airattack.GameRenderer;
import com.selraren.airattack.Resources;
import com.selraren.airattack.SoundManager;
import com.selraren.airattack.interfaces.IAnimationEndListener;
import com.selraren.airattack.interfaces.IButton;
import com.selraren.airattack.interfaces.IPopup;
import com.selraren.airattack.objects.Button;
import com.selraren.airattack.scenes.GameScene;
import com.selraren.airattack.scenes.PreloaderGame;

import java.util.ArrayList;

public class PopupPause {
	//Объект - хранитель ресурсов
	private Resources res;
	//Объект - конвейер обэктов ввода
	private InputMultiplexer inputMultiplexer;
	private ArrayList<Button> arrButtons;
	private GameRenderer gr;
	private IPopup listenerPopup;
	private IAnimationEndListener animationEndListener;
	private Button button;
	private int zone,level;
	/**
	 * Each flag is set by its zone's down or move callback and cleared by offState, openPopup or
	 * closePopup; present draws the matching bulb while it is true.
	 */
	private boolean isBulb_1 = false;
	private boolean isBulb_2 = false;
	private boolean isBulb_3 = false;
	private boolean isBulb_4 = false;
	private TextureRegion fonGame;
	/**
	 * X_RESUME is still 0 when the resume button is built, so the button and the sliding texture
	 * share that x.
	 */
	private float X_RESUME = 0, Y_RESUME;
	private boolean isDone = false, isPopup = false;

	public PopupPause(GameRenderer renderer, int zone, int level, InputMultiplexer inputMultiplexer, IPopup listener) {
		this.gr = renderer;
		this.res = gr.getResources();
		this.inputMultiplexer = inputMultiplexer;
		this.listenerPopup = listener;
		this.zone = zone;
		this.level = level;

		fonGame = new TextureRegion(res.texBgPause, 0, 0, res.texBgPause.getWidth(), res.texBgPause.getHeight());

		arrButtons = new ArrayList<Button>();
		button = new Button(res.texResumePause_0, res.texResumePause_1,
				-1, -1, X_RESUME, 275, -10, -10, -70, -10, new IButton() {

			@Override
			public void onTouthDown() {
			}

			@Override
			public void onTouthMoved() {
			}

			// Acts only after the slide-in: plays the click, hides the ad view and reports onYes
			// to the listener.
			@Override
			public void onTouthUp() {
				if (isDone) {
					SoundManager.SoundFile.play(SoundManager.SOUND_CLICK_1);
					gr.actionResolver.setVisibleAdvt(false);
					listenerPopup.onYes();
				}
			}

			@Override
			public void offState() {
			}

		});
		arrButtons.add(button);
		inputMultiplexer.addProcessor(button);

		button = new Button(null, null, -1, -1,
				740, 450, 180, 180, 55, 55, new IButton() {

			// Lights the bulb only once per press, so the click sound plays only on the first down
			// or move, and only after the slide-in.
			@Override
			public void onTouthDown() {
				if (!isBulb_1) {
					isBulb_1 = true;					if (isDone) SoundManager.SoundFile.play(SoundManager.SOUND_CLICK_2);
				}
			}

			@Override
			public void onTouthMoved() {
				if (!isBulb_1) {
					isBulb_1 = true;
					if (isDone) SoundManager.SoundFile.play(SoundManager.SOUND_CLICK_2);
				}
			}

			// Reports onCancel before replacing the scene with a PreloaderGame for the same zone
			// and level.
			@Override
			public void onTouthUp() {
				if (isDone) {
					SoundManager.SoundFile.play(SoundManager.SOUND_CLICK_1);
					listenerPopup.onCancel();
					gr.setScene(new PreloaderGame(gr, 1, 2, zone, level));
				}
			}

			// Clearing the flag lets the next press light the bulb and click again.
			@Override
			public void offState() {
				isBulb_1 = false;
			}

		});
		arrButtons.add(button);
		inputMultiplexer.addProcessor(button);

		button = new Button(null, null,
				-1, -1, 740, 320, 180, 180, 55, 55,
				new IButton() {

					@Override
					public void onTouthDown() {
						if (!isBulb_2) {
							isBulb_2 = true;							if (isDone) SoundManager.SoundFile.play(SoundManager.SOUND_CLICK_2);
						}
					}

					// Unlike the preloader exits, this one also hides the ad view and goes
					// straight to a new GameScene for the same zone and level.
					@Override
					public void onTouthUp() {
						if (isDone) {
							SoundManager.SoundFile.play(SoundManager.SOUND_CLICK_1);
							gr.actionResolver.setVisibleAdvt(false);
							listenerPopup.onCancel();
							gr.setScene(new GameScene(gr, zone, level));
						}
					}

					@Override
					public void offState() {
						isBulb_2 = false;
					}

					@Override
					public void onTouthMoved() {
						if (!isBulb_2) {
							isBulb_2 = true;
							if (isDone) SoundManager.SoundFile.play(SoundManager.SOUND_CLICK_2);
						}
					}
				});
		arrButtons.add(button);
		inputMultiplexer.addProcessor(button);

		button = new Button(null, null, -1, -1,
				740, 190, 180, 180, 55, 55, new IButton() {

					@Override
					public void onTouthDown() {
						if (!isBulb_3) {
							isBulb_3 = true;							if (isDone) SoundManager.SoundFile.play(SoundManager.SOUND_CLICK_2);
						}
					}

					@Override
					public void onTouthMoved() {
						if (!isBulb_3) {
							isBulb_3 = true;
							if (isDone) SoundManager.SoundFile.play(SoundManager.SOUND_CLICK_2);
						}
					}

					@Override
					public void onTouthUp() {
						if (isDone) {
							SoundManager.SoundFile.play(SoundManager.SOUND_CLICK_1);
							listenerPopup.onCancel();
							gr.setScene(new PreloaderGame(gr, 1, 3, zone, level));
						}
					}

					@Override
					public void offState() {
						isBulb_3 = false;
					}

				});
		arrButtons.add(button);
		inputMultiplexer.addProcessor(button);

		button = new Button(null, null, -1, -1,
                250, 170, 180, 180, 55, 55, new IButton() {

			@Override
			public void onTouthDown() {
				if (!isBulb_4) {
					isBulb_4 = true;					if (isDone) SoundManager.SoundFile.play(SoundManager.SOUND_CLICK_2);
				}
			}

			@Override
			public void onTouthMoved() {
				if (!isBulb_4) {
					isBulb_4 = true;
					if (isDone) SoundManager.SoundFile.play(SoundManager.SOUND_CLICK_2);
				}
			}

			@Override
			public void onTouthUp() {
				if (isDone) {
					SoundManager.SoundFile.play(SoundManager.SOUND_CLICK_1);
					listenerPopup.onCancel();
					gr.setScene(new PreloaderGame(gr, 1, 4, zone, level));
				}
			}

			@Override
			public void offState() {
				isBulb_4 = false;
			}

		});
		arrButtons.add(button);
		inputMultiplexer.addProcessor(button);
	}

	/**
	 * Restarts the slide from y = 600 and clears every bulb; with isDone false the buttons stay
	 * inert and undrawn until update finishes the slide.
	 */
	public void openPopup() {
		isPopup = true;
		isDone = false;
		isBulb_1 = false;
		isBulb_2 = false;
		isBulb_3 = false;
		isBulb_4 = false;
		Y_RESUME = 600;
		gr.actionResolver.setVisibleAdvt(true);
	}

	public void closePopup() {
		isPopup = false;
		// Clearing isDone here makes the next openPopup replay the slide-in.
		isDone = false;
		isBulb_1 = false;
		isBulb_2 = false;
		isBulb_3 = false;
		isBulb_4 = false;
	}

	public void update(float deltaTime) {
		if (!isDone) {
			// Moves the resume image down at 750 units/s and snaps it to 275, the y the resume
			// button was built with; from 600 this takes (600 - 275) / 750, about 0.43 s.
			if (Y_RESUME - 750 * deltaTime >= 275) {
				Y_RESUME -= 750 * deltaTime;
			} else {
				Y_RESUME = 275;
				isDone = true;
			}
		}
	}

	public void present(SpriteBatch batch, float deltaTime) {
		if (isPopup) {
			update(deltaTime);
			// The background is drawn with blending off, then blending is turned back on for the
			// buttons and bulbs drawn over it.
			batch.disableBlending();
			batch.draw(fonGame, 0, 0);
			batch.enableBlending();
			// Until the slide finishes, only the resume texture is drawn at its moving y; after
			// that the buttons draw themselves.
			if (isDone)
				for (int i = 0; i < arrButtons.size(); i++) {
					arrButtons.get(i).present(batch, deltaTime, gr.getCamera());
				}
			else
				batch.draw(res.texResumePause_0, X_RESUME, Y_RESUME);

			// Bulbs are drawn last, at fixed spots, so each lit one sits on top of the buttons.
			if (isBulb_1) {
				batch.draw(res.texBulb_1, 197, 253);
			}
			if (isBulb_2) {
				batch.draw(res.texBulb_2, 228, 148);
			}
			if (isBulb_3) {
				batch.draw(res.texBulb_3, 183, 104);
			}
			if (isBulb_4) {
				batch.draw(res.texBulb_4, 168, 31);
			}
		}

	}
}
