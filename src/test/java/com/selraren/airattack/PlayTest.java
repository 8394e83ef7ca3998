/*
 * Exercises a running level 0, mostly from inside the GL thread. It places planes, men and boxes
 * with setState and reflective field writes, steps their updates by hand, and reads back score,
 * gun angle, shields, ring indices and hit points. anyActive scans a pool for an object whose
 * state flag is set. bulletAt turns the gun's first bullet into a motionless shot at a chosen
 * point. Data.SCORE and the GameScene index counters are static, so each test either resets them
 * or reads them relative to their starting value.
 */
package com.selraren.airattack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import com.selraren.airattack.objects.Box;
import com.selraren.airattack.objects.Bullet;
import com.selraren.airattack.objects.BulletHelicopter;
import com.selraren.airattack.objects.BulletPlane;
import com.selraren.airattack.objects.Gun;
import com.selraren.airattack.objects.Helicopter;
import com.selraren.airattack.objects.Man;
import com.selraren.airattack.objects.PlaneAirliner;
import com.selraren.airattack.objects.PlaneBomber;
import com.selraren.airattack.objects.PlaneFighter;
import com.selraren.airattack.objects.PlaneUn;
import com.selraren.airattack.objects.Rocket;
import com.selraren.airattack.scenes.GameScene;

public class PlayTest extends GameTest {

	/**
	 * Returns true at the first object whose state field is set; an empty pool gives false.
	 */
	private static boolean anyActive(List<?> objects) {
		for (Object object : objects) {
			if (get(object, "state")) {
				return true;
			}
		}
		return false;
	}

	/** Puts an active gun bullet on a point of the board, where the next collision test finds it. */
	private void bulletAt(float x, float y) {
		Bullet bullet = gun().getBullets().get(0);
		// Zero velocity keeps the bullet on the point, and the centre fields are written directly
		// so they match the point as well.
		bullet.setState(x, y, 0, 0, true);
		set(bullet, "posXcenter", x);
		set(bullet, "posYcenter", y);
	}

	@Test
	public void aShotDownFighterScoresThenTheGunTurnsAndTheShieldTakesOneShield() {
		// Two shields are set up front, so the shield tap later can be shown to use exactly one.
		data().N_SHIELD = 2;
		GameScene game = playLevel(0);
		Gun gun = gun();
		List<PlaneFighter> fighters = get(game, "arrPlaneFighter");
		PlaneFighter target = fighters.get(4);
		// The fighter's x is half its texture width left of 512, the middle of the 1024-wide
		// board, so its centre sits over the gun.
		float width = phone.renderer().getResources().texPlaneFighter.getWidth();
		// A slow fighter right above the gun, which fires straight up on its own.
		phone.onGl(() -> target.setState(512 - width / 2, 330, 1, true));
		assertTrue("a gun bullet hits it", phone.waitUntil(() -> get(target, "explosion"), 8));
		// A fighter is worth 40 points, the same value the scoring test checks.
		assertEquals(40, Data.SCORE);

		// The left control is held for 1 s and must raise the angle past 15. The right one is held
		// for 1.5 s and must bring the angle more than 20 below that value.
		phone.press(130, 295);
		phone.waitSeconds(1);
		phone.release(130, 295);
		float left = get(gun, "angle");
		assertTrue("left raises the barrel", left > 15);
		phone.press(894, 295);
		phone.waitSeconds(1.5);
		phone.release(894, 295);
		assertTrue("right lowers it", (float) get(gun, "angle") < left - 20);

		// One tap on the shield button uses one of the two shields and turns the gun's shield on.
		phone.tap(946, 230);
		assertEquals(1, data().N_SHIELD);
		assertTrue(gun.getShield());
	}

