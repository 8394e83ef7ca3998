/*
 * Shows the level-won screen: a result plate slides down, the level score and then the total score
 * count up with a coin sound, and best-score and star animations follow. One step field drives the
 * sequence. update moves it on by time for sliding, counting and a short pause, and the end
 * listeners of the three animations move it on for the other stages. present calls update and then
 * draws whatever the current step allows. Input goes through a multiplexer holding this scene
 * first and then three buttons, which leave for level selection, a replay or the next level after
 * calling the interstitial ad methods.
 */
package com.selraren.airattack.scenes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.selraren.airattack.AnimatedFrame;
import com.selraren.airattack.Data;
import com.selraren.airattack.GameRenderer;
import com.selraren.airattack.Numeric;
import com.selraren.airattack.Resources;
import com.selraren.airattack.Scene;
import com.selraren.airattack.SoundManager;
import com.selraren.airattack.interfaces.IAnimationEndListener;
import com.selraren.airattack.interfaces.IButton;
import com.selraren.airattack.objects.Button;

import java.util.ArrayList;

public class WinScene extends Scene implements InputProcessor {
    private final float X_SCORE, Y_SCORE, X_TOTAL_SCORE, Y_TOTAL_SCORE;
    /**
     * Counting speeds in points per second; the constructor sets them again from the score, so the
     * 100f set first is only a floor.
     */
    private float SPEED_SCORE, SPEED_TOTAL_SCORE;
    /**
     * timeCount times the pause in step 6, and timePlayingCoins spaces the coin sound while the
     * numbers count.
     */
    private float timeCount, timePlayingCoins;
    private float TIME_COINS_SOUND;
    /**
     * Starts at -1 so the first star frame seen at step 7 differs from it and plays a sound.
     */
    private int tempIndexStar;
    /**
     * Makes the best-score sound play only once, although present runs every frame.
     */
    private boolean isPlayBonus;

    /**
     * The plate falls at SPEED_BUTTONS, which itself grows while it falls, so the slide speeds up.
     */
    private float SPEED_BUTTONS, X_BUTTONS, Y_BUTTONS;
    private GameRenderer gr;
    private Resources res;
    private SpriteBatch batch;

    private int zone, level;
    private boolean isBest;
    private int SCORE;
    /**
     * Kept as a float so growth smaller than one point per frame is not lost before the displayed
     * whole part is taken.
     */
    private float SCORE_TEMP;
    private float TOTAL_SCORE_TEMP;
    private Numeric numScore, numTotalScore;
    InputMultiplexer inputMultiplexer;

    private TextureRegion fonGame, buttonsWin;
    private AnimatedFrame StarsAnim, StarsPlus, BestAnim;

    /**
     * Stage of the sequence: 0 slide, 1 score count, 2 total count, 3 and later best animation, 5
     * and 6 star animation, 6 also a half-second pause, 7 and later the earned stars.
     */
    private int step;
    private ArrayList<Button> arrButtons;
    /**
     * Reused for each of the three buttons, so after the constructor it holds only the next-level
     * button.
     */
    private Button button;


