/*
 * Simulates one paratrooper in the game, moving him through a state machine kept in boolean flags:
 * jump, parachute flight, landing, waiting, queueing at a wall of the base held by mGun, climbing,
 * running across the roof, damaging the base, and dying or being blown away. setState must run
 * first, because it arms the animations whose end listeners move the man from jump to flight and
 * from death to removal. Each frame, update calls collision while the man is alive and then runs
 * one movement method, picked as the first true flag in a fixed order. present picks the sprite to
 * draw by its own flag order. The men share the arrMan list and the left and right queue counters
 * on mGun. setDispose marks a man for removal, and dispose later scores him, moves him to the end
 * of the list and releases his queue slot.
 */
package com.selraren.airattack.objects;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.selraren.airattack.AnimatedFrame;
import com.selraren.airattack.AnimatedFrame.AnimationMode;
import com.selraren.airattack.GameRenderer;
import com.selraren.airattack.Matic.MPoint;
import com.selraren.airattack.Resources;
import com.selraren.airattack.SoundManager;
import com.selraren.airattack.interfaces.IAnimationEndListener;
import com.selraren.airattack.scenes.GameScene;

import java.util.ArrayList;
import java.util.Random;

import static com.selraren.airattack.Data.GAME_OVER;
import static com.selraren.airattack.Data.YOU_WIN;
import static com.selraren.airattack.Data.addscore;
import static com.selraren.airattack.Matic.dlina;
import static com.selraren.airattack.Matic.linesCross;
import static com.selraren.airattack.Matic.pointInPoly;

public class Man {
 
	private long INDEX_SOUND; 
	/**
	 * Sound id picked at random from three kick sounds in setState; ruinBase plays it every
	 * TIME_RUIN_SOUND seconds.
	 */
	private int TEMP_SOUND_MAN_KICK;
	
	/**
	 * Rotating copy of the ruin frame, created only in setBoomFlight; boomFlightLeft,
	 * boomFlightRight and present use it only while a boom-flight flag is set, and setBoomFlight
	 * sets that flag in the same step.
	 */
	private Sprite man;
	
	// НИЖНЯЯ ТОЧКА ПОЛЕТА 
	private final float FLOOR = -9.0f;
	
	// СКОРОСТЬ ПРЫЖКА 
	private final float SPEED_JUMP = 150.0f;
	
	// СКОРОСТЬ ПРЫЖКА B ПАРАШЮТЕ
	private final float SPEED_FLIGHT = 30.0f;
	
	// СКОРОСТЬ ПАДЕНИЯ 
	private final float SPEED_FALLING = 210.0f;
	
	// СКОРОСТЬ ПЕРЕДВИЖЕНИЯ 
	private final float SPEED_RUN = 130.0f;
	
	//СКОРОСТЬ КАРАБКАНЬЯ 
	private final float SPEED_CLIMB = 200.0f;
	
	// СКОРОСТЬ УЛЕТАНИЯ ПРИ ВЗРЫВЕ 
	private float SPEED_BOOM = 150.0f;
	
	// 3 СЕКУНДЫ 
	private final float TIME_IDLE = 3.0f;
	
	// ВРЕМЯ УНИЧТОЖЕНИЯ БАЗЫ (0.5 СЕК) 
	private final float TIME_RUIN = 0.5f;
	// ВРЕМЯ ВОИСПРОИЗВЕДЕНИЯ ЗВУКА УНИЧТОЖЕНИЯ БАЗИ (0.7 СЕК) 
	private final float TIME_RUIN_SOUND = 0.7f;
	
	// СМЕЩЕНИЕ ПАРАШЮТА ОТНОСИТЕЛЬНО БОЙЦА
	private float widthParPlus = -65.0f;
	/**
	 * Together with widthParPlus, this offset is added to posX/posY both when drawing the canopy
	 * and when placing its hit polygon, so the two stay aligned; a man at (300,400) draws his
	 * parachute at (235,425).
	 */
	private float heightParPlus = 25.0f;


	// ТАЙМЕР НАНЕСЕНИЯ УРОНА БАЗЕ
	private float lastDamageTime = 0;
	
	/**
	 * Seconds since the last kick sound; ruinBase sets it back to 0 each time it reaches
	 * TIME_RUIN_SOUND.
	 */
	private float lastSoundTime = 0;
	
	/**
	 * Vertical speed for a boom flight, set by setBoomFlight to SPEED_BOOM*0.5 minus a random
	 * 0..2*SPEED_BOOM-1; at the starting 150 that gives 75 down to -224 units per second. It also
	 * sets the spin rate.
	 */
	private float deltaBoomY = 0.0f;
	
	/**
	 * Time spent so far in idleWait; it is set back to 0 when TIME_IDLE is reached and in
	 * setState.
	 */
	private float deltaTimeIdle = 0.0f; 
	
	/**
	 * Marks this list entry as an active man; update, present and the state setters do nothing
	 * while it is false. setState sets it and dispose clears it.
	 */
	private boolean state = false;
	
	private boolean isDispose = false; // ОБЪЕКТ НАХОДИТСЯ В УДАЛЕНИИ 
	
//--------------------------------------------------------------------CПИСОК ТОЧЕК "ЧЕЛОВЕК"---- 	
	
	public int N_CPOINT_MAN = 4;	
	/**
	 * Distance from the body center past which a bullet is rejected without running the slower
	 * polygon test.
	 */
	private final float STATE_RADIUS_MAN = 40.0f;


	/**
	 * Body hitbox corners as offsets from the sprite's left edge and from its top; code converts
	 * them with posY + (height - dy), so with height 87 the corner {24,20} lands at (posX+24,
	 * posY+67).
	 */
	private float[][] deltaXYMan = {		
									{24f,20f},		        //0	
									{51f,20f},	                //1
									{51f, 73f},      	    //2
									{24f, 73f}       		//3
								   };	

	/**
	 * Random horizontal offset from the base center where the man stops on the roof; climbLeft
	 * sets it to 0..38 and climbRight to -38..0, since width is 39.
	 */
	private float deltaBase;
	
	
//--------------------------------------------------------------CПИСОК ТОЧЕК "ПАРАШЮТ" ---------------- 
	
	public int N_CPOINT_PAR = 9;	
	/**
	 * Distance from the canopy center past which a bullet is rejected before the polygon test.
	 */
	private final float STATE_RADIUS_PAR = 100.0f;
	
	/**
	 * Nine-vertex outline of the canopy, using the same top-down y offsets, measured against
	 * heightPar instead of height.
	 */
	private float[][] deltaXYPar = {		
								
									// МИНИМАЛЬНЫЙ РАДИУС 100
									{48f,80f},		//0	
									{61f,45f},	    //1
									{122f, 27f},    //2
									{156f, 48f},    //3
									{157f, 84f},    //4
									{136f, 73f},    //5
									{117f, 50f},    //6
									{88f , 66f},    //7
									{71f , 91f}     //8
							   }; 
	
	
	private GameRenderer gr;
	private Resources res;
	/**
	 * Shared base object: it supplies the wall and roof positions and the center, takes damage,
	 * and holds the left and right queue counters that every man reads and changes.
	 */
	private Gun mGun; 
	/**
	 * Bullet list taken from mGun once, in the constructor; collision tests read it each frame.
	 */
	private ArrayList<Bullet> arrBullet;
	/**
	 * List of all men, this one included; dispose moves this man to its end, and isCollisionManMan
	 * scans it.
	 */
	private ArrayList<Man> arrMan;
	
	/**
	 * Each AnimatedFrame wraps one sprite sheet; frame rate, repeat count and end listeners are
	 * set in setState, not in the constructor.
	 */
	private AnimatedFrame manIdle;

	private AnimatedFrame manDead;
	private AnimatedFrame manJump;

	private AnimatedFrame manDeadFalling;
	private AnimatedFrame manRunLeft;
	private AnimatedFrame manRunRight;
	private AnimatedFrame manRuinLeft;
	private AnimatedFrame manRuinRight;
		
	private AnimatedFrame manClimbLeft;
	private AnimatedFrame manClimbRight;
	
	private AnimatedFrame manGlee;

	/**
	 * These flags are the man's state. More than one can be true at once, and update and present
	 * each settle that by checking them in their own fixed order.
	 */
	private boolean isJump;
	private boolean isParachute;
	private boolean isFlight;
	private boolean isFalling;
	
	private boolean isDeadBullet;
	private boolean isDeadFalling; 
	private boolean isIdle;
	
	private boolean isRunLeft;
	private boolean isRunRight;
	private boolean isRoof;
	/**
	 * Besides its meaning as queue membership, dispose reads this to reset mGun.MAN_LEFT_COUNT and
	 * restart the men at the left.
	 */
	private boolean isLeftWall; // СОЛДАТ СТОИТ В ОЧЕРЕДИ У ЛЕВОЙ СТЕНЫ БАЗЫ 
	private boolean isRightWall; // СОЛДАТ СТОИТ В ОЧЕРЕДИ У ПРАВОЙ СТЕНЫ БАЗЫ
	private boolean isRunLeftLine;
	private boolean isRunRightLine;
	
