/*
 * A parachuted supply box that the game steps with update and draws with present. It moves through
 * phases held in flags: a fast jump drop, then a slow flight once the parachute animation ends, or
 * a free fall if the parachute is shot, and finally a resting state. Each movement step rebuilds
 * the box and parachute collision polygons from the offset tables. The collision tests then check
 * those polygons against the gun's shared bullet list and the shared box list. Instances are
 * reused: setState re-arms the animations, flags and position, and dispose only clears the active
 * flag.
 */
package com.selraren.airattack.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.selraren.airattack.AnimatedFrame;
import com.selraren.airattack.GameRenderer;
import com.selraren.airattack.Matic;
import com.selraren.airattack.Matic.MPoint;
import com.selraren.airattack.Resources;
import com.selraren.airattack.SoundManager;
import com.selraren.airattack.interfaces.IAnimationEndListener;

import java.util.ArrayList;

public class Box {
	
	private long INDEX_SOUND;
	

	/**
	 * Y at which setState placed the box; jump shows the parachute once posY is more than 50 units
	 * away from it.
	 */
	private float Y_PAR_START;
	/**
	 * Seconds spent resting, summed by boxIdle and reset by setState.
	 */
	private float countTime;
	/**
	 * Set by setExplosion; while true, update skips collision and present draws the explosion
	 * instead of the box.
	 */
	private boolean explosion;
	private int id;
	private TextureRegion tempRegion;
	/**
	 * Landing puts posY at FLOOR - (height - 77), which puts the bottom corners of the collision
	 * quad exactly on FLOOR.
	 */
	private final float FLOOR = 5;
	/**
	 * Descent speeds in units per second for jump, parachute flight and free fall; each step
	 * lowers posY by speed times deltaTime.
	 */
	private final float SPEED_JUMP = 150;
	private final float SPEED_FLIGHT = 40;
	private final float SPEED_FALLING = 250;
	/**
	 * Parachute offset from the box origin, shared by drawing and by the parachute polygon.
	 */
	private float widthParPlus = -90;
	private float heightParPlus = 45;

	/**
	 * Active flag: update and present do nothing while it is false.
	 */
	private boolean state = false;
	private boolean statePar = false;
	
	/**
	 * Replaced in the constructor by the length of deltaXYbox.
	 */
	public int N_CPOINT_box = 4;
	/**
	 * Broad-phase radius: a bullet center must be closer than this to the box center before the
	 * polygon test runs, and two boxes must be closer than twice this.
	 */
	private final float STATE_RADIUS_BOX = 40;
	/**
	 * Corners of the box collision quad as x from the left and y down from the top of the texture;
	 * world point = (posX + dx, posY + height - dy).
	 */
	private float[][] deltaXYbox = {{20, 21}, {82, 21},{82, 77},{20, 77}};
	
	
	/**
	 * Replaced in the constructor by the length of deltaXYPar.
	 */
	public int N_CPOINT_PAR = 10;
	/**
	 * Broad-phase radius for the parachute, measured from the parachute frame center.
	 */
	private final float STATE_RADIUS_PAR = 100;
	/**
	 * Outline of the parachute polygon in the same top-down convention, relative to the parachute
	 * frame.
	 */
	private float[][] deltaXYPar = {{87, 154}, {70, 142},{66, 95},{92, 55}, {168, 37}, {212, 65}, {212, 113}, {189, 101}, {163, 66}, {118, 92}};
	
	private GameRenderer gr;
	private Resources res;
	/**
	 * Supplies the bullet list, wall and roof limits, and receives setBonus_2 when the box lands
	 * under its parachute.
	 */
	private Gun mGun;
	private ArrayList<Bullet> arrBullet;
	/**
	 * Shared list of all boxes, scanned by isCollisionBox.
	 */
	private ArrayList<Box> arrBox;
	private AnimatedFrame boxDeadFalling;
	private AnimatedFrame Parachute;
	private AnimatedFrame animExplosion;

	/**
	 * update runs only the first of isJump, isFlight, isFalling and isIdle/isRoof that is set.
	 */
	private boolean isJump;
	private boolean isParachute;
	private boolean isFlight;
	private boolean isFalling;
	private boolean isDeadBullet;
	private boolean isDeadFalling;
	private boolean isRoof;
	private boolean isIdle;
	
