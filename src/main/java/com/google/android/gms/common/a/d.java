package com.google.android.gms.common.a;

import android.util.ArrayMap;

/**
 * Holds a timeout, a maximum entry count and a map from string keys to long values.
 */
public final class d {
    private final long timeout;
    private final int maxEntries;
    private final ArrayMap<String, Long> entries;

    /**
     * Defaults are a 60000 ms timeout, a 10-entry limit and a map presized to match that limit.
     */
    public d() {
        this.timeout = 60000L; //60s
        this.maxEntries = 10;
        this.entries = new ArrayMap<>(this.maxEntries);
    }

    /**
     * The single-argument form takes the timeout from the caller and raises the limit to 1024.
     */
    public d(long timeout) {
        this.timeout = timeout;
        this.maxEntries = 1024;
        this.entries = new ArrayMap<>();
    }
}