	@Test
	public void onlyTheTypesInTheLevelsRowComeAndTheGunFiresOnItsOwn() {
		GameScene game = playLevel(0);
		List<Bullet> bullets = gun().getBullets();
		// Bullets become active without any input, which shows the gun fires on its own.
		assertTrue(phone.waitUntil(() -> anyActive(bullets), 10));
		assertTrue("fighters come 3 to 4 s after GO", phone.waitUntil(() -> anyActive(get(game, "arrPlaneFighter")), 6));
		// For level 0 these four pools must all stay idle while the fighters fly.
		for (String type : new String[] { "arrHelicopter", "arrPlaneBomber", "arrPlaneAirliner", "arrPlaneUn" }) {
			assertFalse(type, anyActive(get(game, type)));
		}
	}

	@Test
	public void eachKillScoresItsPointsAndMenScoreOnlyWhileTheRoundRuns() {
		GameScene game = playLevel(0);
		// All kills run in one GL task with SCORE reset to 0, so each assertion is a running sum.
		// The steps are: fighter 40, helicopter 40, bomber 40, airliner 30, rocket 20, plane
		// bullet 15, helicopter bullet 8, UN plane 0, man 15.
		phone.onGl(() -> {
			Data.SCORE = 0;
			((PlaneFighter) ((List<?>) get(game, "arrPlaneFighter")).get(0)).setExplosion();
			assertEquals(40, Data.SCORE);
			((Helicopter) ((List<?>) get(game, "arrHelicopter")).get(0)).setExplosion();
			assertEquals(80, Data.SCORE);
			((PlaneBomber) ((List<?>) get(game, "arrPlaneBomber")).get(0)).setExplosion();
			assertEquals(120, Data.SCORE);
			((PlaneAirliner) ((List<?>) get(game, "arrPlaneAirliner")).get(0)).setExplosion();
			assertEquals(150, Data.SCORE);
			((Rocket) ((List<?>) get(game, "arrRocket")).get(0)).setFrag();
			assertEquals(170, Data.SCORE);
			((BulletPlane) ((List<?>) get(game, "arrBulletPlane")).get(0)).setExplosion();
			assertEquals(185, Data.SCORE);
			((BulletHelicopter) ((List<?>) get(game, "arrBulletHelicopter")).get(0)).setExplosion();
			assertEquals(193, Data.SCORE);
			((PlaneUn) ((List<?>) get(game, "arrPlaneUn")).get(0)).setExplosion();
			assertEquals("the UN plane scores nothing", 193, Data.SCORE);
			List<Man> men = get(game, "arrMan");
			// A man scores when he is disposed after setDispose; the first one adds 15, taking 193
			// to 208.
			men.get(0).setDispose();
			men.get(0).dispose();
			assertEquals(208, Data.SCORE);
			// Once YOU_WIN is set, disposing the second man adds nothing and SCORE stays at 208.
			Data.YOU_WIN = true;
			men.get(1).setDispose();
			men.get(1).dispose();
			assertEquals(208, Data.SCORE);
		});
	}

	@Test
	public void bombersAndFightersFireThroughRingsOfTheirOwn() {
		GameScene game = playLevel(0);
		phone.onGl(() -> {
			PlaneBomber bomber = ((List<PlaneBomber>) get(game, "arrPlaneBomber")).get(0);
			PlaneFighter fighter = ((List<PlaneFighter>) get(game, "arrPlaneFighter")).get(4);
			List<Rocket> rockets = get(game, "arrRocket");
			// Both planes are placed and made active so their newBullet calls can produce shots.
			bomber.setState(300, 400, 1, true);
			fighter.setState(600, 400, 1, true);
			int rocket = GameScene.INDEX_ROCKET;
			bomber.newBullet(100);
			// INDEX_ROCKET is a ring of ten slots. Each bomber shot uses the slot at the index and
			// moves the index on by one, wrapping from 9 to 0.
			assertEquals((rocket + 1) % 10, GameScene.INDEX_ROCKET);
			assertTrue(rockets.get(rocket).getState());
			int bullet = GameScene.INDEX_BULLET_PLANE;
			for (int i = 0; i < 3; i++) {
				fighter.newBullet(100);
			}
			assertEquals("the fighters' shots leave the rocket ring alone", (rocket + 1) % 10, GameScene.INDEX_ROCKET);
			// Three fighter shots move INDEX_BULLET_PLANE on by three, modulo ten; for example, 8
			// becomes 1.
			assertEquals((bullet + 3) % 10, GameScene.INDEX_BULLET_PLANE);
			bomber.newBullet(100);
			assertEquals((rocket + 2) % 10, GameScene.INDEX_ROCKET);
		});
	}

