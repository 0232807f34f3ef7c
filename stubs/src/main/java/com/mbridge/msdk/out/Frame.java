package com.mbridge.msdk.out;

/**
 * Stand-in for an MBridge frame of campaigns; the stand-in loads none.
 */
public class Frame {
}
