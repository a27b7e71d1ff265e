// Part of the Tencent IM stand-in: a user's profile (only passed through a listener here).
package com.tencent.imsdk.v2;

public class V2TIMUserFullInfo {
}
