/*
 * Keeps the game's textures and sounds in one place. It queues PNG files into a libGDX
 * AssetManager in groups: the menu screens, one of three level backgrounds, and the in-game
 * sprites. Once the manager has finished loading, it copies each Texture into a public field that
 * other code reads directly. Each group runs the same cycle: a loadTextures method queues the
 * paths, the caller lets the manager obtained from getManager finish its queue, the matching
 * loadCompleted method fills the fields, and the matching unload method later releases the group.
 * Sounds bypass the manager and are registered straight with SoundManager by loadSounds. Some
 * paths belong to more than one group, and the manager's reference counting keeps such a texture
 * alive until every group that queued it has been unloaded.
 */
package com.selraren.airattack;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.graphics.Texture;

/**
 * Every Texture field stays null until the loadCompleted method of its group runs. After the group
 * is unloaded, the field still points at the old Texture, which the manager may already have
 * disposed. Read a field only between its group's loadCompleted call and its unload call.
 */
public class Resources {

	// MAIN SCENE
	public Texture texBgMain;
	/**
	 * Main-menu buttons exist only in their _1 form, and loadCompletedMenu fills this whole block
	 * from gfx/main_scene.
	 */
	public Texture texPlay_1;
	public Texture texSettings_1;
	public Texture texHelp_1;
	public Texture texExit_1;
	public Texture texAbout_1;
	/**
	 * texMainFon_N holds gfx/main_scene/fon_N.png, so the suffix runs from 0 to 5 and matches the
	 * file number; for example, texMainFon_3 comes from fon_3.png.
	 */
	public Texture texMainFon_0;
	public Texture texMainFon_1;
	public Texture texMainFon_2;
	public Texture texMainFon_3;
	public Texture texMainFon_4;
	public Texture texMainFon_5;
	public Texture texPlaneMain;
	public Texture texHelicopterMain;
	// END MAIN SCENE

	// GAME FON 1
	public Texture texBg1_1;
	/**
	 * texBg1_N is filled from gfx/game_fon_1/fon_N.png by loadCompletedGameFon1. Numbering starts
	 * at 1 here, unlike the main-menu layers, which start at 0.
	 */
	public Texture texBg1_2;
	public Texture texBg1_3;
	public Texture texBg1_4;
	public Texture texBg1_5;
	public Texture texCloud1_1;
	public Texture texCloud1_2;
	/**
	 * texBlade exists only in the first background set, so it stays null unless
	 * loadCompletedGameFon1 has run.
	 */
	public Texture texBlade;
	// END GAME FON 1

	// GAME FON 2
	public Texture texBg2_1;
	/**
	 * Second background set of six layers and three clouds, filled by loadCompletedGameFon2 from
	 * gfx/game_fon_2.
	 */
	public Texture texBg2_2;
	public Texture texBg2_3;
	public Texture texBg2_4;
	public Texture texBg2_5;
	public Texture texBg2_6;
	public Texture texCloud2_1;
	public Texture texCloud2_2;
	public Texture texCloud2_3;
	// END GAME FON 2

	// GAME FON 3
	public Texture texBg3_1;
	/**
	 * Third background set of seven layers, three clouds and texShip, filled by
	 * loadCompletedGameFon3 from gfx/game_fon_3.
	 */
	public Texture texBg3_2;
	public Texture texBg3_3;
	public Texture texBg3_4;
	public Texture texBg3_5;
	public Texture texBg3_6;
	public Texture texBg3_7;
	public Texture texCloud3_1;
	public Texture texCloud3_2;
	public Texture texCloud3_3;
	public Texture texShip;
	// END GAME FON 3

	// HELP SCENE
	public Texture texBgHelp;
	/**
	 * The help arrows use _0/_1 pairs taken from left_0/left_1 and right_0/right_1 in
	 * gfx/help_scene.
	 */
	public Texture texHelpLeft_0;
	public Texture texHelpLeft_1;
	public Texture texHelpRight_0;
	public Texture texHelpRight_1;
	/**
	 * texPopup_0 is filled only by loadCompletedMenu. texPopup_1 to texPopup_5 are also refilled
	 * by loadCompletedGameFon1 and loadCompletedGameFon2 from the same paths, so they resolve to
	 * the same managed Texture whichever group set them.
	 */
	public Texture texPopup_0;
	public Texture texPopup_1;
	public Texture texPopup_2;
	public Texture texPopup_3;
	public Texture texPopup_4;
	public Texture texPopup_5;
	// END HELP SCENE

	// SETTINGS SCENE
	public Texture texBgSettings;
	/**
	 * Each settings control comes as a _0/_1 pair whose suffix matches the file suffix; for
	 * example, texMusic_0 comes from music_0.png and texMusic_1 from music_1.png.
	 */
	public Texture texMusic_0;
	public Texture texMusic_1;
	public Texture texSound_0;
	public Texture texSound_1;
	public Texture texVibro_0;
	public Texture texVibro_1;
	public Texture texLineMusic_0;
	public Texture texLineMusic_1;
	public Texture texLineSound_0;
	public Texture texLineSound_1;
	public Texture texLineVibro_0;
	public Texture texLineVibro_1;
	public Texture texOn_0;
	public Texture texOn_1;
	public Texture texOff_0;
	public Texture texOff_1;
	// END SETTINGS SCENE

	// LEVEL SELECT SCENE
	public Texture texBgLevel;
	/**
	 * The level-select fields are filled by loadCompletedMenu from gfx/level_select_scene.
	 */
	public Texture texNumbersLevel_0;
	public Texture texNumbersLevel_1;
	public Texture texLevel_0;
	public Texture texLevel_1;
	public Texture texFonTv;
	public Texture texLevelFrame;
	public Texture texStars_0;
	public Texture texStars_1;
	public Texture texStars_2;
	public Texture texStars_3;
	/**
	 * The zone fields map the file letter to a digit: zoneN_b.png goes into texZoneN_0 and
	 * zoneN_s.png into texZoneN_1, so zone2_s.png fills texZone2_1.
	 */
	public Texture texZone1_0;
	public Texture texZone1_1;
	public Texture texZone2_0;
	public Texture texZone2_1;
	public Texture texZone3_0;
	public Texture texZone3_1;
	public Texture texArrows;
	public Texture texRightLevel_1;
	public Texture texLeftLevel_1;
	public Texture texBackLevel_0;
	public Texture texBackLevel_1;
	/**
	 * texScoreLevel holds numbers_score_level.png, which is a different file from
	 * gfx/numbers_score.png behind texNumbersScore.
	 */
	public Texture texScoreLevel;
	// END LEVEL SCENE

	// UPGRADE SCENE
	public Texture texBgUpgrade;
	/**
	 * The upgrade-screen fields come from the gfx/upgrarde_scene folder, spelled that way in every
	 * load, get and unload path of this class.
	 */
	public Texture texLineUpgrade_0;
	public Texture texLineUpgrade_1;
	public Texture texPlus_0;
	public Texture texPlus_1;
	public Texture texMinus_0;
	public Texture texMinus_1;
	/**
	 * texPLayUpgrade_N keeps its capital L in the name and is filled from play_upgrade_N.png.
	 */
	public Texture texPLayUpgrade_0;
	public Texture texPLayUpgrade_1;
	public Texture texGetCoins_0;
	public Texture texGetCoins_1;
	public Texture texTotalUpgrade;
	public Texture texNumbersUpgrade;
	public Texture texFonLine;
	// END UPGRADE SCENE

	// WIN SCENE
	public Texture texBgWin;
	/**
	 * The win, game-over and pause fields are filled by loadCompletedGame, so they stay null while
	 * only the menu group is loaded.
	 */
	public Texture texButtonsWin;
	public Texture texReplay;
	public Texture texSelectLevel;
	public Texture texNextLevel;
	public Texture texBestAnim;
	public Texture texBestPlus;
	public Texture texStarsAnim;
	public Texture texStarsPlus;
	// END WIN SCENE

	// GAME OVER SCENE
	public Texture texAnimGO;
	public Texture texBgGameOver;
	public Texture texButtonsGameOver;
	public Texture texBulbOn;
	public Texture texBulbOff;
	public Texture texUpgrade;
	public Texture texGlowBulb;
	// END GAME OVER SCENE

	// PAUSE SCENE
	public Texture texBgPause;
	public Texture texResumePause_0;
	public Texture texResumePause_1;
	public Texture texBulb_1;
	public Texture texBulb_2;
	public Texture texBulb_3;
	public Texture texBulb_4;
	/**
	 * texLeft, texRight and texPause_1 come from the root gfx folder, not gfx/pause_scene. They
	 * are separate files from the help-scene arrows of the same names.
	 */
	public Texture texLeft_0;
	public Texture texLeft_1;
	public Texture texRight_0;
	public Texture texRight_1;
	public Texture texPause_1;
	// END PAUSE SCENE

