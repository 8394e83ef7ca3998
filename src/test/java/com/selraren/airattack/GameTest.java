package com.selraren.airattack;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.utils.Array;
import com.selraren.airattack.objects.Gun;
import com.selraren.airattack.objects.LevelButton;
import com.selraren.airattack.scenes.GameScene;
import com.selraren.phone.Phone;

/**
 * Starts the real activity on the phone's stand-ins and waits for the main menu; the tests then
 * play the game with taps and keys at the world points of its buttons.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	protected Phone phone;

	@Before
	public void startGame() {
		// The game's statics outlive a test in this JVM; a new process starts them as here.
		SoundManager.isSoundOn = SoundManager.isMusicOn = SoundManager.isVibroOn = true;
		Data.SHOW_INTERSTITIAL = Data.SHOW_INTERSTITIAL_MENU = false;
		Timer.offsetWait();
		phone = new Phone();
		assertTrue(phone.waitForScreen("MainScene", 30));
	}

	@After
	public void closeGame() {
		phone.close();
	}

	protected Data data() {
		return phone.renderer().getData();
	}

	protected Scene scene() {
		return phone.renderer().getScene();
	}

	/** Taps a world point and waits for the screen it leads to. */
	protected void tapTo(float x, float y, String screen) {
		phone.tap(x, y);
		assertTrue("expected " + screen + ", on " + phone.screen(), phone.waitForScreen(screen, 15));
	}

	protected void backTo(String screen) {
		phone.back();
		assertTrue("expected " + screen + ", on " + phone.screen(), phone.waitForScreen(screen, 15));
	}

	/** Main menu, Play, level (index on the zone's page), then the upgrade screen's help dismissed. */
	protected void openUpgrade(int levelOnPage) {
		tapTo(513, 85, "LevelSelectScene");
		List<LevelButton> levels = get(scene(), "arrButtonsLevel");
		assertTrue("the levels slide to the zone of the last level", phone.waitUntil(
				() -> (float) get(levels.get(0), "posX") == (float) get(levels.get(0), "X_FINISH"), 5));
		tapTo(125 + 197 * (levelOnPage % 5), levelOnPage < 5 ? 225 : 63, "UpgradeScene");
		if (!data().SHOW_POPUP[0]) {
			phone.tap(500, 300);
		}
	}

	/** From the upgrade screen, Play, the loading screen, then the game. */
	protected void playFromUpgrade() {
		tapTo(110, 59, "PreloaderGame");
		assertTrue(phone.waitForScreen("GameScene", 30));
	}

	/**
	 * From the main menu into live play of a level on the first page: the upgrade screen, the
	 * loading screen, the intro (dismissed by a tap) and Ready/GO.
	 */
	protected GameScene playLevel(int levelOnPage) {
		openUpgrade(levelOnPage);
		playFromUpgrade();
		return goFromIntro();
	}

	/** On a new game scene: dismisses the intro if it shows, then waits for Ready/GO to end. */
	protected GameScene goFromIntro() {
		GameScene game = (GameScene) scene();
		int level = get(game, "level");
		if (!data().SHOW_POPUP[level + 1]) {
			phone.tap(512, 300);
		}
		assertTrue(phone.waitUntil(() -> Data.START_GAME, 10));
		return game;
	}

	protected Gun gun() {
		return get(scene(), "mGun");
	}

	/** Whether the menu track plays, whatever the music switch says. */
	protected static boolean menuMusicPlaying() {
		Music[] music = get(SoundManager.class, null, "music");
		return music[0].isPlaying();
	}

	/** Clears the game's record of which sounds have played. */
	protected static void clearSounds() {
		boolean[] played = get(SoundManager.class, null, "isPlaySound");
		java.util.Arrays.fill(played, false);
	}

	protected static boolean played(int sound) {
		boolean[] played = get(SoundManager.class, null, "isPlaySound");
		return played[sound];
	}

	/** Reads a private field of the game (static when object is null). */
	@SuppressWarnings("unchecked")
	protected static <T> T get(Object object, String name) {
		return get(object.getClass(), object, name);
	}

	protected static void set(Object object, String name, Object value) {
		try {
			Field field = object.getClass().getDeclaredField(name);
			field.setAccessible(true);
			field.set(object, value);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Whether the scene's sprite batch is released: its mesh is no longer one of the app's. */
	protected static boolean released(Scene scene) {
		Map<Application, Array<Mesh>> meshes = get(Mesh.class, null, "meshes");
		return !meshes.get(Gdx.app).contains(get(get(scene, "batch"), "mesh"), true);
	}

	/** The game's log lines with this message since the test began. */
	protected static long logged(String tag, String message) {
		return ShadowLog.getLogsForTag(tag).stream().filter(item -> message.equals(item.msg)).count();
	}

	@SuppressWarnings("unchecked")
	protected static <T> T get(Class<?> type, Object object, String name) {
		try {
			Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(object);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
