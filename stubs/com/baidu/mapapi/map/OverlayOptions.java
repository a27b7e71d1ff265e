// Part of the Baidu map stand-in: something added to the map (kept, not drawn).
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
