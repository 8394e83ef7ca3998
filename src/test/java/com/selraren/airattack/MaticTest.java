package com.selraren.airattack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.selraren.airattack.Matic.MPoint;

/**
 * Plain unit checks of Matic's geometry, run without the game, using small numbers whose answers
 * can be worked by hand.
 */
public class MaticTest {
	private static MPoint p(float x, float y) {
		return new MPoint(x, y);
	}

	@Test
	public void distancesAndRotation() {
		// A 3-4-5 triangle: dx 3 and dy 4 give 5, both for points and for raw coordinates.
		assertEquals(5f, Matic.dlina(p(1, 1), p(4, 5)), 1e-6);
		assertEquals(5f, Matic.dlina(1, 1, 4, 5), 1e-6);
		// Rotating (1, 0) by π/2 gives (0, -1), which is clockwise with y pointing up.
		MPoint r = Matic.rotate(1, 0, (float) (Math.PI / 2));
		assertEquals("a positive angle turns clockwise", 0f, r.x, 1e-6);
		assertEquals(-1f, r.y, 1e-6);
		// The upward vector (0, 1) measures 3π/2, and a zero-length vector gives 0.
		assertEquals((float) (3 * Math.PI / 2), Matic.angleVector(0, 0, 0, 1), 1e-5);
		assertEquals(0f, Matic.angleVector(2, 2, 2, 2), 0);
	}

	@Test
	public void segmentsCrossAndPointsLieInPolygons() {
		assertTrue(Matic.linesCross(p(0, 0), p(10, 10), p(0, 10), p(10, 0)));
		// The segment to (4, 4) stops short of the crossing point (5, 5).
		assertFalse(Matic.linesCross(p(0, 0), p(4, 4), p(0, 10), p(10, 0)));
		assertFalse("parallel", Matic.linesCross(p(0, 0), p(10, 0), p(0, 1), p(10, 1)));
		// A pentagon with a peak at (50, 100). (50, 95) lies just under the peak, (95, 95) is
		// outside the cut corner, and (-1, 10) is left of the edge.
		MPoint[] hull = { p(0, 0), p(100, 0), p(100, 50), p(50, 100), p(0, 50) };
		assertTrue(Matic.pointInPoly(hull, p(50, 50)));
		assertTrue(Matic.pointInPoly(hull, p(50, 95)));
		assertFalse(Matic.pointInPoly(hull, p(95, 95)));
		assertFalse(Matic.pointInPoly(hull, p(-1, 10)));
		// The box corners may come in either order: (10, 10) then (0, 0) still contains (5, 5).
		assertTrue(Matic.pointZone(p(5, 5), p(10, 10), p(0, 0)));
		assertFalse(Matic.pointZone(p(11, 5), p(0, 0), p(10, 10)));
		// The foot of the perpendicular from (3, 7) onto the x axis is (3, 0).
		MPoint foot = Matic.perpendicular(p(0, 0), p(10, 0), p(3, 7));
		assertEquals(3f, foot.x, 1e-5);
		assertEquals(0f, foot.y, 1e-5);
		// 5 gives 8, and 1 gives 2 rather than 1.
		assertEquals(8, Matic.pow2(5));
		assertEquals(2, Matic.pow2(1));
	}
}
