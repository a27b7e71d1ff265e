/*
 * Holds a set of leads recorded together, with a start time, sample rate and segment indices.
 * rescale drives the flow: downsample cuts every lead into equal-length chunks and builds one
 * group per time slice, moving each start time on by the chunk duration. splitGroups then packs
 * those groups into LeadGroupBundle objects so each bundle carries about a requested number of
 * leads. addLead and getLeads both lock the leads list, and most readers here work on the copy
 * that getLeads returns.
 */
package com.calnenex.chart.render;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public final class EcgLeadGroup {
    public long startTime;
    public int segmentIndex;
    public int startIndex;
    public int sampleRate;
    /**
     * Raw list of EcgLead; splitGroups, splitByPointCount and LeadGroupBundle.addGroup read its
     * size directly without taking the lock.
     */
    ArrayList leads = new ArrayList();

    /*
    将导联组按 prefer 个导联打包成 LeadGroupBundle
     */
    public static ArrayList splitGroups(ArrayList groups, int prefer) {
        ArrayList permutation = new ArrayList();

        // The first group's lead count picks the packing mode for every group, so groups must be
        // non-empty.
        int size = ((EcgLeadGroup) groups.get(0)).leads.size();
        // More leads than prefer: each group is cut into bundles of at most prefer leads, and the
        // results are concatenated in group order.
        if (size > prefer) {

            Iterator iterator1 = groups.iterator();

            while (iterator1.hasNext()) {
                EcgLeadGroup ecgLeadGroup = (EcgLeadGroup) iterator1.next();
                ArrayList<LeadGroupBundle> bundles = ecgLeadGroup.splitByPointCount(prefer);
                permutation.addAll(bundles);
            }
            return permutation;
        }

        // Whole groups are packed together: 3 leads with prefer 12 give groupCount 4, so four
        // consecutive time slices share one bundle, and a final bundle may hold fewer.
        int groupCount = prefer / size;
        if (groupCount > 1) {
            Iterator iterator = groups.iterator();
            LeadGroupBundle bundle = null;
            while (iterator.hasNext()) {
                EcgLeadGroup group = (EcgLeadGroup) iterator.next();

                if (bundle == null) {
                    bundle = new LeadGroupBundle();
                }

                bundle.addGroup(group);
                int groupSize = bundle.groups.size();
                if (groupSize >= groupCount) {
                    permutation.add(bundle);
                    bundle = null;
                }
            }

            if (bundle != null) {
                permutation.add(bundle);
            }
        } else {
            // With groupCount 1, each group gets a bundle of its own.
            for (int k = 0; k < groups.size(); k++) {
                LeadGroupBundle leadGroup = new LeadGroupBundle();
                EcgLeadGroup ecgLeadGroup = (EcgLeadGroup) groups.get(k);
                leadGroup.addGroup(ecgLeadGroup);
                permutation.add(leadGroup);
            }
        }

        return permutation;
    }
    private void init(long startTime, int sampleRate, int segmentIndex) {
        this.startTime = startTime;
        this.sampleRate = sampleRate;
        this.startIndex = 0;
        this.segmentIndex = segmentIndex;
    }

    private ArrayList splitByPointCount(int prefer) {
        ArrayList bundles = new ArrayList();
        // 12 leads with prefer 5 give bundles of 5, 5 and 2 leads, each in a new group that copies
        // this group's timing fields.
        if (leads.size() > prefer) {
            EcgLeadGroup tempGroup = null;

            Iterator iterator = getLeads().iterator();
            while (iterator.hasNext()) {
                EcgLead ecgLead = (EcgLead) iterator.next();
                if(tempGroup==null){
                    tempGroup = new EcgLeadGroup();
                    tempGroup.segmentIndex = segmentIndex;
                    tempGroup.startIndex = startIndex;
                    tempGroup.sampleRate = sampleRate;
                    tempGroup.startTime = startTime;
                }
                tempGroup.addLead(ecgLead);

                if (tempGroup.leads.size() >= prefer) {
                    LeadGroupBundle bundle = new LeadGroupBundle();
                    bundle.addGroup(tempGroup);
                    bundles.add(bundle);

                    tempGroup = null;
                }
            }

            if (tempGroup != null) {
                LeadGroupBundle bundle = new LeadGroupBundle();
                bundle.addGroup(tempGroup);
                bundles.add(bundle);
            }
        } else {
            // The group fits, so this instance itself is wrapped, not a copy.
            LeadGroupBundle bundle = new LeadGroupBundle();
            bundle.addGroup(this);
            bundles.add(bundle);
        }

        return bundles;

    }
    private void logSummary() {
        toString();

    }
    /*
    导联的数量
     */
    private int getLeadCount() {
        return leads.size();
    }
    public final ArrayList getLeads() {
        // 在锁内复制导联列表
        ArrayList array = new ArrayList();
        // The copy is filled under the lock, so callers can iterate it while other threads call
        // addLead.
        synchronized (leads) {
            array.addAll(leads);
        }

        return array;
    }
    /*
    将每条导联按 points 个点切分，组成按时间先后排列的多个 EcgLeadGroup
     */
    public final ArrayList downsample(int points) {
        ArrayList leads = getLeads();
        // No leads gives null; rescale turns that into an empty list.
        if (leads.isEmpty()) {
            return null;
        }

        ArrayList list = new ArrayList();

        EcgLeadGroup fineGroup;
        // 按 points 切分每条导联
        for (int i = 0; i < leads.size(); i++) {
            EcgLead ecgLead = (EcgLead) leads.get(i);

            ArrayList group = ecgLead.splitIntoChunks(points);
            list.add(group);
        }

        // Chunk duration in milliseconds, truncated after the float product: 500 samples per
        // second and 1000 points give 2000 ms.
        int duration = (int) (1000f / sampleRate * points);
        int index = 0;
        ArrayList sampleGroups = new ArrayList();

        while (true) {
            // The slice count comes from the first lead's chunks; the other leads need at least as
            // many chunks for get(index) to succeed.
            int size = ((ArrayList) list.get(0)).size();

            if (index >= size) {
                break;
            }
            fineGroup = new EcgLeadGroup();

            Iterator iterator2 = list.iterator();
            while (iterator2.hasNext()) {
                ArrayList item = (ArrayList) iterator2.next();
                EcgLead leadObj = (EcgLead) item.get(index);
                fineGroup.addLead(leadObj);
            }

            fineGroup.segmentIndex = segmentIndex;
            fineGroup.startIndex = startIndex;
            fineGroup.sampleRate = sampleRate;
            // Slice 2 with 2000 ms chunks starts 4000 ms after startTime; startIndex is copied
            // unchanged.
            fineGroup.startTime = (startTime + index * duration);

            index++;
            sampleGroups.add(fineGroup);
        }

        return sampleGroups;
    }

    /*
    按 sampleRate * prefer 个点切分后，再按 points 个导联打包
     */
    public final ArrayList rescale(int points,float prefer) {
        // prefer times sampleRate gives points per chunk, so prefer acts as seconds per chunk: 500
        // and 2.5 give 1250 points, while points is the lead count per bundle.
        int mainGroupSize = (int) (sampleRate * prefer);

        ArrayList sampleGroups = downsample(mainGroupSize);
        if (sampleGroups == null) {
            return new ArrayList();
        }

        return splitGroups(sampleGroups, points);
    }
    public final void addLead(EcgLead lead) {

        synchronized (leads) {
            leads.add(lead);
        }
    }
    @Override
    public final String toString() {

        StringBuilder builder = new StringBuilder();
        builder.append("{EcgLeadGroup:");

        builder.append("[startTime:" + new Date(startTime).toLocaleString() + "],");

        builder.append("[ecgSample:" + sampleRate + "],");

        ArrayList ecgLeads = getLeads();

        builder.append("[leadNum:" + ecgLeads.size() + "],");

        // Reads the first lead, so the group needs at least one lead to be printed.
        builder.append("[point per lead:" + ((EcgLead) ecgLeads.get(0)).samples.length + "],");

        for (int i = 0; i < ecgLeads.size(); i++) {
            builder.append("[lead_" + i + ":" + ((EcgLead) ecgLeads.get(i)).name + "],");
        }

        builder.append("}");

        return builder.toString();
    }




}
