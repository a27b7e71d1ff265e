/*
 * Runs the repair pass on the thread RepairManager starts. It walks the manager's record list,
 * decodes status-11 records and exports status-12 records with fromServer below 41, pausing one
 * second after each. It then deletes the folders and store entries of records at 41 or above. The
 * running flag is checked before starting and before each record.
 */
package com.calnenex.osdk;

import com.calnenex.storage.EcgRecordInfo;

import java.io.File;
import java.util.ArrayList;

final class RepairRunnable implements Runnable {

    final RepairManager owner;

    RepairRunnable(RepairManager owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.running.get()) {
            for (EcgRecordInfo info : (ArrayList<EcgRecordInfo>) owner.records) {
                if (!owner.running.get()) {
                    break;
                }
                if (info != null) {
                    if (info.sendStatus == RepairManager.STATUS_RAW) {
                        owner.decodeRecord(info);// 解码
                        owner.store.update(info);
                    }
                    if (info.fromServer < 41 && info.sendStatus == RepairManager.STATUS_DECODED) {
                        owner.exportRecord(info);// 导出
                    }
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            ArrayList expired = new ArrayList();
            for (EcgRecordInfo info : (ArrayList<EcgRecordInfo>) owner.records) {
                // Unlike the first loop, this one skips null entries before reading fromServer.
                if (info != null && info.fromServer >= 41) {
                    expired.add(info);
                }
            }
            for (EcgRecordInfo info : (ArrayList<EcgRecordInfo>) expired) {// 对过期的数据进行清理
                if (info.fromServer >= 41) {
                    File recordDir = new File(owner.rootDir + "/" + info.dataPath);
                    if (!recordDir.exists()) {
                        recordDir.mkdirs();
                    }
                    if (owner.deleteRecursively(recordDir)) {
                        owner.store.delete(info.userId);
                    }
                }
            }
            return;
        }
    }
}
