/*
 * Stand-in for the ECG analysis library libTestCallEcg that test.com.TestCallEcgActivity loads,
 * written from its Java callers (test.com.EcgProcessor, EcgMonitor). Each filter call takes one
 * sample per lead and keeps its own state per lead: ECG_Sink_Filter takes out 50 Hz mains,
 * ECG_Filter_Notch_60Hz 60 Hz, the ECG_Lp_* filters are second-order low-passes. ECG_main_proc
 * takes three leads (offset by 2048), finds R peaks in the second (qrs.h) and reports each beat
 * in the 25 slots EcgProcessor reads: 0 beat flag, 1 heart rate, 2 RR and 3 QRS width in
 * samples, 6 R and 8 lowest QRS point relative to slot 10 (0), 24 beat type (1, normal).
 */
#include <jni.h>
#include <math.h>
#include "qrs.h"

#define STAND_IN_VERSION 1
#define MAIN_PROC_RESULTS 25
#define LEADS 12

enum { SINK_50, NOTCH_60, LP_40, LP_35, LP_25, FILTERS };

typedef struct {
    double b0, b1, b2, a1, a2;
    double x1[LEADS], x2[LEADS], y1[LEADS], y2[LEADS];
    int primed[LEADS];
} Biquad;

static int sampleRate = 200;
static Biquad filters[FILTERS];
static Qrs detector;
static int designed;

static void design(Biquad *f, double hz, int notch) {
    memset(f, 0, sizeof(Biquad));
    if (hz * 2 >= sampleRate) {
        f->b0 = 1.0;
        return;
    }
    double w = 2.0 * M_PI * hz / sampleRate, c = cos(w);
    double alpha = sin(w) / (2.0 * (notch ? 4.0 : M_SQRT1_2)), a0 = 1.0 + alpha;
    f->b0 = (notch ? 1.0 : (1.0 - c) / 2.0) / a0;
    f->b1 = (notch ? -2.0 * c : 1.0 - c) / a0;
    f->b2 = f->b0;
    f->a1 = -2.0 * c / a0;
    f->a2 = (1.0 - alpha) / a0;
}

static void designAll(void) {
    designed = 1;
    design(&filters[SINK_50], 50, 1);
    design(&filters[NOTCH_60], 60, 1);
    design(&filters[LP_40], 40, 0);
    design(&filters[LP_35], 35, 0);
    design(&filters[LP_25], 25, 0);
}

static jshortArray run(JNIEnv *env, jshortArray ecg, Biquad *f) {
    if (!designed) {
        designAll();
    }
    jsize length = (*env)->GetArrayLength(env, ecg);
    jshortArray out = (*env)->NewShortArray(env, length);
    jshort *samples = (*env)->GetShortArrayElements(env, ecg, NULL);
    for (jsize i = 0; i < length && i < LEADS; i++) {
        double x = samples[i];
        if (!f->primed[i]) {
            /* Starts settled on the first sample, as if it had always been there. */
            f->primed[i] = 1;
            f->x1[i] = f->x2[i] = f->y1[i] = f->y2[i] = x;
        }
        double y = f->b0 * x + f->b1 * f->x1[i] + f->b2 * f->x2[i] - f->a1 * f->y1[i] - f->a2 * f->y2[i];
        f->x2[i] = f->x1[i];
        f->x1[i] = x;
        f->y2[i] = f->y1[i];
        f->y1[i] = y;
        samples[i] = (jshort) lround(y < -32768 ? -32768 : y > 32767 ? 32767 : y);
    }
    (*env)->SetShortArrayRegion(env, out, 0, length, samples);
    (*env)->ReleaseShortArrayElements(env, ecg, samples, JNI_ABORT);
    return out;
}

JNIEXPORT jint JNICALL Java_test_com_TestCallEcgActivity_ECG_1getVersion(JNIEnv *env, jclass cls) {
    return STAND_IN_VERSION;
}

JNIEXPORT void JNICALL Java_test_com_TestCallEcgActivity_ECG_1init(JNIEnv *env, jclass cls, jint freq) {
    sampleRate = freq > 0 ? freq : 200;
    designAll();
    qrs_init(&detector, sampleRate);
}

JNIEXPORT void JNICALL Java_test_com_TestCallEcgActivity_ECG_1Filter_1init(JNIEnv *env, jclass cls, jint level) {
    designAll();
}

JNIEXPORT void JNICALL Java_test_com_TestCallEcgActivity_ECG_1Ana_1init(JNIEnv *env, jclass cls) {
    qrs_init(&detector, sampleRate);
}

JNIEXPORT jshortArray JNICALL Java_test_com_TestCallEcgActivity_ECG_1main_1proc(JNIEnv *env, jclass cls, jshortArray ecg) {
    jshort result[MAIN_PROC_RESULTS] = {0};
    jshort leads[3] = {0};
    jsize length = (*env)->GetArrayLength(env, ecg);
    (*env)->GetShortArrayRegion(env, ecg, 0, length < 3 ? length : 3, leads);
    if (detector.fs == 0) {
        qrs_init(&detector, sampleRate);
    }
    QrsBeat beat;
    if (qrs_feed(&detector, leads[length > 1 ? 1 : 0], &beat)) {
        result[0] = 1;
        result[1] = (jshort) beat.heartRate;
        result[2] = (jshort) beat.rr;
        result[3] = (jshort) beat.width;
        result[6] = (jshort) beat.amplitude;
        result[8] = (jshort) beat.trough;
        result[24] = 1;
    }
    jshortArray out = (*env)->NewShortArray(env, MAIN_PROC_RESULTS);
    (*env)->SetShortArrayRegion(env, out, 0, MAIN_PROC_RESULTS, result);
    return out;
}

JNIEXPORT jshortArray JNICALL Java_test_com_TestCallEcgActivity_ECG_1Filter_1Notch_160Hz(JNIEnv *env, jclass cls, jshortArray ecg) {
    return run(env, ecg, &filters[NOTCH_60]);
}

JNIEXPORT jshortArray JNICALL Java_test_com_TestCallEcgActivity_ECG_1Sink_1Filter(JNIEnv *env, jclass cls, jshortArray ecg) {
    return run(env, ecg, &filters[SINK_50]);
}

JNIEXPORT jshortArray JNICALL Java_test_com_TestCallEcgActivity_ECG_1Lp_140Hz_1Filter(JNIEnv *env, jclass cls, jshortArray ecg) {
    return run(env, ecg, &filters[LP_40]);
}

JNIEXPORT jshortArray JNICALL Java_test_com_TestCallEcgActivity_ECG_1Lp_135Hz_1Filter(JNIEnv *env, jclass cls, jshortArray ecg) {
    return run(env, ecg, &filters[LP_35]);
}

JNIEXPORT jshortArray JNICALL Java_test_com_TestCallEcgActivity_ECG_1Lp_125Hz_1Filter(JNIEnv *env, jclass cls, jshortArray ecg) {
    return run(env, ecg, &filters[LP_25]);
}