	private float posX;
	private float posY;
	private float width;
	private float height;
	private float widthPar;
	private float heightPar;
	
	/**
	 * World-space collision quad, rebuilt after each movement step; other boxes read it directly
	 * in isCollisionBox.
	 */
	public MPoint[] cPointbox;
	public MPoint mA;
	public MPoint mB;
	public MPoint mC;
	
	public MPoint[] cPointPar;
	public MPoint pA;
	public MPoint pB;
	public MPoint pC;

	
	/**
	 * The collision points stay at zero until setState or a movement step fills them.
	 */
	public Box(float x, float y, ArrayList<Box> arrBox, Gun mGun, boolean state,GameRenderer mGameRenderer) {
		
		gr = mGameRenderer;
		res = gr.getResources();
		
		this.mGun = mGun;
		this.arrBullet = mGun.getBullets();
		this.arrBox = arrBox;
		boxDeadFalling = new AnimatedFrame(res.texBoxAnim, res.texBoxAnim.getWidth(),res.texBoxAnim.getHeight(), 1, 5, 5);
		
		Parachute = new AnimatedFrame(res.texParBox,res.texParBox.getWidth(),res.texParBox.getHeight(), 2, 3,6);
		
		animExplosion = new AnimatedFrame(res.texExplosion,res.texExplosion.getWidth(),res.texExplosion.getHeight(), 2, 5,9);
		// The explosion's end listener deactivates the box.
		animExplosion.setAnimation(15.0f, AnimatedFrame.AnimationMode.LOOP, 1, 0, new IAnimationEndListener() {
            public void OnEndAnimation() {
            	Box.this.dispose();
            }
        });
		
		
		isJump = true;
		isParachute = false;
		isFlight = false;
		isFalling = false;		
		isDeadBullet = false;
		isDeadFalling = false;
		isRoof = false;
		isIdle = false;
		
		this.state = state;
		statePar = false;
		
		posX = x;
		posY = y;

		width = res.texBoxPlus.getWidth();
		height = res.texBoxPlus.getHeight();
		// One parachute frame is a third of the texture width and half its height.
		widthPar = res.texParBox.getWidth()/3;
		heightPar = res.texParBox.getHeight()/2;
		
	
		
		N_CPOINT_box = deltaXYbox.length;
		cPointbox = new MPoint[N_CPOINT_box];
		for (int i = 0; i < N_CPOINT_box; i++){
			cPointbox[i] = new MPoint(0, 0);	
		}
		mA = new MPoint(0, 0);
		mB = new MPoint(0, 0);
		mC = new MPoint(0, 0);
		
		N_CPOINT_PAR = deltaXYPar.length;
		cPointPar = new MPoint[N_CPOINT_PAR];
		for (int i = 0; i < N_CPOINT_PAR; i++){
			cPointPar[i] = new MPoint(0, 0);	
		}
		pA = new MPoint(0, 0);
		pB = new MPoint(0, 0);
		pC = new MPoint(0, 0);
	}

	/**
	 * A bullet in the body starts the explosion, and a bullet in the open parachute drops the box
	 * into free fall. Each check disposes the bullet it hits, so one frame can consume two
	 * bullets.
	 */
	public void collision(){
			//каллизия с пулей
		if (isCollisionBullet()){
			isJump = false;
			isFlight = false;
			isDeadBullet = true;
			setExplosion();
		}
		if(isParachute && isCollisionBulletPar()){
				statePar = true;
				isParachute = false;
				isFlight = false;
				isJump = false;
				isFalling = true;
		}
	}
	
	/**
	 * Distance to the box center is tested first as a cheap filter, then point-in-polygon against
	 * cPointbox. The hit bullet is disposed so it cannot hit anything else.
	 */
	public boolean isCollisionBullet(){
				mB.x = (posX + width/2);
				mB.y = (posY + height/2);
				
		for (int d = 0; d < arrBullet.size(); d++){
			if (arrBullet.get(d).getState()){
				mA = arrBullet.get(d).getCenter();//центр пули
				if (Matic.dlina(mA, mB) < STATE_RADIUS_BOX && Matic.pointInPoly(cPointbox, mA)){
					arrBullet.get(d).dispose();
					return true;
				}
		    }
		}
		return false;
	}
	
