/*
 * Keeps two static caches of EcgReader objects, one keyed by a file id and one by a byte-array id,
 * each an LruCache guarded by its own ReentrantLock. openFile and openByteArray look up a reader,
 * create and insert one on a miss, open it and set the cleaner flag. CleanerTask repeatedly calls
 * checkAll, which copies each map under its lock, picks expired keys from the copy without the
 * lock, then rechecks and removes each key under the lock. Working on a copy keeps the lock free
 * for other threads while the scan runs.
 */
package com.c.e.cache;

import com.dallatec.io.EcgReader;
import com.dallatec.io.error.DataException;
import com.dallatec.io.error.FormatException;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

public final class ReaderManager {

    /**
     * Idle time in milliseconds, 30 000 by default, after which a reader with no opens counts as
     * expired in isExpired.
     */
    private static long expireMillis = (long)30 * 1000;
    /**
     * Sleep between sweeps, 30 000 ms by default; CleanerTask reads it directly, hence package
     * visibility.
     */
    static long cleanIntervalMillis =  (long)30  * 1000;
    /**
     * Capacity of every LruCache built here, both the two maps and each copy made by copyFileMap
     * and copyByteArrayMap.
     */
    private static int cacheSize = 30;
    /**
     * False while CleanerTask.run is between its start and its final clearCache.
     */
    static AtomicBoolean cleanerIdle = new AtomicBoolean(true);
    /**
     * Loop condition of CleanerTask: set by ensureCleanerRunning, cleared by stopCleaner.
     */
    static AtomicBoolean cleanerRunning = new AtomicBoolean(false);
    private static final Runnable cleanerTask = new CleanerTask();

    final class ThreadHolder {

        Thread thread = null;

        private ThreadHolder() {
        }
    }

    /**
     * Every read and write of this map goes through byteArrayLock; setCacheSize and
     * syncByteArrayMap replace the whole map with a resized copy.
     */
    static LruCache byteArrayMap = new LruCache(cacheSize);
    private static ReentrantLock byteArrayLock = new ReentrantLock();
    static LruCache fileMap = new LruCache(cacheSize);
    static ReentrantLock fileLock = new ReentrantLock();

    public static EcgReader openFile(String id, String path) throws FormatException, DataException, IOException {
        return loadFile(id, path);
    }

    public static EcgReader openByteArray(String id, byte[] bytes) throws FormatException, DataException, IOException {
        return loadByteArray(id, bytes);
    }

    /**
     * Takes the two locks one after the other, never both at once, so a thread clearing the caches
     * cannot hold one lock while waiting for the other.
     */
    public static void clearCache() {
        try {
            fileLock.lock();
            fileMap.clear();
        } catch (Exception e) {

        } finally {
            fileLock.unlock();
        }

        try {
            byteArrayLock.lock();
            byteArrayMap.clear();
        } catch (Exception e) {

        } finally {
            byteArrayLock.unlock();
        }
    }

    /**
     * Does nothing when the size is unchanged. cacheSize is assigned first because both copy
     * methods size the new map from it. Shrinking keeps the most recently used entries: with
     * cacheSize 2 and entries A, B, C in access order, putAll inserts A, B, then C, and the third
     * insert evicts A.
     */
    private static void setCacheSize(int i) {
        if (cacheSize != i) {
            cacheSize = i;
            if (i != byteArrayMap.maxEntries) {
                byteArrayMap = copyByteArrayMap();
            }
            if (cacheSize != fileMap.maxEntries) {
                fileMap = copyFileMap();
            }
        }
    }

    /**
     * Picked up by CleanerTask at its next sleep, with no restart needed.
     */
    private static void setCleanInterval(long l) {
        cleanIntervalMillis = l;
    }

    // A reader expires once nobody holds it open and it has been idle longer than expireMillis.
    private static boolean isExpired(EcgReader reader) {
        // With expireMillis 30 000, a reader whose openCount is 0 and that was last accessed 31
        // 000 ms ago is expired. At exactly 30 000 ms it is not, because the test is strictly
        // greater.
        return reader.openCount.get() <= 0 && System.currentTimeMillis() - reader.lastAccessTime > expireMillis;
    }

    /**
     * The first argument is the cache key and becomes reader.path; the second is passed to
     * reader.open. openFile passes its id as the key. A null key returns null at once. A miss with
     * a null filename creates nothing and returns null, though the cleaner flag is still set.
     */
    private static EcgReader loadFile(String filePath, String filename) throws FormatException, DataException, IOException {

        if (filePath == null)
            return null;

        EcgReader reader = null;

        try {
            fileLock.lock();
            // Because the map is access ordered, a hit also marks the reader as most recently
            // used, protecting it from the next LRU eviction.
            reader = (EcgReader) fileMap.get(filePath);
        } catch (Exception e) {

        } finally {
            fileLock.unlock();
        }
        if ((reader == null) && (filename != null)) {
            reader = new EcgReader();
            reader.path = filePath;
            try {
                fileLock.lock();
                // The key is looked up again because another thread may have inserted it between
                // the two locked sections. Keeping the entry already there means every caller
                // shares one reader per key, and the reader built here is dropped.
                EcgReader cached = (EcgReader) fileMap.get(filePath);
                if (cached != null) {
                    reader = cached;
                } else {
                    // The put may evict the least recently used reader once size exceeds
                    // cacheSize; eviction checks only size, not openCount.
                    fileMap.put(filePath, reader);
                }
            } catch (Exception e) {

            } finally {
                fileLock.unlock();
            }
            System.out.println("ReaderManager  --  openFile  put openFile=" + filePath +",filename="+filename);
        }

        if (reader != null) {
            // Runs on a hit as well as a miss. On a miss the reader is already in the map when
            // open runs, so an exception from open reaches the caller with the entry left cached.
            reader.open(filename);
        }

        ensureCleanerRunning();
        return reader;
    }

