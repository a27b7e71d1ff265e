// Stand-in for a Baidu map SDK internal (obfuscated name), as the in-tree trace controller uses
// it: a track line built from a style (ao), points and a line style (aq); c says whether it
// follows the moving track. Nothing draws it here.
package com.baidu.platform.comapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.List;

public class af {
    public boolean c;
    private final ao style;
    private List<GeoPoint> points;
    private aq lineStyle;

    public af(ao style) {
        this.style = style;
    }

    public void a(List<GeoPoint> points) {
        this.points = points;
    }

    public void a(aq lineStyle) {
        this.lineStyle = lineStyle;
    }
}
