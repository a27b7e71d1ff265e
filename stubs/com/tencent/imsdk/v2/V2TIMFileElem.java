// Part of the Tencent IM stand-in: the local path and name of a file message.
package com.tencent.imsdk.v2;

public class V2TIMFileElem {
    private final String path;
    private final String fileName;

    V2TIMFileElem(String path, String fileName) { this.path = path; this.fileName = fileName; }

    public String getPath() { return path; }
    public String getFileName() { return fileName; }
}
