package com.welretra.gunsniper;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
