/*
 * Holds two placement id constants as compile-time strings, and both have the same value.
 */
package com.zalrito.allvideodownloader.videocall.extra;

/**
 * Audience Network placement ids.
 */
public class AdsId {
    public static final String fb_interstrial = "IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID";
    public static final String fb_rectbanner = "IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID";
}
