// Stand-in for JPush's alias/tag result callback (see JPushInterface: never called here).
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
