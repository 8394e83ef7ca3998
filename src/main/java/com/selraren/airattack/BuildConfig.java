package com.selraren.airattack;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
