/*
 * Stand-in for the Baidu map SDK (a map renderer, not served by any registry):
 * just what the app calls, so its screens run without the real SDK.
 */
package com.baidu.mapapi.map;

/**
 * Empty, unlike the real bitmap wrapper.
 */
public class BitmapDescriptor {
}
