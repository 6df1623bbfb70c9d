package com.welberel.colorwallpaper.model;

/**
 * One ready-made gradient palette: its number and its colours as comma-separated signed ints.
 */
public class AdConfig {

    private final int priority;
    private final String testDeviceIds;

    public AdConfig(int priority, String testDeviceIds) {
        this.priority = priority;
        this.testDeviceIds = testDeviceIds;
    }

    public int getPriority() {
        return priority;
    }

    public String getTestDeviceIds() {
        return testDeviceIds;
    }
}
