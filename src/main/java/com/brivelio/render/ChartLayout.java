package com.brivelio.render;

/** The patient block printed at the top of a report page. */
public class ChartLayout {
    public String title = "";
    public String id = "";
    public String name = "";
    public String sex = "";
    public String age = "";
    public String heartRate = "";
}
