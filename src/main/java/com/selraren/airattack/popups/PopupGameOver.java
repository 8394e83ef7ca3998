/*
 * Shows the game-over panel as a sprite that slides down into view and later slides back up, drawn
 * over a full-screen background while visible. openPopup and closePopup only set a start position
 * and a direction flag. The movement happens in update, which present calls each frame, so the
 * slide advances only while the popup is drawn. animationRunUp ends by clearing isPopup, which is
 * what finally hides the panel, and getStateRun reports whether either slide is still running.
 */
package com.selraren.airattack.popups;

import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.selraren.airattack.Resources;
import com.selraren.airattack.interfaces.IAnimationEndListener;
import com.selraren.airattack.interfaces.IPopup;
import com.selraren.airattack.objects.Button;

import java.util.ArrayList;

public class PopupGameOver {

    private Sprite popupSprite;
    private ArrayList<Button> arrButtons;
    private Button buttonYes;
    private Button buttonNo;

    private Resources mRes;
    private InputMultiplexer inputMultiplexer;

    private boolean state = false,stateAnim = false ,isPopup = false;
    private boolean stateRunUp = false, stateRunDown = false;

    private float posX, posY, posXt, posYt, timeDelta;
    private int countAnim, countAnimTemp;

    private IPopup listenerPopup;
    private IAnimationEndListener animationEndListener;

    public PopupGameOver(Resources res, InputMultiplexer inputMultiplexer,
                        IPopup listener ) {
        this.mRes = res;
        this.inputMultiplexer = inputMultiplexer;
        this.listenerPopup = listener;

        popupSprite = new Sprite(res.texPopupGameOver, 0, 0, res.texPopupGameOver.getWidth(), res.texPopupGameOver.getHeight());

        // getWidth returns an int here, so centering uses integer division; for example, a
        // 600-wide texture gives (1024 - 600) / 2 = 212.
        posX = (1024 - res.texPopupGameOver.getWidth())/2;
        posY = 600;
        popupSprite.setPosition(posX, posY);
    }

    public void setAlphaAnim(int count, IAnimationEndListener sender) {
        stateAnim = true;
        state = true;
        countAnim = count;
        countAnimTemp = 0;
        timeDelta = 0;
        animationEndListener = sender;
    }

    /**
     * Flips state each time 0.2 s have accumulated and counts the flips. With count 3 it toggles
     * at 0.2, 0.4 and 0.6 s, then stops with state false. A count of 0 or less stops on the first
     * call.
     */
    public void animationAlpha(float deltaTime) {
        timeDelta += deltaTime;
        if (timeDelta >= 0.2) {
            timeDelta = 0;
            state = !state;
            countAnimTemp++;
        }
        if (countAnimTemp >= countAnim) {
            stateAnim = false;
            state = false;
            timeDelta = 0;
        }
    }
    /**
     * Rises at 100 units/s back to y = 600, then snaps there and clears isPopup so present stops
     * drawing it.
     */
    public void animationRunUp(float deltaTime) {
        if (posY + 100*deltaTime <= 600) {
            posY += 100 * deltaTime;
        }else {
            posY = 600;
            stateRunUp = false;
            isPopup = false;
        }
        popupSprite.setPosition(posX, posY);
    }
    /**
     * Falls at 500 units/s and snaps exactly to 600 minus the sprite height instead of
     * overshooting; a 400-high sprite stops at 200 after 0.8 s.
     */
    public void animationRunDown(float deltaTime) {
        if (posY - 500*deltaTime >= 600-popupSprite.getHeight()) {
            posY -= 500 * deltaTime;
        }else {
            posY = 600-popupSprite.getHeight();
            stateRunDown = false;
        }
        popupSprite.setPosition(posX, posY);
    }

    public void openPopup(){
        isPopup = true;
        posY = 600;
        stateRunUp = false;
        stateRunDown = true;
    }

    public void closePopup(){
        // isPopup stays true so the panel keeps drawing while it slides up from its resting spot.
        isPopup = true;
        posY = 600-popupSprite.getHeight();
        stateRunUp = true;
        stateRunDown = false;
    }
    public void update(float deltaTime) {

        if (stateRunUp) {
            animationRunUp(deltaTime);
        }
        if (stateRunDown) {
            animationRunDown(deltaTime);
        }
    }

    public void present(SpriteBatch batch, float deltaTime) {
        if (isPopup) {
            update(deltaTime);
            batch.draw(mRes.texPopupFon, 0, 0);
            popupSprite.draw(batch);
        }
    }
    public boolean getStateRun(){
        return (stateRunUp || stateRunDown);
    }
}