    public WinScene(GameRenderer renderer, int zone, int level, int nstar, int nscore, boolean isBest) {
        super(renderer);
        X_SCORE = 705f;
        Y_SCORE = 423f;
        X_TOTAL_SCORE = 705f;
        Y_TOTAL_SCORE = 233f;
        SPEED_SCORE = 100f;
        SPEED_TOTAL_SCORE = 100f;
        timeCount = 0f;
        timePlayingCoins = 0f;
        TIME_COINS_SOUND = 0.1f;
        tempIndexStar = -1;
        isPlayBonus = false;
        SPEED_BUTTONS = 500;
        X_BUTTONS = 127;
        Y_BUTTONS = 0;

        gr = renderer;
        res = gr.getResources();
        batch = new SpriteBatch();
        this.zone = zone;
        this.level = level;
        this.isBest = isBest;

        SCORE = nscore;
        SCORE_TEMP = 0;
        TOTAL_SCORE_TEMP = 0;
        // The speed grows with the target, so large scores do not take much longer: a total of
        // 5000 counts at 1600 per second, about 3.1 s.
        SPEED_SCORE = 100f + SCORE * 0.3f;
        SPEED_TOTAL_SCORE = 100f + Data.TOTAL_SCORE * 0.3f;

        numScore = new Numeric(res.texNumbersTime, res.texNumbersTime.getWidth(), res.texNumbersTime.getHeight(), 1, 10, 10);
        numScore.setNumber((int) SCORE_TEMP, X_SCORE, Y_SCORE, 0.5f, Numeric.AnchorMode.CENTER);

        numTotalScore = new Numeric(res.texNumbersTime, res.texNumbersTime.getWidth(), res.texNumbersTime.getHeight(), 1, 10, 10);
        numTotalScore.setNumber((int) TOTAL_SCORE_TEMP, X_TOTAL_SCORE, Y_TOTAL_SCORE, 0.5f, Numeric.AnchorMode.CENTER);


        inputMultiplexer = new InputMultiplexer();
        // This scene is added before the buttons, so it sees each event first; its handlers return
        // false, which lets the buttons receive it too.
        inputMultiplexer.addProcessor(this);
        Gdx.input.setInputProcessor(inputMultiplexer);
        // Without catching the back key, Android would handle it itself and keyDown would not get
        // BACK.
        Gdx.input.setCatchBackKey(true);

        fonGame = new TextureRegion(res.texBgWin, 0, 0, res.texBgWin.getWidth(), res.texBgWin.getHeight());
        buttonsWin = new TextureRegion(res.texButtonsWin, 0, 0, res.texButtonsWin.getWidth(), res.texButtonsWin.getHeight());
        // The plate starts at the top edge, Y 600, and step 0 brings it down until its top meets
        // that edge.
        Y_BUTTONS = 600;

        StarsAnim = new AnimatedFrame(res.texStarsAnim, res.texStarsAnim.getWidth(), res.texStarsAnim.getHeight(),4,5,16);
        // When the star animation ends, step 6 begins with the timer cleared for the half-second
        // pause.
        StarsAnim.setAnimation(15, AnimatedFrame.AnimationMode.LOOP, 1, 0, new IAnimationEndListener() {
            @Override
            public void OnEndAnimation() {
                step = 6;
                timeCount = 0;
            }
        });

        // nstar is passed as the frame count, so the number of earned stars sets how many frames
        // this animation has.
        StarsPlus = new AnimatedFrame(res.texStarsPlus, res.texStarsPlus.getWidth(), res.texStarsPlus.getHeight(), 1, 3, nstar);
        StarsPlus.setAnimation(0.9f, AnimatedFrame.AnimationMode.LOOP, 1, 0, new IAnimationEndListener() {
            @Override
            public void OnEndAnimation() {
                // Step 8 still satisfies the checks for step 7 and later, so the earned stars stay
                // drawn.
                step = 8;
            }
        });


        BestAnim = new AnimatedFrame(res.texBestAnim, res.texBestAnim.getWidth(), res.texBestAnim.getHeight(), 4, 5, 16);
        BestAnim.setAnimation(17, AnimatedFrame.AnimationMode.LOOP, 1, 0, new IAnimationEndListener() {
            @Override
            public void OnEndAnimation() {
                // Moving to step 5 starts the star animation drawing in present.
                step = 5;
                timeCount = 0;
            }
        });

        step = 0;

        arrButtons = new ArrayList<Button>();
        button = new Button(null, res.texSelectLevel, -1, SoundManager.SOUND_CLICK_1, 110, 347, 0, 0, -60, -60, new IButton() {
            @Override
            public void onTouthUp() {
                // This button sets SHOW_INTERSTITIAL_MENU, while replay and next level set
                // SHOW_INTERSTITIAL.
                Data.SHOW_INTERSTITIAL_MENU = true;
                gr.actionResolver.showInterstitialAd();
                gr.actionResolver.getInterstitialAd();
                gr.setScene(new PreloaderGame(gr, 1, 3, zone, level));
            }

            @Override
            public void onTouthDown() {

            }

            @Override
            public void onTouthMoved() {

            }

            @Override
            public void offState() {

            }
        });
        arrButtons.add(button);
        inputMultiplexer.addProcessor(button);

        button = new Button(null, res.texReplay, -1, SoundManager.SOUND_CLICK_1, 100, 185, 0, 0, -60, -65, new IButton() {
            @Override
            public void onTouthUp() {
                gr.actionResolver.showInterstitialAd();
                Data.SHOW_INTERSTITIAL = true;
                gr.actionResolver.getInterstitialAd();
                gr.setScene(new GameScene(gr, zone, level));
            }

            @Override
            public void onTouthDown() {

            }

            @Override
            public void onTouthMoved() {

            }

            @Override
            public void offState() {

            }
        });
        arrButtons.add(button);
        inputMultiplexer.addProcessor(button);

        button = new Button(null, res.texNextLevel, -1, SoundManager.SOUND_CLICK_1, 108, 48, 0, 0, -65, -60, new IButton() {
            @Override
            public void onTouthUp() {
                gr.actionResolver.showInterstitialAd();
                Data.SHOW_INTERSTITIAL = true;
                gr.actionResolver.getInterstitialAd();

                // The next level is played directly only below level 10 in zones up to 2: zone 1
                // level 8 opens level 9, zone 1 level 9 opens level 10 through a preloader, and
                // zone 2 level 9 or any zone above 2 goes to the mode 3 preloader like level
                // selection.
                if (zone >= 2 && !(zone == 2 && level + 1 < 10)) {
                    Data.SHOW_INTERSTITIAL_MENU = true;
                    gr.setScene(new PreloaderGame(gr, 1, 3, zone, level));
                } else {
                    if (level + 1 >= 10) {
                        gr.setScene(new PreloaderGame(gr, 1, 1, zone, level + 1));
                    } else {
                        gr.setScene(new GameScene(gr, zone, level + 1));
                    }
                }
            }

            @Override
            public void onTouthDown() {

            }

            @Override
            public void onTouthMoved() {

            }

            @Override
            public void offState() {

            }
        });
        arrButtons.add(button);
        inputMultiplexer.addProcessor(button);

        reset();
        // Cleared after the buttons are built; only the replay and next-level handlers set it
        // again.
        Data.SHOW_INTERSTITIAL = false;
        gr.actionResolver.setVisibleAdvt(true);
    }

