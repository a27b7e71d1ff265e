// Stand-in for a Baidu map SDK internal (obfuscated name): b() gives the SDK's background executor.
package com.baidu.platform.comapi.util;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class i {
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    public static Executor b() {
        return EXECUTOR;
    }
}