	// GET COINS SCENE
	public Texture texBgGetCoins;
	/**
	 * The get-coins fields belong to the menu group, so they are queued by loadTexturesMenu and
	 * released by unloadTexturesMenu.
	 */
	public Texture texGetBtn;
	public Texture texLineGetCoins;
	// END GET COINS SCENE

	// PREOLOADER
	public Texture texPreloader;
	public Texture texBgPreloader;

	/**
	 * texPopupFon is set from gfx/popup_fon.png by both loadCompletedMenu and loadCompletedGame,
	 * because both groups queue that file.
	 */
	public Texture texPopupFon;

	public Texture texLineScale;

	/**
	 * One parameter object is passed to every load call, so every texture here gets the same
	 * filtering. Each queued asset keeps a reference to this object, so changing its fields before
	 * a queued texture finishes loading changes that texture too.
	 */
	private TextureLoader.TextureParameter param = new TextureLoader.TextureParameter();
	/**
	 * Owns every texture in this class; the fields only borrow references. A texture is disposed
	 * through unload when its reference count reaches zero.
	 */
	private AssetManager manager;

	// COMPLETED GAME
	public Texture texBase;

	/**
	 * The gameplay sprites from here down are filled by loadCompletedGame, mostly from the root
	 * gfx folder.
	 */
	public Texture texBaseFon;

	public Texture texPistol;

	/**
	 * texPistolFr holds freezing_pistol.png.
	 */
	public Texture texPistolFr;

	public Texture texBulletRed;

	public Texture texBulletBlue;

	/**
	 * texHp is filled from hp_1.png.
	 */
	public Texture texHp;

	public Texture texExplosion;

	public Texture texPlaneFighter;

	public Texture texPlaneAirliner;

	public Texture texPlaneBomber;

	public Texture texHelicopter;

	public Texture texRocket;

	public Texture texManIdle;

	public Texture texBulletBlack;

	public Texture texManDead;

	public Texture texManJump;

	public Texture texManDeadFalling;

	/**
	 * texBoxAnim holds box_dead_falling.png.
	 */
	public Texture texBoxAnim;

	public Texture texManRunLeft;

	public Texture texManRunRight;

	/**
	 * texParachute_N comes from par_N.png for N from 1 to 4.
	 */
	public Texture texParachute_1;

	public Texture texParachute_2;

	public Texture texParachute_3;

	public Texture texParachute_4;

	/**
	 * texNumbersTime and texNumbersScore are set by both loadCompletedMenu and loadCompletedGame,
	 * because both groups queue the same two files.
	 */
	public Texture texNumbersTime;

	public Texture texNumbersScore;

	public Texture texPoints;

	/**
	 * texManRuinLeft and texManRuinRight come from man_ruin_left.png and man_ruin_right.png. They
	 * are distinct from the man_run_* textures.
	 */
	public Texture texManRuinLeft;

	public Texture texManRuinRight;

	public Texture texManGlee;

	public Texture texBoxPlus;

	public Texture texParBox;

	public Texture texPopupGameOver;

	public Texture texPopupYouWin;

	public Texture texShieldBase;

	public Texture texFreezingBase;

	public Texture texShieldButton_0;

	public Texture texShieldButton_1;

	public Texture texScorePlain;

	/**
	 * texAnimReady and texAnimGO come from animReady.png and animGo.png, and they are the last two
	 * paths released by unloadTexturesGame.
	 */
	public Texture texAnimReady;

	/**
	 * texPlaneUn holds plane_un.png.
	 */
	public Texture texPlaneUn;

	/**
	 * Sets up the shared texture parameter and the manager; nothing is queued or loaded until load
	 * or one of the loadTextures methods runs.
	 */
	public Resources() {
		// Linear minification and magnification smooth textures drawn at sizes other than their
		// pixel size; without these lines the parameter's nearest-neighbour defaults apply.
		param.minFilter = Texture.TextureFilter.Linear;
		param.magFilter = Texture.TextureFilter.Linear;
		// The no-argument AssetManager resolves paths as internal files, the same location
		// loadSounds reads from through Gdx.files.internal.
		manager = new AssetManager();
	}

	/**
	 * Startup entry point. It registers every sound immediately and queues the menu textures,
	 * whose fields stay null until the manager finishes and loadCompletedMenu runs.
	 */
	public void load() {
		// loadSounds works synchronously through Gdx.files, so by the time load returns every
		// sound is registered while the textures are still only queued.
		loadSounds();
		// Only the menu group is queued at startup; the background and gameplay groups are queued
		// later by their own methods.
		loadTexturesMenu();
	}

	/**
	 * Registers the music tracks and sound effects with SoundManager, each under a slot constant.
	 * Every .ogg file is read directly from internal storage, not through the manager, so the
	 * unload methods in this class never touch these files.
	 */
	public void loadSounds() {
		// Both init calls come before any add call. A new track or effect must be added after
		// them, under its own SoundManager constant.
		SoundManager.initMusic(SoundManager.NUMBER_MUSIC_FILE);
		SoundManager.initSound(SoundManager.NUMBER_SOUND_FILE);

		// 01 - fon_game_1
		SoundManager.addMusic(Gdx.files.internal("sounds/fon_game_1.ogg"), SoundManager.MUSIC_FON_GAME_1);
		// 02 - fon_game_2
		SoundManager.addMusic(Gdx.files.internal("sounds/fon_game_2.ogg"), SoundManager.MUSIC_FON_GAME_2);
		// 03 - fon_game_3
		SoundManager.addMusic(Gdx.files.internal("sounds/fon_game_3.ogg"), SoundManager.MUSIC_FON_GAME_3);
		// 00 - fon_menu
		SoundManager.addMusic(Gdx.files.internal("sounds/fon_menu.ogg"), SoundManager.MUSIC_FON_MENU);

		// 000 - click_menu
		SoundManager.addSound(Gdx.files.internal("sounds/click_1.ogg"), SoundManager.SOUND_CLICK_1);
		// 028 - click game
		SoundManager.addSound(Gdx.files.internal("sounds/click_2.ogg"), SoundManager.SOUND_CLICK_2);
		// 001 - shield
		SoundManager.addSound(Gdx.files.internal("sounds/shield.ogg"), SoundManager.SOUND_SHIELD);
		// 002 - shot_tower
		SoundManager.addSound(Gdx.files.internal("sounds/shot_tower.ogg"), SoundManager.SOUND_SHOT_TOWER);
		// 003 - upgrade
		SoundManager.addSound(Gdx.files.internal("sounds/upgrade.ogg"), SoundManager.SOUND_UPGRADE);
		// 004 - error
		SoundManager.addSound(Gdx.files.internal("sounds/error.ogg"), SoundManager.SOUND_ERROR);
		// 005 - explosion - 1
		SoundManager.addSound(Gdx.files.internal("sounds/explosion_1.ogg"), SoundManager.SOUND_EXPLOSION_1);
		// 006 - explosion - 2
		SoundManager.addSound(Gdx.files.internal("sounds/explosion_2.ogg"), SoundManager.SOUND_EXPLOSION_2);
		// 007 - win
		SoundManager.addSound(Gdx.files.internal("sounds/win.ogg"), SoundManager.SOUND_WIN);
		// 008 - game over
		SoundManager.addSound(Gdx.files.internal("sounds/game_over.ogg"), SoundManager.SOUND_GAME_OVER);
		// 009 - plane_fighter
		SoundManager.addSound(Gdx.files.internal("sounds/plane_fighter.ogg"), SoundManager.SOUND_PLANE_FIGHTER);
		// 010 - plane_bomber
		SoundManager.addSound(Gdx.files.internal("sounds/plane_bomber.ogg"), SoundManager.SOUND_PLANE_BOMBER);
		// 011 - plane_airliner
		SoundManager.addSound(Gdx.files.internal("sounds/plane_airliner.ogg"), SoundManager.SOUND_PLANE_AIRLINER);
		// 012 - helicopter
		SoundManager.addSound(Gdx.files.internal("sounds/helicopter.ogg"), SoundManager.SOUND_HELICOPTER);
		// 013 - coins
		SoundManager.addSound(Gdx.files.internal("sounds/coins.ogg"), SoundManager.SOUND_COINS);
		// 014 - man kick 1
		SoundManager.addSound(Gdx.files.internal("sounds/man_kick_1.ogg"), SoundManager.SOUND_MAN_KICK_1);
		// 015 - man kick 2
		SoundManager.addSound(Gdx.files.internal("sounds/man_kick_2.ogg"), SoundManager.SOUND_MAN_KICK_2);
		// 016 - man kick 3
		SoundManager.addSound(Gdx.files.internal("sounds/man_kick_3.ogg"), SoundManager.SOUND_MAN_KICK_3);
		// 017 - man cry 1
		SoundManager.addSound(Gdx.files.internal("sounds/man_cry_1.ogg"), SoundManager.SOUND_MAN_CRY_1);
		// 018 - man cry 2
		SoundManager.addSound(Gdx.files.internal("sounds/man_cry_2.ogg"), SoundManager.SOUND_MAN_CRY_2);
		// 019 - man cry 3
		SoundManager.addSound(Gdx.files.internal("sounds/man_cry_3.ogg"), SoundManager.SOUND_MAN_CRY_3);
		// 020 - man dead bullet 1
		SoundManager.addSound(Gdx.files.internal("sounds/man_dead_bullet_1.ogg"), SoundManager.SOUND_MAN_DEAD_BULLET_1);
		// 021 - man dead bullet 2
		SoundManager.addSound(Gdx.files.internal("sounds/man_dead_bullet_2.ogg"), SoundManager.SOUND_MAN_DEAD_BULLET_2);
		// 022 - man dead bullet 3
		SoundManager.addSound(Gdx.files.internal("sounds/man_dead_bullet_3.ogg"), SoundManager.SOUND_MAN_DEAD_BULLET_3);
		// 023 - man dead falling 1
		SoundManager.addSound(Gdx.files.internal("sounds/man_dead_falling_1.ogg"), SoundManager.SOUND_MAN_DEAD_FALLING_1);
		// 024 - man dead falling 2
		SoundManager.addSound(Gdx.files.internal("sounds/man_dead_falling_2.ogg"), SoundManager.SOUND_MAN_DEAD_FALLING_2);
		// 025 - man dead falling 3
		SoundManager.addSound(Gdx.files.internal("sounds/man_dead_falling_3.ogg"), SoundManager.SOUND_MAN_DEAD_FALLING_3);
		// 026 - man glee
		SoundManager.addSound(Gdx.files.internal("sounds/man_glee.ogg"), SoundManager.SOUND_MAN_GLEE);
		// 027	- bonus
		SoundManager.addSound(Gdx.files.internal("sounds/bonus.ogg"), SoundManager.SOUND_BONUS);
		// 029	- bonus_plus
		SoundManager.addSound(Gdx.files.internal("sounds/bonus_plus.ogg"), SoundManager.SOUND_BONUS_PLUS);
		// 030	- bonus_minus
		SoundManager.addSound(Gdx.files.internal("sounds/bonus_minus.ogg"), SoundManager.SOUND_BONUS_MINUS);
		
		// 031	- shot_plane
		SoundManager.addSound(Gdx.files.internal("sounds/shot_plane.ogg"), SoundManager.SOUND_SHOT_PLANE);
		
		// 032	- box_dead
		SoundManager.addSound(Gdx.files.internal("sounds/box_dead.ogg"), SoundManager.SOUND_BOX_DEAD);	
	}

