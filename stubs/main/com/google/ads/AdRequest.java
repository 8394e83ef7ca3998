/*
 * Stand-in for the legacy AdMob SDK (com.google.ads), which no registry serves: a request for an
 * ad. It carries nothing here.
 */
package com.google.ads;

public class AdRequest {

	public enum ErrorCode {
	}
}
