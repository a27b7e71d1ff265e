// Stand-in for the AndFix hot-patch manager. There are no patches here: nothing is loaded or applied.
package com.alipay.euler.andfix.patch;

import android.content.Context;

import java.io.IOException;

public class PatchManager {
    public PatchManager(Context context) {}
    public void init(String appVersion) {}
    public void loadPatch() {}
    public void addPatch(String path) throws IOException {}
}
