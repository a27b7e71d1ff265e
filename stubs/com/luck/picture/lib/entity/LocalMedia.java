// Stand-in for a picked file of PictureSelector (the stand-in picks none).
package com.luck.picture.lib.entity;

public class LocalMedia {
    private String path;
    private String compressPath;
    private boolean compressed;

    public String getPath() { return path; }
    public String getCompressPath() { return compressPath; }
    public boolean isCompressed() { return compressed; }
}
