/*
 * Stand-in for the phone's screen and GL thread, on the test class path only. Under Robolectric
 * nothing creates the GL surface, so this class does: it starts the real AndroidActivity, creates
 * and sizes a 1024x600 surface and draws a frame about every 1/60 s on a thread of its own, as a
 * phone's GL thread does. It delivers taps and the BACK key to the game's view, gives and takes the
 * window focus, lets the app be left and returned to (the surface is then created anew), tells
 * Robolectric's MediaPlayer about the game's sound files, and idles the main looper while it waits.
 * It prints each screen (the Scene's class name) as it appears, and the game's log lines.
 */
package com.selraren.phone;

import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.BooleanSupplier;

import javax.microedition.khronos.opengles.GL10;

import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowProcess;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.selraren.airattack.AndroidActivity;
import com.selraren.airattack.GameRenderer;

public class Phone {
	public static final int WIDTH = 1024;
	public static final int HEIGHT = 600;
	private static final String GAME_TAG = "com.selraren.airattack";

	private static final GL10 GL = (GL10) Proxy.newProxyInstance(Phone.class.getClassLoader(),
			new Class<?>[] { GL10.class }, (proxy, method, args) -> {
				Class<?> type = method.getReturnType();
				if (type == String.class) {
					return (Integer) args[0] == GL10.GL_VERSION ? "OpenGL ES 2.0" : "";
				}
				if (type == boolean.class) {
					return false;
				}
				return type == int.class ? 0 : null;
			});

	public final ActivityController<AndroidActivity> controller;
	public final AndroidActivity activity;
	private final AndroidGraphics graphics;
	private final Thread glThread;
	private volatile boolean running = true;
	private volatile boolean drawing = true;
	private volatile boolean surfaceLost = true;
	private volatile String screen = "";
	private volatile Throwable failure;
	private int logsShown;
	private long lastIdle;
	private long downTime;

	/** Starts the game as the launcher does and runs until it shows its first frame. */
	public Phone() {
		// A start is a new process, whatever ended the one before.
		ShadowProcess.clearKilledProcesses();
		logsShown = ShadowLog.getLogs().size();
		// Every track lasts an hour here, so no loop of the game's music ends during a run.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
		controller = Robolectric.buildActivity(AndroidActivity.class).setup();
		activity = controller.get();
		graphics = (AndroidGraphics) activity.getGraphics();
		glThread = new Thread(this::glLoop, "GLThread");
		glThread.start();
		waitUntil(() -> !screen.isEmpty(), 20);
		controller.windowFocusChanged(true);
	}

	private void glLoop() {
		try {
			while (running) {
				long start = System.nanoTime();
				if (ShadowProcess.wasKilled(Process.myPid())) {
					System.out.println("the app's process has ended");
					break;
				}
				if (drawing) {
					if (surfaceLost) {
						surfaceLost = false;
						graphics.onSurfaceCreated(GL, null);
						graphics.onSurfaceChanged(GL, WIDTH, HEIGHT);
					}
					graphics.onDrawFrame(GL);
					if (renderer().getScene() != null) {
						String name = renderer().getScene().getClass().getSimpleName();
						if (!name.equals(screen)) {
							screen = name;
							System.out.println("screen: " + name);
						}
					}
				}
				long sleep = 16_666_667L - (System.nanoTime() - start);
				if (sleep > 0) {
					Thread.sleep(sleep / 1_000_000L, (int) (sleep % 1_000_000L));
				}
			}
		} catch (Throwable t) {
			failure = t;
			t.printStackTrace();
		}
	}

	public GameRenderer renderer() {
		return (GameRenderer) activity.getApplicationListener();
	}

	/** Runs the task on the GL thread before the next frame and waits for it. */
	public void onGl(Runnable task) {
		CompletableFuture<Void> done = new CompletableFuture<>();
		activity.postRunnable(() -> {
			try {
				task.run();
				done.complete(null);
			} catch (Throwable t) {
				done.completeExceptionally(t);
			}
		});
		if (!waitUntil(done::isDone, 10)) {
			throw new IllegalStateException("the GL thread did not run the task");
		}
		done.join();
	}

