/*
 * Shows the end-of-level results, animating them in a fixed sequence driven by an integer `step`
 * that `update` advances once per frame. First the panel drops in from the top, then the level
 * score counts up to `SCORE`, then the counter under it counts up to `Data.TOTAL_SCORE`, and
 * finally a bulb drops in and lights up. `present` calls `update` before drawing, so every frame
 * shows positions from the current frame. Input goes through a multiplexer: the scene handles the
 * back key, and three buttons lead to level select, a replay of the same zone and level, or
 * upgrades.
 */
package com.selraren.airattack.scenes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.selraren.airattack.Data;
import com.selraren.airattack.GameRenderer;
import com.selraren.airattack.Numeric;
import com.selraren.airattack.Resources;
import com.selraren.airattack.Scene;
import com.selraren.airattack.SoundManager;
import com.selraren.airattack.interfaces.IButton;
import com.selraren.airattack.objects.Button;

import java.util.ArrayList;

public class GameOverScene extends Scene implements InputProcessor{

    /**
     * Centre points of the level-score and total-score counters in the 1024×600 view used
     * throughout. They are drawn with the CENTER anchor, so a number keeps its middle fixed as
     * digits are added.
     */
    private final float X_SCORE = 755; private final float Y_SCORE = 423;
    private final float X_TOTAL_SCORE = 755; private final float Y_TOTAL_SCORE = 233;

    private GameRenderer gr;
    private Resources res;
    private SpriteBatch batch;
    /**
     * `zone` and `level` are only passed on, to the replay scene and to `PreloaderGame`. `SCORE`
     * is the target the level counter stops at.
     */
    private int zone, level, SCORE;
    private float SCORE_TEMP, TOTAL_SCORE_TEMP;
    /**
     * `timePlayingCoins` is shared by both counting steps and is not reset when step 1 hands over
     * to step 2, so the coin-sound rhythm carries straight across.
     */
    private float SPEED_SCORE = 100, SPEED_TOTAL_SCORE = 100, timeCount = 0, timePlayingCoins = 0, TIME_COINS_SOUND = 0.1f;

    private Numeric numScore, numTotalScore;

    InputMultiplexer inputMultiplexer;
    private TextureRegion fonGame;
    /**
     * `SPEED_BUTTONS` and `SPEED_BULB` are starting speeds in units per second. Each frame of the
     * drop adds 500 × `deltaTime` to them, so the panel and bulb accelerate as they fall.
     */
    private float SPEED_BUTTONS = 500, X_BUTTONS = 162, Y_BUTTONS = 0;
    private TextureRegion buttonsGameOver;

    private float SPEED_BULB = 300, X_BULB = 0, Y_BULB = 0;
    private TextureRegion bulbOff;
    private TextureRegion bulbOn;
    /**
     * Animation stage, 0 to 4. Once it reaches 4 no branch in `update` changes anything, so the
     * scene stays still until the player leaves.
     */
    private int step;
    private ArrayList <Button> arrButtons;
    private Button button;

