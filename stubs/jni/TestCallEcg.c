/*
 * Stand-in for the ECG analysis library libTestCallEcg that test.com.TestCallEcgActivity loads.
 * The real analyser is native code that does not ship with the sources; this plain replacement
 * lets the app and the SDK run: it reports its version, passes samples through the filters
 * unchanged and reports no beat from ECG_main_proc (element 0 is 0 in its 25 results).
 */
#include <jni.h>

#define STAND_IN_VERSION 1
#define MAIN_PROC_RESULTS 25

static jint filterFrequency;
static jint analysisFrequency;

JNIEXPORT jint JNICALL Java_test_com_TestCallEcgActivity_ECG_1getVersion(JNIEnv *env, jclass cls) {
    return STAND_IN_VERSION;
}

JNIEXPORT void JNICALL Java_test_com_TestCallEcgActivity_ECG_1init(JNIEnv *env, jclass cls, jint freq) {
    analysisFrequency = freq;
}

JNIEXPORT void JNICALL Java_test_com_TestCallEcgActivity_ECG_1Filter_1init(JNIEnv *env, jclass cls, jint freq) {
    filterFrequency = freq;
}

JNIEXPORT void JNICALL Java_test_com_TestCallEcgActivity_ECG_1Ana_1init(JNIEnv *env, jclass cls) {
}

JNIEXPORT jshortArray JNICALL Java_test_com_TestCallEcgActivity_ECG_1main_1proc(JNIEnv *env, jclass cls, jshortArray ecg) {
    return (*env)->NewShortArray(env, MAIN_PROC_RESULTS);
}

static jshortArray copyOf(JNIEnv *env, jshortArray ecg) {
    jsize length = (*env)->GetArrayLength(env, ecg);
    jshortArray out = (*env)->NewShortArray(env, length);
    jshort *samples = (*env)->GetShortArrayElements(env, ecg, NULL);
    (*env)->SetShortArrayRegion(env, out, 0, length, samples);
    (*env)->ReleaseShortArrayElements(env, ecg, samples, JNI_ABORT);
    return out;
}

JNIEXPORT jshortArray JNICALL Java_test_com_TestCallEcgActivity_ECG_1Filter_1Notch_160Hz(JNIEnv *env, jclass cls, jshortArray ecg) {
    return copyOf(env, ecg);
}

JNIEXPORT jshortArray JNICALL Java_test_com_TestCallEcgActivity_ECG_1Sink_1Filter(JNIEnv *env, jclass cls, jshortArray ecg) {
    return copyOf(env, ecg);
}

JNIEXPORT jshortArray JNICALL Java_test_com_TestCallEcgActivity_ECG_1Lp_140Hz_1Filter(JNIEnv *env, jclass cls, jshortArray ecg) {
    return copyOf(env, ecg);
}

JNIEXPORT jshortArray JNICALL Java_test_com_TestCallEcgActivity_ECG_1Lp_135Hz_1Filter(JNIEnv *env, jclass cls, jshortArray ecg) {
    return copyOf(env, ecg);
}

JNIEXPORT jshortArray JNICALL Java_test_com_TestCallEcgActivity_ECG_1Lp_125Hz_1Filter(JNIEnv *env, jclass cls, jshortArray ecg) {
    return copyOf(env, ecg);
}
