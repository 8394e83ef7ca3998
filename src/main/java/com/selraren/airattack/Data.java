package com.selraren.airattack;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * The game's state: the round flags and score, the player's coins and progress, the gun upgrades
 * and the per-level tables. GameRenderer makes the one instance in create(); its constructor loads
 * the saved progress and saveData() writes it back through libGDX Preferences.
 */
public class Data {
	// Round state. It is never saved.
	public static boolean GAME_OVER = false;
	public static boolean YOU_WIN = false;
	public static boolean START_GAME = false;
	public static boolean PAUSE_GAME = false;
	public static boolean SHOW_INTERSTITIAL = false;
	public static boolean SHOW_INTERSTITIAL_MENU = false;
	public static int SCORE = 0;
	public static int N_LOAD = 0;

	// Saved: the coins, the lifetime score and the level played last (zone * 10 + level).
	public static int TOTAL_SCORE = 0;
	public static int RECORDS_SCORE = 0;
	public static int LAST_LEVEL = 0;

	private static final int N_LEVEL = 30;

	// Saved per level: the best star-scaled score (0 = never won), the stars, and the unlocks.
	public int[] MATRIX_SCORE = new int[N_LEVEL];
	public int[] MATRIX_STARS = new int[N_LEVEL];
	public boolean[] OPEN_LEVEL = new boolean[N_LEVEL];
	// Index 0 is the upgrade help, index level + 1 the intro of that level; true once shown.
	public boolean[] SHOW_POPUP = new boolean[N_LEVEL + 1];

	// Saved upgrades, each starting at the lowest value UpgradeScene allows, and their next price.
	public float GUN_ARMOR = 1f;
	public float GUN_BULLET_SPEED = 150f;
	public float GUN_SPEED = 30f;
	public int GUN_ARMOR_COST = 200;
	public int GUN_BULLET_SPEED_COST = 200;
	public int GUN_SPEED_COST = 200;
	public int N_SHIELD = 0;

	public final int COST_DELTA = 50;
	public final int GUN_SHIELD_COST = 300;

