/*
 * Runs one level of an aerial shooting game. The constructor turns the zone and level into a row
 * index and loads that row's tuning through setGame. It then fills fixed pools of enemies,
 * projectiles, men and boxes that share list references with the gun, and registers on-screen
 * buttons on an InputMultiplexer. Each frame present calls update, which runs a Ready/Go intro,
 * counts the level timer down, advances the gun and every pooled object, and spawns enemies at
 * random intervals; present then draws everything and ticks the global Timer. The level ends
 * through setWin, when the timer reaches zero, or through setGameOver; each updates scores, saves
 * data and schedules a switch to a result scene five seconds later.
 */
package com.selraren.airattack.scenes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.selraren.airattack.Data;
import com.selraren.airattack.GameRenderer;
import com.selraren.airattack.Numeric;
import com.selraren.airattack.NumericTime;
import com.selraren.airattack.Resources;
import com.selraren.airattack.Scene;
import com.selraren.airattack.SoundManager;
import com.selraren.airattack.Timer;
import com.selraren.airattack.interfaces.IButton;
import com.selraren.airattack.interfaces.IPopup;
import com.selraren.airattack.interfaces.IWaitForSeconds;
import com.selraren.airattack.objects.Box;
import com.selraren.airattack.objects.BulletHelicopter;
import com.selraren.airattack.objects.BulletPlane;
import com.selraren.airattack.objects.Button;
import com.selraren.airattack.objects.FonGame;
import com.selraren.airattack.objects.Gun;
import com.selraren.airattack.objects.Helicopter;
import com.selraren.airattack.objects.Man;
import com.selraren.airattack.objects.PlaneAirliner;
import com.selraren.airattack.objects.PlaneBomber;
import com.selraren.airattack.objects.PlaneFighter;
import com.selraren.airattack.objects.PlaneUn;
import com.selraren.airattack.objects.Rocket;
import com.selraren.airattack.popups.PopupGameOver;
import com.selraren.airattack.popups.PopupPause;
import com.selraren.airattack.popups.PopupYouWin;

import java.util.ArrayList;
import java.util.Random;

/**
 * The scene is also the first InputProcessor in its own multiplexer. Its touchDown returns false,
 * so buttons still see the press. Its touchUp returns true only when it switches scene, and the
 * multiplexer then stops passing that event on.
 */
public class GameScene extends Scene implements InputProcessor {
    /**
     * Pool sizes. The pools are filled once in the constructor and never grow; spawners reuse
     * entries in turn instead of allocating.
     */
    public static final int N_MAN = 130;
    public static final int N_BULLET_PLANE = 10;
    public static final int N_BULLET_HELICOPTER = 10;
    public static final int N_ROCKET = 10;
    public static final int N_BOX = 15;

    /**
     * These cursors are static, so they are shared by every GameScene and outlive one level.
     * setGame sets them back to zero. Only the first INDEX_MAN entries of the men pool are
     * updated, drawn and told of the level's end.
     */
    public static int INDEX_BULLET_PLANE;
    public static int INDEX_BULLET_HELICOPTER;
    public static int INDEX_ROCKET;
    public static int INDEX_BOX;
    public static int INDEX_MAN;

    /**
     * Spawn x positions, recomputed on every spawn: either minus the sprite width (just off the
     * left edge) or 1024 (just off the right edge of the 1024-wide view).
     */
    private float X_AIRLINER_PLANE;
    private float X_BOMBER_PLANE;
    private float X_FIGHTER_PLANE;
    private float X_HELICOPTER;
    private float X_UN_PLANE;

    /**
     * isReady and isGo step through the intro: neither set shows "Ready", isReady alone shows
     * "Go", and both set means play has started. timerGO counts seconds in the current step and
     * scaleGO is the sprite scale.
     */
    private boolean isBestScore;
    private boolean isGo;
    private boolean isReady;

    /**
     * Seconds since the last bomber spawn. Unlike the other spawn clocks it is not assigned in the
     * constructor, so it starts at the float default of zero.
     */
    private float lastPlaneBomberTime;
    /**
     * Stars earned on a win (1 to 3) and the score multiplier that goes with them (1.0, 1.5 or
     * 2.0). Both are set in setWin.
     */
    private int nStars;
    private float nStarsFactor;
    private float scaleGO;
    private float timerGO;

    /**
     * Score handed to the result scene; setWin or setGameOver works it out from Data.SCORE.
     */
    public int SEND_SCORE;

    /**
     * Seconds left in the level, counting down. TIME_GAME_MIN and TIME_GAME_SEC are its
     * whole-minute and leftover-second parts for the HUD.
     */
    private float TIME_GAME;
    private int TIME_GAME_MIN;
    private int TIME_GAME_SEC;

    /**
     * Each enemy type has the same group of fields. N_ is the pool size. NEW_DELTA is the base
     * spawn interval, and zero disables that type. SPEED is the base horizontal speed and Y_ the
     * base spawn height. TIME_NEW is the wait before the next spawn, Y_DELTA the random height
     * offset, and INDEX the ring cursor into the pool. The values set in the constructor are
     * defaults; setGame overwrites most of them from the level tables.
     */
    public final int N_FIGHTER_PLANE;
    private float FIGHTER_PLANE_NEW_DELTA;
    private float FIGHTER_PLANE_SPEED;
    private float Y_FIGHTER_PLANE;
    private float FIGHTER_PLANE_SHOOT_SPEED;
    private float FIGHTER_TIME_NEW;
    private float Y_DELTA_FIGHTER_PLANE;
    private int INDEX_FIGHTER_PLANE;
    public float BULLET_PLANE_SPEED;
    private final int N_HELICOPTER;
    private float HELICOPTER_NEW_DELTA;
    private float HELICOPTER_SPEED;
    private float Y_HELICOPTER;
    private float HELICOPTER_SHOOT_SPEED;
    private float HELICOPTER_TIME_NEW;
    private float Y_DELTA_HELICOPTER;
    private int INDEX_HELICOPTER;
    public float BULLET_HELICOPTER_SPEED;
    private final int N_BOMBER_PLANE;
    private float BOMBER_PLANE_NEW_DELTA;
    private float BOMBER_PLANE_SPEED;
    private float BOMBER_PLANE_SHOOT_SPEED;
    private float BOMBER_TIME_NEW;
    private float Y_BOMBER_PLANE;
    private float Y_DELTA_BOMBER_PLANE;
    private int INDEX_BOMBER_PLANE;
    public float ROCKET_SPEED;
    private final int N_AIRLINER_PLANE;
    private float AIRLINER_PLANE_NEW_DELTA;
    private float AIRLINER_PLANE_SPEED;
    private int AIRLINER_MAN_NEW_COUNT;
    private float AIRLINER_MAN_NEW_TIME;
    private float AIRLINER_TIME_NEW;
    private float Y_AIRLINER_PLANE;
    private float Y_DELTA_AIRLINER_PLANE;
    private int INDEX_AIRLINER_PLANE;
    private final int N_UN_PLANE;
    private float UN_PLANE_NEW_DELTA;
    private float UN_PLANE_SPEED;
    private int UN_MAN_NEW_COUNT;
    private float UN_MAN_NEW_TIME;
    private float UN_TIME_NEW;
    private float Y_UN_PLANE;
    private float Y_DELTA_UN_PLANE;
    private int INDEX_UN_PLANE;
    /**
     * Movement flags read by the gun each frame. The button callbacks keep at most one of them
     * true.
     */
    private boolean left;
    private boolean right;
    /**
     * Mirrors of which popup is open. They gate the buttons, the back key and touchUp.
     */
    private boolean isPopupGameOver;
    private boolean isPopupYouWin;
    private boolean isPopupPause;

    private GameRenderer gr;
    private Resources res;
    private Data data;
    private SpriteBatch batch;
    /**
     * Package-private and handed to every popup, which use it for their own input.
     */
    InputMultiplexer inputMultiplexer;

    /**
     * level is the row index into the Data tables, zone * 10 + levelZone. For example, zone 2 with
     * levelZone 3 gives row 23.
     */
    private int zone;
    private int levelZone;
    private int level;

    private FonGame mFonGame;

