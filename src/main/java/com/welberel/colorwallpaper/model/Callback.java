/*
 * One notification, with no arguments, no result and no error path.
 */
package com.welberel.colorwallpaper.model;

/**
 * Called by GradientColorAdapter once a picked palette is stored.
 */
public interface Callback {
    void onComplete();
}
