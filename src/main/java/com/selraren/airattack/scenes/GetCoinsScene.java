/*
 * Shows the coin shop screen, with three purchase buttons and a back button over a background that
 * has a scrolling banner strip behind it. Each purchase button passes its own product id string to
 * `gr.actionResolver.getInap`. The constructor registers this scene with the action resolver and
 * then calls `initInap`. `update` moves the banner on each frame, and `present` calls it before
 * drawing. The back button and the back key both return to `UpgradeScene` with the zone and level
 * this scene was given.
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
import com.selraren.airattack.Resources;
import com.selraren.airattack.Scene;
import com.selraren.airattack.SoundManager;
import com.selraren.airattack.interfaces.IButton;
import com.selraren.airattack.objects.Button;

import java.util.ArrayList;

public class GetCoinsScene extends Scene implements InputProcessor{

    /**
     * `X_GET` moves left from 681 and wraps back there; `Y_GET` stays fixed.
     */
    private float X_GET = 681, Y_GET = 466;

    private GameRenderer gr;
    private Resources res;
    private Data data;
    private SpriteBatch batch;
    private int zone, level;

    InputMultiplexer inputMultiplexer;
    private TextureRegion fonGame;
    private ArrayList <Button> arrButtons;
    private Button button;

    public GetCoinsScene(GameRenderer renderer, int zone, int level) {
        super(renderer);

        gr = renderer;
        res = gr.getResources();
        data = gr.getData();
        batch = new SpriteBatch();
        this.zone = zone;
        this.level = level;

        inputMultiplexer = new InputMultiplexer();
        inputMultiplexer.addProcessor(this);
        // The scene is first in the multiplexer and returns false from every handler, so each
        // event also reaches the four buttons added below.
        Gdx.input.setInputProcessor(inputMultiplexer);
        // On Android this makes the back key come to `keyDown` instead of closing the app.
        Gdx.input.setCatchBackKey(true);

        fonGame = new TextureRegion(res.texBgGetCoins, 0, 0,
                res.texBgGetCoins.getWidth(), res.texBgGetCoins.getHeight());

        arrButtons = new ArrayList<Button>();

        // The three purchase buttons share one texture and differ only in height (300, 145, -7)
        // and in the product id they pass on touch-up. This scene does not change any coin count
        // itself.
        button = new Button(null, res.texGetBtn, -1, SoundManager.SOUND_CLICK_2,
                765, 300, 0, 0, -25, -25,
                new IButton() {
                    @Override
                    public void onTouthUp() {
                        gr.actionResolver.getInap("sku_airattack_coinspack1_1");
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

        button = new Button(null, res.texGetBtn, -1, SoundManager.SOUND_CLICK_2,
                765, 145, 0, 0, -25, -25,
                new IButton() {
                    @Override
                    public void onTouthUp() {
                        gr.actionResolver.getInap("sku_airattack_coinspack2_1");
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

        button = new Button(null, res.texGetBtn, -1, SoundManager.SOUND_CLICK_2,
                765, -7, 0, 0, -25, -25,
                new IButton() {
                    @Override
                    public void onTouthUp() {
                        gr.actionResolver.getInap("sku_airattack_coinspack3_1");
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

        // The back button is the only one with separate textures for its two states, and it
        // reopens `UpgradeScene` with the stored zone and level.
        button = new Button(res.texBackLevel_0, res.texBackLevel_1, -1, SoundManager.SOUND_CLICK_1,
                0, 450, 0, 0, -10, -10,
                new IButton() {
                    @Override
                    public void onTouthUp() {
                        gr.setScene(new UpgradeScene(gr, zone, level));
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
        // The scene is handed to the action resolver before `initInap` runs, so the resolver
        // already holds this scene when initialisation starts.
        gr.actionResolver.setScene(this);
        gr.actionResolver.initInap();
    }

    public void reset() {

    }

    @Override
    public void update(float deltaTime) {

        // scroll the banner line to the left and wrap it around
        if(X_GET - 110 * deltaTime >= 398) {
            X_GET -= 110 * deltaTime;
        }
        else {
            // Jumping straight back to 681, rather than carrying the overshoot, restarts each pass
            // from the same point.
            X_GET = 681;
        }
    }

    @Override
    public void present(float deltaTime) {

        update(deltaTime);

        batch.setProjectionMatrix(gr.getCamera().combined);
        batch.begin();
        // The banner is drawn before the background, so the background is layered over it; the
        // strip can only be seen where that image lets it through.
        batch.draw(res.texLineGetCoins, X_GET, Y_GET);

        batch.draw(fonGame, 0, 0);

        // The buttons are drawn last, above the background.
        for (int i = 0; i < arrButtons.size(); i++)
            arrButtons.get(i).present(batch, deltaTime, gr.getCamera());

        batch.end();
    }

    @Override
    public void pause() {
        // On pause the menu music id is passed to `SoundManager.saveRestoringFile`.
        SoundManager.saveRestoringFile(SoundManager.MUSIC_FON_MENU);
    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {
        // Only the scene's own batch is released; textures belong to the shared `Resources`.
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
            // Back behaves like the on-screen back button. The method returns false, so the
            // buttons still see the key event.
            gr.setScene(new UpgradeScene(gr, zone, level));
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