    /**
     * Unlike loadFile, a new reader is opened from the bytes before it is inserted, and every
     * returned reader is then reopened, including one created just now. A null id returns null. A
     * miss with null bytes also returns null.
     */
    private static EcgReader loadByteArray(String id, byte[] bytes) throws FormatException, DataException, IOException {
        if (id == null)
            return null;

        EcgReader reader = null;

        System.currentTimeMillis();

        try {
            byteArrayLock.lock();
            reader = (EcgReader) byteArrayMap.get(id);
        } catch (Exception e) {

        } finally {
            byteArrayLock.unlock();
        }
        if ((reader == null) && (bytes != null)) {
            reader = new EcgReader();
            reader.path = id;
            // Opening first means a reader in the map already holds its data; if open throws, the
            // exception leaves before anything is inserted.
            reader.open(bytes);
            try {
                byteArrayLock.lock();
                EcgReader cached = (EcgReader) byteArrayMap.get(id);
                if (cached != null) {
                    // If another thread won the race, its reader is kept and the one just opened
                    // from these bytes is discarded.
                    reader = cached;
                } else {
                    byteArrayMap.put(id, reader);
                }
            } catch (Exception e) {

            } finally {
                byteArrayLock.unlock();
            }
            System.out.println("ReaderManager  --  openByteArray  put tag=" + id);
        }
        if (reader != null) {
            // Runs on every path that has a reader, whether hit, new entry or lost race.
            reader.reopen();
        }
        ensureCleanerRunning();
        return reader;
    }

    private static void setExpireMillis(long l) {
        expireMillis = l;
    }

    /**
     * Sweeps the file map in two phases and then the byte-array map through cleanByteArrayMap.
     * Phase one selects candidates from a copy without holding the lock. Phase two takes the lock
     * per key and removes the key only if it is still present and still expired, because it may
     * have been reopened or evicted since the copy.
     */
    static void checkAll() {
        System.out.println("ReaderManager  --  check  ");
        LruCache cache = copyFileMap();

        System.out.println("ReaderManager  fileDataMap--  size:" + cache.size());

        if (!cache.isEmpty()) {
            Set set = cache.entrySet();
            LinkedList list = new LinkedList();
            Iterator iterator = set.iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();

                String s = (String) entry.getKey();
                EcgReader reader = (EcgReader) entry.getValue();
                // Reads openCount and lastAccessTime of live readers shared with the map; the
                // result only nominates a key and is confirmed under the lock below.
                if (isExpired(reader)) {
                    list.add(s);
                }
            }

            iterator = list.iterator();
            while (iterator.hasNext()) {
                String s = (String) iterator.next();
                EcgReader reader = null;
                try {
                    fileLock.lock();
                    reader = (EcgReader) fileMap.get(s);
                    // The recheck under the lock stops a reader that was opened again after the
                    // copy from being dropped.
                    if ((reader != null) && isExpired(reader)) {
                        fileMap.remove(s);
                    } else {
                        // Null here means nothing was removed, so the log line below prints only
                        // for real removals.
                        reader = null;
                    }
                } catch (Exception e) {

                } finally {
                    fileLock.unlock();
                }
                if (reader != null) {
                    System.out.println("ReaderManager  check--  removefile tag:" + s);
                }
            }
        }

