package com.sylevo.cp365.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.sylevo.cp365.R;

import java.io.ByteArrayOutputStream;

/**
 * Small helpers: the call dialog for service numbers, password rules, network state, version
 * code and image bytes.
 */
public class Util {

    /**
     * A dialog titled with the question that lists the items; the first item is the number to
     * dial, the others (e.g. "取消") just close it.
     */
    public static void showDailDialog(final Context context, String title, final String[] items) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (which == 0 && items.length > 0) {
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + items[0]));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    }
                }).show();
    }

    public static void showDialDialog(Context context, String title, String[] items) {
        showDailDialog(context, title, items);
    }

    /**
     * 0 for a password of 6 to 16 letters, digits or '_'; otherwise the string id of the rule
     * it breaks.
     */
    public static int doValidPassword(String password) {
        if (password == null || password.length() < 6 || password.length() > 16) {
            return R.string.password_length_limit;
        }
        if (!password.matches("[A-Za-z0-9_]+")) {
            return R.string.password_feifa;
        }
        return 0;
    }

    public static boolean isSameToUsername(String userName, String password) {
        return userName != null && userName.equals(password);
    }

    public static boolean getNetStatus(Activity activity) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }

    /**
     * The picture at the path scaled to at most 1280 pixels a side, turned upright by the given
     * degrees, as JPEG bytes.
     */
    public static ByteArrayOutputStream resizeUploadFileForNdf(String path, int degree) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > 1280) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        if (bitmap == null) {
            return output;
        }
        if (degree != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, output);
        return output;
    }
}