	/**
	 * Queues every menu-side texture: the settings, upgrade, main, help, level-select and
	 * get-coins screens, plus the shared number strips and popup background. Nothing is decoded
	 * here, and get on these paths fails until the manager has processed the queue.
	 */
	public void loadTexturesMenu() {
		manager.load("gfx/settings_scene/fonSettings.png", Texture.class, param);

		manager.load("gfx/settings_scene/music_0.png", Texture.class, param);
		manager.load("gfx/settings_scene/music_1.png", Texture.class, param);

		manager.load("gfx/settings_scene/sound_0.png", Texture.class, param);
		manager.load("gfx/settings_scene/sound_1.png", Texture.class, param);

		manager.load("gfx/settings_scene/vibro_0.png", Texture.class, param);
		manager.load("gfx/settings_scene/vibro_1.png", Texture.class, param);

		manager.load("gfx/settings_scene/line_music_0.png", Texture.class, param);
		manager.load("gfx/settings_scene/line_music_1.png", Texture.class, param);

		manager.load("gfx/settings_scene/line_sound_0.png", Texture.class, param);
		manager.load("gfx/settings_scene/line_sound_1.png", Texture.class, param);

		manager.load("gfx/settings_scene/line_vibro_0.png", Texture.class, param);
		manager.load("gfx/settings_scene/line_vibro_1.png", Texture.class, param);

		manager.load("gfx/settings_scene/on_0.png", Texture.class, param);
		manager.load("gfx/settings_scene/on_1.png", Texture.class, param);

		manager.load("gfx/settings_scene/off_0.png", Texture.class, param);
		manager.load("gfx/settings_scene/off_1.png", Texture.class, param);

		// Paths must match the asset files exactly, including the upgrarde folder spelling and
		// letter case. A mismatch makes loading fail on case-sensitive file systems such as
		// Android internal assets.
		manager.load("gfx/upgrarde_scene/fonUpgrade.png", Texture.class, param);

		manager.load("gfx/upgrarde_scene/line_upgrade_0.png", Texture.class, param);
		manager.load("gfx/upgrarde_scene/line_upgrade_1.png", Texture.class, param);

		manager.load("gfx/upgrarde_scene/plus_0.png", Texture.class, param);
		manager.load("gfx/upgrarde_scene/plus_1.png", Texture.class, param);

		manager.load("gfx/upgrarde_scene/minus_0.png", Texture.class, param);
		manager.load("gfx/upgrarde_scene/minus_1.png", Texture.class, param);

		manager.load("gfx/upgrarde_scene/play_upgrade_0.png", Texture.class, param);
		manager.load("gfx/upgrarde_scene/play_upgrade_1.png", Texture.class, param);

		manager.load("gfx/upgrarde_scene/get_coins_0.png", Texture.class, param);
		manager.load("gfx/upgrarde_scene/get_coins_1.png", Texture.class, param);

		manager.load("gfx/upgrarde_scene/numbers_upgrade.png", Texture.class, param);
		manager.load("gfx/upgrarde_scene/total_score_upgrade.png", Texture.class, param);
		manager.load("gfx/upgrarde_scene/fon_line.png", Texture.class, param);

		manager.load("gfx/main_scene/fonMain.png", Texture.class, param);

		manager.load("gfx/main_scene/play_main.png", Texture.class, param);
		manager.load("gfx/main_scene/settings_main.png", Texture.class, param);
		manager.load("gfx/main_scene/help_main.png", Texture.class, param);
		manager.load("gfx/main_scene/exit_main.png", Texture.class, param);
		manager.load("gfx/main_scene/about_main.png", Texture.class, param);

		manager.load("gfx/main_scene/fon_0.png", Texture.class, param);
		manager.load("gfx/main_scene/fon_1.png", Texture.class, param);
		manager.load("gfx/main_scene/fon_2.png", Texture.class, param);
		manager.load("gfx/main_scene/fon_3.png", Texture.class, param);
		manager.load("gfx/main_scene/fon_4.png", Texture.class, param);
		manager.load("gfx/main_scene/fon_5.png", Texture.class, param);

		manager.load("gfx/main_scene/plane_main.png", Texture.class, param);
		manager.load("gfx/main_scene/helicopter_main.png", Texture.class, param);

		manager.load("gfx/help_scene/fonHelp.png", Texture.class, param);
		manager.load("gfx/help_scene/left_0.png", Texture.class, param);
		manager.load("gfx/help_scene/left_1.png", Texture.class, param);
		manager.load("gfx/help_scene/right_0.png", Texture.class, param);
		manager.load("gfx/help_scene/right_1.png", Texture.class, param);
		// popup_0 to popup_5 are all queued here. popup_1 to popup_5 are queued again by the first
		// and second background groups, and each repeat adds a reference instead of loading a
		// second copy.
		manager.load("gfx/help_scene/popup_0.png", Texture.class, param);
		manager.load("gfx/help_scene/popup_1.png", Texture.class, param);
		manager.load("gfx/help_scene/popup_2.png", Texture.class, param);
		manager.load("gfx/help_scene/popup_3.png", Texture.class, param);
		manager.load("gfx/help_scene/popup_4.png", Texture.class, param);
		manager.load("gfx/help_scene/popup_5.png", Texture.class, param);

		manager.load("gfx/level_select_scene/fonLevel.png", Texture.class, param);
		manager.load("gfx/level_select_scene/fon_tv.png", Texture.class, param);
		manager.load("gfx/level_select_scene/level_0.png", Texture.class, param);
		manager.load("gfx/level_select_scene/level_1.png", Texture.class, param);
		manager.load("gfx/level_select_scene/numbers_level_0.png", Texture.class, param);
		manager.load("gfx/level_select_scene/numbers_level_1.png", Texture.class, param);
		manager.load("gfx/level_select_scene/numbers_score_level.png", Texture.class, param);
		manager.load("gfx/level_select_scene/level_frame.png", Texture.class, param);
		manager.load("gfx/level_select_scene/stars_0.png", Texture.class, param);
		manager.load("gfx/level_select_scene/stars_1.png", Texture.class, param);
		manager.load("gfx/level_select_scene/stars_2.png", Texture.class, param);
		manager.load("gfx/level_select_scene/stars_3.png", Texture.class, param);
		// Files ending in _b feed the _0 zone fields and files ending in _s feed the _1 zone
		// fields in loadCompletedMenu.
		manager.load("gfx/level_select_scene/zone1_b.png", Texture.class, param);
		manager.load("gfx/level_select_scene/zone1_s.png", Texture.class, param);
		manager.load("gfx/level_select_scene/zone2_b.png", Texture.class, param);
		manager.load("gfx/level_select_scene/zone2_s.png", Texture.class, param);
		manager.load("gfx/level_select_scene/zone3_b.png", Texture.class, param);
		manager.load("gfx/level_select_scene/zone3_s.png", Texture.class, param);
		// Arrows.png, RightLevel_1.png, LeftLevel_1.png and the BackLevel files use capitals,
		// which the get and unload calls repeat exactly.
		manager.load("gfx/level_select_scene/Arrows.png", Texture.class, param);
		manager.load("gfx/level_select_scene/RightLevel_1.png", Texture.class, param);
		manager.load("gfx/level_select_scene/LeftLevel_1.png", Texture.class, param);
		manager.load("gfx/level_select_scene/BackLevel_0.png", Texture.class, param);
		manager.load("gfx/level_select_scene/BackLevel_1.png", Texture.class, param);

		manager.load("gfx/get_coins_scene/fonGetCoins.png", Texture.class, param);
		manager.load("gfx/get_coins_scene/button_get.png", Texture.class, param);
		manager.load("gfx/get_coins_scene/LineGetCoins.png", Texture.class, param);

		// numbers_score, numbers_time and popup_fon are also queued by loadTexturesGame. With both
		// groups loaded, each has a reference count of 2, so unloading one group leaves the
		// Texture alive for the other.
		manager.load("gfx/numbers_score.png", Texture.class, param);
		manager.load("gfx/numbers_time.png", Texture.class, param);

		manager.load("gfx/popup_fon.png", Texture.class, param);
	}