    private Sprite animGO;

    private Sprite animReady;

    private ArrayList<Man> arrMan;
    private ArrayList<BulletPlane> arrBulletPlane;
    private ArrayList<BulletHelicopter> arrBulletHelicopter;
    private ArrayList<Rocket> arrRocket;
    private ArrayList<Box> arrBox;
    private Gun mGun;
    private ArrayList<PlaneFighter> arrPlaneFighter;
    private float lastPlaneFighterTime;
    private ArrayList<Helicopter> arrHelicopter;
    private float lastHelicopterTime;
    private ArrayList<PlaneBomber> arrPlaneBomber;
    private ArrayList<PlaneAirliner> arrPlaneAirliner;
    private float lastPlaneAirlinerTime;
    private ArrayList<PlaneUn> arrPlaneUn;
    private float lastPlaneUnTime;
    private Numeric nTimeMin;
    private NumericTime nTimeSec;
    private NumericTime numericScore;
    public int Score;
    private Numeric nLevel;

    private ArrayList<Button> arrButtons;
    private Button buttonShield;
    private Button buttonLeft;
    private Button buttonRight;
    private Button buttonPause;
    private Numeric numericShield;
    private PopupGameOver mPopupGameOver;
    private PopupYouWin mPopupYouWin;
    private PopupPause mPopupPause;

