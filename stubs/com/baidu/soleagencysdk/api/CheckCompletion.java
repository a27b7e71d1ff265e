// Stand-in for the Baidu sole-agency SDK's check callback (the SDK's internals are not in the tree).
package com.baidu.soleagencysdk.api;

public interface CheckCompletion {
    /** passed is false when the app cannot be confirmed as distributed through the Baidu market. */
    void onCheckComplete(boolean passed, String message);
}
