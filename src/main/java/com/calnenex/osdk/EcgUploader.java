/*
 * Packs ECG records into ZIP archives with an XML descriptor, uploads them through a request
 * dispatcher, and deletes local files once the server accepts them. The fromServer value carries
 * each record through these states: 30 when prepared, 31 after zipping, 40 while submitting, then
 * 41 on success or back to 31 on failure; 42 marks records of a patient whose token was rejected.
 * Before any upload a patient passes a network, session, server-status and token check; the result
 * is cached in uploadSucceeded and redone after thirty minutes. pendingQueue holds that patient's
 * records from the store, is locked on itself, and is drained from the tail in batches of at most
 * ten.
 */
package com.calnenex.osdk;

import com.calnenex.osdk.api.Credentials;
import com.calnenex.osdk.api.FileHasher;
import com.calnenex.osdk.api.UploadParams;
import com.calnenex.osdk.api.ZipUtil;
import com.calnenex.osdk.net.api.RequestDispatcher;
import com.calnenex.osdk.net.request.RecordInfoRequest;
import com.calnenex.osdk.net.request.SdkParamsRequest;
import com.calnenex.osdk.net.request.ValidateUserRequest;
import com.calnenex.osdk.net.response.DefaultResponse;
import com.calnenex.osdk.net.response.JsonParser;
import com.calnenex.osdk.net.response.UserResponse;
import com.calnenex.osdk.net.response.VersionCheckResponse;
import com.calnenex.storage.CsvUtil;
import com.calnenex.storage.EcgRecordInfo;
import com.calnenex.storage.PatientInfo;
import com.calnenex.storage.RecordItem;
import com.calnenex.storage.RecordStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.ZipOutputStream;

/**
 * ECG上传器
 * <p>
 * 负责将采集的ECG记录打包为ZIP并上传到服务器，
 * 管理记录上传队列、服务器状态检查和文件打包。
 */
public final class EcgUploader {

    //region Fields

    /** 根存储路径 */
    private String baseDir;
    /** 会话查询回调接口 */
    private SessionLookup sessionLookup;
    /** 数据存储层 */
    private RecordStore dataStore = null;
    /** 上传线程对象 */
    Thread uploadThread;
    /** 线程运行标志 */
    AtomicBoolean running = new AtomicBoolean(false);
    /** 当前病人信息 */
    PatientInfo pendingRecord;
    /** 待上传记录队列 */
    LinkedList pendingQueue = new LinkedList();
    /** 用户验证通过标志 */
    AtomicBoolean uploadSucceeded = new AtomicBoolean(false);
    /** 上传任务 */
    final Runnable uploadRunnable = new UploadTask(this);
    /** 临界区锁对象 */
    Object lock = new Object();
    /** 上次验证时间 */
    long lastUploadTime = 0;
    /** 接口请求对象 */
    private RequestDispatcher apiClient;
    /** 回调处理对象 */
    private ResultCallback resultCallback;

    /** 每次提交的最大记录数 */
    static final int MAX_SUBMIT_SIZE = 10;
    /** 分钟毫秒数 */
    static final long MINUTE_MILLIS = 60 * 1000L;
    /** 三十分钟毫秒数 */
    static final long PING_INTERVAL = MINUTE_MILLIS * 30;

    // 记录状态
    /** 文件状态 - 准备中 */
    public static final int STATE_PREPARED = 30;
    /** 文件状态 - 已压缩 */
    public static final int STATE_ZIPPED = 31;
    /** 文件状态 - 提交中 */
    public static final int STATE_SUBMITTING = 40;
    /** 文件状态 - 服务器端收到记录 */
    public static final int STATE_UPLOADED = 41;
    /** 文件状态 - 提交失败 */
    public static final int STATE_FAILED = 42;

    //endregion

    //region Constructor

    public EcgUploader(String baseDir, RecordStore dataStore, RequestDispatcher apiClient, ResultCallback resultCallback, SessionLookup sessionLookup) {
        this.dataStore = dataStore;
        this.baseDir = baseDir;
        this.apiClient = apiClient;
        this.resultCallback = resultCallback;
        this.sessionLookup = sessionLookup;

        // Starting unvalidated means the first scheduleUpload or uploadIfDue call always runs a
        // full validation instead of waiting out the thirty-minute interval.
        this.uploadSucceeded.set(false);
    }