	/** The class name of the scene on the screen now. */
	public String screen() {
		return screen;
	}

	/** Waits, idling the main looper in step with real time, until the condition holds. */
	public boolean waitUntil(BooleanSupplier condition, double seconds) {
		long end = System.nanoTime() + (long) (seconds * 1e9);
		while (true) {
			idle();
			if (failure != null) {
				throw new IllegalStateException("the GL thread died", failure);
			}
			if (condition.getAsBoolean()) {
				return true;
			}
			if (System.nanoTime() > end) {
				return false;
			}
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return false;
			}
		}
	}

	/** Waits until the given scene is on the screen; false when it does not come in time. */
	public boolean waitForScreen(String name, double seconds) {
		return waitUntil(() -> name.equals(screen), seconds);
	}

	public void waitSeconds(double seconds) {
		waitUntil(() -> false, seconds);
	}

	/** Runs what the game posted to the UI thread, and prints the game's new log lines. */
	public void idle() {
		long now = System.currentTimeMillis();
		long elapsed = lastIdle == 0 ? 0 : now - lastIdle;
		lastIdle = now;
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(elapsed));
		List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
		for (; logsShown < logs.size(); logsShown++) {
			ShadowLog.LogItem item = logs.get(logsShown);
			if (GAME_TAG.equals(item.tag) || item.type >= Log.ERROR) {
				System.out.println("log: " + item.tag + ": " + item.msg);
			}
		}
	}

	/** Presses at a world point of the game's 1024x600 board (origin bottom-left). */
	public void press(float x, float y) {
		downTime = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, x, y);
	}

	public void release(float x, float y) {
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** A tap: press, hold for a few frames, release, and let the game see it. */
	public void tap(float x, float y) {
		press(x, y);
		waitFrames(3);
		release(x, y);
		waitFrames(3);
	}

	/** Waits until the GL thread has drawn n more frames; the game takes its input at each. */
	public void waitFrames(int n) {
		long target = graphics.getFrameId() + n;
		waitUntil(() -> graphics.getFrameId() >= target, 5);
	}

	private void touch(int action, float x, float y) {
		View view = graphics.getView();
		MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, HEIGHT - y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** Presses and releases the BACK key. */
	public void back() {
		View view = graphics.getView();
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		waitFrames(3);
	}

	/** Leaves the app: another app comes in front, so the game loses the focus and pauses. */
	public void leave() {
		controller.windowFocusChanged(false);
		pause();
		controller.stop();
		drawing = false;
	}

	/**
	 * Pauses the activity and waits, as GLSurfaceView.onPause does, until the game's pause has ended,
	 * on whichever thread runs it: AndroidGraphics logs "paused" as its last step, and gives it 4 s.
	 */
	private void pause() {
		int paused = pausedLogs();
		controller.pause();
		long end = System.nanoTime() + 4_000_000_000L;
		while (pausedLogs() == paused && System.nanoTime() < end) {
			try {
				Thread.sleep(1);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
		}
	}

	private static int pausedLogs() {
		return (int) ShadowLog.getLogsForTag("AndroidGraphics").stream().filter(item -> "paused".equals(item.msg)).count();
	}

	/** Comes back to the app: it resumes, its GL surface is created anew, and it gets the focus. */
	public void comeBack() {
		surfaceLost = true;
		controller.restart().resume();
		drawing = true;
		waitSeconds(0.1);
		controller.windowFocusChanged(true);
	}

	/** Closes the activity, as the system does when the app is swiped away, and stops the GL thread. */
	public void close() {
		boolean open = !activity.isFinishing();
		try {
			if (open) {
				if (drawing) {
					pause();
				} else {
					controller.pause();
				}
			}
		} finally {
			running = false;
			try {
				glThread.join(2000);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		if (open) {
			controller.stop().destroy();
		}
	}
}
