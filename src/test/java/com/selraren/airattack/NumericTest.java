/*
 * Draws numbers through a batch that records each digit and its x, taking the digit from the cell
 * of the numbers texture. Numeric places digits by anchor. NumericTime pads with zeros up to a
 * digit count.
 */
package com.selraren.airattack;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class NumericTest extends GameTest {

	/** Records each digit drawn as "digit@x". */
	private static class Recorder extends SpriteBatch {
		final List<String> drawn = new ArrayList<>();

		@Override
		public void draw(TextureRegion region, float x, float y) {
			// Only this draw overload is recorded, so any digit drawn through another overload
			// would not appear here.
			drawn.add(region.getRegionX() / region.getRegionWidth() + "@" + (int) x);
		}
	}

	private static String drawn(Numeric number, int value, Numeric.AnchorMode mode) {
		Recorder batch = new Recorder();
		number.setNumber(value, 500, 0, 1, mode);
		number.present(batch, 0);
		return String.join(" ", batch.drawn);
	}

	private static String drawn(NumericTime number, int value, int count, Numeric.AnchorMode mode) {
		Recorder batch = new Recorder();
		number.setNumber(value, count, 500, 0, 1, mode);
		number.present(batch, 0);
		return String.join(" ", batch.drawn);
	}

	@Test
	public void digitsAreDrawnFromTheirCellsByAnchor() {
		phone.onGl(() -> {
			Texture strip = phone.renderer().getResources().texNumbersTime;
			int cell = strip.getWidth() / 10;
			Numeric number = new Numeric(strip, strip.getWidth(), strip.getHeight(), 1, 10, 10);
			// With RIGHT, the last digit sits at 500 and each earlier digit one cell further left:
			// 1203 draws 3, 0, 2, 1.
			assertEquals("3@500 0@" + (500 - cell) + " 2@" + (500 - 2 * cell) + " 1@" + (500 - 3 * cell),
					drawn(number, 1203, Numeric.AnchorMode.RIGHT));
			// With LEFT, the first digit sits at 500 and the rest go right, including the trailing
			// zeros of 1200.
			assertEquals("1@500 2@" + (500 + cell) + " 0@" + (500 + 2 * cell) + " 0@" + (500 + 3 * cell),
					drawn(number, 1200, Numeric.AnchorMode.LEFT));
			// For 42, CENTER draws the same as RIGHT: 2 at 500 and 4 one cell left.
			assertEquals("2@500 4@" + (500 - cell), drawn(number, 42, Numeric.AnchorMode.CENTER));
			// Zero still draws a single 0.
			assertEquals("0@500", drawn(number, 0, Numeric.AnchorMode.RIGHT));
			assertEquals("negative numbers draw nothing", "", drawn(number, -5, Numeric.AnchorMode.RIGHT));

			NumericTime time = new NumericTime(strip, strip.getWidth(), strip.getHeight(), 1, 10, 10);
			// Count 2 pads 5 to 05 and 0 to 00. A value wider than the count, 123, still draws all
			// three digits.
			assertEquals("5@500 0@" + (500 - cell), drawn(time, 5, 2, Numeric.AnchorMode.RIGHT));
			assertEquals("0@500 0@" + (500 - cell), drawn(time, 0, 2, Numeric.AnchorMode.RIGHT));
			assertEquals("3@500 2@" + (500 - cell) + " 1@" + (500 - 2 * cell), drawn(time, 123, 2, Numeric.AnchorMode.RIGHT));
			// With LEFT and count 6, the value 10 draws only its own two digits.
			assertEquals("1@500 0@" + (500 + cell), drawn(time, 10, 6, Numeric.AnchorMode.LEFT));
		});
	}
}
