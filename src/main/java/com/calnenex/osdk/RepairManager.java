/*
 * Repairs the stored ECG records on a background thread. Records in status 11 are decoded from
 * their _main.MED files into status 12, and status-12 records with fromServer below 41 are scored
 * through ScoreCalculator. Records with fromServer 41 or more have their data folder deleted and
 * their user's entries removed from the store. The constructor loads all records once and starts a
 * thread running RepairRunnable, which reads the package-private running, records, rootDir and
 * store fields and calls decodeRecord, exportRecord and deleteRecursively. A failed export sets
 * fromServer to 42, so the purge at the end of the same pass removes that record.
 */
package com.calnenex.osdk;

import com.dallatec.io.RecordWriter;
import com.dallatec.io.EcgReader;
import com.dallatec.io.MedHeader;
import com.dallatec.io.error.DataException;
import com.dallatec.io.error.FileMissingException;
import com.dallatec.io.error.FormatException;
import com.calnenex.gauge.ScoreCalculator;
import com.calnenex.storage.CsvUtil;
import com.calnenex.storage.EcgRecordInfo;
import com.calnenex.storage.RecordItem;
import com.calnenex.storage.RecordStore;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 数据修复管理类<br>
 * 作用:对库中状态为11的记录进行解码，对状态为12的记录进行导出，并清理fromServer>=41的数据<br>
 */
public final class RepairManager {

    // 记录状态值(sendStatus)
    public static final int STATUS_INIT = 10;
    /**
     * Status 11 triggers decoding, and a successful decode sets 12, which triggers export;
     * filterReady selects 22.
     */
    public static final int STATUS_RAW = 11;
    public static final int STATUS_DECODED = 12;
    public static final int STATUS_EXPORTED = 21;
    public static final int STATUS_READY = 22;

    /**
     * Shared with the worker thread: set true before a thread starts and read before each record,
     * so stop takes effect at the next record, not mid-record.
     */
    AtomicBoolean running = new AtomicBoolean(false);

    /**
     * Snapshot taken once in the constructor; the loops update these same objects but never
     * re-query, so records stored later are not seen by a running pass.
     */
    ArrayList records;
    String rootDir;
    private ResultCallback settings;
    private Thread thread;
    RecordStore store = null;

    /**
     * Built at field initialisation with this as owner, so it exists before the constructor body
     * starts the thread.
     */
    Runnable worker = new RepairRunnable(this);

    /**
     * 加载库中记录，如有记录则启动修复线程.
     */
    public RepairManager(String rootDir, RecordStore store, ResultCallback settings) {
        this.store = store;
        this.rootDir = rootDir;
        this.settings = settings;
        // clearPatientInfo runs before the store is read, even when no repair thread is started.
        settings.clearPatientInfo();
        records = store.queryAll();
        // A thread starts only when the store returned at least one record; with an empty store no
        // thread is created and thread stays null.
        if (records.size() > 0) {
            if (!running.get()) {
                running.set(true);
                thread = new Thread(worker, "Repair");
                thread.start();
            }
        }

    }

    /**
     * 获取某用户下已经转换好的记录<br>
     * 注意:<br>
     * 过滤条件为:sendStatus=22<br>
     */
    private ArrayList filterReady(String userId) {
        ArrayList ready_records = new ArrayList();
        // Reads every record stored under userId and keeps only those whose sendStatus equals 22,
        // so records at 12 or 21 are dropped.
        ArrayList temp = store.queryByKey(userId);
        for (EcgRecordInfo info : (ArrayList<EcgRecordInfo>) temp) {
            if (info.sendStatus == STATUS_READY) {
                ready_records.add(info);
            }
        }
        return ready_records;
    }

    public final void stop() {
        // The worker sees this at its next per-record check; the current record still finishes and
        // the purge after the loop still runs. Clearing the reference does not interrupt the
        // thread.
        running.set(false);
        thread = null;
    }

