/*
 * Stand-in for the signal library libmhealth365 behind com.calnenex.process.SignalProcessor,
 * written from its Java callers (EcgAnalyzer, EcgMonitor, com.dallatec.process.SignalProcessor).
 * createObject makes one native object, whose address is the handle every call passes back.
 * deletBastline takes away the mean of the last second and centres the result on 2048 (a result
 * of 0 or below is a rejected sample). ecgProcessing finds R peaks (qrs.h) and fills the beat
 * slots: 0 heart rate, 1 RR (samples), 2 delay, 3 R amplitude, 4 QRS width, 5 RR (ms), 6 beat
 * type (1, normal). atrialFibrillation judges the last eight RR intervals: mean successive
 * difference at or over the high threshold (percent of the mean RR) gives 12 (fibrillation),
 * over the low one 14 (irregular), a mean rate over 100 or under 60 gives 15 or 16, else 1; 0
 * until eight are known. accProcessing counts steps from the acceleration's magnitude.
 */
#include <jni.h>
#include <math.h>
#include <stdint.h>
#include <stdlib.h>
#include "qrs.h"

#define STAND_IN_VERSION 1
#define BASELINE_RING 1000
#define AF_RR 8

typedef struct {
    Qrs qrs;
    int ecgRate;
    int baseline[BASELINE_RING];
    long baselineCount;
    long baselineSum;
    int rr[AF_RR];
    int rrCount;
    int afLow, afHigh;
    int accRate, maxHr, minHr, baseHr;
    double fast, slow, spread;
    int above;
    long accCount, lastStep, stepGap, steps;
} Analyser;

#define SELF ((Analyser *) (intptr_t) pointer)

static void setEcgRate(Analyser *a, int rate) {
    a->ecgRate = rate > 0 && rate <= BASELINE_RING ? rate : 200;
    a->baselineCount = 0;
    a->baselineSum = 0;
    a->rrCount = 0;
    qrs_init(&a->qrs, a->ecgRate);
}

JNIEXPORT jlong JNICALL Java_com_calnenex_process_SignalProcessor_createObject(JNIEnv *env, jobject self) {
    Analyser *a = calloc(1, sizeof(Analyser));
    setEcgRate(a, 200);
    a->afLow = 8;
    a->afHigh = 15;
    a->lastStep = -1;
    return (jlong) (intptr_t) a;
}

JNIEXPORT void JNICALL Java_com_calnenex_process_SignalProcessor_deleteObject(JNIEnv *env, jobject self, jlong pointer) {
    free(SELF);
}

JNIEXPORT jint JNICALL Java_com_calnenex_process_SignalProcessor_version(JNIEnv *env, jobject self, jlong pointer) {
    return STAND_IN_VERSION;
}

JNIEXPORT jboolean JNICALL Java_com_calnenex_process_SignalProcessor_ecgHZ(JNIEnv *env, jobject self, jlong pointer, jint rate) {
    setEcgRate(SELF, rate);
    return rate > 0;
}

JNIEXPORT jboolean JNICALL Java_com_calnenex_process_SignalProcessor_accHZ(JNIEnv *env, jobject self, jlong pointer, jint rate, jint maxHr, jint minHr, jint baseHr) {
    Analyser *a = SELF;
    a->accRate = rate;
    a->maxHr = maxHr;
    a->minHr = minHr;
    a->baseHr = baseHr;
    return rate > 0;
}

JNIEXPORT void JNICALL Java_com_calnenex_process_SignalProcessor_atfth(JNIEnv *env, jobject self, jlong pointer, jint low, jint high) {
    SELF->afLow = low;
    SELF->afHigh = high;
}

JNIEXPORT jint JNICALL Java_com_calnenex_process_SignalProcessor_deletBastline(JNIEnv *env, jobject self, jlong pointer, jint input, jintArray out) {
    Analyser *a = SELF;
    long slot = a->baselineCount % a->ecgRate;
    if (a->baselineCount >= a->ecgRate) {
        a->baselineSum -= a->baseline[slot];
    }
    a->baseline[slot] = input;
    a->baselineSum += input;
    a->baselineCount++;
    long filled = a->baselineCount < a->ecgRate ? a->baselineCount : a->ecgRate;
    jint state[2] = {(jint) (a->baselineSum / filled), (jint) filled};
    (*env)->SetIntArrayRegion(env, out, 0, (*env)->GetArrayLength(env, out) < 2 ? (*env)->GetArrayLength(env, out) : 2, state);
    jint result = input - state[0] + 2048;
    return result > 0 ? result : 0;
}

