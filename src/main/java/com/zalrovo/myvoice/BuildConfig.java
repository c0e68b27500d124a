package com.zalrovo.myvoice;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
