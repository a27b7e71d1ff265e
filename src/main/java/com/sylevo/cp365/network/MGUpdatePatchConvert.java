/*
 * Retrofit converter that streams a downloaded patch straight to the app's patch file, reports
 * size and progress on the Android main thread, then loads the patch. fromBody returns Boolean
 * true once the file is written and loaded. It returns false after an IOException, which is also
 * passed to the error callback. toBody serializes request objects with ObjectOutputStream.
 */
package com.sylevo.cp365.network;

import com.sylevo.cp365.CaiboApp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;

import retrofit.converter.ConversionException;
import retrofit.converter.Converter;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;
import retrofit.mime.TypedString;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public class MGUpdatePatchConvert implements Converter {

    /**
     * Each callback is optional; a null one is skipped.
     */
    private Action1<Long> mOnGetTotalLength;
    private Action1<Integer> mOnStep;
    private ErrorAction mOnError;

    public MGUpdatePatchConvert(Action1<Long> onGetTotalLength,
                                Action1<Integer> onStep,
                                ErrorAction onError) {
        mOnGetTotalLength = onGetTotalLength;
        mOnStep = onStep;
        mOnError = onError;
    }

    @Override
    public Object fromBody(TypedInput typedInput, Type type) throws ConversionException {
        InputStream is = null;
        OutputStream os = null;
        boolean written = false;
        try {
            is = typedInput.in();
            if(mOnGetTotalLength != null){
                final Long totalLen = typedInput.length();
                // Callbacks are scheduled on the main thread so UI code can run in them directly.
                AndroidSchedulers.mainThread().createWorker().schedule(new Action0() {
                    @Override
                    public void call() {
                        mOnGetTotalLength.call(totalLen);
                    }
                });
            }
            File file = new File(CaiboApp.getInstance().getPatchPath());
            // createNewFile makes sure the file exists; the FileOutputStream below truncates any
            // earlier content.
            file.createNewFile();
            os = new FileOutputStream(CaiboApp.getInstance().getPatchPath());
            int i = -1;
            int count = 0;
            while( (i=is.read()) != -1 ) {
                count++;
                os.write(i);
                // Progress is posted in steps of 10 bytes, with one call(10) for every ten bytes
                // written.
                if( mOnStep != null && count%10 == 0) {
                    AndroidSchedulers.mainThread().createWorker().schedule(new Action0() {
                        @Override
                        public void call() {
                            mOnStep.call(10);
                        }
                    });
                }
            }
            // Reports the leftover bytes so the steps add up to the total: for 25 bytes, two calls
            // of 10 are followed by call(5).
            if( mOnStep != null && count%10 >0 ) {
                final int totalCount = count;
                AndroidSchedulers.mainThread().createWorker().schedule(new Action0() {
                    @Override
                    public void call() {
                        mOnStep.call(totalCount % 10);
                    }
                });
            }

            os.flush();
            os.close();
            // Nulling os after closing it keeps the finally block from closing it again, and
            // written marks the file as complete.
            os = null;
            written = true;

            // The patch is loaded only after the file has been fully flushed and closed.
            CaiboApp.getInstance().loadPatch();

        } catch (final IOException e) {
            // A failure before the file was complete closes and deletes the partial file, so no
            // truncated patch is left behind.
            if (!written) {
                closeQuietly(os);
                os = null;
                new File(CaiboApp.getInstance().getPatchPath()).delete();
            }
            if( mOnError != null )
            {
                AndroidSchedulers.mainThread().createWorker().schedule(new Action0() {
                    @Override
                    public void call() {
                        mOnError.call(e);
                    }
                });
            }
            // The finally block still closes both streams on this early return.
            return false;
        } finally {
            closeQuietly(os);
            closeQuietly(is);
        }
        return true;
    }

    /**
     * IOExceptions on close are ignored, so cleanup does not replace the method's outcome.
     */
    private static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public TypedOutput toBody(Object o) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(baos);
            oos.writeObject(o);
        } catch (IOException e) {
            // Serialization errors are only printed, so the request still goes out with whatever
            // bytes reached baos.
            e.printStackTrace();
        } finally {
            if( oos != null) {
                try {
                    oos.flush();
                    oos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return new TypedByteArray("text/plain; charset=UTF-8", baos.toByteArray());
    }

}