    /**
     * The order of steps matters. setGame has to run before the pools are built, because the enemy
     * constructors receive the projectile speeds, shoot speeds and man counts that setGame loads
     * for this level.
     */
    public GameScene(GameRenderer renderer, int zone, int level) {
        super(renderer);
        this.N_FIGHTER_PLANE = 5;
        this.FIGHTER_PLANE_NEW_DELTA = 0;
        this.FIGHTER_PLANE_SPEED = 150;
        this.Y_FIGHTER_PLANE = 450;
        this.FIGHTER_PLANE_SHOOT_SPEED = 4;
        this.FIGHTER_TIME_NEW = 3;
        this.Y_DELTA_FIGHTER_PLANE = 0;
        this.INDEX_FIGHTER_PLANE = 0;
        this.BULLET_PLANE_SPEED = 100;
        this.N_HELICOPTER = 5;
        this.HELICOPTER_NEW_DELTA = 0;
        this.HELICOPTER_SPEED = 150;
        this.Y_HELICOPTER = 450;
        this.HELICOPTER_SHOOT_SPEED = 4;
        this.HELICOPTER_TIME_NEW = 3;
        this.Y_DELTA_HELICOPTER = 0;
        this.INDEX_HELICOPTER = 0;
        this.BULLET_HELICOPTER_SPEED = 100;
        this.N_BOMBER_PLANE = 5;
        this.BOMBER_PLANE_NEW_DELTA = 0;
        this.BOMBER_PLANE_SPEED = 150;
        this.BOMBER_PLANE_SHOOT_SPEED = 4;
        this.BOMBER_TIME_NEW = 3;
        this.Y_BOMBER_PLANE = 450;
        this.Y_DELTA_BOMBER_PLANE = 0;
        this.INDEX_BOMBER_PLANE = 0;
        this.ROCKET_SPEED = 170;
        this.N_AIRLINER_PLANE = 5;
        this.AIRLINER_PLANE_NEW_DELTA = 0;
        this.AIRLINER_PLANE_SPEED = 150;
        this.AIRLINER_MAN_NEW_COUNT = 1;
        this.AIRLINER_MAN_NEW_TIME = 1.5F;
        this.AIRLINER_TIME_NEW = 3;
        this.Y_AIRLINER_PLANE = 450;
        this.Y_DELTA_AIRLINER_PLANE = 0;
        this.INDEX_AIRLINER_PLANE = 0;
        this.N_UN_PLANE = 5;
        this.UN_PLANE_NEW_DELTA = 0;
        this.UN_PLANE_SPEED = 150;
        this.UN_MAN_NEW_COUNT = 1;
        this.UN_MAN_NEW_TIME = 1.5F;
        this.UN_TIME_NEW = 3;
        this.Y_UN_PLANE = 450;
        this.Y_DELTA_UN_PLANE = 0;
        this.INDEX_UN_PLANE = 0;
        this.left = false;
        this.right = false;
        this.isPopupGameOver = false;
        this.isPopupYouWin = false;
        this.isPopupPause = false;

        scaleGO = 0.3F;
        timerGO = 0.3F;
        SEND_SCORE = 0;
        TIME_GAME = 10;
        TIME_GAME_MIN = 0;
        TIME_GAME_SEC = 0;

        this.gr = renderer;
        this.res = this.gr.getResources();
        this.data = this.gr.getData();

        this.batch = new SpriteBatch();
        this.batch.setProjectionMatrix(this.gr.getCamera().combined);

        this.inputMultiplexer = new InputMultiplexer();
        this.inputMultiplexer.addProcessor(this);
        // Gives this scene's multiplexer all input. Catching the back key lets keyDown handle it
        // instead of the platform.
        Gdx.input.setInputProcessor(this.inputMultiplexer);
        Gdx.input.setCatchBackKey(true);

        // A level number past 9 rolls over into the next zone. Zone 1 with level 10 becomes zone 2
        // with level 0, which is row 20.
        if (level > 9) {
            level = 0;
            zone++;
        }

        this.zone = zone;
        this.levelZone = level;
        this.level = zone * 10 + level;
        // Recorded globally before setGame reads the tables for this.level.
        Data.LAST_LEVEL = this.level;
        setGame();

        mFonGame = new FonGame(zone, gr);

        // Menu music stops. Game music starts looping only if it is not already playing, so
        // replaying a level does not restart the track.
        SoundManager.MusicFile.stop(SoundManager.MUSIC_FON_MENU);

        if (!SoundManager.MusicFile.isPlaying(SoundManager.MUSIC_FON_GAME_TEMP)) {
            SoundManager.MusicFile.setLooping(SoundManager.MUSIC_FON_GAME_TEMP, true);
            SoundManager.MusicFile.play(SoundManager.MUSIC_FON_GAME_TEMP);
        }

        // Each sprite uses its whole texture. The origin is set to the centre so that scaling
        // grows it about the middle.
        animGO = new Sprite(res.texAnimGO, 0, 0, res.texAnimGO.getWidth(), res.texAnimGO.getHeight());

        animReady = new Sprite(res.texAnimReady, 0, 0, res.texAnimReady.getWidth(), res.texAnimReady.getHeight());

        animReady.setOrigin(animReady.getRegionWidth() / 2, animReady.getRegionHeight() / 2);
        animGO.setOrigin(animGO.getRegionWidth() / 2, animGO.getRegionHeight() / 2);

        // Centres both sprites on the 1024x600 view. They start at scale 0.3, and update grows
        // that scale.
        animReady.setPosition((1024 - animReady.getRegionWidth()) / 2, (600 - animReady.getRegionHeight()) / 2);
        animGO.setPosition((1024 - animGO.getRegionWidth()) / 2, (600 - animGO.getRegionHeight()) / 2);

        animReady.setScale(scaleGO);
        animGO.setScale(scaleGO);

        arrMan = new ArrayList();
        arrBulletPlane = new ArrayList();
        arrBulletHelicopter = new ArrayList();
        arrRocket = new ArrayList();
        arrBox = new ArrayList();
        // The gun is centred horizontally (512 minus half the base width) at y 0. It gets the men
        // and all three enemy projectile lists, plus this scene.
        this.mGun = new Gun(512 - res.texBase.getWidth() / 2, 0.0F, this.arrMan, this.arrBulletPlane, this.arrBulletHelicopter, this.arrRocket, this.gr, this);

        // Every pool entry starts at the origin with a false flag. The spawners later bring
        // entries back through setState(..., true).
        for (int i = 0; i < N_MAN; i++) {
            arrMan.add(new Man(0.0F, 0.0F, this.arrMan, this.mGun, false, this.gr));
        }
        for (int i = 0; i < N_BOX; i++) {
            arrBox.add(new Box(0.0F, 0.0F, this.arrBox, this.mGun, false, this.gr));
        }
        for (int i = 0; i < N_BULLET_PLANE; i++) {
            // Enemy projectiles get the gun's bullet list alongside their own pool. Rockets also
            // get the other projectile pools and the men.
            arrBulletPlane.add(new BulletPlane(0.0F, 0.0F, 0.0F, this.arrBulletPlane, mGun.getBullets(), false, this.gr));
        }
        for (int i = 0; i < N_BULLET_HELICOPTER; i++) {
            arrBulletHelicopter.add(new BulletHelicopter(0.0F, 0.0F, 0.0F, this.arrBulletHelicopter, mGun.getBullets(), false, this.gr));
        }
        for (int i = 0; i < N_ROCKET; i++) {
            arrRocket.add(new Rocket(0.0F, 0.0F, 0.0F, this.arrRocket, mGun.getBullets(), this.arrBulletPlane, this.arrBulletHelicopter, this.arrMan, false, gr));
        }

        // Each enemy gets the gun's bullets, the projectile pool it fires into, and this level's
        // projectile speed and shoot speed. Those values are copied into the constructor at this
        // point, so later changes to the fields do not reach existing planes.
        arrPlaneFighter = new ArrayList();
        for (int i = 0; i < N_FIGHTER_PLANE; i++) {
            arrPlaneFighter.add(new PlaneFighter(0.0F, 0.0F, 1.0F, this.arrPlaneFighter, mGun.getBullets(), this.arrBulletPlane, this.BULLET_PLANE_SPEED, this.FIGHTER_PLANE_SHOOT_SPEED, false, mGun, gr));
        }
        lastPlaneFighterTime = 0;

        arrHelicopter = new ArrayList();
        for (int i = 0; i < N_HELICOPTER; i++) {
            arrHelicopter.add(new Helicopter(0.0F, 0.0F, 1.0F, this.arrHelicopter, mGun.getBullets(), this.arrBulletHelicopter, this.BULLET_HELICOPTER_SPEED, this.HELICOPTER_SHOOT_SPEED, false, mGun, gr));
        }
        lastHelicopterTime = 0;

        arrPlaneBomber = new ArrayList();
        for (int i = 0; i < N_BOMBER_PLANE; i++) {
            arrPlaneBomber.add(new PlaneBomber(0.0F, 0.0F, 1.0F, this.arrPlaneBomber, mGun.getBullets(), this.arrRocket, this.ROCKET_SPEED, this.BOMBER_PLANE_SHOOT_SPEED, false, mGun, gr));
        }
        lastPlaneFighterTime = 0;

        // Airliners are given the men pool and the UN planes are given the box pool, together with
        // the per-level count and interval from setGame.
        arrPlaneAirliner = new ArrayList();
        for (int i = 0; i < N_AIRLINER_PLANE; i++) {
            arrPlaneAirliner.add(new PlaneAirliner(0.0F, 0.0F, 0.0F, 1.0F, this.arrPlaneAirliner, this.mGun, this.arrMan, this.AIRLINER_MAN_NEW_COUNT, this.AIRLINER_MAN_NEW_TIME, false, gr));
        }
        lastPlaneAirlinerTime = 0;

        arrPlaneUn = new ArrayList();
        for (int i = 0; i < N_UN_PLANE; i++) {
            arrPlaneUn.add(new PlaneUn(0.0F, 0.0F, 0.0F, 1.0F, this.arrPlaneUn, this.mGun, this.arrBox, this.UN_MAN_NEW_COUNT, this.UN_MAN_NEW_TIME, false, gr));
        }
        lastPlaneUnTime = 0;

        // HUD clock. Minutes are right-anchored at x 190. A separator texture is drawn at x 213 in
        // present. Seconds are drawn with a two-place width, right-anchored at 255.
        nTimeMin = new Numeric(res.texNumbersTime, res.texNumbersTime.getWidth(), res.texNumbersTime.getHeight(), 1, 10, 10);
        nTimeSec = new NumericTime(res.texNumbersTime, res.texNumbersTime.getWidth(), res.texNumbersTime.getHeight(), 1, 10, 10);
        nTimeMin.setNumber(this.TIME_GAME_MIN, 190.0F, 535.0F, 0.5F, Numeric.AnchorMode.RIGHT);
        nTimeSec.setNumber(this.TIME_GAME_SEC, 2, 255.0F, 535.0F, 0.5F, Numeric.AnchorMode.RIGHT);
        numericScore = new NumericTime(res.texNumbersScore, res.texNumbersScore.getWidth(), res.texNumbersScore.getHeight(), 1, 10, 10);
        Score = 0;
        // The score uses a six-place slot, and update refreshes it every unpaused frame.
        numericScore.setNumber(Data.SCORE, 6, 941.0F, 519.0F, 0.9F, Numeric.AnchorMode.RIGHT);
        nLevel = new Numeric(res.texNumbersTime, res.texNumbersTime.getWidth(), res.texNumbersTime.getHeight(), 1, 10, 10);
        // Shown one-based, so row 0 appears as level 1.
        nLevel.setNumber(this.level + 1, 550.0F, 537.0F, 0.5F, Numeric.AnchorMode.CENTER);

        arrButtons = new ArrayList();
        // The shield button only acts on touch down. Its other callbacks are empty.
        buttonShield = new Button(null, res.texShieldButton_1, -1, -1, 946.0F, 183.0F, 70.0F, 0.0F, 10.0F, -15.0F,
                new IButton() {
                    @Override
                    public void onTouthUp() {

                    }

                    @Override
                    public void onTouthMoved() {

                    }

                    @Override
                    public void onTouthDown() {
                        // A shield is used only when one is in stock, none is active, the pause
                        // popup is closed and play is running (started, not lost, not won). The
                        // counter display is refreshed right after the stock drops.
                        if ((GameScene.this.data.N_SHIELD > 0) && (!GameScene.this.mGun.getShield()) && (!GameScene.this.isPopupPause) && (Data.START_GAME) && (!Data.GAME_OVER) && (!Data.YOU_WIN)) {
                            SoundManager.SoundFile.play(SoundManager.SOUND_SHIELD);
                            GameScene.this.data.N_SHIELD -= 1;
                            GameScene.this.numericShield.setNumber(GameScene.this.data.N_SHIELD, 915.0F, 217.0F, 0.5F, Numeric.AnchorMode.CENTER);
                            GameScene.this.mGun.setShield();
                        }
                    }

                    @Override
                    public void offState() {

                    }
                });
        inputMultiplexer.addProcessor(buttonShield);

        // The left and right callbacks keep the two flags mutually exclusive and hand movement
        // over on release. For example, hold left and then also press right: right is ignored
        // because left is set. Release left: left clears, and since the right button still reports
        // a pressed state, right becomes true.
        buttonLeft = new Button((res.texLeft_0), (res.texLeft_1), -1, -1,
                40.0F,
                30.0F,
                70.0F,
                170.0F,
                480.0F,
                30.0F,
                new IButton() {
                    @Override
                    public void onTouthUp() {
                        if (GameScene.this.left) {
                            GameScene.this.left = false;
                        }
                        // Passes movement to the right button if it is still held when this one is
                        // released or loses its state.
                        if ((GameScene.this.buttonRight.getState()) && (!GameScene.this.right)) {
                            GameScene.this.right = true;
                        }
                    }

                    @Override
                    public void onTouthMoved() {
                        // A drag into this button starts left movement, but only when no direction
                        // is active.
                        if ((!GameScene.this.left) && (!GameScene.this.right)) {
                            GameScene.this.left = true;
                        }
                    }

                    @Override
                    public void onTouthDown() {
                        if ((!GameScene.this.left) && (!GameScene.this.right)) {
                            GameScene.this.left = true;
                        }
                    }

                    @Override
                    public void offState() {
                        if (GameScene.this.left) {
                            GameScene.this.left = false;
                        }
                        if ((GameScene.this.buttonRight.getState()) && (!GameScene.this.right)) {
                            GameScene.this.right = true;
                        }
                    }
                }
        );
        arrButtons.add(buttonLeft);
        inputMultiplexer.addProcessor(buttonLeft);

        buttonRight = new Button((res.texRight_0), (res.texRight_1), -1, -1,
                (984 - res.texRight_0.getWidth()),
                (30.0F),
                (170.0F),
                (70.0F),
                (480.0F),
                (30.0F),
                new IButton() {
                    @Override
                    public void onTouthUp() {
                        if (GameScene.this.right) {
                            GameScene.this.right = false;
                        }
                        if ((GameScene.this.buttonLeft.getState()) && (!GameScene.this.left)) {
                            GameScene.this.left = true;
                        }
                    }

                    @Override
                    public void onTouthMoved() {
                        // Unlike the left button, right movement also refuses to start while the
                        // shield button reports a pressed state.
                        if ((!GameScene.this.buttonShield.getState()) && (!GameScene.this.right) && (!GameScene.this.left)) {
                            GameScene.this.right = true;
                        }
                    }

                    @Override
                    public void onTouthDown() {
                        if ((!GameScene.this.buttonShield.getState()) && (!GameScene.this.right) && (!GameScene.this.left)) {
                            GameScene.this.right = true;
                        }
                    }

                    @Override
                    public void offState() {
                        if (GameScene.this.right) {
                            GameScene.this.right = false;
                        }
                        // The mirror of the left button's hand-over: on release, a still-held left
                        // button takes over.
                        if ((GameScene.this.buttonLeft.getState()) && (!GameScene.this.left)) {
                            GameScene.this.left = true;
                        }
                    }
                }
        );
        arrButtons.add(buttonRight);
        inputMultiplexer.addProcessor(buttonRight);

        // The pause button acts on touch up. It does nothing while any popup is open or before the
        // intro has finished.
        buttonPause = new Button(null, res.texPause_1, -1, -1, 299.0F,
                (600 - res.texPause_1.getHeight()),
                0.0F,
                50.0F,
                10.0F,
                10.0F,
                new IButton() {
                    @Override
                    public void onTouthUp() {
                        if ((!GameScene.this.isPopupPause) && (!GameScene.this.isPopupGameOver) && (!GameScene.this.isPopupYouWin) && (Data.START_GAME)) {
                            SoundManager.SoundFile.play(SoundManager.SOUND_CLICK_1);
                            GameScene.this.setPopupPauseOn();
                        }
                    }

                    @Override
                    public void onTouthMoved() {

                    }

                    @Override
                    public void onTouthDown() {

                    }

                    @Override
                    public void offState() {

                    }
                }
        );
        inputMultiplexer.addProcessor(buttonPause);

        // The shield stock shown beside the shield button. The shield callback redraws it at the
        // same place.
        numericShield = new Numeric(res.texNumbersTime, res.texNumbersTime.getWidth(), res.texNumbersTime.getHeight(), 1, 10, 10);
        numericShield.setNumber(data.N_SHIELD, 915.0F, 217.0F, 0.5F, Numeric.AnchorMode.CENTER);
        mPopupGameOver = new PopupGameOver(res, inputMultiplexer, null);
        mPopupYouWin = new PopupYouWin(res, inputMultiplexer, null);
        // In the pause popup, onYes goes through setPopupPauseOff, which resumes play or goes on
        // to a result scene. onCancel only closes the popup and does not resume the aircraft
        // sounds.
        mPopupPause = new PopupPause(gr, zone, this.levelZone, inputMultiplexer, new IPopup() {
            @Override
            public void onYes() {
                GameScene.this.setPopupPauseOff();
            }

            @Override
            public void onNo() {
            }

            @Override
            public void onCancel() {
                GameScene.this.setPopupPauseOffCancel();
            }
        });

        gr.actionResolver.setVisibleAdvt(false);
    }

