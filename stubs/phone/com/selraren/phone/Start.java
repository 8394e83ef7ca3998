/*
 * The start, on the test class path only: the phone's launcher. It starts the real
 * AndroidActivity with Robolectric as its host (see Phone), plays the player input given in the
 * system property "play", then stops. With no input it runs about 5 seconds.
 *
 *   mvn -q test -Dtest=Start -Dplay="tap 230,350; wait 1; back"
 *
 * Input, separated by ';': "tap X,Y" (a world point of the 1024x600 board, origin bottom-left),
 * "back", "wait N" (seconds), "leave" (leave the app and come back after a second), "restart" (close
 * the app and start it again).
 */
package com.selraren.phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void play() {
		String input = System.getProperty("play", "").trim();
		Phone phone = new Phone();
		if (input.isEmpty()) {
			phone.waitSeconds(5);
		}
		for (String step : input.split(";")) {
			String[] words = step.trim().split("[\\s,]+");
			switch (words[0]) {
			case "tap":
				phone.tap(Float.parseFloat(words[1]), Float.parseFloat(words[2]));
				break;
			case "back":
				phone.back();
				break;
			case "wait":
				phone.waitSeconds(Double.parseDouble(words[1]));
				break;
			case "leave":
				phone.leave();
				phone.waitSeconds(1);
				phone.comeBack();
				break;
			case "restart":
				phone.close();
				phone = new Phone();
				phone.waitSeconds(4);
				break;
			case "":
				break;
			default:
				throw new IllegalArgumentException("unknown input: " + step);
			}
		}
		phone.waitSeconds(1);
		phone.close();
	}
}
