/*
 * Holds playback state for one audio item: the item's data beans, its index, playing flag,
 * progress and duration, each settable. Unlike the other models it does not extend BaseData, and
 * its setters let code update it during playback. The two nested types are independent beans with
 * upper-case keys that MusicData's own fields do not refer to.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class MusicData implements Serializable {
    /**
     * Typed as a bean from CommunityDetailMusicData; set through setMusicData.
     */
    private CommunityDetailMusicData.DataBean musicData;
    private int index;
    /**
     * Starts false and changes only through setPlaying.
     */
    private boolean playing;
    private int progress;
    /**
     * A second bean of another type, stored alongside musicData and set independently.
     */
    private CommunityListData.DataBean data;
    /**
     * Primitive ints; index, progress and duration all start at 0 until set.
     */
    private int duration;

    public CommunityDetailMusicData.DataBean getMusicData() {
        return musicData;
    }

    public void setMusicData(CommunityDetailMusicData.DataBean musicData) {
        this.musicData = musicData;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public CommunityListData.DataBean getData() {
        return data;
    }

    public void setData(CommunityListData.DataBean data) {
        this.data = data;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * A lone int id; a missing key leaves it 0.
     */
    public static class DataEntity implements Serializable {
        private int ID;

        public int getID() {
            return ID;
        }
    }

    /**
     * Bundles a list of items, a purchase flag as an int and upper-case name and picture keys;
     * each item holds a URL and name.
     */
    public static class MusicDataEntity implements Serializable {
        private List<MusicData.MusicDataEntity.ProductItemListBean> productItemList;
        private int isBoughtFlag;
        private String HEAD_PIC_PATH;
        private String NAME;

        public List<MusicData.MusicDataEntity.ProductItemListBean> getProductItemList() {
            return productItemList;
        }

        public int getIsBoughtFlag() {
            return isBoughtFlag;
        }

        public String getHEAD_PIC_PATH() {
            return HEAD_PIC_PATH;
        }

        public String getNAME() {
            return NAME;
        }

        public static class ProductItemListBean implements Serializable {
            private String SERVICE_INFO_URL;
            private String ITEM_NAME;

            public String getSERVICE_INFO_URL() {
                return SERVICE_INFO_URL;
            }

            public String getITEM_NAME() {
                return ITEM_NAME;
            }
        }
    }
}