    /**
     * Resets the shared static cursors and global game flags, then loads row this.level of each
     * tuning table. this.level has to be a valid row in every matrix, and this.level + 1 has to be
     * a valid index into SHOW_POPUP, which update, present and touchUp read.
     */
    public void setGame() {
        INDEX_BULLET_PLANE = 0;
        INDEX_BULLET_HELICOPTER = 0;
        INDEX_ROCKET = 0;
        INDEX_MAN = 0;
        INDEX_BOX = 0;

        Data.SCORE = 0;
        Data.YOU_WIN = false;
        Data.GAME_OVER = false;
        Data.START_GAME = false;
        Data.PAUSE_GAME = false;

        isGo = false;
        isReady = false;

        // Restarts the intro from an empty timer and the smallest scale.
        timerGO = 0.0F;
        scaleGO = 0.3F;

        isBestScore = false;

        nStars = 0;
        nStarsFactor = 1.0F;


        // Fighter and helicopter rows give the spawn interval, speed, base height and shoot speed,
        // in that order. Bomber rows have no height column, so bombers keep the default base y of
        // 450.
        FIGHTER_PLANE_NEW_DELTA = data.MATRIX_FIGHTER_PLANE[this.level][0];
        FIGHTER_PLANE_SPEED = data.MATRIX_FIGHTER_PLANE[this.level][1];
        Y_FIGHTER_PLANE = data.MATRIX_FIGHTER_PLANE[this.level][2];
        FIGHTER_PLANE_SHOOT_SPEED = data.MATRIX_FIGHTER_PLANE[this.level][3];


        HELICOPTER_NEW_DELTA = data.MATRIX_HELICOPTER[this.level][0];
        HELICOPTER_SPEED = data.MATRIX_HELICOPTER[this.level][1];
        Y_HELICOPTER = data.MATRIX_HELICOPTER[this.level][2];
        HELICOPTER_SHOOT_SPEED = data.MATRIX_HELICOPTER[this.level][3];


        BOMBER_PLANE_NEW_DELTA = data.MATRIX_BOMBER_PLANE[this.level][0];
        BOMBER_PLANE_SPEED = data.MATRIX_BOMBER_PLANE[this.level][1];
        BOMBER_PLANE_SHOOT_SPEED = data.MATRIX_BOMBER_PLANE[this.level][2];


        AIRLINER_PLANE_NEW_DELTA = data.MATRIX_AIRLINER_PLANE[this.level][0];
        AIRLINER_PLANE_SPEED = data.MATRIX_AIRLINER_PLANE[this.level][1];
        // Airliner and UN rows store the man or box count as a float, which is truncated here. A
        // value of 2.9 becomes 2.
        AIRLINER_MAN_NEW_COUNT = (int) data.MATRIX_AIRLINER_PLANE[this.level][2];
        AIRLINER_MAN_NEW_TIME = data.MATRIX_AIRLINER_PLANE[this.level][3];


        UN_PLANE_NEW_DELTA = data.MATRIX_UN_PLANE[this.level][0];
        UN_PLANE_SPEED = data.MATRIX_UN_PLANE[this.level][1];
        UN_MAN_NEW_COUNT = (int) data.MATRIX_UN_PLANE[this.level][2];
        UN_MAN_NEW_TIME = data.MATRIX_UN_PLANE[this.level][3];


        BULLET_PLANE_SPEED = data.MATRIX_BULLET_PLANE[this.level][0];
        BULLET_HELICOPTER_SPEED = data.MATRIX_BULLET_HELICOPTER[this.level][0];
        ROCKET_SPEED = data.MATRIX_ROCKET[this.level][0];

        TIME_GAME = data.MATRIX_TIME[this.level][0];
        // Splits the level length for the HUD. For example, 95 seconds gives 1 minute and 35
        // seconds.
        TIME_GAME_MIN = (int) (TIME_GAME / 60.0F);
        TIME_GAME_SEC = (int) (TIME_GAME % 60.0F);


        // First waits before a spawn: fighters 3 to 4 seconds, airliners and UN planes 2 to 3
        // seconds, helicopters and bombers exactly their table interval. Later waits are chosen
        // inside each spawner.
        FIGHTER_TIME_NEW = (3.0F + (float) Math.random());
        HELICOPTER_TIME_NEW = HELICOPTER_NEW_DELTA;
        BOMBER_TIME_NEW = BOMBER_PLANE_NEW_DELTA;
        AIRLINER_TIME_NEW = (2.0F + (float) Math.random());
        UN_TIME_NEW = (2.0F + (float) Math.random());
    }

