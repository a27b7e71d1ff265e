/*
 * Loads set.txt from the app's private files directory as a table of three-character codes. Every
 * line is cut to its last three characters and kept in file order. loadEntries caches the
 * resulting array in sEntries, hands it to DeviceInfo.setSnPrefixTable and swallows I/O errors.
 * readEntries only returns the array and lets IOException reach its caller.
 */
package com.monitor.device;

import android.content.Context;

import com.dalravik.device.DeviceInfo;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

public final class ConfigFiles {
    static final String SET_FILE_NAME = "set.txt";
    private static String[] sEntries;

    private static String entryAt(int index) {
        // Only positions 0 to 15 are looked up; any other index returns null without touching
        // sEntries.
        if (index < 0 || index > 15) {
            return null;
        }
        return sEntries[index];
    }

    /**
     * Keeps the last three characters. Null passes through as null; a string shorter than three
     * characters is kept whole.
     */
    private static String lastThree(String value) {
        if (value == null) {
            return null;
        }
        int length = value.length();
        // For "SN-A12" the length is 6, so substring(3, 6) yields "A12".
        return value.substring(Math.max(0, length - 3), length);
    }

    private static void loadEntries(Context context) {
        try {
            File file = new File(context.getFilesDir(), SET_FILE_NAME);
            String[] resultEntries = null;
            if (file.exists()) {
                FileInputStream inputStream = new FileInputStream(file);
                DataInputStream in = new DataInputStream(inputStream);

                List<String> list = new LinkedList<String>();
                try {
                String line = in.readLine();
                // Truncating inside the loop condition also ends the loop, because readLine
                // returns null at end of stream and lastThree passes null through.
                while ((line = lastThree(line)) != null) {
                    list.add(line);
                    line = in.readLine();
                }
                } finally {
                    in.close();
                }
                // An empty file leaves resultEntries null, so callers see the same null as for a
                // missing file.
                if (!list.isEmpty()) {
                    resultEntries = new String[list.size()];
                    int index = 0;
                    for (String config : list) {
                        resultEntries[index] = config;
                        index++;
                    }
                }
            }
            // A missing or empty file also clears both the cached table and the serial prefix
            // table.
            sEntries = resultEntries;
            DeviceInfo.setSnPrefixTable(resultEntries);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static String[] entries() {
        return sEntries;
    }

    private static String[] readEntries(Context context) throws IOException {
        String[] resultEntries = null;
        File file = new File(context.getFilesDir(), SET_FILE_NAME);
        if (file.exists()) {
            FileInputStream inputStream = new FileInputStream(file);
            DataInputStream in = new DataInputStream(inputStream);
            List<String> list = new LinkedList<String>();
            try {
            String line = lastThree(in.readLine());
            while (line != null) {
                list.add(line);
                line = lastThree(in.readLine());
            }
            } finally {
                in.close();
            }
            if (!list.isEmpty()) {
                resultEntries = new String[list.size()];
                int index = 0;
                for (String config : list) {
                    resultEntries[index] = config;
                    index++;
                }
            }
        }
        return resultEntries;
    }

}
