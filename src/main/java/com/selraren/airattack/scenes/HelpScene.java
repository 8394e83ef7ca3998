/*
 * Shows the help pages, one centred popup at a time, over a fixed background. Left and right
 * buttons step the page index `nPopup` through 0 to 5 with wrap-around, and `present` picks the
 * texture from that index each frame. The constructor stops the game's temporary music, makes sure
 * the looping menu music is playing, and routes input through a multiplexer with the scene first
 * and then the three buttons. The back button and the back key both open `MainScene`.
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

import java.util.ArrayList;

public class HelpScene extends Scene implements InputProcessor {

    /**
     * Index of the help page on screen. It is changed only by the two arrow callbacks, which keep
     * it within 0 to 5.
     */
    private int nPopup = 0;

    private GameRenderer gr;
    private Resources res;
    private SpriteBatch batch;

    InputMultiplexer inputMultiplexer;
    private ArrayList <TextureRegion> arrTexture;

    private ArrayList <Button> arrButtons;
    private Button button;

    public HelpScene(GameRenderer renderer) {
        super(renderer);

        gr = renderer;
        res = gr.getResources();
        batch = new SpriteBatch();

        inputMultiplexer = new InputMultiplexer();
        inputMultiplexer.addProcessor(this);
        Gdx.input.setInputProcessor(inputMultiplexer);
        // On Android this makes the back key come to `keyDown` instead of closing the app.
        Gdx.input.setCatchBackKey(true);

        arrTexture = new ArrayList<TextureRegion>();

        // Only the game's temporary track is stopped. The menu track is started only if it is not
        // already playing, so arriving from another menu screen does not restart it.
        SoundManager.MusicFile.stop(SoundManager.MUSIC_FON_GAME_TEMP);
        if (!SoundManager.MusicFile.isPlaying(SoundManager.MUSIC_FON_MENU)) {
            SoundManager.MusicFile.setLooping(SoundManager.MUSIC_FON_MENU, true);
            SoundManager.MusicFile.play(SoundManager.MUSIC_FON_MENU);
        }

        arrButtons = new ArrayList<Button>();

        // The back button opens `MainScene` with 0, 0, the same call the back key makes.
        button = new Button(res.texBackLevel_0, res.texBackLevel_1, -1, SoundManager.SOUND_CLICK_1,
                0, 450, 0, 0, -10, -10,
                new IButton() {
                    @Override
                    public void onTouthUp() {
                        gr.setScene(new MainScene(gr, 0, 0));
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

        button = new Button(res.texHelpLeft_0, res.texHelpLeft_1, -1, SoundManager.SOUND_CLICK_1,
                0, 69, 10, 10, 10, 10,
                new IButton() {
                    @Override
                    public void onTouthUp() {
                        // Adding 6 before the remainder keeps the result non-negative, since
                        // Java's % can return a negative value. For example, page 0 goes to (0 − 1
                        // + 6) % 6 = 5, the last page, and page 3 goes to 2.
                        nPopup = (nPopup - 1 + 6) % 6;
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

        button = new Button(res.texHelpRight_0, res.texHelpRight_1, -1, SoundManager.SOUND_CLICK_1,
                856,
                69, 10, 10, 10, 10,
                new IButton() {
                    @Override
                    public void onTouthUp() {
                        // Stepping past the last page wraps to the first: (5 + 1) % 6 = 0.
                        nPopup = (nPopup + 1) % 6;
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
        // `initAdvt` is called on the action resolver before `setVisibleAdvt(true)`.
        gr.actionResolver.initAdvt();
        gr.actionResolver.setVisibleAdvt(true);
    }

    public void reset() {

    }

    @Override
    public void update(float deltaTime) {

    }

    @Override
    public void present(float deltaTime) {

        update(deltaTime);

        batch.setProjectionMatrix(gr.getCamera().combined);
        batch.begin();
        // The background goes down first, so the popup and buttons are drawn over it.
        batch.draw(res.texBgHelp, 0, 0);

        // Each popup is centred in the 1024×600 view using integer division. For example, a
        // 700×451 popup is drawn at ((1024 − 700) / 2, (600 − 451) / 2) = (162, 74), where the odd
        // height rounds down.
        switch (nPopup) {
            case 0:
                batch.draw(res.texPopup_0, (1024 - res.texPopup_0.getWidth()) / 2,
                        (600 - res.texPopup_0.getHeight()) / 2);
                break;
            case 1:
                batch.draw(res.texPopup_1, (1024 - res.texPopup_1.getWidth()) / 2,
                        (600 - res.texPopup_1.getHeight()) / 2);
                break;
            case 2:
                batch.draw(res.texPopup_2, (1024 - res.texPopup_2.getWidth()) / 2,
                        (600 - res.texPopup_2.getHeight()) / 2);
                break;
            case 3:
                batch.draw(res.texPopup_3, (1024 - res.texPopup_3.getWidth()) / 2,
                        (600 - res.texPopup_3.getHeight()) / 2);
                break;
            case 4:
                batch.draw(res.texPopup_4, (1024 - res.texPopup_4.getWidth()) / 2,
                        (600 - res.texPopup_4.getHeight()) / 2);
                break;
            case 5:
                batch.draw(res.texPopup_5, (1024 - res.texPopup_5.getWidth()) / 2,
                        (600 - res.texPopup_5.getHeight()) / 2);
                break;
            // Because `nPopup` only changes through the two wrapping formulas, this branch never
            // draws anything in practice.
            default:
                break;
        }

        // The buttons are drawn after the popup, so the arrows stay visible on top of any page.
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
        // Only the batch created in the constructor is released; all textures come from the shared
        // `Resources`.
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
            // Returning false afterwards lets the key event go on to the buttons in the
            // multiplexer as well.
            gr.setScene(new MainScene(gr, 0, 0));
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