    /**
     * Adds the frame time to a clock. Once the clock reaches the current wait, it picks the next
     * wait, resets the clock and launches the next fighter in the ring. update calls it only
     * during play and only when the fighter interval is positive.
     */
    public void newPlaneFighter(float deltaTime) {
        this.lastPlaneFighterTime += deltaTime;
        if (this.lastPlaneFighterTime >= this.FIGHTER_TIME_NEW) {
            // The next wait is uniform in [delta, 2 * delta). With delta 4 it falls between 4 and
            // 8 seconds.
            this.FIGHTER_TIME_NEW = (this.FIGHTER_PLANE_NEW_DELTA + (float) (Math.random() * this.FIGHTER_PLANE_NEW_DELTA));
            this.lastPlaneFighterTime = 0.0F;
            Random rand = new Random();
            int pos = rand.nextInt(10);
            int direction;
            // nextInt(10) below 5 is a 50/50 choice. The plane either starts just off the left
            // edge moving right, or at x 1024 moving left.
            if (pos < 5) {
                this.X_FIGHTER_PLANE = (-res.texPlaneFighter.getWidth());
                direction = 1;
            } else {
                this.X_FIGHTER_PLANE = 1024.0F;
                direction = -1;
            }
            // Height offset is an integer in [-70, 69] around the base height. With base 450 the
            // plane flies between y 380 and 519.
            this.Y_DELTA_FIGHTER_PLANE = (rand.nextInt(140) - 70);
            // Speed is in [S, 1.5S) and signed by direction. With S 150 heading left it is between
            // -225 and -150. The ring cursor means the sixth spawn reuses the first plane even if
            // it is still on screen.
            this.arrPlaneFighter.get(this.INDEX_FIGHTER_PLANE).
                    setState(
                            this.X_FIGHTER_PLANE,
                            this.Y_FIGHTER_PLANE + this.Y_DELTA_FIGHTER_PLANE,
                            (float) direction * (float) (this.FIGHTER_PLANE_SPEED + Math.random() * (this.FIGHTER_PLANE_SPEED * 0.5F)),
                            true
                    );
            this.INDEX_FIGHTER_PLANE = ((this.INDEX_FIGHTER_PLANE + 1) % this.N_FIGHTER_PLANE);
        }
    }

    /**
     * Same spawn scheme as the fighters, but uses the helicopter clock, interval, height, speed
     * and pool.
     */
    public void newHelicopter(float deltaTime) {
        this.lastHelicopterTime += deltaTime;
        if (this.lastHelicopterTime >= this.HELICOPTER_TIME_NEW) {
            this.HELICOPTER_TIME_NEW = (this.HELICOPTER_NEW_DELTA + (float) (Math.random() * this.HELICOPTER_NEW_DELTA));
            this.lastHelicopterTime = 0.0F;
            Random rand = new Random();
            int pos = rand.nextInt(10);
            int direction;
            if (pos < 5) {
                this.X_HELICOPTER = (-res.texHelicopter.getWidth());
                direction = 1;
            } else {
                this.X_HELICOPTER = 1024.0F;
                direction = -1;
            }
            this.Y_DELTA_HELICOPTER = (rand.nextInt(140) - 70);
            this.arrHelicopter.get(this.INDEX_HELICOPTER).
                    setState(
                            this.X_HELICOPTER,
                            this.Y_HELICOPTER + this.Y_DELTA_HELICOPTER,
                            (float) direction * (float) (this.HELICOPTER_SPEED + Math.random() * (this.HELICOPTER_SPEED * 0.5F)),
                            true
                    );
            this.INDEX_HELICOPTER = ((this.INDEX_HELICOPTER + 1) % this.N_HELICOPTER);
        }
    }

    /**
     * Same spawn scheme for bombers. The base height is the constructor default, because setGame
     * loads no height for this type.
     */
    public void newPlaneBomber(float deltaTime) {
        this.lastPlaneBomberTime += deltaTime;
        if (this.lastPlaneBomberTime >= this.BOMBER_TIME_NEW) {
            this.BOMBER_TIME_NEW = (this.BOMBER_PLANE_NEW_DELTA + (float) (Math.random() * this.BOMBER_PLANE_NEW_DELTA));
            this.lastPlaneBomberTime = 0.0F;
            Random rand = new Random();
            int pos = rand.nextInt(10);
            int direction;
            if (pos < 5) {
                this.X_BOMBER_PLANE = (-res.texPlaneBomber.getWidth());
                direction = 1;
            } else {
                this.X_BOMBER_PLANE = 1024.0F;
                direction = -1;
            }
            this.Y_DELTA_BOMBER_PLANE = (rand.nextInt(140) - 70);
            this.arrPlaneBomber.get(this.INDEX_BOMBER_PLANE).
                    setState(
                            this.X_BOMBER_PLANE,
                            this.Y_BOMBER_PLANE + this.Y_DELTA_BOMBER_PLANE,
                            (float) direction * (float) (this.BOMBER_PLANE_SPEED + Math.random() * (this.BOMBER_PLANE_SPEED * 0.5F)),
                            true
                    );
            this.INDEX_BOMBER_PLANE = ((this.INDEX_BOMBER_PLANE + 1) % this.N_BOMBER_PLANE);
        }
    }

    /**
     * Same scheme for airliners, with one more argument of -90 passed to setState ahead of the
     * speed.
     */
    public void newPlaneAirliner(float deltaTime) {
        this.lastPlaneAirlinerTime += deltaTime;
        if (this.lastPlaneAirlinerTime >= this.AIRLINER_TIME_NEW) {
            this.AIRLINER_TIME_NEW = (this.AIRLINER_PLANE_NEW_DELTA + (float) (Math.random() * this.AIRLINER_PLANE_NEW_DELTA));
            this.lastPlaneAirlinerTime = 0.0F;
            Random rand = new Random();
            int pos = rand.nextInt(10);
            int direction;
            if (pos < 5) {
                this.X_AIRLINER_PLANE = (-res.texPlaneAirliner.getWidth());
                direction = 1;
            } else {
                this.X_AIRLINER_PLANE = 1024.0F;
                direction = -1;
            }
            this.Y_DELTA_AIRLINER_PLANE = (rand.nextInt(140) - 70);
            this.arrPlaneAirliner.get(this.INDEX_AIRLINER_PLANE).
                    setState(
                            this.X_AIRLINER_PLANE,
                            this.Y_AIRLINER_PLANE + this.Y_DELTA_AIRLINER_PLANE,
                            -90.0F,
                            (float) direction * (float) (this.AIRLINER_PLANE_SPEED + Math.random() * (this.AIRLINER_PLANE_SPEED * 0.5F)),
                            true
                    );
            this.INDEX_AIRLINER_PLANE = ((this.INDEX_AIRLINER_PLANE + 1) % this.N_AIRLINER_PLANE);
        }
    }

    /**
     * Same scheme for UN planes, also passing -90 ahead of the speed.
     */
    public void newPlaneUn(float deltaTime) {
        this.lastPlaneUnTime += deltaTime;
        if (this.lastPlaneUnTime >= this.UN_TIME_NEW) {
            this.UN_TIME_NEW = (this.UN_PLANE_NEW_DELTA + (float) (Math.random() * this.UN_PLANE_NEW_DELTA));
            this.lastPlaneUnTime = 0.0F;
            Random rand = new Random();
            int pos = rand.nextInt(10);
            int direction;
            if (pos < 5) {
                this.X_UN_PLANE = (-res.texPlaneUn.getWidth());
                direction = 1;
            } else {
                this.X_UN_PLANE = 1024.0F;
                direction = -1;
            }
            this.Y_DELTA_UN_PLANE = (rand.nextInt(140) - 70);
            this.arrPlaneUn.get(this.INDEX_UN_PLANE).
                    setState(
                            this.X_UN_PLANE,
                            this.Y_UN_PLANE + this.Y_DELTA_UN_PLANE,
                            -90.0F,
                            (float) direction * (float) (this.UN_PLANE_SPEED + Math.random() * (this.UN_PLANE_SPEED * 0.5F)),
                            true
                    );
            this.INDEX_UN_PLANE = ((this.INDEX_UN_PLANE + 1) % this.N_UN_PLANE);
        }
    }

