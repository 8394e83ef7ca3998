/*
 * Shows the win panel as a sprite that drops into view and can rise back out, drawn over a
 * full-screen background while visible. openPopup and closePopup set only the starting y and which
 * slide flag is on. present calls update every frame, so the sprite moves only while isPopup keeps
 * it drawn. The upward slide clears isPopup when it ends, and getStateRun lets callers wait until
 * neither slide is running.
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

public class PopupYouWin {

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

    public PopupYouWin(Resources res, InputMultiplexer inputMultiplexer, IPopup listener) {
        this.mRes = res;
        this.inputMultiplexer = inputMultiplexer;
        this.listenerPopup = listener;

        popupSprite = new Sprite(res.texPopupYouWin, 0, 0, res.texPopupYouWin.getWidth(), res.texPopupYouWin.getHeight());

        // The int width makes this integer division, so an odd leftover pixel is dropped when
        // centering in 1024.
        posX = (1024 - res.texPopupYouWin.getWidth())/2;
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
     * Toggles state every 0.2 s of accumulated time and stops once countAnim toggles have
     * happened, leaving state false; for example, count 2 stops at 0.4 s.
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
     * Climbs at 100 units/s to y = 600, then snaps there and sets isPopup false, ending the close.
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
     * Drops at 500 units/s to rest with its top at y = 600; a frame that would pass that point
     * snaps exactly onto it.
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
        // Leaves isPopup true so the sprite stays drawn during the rise that animationRunUp
        // finishes.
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
