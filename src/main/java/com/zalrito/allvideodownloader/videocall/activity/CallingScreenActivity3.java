package com.zalrito.allvideodownloader.videocall.activity;

/**
 * The call screen that ConnectingActivity opens when "decidingActivity" is 1. It behaves as
 * CallingScreenActivity2.
 */
public class CallingScreenActivity3 extends CallingScreenActivity2 {
}
