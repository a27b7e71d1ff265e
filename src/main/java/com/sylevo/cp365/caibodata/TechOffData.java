package com.sylevo.cp365.caibodata;

import java.io.Serializable;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class TechOffData implements Serializable {

    public static class DataEntity implements Serializable {

        public static class ValuesEntity implements Serializable {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