    /**
     * The whole simulation is skipped while the pause popup is open, so nothing moves, no timer
     * runs and nothing spawns. Drawing still happens in present.
     */
    public void update(float deltaTime) {
        if (!this.isPopupPause) {
            // The intro runs only once the level's tutorial flag is set. Until touchUp sets it,
            // START_GAME stays false and the level never begins.
            if ((!Data.START_GAME) && (this.data.SHOW_POPUP[(this.level + 1)])) {
                if ((!this.isReady) || (!this.isGo)) {
                    // Both values grow by the frame time, so the scale goes from 0.3 to its cap of
                    // 1.0 in 0.7 seconds.
                    this.timerGO += deltaTime;
                    this.scaleGO += deltaTime;
                    if (this.scaleGO > 1.0F) {
                        this.scaleGO = 1.0F;
                    }
                }
                // After 1.5 seconds "Ready" gives way to "Go", and the timer and scale restart.
                // 1.5 seconds later play begins. That makes 3 seconds in total.
                if ((!this.isReady) && (this.timerGO >= 1.5F)) {
                    this.isReady = true;
                    this.timerGO = 0.0F;
                    this.scaleGO = 0.3F;
                }
                if ((this.isReady) && (!this.isGo) && (this.timerGO >= 1.5F)) {
                    this.isGo = true;
                    this.timerGO = 0.0F;
                    Data.START_GAME = true;
                }
            }
            // The level clock only runs during live play. Once the level is won or lost it freezes
            // at its current value.
            if ((Data.START_GAME) && (!Data.GAME_OVER) && (!Data.YOU_WIN)) {
                stepTimer(deltaTime);
            }
            this.nTimeMin.setNumber(this.TIME_GAME_MIN, 190.0F, 535.0F, 0.5F, Numeric.AnchorMode.RIGHT);
            this.nTimeSec.setNumber(this.TIME_GAME_SEC, 2, 255.0F, 535.0F, 0.5F, Numeric.AnchorMode.RIGHT);

            // The gun and every aircraft keep updating before play starts and after the end. Only
            // spawning is limited to live play.
            this.mGun.update(deltaTime, this.left, this.right);
            int max = this.arrPlaneFighter.size();
            for (int i = 0; i < max; i++) {
                this.arrPlaneFighter.get(i).update(deltaTime);
            }
            max = this.arrHelicopter.size();
            for (int i = 0; i < max; i++) {
                this.arrHelicopter.get(i).update(deltaTime);
            }
            max = this.arrPlaneBomber.size();
            for (int i = 0; i < max; i++) {
                this.arrPlaneBomber.get(i).update(deltaTime);
            }
            max = this.arrPlaneAirliner.size();
            for (int i = 0; i < max; i++) {
                this.arrPlaneAirliner.get(i).update(deltaTime);
            }
            max = this.arrPlaneUn.size();
            for (int i = 0; i < max; i++) {
                this.arrPlaneUn.get(i).update(deltaTime);
            }

            if ((Data.START_GAME) && (!Data.GAME_OVER) && (!Data.YOU_WIN)) {
                // A zero interval in the level table turns that enemy type off. This also avoids
                // an endless run of zero-length waits.
                if (this.FIGHTER_PLANE_NEW_DELTA > 0.0F) {
                    newPlaneFighter(deltaTime);
                }
                if (this.HELICOPTER_NEW_DELTA > 0.0F) {
                    newHelicopter(deltaTime);
                }
                if (this.BOMBER_PLANE_NEW_DELTA > 0.0F) {
                    newPlaneBomber(deltaTime);
                }
                if (this.AIRLINER_PLANE_NEW_DELTA > 0.0F) {
                    newPlaneAirliner(deltaTime);
                }
                if (this.UN_PLANE_NEW_DELTA > 0.0F) {
                    newPlaneUn(deltaTime);
                }
            }
            // Only the active prefix of the men pool is updated. Boxes and projectiles are updated
            // across their whole pools.
            for (int i = 0; i < this.INDEX_MAN; i++) {
                this.arrMan.get(i).update(deltaTime);
            }

            max = this.arrBox.size();
            for (int i = 0; i < max; i++) {
                this.arrBox.get(i).update(deltaTime);
            }
            max = this.arrBulletPlane.size();
            for (int i = 0; i < max; i++) {
                this.arrBulletPlane.get(i).update(deltaTime);
            }
            max = this.arrBulletHelicopter.size();
            for (int i = 0; i < max; i++) {
                this.arrBulletHelicopter.get(i).update(deltaTime);
            }
            max = this.arrRocket.size();
            for (int i = 0; i < max; i++) {
                this.arrRocket.get(i).update(deltaTime);
            }
            numericScore.setNumber(Data.SCORE, 6, 941.0F, 519.0F, 0.9F, Numeric.AnchorMode.RIGHT);
        }
    }

    /**
     * Runs a simulation step, then draws in back-to-front order: background, HUD, pause button,
     * gun, aircraft, boxes, men, projectiles, shield, direction buttons, shield button and count,
     * then the intro overlay, the result and pause popups, and last the tutorial popup.
     * Timer.update is called after drawing on every frame, even while paused, so the five-second
     * waits from setWin and setGameOver keep counting during a pause.
     */
    public void present(float deltaTime) {
        update(deltaTime);

        this.batch.begin();

        this.mFonGame.present(this.batch, deltaTime);
        batch.draw(res.texScorePlain, 0.0F, 600 - res.texScorePlain.getHeight());
        this.nTimeMin.present(this.batch, deltaTime);
        this.batch.draw(res.texPoints, 213.0F, 531.0F);
        this.nTimeSec.present(this.batch, deltaTime);
        this.numericScore.present(this.batch, deltaTime);
        this.nLevel.present(this.batch, deltaTime);

        this.buttonPause.present(this.batch, deltaTime, this.gr.getCamera());

        this.mGun.present(this.batch, deltaTime, this.left, this.right);

        int max = this.arrPlaneFighter.size();
        for (int i = 0; i < max; i++) {
            this.arrPlaneFighter.get(i).present(this.batch, deltaTime);
        }
        max = this.arrHelicopter.size();
        for (int i = 0; i < max; i++) {
            this.arrHelicopter.get(i).present(this.batch, deltaTime);
        }
        max = this.arrPlaneBomber.size();
        for (int i = 0; i < max; i++) {
            this.arrPlaneBomber.get(i).present(this.batch, deltaTime);
        }
        max = this.arrPlaneAirliner.size();
        for (int i = 0; i < max; i++) {
            this.arrPlaneAirliner.get(i).present(this.batch, deltaTime);
        }
        max = this.arrPlaneUn.size();
        for (int i = 0; i < max; i++) {
            this.arrPlaneUn.get(i).present(this.batch, deltaTime);
        }
        max = this.arrBox.size();
        for (int i = 0; i < max; i++) {
            this.arrBox.get(i).present(this.batch, deltaTime);
        }
        for (int i = 0; i < this.INDEX_MAN; i++) {
            this.arrMan.get(i).present(this.batch, deltaTime);
        }
        max = this.arrBulletPlane.size();
        for (int i = 0; i < max; i++) {
            this.arrBulletPlane.get(i).present(this.batch, deltaTime);
        }
        max = this.arrBulletHelicopter.size();
        for (int i = 0; i < max; i++) {
            this.arrBulletHelicopter.get(i).present(this.batch, deltaTime);
        }
        max = this.arrRocket.size();
        for (int i = 0; i < max; i++) {
            this.arrRocket.get(i).present(this.batch, deltaTime);
        }

        this.mGun.presentShield(this.batch, deltaTime);

        max = this.arrButtons.size();
        for (int i = 0; i < max; i++) {
            this.arrButtons.get(i).present(this.batch, deltaTime, this.gr.getCamera());
        }

        // The shield button background is drawn under the button, then the stock number on top.
        batch.draw(res.texShieldButton_0, (866.0F), 186.0F);
        this.buttonShield.present(this.batch, deltaTime, this.gr.getCamera());
        this.numericShield.present(this.batch, deltaTime);
        // The same condition as the intro in update. The overlay dims the scene and shows the
        // Ready or Go sprite at its current scale.
        if ((!Data.START_GAME) && (this.data.SHOW_POPUP[(this.level + 1)])) {
            this.batch.draw(res.texPopupFon, 0.0F, 0.0F);
            if (!this.isReady) {
                this.animReady.setScale(this.scaleGO);
                this.animReady.draw(this.batch);
            } else {
                this.animGO.setScale(this.scaleGO);
                this.animGO.draw(this.batch);
            }
        }
        this.mPopupGameOver.present(this.batch, deltaTime);
        this.mPopupYouWin.present(this.batch, deltaTime);
        this.mPopupPause.present(this.batch, deltaTime);
        // The tutorial popup is shown until the first touch sets its flag. Only rows 0, 1, 4, 8
        // and 11 have an image; other rows get just the dim layer.
        if (!this.data.SHOW_POPUP[(this.level + 1)]) {
            this.batch.draw(res.texPopupFon, 0.0F, 0.0F);
            switch (this.level) {
                case 0:
                    this.batch.draw(res.texPopup_1, (1024 - res.texPopup_1.getWidth()) / 2, (600 - res.texPopup_1.getHeight()) / 2);
                    break;
                case 1:
                    this.batch.draw(res.texPopup_2, (1024 - res.texPopup_2.getWidth()) / 2, (600 - res.texPopup_2.getHeight()) / 2);
                    break;
                case 4:
                    this.batch.draw(res.texPopup_3, (1024 - res.texPopup_3.getWidth()) / 2, (600 - res.texPopup_3.getHeight()) / 2);
                    break;
                case 8:
                    this.batch.draw(res.texPopup_4, (1024 - res.texPopup_4.getWidth()) / 2, (600 - res.texPopup_4.getHeight()) / 2);
                    break;
                case 11:
                    this.batch.draw(res.texPopup_5, (1024 - res.texPopup_5.getWidth()) / 2, (600 - res.texPopup_5.getHeight()) / 2);
            }
        }
        this.batch.end();

        for (int i = 0; i < this.INDEX_MAN; i++) {
            this.arrMan.get(i).dispose();
        }
        Timer.update(deltaTime);
    }