	/**
	 * Queues the first level background set together with help popups 1 to 5. Follow it with
	 * loadCompletedGameFon1 once the manager has finished, and release it later with
	 * unloadTexturesGameFon1.
	 */
	public void loadTexturesGameFon1() {
		manager.load("gfx/game_fon_1/fon_1.png", Texture.class, param);
		manager.load("gfx/game_fon_1/fon_2.png", Texture.class, param);
		manager.load("gfx/game_fon_1/fon_3.png", Texture.class, param);
		manager.load("gfx/game_fon_1/fon_4.png", Texture.class, param);
		manager.load("gfx/game_fon_1/fon_5.png", Texture.class, param);
		manager.load("gfx/game_fon_1/cloud_1.png", Texture.class, param);
		manager.load("gfx/game_fon_1/cloud_2.png", Texture.class, param);
		manager.load("gfx/game_fon_1/blade.png", Texture.class, param);

		// Worked count for popup_1.png: queued by the menu (count 1), queued by this group (2),
		// unloadTexturesMenu (1, still drawable), unloadTexturesGameFon1 (0, disposed).
		manager.load("gfx/help_scene/popup_1.png", Texture.class, param);
		manager.load("gfx/help_scene/popup_2.png", Texture.class, param);
		manager.load("gfx/help_scene/popup_3.png", Texture.class, param);
		manager.load("gfx/help_scene/popup_4.png", Texture.class, param);
		manager.load("gfx/help_scene/popup_5.png", Texture.class, param);
	}

	/**
	 * Same pattern as the first set, with six layers and three clouds, and again adds references
	 * to help popups 1 to 5.
	 */
	public void loadTexturesGameFon2() {
		manager.load("gfx/game_fon_2/fon_1.png", Texture.class, param);
		manager.load("gfx/game_fon_2/fon_2.png", Texture.class, param);
		manager.load("gfx/game_fon_2/fon_3.png", Texture.class, param);
		manager.load("gfx/game_fon_2/fon_4.png", Texture.class, param);
		manager.load("gfx/game_fon_2/fon_5.png", Texture.class, param);
		manager.load("gfx/game_fon_2/fon_6.png", Texture.class, param);
		manager.load("gfx/game_fon_2/cloud_1.png", Texture.class, param);
		manager.load("gfx/game_fon_2/cloud_2.png", Texture.class, param);
		manager.load("gfx/game_fon_2/cloud_3.png", Texture.class, param);

		// These popup paths are the same ones the first set and the menu queue. Each extra load is
		// one more reference, which unloadTexturesGameFon2 removes again.
		manager.load("gfx/help_scene/popup_1.png", Texture.class, param);
		manager.load("gfx/help_scene/popup_2.png", Texture.class, param);
		manager.load("gfx/help_scene/popup_3.png", Texture.class, param);
		manager.load("gfx/help_scene/popup_4.png", Texture.class, param);
		manager.load("gfx/help_scene/popup_5.png", Texture.class, param);
	}

	/**
	 * Queues the third background set: seven layers, three clouds and the ship. Unlike the first
	 * two sets it queues no help popups, so its unload method touches no path shared with another
	 * group.
	 */
	public void loadTexturesGameFon3() {
		manager.load("gfx/game_fon_3/fon_1.png", Texture.class, param);
		manager.load("gfx/game_fon_3/fon_2.png", Texture.class, param);
		manager.load("gfx/game_fon_3/fon_3.png", Texture.class, param);
		manager.load("gfx/game_fon_3/fon_4.png", Texture.class, param);
		manager.load("gfx/game_fon_3/fon_5.png", Texture.class, param);
		manager.load("gfx/game_fon_3/fon_6.png", Texture.class, param);
		manager.load("gfx/game_fon_3/fon_7.png", Texture.class, param);
		manager.load("gfx/game_fon_3/cloud_1.png", Texture.class, param);
		manager.load("gfx/game_fon_3/cloud_2.png", Texture.class, param);
		manager.load("gfx/game_fon_3/cloud_3.png", Texture.class, param);
		manager.load("gfx/game_fon_3/ship.png", Texture.class, param);
	}

	/**
	 * Queues everything the level itself draws: the win, game-over and pause overlays, the base
	 * and its weapons, projectiles, aircraft, the man animations, parachutes, boxes, number strips
	 * and popups. None of its paths belong to a background set, so it works with whichever
	 * background set is queued.
	 */
	public void loadTexturesGame() {
		manager.load("gfx/win_scene/fon_win.png", Texture.class, param);
		manager.load("gfx/win_scene/buttons_win.png", Texture.class, param);
		manager.load("gfx/win_scene/select_level.png", Texture.class, param);
		manager.load("gfx/win_scene/replay.png", Texture.class, param);
		manager.load("gfx/win_scene/next_level.png", Texture.class, param);
		manager.load("gfx/win_scene/stars_anim.png", Texture.class, param);
		manager.load("gfx/win_scene/stars_plus.png", Texture.class, param);
		manager.load("gfx/win_scene/best_anim.png", Texture.class, param);
		manager.load("gfx/win_scene/best_plus.png", Texture.class, param);

		manager.load("gfx/game_over_scene/fon_game_over.png", Texture.class, param);
		manager.load("gfx/game_over_scene/buttons_game_over.png", Texture.class, param);
		manager.load("gfx/game_over_scene/bulb_on.png", Texture.class, param);
		manager.load("gfx/game_over_scene/bulb_off.png", Texture.class, param);
		manager.load("gfx/game_over_scene/upgrade.png", Texture.class, param);
		manager.load("gfx/game_over_scene/glow_bulb.png", Texture.class, param);

		manager.load("gfx/pause_scene/fon_pause.png", Texture.class, param);
		manager.load("gfx/pause_scene/resume_0.png", Texture.class, param);
		manager.load("gfx/pause_scene/resume_1.png", Texture.class, param);
		manager.load("gfx/pause_scene/bulb_1.png", Texture.class, param);
		manager.load("gfx/pause_scene/bulb_2.png", Texture.class, param);
		manager.load("gfx/pause_scene/bulb_3.png", Texture.class, param);
		manager.load("gfx/pause_scene/bulb_4.png", Texture.class, param);
		// These arrows and pause_1.png sit in the gfx root, separate from the help-scene left and
		// right files with the same names.
		manager.load("gfx/left_0.png", Texture.class, param);
		manager.load("gfx/left_1.png", Texture.class, param);
		manager.load("gfx/right_0.png", Texture.class, param);
		manager.load("gfx/right_1.png", Texture.class, param);
		manager.load("gfx/pause_1.png", Texture.class, param);

		manager.load("gfx/base.png", Texture.class, param);
		manager.load("gfx/base_fon.png", Texture.class, param);
		manager.load("gfx/pistol.png", Texture.class, param);
		manager.load("gfx/freezing_pistol.png", Texture.class, param);

		manager.load("gfx/bullet_red.png", Texture.class, param);
		manager.load("gfx/bullet_blue.png", Texture.class, param);
		manager.load("gfx/explosion.png", Texture.class, param);
		manager.load("gfx/plane_fighter.png", Texture.class, param);

		manager.load("gfx/bullet_black.png", Texture.class, param);
		manager.load("gfx/plane_airliner.png", Texture.class, param);
		manager.load("gfx/plane_un.png", Texture.class, param);

		manager.load("gfx/plane_bomber.png", Texture.class, param);
		manager.load("gfx/helicopter.png", Texture.class, param);
		manager.load("gfx/rocket.png", Texture.class, param);

		manager.load("gfx/man_idle.png", Texture.class, param);
		manager.load("gfx/man_dead.png", Texture.class, param);
		manager.load("gfx/man_jump.png", Texture.class, param);
		manager.load("gfx/man_dead_falling.png", Texture.class, param);

		manager.load("gfx/man_run_left.png", Texture.class, param);
		manager.load("gfx/man_run_right.png", Texture.class, param);

		manager.load("gfx/man_ruin_left.png", Texture.class, param);
		manager.load("gfx/man_ruin_right.png", Texture.class, param);

		manager.load("gfx/man_glee.png", Texture.class, param);

		manager.load("gfx/par_1.png", Texture.class, param);
		manager.load("gfx/par_2.png", Texture.class, param);
		manager.load("gfx/par_3.png", Texture.class, param);
		manager.load("gfx/par_4.png", Texture.class, param);

		manager.load("gfx/box_plus.png", Texture.class, param);
		manager.load("gfx/par_box.png", Texture.class, param);
		manager.load("gfx/box_dead_falling.png", Texture.class, param);

		// numbers_time, numbers_score and popup_fon repeat menu-group paths; the manager counts
		// these as extra references rather than loading a second copy.
		manager.load("gfx/numbers_time.png", Texture.class, param);
		manager.load("gfx/numbers_score.png", Texture.class, param);
		manager.load("gfx/points.png", Texture.class, param);
		manager.load("gfx/hp_1.png", Texture.class, param);
		manager.load("gfx/popup_game_over.png", Texture.class, param);
		manager.load("gfx/popup_you_win.png", Texture.class, param);
		manager.load("gfx/popup_fon.png", Texture.class, param);

		manager.load("gfx/scorePlain.png", Texture.class, param);

		manager.load("gfx/shield_button_0.png", Texture.class, param);
		manager.load("gfx/shield_button_1.png", Texture.class, param);

		manager.load("gfx/shield_base.png", Texture.class, param);

		manager.load("gfx/freezing_base.png", Texture.class, param);

		manager.load("gfx/animGo.png", Texture.class, param);

		manager.load("gfx/animReady.png", Texture.class, param);

	}