	private boolean isRuinLeft;
	private boolean isRuinRight;
	private boolean isClimbLeft;
	private boolean isClimbRight;
	private boolean isRunLeftBase;
	private boolean isRunRightBase;
	
	private boolean isBoomFlightLeft;
	private boolean isBoomFlightRight;
	
	/**
	 * Set after a landing on the floor; idleWait counts TIME_IDLE and then picks a run direction.
	 */
	private boolean isIdleWait;
	/**
	 * Set when a man is knocked off a wall or off the roof edge; fallingSmall drops him to FLOOR
	 * and puts him back into idleWait.
	 */
	private boolean isFallingSmall;
	
	private boolean isGlee;
	
	/**
	 * Bottom-left corner of the man sprite; y grows upward, so falling decreases posY, and a
	 * landing sets posY to FLOOR or mGun.getRoof().
	 */
	private float posX;
	private float posY;


	
	/**
	 * Fixed body size set in the constructor and used for centers, queue spacing and boom-flight
	 * bounds, whatever the texture size.
	 */
	private float width;
	private float height; 

	
	/**
	 * One canopy frame, taken from texParachute_1 split into 3 columns and 2 rows, and used for
	 * all four parachute variants.
	 */
	private float widthPar;
	private float heightPar;	
	
	//--------------------------------------------------------------------CПИСОК ТОЧЕК "ЧЕЛОВЕК"---- 	
	public MPoint[] cPointMan; 
	/**
	 * mA holds the center of the bullet or man being tested and mB holds this man's body center;
	 * mA is replaced by the reference that getCenter returns.
	 */
	public MPoint mA;
	public MPoint mB; //  ЦЕНТР ОКРУЖНОСТИ ВОКРУГ ЧЕЛОВЕКА
	public MPoint mC;
	
	
	//--------------------------------------------------------------CПИСОК ТОЧЕК "ПАРАШЮТ" ---------------------- 	
	public MPoint[] cPointPar;
	/**
	 * pA holds the bullet center and pB the canopy center during isCollisionBulletPar.
	 */
	public MPoint pA;
	public MPoint pB; //  ЦЕНТР ОКРУЖНОСТИ ВОКРУГ ПАРАШЮТА
	public MPoint pC;
	
	/**
	 * One of four parachute sheets, picked at random in the constructor.
	 */
	private AnimatedFrame Parachute;
	
	/**
	 * Builds the animations and the collision point arrays and stores the shared references. No
	 * animation is timed and no movement flag is set until setState runs.
	 */
	public Man (float x, float y, ArrayList<Man> arrMan, Gun mGun, boolean state, GameRenderer mGameRenderer)
	{
		gr = mGameRenderer;	
		res = gr.getResources();		
		
		this.mGun = mGun; 
		this.arrBullet = mGun.getBullets();		
		this.arrMan = arrMan;			

		manIdle = new AnimatedFrame(res.texManIdle, res.texManIdle.getWidth(), res.texManIdle.getHeight(), 1, 4, 4);

		manDead = new AnimatedFrame(res.texManDead, res.texManDead.getWidth(), res.texManDead.getHeight(), 1, 5, 5);
		manJump = new AnimatedFrame(res.texManJump, res.texManJump.getWidth(), res.texManJump.getHeight(), 1, 5, 5);

		manDeadFalling = new AnimatedFrame(res.texManDeadFalling, res.texManDeadFalling.getWidth(), res.texManDeadFalling.getHeight(), 1, 6, 6);
		manRunLeft = new AnimatedFrame(res.texManRunLeft, res.texManRunLeft.getWidth(), res.texManRunLeft.getHeight(), 1, 6, 6);
		manRunRight = new AnimatedFrame(res.texManRunRight, res.texManRunRight.getWidth(), res.texManRunRight.getHeight(), 1, 6, 6);
		manRuinLeft = new AnimatedFrame(res.texManRuinLeft, res.texManRuinLeft.getWidth(), res.texManRuinLeft.getHeight(), 1, 4, 4);
		manRuinRight = new AnimatedFrame(res.texManRuinRight, res.texManRuinRight.getWidth(), res.texManRuinRight.getHeight(), 1, 4, 4);
		// The climb animations reuse the run textures; only their timing in setState is set apart.
		manClimbLeft = new AnimatedFrame(res.texManRunLeft, res.texManRunLeft.getWidth(), res.texManRunLeft.getHeight(), 1, 6, 6);
		manClimbRight = new AnimatedFrame(res.texManRunRight, res.texManRunRight.getWidth(), res.texManRunRight.getHeight(), 1, 6, 6);	
		
		manGlee = new AnimatedFrame(res.texManGlee, res.texManGlee.getWidth(), res.texManGlee.getHeight(), 1, 6, 6);					
		
				
		Random rand = new Random();
				
		// nextInt(4) returns 0..3, so one of the four cases always assigns Parachute.
		switch (rand.nextInt(4))
		{
				case 0:
					Parachute = new AnimatedFrame(res.texParachute_1, res.texParachute_1.getWidth(), res.texParachute_1.getHeight(), 2, 3, 6); 	
					break;
					
				case 1:
					Parachute = new AnimatedFrame(res.texParachute_2, res.texParachute_2.getWidth(), res.texParachute_2.getHeight(), 2, 3, 6); 	
					break;
					
				case 2:
					Parachute = new AnimatedFrame(res.texParachute_3, res.texParachute_3.getWidth(), res.texParachute_3.getHeight(), 2, 3, 6); 	
					break;
					
				case 3:
					Parachute = new AnimatedFrame(res.texParachute_4, res.texParachute_4.getWidth(), res.texParachute_4.getHeight(), 2, 3, 6); 	
					break;					
		}
				
		 
		isJump = false;
		isParachute = false;
		isFlight = false;			
		isFalling = false;
		isDeadBullet = false;
		isDeadFalling = false;
		isIdle = false;
		isRunLeft = false;
		isRunRight = false;
		isRoof = false;
		isLeftWall = false;
		isRightWall = false;
		isRunLeftLine = false;
		isRunRightLine = false;
		isRuinLeft = false;
		isRuinRight = false;
		isClimbLeft = false;
		isClimbRight = false;
		isRunLeftBase = false;
		isRunRightBase = false;
		isBoomFlightLeft = false;
		isBoomFlightRight = false;
		isIdleWait = false;
		isFallingSmall = false;
		isGlee = false;
		
		
		
		this.state = state;

		this.posX = x;
		this.posY = y;

		// Width and height fix the hitbox scale, the queue slot size and the centers used
		// everywhere else.
		this.width = 39.0f;
		this.height = 87.0f;

		
		// getWidth and getHeight return ints, so these divisions truncate before the result is
		// stored as a float.
		this.widthPar = res.texParachute_1.getWidth()/3; 
		this.heightPar = res.texParachute_1.getHeight()/2; 
	
		// The count is taken from the table length, so the corner loops follow the table if
		// vertices are added or removed.
		N_CPOINT_MAN = deltaXYMan.length;
		cPointMan = new MPoint[N_CPOINT_MAN];	
		for (int i = 0; i<N_CPOINT_MAN; i++)
		{
			// The points are allocated once and then changed in place by every movement method, so
			// other men can keep reading the same objects.
			cPointMan[i] = new MPoint(0,0);
		}
		mA = new MPoint(0,0);
		mB = new MPoint(0,0);
		mC = new MPoint(0,0);
		
		
		N_CPOINT_PAR = deltaXYPar.length;
		cPointPar = new MPoint[N_CPOINT_PAR];
		for (int i = 0; i<N_CPOINT_PAR; i++)
		{
			cPointPar[i] = new MPoint(0,0);
		}
		pA = new MPoint(0,0);
		pB = new MPoint(0,0);
		pC = new MPoint(0,0);
	
		
	}
	
	/**
	 * Called by update only while the man is not dead. A body hit kills him with one of three
	 * sounds. A parachute hit turns flight into a deadly fall. The queue flags
	 * isLeftWall/isRightWall are left as they are, so dispose still finds the slot to release.
	 */
	public void collision()
	{
		if (isCollisionBulletMan())
		{
			isJump = false;
			isParachute = false;
			isFlight = false;			
			isFalling = false;
			isDeadFalling = false;
			isIdle = false;
			isRunLeft = false;
			isRunRight = false;
			isRoof = false;
			isRunLeftLine = false;
			isRunRightLine = false;
			isRuinLeft = false;
			isRuinRight = false;
			isClimbLeft = false;
			isClimbRight = false;
			isRunLeftBase = false;
			isRunRightBase = false;
			isBoomFlightLeft = false;
			isBoomFlightRight = false;
			isIdleWait = false;
			isFallingSmall = false;		
			
			isDeadBullet = true;
			
			// ПРОИГРЫВАНИЕ ЗВУКА (ПОПАДАНИЕ В ТЕКИ (*) УМИРАЕТ 
			Random rand = new Random();	
			int pos = rand.nextInt(3);
			switch (pos)
			{
				case 0:			
					SoundManager.SoundFile.play(SoundManager.SOUND_MAN_DEAD_BULLET_1); 	
					break;
					
				case 1:
					SoundManager.SoundFile.play(SoundManager.SOUND_MAN_DEAD_BULLET_2); 	
					break;
					
				case 2:
					SoundManager.SoundFile.play(SoundManager.SOUND_MAN_DEAD_BULLET_3); 	
					break;		
			}		
		
		}
		
		// isParachute is checked first, so after a body hit in the same call (which cleared it)
		// the canopy test is skipped.
		if (isParachute && isCollisionBulletPar())
		{
			isParachute = false;
			isFlight = false;	
			isJump = false;
			isFalling = true;
			// ПРОИГРЫВАНИЕ ЗВУКА (ПОПАДАНИЕ В ПАРАШЮТИСТА (*) ПАДАЕТ 
			Random rand = new Random();	
			int pos = rand.nextInt(3);
			switch (pos)
			{
				case 0:			
					SoundManager.SoundFile.play(SoundManager.SOUND_MAN_CRY_1); 	
					break;
					
				case 1:
					SoundManager.SoundFile.play(SoundManager.SOUND_MAN_CRY_2); 	
					break;
					
				case 2:
					SoundManager.SoundFile.play(SoundManager.SOUND_MAN_CRY_3); 	
					break;		
			}					
						
		}

		// Its result is ignored; it only acts while this man is falling.
		isCollisionManMan();
		
	}
	