	/*
	 * The level tables, one row per level (zone * 10 + level). A spawn interval of 0 keeps that
	 * type out of the level. Each new type comes in at a level with an intro popup: fighters at 0,
	 * helicopters at 1, bombers at 4, airliners at 8 and UN planes at 11.
	 */
	// spawn interval (s), speed (px/s), height, seconds between shots
	public final float[][] MATRIX_FIGHTER_PLANE = {
			{6f, 80f, 320f, 5f},	// zone 1
			{6f, 85f, 380f, 4.9f},
			{6f, 85f, 430f, 4.8f},
			{5.5f, 90f, 350f, 4.7f},
			{5.5f, 90f, 400f, 4.6f},
			{5.5f, 95f, 300f, 4.4f},
			{5.5f, 95f, 420f, 4.3f},
			{5.5f, 100f, 360f, 4.2f},
			{5f, 100f, 390f, 4.1f},
			{5f, 105f, 340f, 4f},
			{5f, 110f, 320f, 3.9f},	// zone 2
			{5f, 110f, 380f, 3.8f},
			{5f, 115f, 430f, 3.7f},
			{4.5f, 115f, 350f, 3.6f},
			{4.5f, 120f, 400f, 3.5f},
			{4.5f, 120f, 300f, 3.3f},
			{4.5f, 125f, 420f, 3.2f},
			{4f, 125f, 360f, 3.1f},
			{4f, 130f, 390f, 3f},
			{4f, 130f, 340f, 2.9f},
			{4f, 135f, 320f, 2.8f},	// zone 3
			{4f, 140f, 380f, 2.7f},
			{3.5f, 140f, 430f, 2.6f},
			{3.5f, 145f, 350f, 2.5f},
			{3.5f, 145f, 400f, 2.4f},
			{3.5f, 150f, 300f, 2.2f},
			{3.5f, 150f, 420f, 2.1f},
			{3f, 155f, 360f, 2f},
			{3f, 155f, 390f, 1.9f},
			{3f, 160f, 340f, 1.8f},
	};
	// spawn interval (s), speed (px/s), height, seconds between shots
	public final float[][] MATRIX_HELICOPTER = {
			{0f, 0f, 0f, 0f},	// zone 1
			{14f, 70f, 380f, 2.9f},
			{13.5f, 75f, 300f, 2.9f},
			{13.5f, 75f, 360f, 2.8f},
			{13f, 80f, 400f, 2.8f},
			{13f, 80f, 320f, 2.7f},
			{12.5f, 85f, 350f, 2.6f},
			{12.5f, 85f, 390f, 2.6f},
			{12f, 90f, 310f, 2.5f},
			{12f, 90f, 370f, 2.4f},
			{11.5f, 95f, 330f, 2.4f},	// zone 2
			{11.5f, 95f, 380f, 2.3f},
			{11f, 100f, 300f, 2.3f},
			{11f, 100f, 360f, 2.2f},
			{10.5f, 105f, 400f, 2.1f},
			{10.5f, 105f, 320f, 2.1f},
			{10f, 110f, 350f, 2f},
			{10f, 110f, 390f, 1.9f},
			{9.5f, 115f, 310f, 1.9f},
			{9.5f, 115f, 370f, 1.8f},
			{9f, 120f, 330f, 1.8f},	// zone 3
			{9f, 120f, 380f, 1.7f},
			{8.5f, 125f, 300f, 1.6f},
			{8.5f, 125f, 360f, 1.6f},
			{8f, 130f, 400f, 1.5f},
			{8f, 130f, 320f, 1.4f},
			{7.5f, 135f, 350f, 1.4f},
			{7.5f, 135f, 390f, 1.3f},
			{7f, 140f, 310f, 1.3f},
			{7f, 140f, 370f, 1.2f},
	};
	// spawn interval (s), speed (px/s), seconds between rockets
	public final float[][] MATRIX_BOMBER_PLANE = {
			{0f, 0f, 0f},	// zone 1
			{0f, 0f, 0f},
			{0f, 0f, 0f},
			{0f, 0f, 0f},
			{14f, 70f, 5.5f},
			{13.5f, 70f, 5.4f},
			{13.5f, 70f, 5.3f},
			{13f, 75f, 5.2f},
			{13f, 75f, 5f},
			{12.5f, 80f, 4.9f},
			{12f, 80f, 4.8f},	// zone 2
			{12f, 85f, 4.7f},
			{11.5f, 85f, 4.6f},
			{11.5f, 85f, 4.4f},
			{11f, 90f, 4.3f},
			{11f, 90f, 4.2f},
			{10.5f, 95f, 4.1f},
			{10.5f, 95f, 3.9f},
			{10f, 95f, 3.8f},
			{10f, 100f, 3.7f},
			{9.5f, 100f, 3.6f},	// zone 3
			{9f, 105f, 3.5f},
			{9f, 105f, 3.3f},
			{8.5f, 110f, 3.2f},
			{8.5f, 110f, 3.1f},
			{8f, 110f, 3f},
			{8f, 115f, 2.9f},
			{7.5f, 115f, 2.7f},
			{7.5f, 120f, 2.6f},
			{7f, 120f, 2.5f},
	};
	// spawn interval (s), speed (px/s), men per group, seconds before each group
	public final float[][] MATRIX_AIRLINER_PLANE = {
			{0f, 0f, 0f, 0f},	// zone 1
			{0f, 0f, 0f, 0f},
			{0f, 0f, 0f, 0f},
			{0f, 0f, 0f, 0f},
			{0f, 0f, 0f, 0f},
			{0f, 0f, 0f, 0f},
			{0f, 0f, 0f, 0f},
			{0f, 0f, 0f, 0f},
			{14f, 70f, 1f, 2.7f},
			{14f, 70f, 1f, 2.7f},
			{14f, 70f, 1f, 2.7f},	// zone 2
			{14f, 70f, 1f, 2.6f},
			{14f, 70f, 1f, 2.6f},
			{13.5f, 75f, 1f, 2.6f},
			{13.5f, 75f, 2f, 2.5f},
			{13.5f, 75f, 2f, 2.5f},
			{13.5f, 75f, 2f, 2.4f},
			{13f, 80f, 2f, 2.4f},
			{13f, 80f, 2f, 2.4f},
			{13f, 80f, 2f, 2.3f},
			{13f, 80f, 2f, 2.3f},	// zone 3
			{13f, 80f, 2f, 2.3f},
			{12.5f, 85f, 2f, 2.2f},
			{12.5f, 85f, 2f, 2.2f},
			{12.5f, 85f, 2f, 2.2f},
			{12.5f, 85f, 2f, 2.1f},
			{12.5f, 85f, 2f, 2.1f},
			{12f, 90f, 2f, 2.1f},
			{12f, 90f, 2f, 2f},
			{12f, 90f, 2f, 2f},
	};
	// spawn interval (s), speed (px/s), boxes per group, seconds before each group
	public final float[][] MATRIX_UN_PLANE = {
			{0f, 0f, 0f, 0f},	// zone 1
			{0f, 0f, 0f, 0f},
			{0f, 0f, 0f, 0f},
			{0f, 0f, 0f, 0f},
			{0f, 0f, 0f, 0f},
			{0f, 0f, 0f, 0f},
			{0f, 0f, 0f, 0f},
			{0f, 0f, 0f, 0f},
			{0f, 0f, 0f, 0f},
			{0f, 0f, 0f, 0f},
			{0f, 0f, 0f, 0f},	// zone 2
			{24.5f, 85f, 1f, 2.4f},
			{24f, 85f, 1f, 2.4f},
			{23.5f, 90f, 1f, 2.3f},
			{23f, 90f, 1f, 2.3f},
			{22f, 90f, 1f, 2.2f},
			{21.5f, 90f, 1f, 2.2f},
			{21f, 95f, 1f, 2.1f},
			{20.5f, 95f, 1f, 2.1f},
			{20f, 95f, 1f, 2f},
			{19.5f, 100f, 2f, 2f},	// zone 3
			{19f, 100f, 2f, 1.9f},
			{18.5f, 100f, 2f, 1.9f},
			{18f, 100f, 2f, 1.8f},
			{17.5f, 105f, 2f, 1.8f},
			{17f, 105f, 2f, 1.7f},
			{16.5f, 105f, 2f, 1.7f},
			{16f, 105f, 2f, 1.6f},
			{15.5f, 110f, 2f, 1.6f},
			{15f, 110f, 2f, 1.5f},
	};
	// speed (px/s) of the fighters' bullets
	public final float[][] MATRIX_BULLET_PLANE = {
			{100f},	// zone 1
			{105f},
			{110f},
			{115f},
			{120f},
			{125f},
			{130f},
			{135f},
			{140f},
			{145f},
			{150f},	// zone 2
			{155f},
			{160f},
			{165f},
			{170f},
			{180f},
			{185f},
			{190f},
			{195f},
			{200f},
			{205f},	// zone 3
			{210f},
			{215f},
			{220f},
			{225f},
			{230f},
			{235f},
			{240f},
			{245f},
			{250f},
	};
	// speed (px/s) of the helicopters' bullets
	public final float[][] MATRIX_BULLET_HELICOPTER = {
			{90f},	// zone 1
			{95f},
			{100f},
			{105f},
			{110f},
			{110f},
			{115f},
			{120f},
			{125f},
			{130f},
			{135f},	// zone 2
			{140f},
			{145f},
			{150f},
			{155f},
			{155f},
			{160f},
			{165f},
			{170f},
			{175f},
			{180f},	// zone 3
			{185f},
			{190f},
			{195f},
			{200f},
			{200f},
			{205f},
			{210f},
			{215f},
			{220f},
	};
	// start speed (px/s) of the bombers' rockets
	public final float[][] MATRIX_ROCKET = {
			{110f},	// zone 1
			{115f},
			{120f},
			{125f},
			{130f},
			{135f},
			{140f},
			{145f},
			{150f},
			{155f},
			{160f},	// zone 2
			{165f},
			{170f},
			{175f},
			{180f},
			{180f},
			{185f},
			{190f},
			{195f},
			{200f},
			{205f},	// zone 3
			{210f},
			{215f},
			{220f},
			{225f},
			{230f},
			{235f},
			{240f},
			{245f},
			{250f},
	};
	// length of the level (s)
	public final float[][] MATRIX_TIME = {
			{60f},	// zone 1
			{63f},
			{66f},
			{69f},
			{72f},
			{75f},
			{78f},
			{81f},
			{84f},
			{87f},
			{90f},	// zone 2
			{93f},
			{96f},
			{99f},
			{102f},
			{105f},
			{108f},
			{111f},
			{114f},
			{117f},
			{120f},	// zone 3
			{126f},
			{132f},
			{138f},
			{144f},
			{150f},
			{156f},
			{162f},
			{168f},
			{174f},
	};

