/*
 * Static helpers for the login web pages and dialogs: sizing a dialog to the screen, loading terms
 * or policy text, finding and deleting locally stored HTML pages, clearing WebView data and
 * extracting a zipped HTML page to disk. The methods share no state, and getHtmlFileName builds on
 * findHtmlFile. findHtmlFile and unzipHtml catch and log exceptions and report failure as null or
 * false.
 */
package com.huawei.hwid.openapi.quicklogin.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import com.huawei.hwid.openapi.quicklogin.request.TermsRequest;
import com.huawei.hwid.openapi.quicklogin.request.TermsLoader;
import com.huawei.hwid.openapi.quicklogin.request.task.callback.LoginCallback;
import com.huawei.hwid.openapi.quicklogin.util.CookieUtil;
import com.huawei.hwid.openapi.quicklogin.util.FileUtils2;
import com.huawei.hwid.openapi.quicklogin.util.log.HwIdLogger;
import com.huawei.hwid.openapi.quicklogin.util.log.LogSanitizer;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class WebPageHelper {

    /**
     * Fills a new DisplayMetrics from the activity's default display on every call.
     */
    public static DisplayMetrics getDisplayMetrics(Activity activity) {
        final DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    public static void resizeDialog(Activity activity, Dialog dialog) {
        if (dialog != null) {
            final Window window = dialog.getWindow();
            final WindowManager.LayoutParams para = window.getAttributes();
            // A screen taller than it is wide counts as portrait and gets 80% of the height and
            // 95% of the width, so 1080x2340 gives 1026x1872. Otherwise the dialog gets 90% of the
            // height and 77% of the width; the int casts cut off any fraction.
            if (getDisplayMetrics(activity).heightPixels
                    > getDisplayMetrics(activity).widthPixels) {
                para.height = (int) (getDisplayMetrics(activity).heightPixels * 0.8);
                para.width = (int) (getDisplayMetrics(activity).widthPixels * 0.95);
            } else {
                para.height = (int) (getDisplayMetrics(activity).heightPixels * 0.9);
                para.width = (int) (getDisplayMetrics(activity).widthPixels * 0.77);
            }
            dialog.getWindow().setAttributes(para);
        }
    }

    public static void showTermsOrPolicy(Context context, String termsOrPolicy, LoginCallback cb) {
        Bundle bd = new Bundle();
        bd.putString("termsOrPolicy", termsOrPolicy);
        // The terms-or-policy key is the only input passed on; loading and delivering the result
        // are left to TermsLoader and the callback.
        TermsLoader.load(context,
                new TermsRequest(context, bd), cb);
    }

    public static String getHtmlFileName(Context context, String str) {
        String htmlDir = CookieUtil.getHtmlDir(context);
        String htmlFileName = null;
        // Only the exact string "2" selects the true variant of the page name; anything else, null
        // included, selects false.
        if ("2".equals(str)) {
            str = FileUtils2.getHtmlName(context, true);
        } else {
            str = FileUtils2.getHtmlName(context, false);
        }
        htmlFileName = new StringBuilder().append(str).append(".html").toString();

        // isExists ends true when the file is missing or when the name found differs from the
        // expected one, ignoring case; only then is null returned. Otherwise the method returns
        // the file's own name with its on-disk casing.
        boolean isExists = false;
        String fileName = findHtmlFile(htmlDir, str);
        if (fileName == null) {
            isExists = true;
        } else {
            if (TextUtils.isEmpty(fileName)) {
                isExists = true;
            } else if (fileName.equalsIgnoreCase(htmlFileName)){
                htmlFileName = fileName;
            } else {
                isExists = true;
            }
        }
        return isExists ? null : htmlFileName;
    }

    public static String findHtmlFile(String path, String fileName) {
        try {
            // The directory and the name are joined with no separator, so path must end with one;
            // a missing file gives null.
            File file = new File(path + fileName + ".html");
            if (!file.exists()) {
                return null;
            } else {
                HwIdLogger.info("HwID_OpenSDK_LOG_quicklogin[300107/300107]", "html file name is :" + file.getName());
                return file.getName();
            }
        } catch (Exception e) {
            HwIdLogger.error("HwID_OpenSDK_LOG_quicklogin[300107/300107]", "Exception / " + e.toString(), e);
            return null;
        }
    }

    /**
     * A null name returns false without touching the file system.
     */
    public static boolean deleteFile(String fileName) {
        if (fileName == null) {
            return false;
        }
        return FileUtils2.deleteFile(new File(fileName));
    }

    public static void clearWebviewData(Context context, WebView webView) {
        try {
            // Both WebView databases are deleted by name from the app's storage. A null webView
            // skips the stop and free steps, and any error is only logged as a warning.
            context.deleteDatabase("webview.db");
            context.deleteDatabase("webviewCache.db");
            if (webView != null) {
                webView.stopLoading();
                webView.freeMemory();
            }
        } catch (Exception e) {
            HwIdLogger.warn("HwID_OpenSDK_LOG_quicklogin[300107/300107]",
                    LogSanitizer.sanitize("call clearWebviewData err:" + e.toString()));
        }
    }

    // Every zip entry is written to the same target file fileName + content + ".html".
    public static boolean unzipHtml(String htmlName, String fileName, String content) {
        FileInputStream input = null;
        ZipInputStream in = null;
        BufferedInputStream bufferedInput = null;
        BufferedOutputStream bufferedOutput = null;
        FileOutputStream fos = null;

        try {
            int count = -1;
            File file = new File(htmlName);
            // Work starts only if the zip exists or its parent directories could be created. In
            // the second case, opening the missing zip throws and the method returns false.
            if (file.exists() || new File(file.getParent()).mkdirs()) {
                input = new FileInputStream(htmlName);
                bufferedInput = new BufferedInputStream(input);
                in = new ZipInputStream(bufferedInput);
                while (true) {
                    ZipEntry entry = in.getNextEntry();
                    if (entry != null) {
                        HwIdLogger.info("Unzip: ", "=" + entry);
                        // Each entry is copied in 4096-byte chunks until read returns -1 at the
                        // end of that entry.
                        byte data[] = new byte[4096];
                        file = new File(fileName + content + ".html");
                        File parent = new File(file.getParent());
                        if (parent.exists() || parent.mkdirs()) {
                            // Every entry opens a new stream on the same path, so a later entry
                            // replaces the content of an earlier one.
                            fos = new FileOutputStream(file);
                            bufferedOutput = new BufferedOutputStream(fos, 4096);
                            while ((count = in.read(data, 0, 4096)) != -1) {
                                bufferedOutput.write(data, 0, count);
                            }
                            bufferedOutput.flush();
                            // Closing fos here frees the output before the next entry; the finally
                            // block closes whatever is still open when the loop ends.
                            fos.close();
                        } else {
                            return false;
                        }
                    } else {
                        // Reaching the end of the entries is the only path that returns true.
                        return true;
                    }
                }
            }

            return false;
        } catch (Exception e) {
            HwIdLogger.error("HwID_OpenSDK_LOG_quicklogin[300107/300107]", "Exception / " + LogSanitizer.sanitize(e.toString()), e);
            return false;
        } finally {
            // Each stream is closed in its own try, so one failed close does not skip the rest.
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    HwIdLogger.error("HwID_OpenSDK_LOG_quicklogin[300107/300107]", "IOException / " + LogSanitizer.sanitize(e.toString()), e);
                }
            }
            if (bufferedOutput != null) {
                try {
                    bufferedOutput.close();
                } catch (IOException e) {
                    HwIdLogger.error("HwID_OpenSDK_LOG_quicklogin[300107/300107]", "IOException / " + LogSanitizer.sanitize(e.toString()), e);
                }
            }
            if (bufferedInput != null) {
                try {
                    bufferedInput.close();
                } catch (IOException e) {
                    HwIdLogger.error("HwID_OpenSDK_LOG_quicklogin[300107/300107]", "IOException / " + LogSanitizer.sanitize(e.toString()), e);
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    HwIdLogger.error("HwID_OpenSDK_LOG_quicklogin[300107/300107]", "IOException / " + LogSanitizer.sanitize(e.toString()), e);
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    HwIdLogger.error("HwID_OpenSDK_LOG_quicklogin[300107/300107]", "IOException / " + LogSanitizer.sanitize(e.toString()), e);
                }
            }
        }
    }

}