    /**
     * 递归删除文件
     */
    public final boolean deleteRecursively(File file) {
        // Returns false only when the path does not exist; any existing path yields true, because
        // the results of File.delete are ignored.
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                // listFiles can return null, which the loop guard treats as no children.
                File files[] = file.listFiles();
                for (int i = 0; files != null && i < files.length; i++) {
                    this.deleteRecursively(files[i]);
                }
            }
            // For a directory this runs after its children are removed, since File.delete fails on
            // a non-empty directory.
            file.delete();
        } else {
            return false;
        }
        return true;
    }

    /**
     * 解析主数据文件，保存解码结果
     */
    final void decodeRecord(EcgRecordInfo info) {
        try {
            // main_dir is built once from the dataPath present on entry, so every item resolves
            // under that folder even after the loop rewrites info.dataPath.
            String main_dir = rootDir + "/" + info.dataPath + "/";
            ArrayList items = info.files;
            File[] main_data = new File[items.size() + 1];
            for (int j = 0; j < items.size(); j++) {
                main_data[j + 1] = new File(main_dir + ((RecordItem) items.get(j)).fileName
                        + "_main.MED");
                RecordWriter.splitIndex(
                        main_dir + ((RecordItem) items.get(j)).fileName + "_main.MED");
                String main_path = main_dir + ((RecordItem) items.get(j)).fileName + "_main.MED";
                EcgReader reader = new EcgReader();
                try {
                    reader.open(main_path);
                    MedHeader header = reader.getHeader();
                    // Each item overwrites the same fields, so with items A and B the record ends
                    // up holding B's header values.
                    info.createRecordTime = "" + header.userId;
                    // dataPath is replaced by the header's recordTime formatted with mode 1, so
                    // later folder lookups, including the purge, use this new name.
                    info.dataPath = CsvUtil.formatTime("" + header.recordTime, 1);
                    // startTime receives the reader's secondCount and duration the file length,
                    // both as decimal text.
                    short len = reader.secondCount;
                    long total = reader.getFileLength();
                    info.startTime = String.valueOf(len);// 记录秒数
                    info.duration = String.valueOf(total);
                    info.sendStatus = STATUS_DECODED;// 已转换
                } finally {
                    // Runs even when reading throws, so the file is released before the outer
                    // catch logs the error.
                    reader.release();// 关闭
                }
            }
        } catch (FormatException e) {
            e.printStackTrace();
        } catch (DataException e) {
            e.printStackTrace();
        } catch (FileMissingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Saved on success and failure alike, and also when files is empty, in which case the
        // record is unchanged at status 11.
        store.update(info);// 更新状态
    }

    /**
     * 整体修复流程<br>
     * 1:11-情况,完成解码<br>
     * 2:12-情况,完成导出<br>
     * 3:清理<br>
     */
    private void repairAll() {
        // The pass has two phases: a per-record decode and export loop, then a purge over the same
        // list.
        for (EcgRecordInfo info : (ArrayList<EcgRecordInfo>) records) {
            if (!running.get()) {
                break;
            }
            if (info != null) {
                if (info.sendStatus == STATUS_RAW) {
                    decodeRecord(info);// 解码
                    store.update(info);
                }
                // Tested after the decode step, so a record decoded just now is exported in the
                // same iteration.
                if (info.fromServer < 41 && info.sendStatus == STATUS_DECODED) {
                    exportRecord(info);// 导出
                }
            }
            try {
                // A one-second pause follows every record, including null entries and ones needing
                // no work, so n records take at least n seconds.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        ArrayList expired = new ArrayList();
        for (EcgRecordInfo info : (ArrayList<EcgRecordInfo>) records) {
            if (info.fromServer >= 41) {
                expired.add(info);
            }
        }
        for (EcgRecordInfo info : (ArrayList<EcgRecordInfo>) expired) {// 对过期的数据进行清理
            if (info.fromServer >= 41) {
                File recordDir = new File(rootDir + "/" + info.dataPath);
                // Creating a missing folder makes deleteRecursively see an existing path and
                // return true, so the store entries are removed even when the data was already
                // gone.
                if (!recordDir.exists()) {
                    recordDir.mkdirs();
                }
                if (deleteRecursively(recordDir)) {
                    store.delete(info.userId);
                }
            }
        }
    }

    /**
     * 转换文件。<br>
     * 将11状态的文件转换为12状态的文件，并导出12状态的文件。<br>
     */
    private void convertRecord(EcgRecordInfo info) {
        if (info == null) {
            return;
        }
        // Decodes like decodeRecord, then scores the record as exportRecord does, unless it is
        // marked for purge.
        if (info.sendStatus == STATUS_RAW) {
            try {
                String main_dir = rootDir + "/" + info.dataPath + "/";
                ArrayList items = info.files;
                File[] main_data = new File[items.size() + 1];
                for (int j = 0; j < items.size(); j++) {
                    main_data[j + 1] = new File(main_dir + ((RecordItem) items.get(j)).fileName
                            + "_main.MED");
                    RecordWriter.splitIndex(
                            main_dir + ((RecordItem) items.get(j)).fileName + "_main.MED");
                    String main_path = main_dir + ((RecordItem) items.get(j)).fileName + "_main.MED";

                    EcgReader reader = new EcgReader();
                    reader.open(main_path);
                    MedHeader header = reader.getHeader();
                    info.createRecordTime = "" + header.userId;
                    info.dataPath = CsvUtil.formatTime(
                            "" + header.recordTime, 1);
                    short len = reader.secondCount;
                    long total = reader.getFileLength();
                    info.startTime = String.valueOf(len);// 记录秒数
                    info.duration = String.valueOf(total);
                    info.sendStatus = STATUS_DECODED;// 已转换
                    reader.release();
                }
            } catch (FormatException e) {
                e.printStackTrace();
            } catch (DataException e) {
                e.printStackTrace();
            } catch (FileMissingException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            store.update(info);
            store.update(info);
        }
        // Records at 41 or above keep their decode result but are not scored.
        if (info.fromServer >= 41) {
            return;
        }
        if (info.sendStatus == STATUS_DECODED && info != null) {
            boolean success = false;
            try {
                ScoreCalculator.calculate(info, rootDir + "/");
                store.update(info);
                success = true;
            } catch (FormatException e) {
                e.printStackTrace();
            } catch (DataException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (!success) {
                // 42 is at or above 41, so the purge deletes this record's folder and store
                // entries.
                info.fromServer = 42;
                store.update(info);
            }
        }
    }

    /**
     * Each path helper returns null for a null record and otherwise delegates to the record with
     * rootDir.
     */
    private String getRecordPath(EcgRecordInfo info) {
        if (info == null) {
            return null;
        }
        return info.mainFilePath(rootDir);
    }

    private String getRecordDir(EcgRecordInfo info) {
        if (info == null) {
            return null;
        }
        return info.trendFilePath(rootDir);
    }

    private String getRecordName(EcgRecordInfo info) {
        if (info == null) {
            return null;
        }
        return info.zipFilePath(rootDir);
    }

    /**
     * 导出解码信息 .<br>
     * 失败时将fromServer标记为42<br>
     */
    final void exportRecord(EcgRecordInfo info) {
        if (info == null) {
            return;
        }
        boolean success = false;
        try {
            // Scoring is given rootDir with a trailing slash, and the record is saved only after
            // calculate returns.
            ScoreCalculator.calculate(info, rootDir + "/");
            store.update(info);
            success = true;
        } catch (FormatException e) {
            e.printStackTrace();
        } catch (DataException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (!success) {
            // A record with fromServer 0 whose scoring throws IOException is saved with fromServer
            // 42, and the next purge then removes it.
            info.fromServer = 42;
            store.update(info);
        }
    }

    private ArrayList collectExpired() {
        ArrayList expired = new ArrayList();
        for (EcgRecordInfo info : (ArrayList<EcgRecordInfo>) records) {
            // The threshold is inclusive: both 41 and the 42 written on export failure qualify.
            if (info.fromServer >= 41) {
                expired.add(info);
            }
        }
        return expired;
    }

    /**
     * 主循环，处理记录<br>
     * 1.未转换的进行解码<br>
     * 2.未导出的进行导出<br>
     */
    private void processLoop() {
        // This is the same per-record loop as the first phase of RepairRunnable.run, and
        // purgeExpired covers the second phase.
        for (EcgRecordInfo info : (ArrayList<EcgRecordInfo>) records) {
            if (!running.get()) {
                break;
            }
            if (info != null) {
                if (info.sendStatus == STATUS_RAW) {
                    decodeRecord(info);// 解码
                    store.update(info);
                }
                if (info.fromServer < 41 && info.sendStatus == STATUS_DECODED) {
                    exportRecord(info);// 导出
                }
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private void purgeExpired() {
        // Runs over every record at 41 or above, including those the loop skipped after stop.
        ArrayList expired = collectExpired();
        for (EcgRecordInfo info : (ArrayList<EcgRecordInfo>) expired) {// 对过期的数据进行清理
            purgeRecord(info);
        }
    }

    /**
     * 清理<br>
     * 注意:<br>
     * 删除该记录的数据目录，成功后从库中删除该用户的记录.
     */
    private void purgeRecord(EcgRecordInfo info) {
        // Only this record's folder is deleted; the store is then cleared for the record's user.
        if (info.fromServer >= 41) {
            File recordDir = new File(rootDir + "/" + info.dataPath);
            // A missing folder is created so that deleteRecursively returns true and the store
            // entries are still removed.
            if (!recordDir.exists()) {
                recordDir.mkdirs();
            }
            if (deleteRecursively(recordDir)) {
                store.delete(info.userId);
            }
        }
    }

    /**
     * 启动修复线程。
     */
    private void startRepair() {
        // Does nothing while running is already true. Otherwise it sets the flag before starting
        // the thread, so the worker's first check passes.
        if (running.get()) {
            return;
        }
        running.set(true);
        thread = new Thread(worker, "Repair");
        thread.start();
    }

    private static AtomicBoolean getRunning(RepairManager repair) {
        return repair.running;
    }

    /**
     * 路径保证
     */
    private static File ensureDirectory(String path) {
        // Returns the File whether or not mkdirs succeeded, so callers learn nothing about
        // creation from the result.
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    private String getRootDir() {
        return rootDir;
    }

    /**
     * 执行修复动作<br>
     * 1.转换<br>
     * 2.导出<br>
     * 3.执行清理<br>
     */
    private static void runRepairLoop(RepairManager repairManager) {
        // Runs the same two-phase pass in static form, reading the manager's package-private
        // fields directly.
        for (EcgRecordInfo info : (ArrayList<EcgRecordInfo>) repairManager.records) {
            if (!repairManager.running.get()) {
                break;
            }
            if (info != null) {
                if (info.sendStatus == STATUS_RAW) {
                    repairManager.decodeRecord(info);// 解码
                    repairManager.store.update(info);
                }
                if (info.fromServer < 41 && info.sendStatus == STATUS_DECODED) {
                    repairManager.exportRecord(info);// 导出
                }
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        ArrayList expired = new ArrayList();
        for (EcgRecordInfo info : (ArrayList<EcgRecordInfo>) repairManager.records) {
            if (info.fromServer >= 41) {
                expired.add(info);
            }
        }
        for (EcgRecordInfo info : (ArrayList<EcgRecordInfo>) expired) {// 对过期的数据进行清理
            if (info.fromServer >= 41) {
                File recordDir = new File(repairManager.rootDir + "/" + info.dataPath);
                if (!recordDir.exists()) {
                    recordDir.mkdirs();
                }
                if (repairManager.deleteRecursively(recordDir)) {
                    repairManager.store.delete(info.userId);
                }
            }
        }
    }

}
