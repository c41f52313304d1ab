// Stand-in for Facebook Audience Network's AdSize (the SDK is not served here).
package com.facebook.ads;

public class AdSize {
    public static final AdSize RECTANGLE_HEIGHT_250 = new AdSize();
}