	/**
	 * Copies the menu group from the manager into fields. Call it only after loadTexturesMenu and
	 * after the manager has finished its queue. get throws a GdxRuntimeException for any path not
	 * yet loaded, so fields assigned before the failing line keep their new values and the rest
	 * stay unchanged.
	 */
	public void loadCompletedMenu() {
		texBgSettings = manager.get("gfx/settings_scene/fonSettings.png", Texture.class);

		texMusic_0 = manager.get("gfx/settings_scene/music_0.png", Texture.class);
		texMusic_1 = manager.get("gfx/settings_scene/music_1.png", Texture.class);

		texSound_0 = manager.get("gfx/settings_scene/sound_0.png", Texture.class);
		texSound_1 = manager.get("gfx/settings_scene/sound_1.png", Texture.class);

		texVibro_0 = manager.get("gfx/settings_scene/vibro_0.png", Texture.class);
		texVibro_1 = manager.get("gfx/settings_scene/vibro_1.png", Texture.class);

		texLineMusic_0 = manager.get("gfx/settings_scene/line_music_0.png", Texture.class);
		texLineMusic_1 = manager.get("gfx/settings_scene/line_music_1.png", Texture.class);

		texLineSound_0 = manager.get("gfx/settings_scene/line_sound_0.png", Texture.class);
		texLineSound_1 = manager.get("gfx/settings_scene/line_sound_1.png", Texture.class);

		texLineVibro_0 = manager.get("gfx/settings_scene/line_vibro_0.png", Texture.class);
		texLineVibro_1 = manager.get("gfx/settings_scene/line_vibro_1.png", Texture.class);

		texOn_0 = manager.get("gfx/settings_scene/on_0.png", Texture.class);
		texOn_1 = manager.get("gfx/settings_scene/on_1.png", Texture.class);

		texOff_0 = manager.get("gfx/settings_scene/off_0.png", Texture.class);
		texOff_1 = manager.get("gfx/settings_scene/off_1.png", Texture.class);

		texBgUpgrade = manager.get("gfx/upgrarde_scene/fonUpgrade.png", Texture.class);

		texLineUpgrade_0 = manager.get("gfx/upgrarde_scene/line_upgrade_0.png", Texture.class);
		texLineUpgrade_1 = manager.get("gfx/upgrarde_scene/line_upgrade_1.png", Texture.class);

		texPlus_0 = manager.get("gfx/upgrarde_scene/plus_0.png", Texture.class);
		texPlus_1 = manager.get("gfx/upgrarde_scene/plus_1.png", Texture.class);

		texMinus_0 = manager.get("gfx/upgrarde_scene/minus_0.png", Texture.class);
		texMinus_1 = manager.get("gfx/upgrarde_scene/minus_1.png", Texture.class);

		texPLayUpgrade_0 = manager.get("gfx/upgrarde_scene/play_upgrade_0.png", Texture.class);
		texPLayUpgrade_1 = manager.get("gfx/upgrarde_scene/play_upgrade_1.png", Texture.class);

		texGetCoins_0 = manager.get("gfx/upgrarde_scene/get_coins_0.png", Texture.class);
		texGetCoins_1 = manager.get("gfx/upgrarde_scene/get_coins_1.png", Texture.class);

		texTotalUpgrade = manager.get("gfx/upgrarde_scene/total_score_upgrade.png", Texture.class);
		texNumbersUpgrade = manager.get("gfx/upgrarde_scene/numbers_upgrade.png", Texture.class);
		texFonLine = manager.get("gfx/upgrarde_scene/fon_line.png", Texture.class);

		texBgMain = manager.get("gfx/main_scene/fonMain.png", Texture.class);

		texPlay_1 = manager.get("gfx/main_scene/play_main.png", Texture.class);
		texSettings_1 = manager.get("gfx/main_scene/settings_main.png", Texture.class);
		texHelp_1 = manager.get("gfx/main_scene/help_main.png", Texture.class);
		texExit_1 = manager.get("gfx/main_scene/exit_main.png", Texture.class);
		texAbout_1 = manager.get("gfx/main_scene/about_main.png", Texture.class);

		texMainFon_0 = manager.get("gfx/main_scene/fon_0.png", Texture.class);
		texMainFon_1 = manager.get("gfx/main_scene/fon_1.png", Texture.class);
		texMainFon_2 = manager.get("gfx/main_scene/fon_2.png", Texture.class);
		texMainFon_3 = manager.get("gfx/main_scene/fon_3.png", Texture.class);
		texMainFon_4 = manager.get("gfx/main_scene/fon_4.png", Texture.class);
		texMainFon_5 = manager.get("gfx/main_scene/fon_5.png", Texture.class);

		texPlaneMain = manager.get("gfx/main_scene/plane_main.png", Texture.class);
		texHelicopterMain = manager.get("gfx/main_scene/helicopter_main.png", Texture.class);

		texBgHelp = manager.get("gfx/help_scene/fonHelp.png", Texture.class);
		texHelpLeft_0 = manager.get("gfx/help_scene/left_0.png", Texture.class);
		texHelpLeft_1 = manager.get("gfx/help_scene/left_1.png", Texture.class);
		texHelpRight_0 = manager.get("gfx/help_scene/right_0.png", Texture.class);
		texHelpRight_1 = manager.get("gfx/help_scene/right_1.png", Texture.class);
		// texPopup_0 is set only here; the background groups refill popups 1 to 5 but never popup
		// 0.
		texPopup_0 = manager.get("gfx/help_scene/popup_0.png", Texture.class);
		texPopup_1 = manager.get("gfx/help_scene/popup_1.png", Texture.class);
		texPopup_2 = manager.get("gfx/help_scene/popup_2.png", Texture.class);
		texPopup_3 = manager.get("gfx/help_scene/popup_3.png", Texture.class);
		texPopup_4 = manager.get("gfx/help_scene/popup_4.png", Texture.class);
		texPopup_5 = manager.get("gfx/help_scene/popup_5.png", Texture.class);

		texBgLevel = manager.get("gfx/level_select_scene/fonLevel.png", Texture.class);
		texFonTv = manager.get("gfx/level_select_scene/fon_tv.png", Texture.class);
		texLevel_0 = manager.get("gfx/level_select_scene/level_0.png", Texture.class);
		texLevel_1 = manager.get("gfx/level_select_scene/level_1.png", Texture.class);
		texNumbersLevel_0 = manager.get("gfx/level_select_scene/numbers_level_0.png", Texture.class);
		texNumbersLevel_1 = manager.get("gfx/level_select_scene/numbers_level_1.png", Texture.class);
		texScoreLevel = manager.get("gfx/level_select_scene/numbers_score_level.png", Texture.class);

		texLevelFrame = manager.get("gfx/level_select_scene/level_frame.png", Texture.class);
		texStars_0 = manager.get("gfx/level_select_scene/stars_0.png", Texture.class);
		texStars_1 = manager.get("gfx/level_select_scene/stars_1.png", Texture.class);
		texStars_2 = manager.get("gfx/level_select_scene/stars_2.png", Texture.class);
		texStars_3 = manager.get("gfx/level_select_scene/stars_3.png", Texture.class);
		texZone1_0 = manager.get("gfx/level_select_scene/zone1_b.png", Texture.class);
		texZone1_1 = manager.get("gfx/level_select_scene/zone1_s.png", Texture.class);
		texZone2_0 = manager.get("gfx/level_select_scene/zone2_b.png", Texture.class);
		texZone2_1 = manager.get("gfx/level_select_scene/zone2_s.png", Texture.class);
		texZone3_0 = manager.get("gfx/level_select_scene/zone3_b.png", Texture.class);
		texZone3_1 = manager.get("gfx/level_select_scene/zone3_s.png", Texture.class);
		texArrows = manager.get("gfx/level_select_scene/Arrows.png", Texture.class);
		texRightLevel_1 = manager.get("gfx/level_select_scene/RightLevel_1.png", Texture.class);
		texLeftLevel_1 = manager.get("gfx/level_select_scene/LeftLevel_1.png", Texture.class);
		texBackLevel_0 = manager.get("gfx/level_select_scene/BackLevel_0.png", Texture.class);
		texBackLevel_1 = manager.get("gfx/level_select_scene/BackLevel_1.png", Texture.class);

		texBgGetCoins = manager.get("gfx/get_coins_scene/fonGetCoins.png", Texture.class);
		texGetBtn = manager.get("gfx/get_coins_scene/button_get.png", Texture.class);
		texLineGetCoins = manager.get("gfx/get_coins_scene/LineGetCoins.png", Texture.class);

		// These three fields are also set by loadCompletedGame, and both calls return the same
		// managed Texture because the path is identical.
		texNumbersScore = manager.get("gfx/numbers_score.png", Texture.class);
		texNumbersTime = manager.get("gfx/numbers_time.png", Texture.class);

		texPopupFon = manager.get("gfx/popup_fon.png", Texture.class);
	}

