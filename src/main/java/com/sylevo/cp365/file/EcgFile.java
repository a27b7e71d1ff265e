package com.sylevo.cp365.file;

import android.os.Environment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * ECG text files: first line the start time, second the number of values, then one value per
 * line (the heart-rate screen reads them back in that form).
 */
public class EcgFile {

    private static String getRoot() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/sampleclinic/";
    }

    private static void write(File file, long time, List<Integer> values) throws IOException {
        BufferedWriter writer = new BufferedWriter(new FileWriter(file));
        try {
            writer.write(String.valueOf(time));
            writer.newLine();
            writer.write(String.valueOf(values.size()));
            writer.newLine();
            for (Integer value : values) {
                writer.write(String.valueOf(value));
                writer.newLine();
            }
        } finally {
            writer.close();
        }
    }

    /**
     * The whole recording into file; false when it holds no values.
     */
    public static boolean write(File file, EcgDataSource source) throws IOException {
        List<Integer> values = source.getData();
        if (values.isEmpty()) {
            return false;
        }
        write(file, source.getTime(), values);
        return true;
    }

    /**
     * The recording cut into one-minute files; returns their paths (none when it is empty).
     */
    public static List<String> write(EcgDataSource source) throws IOException {
        List<String> names = new ArrayList<>();
        List<Integer> values = source.getData();
        File dir = new File(getRoot() + "cut/");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        int perFile = Math.max(1, source.getSample() * 60);
        for (int start = 0, part = 0; start < values.size(); start += perFile, part++) {
            File file = new File(dir, source.getTime() + "_" + part + ".ecg");
            write(file, source.getTime() + part * 60000L, values.subList(start, Math.min(values.size(), start + perFile)));
            names.add(file.getPath());
        }
        return names;
    }

    /**
     * The uploaded files' addresses, one per line, into a .txt file; returns its path.
     */
    public static String writeTxt(List<String> urls) throws IOException {
        File dir = new File(getRoot());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, System.currentTimeMillis() + ".txt");
        BufferedWriter writer = new BufferedWriter(new FileWriter(file));
        try {
            for (String url : urls) {
                writer.write(url);
                writer.newLine();
            }
        } finally {
            writer.close();
        }
        return file.getPath();
    }
}