	/**
	 * Only a free-falling box crushes others. For each other active box within 2*40 = 80 units,
	 * all 4x4 edge pairs of the two quads are tested, and the first crossing marks the other box
	 * dead-falling.
	 */
	public boolean isCollisionBox(){
		if (isFalling){
			mB.x = (posX + width/2);
			mB.y = (posY + height/2);
			
			for (int d = 0; d < arrBox.size(); d++){
				if(arrBox.get(d) != this && arrBox.get(d).getState()){		
					mA = arrBox.get(d).getCenter();//центр другого box
					if (Matic.dlina(mA, mB) < 2*STATE_RADIUS_BOX){
						for (int i = 0; i < N_CPOINT_box; i++){
							int e;
							// Edge i runs to the next corner, and the last corner wraps back to 0.
							if (i == N_CPOINT_box - 1) e = 0;
							else e = i + 1;
							for (int j = 0; j < N_CPOINT_box; j++){
								int n;
								if (j == N_CPOINT_box - 1) n = 0;
								else n = j + 1;
								if (Matic.linesCross(arrBox.get(d).cPointbox[j], arrBox.get(d).cPointbox[n], cPointbox[i], cPointbox[e])){
									arrBox.get(d).setDeadFalling();
									return true;
								}
							}
						}
					}
				}
			}
		}
		return false;
	}
	
	public boolean isCollisionBulletPar(){
		// pB is the parachute frame center: box origin plus half a frame plus the parachute
		// offset.
		pB.x = (posX + widthPar/2 + widthParPlus);
		pB.y = (posY + heightPar/2 + heightParPlus);
		
		for (int d = 0; d < arrBullet.size(); d++){
			if (arrBullet.get(d).getState()){
				pA = arrBullet.get(d).getCenter();//центр пули
				if (Matic.dlina(pA, pB) < STATE_RADIUS_PAR && Matic.pointInPoly(cPointPar, pA)){
					arrBullet.get(d).dispose();
					return true;				
				}
		    }
		}
		return false;
	}
	
	
	/**
	 * Slow descent under the parachute. If the box center is between the gun's walls, the box
	 * lands at roof height and sets isRoof; otherwise it lands at FLOOR and sets isIdle. Either
	 * landing calls mGun.setBonus_2.
	 */
	public void flay(float deltaTime){
		if (posX + width/2 < mGun.getRightWall() && posX + width/2 > mGun.getLeftWall()){
			if (posY - SPEED_FLIGHT*deltaTime >= mGun.getRoof() - (height - deltaXYbox[3][1])) posY = posY - SPEED_FLIGHT*deltaTime;//падаем
	    	else {
	    		posY = mGun.getRoof() - (height - deltaXYbox[3][1]);
	    		isFlight = false;
	    		isParachute = false;
	    		isRoof = true;
	    		mGun.setBonus_2();
	    	}
		}
		else{
			if (posY - SPEED_FLIGHT*deltaTime >= FLOOR - (height - deltaXYbox[3][1])) posY = posY - SPEED_FLIGHT*deltaTime;//падаем
	    	else {
	    		posY = FLOOR - (height - deltaXYbox[3][1]);
	    		isFlight = false;
	    		isParachute = false;
	    		isIdle = true;
	    		mGun.setBonus_2();
	    	}
		}

		// The polygons follow the new posY so that the next collision pass tests current
		// positions.
		for (int i = 0; i < N_CPOINT_box; i++){//points for collision
			cPointbox[i].x = posX + deltaXYbox[i][0];
			cPointbox[i].y = posY + (height - deltaXYbox[i][1]);
		}	
		for (int j = 0; j < N_CPOINT_PAR; j++){//points for collision
			cPointPar[j].x = posX + deltaXYPar[j][0] + widthParPlus;
			cPointPar[j].y = posY + (heightPar - deltaXYPar[j][1]) + heightParPlus;
		}
	}
	