	/**
	 * Fills the first background set and refreshes texPopup_1 to texPopup_5. It requires
	 * loadTexturesGameFon1 plus a finished manager queue, otherwise get throws.
	 */
	public void loadCompletedGameFon1() {
		texBg1_1 = manager.get("gfx/game_fon_1/fon_1.png", Texture.class);
		texBg1_2 = manager.get("gfx/game_fon_1/fon_2.png", Texture.class);
		texBg1_3 = manager.get("gfx/game_fon_1/fon_3.png", Texture.class);
		texBg1_4 = manager.get("gfx/game_fon_1/fon_4.png", Texture.class);
		texBg1_5 = manager.get("gfx/game_fon_1/fon_5.png", Texture.class);
		texCloud1_1 = manager.get("gfx/game_fon_1/cloud_1.png", Texture.class);
		texCloud1_2 = manager.get("gfx/game_fon_1/cloud_2.png", Texture.class);
		texBlade = manager.get("gfx/game_fon_1/blade.png", Texture.class);

		// Reassigning the popups here gives them the same instances the menu group would set, so
		// they are filled even when only this group has been loaded.
		texPopup_1 = manager.get("gfx/help_scene/popup_1.png", Texture.class);
		texPopup_2 = manager.get("gfx/help_scene/popup_2.png", Texture.class);
		texPopup_3 = manager.get("gfx/help_scene/popup_3.png", Texture.class);
		texPopup_4 = manager.get("gfx/help_scene/popup_4.png", Texture.class);
		texPopup_5 = manager.get("gfx/help_scene/popup_5.png", Texture.class);
	}

	/**
	 * Second-set counterpart of loadCompletedGameFon1, with the same precondition and the same
	 * popup refresh.
	 */
	public void loadCompletedGameFon2() {
		texBg2_1 = manager.get("gfx/game_fon_2/fon_1.png", Texture.class);
		texBg2_2 = manager.get("gfx/game_fon_2/fon_2.png", Texture.class);
		texBg2_3 = manager.get("gfx/game_fon_2/fon_3.png", Texture.class);
		texBg2_4 = manager.get("gfx/game_fon_2/fon_4.png", Texture.class);
		texBg2_5 = manager.get("gfx/game_fon_2/fon_5.png", Texture.class);
		texBg2_6 = manager.get("gfx/game_fon_2/fon_6.png", Texture.class);
		texCloud2_1 = manager.get("gfx/game_fon_2/cloud_1.png", Texture.class);
		texCloud2_2 = manager.get("gfx/game_fon_2/cloud_2.png", Texture.class);
		texCloud2_3 = manager.get("gfx/game_fon_2/cloud_3.png", Texture.class);

		texPopup_1 = manager.get("gfx/help_scene/popup_1.png", Texture.class);
		texPopup_2 = manager.get("gfx/help_scene/popup_2.png", Texture.class);
		texPopup_3 = manager.get("gfx/help_scene/popup_3.png", Texture.class);
		texPopup_4 = manager.get("gfx/help_scene/popup_4.png", Texture.class);
		texPopup_5 = manager.get("gfx/help_scene/popup_5.png", Texture.class);
	}

	/**
	 * Fills the third background set. The texPopup fields are left as they were, because this
	 * group never queues the popups.
	 */
	public void loadCompletedGameFon3() {
		texBg3_1 = manager.get("gfx/game_fon_3/fon_1.png", Texture.class);
		texBg3_2 = manager.get("gfx/game_fon_3/fon_2.png", Texture.class);
		texBg3_3 = manager.get("gfx/game_fon_3/fon_3.png", Texture.class);
		texBg3_4 = manager.get("gfx/game_fon_3/fon_4.png", Texture.class);
		texBg3_5 = manager.get("gfx/game_fon_3/fon_5.png", Texture.class);
		texBg3_6 = manager.get("gfx/game_fon_3/fon_6.png", Texture.class);
		texBg3_7 = manager.get("gfx/game_fon_3/fon_7.png", Texture.class);
		texCloud3_1 = manager.get("gfx/game_fon_3/cloud_1.png", Texture.class);
		texCloud3_2 = manager.get("gfx/game_fon_3/cloud_2.png", Texture.class);
		texCloud3_3 = manager.get("gfx/game_fon_3/cloud_3.png", Texture.class);
		texShip = manager.get("gfx/game_fon_3/ship.png", Texture.class);
	}

