/*
 * Models a list response whose data field holds DicCertBean items, and gives the bean static
 * helpers that turn JSON text into one bean or a list with Gson. The keyed helpers first open the
 * text with org.json and read the value under a key as a string. They then hand that string to
 * Gson for a second parse.
 */
package com.sylevo.cp365.caibodata;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DicCertListData extends BaseData {

    private ArrayList<DicCertBean> data;

    public ArrayList<DicCertBean> getData() {
        return data;
    }

    public void setData(ArrayList<DicCertBean> data) {
        this.data = data;
    }

    /**
     * Gson fills the fields from the upper-case JSON keys NAME, ID and TYPE. ID is a boxed
     * Integer, so it stays null when its key is absent.
     */
    public static class DicCertBean implements Serializable {

        @SerializedName("NAME")
        private String NAME;
        @SerializedName("ID")
        private Integer ID;
        @SerializedName("TYPE")
        private String TYPE;

        public static DicCertBean objectFromData(String str) {
            return new Gson().fromJson(str, DicCertBean.class);
        }

        // Parses the bean stored under the given key of a JSON object
        public static DicCertBean objectFromData(String str, String key) {
            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), DicCertBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        public static List<DicCertBean> arrayDicCertBeanFromData(String str) {

            // The anonymous TypeToken subclass keeps the element type, so Gson builds DicCertBean
            // objects instead of generic maps.
            Type listType = new TypeToken<ArrayList<DicCertBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        // Parses the bean list stored under the given key of a JSON object
        public static List<DicCertBean> arrayDicCertBeanFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);
                Type listType = new TypeToken<ArrayList<DicCertBean>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // On JSONException this returns an empty list, unlike the single-bean version, which
            // returns null.
            return new ArrayList<>();
        }

        public Integer getID() {
            return ID;
        }

        public void setID(Integer ID) {
            this.ID = ID;
        }

        public String getTYPE() {
            return TYPE;
        }

        public void setTYPE(String TYPE) {
            this.TYPE = TYPE;
        }

        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }
    }
}