    public GameOverScene(GameRenderer renderer, int zone, int level, int nscore) {
        super(renderer);

        gr = renderer;
        res = gr.getResources();
        batch = new SpriteBatch();
        this.zone = zone;
        this.level = level;
        SCORE = nscore;
        SCORE_TEMP = 0; TOTAL_SCORE_TEMP = 0;
        // Larger scores count up faster, so long counts don't drag. For example, `SCORE` 1000
        // gives 100 + 300 = 400 units/s, about 2.5 s to count up, while a score of 0 still gets
        // 100 units/s.
        SPEED_SCORE = 100 + SCORE * 0.3f;
        SPEED_TOTAL_SCORE = 100 + Data.TOTAL_SCORE * 0.3f;

        numScore = new Numeric(res.texNumbersTime, res.texNumbersTime.getWidth(),
                res.texNumbersTime.getHeight(), 1, 10, 10);
        // The counter starts at 0 so the first frame already shows a number before any counting
        // has happened.
        numScore.setNumber((int) SCORE_TEMP, X_SCORE, Y_SCORE, 0.5f,
                Numeric.AnchorMode.CENTER);

        numTotalScore = new Numeric(res.texNumbersTime, res.texNumbersTime.getWidth(),
                res.texNumbersTime.getHeight(), 1, 10, 10);
        numTotalScore.setNumber((int) TOTAL_SCORE_TEMP, X_TOTAL_SCORE, Y_TOTAL_SCORE, 0.5f,
                Numeric.AnchorMode.CENTER);

        inputMultiplexer = new InputMultiplexer();
        inputMultiplexer.addProcessor(this);
        // The scene is added to the multiplexer before the buttons, so it sees each event first.
        // Because every handler here returns false, the event always goes on to the buttons as
        // well.
        Gdx.input.setInputProcessor(inputMultiplexer);
        // On Android this makes the back key come to `keyDown` instead of closing the app.
        Gdx.input.setCatchBackKey(true);

        fonGame = new TextureRegion(res.texBgGameOver, 0, 0,
                res.texBgGameOver.getWidth(), res.texBgGameOver.getHeight());

        buttonsGameOver = new TextureRegion(res.texButtonsGameOver, 0, 0,
                res.texButtonsGameOver.getWidth(), res.texButtonsGameOver.getHeight());
        // Starting at 600 puts the panel's bottom edge at the top of the 600-high view, so it is
        // fully off screen until step 0 moves it down.
        Y_BUTTONS = 600;
        bulbOff = new TextureRegion(res.texBulbOff, 0, 0,
                res.texBulbOff.getWidth(), res.texBulbOff.getHeight());

        bulbOn = new TextureRegion(res.texBulbOn, 0, 0,
                res.texBulbOn.getWidth(), res.texBulbOn.getHeight());
        Y_BULB = 600;
        step = 0;

        arrButtons = new ArrayList<Button>();

        button = new Button(null, res.texSelectLevel, -1, SoundManager.SOUND_CLICK_1,
                140, 347, 0, 0, -60, -60,

                new IButton() {
                    @Override
                    public void onTouthUp() {
                        gr.setScene(new PreloaderGame(gr, 1, 3, 0, 0));
                    }
                    @Override
                    public void onTouthMoved() {}
                    @Override
                    public void onTouthDown() {}
                    @Override
                    public void offState() {}
                }
        );
        // Each button goes into `arrButtons` so that `present` draws it, and into the multiplexer
        // so that it gets touches; leaving out either step would give a button that is invisible
        // or one that does nothing.
        arrButtons.add(button); inputMultiplexer.addProcessor(button);

        button = new Button(null, res.texReplay, -1, SoundManager.SOUND_CLICK_1,
                130, 185, 0, 0, -60, -65,
                new IButton() {
                    @Override
                    public void onTouthUp() {
                        // Replay builds a fresh `GameScene` for the same zone and level this
                        // result screen was opened with.
                        gr.setScene(new GameScene(gr, zone, level));
                    }
                    @Override
                    public void onTouthMoved() {}
                    @Override
                    public void onTouthDown() {}
                    @Override
                    public void offState() {}
                }
        );
        arrButtons.add(button); inputMultiplexer.addProcessor(button);

        button = new Button(null, res.texUpgrade, -1, SoundManager.SOUND_CLICK_1,
                145, 48, 0, 0, -65, -60,
                new IButton() {
                    @Override
                    public void onTouthUp() {
                        gr.setScene(new PreloaderGame(gr, 1, 4, zone, level));
                    }
                    @Override
                    public void onTouthMoved() {}
                    @Override
                    public void onTouthDown() {}
                    @Override
                    public void offState() {}
                }
        );
        arrButtons.add(button); inputMultiplexer.addProcessor(button);

        reset();
        gr.actionResolver.setVisibleAdvt(true);
    }

    public void reset() {

    }