	@Test
	public void aManShotInTheLeftQueueGivesUpHisPlace() {
		GameScene game = playLevel(0);
		Gun gun = gun();
		phone.onGl(() -> {
			Man man = ((List<Man>) get(game, "arrMan")).get(0);
			GameScene.INDEX_MAN = 1;
			// With jumping off and running right, the loop below steps him until isLeftWall is
			// set, at most 100 steps of 0.1 s.
			man.setState(100, -9, true);
			set(man, "isJump", false);
			set(man, "isRunRight", true);
			for (int i = 0; i < 100 && !(boolean) get(man, "isLeftWall"); i++) {
				man.update(0.1f);
			}
			// Reaching the wall puts him in the gun's left queue, which MAN_LEFT_COUNT counts.
			assertEquals(1, gun.MAN_LEFT_COUNT);
			// The bullet sits midway between points 0 and 2 of cPointMan, so the next update
			// registers the hit.
			bulletAt((man.cPointMan[0].x + man.cPointMan[2].x) / 2, (man.cPointMan[0].y + man.cPointMan[2].y) / 2);
			man.update(0.1f);
			assertTrue(man.getDead());
			man.setDispose();
			man.dispose();
			// Disposing the dead man frees his place, and the count falls back to 0.
			assertEquals(0, gun.MAN_LEFT_COUNT);
		});
	}

	@Test
	public void aManWaitsThreeSecondsEachTimeHeLands() {
		GameScene game = playLevel(0);
		phone.onGl(() -> {
			Man man = ((List<Man>) get(game, "arrMan")).get(0);
			GameScene.INDEX_MAN = 1;
			man.setState(100, -9, true);
			set(man, "isJump", false);
			set(man, "isIdleWait", true);
			// A single 3.5-s update runs past the three-second wait, so isIdleWait clears.
			man.update(3.5f);
			assertFalse("he decides after 3 s", get(man, "isIdleWait"));
			set(man, "isRunRight", false);
			set(man, "isRunLeftLine", false);
			set(man, "isFallingSmall", true);
			man.update(0.1f);
			man.update(0.1f);
			assertTrue("knocked down, he waits again", get(man, "isIdleWait"));
			// 2 s of a 3-s wait leaves him still waiting. After the reuse below, another 2 s must
			// still find him waiting, which shows setState restarts the wait; carried over, 2 + 2
			// = 4 would have ended it.
			man.update(2);
			man.setState(100, -9, true);
			set(man, "isJump", false);
			set(man, "isIdleWait", true);
			man.update(2);
			assertTrue("reused, he waits again", get(man, "isIdleWait"));
		});
	}

	@Test
	public void aBoxShotUnderItsParachuteStopsAndHealsNothing() {
		GameScene game = playLevel(0);
		Gun gun = gun();
		phone.onGl(() -> {
			Box box = ((List<Box>) get(game, "arrBox")).get(0);
			set(gun, "GUN_HP", 50f);
			box.setState(100, 20, 0, true);
			set(box, "isJump", false);
			set(box, "isFlight", true);
			bulletAt((box.cPointbox[0].x + box.cPointbox[2].x) / 2, (box.cPointbox[0].y + box.cPointbox[2].y) / 2);
			// Thirty steps of 0.02 s, 0.6 s in all, give the hit time to register.
			for (int i = 0; i < 30; i++) {
				box.update(0.02f);
			}
			assertTrue(box.getExplosion());
			assertEquals(50f, gun.getHp(), 0);
		});
	}
}
