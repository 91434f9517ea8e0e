package com.google.android.gms.common.a;

import android.util.ArrayMap;

/**
 * Holds a timeout, a maximum entry count and a map from string keys to long values.
 */
public final class d {
    private final long a;
    private final int b;
    private final ArrayMap<String, Long> c;

    /**
     * Defaults are a 60000 ms timeout, a 10-entry limit and a map presized to match that limit.
     */
    public d() {
        this.a = 60000L; //60s
        this.b = 10;
        this.c = new ArrayMap<>(10);
    }

    /**
     * The single-argument form takes the timeout from the caller and raises the limit to 1024.
     */
    public d(long a) {
        this.a = a;
        this.b = 1024;
        this.c = new ArrayMap<>();
    }
}
