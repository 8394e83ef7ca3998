/*
 * Static 2D geometry helpers on float points: projection onto a line, rectangle and polygon hit
 * tests, segment crossing, rotation, vector angle and distance.
 */
package com.selraren.airattack;

public class Matic {
	public static class MPoint {
		public float x, y;
		public MPoint(float xM, float yM) {
			x = xM;
			y = yM;
		}
	}
	

	public static class MVector {
		public float dx, dy;
		public MVector(float xM1, float yM1, float xM2, float yM2) {
			dx = xM2 - xM1;
			dy = yM2 - yM1;
		}
	}

	public static MPoint perpendicular(MPoint A, MPoint B, MPoint C) {
		// C закрепленная точка, AB - прямая, к ней строится перпендикуляр
		// проходящий через С. D - определяемая точка пересечения.
		MPoint D = new MPoint(0, 0);
		MPoint F = new MPoint(0, 0);

		// F is C plus AB turned 90 degrees, so CF is perpendicular to AB and k2 locates their
		// meeting point on CF: A(0,0), B(2,0), C(1,3) give F(1,5), k2 = -6/4 and D(1,0).
		F.x = C.x - (B.y - A.y);
		F.y = C.y + (B.x - A.x);

		double k2 = ((C.x - A.x) * (B.y - A.y) - (B.x - A.x) * (C.y - A.y))
				/ ((B.x - A.x) * (F.y - C.y) - (F.x - C.x) * (B.y - A.y));
		D.x = (float) ((F.x - C.x) * k2 + C.x);
		D.y = (float) ((F.y - C.y) * k2 + C.y);
		return D;
	}

	/**
	 * A and B may be any two opposite corners, and points on the edges count as inside.
	 */
	public static boolean pointZone(MPoint C, MPoint A, MPoint B) {
		// принадлежит точка прямоугольной зоне x1..x2 y1..y2
		return (((C.x >= A.x) && (C.x <= B.x)) || ((C.x <= A.x) && (C.x >= B.x)))
				&& (((C.y >= A.y) && (C.y <= B.y)) || ((C.y <= A.y) && (C.y >= B.y)));
	}

	public static float dlina(MPoint A, MPoint B) {
		return (float) Math.sqrt((A.x - B.x) * (A.x - B.x) + (A.y - B.y)
				* (A.y - B.y));
	}

	public static float dlina(float x1, float y1, float x2, float y2) {
		MPoint A = new MPoint(x1, y1);
		MPoint B = new MPoint(x2, y2);
		return dlina(A, B);
	}

	static public MPoint rotate(MPoint A, float angle) {
		// поворот точки на угол angle (в радианах)
		MPoint D = new MPoint(0, 0);
		float COS = (float) Math.cos(angle);
		float SIN = (float) Math.sin(angle);
		// A positive angle turns clockwise in y-up coordinates: (1,0) rotated by PI/2 becomes
		// (0,-1).
		D.x = A.x * COS + A.y * SIN;
		D.y = -A.x * SIN + A.y * COS;
		return (D);
	}

	static public MPoint rotate(float x, float y, float angle) {
		// поворот точки на угол angle (в радианах)
		MPoint D = new MPoint(x, y);
		return rotate(D, angle);
	}

	static public boolean linesCross(MPoint A1, MPoint B1, MPoint A2,
			MPoint B2) {
		// пересекаются ли отрезки A1,B1 и A2,B2
		float zn = (B2.y - A2.y) * (B1.x - A1.x) - (B2.x - A2.x)
				* (B1.y - A1.y);
		float ch1 = (B2.x - A2.x) * (A1.y - A2.y) - (B2.y - A2.y)
				* (A1.x - A2.x);
		float ch2 = (B1.x - A1.x) * (A1.y - A2.y) - (B1.y - A1.y)
				* (A1.x - A2.x);
		// ch1/zn and ch2/zn are the crossing positions along each segment; both must lie in 0..1,
		// ends included, and a zn of 0 (parallel or collinear) gives false.
		return (!(zn == 0) && !(ch1 / zn > 1) && ((ch1 / zn) >= 0)
				&& !(ch2 / zn > 1) && ((ch2 / zn) >= 0));
	}

	public static boolean pointInPoly(MPoint[] P, MPoint A) {
		// является ли точка А внутренней для полигона P
		// (полигон, точка)
		boolean result = false;
		int N_POINT = P.length;
		int i = 0;
		int j = N_POINT - 1;
		for (; i < N_POINT; j = i++) {
			// Even-odd ray cast: each edge straddling A.y whose crossing lies right of A toggles
			// result. The half-open y test counts a shared vertex once and skips horizontal edges,
			// so the divisor is never zero.
			if ((((P[i].y <= A.y) && (A.y < P[j].y)) || ((P[j].y <= A.y) && (A.y < P[i].y)))
					&& (A.x < (P[j].x - P[i].x) * (A.y - P[i].y)
							/ (P[j].y - P[i].y) + P[i].x)) {
				if (result)
					result = false;
				else
					result = true;
			}
		}
		return result;
	}

	// угол вектора (x1,y1)-(x2,y2) относительно оси X, от 0 до 2*PI
	public static float angleVector(float x1, float y1, float x2, float y2) {
	    MVector E1 = new MVector(x1, y1, x2, y2);
	    MVector E2 = new MVector(x1, y1, x1 + 100.0f, y1);
	    float angle;
	    if ((E1.dx == 0) && (E1.dy == 0))
	        angle = 0.0f;
	    else {
	        angle = (float) Math.acos((E1.dx * E2.dx + E1.dy * E2.dy)
	                / (Math.sqrt(E1.dx * E1.dx + E1.dy * E1.dy) * Math.sqrt(E2.dx
	                        * E2.dx + E2.dy * E2.dy)));
	        // The cross product with +X is negative when dy > 0, which flips the result to 2*PI
	        // minus the angle, so (0,0)-(0,1) gives 3*PI/2, the same clockwise sense as rotate.
	        if (E1.dx * E2.dy - E2.dx * E1.dy < 0)
	            angle = (float) (2 * Math.PI - angle);
	    }
	    return angle;
	}
	

	/**
	 * Smallest power of two at least d, never below 2: 1 gives 2, 5 gives 8, 8 gives 8.
	 */
	public static int pow2(int d) {
		int i = 2;
		while (i < d)
			i *= 2;
		return i;
	}
}
