package com.mbridge.msdk.out;

/**
 * Stand-in for one MBridge native campaign (no ad service behind it).
 */
public class Campaign {
    Campaign() {
    }
}
