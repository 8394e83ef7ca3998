/*
 * Drives the static Timer with chosen time steps, so no clock or Phone is involved.
 */
package com.selraren.airattack;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimerTest {

	@Test
	public void aWaitEndsOnceWhenItsTimeHasPassedAndNotWhileStopped() {
		int[] ends = new int[1];
		Timer.setWait(1f, () -> ends[0]++);
		Timer.update(0.6f);
		assertEquals(0, ends[0]);
		// 0.6 + 0.4 reaches the 1-s wait exactly, and the callback runs at that point.
		Timer.update(0.4f);
		assertEquals(1, ends[0]);
		Timer.update(5f);
		assertEquals("it ends once", 1, ends[0]);

		Timer.setWait(1f, () -> ends[0]++);
		Timer.update(0.9f);
		// offsetWait comes 0.1 s before the end, and 5 more seconds still do not fire the
		// callback.
		Timer.offsetWait();
		Timer.update(5f);
		assertEquals("a stopped wait never ends", 1, ends[0]);

		Timer.setWait(1f, () -> ends[0] += 10);
		Timer.setWait(2f, () -> ends[0] += 100);
		Timer.update(1.5f);
		// The 1-s wait is dropped: after 1.5 s nothing has fired, and at 2 s only the second
		// callback adds 100, giving 101.
		Timer.update(0.5f);
		assertEquals("a new wait replaces the pending one", 101, ends[0]);
	}
}
