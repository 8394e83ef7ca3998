/*
 * Stand-in for the legacy AdMob SDK (com.google.ads), which no registry serves: the type that
 * banners and interstitials are handed to AdListener as.
 */
package com.google.ads;

public interface Ad {
}
