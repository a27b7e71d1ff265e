// Stand-in for a Baidu map SDK internal (obfuscated name): a line style, a colour (a), a width (b)
// and a kind (d).
package com.baidu.platform.comapi.map;

public class aq {
    int color;
    int width;
    int kind;

    public aq a(int color) { this.color = color; return this; }
    public aq b(int width) { this.width = width; return this; }
    public aq d(int kind) { this.kind = kind; return this; }
}