    /**
     * Counts down the level clock. Running out of time is a win. For example, with 0.01 seconds
     * left and a frame of 0.016, the clock is clamped to zero, the HUD shows 0:00 and setWin runs.
     */
    public void stepTimer(float deltaTime) {
        if (this.TIME_GAME - deltaTime >= 0.0F) {
            this.TIME_GAME -= deltaTime;
            this.TIME_GAME_MIN = (int) (this.TIME_GAME / 60.0F);
            this.TIME_GAME_SEC = (int) (this.TIME_GAME % 60.0F);
        } else {
            this.TIME_GAME = 0.0F;
            this.TIME_GAME_MIN = (int) (this.TIME_GAME / 60.0F);
            this.TIME_GAME_SEC = (int) (this.TIME_GAME % 60.0F);
            setWin();
        }
    }

    /**
     * The guard makes the one-time effects (music, flags, men reacting, popup, score, scheduled
     * scene change) happen once. The glee sound and saveData run on every call.
     */
    public void setGameOver() {
        if (!Data.GAME_OVER) {
            SoundManager.MusicFile.stop(SoundManager.MUSIC_FON_GAME_TEMP);
            SoundManager.SoundFile.play(SoundManager.SOUND_GAME_OVER);
            Data.GAME_OVER = true;
            for (int i = 0; i < this.INDEX_MAN; i++) {
                this.arrMan.get(i).setGlee();
            }
            setPopupGameOverOn();
            // A loss keeps a quarter of the score, rounded. A score of 1000 sends 250 and adds 250
            // to both global totals.
            this.SEND_SCORE = Math.round(Data.SCORE * 0.25F);
            Data.TOTAL_SCORE += Math.round(Data.SCORE * 0.25F);
            Data.RECORDS_SCORE += Math.round(Data.SCORE * 0.25F);

            // After five seconds of Timer updates, the scene is replaced by the game-over scene.
            // Back or a touch can get there sooner through Timer.offsetWait.
            Timer.setWait(5.0F, new IWaitForSeconds() {
                @Override
                public void OnEndWait() {
                    GameScene.this.gr.setScene(new GameOverScene(GameScene.this.gr, GameScene.this.zone, GameScene.this.levelZone, GameScene.this.SEND_SCORE));
                }
            });
        }
        if (this.INDEX_MAN > 0) {
            SoundManager.SoundFile.play(SoundManager.SOUND_MAN_GLEE);
        }

        data.saveData();
    }

    /**
     * The guard makes the win effects happen once even if stepTimer calls again. saveData still
     * runs on every call.
     */
    public void setWin() {
        if (!Data.YOU_WIN) {
            SoundManager.MusicFile.stop(SoundManager.MUSIC_FON_GAME_TEMP);
            SoundManager.SoundFile.play(SoundManager.SOUND_WIN);
            Data.YOU_WIN = true;
            for (int i = 0; i < this.INDEX_MAN; i++) {
                this.arrMan.get(i).setIdle();
            }
            setPopupYouWinOn();
            // Unlocks the next row for levels below 29. A win on row 29 unlocks nothing.
            if (this.level + 1 < 30) {
                this.data.OPEN_LEVEL[(this.level + 1)] = true;
            }
            // Stars depend on the gun's remaining hp: 90 or more gives 3 stars and factor 2, 50 to
            // 89.99 gives 2 stars and factor 1.5, and lower gives 1 star and factor 1. A stored
            // star count is only ever raised.
            if (this.mGun.getHp() >= 90.0F) {
                this.nStars = 3;
                this.nStarsFactor = 2.0F;
            } else if (this.mGun.getHp() >= 50.0F) {
                this.nStars = 2;
                this.nStarsFactor = 1.5F;
            } else {
                this.nStars = 1;
                this.nStarsFactor = 1.0F;
            }
            if (this.nStars > this.data.MATRIX_STARS[this.level]) {
                this.data.MATRIX_STARS[this.level] = this.nStars;
            }
            // The raw score is compared with the stored best, which already includes a star
            // factor. Example: a first win of 1000 with 2 stars stores 1500 and adds 1500 to the
            // totals. A later win of 2000 with 1 star beats it and adds (2000 - 1500) + 1000 =
            // 1500, then stores 2000.
            if (Data.SCORE > this.data.MATRIX_SCORE[this.level]) {
                this.isBestScore = true;

                this.SEND_SCORE = ((int) (Data.SCORE * this.nStarsFactor));

                if (this.data.MATRIX_SCORE[this.level] == 0) {
                    Data.TOTAL_SCORE += (int) (Data.SCORE * this.nStarsFactor);
                    Data.RECORDS_SCORE += (int) (Data.SCORE * this.nStarsFactor);
                } else {
                    Data.TOTAL_SCORE = Data.TOTAL_SCORE + (Data.SCORE - this.data.MATRIX_SCORE[this.level]) + Math.round(Data.SCORE * 0.5F * this.nStarsFactor);
                    Data.RECORDS_SCORE = Data.RECORDS_SCORE + (Data.SCORE - this.data.MATRIX_SCORE[this.level]) + Math.round(Data.SCORE * 0.5F * this.nStarsFactor);
                }
                this.data.MATRIX_SCORE[this.level] = (int) (Data.SCORE * this.nStarsFactor);

            } else {
                // A score that is not a new best gives half the score times the star factor,
                // rounded. 1200 with 3 stars sends 1200.
                this.SEND_SCORE = Math.round(Data.SCORE * 0.5F * this.nStarsFactor);

                Data.TOTAL_SCORE += Math.round(Data.SCORE * 0.5F * this.nStarsFactor);
                Data.RECORDS_SCORE += Math.round(Data.SCORE * 0.5F * this.nStarsFactor);
            }
            // Schedules the win scene with the stars, the score sent and the best-score flag, five
            // seconds later.
            Timer.setWait(5.0F, new IWaitForSeconds() {
                @Override
                public void OnEndWait() {
                    GameScene.this.gr.setScene(new WinScene(GameScene.this.gr, GameScene.this.zone, GameScene.this.levelZone, GameScene.this.nStars, GameScene.this.SEND_SCORE, GameScene.this.isBestScore));
                }
            });
        }
        data.saveData();
    }