	/**
	 * Fills every gameplay field once the manager has processed the paths from loadTexturesGame.
	 * Calling it while any of those paths is still queued makes get throw rather than return null.
	 */
	public void loadCompletedGame() {
		texBgWin = manager.get("gfx/win_scene/fon_win.png", Texture.class);
		texButtonsWin = manager.get("gfx/win_scene/buttons_win.png", Texture.class);
		texSelectLevel = manager.get("gfx/win_scene/select_level.png", Texture.class);
		texReplay = manager.get("gfx/win_scene/replay.png", Texture.class);
		texNextLevel = manager.get("gfx/win_scene/next_level.png", Texture.class);
		texStarsAnim = manager.get("gfx/win_scene/stars_anim.png", Texture.class);
		texStarsPlus = manager.get("gfx/win_scene/stars_plus.png", Texture.class);
		texBestAnim = manager.get("gfx/win_scene/best_anim.png", Texture.class);
		texBestPlus = manager.get("gfx/win_scene/best_plus.png", Texture.class);

		texBgGameOver = manager.get("gfx/game_over_scene/fon_game_over.png", Texture.class);
		texButtonsGameOver = manager.get("gfx/game_over_scene/buttons_game_over.png", Texture.class);
		texBulbOn = manager.get("gfx/game_over_scene/bulb_on.png", Texture.class);
		texBulbOff = manager.get("gfx/game_over_scene/bulb_off.png", Texture.class);
		texUpgrade = manager.get("gfx/game_over_scene/upgrade.png", Texture.class);
		texGlowBulb = manager.get("gfx/game_over_scene/glow_bulb.png", Texture.class);

		texBgPause = manager.get("gfx/pause_scene/fon_pause.png", Texture.class);
		texResumePause_0 = manager.get("gfx/pause_scene/resume_0.png", Texture.class);
		texResumePause_1 = manager.get("gfx/pause_scene/resume_1.png", Texture.class);
		texBulb_1 = manager.get("gfx/pause_scene/bulb_1.png", Texture.class);
		texBulb_2 = manager.get("gfx/pause_scene/bulb_2.png", Texture.class);
		texBulb_3 = manager.get("gfx/pause_scene/bulb_3.png", Texture.class);
		texBulb_4 = manager.get("gfx/pause_scene/bulb_4.png", Texture.class);
		texLeft_0 = manager.get("gfx/left_0.png", Texture.class);
		texLeft_1 = manager.get("gfx/left_1.png", Texture.class);
		texRight_0 = manager.get("gfx/right_0.png", Texture.class);
		texRight_1 = manager.get("gfx/right_1.png", Texture.class);
		texPause_1 = manager.get("gfx/pause_1.png", Texture.class);

		texBase = manager.get("gfx/base.png", Texture.class);
		texBaseFon = manager.get("gfx/base_fon.png", Texture.class);
		texPistol = manager.get("gfx/pistol.png", Texture.class);
		texPistolFr = manager.get("gfx/freezing_pistol.png", Texture.class);

		texBulletRed = manager.get("gfx/bullet_red.png", Texture.class);
		texBulletBlue = manager.get("gfx/bullet_blue.png", Texture.class);

		texHp = manager.get("gfx/hp_1.png", Texture.class);
		texExplosion = manager.get("gfx/explosion.png", Texture.class);
		texPlaneFighter = manager.get("gfx/plane_fighter.png", Texture.class);

		texBulletBlack = manager.get("gfx/bullet_black.png", Texture.class);
		texPlaneAirliner = manager.get("gfx/plane_airliner.png", Texture.class);
		texPlaneUn = manager.get("gfx/plane_un.png", Texture.class);

		texPlaneBomber = manager.get("gfx/plane_bomber.png", Texture.class);
		texHelicopter = manager.get("gfx/helicopter.png", Texture.class);
		texRocket = manager.get("gfx/rocket.png", Texture.class);

		texManIdle = manager.get("gfx/man_idle.png", Texture.class);
		texManDead = manager.get("gfx/man_dead.png", Texture.class);
		texManJump = manager.get("gfx/man_jump.png", Texture.class);
		texManDeadFalling = manager.get("gfx/man_dead_falling.png", Texture.class);

		texManRunLeft = manager.get("gfx/man_run_left.png", Texture.class);
		texManRunRight = manager.get("gfx/man_run_right.png", Texture.class);

		texManRuinLeft = manager.get("gfx/man_ruin_left.png", Texture.class);
		texManRuinRight = manager.get("gfx/man_ruin_right.png", Texture.class);

		texManGlee = manager.get("gfx/man_glee.png", Texture.class);

		texParachute_1 = manager.get("gfx/par_1.png", Texture.class);
		texParachute_2 = manager.get("gfx/par_2.png", Texture.class);
		texParachute_3 = manager.get("gfx/par_3.png", Texture.class);
		texParachute_4 = manager.get("gfx/par_4.png", Texture.class);

		texBoxPlus = manager.get("gfx/box_plus.png", Texture.class);
		texParBox = manager.get("gfx/par_box.png", Texture.class);
		texBoxAnim = manager.get("gfx/box_dead_falling.png", Texture.class);

		// Overwrites the number strips and popup background that loadCompletedMenu may already
		// have set; for the same path the manager hands back the same instance.
		texNumbersTime = manager.get("gfx/numbers_time.png", Texture.class);
		texNumbersScore = manager.get("gfx/numbers_score.png", Texture.class);
		texPoints = manager.get("gfx/points.png", Texture.class);
		texPopupGameOver = manager.get("gfx/popup_game_over.png", Texture.class);
		texPopupYouWin = manager.get("gfx/popup_you_win.png", Texture.class);
		texPopupFon = manager.get("gfx/popup_fon.png", Texture.class);

		texScorePlain = manager.get("gfx/scorePlain.png", Texture.class);

		texShieldButton_0 = manager.get("gfx/shield_button_0.png", Texture.class);
		texShieldButton_1 = manager.get("gfx/shield_button_1.png", Texture.class);

		texShieldBase = manager.get("gfx/shield_base.png", Texture.class);
		texFreezingBase = manager.get("gfx/freezing_base.png", Texture.class);
		texAnimGO = manager.get("gfx/animGo.png", Texture.class);
		texAnimReady = manager.get("gfx/animReady.png", Texture.class);
	}

	/**
	 * Releases one reference to every menu texture. There is no isLoaded guard, and unload throws
	 * a GdxRuntimeException for a path that is neither loaded nor queued, so call this only once
	 * per loadTexturesMenu. A path still waiting in the queue is dropped from the queue instead.
	 */
	public void unloadTexturesMenu() {
		manager.unload("gfx/settings_scene/fonSettings.png");

		manager.unload("gfx/settings_scene/music_0.png");
		manager.unload("gfx/settings_scene/music_1.png");

		manager.unload("gfx/settings_scene/sound_0.png");
		manager.unload("gfx/settings_scene/sound_1.png");

		manager.unload("gfx/settings_scene/vibro_0.png");
		manager.unload("gfx/settings_scene/vibro_1.png");

		manager.unload("gfx/settings_scene/line_music_0.png");
		manager.unload("gfx/settings_scene/line_music_1.png");

		manager.unload("gfx/settings_scene/line_sound_0.png");
		manager.unload("gfx/settings_scene/line_sound_1.png");

		manager.unload("gfx/settings_scene/line_vibro_0.png");
		manager.unload("gfx/settings_scene/line_vibro_1.png");

		manager.unload("gfx/settings_scene/on_0.png");
		manager.unload("gfx/settings_scene/on_1.png");

		manager.unload("gfx/settings_scene/off_0.png");
		manager.unload("gfx/settings_scene/off_1.png");

		manager.unload("gfx/upgrarde_scene/fonUpgrade.png");

		manager.unload("gfx/upgrarde_scene/line_upgrade_0.png");
		manager.unload("gfx/upgrarde_scene/line_upgrade_1.png");

		manager.unload("gfx/upgrarde_scene/plus_0.png");
		manager.unload("gfx/upgrarde_scene/plus_1.png");

		manager.unload("gfx/upgrarde_scene/minus_0.png");
		manager.unload("gfx/upgrarde_scene/minus_1.png");

		manager.unload("gfx/upgrarde_scene/play_upgrade_0.png");
		manager.unload("gfx/upgrarde_scene/play_upgrade_1.png");

		manager.unload("gfx/upgrarde_scene/get_coins_0.png");
		manager.unload("gfx/upgrarde_scene/get_coins_1.png");

		manager.unload("gfx/upgrarde_scene/numbers_upgrade.png");
		manager.unload("gfx/upgrarde_scene/total_score_upgrade.png");
		manager.unload("gfx/upgrarde_scene/fon_line.png");

		manager.unload("gfx/main_scene/fonMain.png");

		manager.unload("gfx/main_scene/play_main.png");
		manager.unload("gfx/main_scene/settings_main.png");
		manager.unload("gfx/main_scene/help_main.png");
		manager.unload("gfx/main_scene/exit_main.png");
		manager.unload("gfx/main_scene/about_main.png");

		manager.unload("gfx/main_scene/fon_0.png");
		manager.unload("gfx/main_scene/fon_1.png");
		manager.unload("gfx/main_scene/fon_2.png");
		manager.unload("gfx/main_scene/fon_3.png");
		manager.unload("gfx/main_scene/fon_4.png");
		manager.unload("gfx/main_scene/fon_5.png");

		manager.unload("gfx/main_scene/plane_main.png");
		manager.unload("gfx/main_scene/helicopter_main.png");

		manager.unload("gfx/help_scene/fonHelp.png");
		manager.unload("gfx/help_scene/left_0.png");
		manager.unload("gfx/help_scene/left_1.png");
		manager.unload("gfx/help_scene/right_0.png");
		manager.unload("gfx/help_scene/right_1.png");
		// popup_1 to popup_5 survive this call as long as a background group still holds a
		// reference to them.
		manager.unload("gfx/help_scene/popup_0.png");
		manager.unload("gfx/help_scene/popup_1.png");
		manager.unload("gfx/help_scene/popup_2.png");
		manager.unload("gfx/help_scene/popup_3.png");
		manager.unload("gfx/help_scene/popup_4.png");
		manager.unload("gfx/help_scene/popup_5.png");

		manager.unload("gfx/level_select_scene/fonLevel.png");
		manager.unload("gfx/level_select_scene/fon_tv.png");
		manager.unload("gfx/level_select_scene/level_0.png");
		manager.unload("gfx/level_select_scene/level_1.png");
		manager.unload("gfx/level_select_scene/numbers_level_0.png");
		manager.unload("gfx/level_select_scene/numbers_level_1.png");
		manager.unload("gfx/level_select_scene/numbers_score_level.png");

		manager.unload("gfx/level_select_scene/level_frame.png");
		manager.unload("gfx/level_select_scene/stars_0.png");
		manager.unload("gfx/level_select_scene/stars_1.png");
		manager.unload("gfx/level_select_scene/stars_2.png");
		manager.unload("gfx/level_select_scene/stars_3.png");
		manager.unload("gfx/level_select_scene/zone1_b.png");
		manager.unload("gfx/level_select_scene/zone1_s.png");
		manager.unload("gfx/level_select_scene/zone2_b.png");
		manager.unload("gfx/level_select_scene/zone2_s.png");
		manager.unload("gfx/level_select_scene/zone3_b.png");
		manager.unload("gfx/level_select_scene/zone3_s.png");
		manager.unload("gfx/level_select_scene/Arrows.png");
		manager.unload("gfx/level_select_scene/RightLevel_1.png");
		manager.unload("gfx/level_select_scene/LeftLevel_1.png");
		manager.unload("gfx/level_select_scene/BackLevel_0.png");
		manager.unload("gfx/level_select_scene/BackLevel_1.png");

		manager.unload("gfx/get_coins_scene/fonGetCoins.png");
		manager.unload("gfx/get_coins_scene/button_get.png");
		manager.unload("gfx/get_coins_scene/LineGetCoins.png");

		// These are shared with the gameplay group, so each Texture is disposed here only if
		// loadTexturesGame has not also referenced it.
		manager.unload("gfx/numbers_score.png");
		manager.unload("gfx/numbers_time.png");

		manager.unload("gfx/popup_fon.png");
	}

