package com.ixvavan.photoeffect;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