    /**
     * These helpers keep the popup flags in step with the popups themselves. The flags gate
     * pausing, the back key and touch handling.
     */
    public void setPopupGameOverOn() {
        this.isPopupGameOver = true;
        this.mPopupGameOver.openPopup();
    }

    public void setPopupGameOverOff() {
        this.isPopupGameOver = false;
        this.mPopupGameOver.closePopup();
    }

    public void setPopupYouWinOn() {
        this.isPopupYouWin = true;
        this.mPopupYouWin.openPopup();
    }

    public void setPopupYouWinOff() {
        this.isPopupYouWin = false;
        this.mPopupYouWin.closePopup();
    }

    /**
     * Sets the global pause flag and silences the aircraft sounds. update stops simulating while
     * isPopupPause is true.
     */
    public void setPopupPauseOn() {
        this.isPopupPause = true;
        Data.PAUSE_GAME = true;
        this.mPopupPause.openPopup();
        pauseSound();
    }

    /**
     * Leaving pause after the level has ended goes straight to the matching result scene instead
     * of resuming. Sounds resume only when play continues.
     */
    public void setPopupPauseOff() {
        this.isPopupPause = false;
        Data.PAUSE_GAME = false;
        this.mPopupPause.closePopup();
        if (this.isPopupGameOver) {
            this.gr.setScene(new GameOverScene(this.gr, this.zone, this.levelZone, this.SEND_SCORE));
        } else if (this.isPopupYouWin) {
            this.gr.setScene(new WinScene(this.gr, this.zone, this.levelZone, this.nStars, this.SEND_SCORE, isBestScore));
        } else {
            resumeSound();
        }
    }

    /**
     * Closes the pause popup without resuming aircraft sounds and without checking whether the
     * level has ended.
     */
    public void setPopupPauseOffCancel() {
        this.isPopupPause = false;
        Data.PAUSE_GAME = false;
        this.mPopupPause.closePopup();
    }

    /**
     * Covers the five aircraft pools only. Projectiles, men and boxes are not asked to pause.
     */
    public void pauseSound() {
        int max = this.arrPlaneFighter.size();
        for (int i = 0; i < max; i++) {
            this.arrPlaneFighter.get(i).pauseSound();
        }
        max = this.arrPlaneAirliner.size();
        for (int i = 0; i < max; i++) {
            this.arrPlaneAirliner.get(i).pauseSound();
        }
        max = this.arrPlaneUn.size();
        for (int i = 0; i < max; i++) {
            this.arrPlaneUn.get(i).pauseSound();
        }
        max = this.arrPlaneBomber.size();
        for (int i = 0; i < max; i++) {
            this.arrPlaneBomber.get(i).pauseSound();
        }
        max = this.arrHelicopter.size();
        for (int i = 0; i < max; i++) {
            this.arrHelicopter.get(i).pauseSound();
        }
    }

    public void resumeSound() {
        int max = this.arrPlaneFighter.size();
        for (int i = 0; i < max; i++) {
            this.arrPlaneFighter.get(i).resumeSound();
        }
        max = this.arrPlaneAirliner.size();
        for (int i = 0; i < max; i++) {
            this.arrPlaneAirliner.get(i).resumeSound();
        }
        max = this.arrPlaneUn.size();
        for (int i = 0; i < max; i++) {
            this.arrPlaneUn.get(i).resumeSound();
        }
        max = this.arrPlaneBomber.size();
        for (int i = 0; i < max; i++) {
            this.arrPlaneBomber.get(i).resumeSound();
        }
        max = this.arrHelicopter.size();
        for (int i = 0; i < max; i++) {
            this.arrHelicopter.get(i).resumeSound();
        }
    }

    /**
     * Called when the app loses focus. It saves the game music for restoring and opens the pause
     * popup unless it is already open, so returning to the app lands in pause.
     */
    public void pause() {
        SoundManager.saveRestoringFile(SoundManager.MUSIC_FON_GAME_TEMP);

        if (!this.isPopupPause) {
            setPopupPauseOn();
        }
    }

    public void resume() {
    }

    /**
     * If the interstitial flag is set, pause is closed through setPopupPauseOff and the flag is
     * then cleared. The advert view is hidden in every case.
     */
    public void restoreCompleted() {
        if (Data.SHOW_INTERSTITIAL) {
            this.setPopupPauseOff();
            Data.SHOW_INTERSTITIAL = false;
        }
        gr.actionResolver.setVisibleAdvt(false);
    }

    /**
     * Silences the aircraft and empties every pool. The gun and pooled objects were given these
     * same list objects, so afterwards they see empty lists too. The sprite batch created in the
     * constructor is also released.
     */
    public void dispose() {
        pauseSound();
        this.arrPlaneFighter.clear();
        this.arrBulletPlane.clear();
        this.arrHelicopter.clear();
        this.arrBulletHelicopter.clear();
        this.arrPlaneBomber.clear();
        this.arrRocket.clear();
        this.arrPlaneAirliner.clear();
        this.arrPlaneUn.clear();
        this.arrBox.clear();
        this.arrMan.clear();
        this.batch.dispose();

        gr.actionResolver.cleanup();
    }

    /**
     * Returns null; this scene does not pick a following scene through this method.
     */
    @Override
    public Scene setScene(int scene) {
        return null;
    }

    public void getMessage(String data) {
    }

    /**
     * Back is ignored until the intro has finished. After that it closes pause, skips ahead to the
     * result scene, or opens pause. It returns false, so later processors also receive the key.
     */
    public boolean keyDown(int keycode) {
        if ((keycode == Input.Keys.BACK) && (Data.START_GAME)) {
            if (this.isPopupPause) {
                setPopupPauseOff();
            } else if (this.isPopupYouWin) {
                // Timer.offsetWait is called first on each path that switches scene before the
                // scheduled five-second wait has run out.
                Timer.offsetWait();
                this.gr.setScene(new WinScene(this.gr, this.zone, this.levelZone, this.nStars, this.SEND_SCORE, this.isBestScore));
            } else if (this.isPopupGameOver) {
                Timer.offsetWait();
                this.gr.setScene(new GameOverScene(this.gr, this.zone, this.levelZone, this.SEND_SCORE));
            } else {
                setPopupPauseOn();
            }
        }
        return false;
    }

    public boolean keyTyped(char character) {
        return false;
    }

    public boolean keyUp(int keycode) {
        return false;
    }

    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    /**
     * Once a result popup has finished its animation and no direction is held, any release goes to
     * the result scene early. Otherwise the first release dismisses the tutorial popup and saves
     * that choice, which lets the intro in update begin.
     */
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        boolean result = false;
        int tx = (screenX - GameRenderer.svX) * 1024 / GameRenderer.svW;
        int ty = 600 - (screenY - GameRenderer.svY) * 600 / GameRenderer.svH;
        if ((this.isPopupGameOver) && (!this.isPopupPause) && (!this.mPopupGameOver.getStateRun()) && (!this.left) && (!this.right)) {
            Timer.offsetWait();
            this.gr.setScene(new GameOverScene(this.gr, this.zone, this.levelZone, this.SEND_SCORE));
            result = true;
        } else if ((this.isPopupYouWin) && (!this.isPopupPause) && (!this.mPopupYouWin.getStateRun()) && (!this.left) && (!this.right)) {
            Timer.offsetWait();
            this.gr.setScene(new WinScene(this.gr, this.zone, this.levelZone, this.nStars, this.SEND_SCORE, this.isBestScore));
            // Returning true stops the multiplexer here, so the buttons never see the touch that
            // changed scene.
            result = true;
        } else {
            // This saves only the first time, because the flag is already set on later touches.
            if (!this.data.SHOW_POPUP[(this.level + 1)]) {
                this.data.SHOW_POPUP[(this.level + 1)] = true;
                this.data.saveData();
            }
        }
        return result;
    }

    @Override
    public void setItem(int item) {

    }

    /**
     * Mouse movement is ignored.
     */
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }
}