    public void reset() {
    }

    @Override
    public void update(float deltaTime) {
        if (step == 0) { // Появление плашки результата
            // With a plate 500 high the target is Y 100; the step that would pass it is cut to
            // exactly 100 before moving to step 1.
            if (Y_BUTTONS - SPEED_BUTTONS * deltaTime >= 600 - res.texButtonsWin.getHeight()) {
                Y_BUTTONS -= SPEED_BUTTONS * deltaTime;
                SPEED_BUTTONS += 500 * deltaTime;
            } else {
                Y_BUTTONS = 600 - res.texButtonsWin.getHeight();
                step = 1;
            }
        } else if (step == 1) { // Увеличение SCORE в цикле
            // SCORE_TEMP keeps the fraction, and the number shows its whole part. With SCORE 1000
            // the speed is 400 per second, and a 0.016 s frame adds 6.4.
            if (SCORE_TEMP + SPEED_SCORE * deltaTime <= SCORE) {
                SCORE_TEMP += SPEED_SCORE * deltaTime;
                timePlayingCoins += deltaTime;
                // timePlayingCoins is not reset between steps 1 and 2, so the sound spacing
                // carries over from the score count to the total count.
                if (timePlayingCoins >= TIME_COINS_SOUND) {
                    timePlayingCoins = 0f;
                    SoundManager.SoundFile.play(SoundManager.SOUND_COINS);
                }
            } else {
                SCORE_TEMP = SCORE;
                step = 2;
            }
        } else if (step == 2) { // Увеличение TOTAL_SCORE
            // Same counting as step 1, but against Data.TOTAL_SCORE with its own speed.
            if (TOTAL_SCORE_TEMP + SPEED_TOTAL_SCORE * deltaTime <= Data.TOTAL_SCORE) {
                TOTAL_SCORE_TEMP += SPEED_TOTAL_SCORE * deltaTime;
                timePlayingCoins += deltaTime;
                if (timePlayingCoins >= TIME_COINS_SOUND) {
                    timePlayingCoins = 0;
                    SoundManager.SoundFile.play(SoundManager.SOUND_COINS);
                }
            } else {
                TOTAL_SCORE_TEMP = Data.TOTAL_SCORE;
                step = 3;
            }

        } else if (step == 6) {
            // A half-second pause after the star animation before the earned stars appear.
            if (timeCount + deltaTime <= 0.5f) {
                timeCount += deltaTime;
            } else {
                timeCount = 0;
                step = 7;
            }
        }

        // Both numbers are rebuilt every frame, so they follow the counters whatever the step.
        numScore.setNumber((int) SCORE_TEMP, X_SCORE, Y_SCORE, 0.5f, Numeric.AnchorMode.CENTER);
        numTotalScore.setNumber((int) TOTAL_SCORE_TEMP, X_TOTAL_SCORE, Y_TOTAL_SCORE, 0.5f, Numeric.AnchorMode.CENTER);

        if (step >= 7) {
            // Plays the bonus sound once for each new frame index of the earned-stars animation.
            if (tempIndexStar != StarsPlus.getIndexFrame()) {
                SoundManager.SoundFile.play(SoundManager.SOUND_BONUS);
                tempIndexStar = StarsPlus.getIndexFrame();
            }
        }
    }