        cleanByteArrayMap();
    }

    private static long getCleanInterval() {
        return cleanIntervalMillis;
    }

    private static long getCacheSize() {
        return cacheSize;
    }

    private static long getExpireMillis() {
        return expireMillis;
    }

    /**
     * Adds getFileLength over a copy of the byte-array map; an empty map returns 0. For example,
     * two readers of lengths 100 and 250 give 350.
     */
    private static long sumByteArrayBytes() {
        LruCache cache = copyByteArrayMap();
        System.out.println("ReaderManager  checkByteArrays--  size:" + cache.size());
        if (cache.isEmpty()) {
            return 0L;
        }

        Set set = cache.entrySet();
        long l = 0L;

        EcgReader reader;
        // The update clause runs after each body, which has just assigned reader, so each entry's
        // length is added exactly once.
        for (Iterator iterator = set.iterator(); iterator.hasNext(); l += reader.getFileLength()) {
            java.util.Map.Entry entry = (java.util.Map.Entry) iterator.next();
            reader = (EcgReader) entry.getValue();
        }

        System.out.println("ReaderManager  checkByteArrays--  mapSize:" + cache.size() + ",bytes=" + l);
        return l;
    }

    /**
     * Sets the flag that keeps the CleanerTask loop running; if it is already set, nothing
     * changes.
     */
    private static void ensureCleanerRunning() {
        if (!cleanerRunning.get()) {
            cleanerRunning.set(true);
            cleanerIdle.get();
        }
    }

    /**
     * Uses the same two-phase sweep as the file part of checkAll, applied to byteArrayMap under
     * byteArrayLock.
     */
    static void cleanByteArrayMap() {
        LruCache cache = copyByteArrayMap();

        System.out.println("ReaderManager  checkByteArrays--  size:" + cache.size());
        if (cache.isEmpty())
            return;

        Set set = cache.entrySet();
        LinkedList list = new LinkedList();
        Iterator iterator = set.iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();

            String s = (String) entry.getKey();
            EcgReader reader = (EcgReader) entry.getValue();
            if (isExpired(reader)) {
                list.add(s);
            }
        }

        iterator = list.iterator();
        while (iterator.hasNext()) {
            String s = (String) iterator.next();
            EcgReader reader = null;
            try {
                byteArrayLock.lock();
                reader = (EcgReader) byteArrayMap.get(s);
                // Removal happens only if the key still maps to a reader that is still expired
                // while the lock is held.
                if ((reader != null) && isExpired(reader)) {
                    byteArrayMap.remove(s);
                } else {
                    reader = null;
                }
            } catch (Exception e) {

            } finally {
                byteArrayLock.unlock();
            }
            if (reader == null)
                continue;

            System.out.println("ReaderManager  check--  removebyte[] tag:" + s);
        }
    }

    /**
     * Selects expired keys the same way as checkAll. For each key it reads the reader under one
     * lock section, rechecks expiry outside the lock, and removes the key in a second lock
     * section.
     */
    private static void cleanFileMap() {
        LruCache cache = copyFileMap();
        System.out.println("ReaderManager  fileDataMap--  size:" + cache.size());

        if (cache.isEmpty())
            return;

        Set set = cache.entrySet();
        LinkedList list = new LinkedList();
        Iterator iterator = set.iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();

            String s = (String) entry.getKey();
            EcgReader reader = (EcgReader) entry.getValue();
            if (isExpired(reader)) {
                list.add(s);
            }
        }

        iterator = list.iterator();
        while (iterator.hasNext()) {
            String s = (String) iterator.next();
            EcgReader reader = null;
            try {
                fileLock.lock();
                reader = (EcgReader) fileMap.get(s);
            } catch (Exception e) {

            } finally {
                fileLock.unlock();
            }
            if ((reader == null) || !isExpired(reader))
                continue;

            try {
                fileLock.lock();
                fileMap.remove(s);
            } catch (Exception e) {

            } finally {
                fileLock.unlock();
            }

            System.out.println("ReaderManager  check--  removefile tag:" + s);
        }
    }

    /**
     * CleanerTask sees the cleared flag at its next loop test, then clears both caches and marks
     * itself idle.
     */
    static void stopCleaner() {
        cleanerRunning.set(false);
        System.out.println("ReaderManager  --  stopThread  ");
    }

    /**
     * Rebuilds the map only when its capacity no longer matches cacheSize; the rebuild keeps the
     * most recently used entries, up to cacheSize.
     */
    private static void syncByteArrayMap() {
        if (cacheSize == byteArrayMap.maxEntries)
            return;

        byteArrayMap = copyByteArrayMap();
    }

    private static LruCache getByteArrayMap() {
        return byteArrayMap;
    }

    /**
     * The copy has capacity cacheSize. Entries are added in the source's iteration order, which is
     * access order, so the copy keeps the same recency order and, if it is smaller, holds only the
     * most recently used entries.
     */
    private static LruCache copyByteArrayMap() {
        LruCache cache = new LruCache(cacheSize);
        try {
            byteArrayLock.lock();
            // The lock must be held while putAll walks the live map, because a concurrent get on
            // an access-ordered map reorders it mid-iteration.
            cache.putAll(byteArrayMap);
        } catch (Exception e) {

        } finally {
            byteArrayLock.unlock();
        }

        return cache;
    }

    private static void syncFileMap() {
        if (cacheSize == fileMap.maxEntries)
            return;

        fileMap = copyFileMap();
    }

    private static LruCache getFileMap() {
        return fileMap;
    }

    /**
     * Same as copyFileMap's byte-array twin, but over fileMap under fileLock; checkAll and
     * cleanFileMap scan its result.
     */
    static LruCache copyFileMap() {
        LruCache cache = new LruCache(cacheSize);
        try {
            fileLock.lock();
            cache.putAll(fileMap);
        } catch (Exception e) {

        } finally {
            fileLock.unlock();
        }

        return cache;
    }


}
