/*
 * Cuts a sprite sheet into a grid of regions and steps through them over time, either looping
 * forward or bouncing back and forth. setAnimation must run before getKeyFrame. getKeyFrame
 * advances by the frame delta unless Data.PAUSE_GAME is set, and it counts down loops. Once loops
 * reach zero, it holds the last frame and notifies the listener once.
 */
package com.selraren.airattack;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.selraren.airattack.interfaces.IAnimationEndListener;

public class AnimatedFrame {
	public static enum AnimationMode {
		LOOP, PINGPONG
	}
	
	private TextureRegion[][] texture;
	
	private AnimationMode mode;
	
	private int col;
	private int row;
	private int colSize;
	private int rowSize;
	private float framesPerSecond;
	private float frameDuration;
	private float timeCount;
	private int frameIndex;
	private int loop;
	private int totalFrames = 1;
	private int direction;
	private int startIndex;
	private int parity;
	
	private boolean isSend = false;
	
	private IAnimationEndListener listener;
	
	/**
	 * rowSize is the number of cells across and colSize the number down. Example: a 512x256 sheet
	 * with col=2 and row=4 gives 128x128 cells, and index 5 maps to row 1, column 1.
	 */
	public AnimatedFrame(Texture txt, int width, int height, int col, 
			int row, int total) {
		this.colSize = col;
		this.rowSize = row;	
		this.totalFrames = total;
		this.texture = TextureRegion.split(txt, width / this.rowSize, 
				height / this.colSize);
		timeCount = 0;
		frameIndex = 0;
	}
	
	public void setAnimation(float frame_per_second, AnimationMode mode, 
			int loop, int start, IAnimationEndListener listener) {
		this.framesPerSecond = frame_per_second;
		// A rate of 0 makes the duration infinite, so the frame never advances.
		this.frameDuration = 1 / framesPerSecond;
		// A loop of -1 runs forever, a positive value counts cycles, and 0 ends at once on the
		// first getKeyFrame.
		this.loop = loop;
		this.direction = 1;
		this.parity = 1;
		this.mode = mode;
		this.listener = listener;
		timeCount = 0;
   		frameIndex = start;
   		isSend = false;
	}
	
	public void stopAnimation() {
		
	}
	
	public TextureRegion getKeyFrame() {
		TextureRegion frame = null;
		switch(mode) {
		case LOOP:
			frame = getFrameLoop();
			break;
		case PINGPONG:
			frame = getFramePingPong();
			break;
		default:
			frame = getFrameLoop();
			break;
		}
		return frame;
	}
	
	public TextureRegion getFrame(int index) {
		this.row = index / this.rowSize;
		this.col = index % this.rowSize;
		return this.texture[this.row][this.col];
	}
	
	public int getIndexFrame() {
		return frameIndex;
	}
	
	private TextureRegion getFrameLoop() {
		if (loop > 0 || loop == -1) {
			if (!Data.PAUSE_GAME)
				timeCount += Gdx.graphics.getDeltaTime();
			// The timer resets to 0 rather than subtracting, so extra time is dropped and each
			// call advances at most one frame.
			if (timeCount > frameDuration) {				
				timeCount = 0;
				if (frameIndex < totalFrames - 1) {
					frameIndex++;
				} else {
					if (loop != -1)
						loop--;
					frameIndex = 0;
				}
			}
		}
		if (loop == 0) {
			frameIndex = totalFrames - 1;
			if (listener != null && !isSend) {
				listener.OnEndAnimation();
				isSend = true;
			}
		}
		this.row = frameIndex / this.rowSize;
		this.col = frameIndex % this.rowSize;	
		return this.texture[this.row][this.col];
	}
	
	private TextureRegion getFramePingPong() {
		if (loop > 0 || loop == -1) {
			if (!Data.PAUSE_GAME)
				timeCount += Gdx.graphics.getDeltaTime();
			if (timeCount > frameDuration) {				
				timeCount = 0;				
				// parity alternates between 1 and 0 so the turn point is the last frame going forward and frame 0 going back
				if (direction * frameIndex < parity * (totalFrames - 1)) {
					frameIndex += direction;
				} else {
					if (loop != -1)
						loop--;
					direction *= -1;
					frameIndex += direction;
					parity = (parity + 1) % 2;
				}
			}
		} 
		if (loop == 0) {
			// On finishing, the last frame is shown whichever way the bounce was heading.
			frameIndex = totalFrames - 1;
			if (listener != null && !isSend) {
				listener.OnEndAnimation();
				isSend = true;
			}
		}		
		this.row = frameIndex / this.rowSize;
		this.col = frameIndex % this.rowSize;
		return this.texture[this.row][this.col];
	}
}