	private final Preferences prefs;

	public Data() {
		prefs = Gdx.app.getPreferences("airattack");
		TOTAL_SCORE = prefs.getInteger("total", 0);
		RECORDS_SCORE = prefs.getInteger("records", 0);
		LAST_LEVEL = prefs.getInteger("last", 0);
		for (int i = 0; i < N_LEVEL; i++) {
			MATRIX_SCORE[i] = prefs.getInteger("score_" + i, 0);
			MATRIX_STARS[i] = prefs.getInteger("stars_" + i, 0);
			OPEN_LEVEL[i] = prefs.getBoolean("open_" + i, i == 0);
		}
		for (int i = 0; i <= N_LEVEL; i++) {
			// Only the upgrade help and the intros of levels 0, 1, 4, 8 and 11 start unshown.
			boolean shown = i != 0 && i != 1 && i != 2 && i != 5 && i != 9 && i != 12;
			SHOW_POPUP[i] = prefs.getBoolean("popup_" + i, shown);
		}
		GUN_ARMOR = prefs.getFloat("armor", GUN_ARMOR);
		GUN_BULLET_SPEED = prefs.getFloat("bulletspeed", GUN_BULLET_SPEED);
		GUN_SPEED = prefs.getFloat("gunspeed", GUN_SPEED);
		GUN_ARMOR_COST = prefs.getInteger("armor_cost", GUN_ARMOR_COST);
		GUN_BULLET_SPEED_COST = prefs.getInteger("bulletspeed_cost", GUN_BULLET_SPEED_COST);
		GUN_SPEED_COST = prefs.getInteger("gunspeed_cost", GUN_SPEED_COST);
		N_SHIELD = prefs.getInteger("shields", N_SHIELD);
	}