JNIEXPORT jboolean JNICALL Java_com_calnenex_process_SignalProcessor_ecgProcessing(JNIEnv *env, jobject self, jlong pointer, jint input, jintArray ecgOut, jintArray timeOut) {
    Analyser *a = SELF;
    QrsBeat beat;
    if (!qrs_feed(&a->qrs, input, &beat)) {
        return JNI_FALSE;
    }
    jint rrMs = (jint) (beat.rr * 1000L / a->ecgRate);
    jint result[7] = {beat.heartRate, beat.rr, beat.delay, beat.amplitude, beat.width, rrMs, 1};
    jint time[3] = {(jint) a->qrs.lastR, rrMs, beat.heartRate};
    (*env)->SetIntArrayRegion(env, ecgOut, 0, 7, result);
    (*env)->SetIntArrayRegion(env, timeOut, 0, 3, time);
    return JNI_TRUE;
}

JNIEXPORT jint JNICALL Java_com_calnenex_process_SignalProcessor_atrialFibrillation(JNIEnv *env, jobject self, jlong pointer, jint input, jint beat, jint rrMs) {
    Analyser *a = SELF;
    if (beat <= 0 || rrMs <= 0) {
        return 0;
    }
    a->rr[a->rrCount % AF_RR] = rrMs;
    a->rrCount++;
    if (a->rrCount < AF_RR) {
        return 0;
    }
    double mean = 0, step = 0;
    for (int i = 0; i < AF_RR; i++) {
        mean += a->rr[i];
        step += abs(a->rr[i] - a->rr[(i + 1) % AF_RR]);
    }
    mean /= AF_RR;
    double irregular = 100.0 * step / AF_RR / mean;
    if (irregular >= a->afHigh) {
        return 12;
    }
    if (irregular >= a->afLow) {
        return 14;
    }
    if (60000.0 / mean > 100) {
        return 15;
    }
    return 60000.0 / mean < 60 ? 16 : 1;
}

/* result: 0 heart rate the pace suggests, 1 steps, 2 steps a minute, 3 step at this sample, 4 ms of the last step */
JNIEXPORT jboolean JNICALL Java_com_calnenex_process_SignalProcessor_accProcessing(JNIEnv *env, jobject self, jlong pointer, jint x, jint y, jint z, jdoubleArray stepTime) {
    Analyser *a = SELF;
    int rate = a->accRate > 0 ? a->accRate : 50;
    double magnitude = sqrt((double) x * x + (double) y * y + (double) z * z);
    if (a->accCount++ == 0) {
        a->fast = a->slow = magnitude;
    }
    a->fast += (magnitude - a->fast) * 0.3;
    a->slow += (magnitude - a->slow) * 0.02;
    a->spread += (fabs(a->fast - a->slow) - a->spread) * 0.02;
    int above = a->fast > a->slow + 0.6 * a->spread && a->spread > 1.0;
    int step = above && !a->above && (a->lastStep < 0 || a->accCount - a->lastStep >= rate * 3 / 10);
    a->above = above;
    if (step) {
        if (a->lastStep >= 0) {
            a->stepGap = a->accCount - a->lastStep;
        }
        a->lastStep = a->accCount;
        a->steps++;
    }
    int walking = a->stepGap > 0 && a->accCount - a->lastStep < 2L * rate;
    double cadence = walking ? 60.0 * rate / a->stepGap : 0;
    double paceHr = walking ? a->baseHr + (a->maxHr - a->baseHr) * (cadence > 180 ? 1.0 : cadence / 180.0) : 0;
    jdouble result[5] = {paceHr, (double) a->steps, cadence, step, a->lastStep < 0 ? 0 : a->lastStep * 1000.0 / rate};
    jsize length = (*env)->GetArrayLength(env, stepTime);
    (*env)->SetDoubleArrayRegion(env, stepTime, 0, length < 5 ? length : 5, result);
    return step ? JNI_TRUE : JNI_FALSE;
}
