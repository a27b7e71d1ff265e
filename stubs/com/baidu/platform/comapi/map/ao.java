// Stand-in for a Baidu map SDK internal (obfuscated name): a track style, a colour (a) and a width (b).
package com.baidu.platform.comapi.map;

public class ao {
    int color;
    int width;

    public ao a(int color) { this.color = color; return this; }
    public ao b(int width) { this.width = width; return this; }
}