    @Override
    public void present(float deltaTime) {
        // The state moves on here, so it advances only while the scene is presented.
        update(deltaTime);

        batch.setProjectionMatrix(gr.getCamera().combined);
        batch.begin();
        batch.draw(fonGame, 0, 0);

        // The star animation shows only in steps 5 and 6; its Y takes a quarter of the sheet
        // height as one frame's height.
        if (step >= 5 && step < 7)
            batch.draw(StarsAnim.getKeyFrame(), 0, 600 - res.texStarsAnim.getHeight() / 4 + 3);
        // The best animation is right-aligned at X 1024 by taking a fifth of the sheet width as
        // one frame's width.
        if (step >= 3) batch.draw(BestAnim.getKeyFrame(), 1024 - res.texBestAnim.getWidth() / 5, 599 - res.texBestAnim.getHeight() / 4);
        batch.draw(buttonsWin, X_BUTTONS, Y_BUTTONS);
        for (int i = 0; i < arrButtons.size(); i++) {
            arrButtons.get(i).present(batch, deltaTime, gr.getCamera());
        }

        if (step >= 7) batch.draw(StarsPlus.getKeyFrame(), -2, 600 - res.texStarsPlus.getHeight());
        // Step 5 is the first step set at or above 4, so the best plus appears once the best
        // animation has ended.
        if (step >= 4 && isBest) {
            batch.draw(res.texBestPlus,1024 - res.texBestPlus.getWidth(), 601 - res.texBestPlus.getHeight());
            if (!isPlayBonus) {
                SoundManager.SoundFile.play(SoundManager.SOUND_BONUS);
                isPlayBonus = true;
            }
        }

        // The numbers are drawn last so they sit above the plate and animations.
        numScore.present(batch, deltaTime);
        numTotalScore.present(batch, deltaTime);

        batch.end();
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {
        // The textures come from Resources, so only the batch this scene created is freed here.
        batch.dispose();
    }

    @Override
    public Scene setScene(int scene) {
        return null;
    }

    @Override
    public void getMessage(String data) {

    }

    @Override
    public boolean keyDown(int keycode) {
        // Back leaves like level selection, but opens the preloader in mode 2 instead of mode 3.
        if (keycode == Input.Keys.BACK) {
            Data.SHOW_INTERSTITIAL_MENU = true;
            gr.actionResolver.showInterstitialAd();
            gr.actionResolver.getInterstitialAd();
            gr.setScene(new PreloaderGame(gr, 1, 2, zone, level));
        }
        // Returning false lets the multiplexer pass the key on to the buttons as well.
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {

        // Maps the touch into the 1024 by 600 space: with svX 0 and svW 2048, screen X 1000
        // becomes 500; Y is flipped so 0 is at the bottom.
        screenX = (screenX - GameRenderer.svX) * 1024 / GameRenderer.svW;
        screenY = 600 - (screenY - GameRenderer.svY) * 600 / GameRenderer.svH;

        return false;
    }

    @Override
    public void setItem(int item) {

    }

    @Override
    public void restoreCompleted() {

    }
}
