/*
 * Draws the current frames-per-second count as text with a font and sprite batch owned by each
 * instance, until dispose releases them.
 */
package com.selraren.airattack;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class showFPS
{
    private BitmapFont text;
    private SpriteBatch batch;

    public showFPS(Color color)
    {
        text = new BitmapFont(Gdx.files.internal("fonts/arial-15.fnt"), false);
        batch = new SpriteBatch();

        text.setColor(color);
    }

    public float getFPS()
    {
        return Gdx.graphics.getFramesPerSecond();
    }

    public void setColor(Color color)
    {
        text.setColor(color);
    }

    public void draw()
    {
        batch.begin();
        // The label is placed at x 10 and 70 units below GameRenderer.WinH, with the count fetched
        // anew each frame.
        text.draw(batch, "fps : " + getFPS(), 10, GameRenderer.WinH-70);
        batch.end();
    }

    public void dispose()
    {
        // Call once when finished; draw must not follow.
        text.dispose();
        batch.dispose();
    }
}