	/**
	 * Puts mB at the body center, e.g. (posX+19.5, posY+43.5), then for each active bullet does a
	 * distance check and a point-in-polygon test. The first bullet that hits is disposed and true
	 * is returned, so one bullet hits at most one man per call.
	 */
	public boolean isCollisionBulletMan()
	{
		mB.x = posX + width/2;
		mB.y = posY + height/2;		
		for (int d=0; d<arrBullet.size(); d++) 
		{			 				
			if (arrBullet.get(d).getState())
			{
			    mA = arrBullet.get(d).getCenter();
				if (dlina(mA,mB)<STATE_RADIUS_MAN && pointInPoly(cPointMan, mA))
				{
					arrBullet.get(d).dispose();
					return true;
				}	
			}
		}
		
		return false;
	}
	
	/**
	 * Lets a falling man crush any other active man whose center is within 80 units. It tests all
	 * 16 pairs of hitbox edges, and on the first crossing it marks that man dead and returns true.
	 * The falling man keeps falling, and only one victim is taken per call.
	 */
	public boolean isCollisionManMan()
	{
		if (isFalling)
		{
			mB.x = posX + width/2;
			mB.y = posY + height/2;		
			for (int d=0; d<arrMan.size(); d++) 
			{			 				
				if (arrMan.get(d)!=this && arrMan.get(d).getState())
				{
				    mA = arrMan.get(d).getCenter();
					if (dlina(mA,mB)<80.0f ) 
					{
						for (int i=0; i<N_CPOINT_MAN; i++)
						{
							// e is the next corner, wrapping 3 back to 0, so edge i runs from
							// corner i to corner e and the four edges close the rectangle.
							int e = 0; 
							if (i == N_CPOINT_MAN-1)
							{						   
								e = 0; 
							}
							else 
							{
								e = i + 1; 
							}	  
						   
							for (int j=0; j<N_CPOINT_MAN; j++)
							{
								int n = 0;
								if (j == N_CPOINT_MAN-1)
								{
									n = 0;
								}
								else
								{
									n = j + 1;
								}	  
							   
								if (linesCross(  arrMan.get(d).cPointMan[j], 
										 		 arrMan.get(d).cPointMan[n],
										 		 cPointMan[i], 
										 		 cPointMan[e]) )
								{
									// БОМБА ПОПАЛА НА ЧЕЛОВЕКА СТОЯЩЕГО НА ЗЕМЛЕ! ОН ТОЖЕ УМРЕТ! 	
									arrMan.get(d).setDeadFalling(); 	
									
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
	
	/**
	 * The canopy center is shifted by the same offsets used to draw it, so pB follows the drawn
	 * parachute.
	 */
	public boolean isCollisionBulletPar()
	{
		pB.x = posX + widthPar/2 + widthParPlus;
		pB.y = posY + heightPar/2 + heightParPlus;		
		for (int d=0; d<arrBullet.size(); d++) 
		{			 				
			if (arrBullet.get(d).getState())
			{
			    pA = arrBullet.get(d).getCenter();
				if (dlina(pA,pB)<STATE_RADIUS_PAR && pointInPoly(cPointPar, pA) )
				{
					arrBullet.get(d).dispose();
					return true;
				}	
			}
		}
		
		return false;
	}
	
	/**
	 * Descends at SPEED_FLIGHT (30 units/s, about 0.48 per 16 ms frame). If the body center is
	 * between the walls, the man lands on the roof; otherwise he lands on FLOOR. The landing sets
	 * glee, idle, a ruin direction or idleWait, depending on the game outcome flags. Both point
	 * sets are refreshed because the canopy can still be shot.
	 */
	public void flay(float deltaTime)
	{
		
		// Uses the body center, so a man whose center is inside the walls lands on the roof.
		if (this.posX + width/2.0f < mGun.getRightWall())
		{
			if (this.posX + width/2.0f > mGun.getLeftWall())
			{
				
				// ИГРОК ЛЕТИТ МЕЖДУ БАЗАМИ! 
				
				if (this.posY - SPEED_FLIGHT*deltaTime >= mGun.getRoof()) 
				{		
					this.posY -= SPEED_FLIGHT*deltaTime;				
					
				}
				else
				{
					// ПРИЕЗЕД НА КРЫШУ				
					this.posY = mGun.getRoof();
					// The stop step clamps to the roof exactly, rather than stepping past it.
					isFlight = false;
					isParachute = false;
					isRoof = true;
					
					if (GAME_OVER)
					{
						// УПРАВЛЕНИЕ БАЗОЙ ОТНИМЕТСЯ. ИГРОК ИГРАЕТ НА РАДОСТЯХ. 
						isGlee = true; 
					}
					else if (YOU_WIN)
					{
						// БАЗА И ВЫШКИ СТАЛИ ВАШИ, НАЧИНАЕТ ПОДПРЫГИВАТЬ 			
						isIdle = true; 
					}	
					else
					{			
						// A man right of the base center damages it facing left, and one left of
						// it faces right; this later picks the direction of the boom flight.
						if (this.posX + width/2 > mGun.getCenter())
						{
							isRuinLeft = true;
						}
						else
						{
							isRuinRight = true;
						}	
					}
					
				}
				
			}
			else
			{
				// Outside the base span, the descent ends at FLOOR instead.
				if (this.posY - SPEED_FLIGHT*deltaTime >= FLOOR) 
				{		
					this.posY -= SPEED_FLIGHT*deltaTime;
					
				}
				else
				{
					this.posY = FLOOR;
					isFlight = false;
					isParachute = false;
					
					if (GAME_OVER)
					{
						// УПРАВЛЕНИЕ БАЗОЙ ОТНИМЕТСЯ. ИГРОК ИГРАЕТ НА РАДОСТЯХ. 
						isGlee = true; 
					}
					else if (YOU_WIN)
					{
						// БАЗА И ВЫШКИ СТАЛИ ВАШИ, НАЧИНАЕТ ПОДПРЫГИВАТЬ 			
						isIdle = true; 
					}				
					else
					{
						// ИГРОК ПРИЗЕМЛИЛСЯ И ЖДИТ МАССОВКИ 
						isIdleWait = true;
					}
				}
			}
		}
		else 
		{
			if (this.posY - SPEED_FLIGHT*deltaTime >= FLOOR) 
			{		
				this.posY -= SPEED_FLIGHT*deltaTime;
			}
			else
			{
				this.posY = FLOOR;
				isFlight = false;
				isParachute = false;
				
				if (GAME_OVER)
				{
						// УПРАВЛЕНИЕ БАЗОЙ ОТНИМЕТСЯ. ИГРОК ИГРАЕТ НА РАДОСТЯХ. 
						isGlee = true; 
				}
				else if (YOU_WIN)
				{
						// БАЗА И ВЫШКИ СТАЛИ ВАШИ, НАЧИНАЕТ ПОДПРЫГИВАТЬ 			
						isIdle = true; 
				}		
				else
				{
					// ИГРОК ПРИЗЕМЛИЛСЯ И ЖДИТ МАССОВКИ 
					isIdleWait = true;
				}
			}
		}
		
		
		for (int i =0; i<N_CPOINT_MAN; i++)
		{
			cPointMan[i].x = posX + deltaXYMan[i][0];
			cPointMan[i].y = posY + (height - deltaXYMan[i][1]);
		}
		
		
		for (int j =0; j<N_CPOINT_PAR; j++)
		{
			cPointPar[j].x = posX + deltaXYPar[j][0] + widthParPlus ;
			cPointPar[j].y = posY + (heightPar - deltaXYPar[j][1]) + heightParPlus;
		}				
	}		
	 
	/**
	 * Drops at SPEED_JUMP. The move to flight comes from the animation listeners in setState: jump
	 * end sets isParachute and parachute end sets isFlight. If FLOOR comes first, the flags are
	 * cleared here and no next state is set.
	 */
	public void jump(float deltaTime)
	{	
		
		if (this.posY - SPEED_JUMP*deltaTime >= FLOOR) 
		{		
			this.posY -= SPEED_JUMP*deltaTime;
		}
		else
		{
			this.posY = FLOOR;
			isFlight = false;
			isJump = false;
			isParachute = false;
		}
	
		for (int i =0; i<N_CPOINT_MAN; i++)
		{
			cPointMan[i].x = posX + deltaXYMan[i][0];
			cPointMan[i].y = posY + (height - deltaXYMan[i][1]);
		}
		
		for (int j =0; j<N_CPOINT_PAR; j++)
		{
			cPointPar[j].x = posX + deltaXYPar[j][0] + widthParPlus;
			cPointPar[j].y = posY + (heightPar - deltaXYPar[j][1]) + heightParPlus;
		}
	}
	
	/**
	 * Free fall at 210 units/s after losing the parachute; reaching the roof or FLOOR kills the
	 * man with a random sound. Unlike flay, the roof branch here needs the whole body inside the
	 * walls, from posX to posX+width.
	 */
	public void falling(float deltaTime)
	{
		if (this.posX + width < mGun.getRightWall()) 
		{
			if (this.posX > mGun.getLeftWall())
			{				
				// ИГРОК ЛЕТИТ МЕЖДУ БАЗАМИ !
				
				if (this.posY - SPEED_FALLING*deltaTime >= mGun.getRoof()) 
				{		
					this.posY -= SPEED_FALLING*deltaTime;
				}
				else
				{
					// ГДЕ НЕБОЕТЕСЬ, ТАМ И УПАЛ !!!
					
					this.posY = mGun.getRoof();
					// Every flag is cleared before isDeadFalling, so dispose later sees no queue
					// slot for this man.
					isJump = false;
					isParachute = false;
					isFlight = false;			
					isFalling = false;
					isDeadBullet = false;
					isIdle = false;
					isRunLeft = false;
					isRunRight = false;
					isRoof = false;
					isLeftWall = false;
					isRightWall = false;
					isRunLeftLine = false;
					isRunRightLine = false;
					isRuinLeft = false;
					isRuinRight = false;
					isClimbLeft = false;
					isClimbRight = false;
					isRunLeftBase = false;
					isRunRightBase = false;
					isBoomFlightLeft = false;
					isBoomFlightRight = false;
					isIdleWait = false;
					isFallingSmall = false;	
						
					isDeadFalling = true;
						
					Random rand = new Random();	
					int pos = rand.nextInt(3);
					switch (pos)
					{
						case 0:			
							SoundManager.SoundFile.play(SoundManager.SOUND_MAN_DEAD_FALLING_1); 	
							break;
							
						case 1:
							SoundManager.SoundFile.play(SoundManager.SOUND_MAN_DEAD_FALLING_2); 	
							break;
							
						case 2:
							SoundManager.SoundFile.play(SoundManager.SOUND_MAN_DEAD_FALLING_3); 	
							break;		
					}		
				}
			}
			else
			{
				// МЕЖДУ ЛИНИЕЙ ПРИБЫТИЯ И БАЗОЙ
				
				if (this.posY - SPEED_FALLING*deltaTime >= FLOOR) 
				{		
					this.posY -= SPEED_FALLING*deltaTime;
				}
				else
				{
					// ГДЕ НЕБОЕТЕСЬ, ТАМ И УПАЛ !!!
					
					this.posY = FLOOR;
					isJump = false;
					isParachute = false;
					isFlight = false;			
					isFalling = false;
					isDeadBullet = false;
					isIdle = false;
					isRunLeft = false;
					isRunRight = false;
					isRoof = false;
					isLeftWall = false;
					isRightWall = false;
					isRunLeftLine = false;
					isRunRightLine = false;
					isRuinLeft = false;
					isRuinRight = false;
					isClimbLeft = false;
					isClimbRight = false;
					isRunLeftBase = false;
					isRunRightBase = false;
					isBoomFlightLeft = false;
					isBoomFlightRight = false;
					isIdleWait = false;
					isFallingSmall = false;	
					
					isDeadFalling = true;
					
					Random rand = new Random();	
					int pos = rand.nextInt(3);
					switch (pos)
					{
						case 0:			
							SoundManager.SoundFile.play(SoundManager.SOUND_MAN_DEAD_FALLING_1); 	
							break;
							
						case 1:
							SoundManager.SoundFile.play(SoundManager.SOUND_MAN_DEAD_FALLING_2); 	
							break;
							
						case 2:
							SoundManager.SoundFile.play(SoundManager.SOUND_MAN_DEAD_FALLING_3); 	
							break;		
					}					
					
			
				}
			}
		}
		else
		{
			// ГДЕ НЕБОЕТЕСЬ, ТАМ И УПАЛ !!!
			if (this.posY - SPEED_FALLING*deltaTime >= FLOOR) 
			{		
				this.posY -= SPEED_FALLING*deltaTime;
			}
			else
			{
				this.posY = FLOOR;
				isJump = false;
				isParachute = false;
				isFlight = false;			
				isFalling = false;
				isDeadBullet = false;
				isIdle = false;
				isRunLeft = false;
				isRunRight = false;
				isRoof = false;
				isLeftWall = false;
				isRightWall = false;
				isRunLeftLine = false;
				isRunRightLine = false;
				isRuinLeft = false;
				isRuinRight = false;
				isClimbLeft = false;
				isClimbRight = false;
				isRunLeftBase = false;
				isRunRightBase = false;
				isBoomFlightLeft = false;
				isBoomFlightRight = false;
				isIdleWait = false;
				isFallingSmall = false;	
					
				isDeadFalling = true;
					
				Random rand = new Random();	
				int pos = rand.nextInt(3);
				switch (pos)
				{
					case 0:			
						SoundManager.SoundFile.play(SoundManager.SOUND_MAN_DEAD_FALLING_1); 	
						break;
						
					case 1:
						SoundManager.SoundFile.play(SoundManager.SOUND_MAN_DEAD_FALLING_2); 	
						break;
						
					case 2:
						SoundManager.SoundFile.play(SoundManager.SOUND_MAN_DEAD_FALLING_3); 	
						break;		
				}			
			}
		
		}
					
		for (int i =0; i<N_CPOINT_MAN; i++)
		{
			cPointMan[i].x = posX + deltaXYMan[i][0];
			cPointMan[i].y = posY + (height - deltaXYMan[i][1]);
		}	
	}
	
	// БЕЖИТ ВЛЕВО К ПРАВОЙ СТЕНЕ БАЗЫ 	
	public void runLeft(float deltaTime)
	{
		
		// The stop point is the right wall plus one body width per man already queued, so with the
		// wall at 700 and 2 men queued, the man stops at 778.
		if (this.posX - SPEED_RUN*deltaTime >= mGun.getRightWall() + mGun.MAN_RIGHT_COUNT*width) 
		{		
			this.posX -= SPEED_RUN*deltaTime;							
		}
		else
		{
			this.posX = mGun.getRightWall() + mGun.MAN_RIGHT_COUNT*width;
			isRunLeft = false;					
			// With 0, 1 or 2 men queued, the arrival joins the queue and raises the counter; at 3,
			// he climbs instead.
			if (mGun.MAN_RIGHT_COUNT >= 3) 
			{		
				isClimbLeft = true;
				isRightWall = false;
			}
			else
			{
				mGun.MAN_RIGHT_COUNT++;
				isIdle = true;
				isRightWall = true;
			}								
		}
		
		for (int i =0; i<N_CPOINT_MAN; i++)
		{
			cPointMan[i].x = posX + deltaXYMan[i][0];
			cPointMan[i].y = posY + (height - deltaXYMan[i][1]);
		}
	}
	

	/**
	 * Mirror of runLeft for the left wall; the stop point is leftWall - width - count*width, so
	 * the queue grows leftward from the wall.
	 */
	public void runRight(float deltaTime) 
	{
		
		if (this.posX + SPEED_RUN*deltaTime <= mGun.getLeftWall() - width - mGun.MAN_LEFT_COUNT*width) 
		{		
			this.posX += SPEED_RUN*deltaTime;							
		}
		else
		{			
			this.posX = mGun.getLeftWall() - width - mGun.MAN_LEFT_COUNT*width;
			isRunRight = false;
			
			// Here the climb happens only when the counter is exactly 3.
			if (mGun.MAN_LEFT_COUNT == 3) 
			{		
				isClimbRight = true;
				isLeftWall = false;
			}
			else
			{
				mGun.MAN_LEFT_COUNT++;
				isIdle = true;
				isLeftWall = true;
			}				
		}
					
		for (int i =0; i<N_CPOINT_MAN; i++)
		{
			cPointMan[i].x = posX + deltaXYMan[i][0];
			cPointMan[i].y = posY + (height - deltaXYMan[i][1]);
		}		
		
	}	
	
	// В ПРОМЕЖУТКЕ МЕЖДУ БАЗОЙ И ЛЕВОЙ КРАЙНЕЙ ЛИНИЕЙ 	
	public void runLeftLine(float deltaTime)
	{
		// Used when idleWait finds the man right of his left-queue slot; it walks left to the same
		// slot that runRight targets.
		if (this.posX - SPEED_RUN*deltaTime >= mGun.getLeftWall() - width - mGun.MAN_LEFT_COUNT*width) 
		{		
			this.posX -= SPEED_RUN*deltaTime;							
		}
		else
		{			
			this.posX = mGun.getLeftWall() - width - mGun.MAN_LEFT_COUNT*width;					
			
			isRunLeftLine = false;					
			if (mGun.MAN_LEFT_COUNT == 3) 
			{		
				isClimbRight = true;
				isLeftWall = false;
			}
			else
			{
				mGun.MAN_LEFT_COUNT++;
				isIdle = true;
				isLeftWall = true;
			}		
		}
		
		for (int i =0; i<N_CPOINT_MAN; i++)
		{
			cPointMan[i].x = posX + deltaXYMan[i][0];
			cPointMan[i].y = posY + (height - deltaXYMan[i][1]);
		}
	}

	// В ПРОМЕЖУТКЕ МЕЖДУ БАЗОЙ И ПРАВОЙ КРАЙНЕЙ ЛИНИЕЙ 	
	public void runRightLine(float deltaTime) 
	{
		// Used when idleWait finds the man left of his right-queue slot; it walks right to the
		// same slot that runLeft targets.
		if (this.posX + SPEED_RUN*deltaTime <= mGun.getRightWall() + mGun.MAN_RIGHT_COUNT*width) 
		{		
			this.posX += SPEED_RUN*deltaTime;							
		}
		else
		{			
			this.posX = mGun.getRightWall() + mGun.MAN_RIGHT_COUNT*width;					
			
			isRunRightLine = false;					
			if (mGun.MAN_RIGHT_COUNT >= 3) 
			{		
				isClimbLeft = true;
				isRightWall = false;
			}
			else
			{
				mGun.MAN_RIGHT_COUNT++;
				isIdle = true;
				isRightWall = true;
			}		
		}
		
		for (int i =0; i<N_CPOINT_MAN; i++)
		{
			cPointMan[i].x = posX + deltaXYMan[i][0];
			cPointMan[i].y = posY + (height - deltaXYMan[i][1]);
		}			
		
	}
	
	
	// КАРАБКАЕТСЯ НА ЛЕВУЮ БАЗУ 
	public void climbLeft(float deltaTime)
	{
		// Climbs the base's right wall, entered from the right queue, rising at SPEED_CLIMB until
		// roof height, then starts runLeftBase toward a random spot right of the center.
		if (this.posY + SPEED_CLIMB*deltaTime <= mGun.getRoof()) 
		{		
			this.posY += SPEED_CLIMB*deltaTime;			
		}
		else
		{
			this.posY = mGun.getRoof();
			isClimbLeft = false;
			isRunLeftBase = true;	
			
			Random rand = new Random();
			deltaBase = rand.nextInt((int)width); // вправо!!!
			
		}
		
		for (int i =0; i<N_CPOINT_MAN; i++)
		{
			cPointMan[i].x = posX + deltaXYMan[i][0];
			cPointMan[i].y = posY + (height - deltaXYMan[i][1]);
		}	
	}
	
	// КАРАБКАЕТСЯ НА ПРАВУЮ БАЗУ 
	public void climbRight(float deltaTime)
	{
		// Climbs the base's left wall from the left queue, then starts runRightBase toward a
		// random spot left of the center.
		if (this.posY + SPEED_CLIMB*deltaTime <= mGun.getRoof()) 
		{		
			this.posY += SPEED_CLIMB*deltaTime;				
		}
		else
		{
			this.posY = mGun.getRoof();
			isClimbRight = false;
			isRunRightBase = true;	
						
			Random rand = new Random();
			deltaBase = 0 - rand.nextInt((int)width); // влево!!!
			
		}
		
		for (int i =0; i<N_CPOINT_MAN; i++)
		{
			cPointMan[i].x = posX + deltaXYMan[i][0];
			cPointMan[i].y = posY + (height - deltaXYMan[i][1]);
		}		
	}	
	
	// ПРИШЕЛ И НАЧАЛ ЛОМАТЬ ЛЕВУЮ БАЗУ 
	
	public void runLeftBase(float deltaTime)
	{
		// The stop point is center + deltaBase, so the man's left edge ends 0..38 units right of
		// the base center.
		if (this.posX - SPEED_RUN*deltaTime >= mGun.getCenter() + deltaBase) 
		{			
			this.posX -= SPEED_RUN*deltaTime;						
		}
		else
		{
			this.posX = mGun.getCenter() + deltaBase;
			isRunLeftBase = false;
			
			// If the game is still running at arrival, the man starts damaging the base; if it is
			// over, he shows glee or idle instead.
			if (!GAME_OVER && !YOU_WIN)
			{
				
				isRuinLeft = true;
				isRoof = true;
				
			}
			else if (GAME_OVER)
			{
				// Управление разрушеной базой отнимается. 	
				isGlee = true; 
			}
			else if (YOU_WIN)
			{
				// БАЗА И ВЫШКИ СТАЛИ ВАШИ, НАЧИНАЕТ ПОДПРЫГИВАТЬ 					
					isIdle = true; 
			}
					
		}
		
		for (int i =0; i<N_CPOINT_MAN; i++)
		{
			cPointMan[i].x = posX + deltaXYMan[i][0];
			cPointMan[i].y = posY + (height - deltaXYMan[i][1]);
		}				
	}	
	
	// ПРИШЕЛ И НАЧАЛ ЛОМАТЬ ПРАВУЮ БАЗУ 
	
	public void runRightBase(float deltaTime)
	{
		// The stop point is center - width + deltaBase, so the man's right edge ends 0..38 units
		// left of the center.
		if (this.posX + SPEED_RUN*deltaTime <= mGun.getCenter() - width + deltaBase) 
		{			
			this.posX += SPEED_RUN*deltaTime;			
		}
		else
		{
			this.posX = mGun.getCenter() - width + deltaBase;
			isRunRightBase = false;		
			
			if (!GAME_OVER && !YOU_WIN)
			{			
				isRuinRight = true;
				isRoof = true;
				
			}
			else if (GAME_OVER)
		{
				// Управление разрушеной базой отнимается. 	
				isGlee = true; 
		}
		else if (YOU_WIN)
		{
				// БАЗА И ВЫШКИ СТАЛИ ВАШИ, НАЧИНАЕТ ПОДПРЫГИВАТЬ 					
				isIdle = true; 
		}
			
		}
		
		for (int i =0; i<N_CPOINT_MAN; i++)
		{
			cPointMan[i].x = posX + deltaXYMan[i][0];
			cPointMan[i].y = posY + (height - deltaXYMan[i][1]);
		}			
	}
	

	// РАЗРУШЕНИЕ БАЗЫ: УРОН И ЗВУК УДАРОВ ПО ТАЙМЕРАМ 
	public void ruinBase(float deltaTime)
	{
		// Two timers run separately. Damage of 3 is applied every TIME_RUIN, and the kick sound
		// plays every TIME_RUIN_SOUND. Each timer resets to 0 and drops any excess, so with 0.3 s
		// frames the damage comes at 0.6 s and the sound at 0.9 s. setState does not reset them,
		// so a reused man carries his partial time over.
		lastDamageTime += deltaTime;
		if (lastDamageTime >= TIME_RUIN)
		{ 
			mGun.minusHp(3); 
			lastDamageTime = 0;
		}	
		
		lastSoundTime += deltaTime;
		if (lastSoundTime >= TIME_RUIN_SOUND)
		{ 
			lastSoundTime = 0;
			SoundManager.SoundFile.play(TEMP_SOUND_MAN_KICK); 		
		}	

		
	}	
	
	// ОТ ВЗРЫВА КРАЙНЕЙ БОМБЫ ПОЛЕТИТ ВАЛЯТЬСЯ К ЛЕВОЙ СТЕНЕ 
	public void boomFlightLeft(float deltaTime)
	{
		// The flight goes on while the next step stays within x ≥ -width and -height ≤ y ≤ 600;
		// past those bounds the man is marked for disposal.
		if (this.posX - SPEED_BOOM*deltaTime >= 0 - width &&
		    this.posY + deltaBoomY*deltaTime >= 0 - height &&
		    this.posY + deltaBoomY*deltaTime <= 600 ) 	
		{			
			this.posX -= SPEED_BOOM*deltaTime;								
			this.posY += deltaBoomY*deltaTime;
			
			// The speed grows by 7 on each call, not per second, so the speed-up depends on frame
			// rate; setState sets it back to 150.
			SPEED_BOOM += 7.0f; 
			
			// Sprite.rotate takes degrees, so with deltaBoomY = -100 and 16 ms frames the man
			// turns -11.2 degrees per frame, and the sign of the vertical speed sets the spin
			// direction.
			man.rotate(deltaBoomY * 7.0f * deltaTime);
			
			man.setPosition(posX, posY);
		}
		else
		{
			setDispose();
		}		
		
		
		for (int i =0; i<N_CPOINT_MAN; i++)
		{
			cPointMan[i].x = posX + deltaXYMan[i][0];
			cPointMan[i].y = posY + (height - deltaXYMan[i][1]);
		}			
	}		

	// ОТ ВЗРЫВА ЛЕВОЙ БОМБЫ ПОЛЕТИТ ВАЛЯТЬСЯ К ПРАВОЙ СТЕНЕ 
	public void boomFlightRight(float deltaTime)
	{

		
		// Mirror of boomFlightLeft, flying right until x passes 1024 or y leaves the same vertical
		// bounds.
		if (this.posX + SPEED_BOOM*deltaTime <= 1024 &&
			this.posY + deltaBoomY*deltaTime >= 0 - height &&
			this.posY + deltaBoomY*deltaTime <= 600) 	
		{			
			this.posX += SPEED_BOOM*deltaTime;							
			this.posY += deltaBoomY*deltaTime;
			
			SPEED_BOOM += 7.0f; 
			
			man.rotate(deltaBoomY * 7.0f * deltaTime);
			
			man.setPosition(posX, posY);
		}
		else
		{
			setDispose();
		}		
		
		
		for (int i =0; i<N_CPOINT_MAN; i++)
		{
			cPointMan[i].x = posX + deltaXYMan[i][0];
			cPointMan[i].y = posY + (height - deltaXYMan[i][1]);
		}			
	}	
	
	// СТОИТ И ЖДЕТ МАССОВКИ ДО ПРИНЯТИЯ РЕШЕНИЯ 
	public void idleWait(float deltaTime)
	{
		// Waits TIME_IDLE seconds, then picks a queue by screen half. The split is at x 512: the
		// right half heads to the right wall and the left half to the left wall. Each then runs
		// toward or back to its slot.
		deltaTimeIdle += deltaTime;

		if (deltaTimeIdle >= TIME_IDLE) 
		{						
			isIdleWait = false;
			deltaTimeIdle = 0;
			
			if (posX > 512.0f)
			{			
				 	
				// Example: right wall 700, one man queued, so the slot is at 739; a man at 800
				// runs left, and a man at 720 uses runRightLine.
				if (posX > mGun.getRightWall() + mGun.MAN_RIGHT_COUNT*width)
				{
					//LEFT
					isRunLeft = true;	
					isRunRight = false;
				}
				else
				{
					//RIGHT LINE
					isRunRightLine = true;	
					isRunLeft = false;
					isRunRight = false;
				}
			}
			else
			{
				if (posX < mGun.getLeftWall() - width - mGun.MAN_LEFT_COUNT*width)
				{
					//RIGHT
					isRunRight = true;	
					isRunLeft = false;
				}
				else
				{
					//LEFT LINE 
					isRunLeftLine = true;
					isRunLeft = false;
					isRunRight = false;
				}
			}		
		}			
			
		for (int i =0; i<N_CPOINT_MAN; i++)
		{
			cPointMan[i].x = posX + deltaXYMan[i][0];
			cPointMan[i].y = posY + (height - deltaXYMan[i][1]);
		}	
		
	}

	// БЫЛ ВЫТОЛКНУТ ИЗ БАЗЫ И ИДЕТ В НИЗ
	public void fallingSmall(float deltaTime)
	{
		// Drops at falling speed, with no death, to FLOOR, then restarts the waiting cycle, so a
		// knocked-off man picks a queue again.
		if (this.posY - SPEED_FALLING*deltaTime >= FLOOR) 
		{		
			this.posY -= SPEED_FALLING*deltaTime;
		}
		else
		{
			this.posY = FLOOR;
			isFlight = false;
			isParachute = false;
			isFallingSmall = false;				
			isIdle = false;
			
			//СТОИМ И ЖДЕМ 		
			isIdleWait = true;
	
		}
		
		for (int i =0; i<N_CPOINT_MAN; i++)
		{
			cPointMan[i].x = posX + deltaXYMan[i][0];
			cPointMan[i].y = posY + (height - deltaXYMan[i][1]);
		}
		
		for (int j =0; j<N_CPOINT_PAR; j++)
		{
			cPointPar[j].x = posX + deltaXYPar[j][0] + widthParPlus;
			cPointPar[j].y = posY + (heightPar - deltaXYPar[j][1]) + heightParPlus;
		}			
	}
	
	
	// ОБНОВЛЕНИЕ 
	
	public void update(float deltaTime) 
	{
		// Inactive slots and men marked for disposal are skipped. At most one movement method runs
		// per frame, the first true flag in this order. Dead, idle and glee states have no branch,
		// so those men stay put while their animations play.
		if (state && !isDispose)
		{
			if (!getDead())
			{
				collision(); 
			}
			if (isJump)
			{
				jump(deltaTime);
			}
			else if(isFlight)
			{
				flay(deltaTime);
			}
			else if (isIdleWait)
			{
				idleWait(deltaTime);
			}
			else if (isFalling)
			{
				falling(deltaTime);
			}
			else if (isRunLeft )
			{
				runLeft(deltaTime);
			}
			else if (isRunRight)
			{
				runRight(deltaTime);
			}
			else if (isRunLeftLine)
			{
				runLeftLine(deltaTime);
			}
			else if (isRunRightLine)
			{
				runRightLine(deltaTime);
			}
			else if (isClimbLeft)
			{
				climbLeft(deltaTime);
			}
			else if (isClimbRight)
			{
				climbRight(deltaTime);
			}			
			else if (isRunLeftBase)
			{
				runLeftBase(deltaTime);
			}	
			else if (isRunRightBase)
			{
				runRightBase(deltaTime);
			}	
			else if (isRuinLeft ||	isRuinRight)
			{
				ruinBase(deltaTime); 
			}
			else if(isBoomFlightLeft)
			{
				boomFlightLeft(deltaTime); 
			}
			else if(isBoomFlightRight)
			{
				boomFlightRight(deltaTime); 
			}
			else if(isFallingSmall)
			{
				fallingSmall(deltaTime); 
			}				
		}
	}
	
	
	// ОТРИСОВКА НА ЭКРАН
	
	public void present(SpriteBatch batch, float deltaTime)
	{
		if (state)
		{
			// The canopy is drawn before the man, so his frame appears over it.
			if (isParachute)
			{
				batch.draw(Parachute.getKeyFrame(), posX + widthParPlus, posY + heightParPlus); 	
			}
	
			
			if (isDeadBullet)
			{
				batch.draw(manDead.getKeyFrame(), posX, posY); 	
			}
			else if (isDeadFalling)
			{
				// The dead-falling frame is drawn 10 units lower than posY.
				batch.draw(manDeadFalling.getKeyFrame(), posX, posY-10); 	
			}		
			else if (isJump)
			{
				batch.draw(manJump.getKeyFrame(), posX, posY); 	
			}
			else if (isFlight)
			{
				batch.draw(manJump.getKeyFrame(), posX, posY); 	
			}
			else if (isFalling)
			{
				// A falling man with no parachute shows the idle frame.
				batch.draw(manIdle.getKeyFrame(), posX, posY); 	
			}		
			else if (isRunLeft || isRunLeftLine || isRunLeftBase )
			{
				batch.draw(manRunLeft.getKeyFrame(), posX, posY); 	
			}
			else  if (isRunRight || isRunRightLine || isRunRightBase)
			{
				batch.draw(manRunRight.getKeyFrame(), posX, posY); 	
			}
			else if (isBoomFlightLeft || isBoomFlightRight)
			{
				// Boom flights draw the rotated sprite, whose position was set in the flight
				// method, instead of drawing at posX/posY.
				man.draw(batch);
			}
			else if (isRuinLeft )
			{
				batch.draw(manRuinLeft.getKeyFrame(), posX, posY); 	
			}
			else  if (isRuinRight)
			{
				batch.draw(manRuinRight.getKeyFrame(), posX, posY); 	
			}
			else  if (isClimbLeft)
			{
				batch.draw(manClimbLeft.getKeyFrame(), posX, posY); 	
			}
			else  if (isClimbRight)
			{
				batch.draw(manClimbRight.getKeyFrame(), posX, posY); 	
			}
			else if (isGlee)
			{
				batch.draw(manGlee.getKeyFrame(), posX, posY); 	
			}
			else
			{
				// Covers isIdle, isIdleWait and isFallingSmall, which have no frame of their own.
				batch.draw(manIdle.getKeyFrame(), posX, posY); 	
			}
		}
	}	
		
	/**
	 * Resets a list entry for a new drop: it re-arms every animation with its listeners, clears
	 * all flags except isJump, restores SPEED_BOOM, puts the man at (x, y), refreshes both point
	 * sets and picks a kick sound. The listener chain here drives the jump, parachute and flight
	 * sequence and the removal after death.
	 */
	public void setState(float x, float y, boolean state)
	{	
		Random rand = new Random();
		
		manIdle.setAnimation(5.0f,              //FPS
									 AnimationMode.LOOP,  //ANIM MODE
									 -1,                  //REPEAT COUNT
									 0,                   //REPEAT FRAME WHEN THE END
									 null                 //LISTENER
									 );
		
		//ВРЕМЯ АНИМАЦИИ СМЕРТИ	
		manDead.setAnimation(10.0f,                                    //FPS
									 AnimationMode.LOOP,                 //ANIM MODE
									 1,                                            //REPEAT COUNT
									 0,                                             //REPEAT FRAME WHEN THE END
									 new IAnimationEndListener() {
									   @Override
									   public void OnEndAnimation()
									   {
										   // Death by bullet ends in removal once the death
										   // animation finishes its single run.
										   setDispose();
									   }
									 }      //LISTENER
									);
		


		
		manJump.setAnimation(13.0f,                                    //FPS
									 AnimationMode.LOOP,                  //ANIM MODE
									 1,                                            //REPEAT COUNT
									 0,                                             //REPEAT FRAME WHEN THE END
									 new IAnimationEndListener() {
									   @Override
									   public void OnEndAnimation()
									   {				
										   // The end of the jump animation opens the parachute;
										   // present starts drawing the canopy, and
										   // isCollisionBulletPar becomes active.
										   isParachute = true;													   
									   }
									 }    //LISTENER
									);
		
		Parachute.setAnimation(11.0f,                                    //FPS
								 AnimationMode.LOOP,     //ANIM MODE
								 1,                                              //REPEAT COUNT
								 0,                                               //REPEAT FRAME WHEN THE END
								 new IAnimationEndListener() {
								   @Override
								   public void OnEndAnimation()
								   {				
										// The end of the canopy-opening animation hands control
										// from jump to flay.
										isJump = false; 
										isFlight = true;
								   }
								 }      //LISTENER
								);
		
		manDeadFalling.setAnimation(11.0f,                                     //FPS
									 AnimationMode.LOOP, //ANIM MODE
									 1,                                          //REPEAT COUNT
									 0,                                            //REPEAT FRAME WHEN THE END
									 new IAnimationEndListener() {
									   @Override
									   public void OnEndAnimation()
									   {
										   setDispose();
									   }
									 }     //LISTENER
										);
		
		manRunLeft.setAnimation(13.0f,                                     //FPS
							    AnimationMode.LOOP,                 //ANIM MODE
							    -1,                                          //REPEAT COUNT
							    0,                                           //REPEAT FRAME WHEN THE END
							    null                                   //LISTENER
							    );
		
		manRunRight.setAnimation(13.0f,                                    //FPS
				AnimationMode.LOOP,                 //ANIM MODE
				-1,                                          //REPEAT COUNT
				0,                                           //REPEAT FRAME WHEN THE END
				null                                   //LISTENER
				);
		
		manRuinLeft.setAnimation(9.0f,                                     //FPS
                 	 	 	 	 AnimationMode.LOOP,                 //ANIM MODE
							 	 -1,                                          //REPEAT COUNT
							 	 0,                                           //REPEAT FRAME WHEN THE END
							 	 null                                   //LISTENER
							 	);
		
		manRuinRight.setAnimation(9.0f,                                     //FPS
								 AnimationMode.LOOP,                 //ANIM MODE
								 -1,                                          //REPEAT COUNT
								 0,                                           //REPEAT FRAME WHEN THE END
								 null                                   //LISTENER
				 	 			 );
	
		manClimbLeft.setAnimation(13.0f,                                    //FPS
                 				 AnimationMode.LOOP,                 //ANIM MODE
                 				 -1,                                          //REPEAT COUNT
                 				 0,                                           //REPEAT FRAME WHEN THE END
                 				 null                                   //LISTENER
                 				);
		
		manClimbRight.setAnimation(13.0f,                                    //FPS
				AnimationMode.LOOP,                 //ANIM MODE
				-1,                                          //REPEAT COUNT
				0,                                           //REPEAT FRAME WHEN THE END
				null                                   //LISTENER
				);		
		
		// The frame to repeat at the end is random, 0..5.
		manGlee.setAnimation(13.0f,                                    //FPS
                             AnimationMode.LOOP,                  //ANIM MODE
                             -1,                                            //REPEAT COUNT
                             rand.nextInt(6),                                             //REPEAT FRAME WHEN THE END
                             null 
                            );
					
		isJump = true;
		isParachute = false;
		isFlight = false;			
		isFalling = false;
		isDeadBullet = false;
		isDeadFalling = false;
		isIdle = false;
		isRunLeft = false;
		isRunRight = false;
		isRoof = false;
		isLeftWall = false;
		isRightWall = false;
		isRunLeftLine = false;
		isRunRightLine = false;
		isRuinLeft = false;
		isRuinRight = false;
		isClimbLeft = false;
		isClimbRight = false;
		isRunLeftBase = false;
		isRunRightBase = false;
		isBoomFlightLeft = false;
		isBoomFlightRight = false;
		isIdleWait = false;
		isFallingSmall = false;
		isGlee = false;
		// Cleared here because a reused man may have stopped mid-wait.
		deltaTimeIdle = 0;
		SPEED_BOOM = 150.0f;
		
		this.state = state;

		this.posX = x;
		this.posY = y;

		
		for (int i =0; i<N_CPOINT_MAN; i++)
		{
			cPointMan[i].x = posX + deltaXYMan[i][0];
			cPointMan[i].y = posY + (height - deltaXYMan[i][1]);
		}	
		
		for (int j =0; j<N_CPOINT_PAR; j++)
		{
			cPointPar[j].x = posX + deltaXYPar[j][0] + widthParPlus;
			cPointPar[j].y = posY + (heightPar - deltaXYPar[j][1]) + heightParPlus;
		}		

		// nextInt(3) is 0..2, so one of the three kick sounds is always assigned.
		int pos = rand.nextInt(3);
		switch (pos)
		{
			case 0:			
				TEMP_SOUND_MAN_KICK =  SoundManager.SOUND_MAN_KICK_1;
				break;
				
			case 1:	
				TEMP_SOUND_MAN_KICK =  SoundManager.SOUND_MAN_KICK_2;
				break;
				
			case 2:	
				TEMP_SOUND_MAN_KICK =  SoundManager.SOUND_MAN_KICK_3; 	
				break;		
		}	
		
	}
	
	/**
	 * Called by a falling man who lands on this one. The guard ignores men already falling or
	 * dead, so one man is not killed twice and a fall is not cut short. Wall flags stay set so
	 * dispose can still release the queue slot.
	 */
	public void setDeadFalling()
	{
		// Если боец уже падает то убиваем его не будом 
		if (!isDeadFalling && !isFalling && !isDeadBullet)
		{
			isJump = false;
			isParachute = false;
			isFlight = false;			
			isFalling = false;
			isDeadBullet = false;
			isIdle = false;
			isRunLeft = false;
			isRunRight = false;
			isRoof = false;
			isRunLeftLine = false;
			isRunRightLine = false;
			isRuinLeft = false;
			isRuinRight = false;
			isClimbLeft = false;
			isClimbRight = false;
			isRunLeftBase = false;
			isRunRightBase = false;
			isBoomFlightLeft = false;
			isBoomFlightRight = false;
			isIdleWait = false;
			isFallingSmall = false;	
			isGlee = false;
				
			isDeadFalling = true;
				
			Random rand = new Random();	
			int pos = rand.nextInt(3);
			switch (pos)
			{
				case 0:			
					SoundManager.SoundFile.play(SoundManager.SOUND_MAN_DEAD_FALLING_1); 	
					break;
					
				case 1:
					SoundManager.SoundFile.play(SoundManager.SOUND_MAN_DEAD_FALLING_2); 	
					break;
					
				case 2:
					SoundManager.SoundFile.play(SoundManager.SOUND_MAN_DEAD_FALLING_3); 	
					break;		
			}		
		}
	}
	
	
	/**
	 * Returns a new point on each call, so callers can keep it; collision code assigns it to
	 * mA/pA.
	 */
	public MPoint getCenter()
	{
		MPoint D = new MPoint(0,0);
		D.x = posX + width/2; 
		D.y = posY + height/2; 
		return 	D;
	}
	
	public float getWidth()
	{
		return 	width;
	}
	
	/**
	 * Called by dispose on men at the front of the list after the right queue is cleared. A man
	 * who was waiting at the right wall starts running left again and re-queues from the reset
	 * counter. A man still climbing the right wall, or on the roof but still right of it, is
	 * knocked into fallingSmall.
	 */
	public void stepLeft()
	{
		if (state && isRightWall && !isClimbLeft && !isRunLeftBase && !isRuinLeft && !isFlight && !isFalling)
		{
			isIdle = false;
			isRunLeft = true;
		}
		else if (state && (isClimbLeft || 
						  (isRunLeftBase && posX + width/2 > mGun.getRightWall() &&  !isRuinLeft && !isRuinRight)))
		{
			isRuinLeft = false;
			isRuinRight = false;
			isClimbLeft = false;
			isRunLeftBase = false;
			isFallingSmall = true;
		}				
	}
	
	/**
	 * Mirror of stepLeft for the left queue; its knock-off branch also skips men in flight or
	 * falling.
	 */
	public void stepRight()
	{
		if (state && isLeftWall && !isClimbRight && !isRunRightBase && !isRuinRight && !isFlight && !isFalling)
		{		
			isIdle = false;
			isRunRight = true;
		}
		else if (state && (isClimbRight || 
						  (isRunRightBase && posX + width/2 < mGun.getLeftWall() && !isRuinLeft && !isRuinRight && !isFlight && !isFalling)))
		{
			isRuinLeft = false;
			isRuinRight = false;
			isClimbRight = false;
			isRunRightBase = false;
			isFallingSmall = true;
		}		
	}
	
	/**
	 * Knocks a man off the base's right side without restarting the queue; he must be climbing or
	 * still right of the right wall on the roof.
	 */
	public void setFallingSmallRight()
	{
		if (state && (isClimbLeft ||
	    	    	 (isRunLeftBase && posX + width/2 > mGun.getRightWall())))
		{
			isClimbLeft = false;	
			isRunLeftBase = false;	
			isFallingSmall = true;
		}		
	}

	/**
	 * Left-side mirror of setFallingSmallRight.
	 */
	public void setFallingSmallLeft()
	{
		if (state && (isClimbRight ||
	    	    	 (isRunRightBase && posX + width/2 < mGun.getLeftWall()) ))
		{
			isClimbRight = false;	
			isRunRightBase = false;	
			isFallingSmall = true;
		}		
	}
	
	// БЫЛ В ПРЫЖКЕ ИЛИ РАЗБИРАЛ БАЗУ И ВЗРЫВАЕТСЯ 
	public void setBoomFlight()
	{
		// A man damaging facing right flies left, and one damaging facing left flies right. A
		// parachutist in flight within 150 units of the base center also flies right. The flying
		// sprite is a snapshot of the current ruin frame.
		if (state)
		{
			if (isRuinRight)
			{
				isBoomFlightLeft = true;	
				isRuinRight = false;
				
				// Re-armed at 7 fps with one repeat and no listener just before the snapshot.
				manRuinRight.setAnimation(7.0f,   //FPS
						 AnimationMode.LOOP,  //ANIM MODE
						 1,                  //REPEAT COUNT
						 0,                   //REPEAT FRAME WHEN THE END
						 null                 //LISTENER
						 );				
						
				man = new Sprite(manRuinRight.getKeyFrame());
		
			}
			else if (isRuinLeft)
			{
				isBoomFlightRight = true;	
				isRuinLeft = false;
				
				manRuinLeft.setAnimation(7.0f,   //FPS
						 AnimationMode.LOOP,  //ANIM MODE
						 1,                  //REPEAT COUNT
						 0,                   //REPEAT FRAME WHEN THE END
						 null                 //LISTENER
						 );
				
				
				man = new Sprite(manRuinLeft.getKeyFrame());
			}
			else if (isFlight && dlina(getCenter(), mGun.getCenterBase()) < 150.0f ) // опасная дистанция до центра базы
			{
				isFlight = false;
				isParachute = false;
				isBoomFlightRight = true;
				
				manRuinLeft.setAnimation(7.0f,   //FPS
						 AnimationMode.LOOP,  //ANIM MODE
						 1,                  //REPEAT COUNT
						 0,                   //REPEAT FRAME WHEN THE END
						 null                 //LISTENER
						 );
						
				man = new Sprite(manRuinLeft.getKeyFrame());
			}

			
			// Runs on every call while the man is active, even when no branch above matched.
			Random rand = new Random();		
			deltaBoomY = SPEED_BOOM*0.5f - rand.nextInt((int) (2 * SPEED_BOOM));			
		}		
	}

	/**
	 * Stops ground and roof activity and leaves the queue flags set, so the man keeps his slot.
	 */
	public void setIdle()
	{
		if (state && 
			  (isRuinLeft || isRuinRight || isIdleWait || isRunLeft || isRunRight || 
			   isRunLeftBase || isRunRightBase || isRunLeftLine || isRunRightLine) 
			  )
		{
			isRuinLeft = false;															
			isRuinRight = false;
			isIdleWait = false;
			isRunLeft = false;
			isRunRight = false;
			isRunLeftBase = false;
			isRunRightBase = false;
			isRunLeftLine = false;
			isRunRightLine = false;
			
			isIdle = true;
		}
	}

	/**
	 * Like setIdle but also applies to an idle man, and ends in isGlee.
	 */
	public void setGlee()
	{
		if (state && 
				  (isRuinLeft || isRuinRight || isIdleWait || isRunLeft || isRunRight || 
				   isRunLeftBase || isRunRightBase || isRunLeftLine || isRunRightLine  || isIdle) 
				  )
		{
			isRuinLeft = false;															
			isRuinRight = false;
			isIdleWait = false;
			isRunLeft = false;
			isRunRight = false;
			isRunLeftBase = false;
			isRunRightBase = false;
			isRunLeftLine = false;
			isRunRightLine = false;
			
			isIdle = false; 	
			isGlee = true;
		}		
	}
	
	// С ПОМОЩЬЮ ЭТОГО МЕТОДА БОЙЦА МОЖНО УДАЛИТЬ БЕЗ ПОТРЕБЛЕНИЯ РЕСУРСОВ 
	public void setDispose()
	{	
		// update stops on this flag, and the next dispose call acts on it. isLeftWall/isRightWall
		// are not cleared here, so dispose can still release the queue slot.
		isDispose = true;
		
		isJump = false;
		isParachute = false;
		isFlight = false;			
		isFalling = false;
		isDeadBullet = false;
		isDeadFalling = false;
		isIdle = false;
		isRunLeft = false;
		isRunRight = false;
		isRoof = false;
		isRunLeftLine = false;
		isRunRightLine = false;
		isRuinLeft = false;
		isRuinRight = false;
		isClimbLeft = false;
		isClimbRight = false;
		isRunLeftBase = false;
		isRunRightBase = false;
		isBoomFlightLeft = false;
		isBoomFlightRight = false;
		isIdleWait = false;
		isFallingSmall = false;
		isGlee = false;
	}
	
	public boolean getState()
	{
		return state;
	}	
	
	public boolean getDead()
	{
		// Both death flags count; update skips collision while either is set.
		return isDeadFalling || isDeadBullet;
	}	
	
	/**
	 * Same result as a body hit in collision: death flags, a random death sound, and queue flags
	 * left for dispose.
	 */
	public void setDeadBullet()
	{
		isJump = false;
		isParachute = false;
		isFlight = false;			
		isFalling = false;
		isDeadFalling = false;
		isIdle = false;
		isRunLeft = false;
		isRunRight = false;
		isRoof = false;
		isRunLeftLine = false;
		isRunRightLine = false;
		isRuinLeft = false;
		isRuinRight = false;
		isClimbLeft = false;
		isClimbRight = false;
		isRunLeftBase = false;
		isRunRightBase = false;
		isBoomFlightLeft = false;
		isBoomFlightRight = false;
		isIdleWait = false;
		isFallingSmall = false;		
		
		isDeadBullet = true;
		
		// ПРОИГРЫВАНИЕ ЗВУКА (ПОПАДАНИЕ В ТЕКИ (*) УМИРАЕТ 
		Random rand = new Random();	
		int pos = rand.nextInt(3);
		switch (pos)
		{
			case 0:			
				SoundManager.SoundFile.play(SoundManager.SOUND_MAN_DEAD_BULLET_1); 	
				break;
				
			case 1:
				SoundManager.SoundFile.play(SoundManager.SOUND_MAN_DEAD_BULLET_2); 	
				break;
				
			case 2:
				SoundManager.SoundFile.play(SoundManager.SOUND_MAN_DEAD_BULLET_3); 	
				break;		
		}		
		
	}	
	
	public void pauseSound()
	{
		if (state && !isRuinLeft)
		{
		}
	}
	
	public void resumeSound()
	{
		if (state && !isRuinLeft)
		{
		}
	}	
	
	/**
	 * Does nothing unless setDispose ran. It gives 15 points if neither outcome flag is set,
	 * deactivates the man and moves him to the end of arrMan. It then lowers GameScene.INDEX_MAN,
	 * which serves here as the count of men at the front of the list.
	 */
	public void dispose()
	{
		if (isDispose)
		{
			if (!GAME_OVER && !YOU_WIN)
			{
				addscore(15); // ДОБАВИТЬ ОЧКИ ЗА УБИТОГО БОЙЦА, ЕСЛИ ИГРА ЕЩЕ НЕ ЗАКОНЧЕНА 
			}
			

			
			isDispose = false;
			state = false;
			// Removing and re-adding moves this entry behind the active men, so the first
			// INDEX_MAN entries scanned below are the active ones.
			arrMan.remove(this);
			arrMan.add(this);
			
			if (GameScene.INDEX_MAN > 0 )
			{
				GameScene.INDEX_MAN--;
			}
			
			
			// Freeing a left-queue slot empties the whole left queue count and sends each front
			// man through stepRight, so the waiting men re-queue from the wall and the climbing
			// men fall. The flag is cleared so the release happens once.
			if (isLeftWall)
			{
				mGun.MAN_LEFT_COUNT = 0;				
				isLeftWall = false;
				
				for (int i=0; i<GameScene.INDEX_MAN; i++)
				{
					arrMan.get(i).stepRight(); 
				}
				
			}
			
			// Same release for the right queue, through stepLeft.
			if (isRightWall)
			{
				mGun.MAN_RIGHT_COUNT = 0;				
				isRightWall = false;
				
				for (int i=0; i<GameScene.INDEX_MAN; i++)
				{
					arrMan.get(i).stepLeft(); 
				}								
			}
		}		
	}

}
