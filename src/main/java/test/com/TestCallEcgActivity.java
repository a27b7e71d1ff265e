/*
 * Loads the native library TestCallEcg when the class initializes and records the outcome in
 * libraryLoaded. It declares static native entry points for version, initialization, main
 * processing, a 60 Hz notch and several low-pass filters on short arrays. MainsFrequency maps
 * configuration codes to frequencies. A failed load is only logged, so a native call afterwards
 * throws UnsatisfiedLinkError.
 */
package test.com;

import android.util.Log;

public class TestCallEcgActivity {

    private static boolean libraryLoaded = false;

    public static boolean isLibraryLoaded() {
        return libraryLoaded;
    }

    public enum MainsFrequency {
        _50HZ(50), _60HZ(60), NO(0);
        public static MainsFrequency fromCode(int code) {
            // The codes differ from the stored values: fromCode(1) returns _60HZ, whose value is
            // 60. Any unknown code maps to NO.
            switch (code) {
                case 0: return _50HZ;
                case 1: return _60HZ;
                case 2: return NO;
                default: return NO;
            }
        }
        public final int value;
        MainsFrequency(int value) { this.value = value; }
    }

    static {
        try {
            System.loadLibrary("TestCallEcg");
            libraryLoaded = true;
        } catch (UnsatisfiedLinkError e) {
            Log.e("JNI", "WARNING: Could not load libTestCallEcg.so");
            libraryLoaded = false;
        }
    }

    public static native int ECG_getVersion();

    public static native void ECG_init(int freq);
    public static native void ECG_Filter_init(int freq);
    public static native void ECG_Ana_init();

    public static native short[] ECG_main_proc(short[] ecg);

    public static native short[] ECG_Filter_Notch_60Hz(short[] ecg);

    public static native short[] ECG_Sink_Filter(short[] ecg);
    public static native short[] ECG_Lp_40Hz_Filter(short[] ecg);
    public static native short[] ECG_Lp_35Hz_Filter(short[] ecg);
    public static native short[] ECG_Lp_25Hz_Filter(short[] ecg);

    private static String describeCode(int code) {
        return EcgProcessor.getLabel(code);
    }

    private static String describeStatus(int status) {
        return EcgProcessor.getRelationName(status);
    }
}
