/*
 * Help pages wrap both ways: left from page 0 goes to 5, and right twice from 5 goes through 0 to
 * 1. The on-screen back button and the back key both return to the menu.
 */
package com.selraren.airattack;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HelpTest extends GameTest {

	private int page() {
		return get(scene(), "nPopup");
	}

	@Test
	public void pagesForwardAndBackAroundTheSixPagesThenGoesBack() {
		tapTo(111, 148, "HelpScene");
		assertEquals(0, page());
		phone.tap(75, 129);
		assertEquals(5, page());
		phone.tap(931, 129);
		phone.tap(931, 129);
		assertEquals(1, page());
		tapTo(45, 485, "MainScene");
		tapTo(111, 148, "HelpScene");
		backTo("MainScene");
	}
}
