/*
 * Draws a non-negative int as digit glyphs cut from one sprite sheet, anchored left, right or
 * centered on a point. setNumber stores the value and layout, and present draws it each frame
 * through the matching routine; setNumber must come first, since switching on a null anchor throws
 * NullPointerException.
 */
package com.selraren.airattack;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Numeric {

	private int N = 0;
	private int totalFrames = 1;
	private int colSize, rowSize;
	private TextureRegion[][] texture;

	private int frameIndex, u, v;
	private float posX, posY;
	private float delta;
	private TextureRegion tempRegion;
	private AnchorMode anchor;
	
	public enum AnchorMode{
		LEFT,
		RIGHT,
		CENTER
	}
	
	public Numeric(Texture txt, int width, int height, int pCol, int pRow, int total){
		colSize = pCol;
		rowSize = pRow;
		totalFrames = total;
		
		// Tiles are width/rowSize wide and height/colSize tall, so rowSize counts glyphs across;
		// digit d is read from [d / rowSize][d % rowSize], so glyphs must run 0 to 9 in reading
		// order, e.g. with rowSize 5 digit 7 is [1][2].
		texture = TextureRegion.split(txt, width / rowSize, height / colSize);
	}
	
	public void setNumber(int number, float x, float y, float length, AnchorMode mode){
		N = number;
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
	
	  private void drawTextRight(SpriteBatch batch, int score, float x,
	                             float y, float delta) {
	    // x is where the ones digit goes; digits are drawn least significant first, each further
	    // left by length times the glyph width. Zero draws one 0 glyph, and a negative number
	    // draws nothing.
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
	  
	  private void drawTextLeft(SpriteBatch batch, int score, float x,
	                            float y, float delta) {
	    int digit, count_0 = 0;
	    long tempN = 0;
	    //  числа надо располагать слева направо
	    if (score != 0) {
	      // Reversing into tempN lets digits be popped most significant first; it is a long
	      // because a reversed int can exceed int range. All zeros are counted and each one drawn
	      // is subtracted, so the remainder are trailing zeros the reversal dropped: 120 gives
	      // tempN 21, draws 1 and 2, then one 0.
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

		  // Starting count/2 - 1 glyph steps right of x centers the right-to-left run on x, taking
		  // every glyph as wide as the 0 glyph: 3 digits 20 wide with length 1 start at x+10 and
		  // span x-30 to x+30.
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
