/*
 * Collects the EcgLeadGroup objects for one output unit, and pointCount adds up their lead counts,
 * not their samples. Null groups are ignored, and both adding and copying lock the groups list.
 */
package com.calnenex.chart.render;

import java.util.ArrayList;

public final class LeadGroupBundle {
    ArrayList groups = new ArrayList();
    int pointCount = 0;
    private int getGroupCount() {
        return groups.size();
    }
    public final ArrayList getGroups() {
        ArrayList array = new ArrayList();

        synchronized (groups) {
            array.addAll(groups);
        }

        return array;
    }

    public final void addGroup(EcgLeadGroup group) {
        if (group == null) {
            return;
        }

        synchronized (groups) {
            groups.add(group);
            pointCount += group.leads.size();
        }

    }
}