	/**
	 * Releases the first background set only if its first layer is loaded, so calling this when
	 * the set was never loaded, or a second time, does nothing.
	 */
	public void unloadTexturesGameFon1() {
		// fon_1.png stands for the whole group. isLoaded is true only after the manager has
		// finished that file, and the remaining paths are unloaded without checks of their own.
		if (manager.isLoaded("gfx/game_fon_1/fon_1.png")) {
			manager.unload("gfx/game_fon_1/fon_1.png");
			manager.unload("gfx/game_fon_1/fon_2.png");
			manager.unload("gfx/game_fon_1/fon_3.png");
			manager.unload("gfx/game_fon_1/fon_4.png");
			manager.unload("gfx/game_fon_1/fon_5.png");
			manager.unload("gfx/game_fon_1/cloud_1.png");
			manager.unload("gfx/game_fon_1/cloud_2.png");
			manager.unload("gfx/game_fon_1/blade.png");
			// These calls drop this group's popup references. If the menu group was already
			// unloaded, popups 1 to 5 are disposed here, and texPopup_1 to texPopup_5 then refer
			// to disposed textures.
			manager.unload("gfx/help_scene/popup_1.png");
			manager.unload("gfx/help_scene/popup_2.png");
			manager.unload("gfx/help_scene/popup_3.png");
			manager.unload("gfx/help_scene/popup_4.png");
			manager.unload("gfx/help_scene/popup_5.png");
		}
	}

	/**
	 * Same guarded release for the second set, keyed on its own fon_1.png.
	 */
	public void unloadTexturesGameFon2() {
		if (manager.isLoaded("gfx/game_fon_2/fon_1.png")) {
			manager.unload("gfx/game_fon_2/fon_1.png");
			manager.unload("gfx/game_fon_2/fon_2.png");
			manager.unload("gfx/game_fon_2/fon_3.png");
			manager.unload("gfx/game_fon_2/fon_4.png");
			manager.unload("gfx/game_fon_2/fon_5.png");
			manager.unload("gfx/game_fon_2/fon_6.png");
			manager.unload("gfx/game_fon_2/cloud_1.png");
			manager.unload("gfx/game_fon_2/cloud_2.png");
			manager.unload("gfx/game_fon_2/cloud_3.png");
			// Removes the second set's popup references, exactly as the first set does.
			manager.unload("gfx/help_scene/popup_1.png");
			manager.unload("gfx/help_scene/popup_2.png");
			manager.unload("gfx/help_scene/popup_3.png");
			manager.unload("gfx/help_scene/popup_4.png");
			manager.unload("gfx/help_scene/popup_5.png");
		}
	}

	/**
	 * Guarded release of the third set, keyed on its fon_1.png; none of its paths is shared with
	 * another group.
	 */
	public void unloadTexturesGameFon3() {
		if (manager.isLoaded("gfx/game_fon_3/fon_1.png")) {
			manager.unload("gfx/game_fon_3/fon_1.png");
			manager.unload("gfx/game_fon_3/fon_2.png");
			manager.unload("gfx/game_fon_3/fon_3.png");
			manager.unload("gfx/game_fon_3/fon_4.png");
			manager.unload("gfx/game_fon_3/fon_5.png");
			manager.unload("gfx/game_fon_3/fon_6.png");
			manager.unload("gfx/game_fon_3/fon_7.png");
			manager.unload("gfx/game_fon_3/cloud_1.png");
			manager.unload("gfx/game_fon_3/cloud_2.png");
			manager.unload("gfx/game_fon_3/cloud_3.png");
			manager.unload("gfx/game_fon_3/ship.png");
		}
	}

	/**
	 * Releases the gameplay group if it is loaded, using fon_win.png as the marker for the whole
	 * group.
	 */
	public void unloadTexturesGame() {
		if (manager.isLoaded("gfx/win_scene/fon_win.png")) {

			manager.unload("gfx/win_scene/fon_win.png");
			manager.unload("gfx/win_scene/buttons_win.png");
			manager.unload("gfx/win_scene/select_level.png");
			manager.unload("gfx/win_scene/replay.png");
			manager.unload("gfx/win_scene/next_level.png");
			manager.unload("gfx/win_scene/stars_anim.png");
			manager.unload("gfx/win_scene/stars_plus.png");
			manager.unload("gfx/win_scene/best_anim.png");
			manager.unload("gfx/win_scene/best_plus.png");

			manager.unload("gfx/game_over_scene/fon_game_over.png");
			manager.unload("gfx/game_over_scene/buttons_game_over.png");
			manager.unload("gfx/game_over_scene/bulb_on.png");
			manager.unload("gfx/game_over_scene/bulb_off.png");
			manager.unload("gfx/game_over_scene/upgrade.png");
			manager.unload("gfx/game_over_scene/glow_bulb.png");

			manager.unload("gfx/pause_scene/fon_pause.png");
			manager.unload("gfx/pause_scene/resume_0.png");
			manager.unload("gfx/pause_scene/resume_1.png");
			manager.unload("gfx/pause_scene/bulb_1.png");
			manager.unload("gfx/pause_scene/bulb_2.png");
			manager.unload("gfx/pause_scene/bulb_3.png");
			manager.unload("gfx/pause_scene/bulb_4.png");
			manager.unload("gfx/left_0.png");
			manager.unload("gfx/left_1.png");
			manager.unload("gfx/right_0.png");
			manager.unload("gfx/right_1.png");
			manager.unload("gfx/pause_1.png");

			manager.unload("gfx/base.png");
			manager.unload("gfx/base_fon.png");
			manager.unload("gfx/pistol.png");
			manager.unload("gfx/freezing_pistol.png");

			manager.unload("gfx/bullet_red.png");
			manager.unload("gfx/bullet_blue.png");
			manager.unload("gfx/explosion.png");
			manager.unload("gfx/plane_fighter.png");

			manager.unload("gfx/bullet_black.png");
			manager.unload("gfx/plane_airliner.png");
			manager.unload("gfx/plane_un.png");

			manager.unload("gfx/plane_bomber.png");
			manager.unload("gfx/helicopter.png");
			manager.unload("gfx/rocket.png");

			manager.unload("gfx/man_idle.png");
			manager.unload("gfx/man_dead.png");
			manager.unload("gfx/man_jump.png");
			manager.unload("gfx/man_dead_falling.png");

			manager.unload("gfx/man_run_left.png");
			manager.unload("gfx/man_run_right.png");

			manager.unload("gfx/man_ruin_left.png");
			manager.unload("gfx/man_ruin_right.png");

			manager.unload("gfx/man_glee.png");

			manager.unload("gfx/par_1.png");
			manager.unload("gfx/par_2.png");
			manager.unload("gfx/par_3.png");
			manager.unload("gfx/par_4.png");

			manager.unload("gfx/box_plus.png");
			manager.unload("gfx/par_box.png");
			manager.unload("gfx/box_dead_falling.png");

			// The number strips and popup background stay alive here if the menu group still
			// references them; for example, popup_fon.png drops from a count of 2 to 1.
			manager.unload("gfx/numbers_time.png");
			manager.unload("gfx/numbers_score.png");
			manager.unload("gfx/points.png");

			manager.unload("gfx/hp_1.png");
			manager.unload("gfx/popup_game_over.png");
			manager.unload("gfx/popup_you_win.png");
			manager.unload("gfx/popup_fon.png");

			manager.unload("gfx/scorePlain.png");

			manager.unload("gfx/shield_button_0.png");
			manager.unload("gfx/shield_button_1.png");

			manager.unload("gfx/shield_base.png");
			manager.unload("gfx/freezing_base.png");
			
			manager.unload("gfx/animGo.png");
			manager.unload("gfx/animReady.png");

		}

	}

	/**
	 * Gives callers the manager so they can drive loading, for example with update or
	 * finishLoading, between a loadTextures call and its loadCompleted call. Callers can also read
	 * loading progress from it.
	 */
	public AssetManager getManager() {
		return manager;
	}

	/**
	 * Returns the same parameter instance used for every texture here. Textures queued elsewhere
	 * with it get the same linear filtering, and changing its fields affects every load that uses
	 * it and has not finished yet.
	 */
	public TextureLoader.TextureParameter getTextureParameter() {
		return param;
	}

}
