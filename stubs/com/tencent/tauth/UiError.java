// Stand-in for the QQ Connect error (the stand-in SDK makes none).
package com.tencent.tauth;

public class UiError {
    public String errorDetail;
}
