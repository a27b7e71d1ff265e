/*
 * Maps a version-check reply whose fields sit at the top level rather than under a data key, with
 * the notes given as a list of single-line entries.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class UpdateData extends BaseData {
    /**
     * An int flag that reads 0 when the key is absent, which cannot be told apart from a 0 the
     * backend actually sent.
     */
    private int bugCheckFlag;
    private String url;
    private String bugVersion;
    private String add;
    private String isUpdate;
    /**
     * Each entry holds one line of text; joining them in list order rebuilds the notes.
     */
    private List<UpdateData.UpdateInfo> info;
    private String version;
    private String title;

    public int getBugCheckFlag() {
        return bugCheckFlag;
    }

    public String getUrl() {
        return url;
    }

    public String getBugVersion() {
        return bugVersion;
    }

    public String getAdd() {
        return add;
    }

    public String getIsUpdate() {
        return isUpdate;
    }

    public List<UpdateData.UpdateInfo> getInfo() {
        return info;
    }

    public String getVersion() {
        return version;
    }

    public String getTitle() {
        return title;
    }

    public static class UpdateInfo implements Serializable {
        private String line;

        public String getLine() {
            return line;
        }
    }
}