    @Override
    public void update(float deltaTime) {

        // step: 0 panel drops, 1 score counts up, 2 total counts up, 3 bulb drops, 4 finished
        if(step == 0) {
            // The panel moves only while the next step stays at or above its resting height, 600
            // minus the texture height. For example, with `deltaTime` 0.016 the first frame moves
            // 500 × 0.016 = 8 units and raises the speed to 508.
            if(Y_BUTTONS - SPEED_BUTTONS * deltaTime >= (600 - res.texButtonsGameOver.getHeight())) {
                Y_BUTTONS -= SPEED_BUTTONS * deltaTime;
                SPEED_BUTTONS = SPEED_BUTTONS + (500 * deltaTime);
            }
            else {
                // Snapping to the exact resting height means the panel's top ends flush with the
                // top of the view, whatever the frame timing left over.
                Y_BUTTONS = 600 - res.texButtonsGameOver.getHeight();
                step = 1;
            }
        }
        // This check comes before the step 1 and 2 checks, so the frame in which step 2 finishes
        // does not also move the bulb; the bulb starts falling on the next frame. A change from 0
        // to 1, by contrast, starts counting in the same frame.
        if(step == 3) {
            if(Y_BULB - SPEED_BULB * deltaTime >= 600 - res.texBulbOff.getHeight()) {
                Y_BULB -= SPEED_BULB * deltaTime;
                SPEED_BULB = SPEED_BULB + (500 * deltaTime);
            }
            else {
                Y_BULB = 600 - res.texBulbOff.getHeight();
                step = 4;
                // The bonus sound plays only once, because `step` becomes 4 in the same branch and
                // no later frame re-enters this block.
                SoundManager.SoundFile.play(SoundManager.SOUND_BONUS);
            }
        }
        if(step == 1) {
            // The check looks one increment ahead, so the counter never passes its target. When
            // the next increment would overshoot, the else branch sets the exact value. With
            // `SCORE` 0, the very first frame goes straight to step 2.
            if (SCORE_TEMP + SPEED_SCORE * deltaTime <= SCORE) {
                // The fraction is kept, and the number shows the whole part. For example, 400
                // units/s × 0.016 s = 6.4 adds 6.4.
                SCORE_TEMP = SCORE_TEMP + SPEED_SCORE * deltaTime;
                timePlayingCoins += deltaTime;
                // A coin sound plays at most once per `TIME_COINS_SOUND` (0.1 s) of counting, not
                // once per frame.
                if(timePlayingCoins >= TIME_COINS_SOUND) {
                    timePlayingCoins = 0;
                    SoundManager.SoundFile.play(SoundManager.SOUND_COINS);
                }
            } else {
                SCORE_TEMP = SCORE;
                step = 2;
            }
        }
        if(step == 2) {
            // `Data.TOTAL_SCORE` is read again on every frame, both here and when it is assigned
            // below, while its counting speed was fixed in the constructor.
            if (TOTAL_SCORE_TEMP + SPEED_TOTAL_SCORE * deltaTime <= Data.TOTAL_SCORE) {
                TOTAL_SCORE_TEMP = TOTAL_SCORE_TEMP + SPEED_TOTAL_SCORE * deltaTime;
                timePlayingCoins += deltaTime;
                if(timePlayingCoins >= TIME_COINS_SOUND) {
                    timePlayingCoins = 0;
                    SoundManager.SoundFile.play(SoundManager.SOUND_COINS);
                }
            } else {
                TOTAL_SCORE_TEMP = Data.TOTAL_SCORE;
                step = 3;
            }
        }

        // Both counters are refreshed every frame even when idle. The cast cuts off any fraction,
        // so 6.4 shows as 6.
        numScore.setNumber((int) SCORE_TEMP, X_SCORE, Y_SCORE, 0.5f, Numeric.AnchorMode.CENTER);
        numTotalScore.setNumber((int) TOTAL_SCORE_TEMP, X_TOTAL_SCORE, Y_TOTAL_SCORE, 0.5f, Numeric.AnchorMode.CENTER);

    }

    @Override
    public void present(float deltaTime) {

        update(deltaTime);

        batch.setProjectionMatrix(gr.getCamera().combined);
        batch.begin();

        // The background is drawn first; everything after it in this batch is drawn on top.
        batch.draw(fonGame, 0, 0);
        batch.draw(buttonsGameOver, X_BUTTONS, Y_BUTTONS);

        // The unlit bulb is shown only while it falls in step 3. From step 4 the lit bulb and its
        // glow replace it; before step 3 no bulb is drawn.
        if(step == 3) {
            batch.draw(bulbOff, X_BULB, Y_BULB);
        }
        else if(step >= 4) {
            batch.draw(bulbOn, X_BULB, Y_BULB);

            batch.draw(res.texGlowBulb, 161, 62);
        }

        for (int i = 0; i < arrButtons.size(); i++)
            arrButtons.get(i).present(batch, deltaTime, gr.getCamera());

        // The counters are drawn last, so they sit above the panel and the buttons.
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
        // Only the batch is created by this scene; the textures come from the shared `Resources`
        // and are left alone here.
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

        if(keycode == Input.Keys.BACK) {
            // The back key goes to `PreloaderGame` with the same zone and level. The method still
            // returns false, so the key event also continues to the buttons in the multiplexer.
            gr.setScene(new PreloaderGame(gr, 1, 2, zone, level));
        }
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
        int touchX = (screenX - gr.svX) * 1024 / gr.svW;
        int touchY = 600 - (screenY - gr.svY) * 600 / gr.svH;
        return false;
    }

    @Override
    public void setItem(int item) {

    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public void restoreCompleted() {

    }
}
