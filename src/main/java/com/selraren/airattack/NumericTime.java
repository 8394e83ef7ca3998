/*
 * Draws a non-negative int from a digit sprite sheet exactly as Numeric does, plus a digit count
 * from setNumber that right-anchored drawing pads with leading zeros, so 5 with a count of 2 shows
 * as 05. Left and centered drawing ignore that count. setNumber must precede present, because
 * switching on a null anchor throws NullPointerException.
 */
package com.selraren.airattack;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class NumericTime {
	private int N = 0;
	private int N_COUNT = 0;
	private int totalFrames = 1;
	private int colSize, rowSize;
	private TextureRegion[][] texture;

	private int frameIndex, u, v;
	private float posX, posY;
	private float delta;
	private TextureRegion tempRegion;
	private Numeric.AnchorMode anchor;
	
	public NumericTime(Texture txt, int width, int height, int pCol, int pRow, int total){
		colSize = pCol;
		rowSize = pRow;
		totalFrames = total;
		
		// Same tiling as Numeric: rowSize glyphs across, and digit d is read from [d / rowSize][d
		// % rowSize].
		texture = TextureRegion.split(txt, width / rowSize, height / colSize);
	}
	
	/**
	 * n_count is the minimum digit count, and only right-anchored drawing uses it.
	 */
	public void setNumber(int number, int n_count, float x, float y, float length, Numeric.AnchorMode mode){
		N = number;
		N_COUNT = n_count;
		posX = x;
		posY = y;
		delta = length;
		anchor = mode;
	}
	
	public void present(SpriteBatch batch, float deltaTime){
		switch(anchor){
		case LEFT:
			drawTextLeft(batch, N, posX, posY, delta);
			break;
		case RIGHT:
			drawTextRight(batch, N, posX, posY, delta);
			break;
		case CENTER:
			drawTextCenter(batch, N, posX, posY, delta);
			break;
		default:
			drawTextLeft(batch, N, posX, posY, delta);
			break;
		}
	}
	
	// рисует число справа налево, дополняя нулями до N_COUNT цифр
	private void drawTextRight(SpriteBatch batch, int score, float x,
            float y, float delta) {
		  // count_number tracks the glyphs drawn so far, so the padding loop knows how many zeros
		  // to add on the left: 5 with N_COUNT 2 draws 5 then 0, while 123 with N_COUNT 2 still
		  // draws all three digits.
		  int count_number = 0;
		  if (score != 0) {
		      while (score > 0) {
		        frameIndex = score % 10;
		        
		        u = frameIndex / rowSize;
		        v = frameIndex % rowSize;
		        
		        tempRegion = texture[u][v];
		        score = score / 10;
		        batch.draw(tempRegion, x, y);
		        x = x - delta * tempRegion.getRegionWidth();
		        count_number++;
		      }
		      
		      while(count_number < N_COUNT){
		    	 	frameIndex = 0;
			        u = frameIndex / rowSize;
			        v = frameIndex % rowSize;
			        
			        tempRegion = texture[u][v];
			        batch.draw(tempRegion, x, y);
			        x = x - delta * tempRegion.getRegionWidth();
		    	  ++count_number;
		      }
		      
		    } else {
		      // Zero is drawn only as N_COUNT zeros, so with N_COUNT 0 nothing appears, unlike the
		      // left and centered routines, which draw one 0.
		      for(;count_number < N_COUNT; ++count_number){
		    	frameIndex = 0;
		        
		        u = frameIndex / rowSize;
		        v = frameIndex % rowSize;
		        
		        tempRegion = texture[u][v];
		        batch.draw(tempRegion, x, y);
		        x = x - delta * tempRegion.getRegionWidth();
		      }
		    }
}

private void drawTextLeft(SpriteBatch batch, int score, float x,
                    float y, float delta) {
int digit, count_0 = 0;
long tempN = 0;
//  числа надо располагать слева направо
if (score != 0) {
// Digits are reversed into a long so they can be drawn most significant first; zeros are counted
// so that those lost as trailing zeros, e.g. the 0 of 50, which reverses to 5, are redrawn after
// the loop.
while (score > 0) {
digit = score % 10;
if (digit == 0) {
++count_0;
}
tempN = tempN * 10 + digit;
score = score / 10;
}
while (tempN > 0) {
  frameIndex = (int) (tempN % 10);
if (frameIndex == 0) {
  --count_0;
}

u = frameIndex / rowSize;
v = frameIndex % rowSize;

tempRegion = texture[u][v];
tempN = tempN / 10;
batch.draw(tempRegion, x, y);
x = x + delta * tempRegion.getRegionWidth();
}
// нули в конце числа теряются при развороте, дорисовываем их
while (count_0 > 0) {
tempRegion = texture[0][0];
batch.draw(tempRegion, x, y);
x = x + delta * tempRegion.getRegionWidth();
--count_0;
}
} else {
	frameIndex = score;

u = frameIndex / rowSize;
v = frameIndex % rowSize;

tempRegion = texture[u][v];
batch.draw(tempRegion, x, y);
}
	}
	
	private void drawTextCenter(SpriteBatch batch, int score, float x,
              float y, float delta) {
		  int nScore = score;
		  int countN = 0;
		  if(nScore != 0){
			  while(nScore > 0){
				  nScore = nScore / 10;
				  ++countN;
			  }
		  } else{
			  countN = 1;
		  }
		
		  // Starts (digits/2 - 1) widths of the 0 glyph right of x, which centers the
		  // right-to-left run on x; a two-digit value starts at x and covers x - w to x + w.
		  x = x + countN * 0.5f * delta * texture[0][0].getRegionWidth() - delta * texture[0][0].getRegionWidth();
		
		  if (score != 0) {
		      while (score > 0) {
		        frameIndex = score % 10;
		        
		        u = frameIndex / rowSize;
		        v = frameIndex % rowSize;
		        
		        tempRegion = texture[u][v];
		        score = score / 10;
		        batch.draw(tempRegion, x, y);
		        x = x - delta * tempRegion.getRegionWidth();
		      }
		    } else {
		    	frameIndex = score;
		        
		        u = frameIndex / rowSize;
		        v = frameIndex % rowSize;
		        
		        tempRegion = texture[u][v];
		      batch.draw(tempRegion, x, y);
		    }
	  }
}