    //endregion

    //region Lifecycle Methods

    /**
     * 停止上传线程
     */
    public final void stop() {
        // Only the flag changes; the thread is neither interrupted nor joined here, and clearing
        // running lets startUpload launch a new thread later.
        running.set(false);
        uploadThread = null;
    }

    //endregion

    //region Data Loading

    // 查找指定病人状态为 22 的记录
    final ArrayList findNewRecords(String patientName) {
        // queryByKey returns every record for the name; only sendStatus exactly 22 is kept here,
        // while drainQueue and isEligible accept any sendStatus of 22 or more.
        ArrayList records = dataStore.queryByKey(patientName);

        ArrayList results = new ArrayList();
        for (EcgRecordInfo record : (ArrayList<EcgRecordInfo>) records) {
            if (record.sendStatus == 22)
                results.add(record);
        }

        return results;
    }

    //endregion

    //region Server Status Checks

    // 检查服务器状态：0/请求失败 -1/不可用 1/可用
    private int checkServerStatus() {
        SdkParamsRequest task = new SdkParamsRequest();
        VersionCheckResponse response = new VersionCheckResponse(new JsonParser());

        // A thrown send is printed and swallowed, so the outcome rests on the status code alone;
        // anything other than 200 yields 0.
        try {
            apiClient.send(task, response);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A 200 whose body validates gives 1, a 200 that fails validation gives -1; every caller
        // treats any value but 1 as not ready.
        if (response.getStatusCode() == 200) {
            return response.validate() ? 1 : -1;
        }

        return 0;
    }

    //endregion

    //region Authentication

    // 验证用户信息
    final boolean requestUpload(PatientInfo patientRecord) {

        // Checks run in order (network, session, server status, token) and each early false leaves
        // records untouched; only a rejected token changes stored state.
        if (!EcgOpenApiHelper.getInstance().isNetConnect()) {
            return false;
        }

        // 从会话池查找会话
        Credentials info = null;
        // A null sessionLookup is handled the same as a patient with no session.
        if (sessionLookup != null)
            info = sessionLookup.findSession(patientRecord.patientId);

        if (info == null) {
            return false;
        }

        // 服务器状态
        int status = checkServerStatus();

        if (status != 1) {
            return false;
        }

        // 令牌验证
        ValidateUserRequest task = new ValidateUserRequest();
        UserResponse response = new UserResponse(new JsonParser());

        // phone is overwritten with appOrgId; buildUploadParams later copies phone into the
        // params, and uploadRecord sends it as the request's orgId.
        patientRecord.phone = info.appOrgId;

        task.setCredentials(info.otherId, info.appId, info.appOrgId, info.appTypeName);
        try {
            apiClient.send(task, response);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A non-200 reply fails without marking records; only a 200 whose body does not validate
        // counts as a rejected login.
        if (response.getStatusCode() == 200) {
            if (!response.validate()) {
                // 登录信息无效，立即失败

                // 检查是否存在未提交的记录
                String patientName = patientRecord.patientName;
                ArrayList records;
                // Holding the queue lock keeps drainQueue from handing out these records while
                // they are being marked and removed.
                synchronized (pendingQueue) {
                    records = findNewRecords(patientName);
                    // Records are set to 42 first because cleanUpRecord acts only at 41 or above,
                    // so the following loop deletes their directories and store entries.
                    for (EcgRecordInfo record : (ArrayList<EcgRecordInfo>) records) {
                        //将记录设置为失败
                        record.fromServer = STATE_FAILED;
                        dataStore.update(record);
                    }

                    for (EcgRecordInfo record : (ArrayList<EcgRecordInfo>) records) {
                        cleanUpRecord(record);
                    }
                }

                // 告知调用者该病人信息无效
                resultCallback.onAuthFailed(patientRecord.patientId);
                // 清除当前会话
                patientRecord.clear();

                // After notifying the callback and clearing the patient, false is returned, so the
                // caller stores uploadSucceeded as false.
                return false;
            }
        } else {
            return false;
        }

        return true;
    }

    //endregion

    //region Core Upload Flow

    /**
     * 启动上传线程
     */
    private void startUpload() {

        // A second call while a thread is marked running starts nothing; stop() must clear the
        // flag before a new thread can start.
        if (running.get())
            return;

        running.set(true);

        // Every thread runs the same uploadRunnable instance, built once with this uploader.
        uploadThread = new Thread(uploadRunnable, "upload");
        uploadThread.start();
    }

    // 按需重新验证指定病人
    private static void scheduleUpload(EcgUploader uploader, PatientInfo record) {

        if (record == null || record.isIncomplete())
            return;

        // The first call seeds the timestamp, so the interval is measured from then.
        if (uploader.lastUploadTime == 0)
            uploader.lastUploadTime = System.currentTimeMillis();

        // Example: after a successful validation at time t, a call at t+10 minutes gives 10 < 30
        // and skips; a call at t+30 minutes or later validates again. After a failure the flag is
        // false, so every call validates.
        boolean needFlag = true;
        // 验证成功后每30分钟重新验证一次
        if (uploader.uploadSucceeded.get()) {
            long now = System.currentTimeMillis();
            needFlag = (now - uploader.lastUploadTime) >= PING_INTERVAL;
        }

        if (needFlag) {
            // Clearing first means uploadPending sees false and uploads nothing while the request
            // is in progress.
            uploader.uploadSucceeded.set(false);

            boolean flag = uploader.requestUpload(record);
            uploader.uploadSucceeded.set(flag);

            // The timestamp moves on both success and failure.
            uploader.lastUploadTime = System.currentTimeMillis();
        }
    }

    // 要求上传该记录
    final void uploadRecord(EcgRecordInfo record, PatientInfo patientRecord) {

        if (patientRecord == null || patientRecord.isIncomplete())
            return;

        // 是否属于同一用户
        if (!patientRecord.patientName.equals(record.createRecordTime))
            return;
        // 是否可以提交
        if (record.fromServer < STATE_ZIPPED || record.fromServer >= STATE_UPLOADED)
            return;

        // 服务器状态
        int status = checkServerStatus();

        // The server is queried again for every record, so an outage between records stops each
        // remaining upload before its state changes.
        if (status != 1) {
            return;
        }

        // 开始提交...
        record.diagnoseId = CsvUtil.encodeTime(System.currentTimeMillis() + "", 1);
        // Persisting 40 before sending means an interrupted send leaves the record at 40, which
        // still passes the 31-to-40 window above and is not repacked, so a later call retries it.
        record.fromServer = STATE_SUBMITTING;
        dataStore.update(record);

        // 用户资料
        UploadParams upParams = buildUploadParams(record, patientRecord);

        // 提交详情
        File file = new File(String.format("%s/%s/%s.zip", baseDir, record.dataPath, record.dataPath));
        // Without the ZIP nothing is sent and the record stays at 40.
        if (file.exists()) {
            RecordInfoRequest task = new RecordInfoRequest();
            // Request fields are filled from params with differing names: orgId from phone, fileId
            // from uploadTime, fileStartTime from dataPath, fileTimeLong from startTime, fileSize
            // from duration, abnormalRhythm from suspectedRisk.
            task.userId = patientRecord.serialNumber;
            task.orgId = upParams.phone;
            task.fileId = upParams.uploadTime;
            task.fileStartTime = upParams.dataPath;
            task.fileTimeLong = upParams.startTime;
            task.docId = upParams.docId;
            task.fileSize = upParams.duration;
            task.fileMd5 = upParams.md5;
            task.averageHeartRate = upParams.averageHeartRate;
            task.normalRange = upParams.normalRange;
            task.abnormalRhythm = upParams.suspectedRisk;
            task.deviceSn = upParams.deviceId;
            task.file = file;

            DefaultResponse response = new DefaultResponse(new JsonParser());
            // Send exceptions are dropped silently; success is judged only from the response
            // below.
            try {
                apiClient.send(task, response);
            } catch (Exception e) {

            }

            // 提交结果
            boolean success = false;
            if (response.getStatusCode() == 200) {
                success = response.validate();
            }

            // 失败时退回已压缩状态
            record.fromServer = STATE_ZIPPED;

            if (success) {
                record.fromServer = STATE_UPLOADED;
            }

            // The final state is saved once, whichever branch set it.
            dataStore.update(record);
        }
    }

    // 打包、上传并清理单条记录
    private void processRecord(EcgRecordInfo record, PatientInfo patientRecord) {
        // Packing must come first because uploadRecord rejects records below 31 and needs the ZIP;
        // cleanup comes last because it acts only at 41 or above.
        if (!isEligible(record, patientRecord))
            return;

        // 打包
        packRecord(record);
        // 上传
        uploadRecord(record, patientRecord);
        // 清理
        cleanUpRecord(record);
    }

    // 上传符合条件的记录
    private static void uploadPending(EcgUploader uploader, PatientInfo patientRecord) {

        if (patientRecord == null || patientRecord.isIncomplete())
            return;

        // Records are uploaded only while the last validation succeeded.
        if (!uploader.uploadSucceeded.get())
            return;

        // Drained records leave the queue whatever their upload result; ones left at 31 return
        // only when the queue is reloaded from the store.
        ArrayList records = uploader.drainQueue(patientRecord);

        for (EcgRecordInfo record : (ArrayList<EcgRecordInfo>) records) {
            if (record == null)
                continue;
            // 必须为历史记录
            if (record.sendStatus < 22)
                continue;
            // 是否属于同一用户
            if (!record.createRecordTime.equals(patientRecord.patientName))
                continue;

            // 打包
            uploader.packRecord(record);
            // 上传
            uploader.uploadRecord(record, patientRecord);
            // 清理
            uploader.cleanUpRecord(record);
        }
    }

    // 标记上传失败
    private void markFailed(String patientName) {
        // 检查是否存在未提交的记录
        synchronized (pendingQueue) {
            // Same marking and cleanup as the rejected-token path in requestUpload, under the same
            // queue lock.
            ArrayList records = findNewRecords(patientName);
            for (EcgRecordInfo record : (ArrayList<EcgRecordInfo>) records) {
                //将记录设置为失败
                record.fromServer = STATE_FAILED;
                dataStore.update(record);
            }

            for (EcgRecordInfo record : (ArrayList<EcgRecordInfo>) records) {
                cleanUpRecord(record);
            }
        }
    }

    //endregion

    //region Data Packaging

    // 封装数据
    public final void packRecord(EcgRecordInfo record) {
        // Any state at or below 30 is normalised to 30 and saved; records at 31 or above skip
        // packing, so an existing ZIP is never rebuilt.
        if (record.fromServer <= STATE_PREPARED) {
            record.fromServer = STATE_PREPARED;
            dataStore.update(record);
        }

        if (record.fromServer == STATE_PREPARED) {
            // record directory path
            String dirPath = String.format("%s/%s/", baseDir, record.dataPath);

            File dirFile = new File(dirPath);
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }

            String filePath = String.format("%s%s.xml", dirPath, record.dataPath);

            // If the XML cannot be written the record stays at 30, so the next call retries
            // packing.
            if (!XmlWriter.write(record, filePath))
                return;

            // 打包
            ArrayList ros = record.files;

            // 待压缩文件列表
            File[] srcFiles = new File[ros.size() + 1];

            // XML 文件
            srcFiles[0] = new File(filePath);

            // 其它文件
            int idx = 1;
            // Index 0 holds the XML and each item adds one MED file; for two items the array has
            // three entries, the last two named dirPath + fileName + "_main.MED".
            for (int i = 0; i < ros.size(); ++i) {
                RecordItem ro = (RecordItem) ros.get(i);

                srcFiles[idx] = new File(dirPath + ro.fileName + "_main.MED");

                idx++;
            }

            // ZIP 输出文件
            String zipFilePath = String.format("%s%s.zip", dirPath, record.dataPath);
            File fileOut = new File(zipFilePath);

            try {
                // 开始压缩文件
                String fileOnly = record.dataPath;
                // Closing in finally releases the stream even when zipFiles throws; an IOException
                // leaves the record at 30 with no MD5 set.
                ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(fileOut));
                try {
                    ZipUtil.zipFiles(zos, fileOnly, srcFiles);
                } finally {
                    zos.close();
                }

                File fileIn = new File(String.format("%s%s.zip", dirPath, record.dataPath));

                // 记录 MD5 散列码
                record.md5 = FileHasher.computeMd5(fileIn);
                record.fromServer = STATE_ZIPPED;
                dataStore.update(record);
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    // 删除指定目录
    private boolean deleteRecursively(File directory) {
        // Returns true whenever the path existed, even if some deletions failed.
        boolean flag = false;
        if (directory.exists()) {
            if (directory.isFile()) {
                directory.delete();
            } else if (directory.isDirectory()) {
                File files[] = directory.listFiles();
                if (files != null && files.length > 0) {
                    for (int i = 0; i < files.length; i++) {
                        deleteRecursively(files[i]);
                    }
                }
            }
            // Children are removed before their directory, since a directory that still has
            // entries is not deleted.
            directory.delete();
            flag = true;
        }

        return flag;
    }

    // 确保目录存在
    private static File ensureDir(String path) {
        // The File is returned whether or not mkdirs succeeded.
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    // 删除已上传记录的文件
    final void cleanUpRecord(EcgRecordInfo record) {
        if (record.fromServer >= STATE_UPLOADED) {
            String dirPath = String.format("%s/%s", baseDir, record.dataPath);
            File fileMain = new File(dirPath);
            // Creating a missing directory makes deleteRecursively return true, so the store entry
            // is still removed when the files are already gone.
            if (!fileMain.exists()) {
                fileMain.mkdirs();
            }

            if (deleteRecursively(fileMain)) {
                // The store entry is removed by userId only after the directory delete reports
                // success.
                dataStore.delete(record.userId);
            }
        }
    }

    //endregion

    //region Queue Management

    // 从队列尾部取出待上传记录
    final ArrayList drainQueue(PatientInfo patientRecord) {
        // 对于队列元素
        ArrayList data = new ArrayList();
        // The loop always runs ten times and pops at most one record per pass, so a batch holds at
        // most ten; popped records that fail the checks are still removed from the queue.
        for (int i = 0; i < MAX_SUBMIT_SIZE; i++) {
            // 是否已清空
            synchronized (pendingQueue) {
                // The lock is taken per element, so other threads may touch the queue between
                // pops.
                if (pendingQueue.isEmpty())
                    continue;
                // 是否可以提交
                EcgRecordInfo record = (EcgRecordInfo) pendingQueue.removeLast();
                if (record == null || record.sendStatus < 22)
                    continue;
                // 是否属于同一病人
                if (!record.createRecordTime.equals(patientRecord.patientName))
                    continue;

                // 可以提交
                data.add(record);
            }
        }

        return data;
    }

    // 重新加载指定病人的待上传队列
    private void reloadQueue(PatientInfo patientRecord) {
        if (patientRecord == null || patientRecord.isIncomplete())
            return;

        // Clearing and refilling under one lock keeps drainQueue from seeing a half-loaded queue.
        synchronized (pendingQueue) {
            pendingQueue.clear();
            // 重载该用户的未提交记录
            ArrayList records = findNewRecords(patientRecord.patientName);
            for (EcgRecordInfo record : (ArrayList<EcgRecordInfo>) records) {
                // Store order is kept, and drainQueue pops from the end, so the last record
                // returned by the query is uploaded first.
                pendingQueue.add(record);
            }
        }
    }

    // 刷新指定病人记录
    private static void refreshQueue(EcgUploader uploader, PatientInfo record) {
        // Same reload as reloadQueue, reached through an uploader reference.
        if (record != null && !record.isIncomplete()) {
            synchronized (uploader.pendingQueue) {
                uploader.pendingQueue.clear();
                // 重载该用户的未提交记录
                ArrayList records = uploader.findNewRecords(record.patientName);
                for (EcgRecordInfo r : (ArrayList<EcgRecordInfo>) records) {
                    uploader.pendingQueue.add(r);
                }
            }
        }
    }

    //endregion

    //region Path Helpers

    // MED 路径
    private String getRecordDirPath(EcgRecordInfo record) {
        // Paths come from the record's own helpers; a null record gives null.
        if (record == null) return null;
        return record.mainFilePath(baseDir);
    }

    // XML 路径
    private String getRecordXmlPath(EcgRecordInfo record) {
        if (record == null) return null;
        return record.trendFilePath(baseDir);
    }

    // ZIP 路径
    private String getRecordZipPath(EcgRecordInfo record) {
        if (record == null) return null;
        return record.zipFilePath(baseDir);
    }

    // 用户资料
    private static UploadParams buildUploadParams(EcgRecordInfo record, PatientInfo patientRecord) {
        // A null record gives null params; patientRecord is read without a null check.
        if (record == null)
            return null;

        UploadParams params = new UploadParams();

        // phone holds the appOrgId set during requestUpload.
        params.phone = patientRecord.phone;
        params.address = patientRecord.address;
        params.dataPath = record.dataPath;
        params.diagnoseId = record.diagnoseId;
        params.startTime = record.startTime;
        params.duration = record.duration;
        // docId, uploadFlag and platform are fixed values and do not depend on the record.
        params.docId = "1";
        params.createRecordTime = record.createRecordTime;
        params.diagnosis = patientRecord.diagnosis;
        params.deviceId = record.deviceId;
        params.md5 = record.md5;
        params.uploadFlag = "1";
        params.platform = "android";
        params.averageHeartRate = record.averageHeartRate;
        params.normalRange = record.normalRange;
        params.suspectedRisk = record.suspectedRisk;
        params.uploadTime = record.uploadTime;

        params.reserved1 = "";
        params.reserved2 = "";
        params.reserved3 = "";
        params.reserved4 = "";
        params.reserved5 = "";
        params.reserved6 = "";
        params.reserved7 = "";
        params.reserved8 = "";

        params.age = patientRecord.age;

        return params;
    }

    //endregion

    //region Upload Delegate Methods

    private static AtomicBoolean getRunning(EcgUploader uploader) {
        // The shared flag object itself is returned, so changes made through it affect this
        // uploader.
        return uploader.running;
    }

    private static Object getLock(EcgUploader uploader) {
        return uploader.lock;
    }

    private static PatientInfo getPendingRecord(EcgUploader uploader) {
        return uploader.pendingRecord;
    }

    private String getBaseDir() {
        return baseDir;
    }

    /**
     * Applies the same three filters as the loop in uploadPending; patient must not be null.
     */
    private static boolean isEligible(EcgRecordInfo record, PatientInfo patient) {
        if (record == null) return false;
        if (record.sendStatus < 22) return false;
        if (!record.createRecordTime.equals(patient.patientName)) return false;
        return true;
    }

    private static void doNothing() {
    }

    private void updateLatestRecord(PatientInfo latestRecordFromStore) {
        if (latestRecordFromStore == null) return;
        if (latestRecordFromStore.isIncomplete()) return;
        // Assigned under lock, and only for a complete patient, so an incomplete one leaves the
        // previous pendingRecord in place.
        synchronized (lock) {
            pendingRecord = latestRecordFromStore;
        }
    }

    /**
     * Instance form of scheduleUpload with the same thirty-minute revalidation timing.
     */
    private void uploadIfDue(PatientInfo uploadPatientRecord) {
        if (uploadPatientRecord == null) return;
        if (uploadPatientRecord.isIncomplete()) return;
        if (lastUploadTime == 0) lastUploadTime = System.currentTimeMillis();
        boolean flag = true;
        if (uploadSucceeded.get()) {
            long now = System.currentTimeMillis();
            flag = (now - lastUploadTime) >= PING_INTERVAL;
        }
        if (flag) {
            uploadSucceeded.set(false);
            boolean flag2 = requestUpload(uploadPatientRecord);
            uploadSucceeded.set(flag2);
            lastUploadTime = System.currentTimeMillis();
        }
    }

    /**
     * Instance form of uploadPending: drain at most ten records, then pack, upload and clean each
     * matching one in turn.
     */
    private void uploadEligibleRecords(PatientInfo uploadPatientRecord) {
        if (uploadPatientRecord == null) return;
        if (uploadPatientRecord.isIncomplete()) return;
        if (!uploadSucceeded.get()) return;
        ArrayList list = drainQueue(uploadPatientRecord);
        for (Object objRecord : list) {
            EcgRecordInfo rec = (EcgRecordInfo) objRecord;
            if (rec == null) continue;
            // 必须为历史记录
            if (rec.sendStatus < 22) continue;
            // 是否属于同一用户
            if (!rec.createRecordTime.equals(uploadPatientRecord.patientName)) continue;
            // 打包
            packRecord(rec);
            // 上传
            uploadRecord(rec, uploadPatientRecord);
            // 清理
            cleanUpRecord(rec);
        }
    }

    //endregion

    //region SessionLookup

    /**
     * 会话查询回调接口
     * <p>
     * 用于根据病人 ID 查找对应的会话凭证。
     * </p>
     */
    public interface SessionLookup {
        /**
         * 根据病人 ID 查找会话凭证
         *
         * @param patientId 病人 ID
         * @return 会话对象，找不到时返回 null
         */
        Credentials findSession(String patientId);
    }

    //endregion
}