	/**
	 * Called from the GL thread and from the UI thread (GameRenderer.globalMessage).
	 */
	public synchronized void saveData() {
		prefs.putInteger("total", TOTAL_SCORE);
		prefs.putInteger("records", RECORDS_SCORE);
		prefs.putInteger("last", LAST_LEVEL);
		for (int i = 0; i < N_LEVEL; i++) {
			prefs.putInteger("score_" + i, MATRIX_SCORE[i]);
			prefs.putInteger("stars_" + i, MATRIX_STARS[i]);
			prefs.putBoolean("open_" + i, OPEN_LEVEL[i]);
		}
		for (int i = 0; i <= N_LEVEL; i++) {
			prefs.putBoolean("popup_" + i, SHOW_POPUP[i]);
		}
		prefs.putFloat("armor", GUN_ARMOR);
		prefs.putFloat("bulletspeed", GUN_BULLET_SPEED);
		prefs.putFloat("gunspeed", GUN_SPEED);
		prefs.putInteger("armor_cost", GUN_ARMOR_COST);
		prefs.putInteger("bulletspeed_cost", GUN_BULLET_SPEED_COST);
		prefs.putInteger("gunspeed_cost", GUN_SPEED_COST);
		prefs.putInteger("shields", N_SHIELD);
		prefs.flush();
	}

	public static void addscore(int n) {
		SCORE += n;
	}
}
