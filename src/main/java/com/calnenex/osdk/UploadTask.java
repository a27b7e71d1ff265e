/*
 * A background loop for one EcgUploader that runs while its running flag is true. Each pass
 * snapshots the pending patient record, rebuilds the pending queue from findNewRecords for that
 * patient, and, when the queue is non-empty and the network is up, calls requestUpload at a
 * limited rate and then packs, uploads and cleans up each eligible record before pausing one
 * second. State is shared with other threads through uploader.lock, the pendingQueue monitor and
 * the atomic flags.
 */
package com.calnenex.osdk;

import com.calnenex.storage.EcgRecordInfo;
import com.calnenex.storage.PatientInfo;

import java.util.ArrayList;
import java.util.LinkedList;

final class UploadTask implements Runnable {
    final EcgUploader uploader;

    UploadTask(EcgUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public final void run() {
        // Reused across passes; if pendingRecord becomes null, the last copied values stay in
        // place.
        PatientInfo patientInfo = new PatientInfo();
        while (uploader.running.get()) {
            synchronized (uploader.lock) {
                // Copied under the uploader's lock so this pass works on a snapshot that other
                // threads cannot change mid-pass.
                if (uploader.pendingRecord != null) {
                    patientInfo.copyFrom(uploader.pendingRecord);
                }
            }
            EcgUploader uploader1 = uploader;
            // An incomplete record skips the queue refresh and every upload step, but the loop
            // still pauses before the next pass.
            if (!patientInfo.isIncomplete()) {
                LinkedList<EcgRecordInfo> linkedlist = uploader1.pendingQueue;
                synchronized (linkedlist) {
                    // The queue is rebuilt from scratch, not merged, while its monitor is held so
                    // readers never see it half filled.
                    uploader1.pendingQueue.clear();
                    ArrayList<EcgRecordInfo> arraylist = (ArrayList<EcgRecordInfo>) uploader1.findNewRecords(patientInfo.patientName);
                    for (EcgRecordInfo ecgRecordInfo : arraylist) {
                        uploader1.pendingQueue.add(ecgRecordInfo);
                    }
                }
            }
            // Rechecked so a stop during the refresh ends the loop without the one-second pause.
            if (uploader.running.get()) {
                boolean flag;
                synchronized (uploader.pendingQueue) {
                    flag = uploader.pendingQueue.isEmpty();
                }
                // The network check goes through the helper singleton and so through its shared
                // manager.
                if (!flag && EcgOpenApiHelper.getInstance().isNetConnect()) {
                    EcgUploader uploader2 = uploader;
                    if (!patientInfo.isIncomplete()) {
                        // A zero time means no request yet; with uploadSucceeded false the request
                        // still runs this pass. After a success, a pass one second later sees 1000
                        // < 1800000 ms and skips it, while after a failure the request is tried
                        // again on the next pass.
                        if (uploader2.lastUploadTime == 0L)
                            uploader2.lastUploadTime = System.currentTimeMillis();
                        // retry the upload request at most every 30 minutes once it has succeeded
                        boolean isFileUpload = uploader2.uploadSucceeded.get();
                        if (isFileUpload && System.currentTimeMillis() - uploader2.lastUploadTime < 1800000L)
                            isFileUpload = false;
                        else
                            isFileUpload = true;
                        if (isFileUpload) {
                            // Cleared while the request runs, so other readers see false until the
                            // result is stored.
                            uploader2.uploadSucceeded.set(false);
                            boolean hasResult = uploader2.requestUpload(patientInfo);
                            uploader2.uploadSucceeded.set(hasResult);
                            uploader2.lastUploadTime = System.currentTimeMillis();
                        }
                    }
                    EcgUploader uploader3 = uploader;
                    if (!patientInfo.isIncomplete() && uploader3.uploadSucceeded.get()) {
                        // Records that are null, have sendStatus below 22 or whose
                        // createRecordTime differs from patientName are skipped; each remaining
                        // one is packed, uploaded and cleaned up in that order.
                        for (EcgRecordInfo ecgRecordInfo1 : (ArrayList<EcgRecordInfo>) uploader3.drainQueue(patientInfo)) {
                            if (ecgRecordInfo1 == null || ecgRecordInfo1.sendStatus < 22 || !ecgRecordInfo1.createRecordTime.equals(patientInfo.patientName))
                                continue;
                            uploader3.packRecord(ecgRecordInfo1);
                            uploader3.uploadRecord(ecgRecordInfo1, patientInfo);
                            uploader3.cleanUpRecord(ecgRecordInfo1);
                        }
                    }
                }
                try {
                    // An interrupt here is printed and the loop carries on, so stopping depends on
                    // the running flag alone.
                    Thread.sleep(1000L);
                } catch (InterruptedException interruptedexception) {
                    interruptedexception.printStackTrace();
                }
            }
        }
    }

}