	/**
	 * Fast first drop: at 150 units per second the 50-unit threshold takes about 0.33 s. The
	 * switch to flight comes from the parachute animation's end listener, not from here. Reaching
	 * FLOOR first ends the jump and rests the box.
	 */
	public void jump(float deltaTime){
		if (!isParachute && Math.abs(Y_PAR_START - posY) > 50){
			isParachute = true;
		}

		if (posY - SPEED_JUMP*deltaTime >= FLOOR - (height - deltaXYbox[3][1])) posY = posY - SPEED_JUMP*deltaTime;//падаем
    	else {
    		posY = FLOOR - (height - deltaXYbox[3][1]);
    		isFlight = false;
    		isJump = false;
    		isParachute = false;
    		isIdle = true;
    	}

		for (int i = 0; i < N_CPOINT_box; i++){//points for collision
			cPointbox[i].x = posX + deltaXYbox[i][0];
			cPointbox[i].y = posY + (height - deltaXYbox[i][1]);
		}	
		for (int j = 0; j < N_CPOINT_PAR; j++){//points for collision
			cPointPar[j].x = posX + deltaXYPar[j][0] + widthParPlus;
			cPointPar[j].y = posY + (heightPar - deltaXYPar[j][1]) + heightParPlus;
		}
	}
	
	/**
	 * Free fall after the parachute is shot. Here the box counts as over the gun only if its whole
	 * width lies between the walls, while flay tests its center. Either landing marks it
	 * dead-falling and plays the crash sound.
	 */
	public void falling(float deltaTime){
		if (posX + width < mGun.getRightWall() && posX > mGun.getLeftWall()){
			if (posY - SPEED_FALLING*deltaTime >= mGun.getRoof() - (height - deltaXYbox[3][1])) posY = posY - SPEED_FALLING*deltaTime;
	    	else {
	    		posY = mGun.getRoof() - (height - deltaXYbox[3][1]);
	    		isFlight = false;
	    		isJump = false;
	    		isFalling = false;
	    		isDeadFalling = true;
	    		SoundManager.SoundFile.play(SoundManager.SOUND_BOX_DEAD);
	    	}
		}
		else{
			if (posY - SPEED_FALLING*deltaTime >= FLOOR - (height - deltaXYbox[3][1])) posY = posY - SPEED_FALLING*deltaTime;
	    	else {
	    		posY = FLOOR - (height - deltaXYbox[3][1]);
	    		isFlight = false;
	    		isJump = false;
	    		isFalling = false;
	    		isDeadFalling = true;
	    		SoundManager.SoundFile.play(SoundManager.SOUND_BOX_DEAD);
	    	}
		}
		
		// Only the box quad is rebuilt, since the parachute is no longer in play.
		for (int i = 0; i < N_CPOINT_box; i++){//points for collision
			cPointbox[i].x = posX + deltaXYbox[i][0];
			cPointbox[i].y = posY + (height - deltaXYbox[i][1]);
		}
		
	}
	
	/**
	 * A landed box stays for one second of summed frame time, then deactivates; at 60 frames per
	 * second that is about 60 calls.
	 */
	public void boxIdle(float deltaTime){
		countTime += deltaTime;
		if (countTime >= 1.0f){
			countTime = 0;
			dispose();
		}
	}
	
	public void update(float deltaTime){
		if(state){
			// Collision runs before movement, so the flags it changes decide this frame's motion
			// branch.
			if (!explosion) collision();
			if (isJump){
		    	jump(deltaTime);
		    }
		    else if (isFlight){
		    	flay(deltaTime);
		    }
		    else if (isFalling){
		    	falling(deltaTime);
		    }
		    else if (isIdle || isRoof){
		    	boxIdle(deltaTime);
		    }
		}
		    
	}
	
	/**
	 * Draw priority is explosion, then the dead-falling frame, then the plain box. The parachute
	 * is drawn over any of them while isParachute is set.
	 */
	public void present(SpriteBatch batch, float deltaTime){
		if (state){
			if (explosion){
				tempRegion =  animExplosion.getKeyFrame();
				// The explosion frame is centered on the box center using the frame's own size.
				batch.draw(tempRegion, getCenter().x - tempRegion.getRegionWidth()/2, getCenter().y - tempRegion.getRegionHeight()/2);
			}
			else if(isDeadFalling){
				batch.draw(boxDeadFalling.getKeyFrame(), posX, posY - 30);				
			}
			else{
				batch.draw(res.texBoxPlus, posX, posY);
			}
				
			if (isParachute){
				batch.draw(Parachute.getKeyFrame(), posX + widthParPlus , posY + heightParPlus);
			}	
		}
	}
	
