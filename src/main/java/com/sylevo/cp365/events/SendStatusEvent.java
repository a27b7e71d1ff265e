/*
 * Carries a list of search-match entries; the constructor stores the given list itself, so later
 * changes to it show through the getter.
 */
package com.sylevo.cp365.events;

import com.sylevo.cp365.caibodata.SearchMatchDoctorData;

import java.util.ArrayList;

public class SendStatusEvent {
    private ArrayList<SearchMatchDoctorData.RetListEntity> matchDoctorData;

    public SendStatusEvent(ArrayList<SearchMatchDoctorData.RetListEntity> matchDoctorData) {
        this.matchDoctorData = matchDoctorData;
    }

    public ArrayList<SearchMatchDoctorData.RetListEntity> getMatchDoctorData() {
        return matchDoctorData;
    }
}
