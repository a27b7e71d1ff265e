// Stand-in for the Baidu map engine's message bus (native code). There is no engine here, so
// registered handlers receive nothing.
package com.baidu.platform.comjni.engine;

import com.baidu.platform.comapi.util.h;

public class MessageProxy {
    public static void registerMessageHandler(int what, h handler) {}
    public static void unRegisterMessageHandler(int what, h handler) {}
}