	/**
	 * Re-arms a pooled box. All three animations get fresh end listeners, and the jump, parachute,
	 * flight, fall, dead and roof flags are cleared. Position, Y_PAR_START and the idle timer are
	 * reset, and both polygons are built so collision works before the first movement step.
	 */
	public void setState(float x, float y, int id, boolean state){
	
		boxDeadFalling.setAnimation(10.0f, AnimatedFrame.AnimationMode.LOOP, 1, 0, new IAnimationEndListener() {
            public void OnEndAnimation() {
            	Box.this.dispose();
            	
            	
            }
        });
		 // When the parachute animation finishes, the box leaves the jump and starts slow flight.
		 Parachute.setAnimation(11.0f, AnimatedFrame.AnimationMode.LOOP, 1, 0, new IAnimationEndListener() {
	            public void OnEndAnimation() {
	                Box.this.isJump = false;
	        		Box.this.isFlight = true;
	            }
	        });
		 
		 explosion = false;
			animExplosion.setAnimation(15.0f, AnimatedFrame.AnimationMode.LOOP, 1, 0, new IAnimationEndListener() {
	            public void OnEndAnimation() {
	            	Box.this.dispose();
	            }
	        });
		
		this.id = id;
		isJump = true;
		isParachute = false;
		isFlight = false;
		isFalling = false;		
		isDeadBullet = false;
		isDeadFalling = false;
		isRoof = false;

		this.state = state;
		statePar = false;
		
		posX = x;
		posY = y;
		Y_PAR_START = y;
		countTime = 0;
		
		for (int i = 0; i < N_CPOINT_box; i++){//points for collision
			cPointbox[i].x = posX + deltaXYbox[i][0];
			cPointbox[i].y = posY + (height - deltaXYbox[i][1]);
		}	
		for (int j = 0; j < N_CPOINT_PAR; j++){//points for collision
			cPointPar[j].x = posX + deltaXYPar[j][0] + widthParPlus;
			cPointPar[j].y = posY + (heightPar - deltaXYPar[j][1]) + heightParPlus;
		}
	}

	/**
	 * Called by a falling box that crushes this one. It is ignored if this box is already dead or
	 * falling itself, so the crash sound plays once.
	 */
	public void setDeadFalling (){
		if (!isDeadFalling && !isFalling){
			isFlight = false;
			isJump = false;
			isFalling = false;
			isDeadFalling = true;
			SoundManager.SoundFile.play(SoundManager.SOUND_BOX_DEAD);
		}
	}
	
	/**
	 * Returns a new point on each call, so callers may keep or overwrite it.
	 */
	public MPoint getCenter(){
		MPoint D = new MPoint(0, 0);
		D.x = posX + width/2;
		D.y = posY + height/2;
		return D;
	}
	
	public float getWidth(){
		return width;
	}
	
	public boolean getState (){
		return state;
	}
	
	/**
	 * True after either death path, a crash or setDeadBullet / a body hit.
	 */
	public boolean getDead (){
		return (isDeadFalling || isDeadBullet);
	}
	
	public boolean getExplosion(){
		return explosion;
	}

	public void setFrag (){
		setExplosion();
	}
	
	/**
	 * Hides the parachute and puts present and update into explosion mode; the explosion listener
	 * later disposes the box.
	 */
	public void setExplosion(){
		explosion = true;
		isParachute = false;
		SoundManager.SoundFile.play(SoundManager.SOUND_EXPLOSION_1);
	}
	
	public void setDeadBullet(){
		isFlight = false;
		isJump = false;
		isFalling = false;
		isDeadBullet = true;
	}
	
	/**
	 * Only clears the active flag, so setState can reuse the object.
	 */
	public void dispose(){
		state = false;
	}
}
