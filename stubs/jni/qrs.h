/*
 * Part of the stand-ins for the ECG analysis libraries (libTestCallEcg, libmhealth365): a plain
 * R-peak detector both use. Slope energy (squared difference over two samples) is averaged over
 * 150 ms; a QRS starts where that average passes an adaptive threshold and ends where it falls
 * under half its top. The R peak is the sample furthest from the level just before the QRS.
 */
#ifndef QRS_H
#define QRS_H

#include <string.h>

#define QRS_RING 1024
#define QRS_RR 4

typedef struct {
    int fs;
    long n;
    int ring[QRS_RING];
    double energy[QRS_RING];
    int win;
    double sum, level, threshold, learnTop, qrsTop;
    long qrsStart, lastR, lastLower;
    int inQrs;
    int rr[QRS_RR];
    int rrCount;
} Qrs;

typedef struct {
    int heartRate; /* beats per minute, mean of the last RR intervals */
    int rr;        /* samples from the previous R peak */
    int delay;     /* samples from the R peak to the sample just fed */
    int amplitude; /* R peak less the level before the QRS */
    int trough;    /* lowest point of the QRS less that level */
    int width;     /* samples of the QRS */
} QrsBeat;

static void qrs_init(Qrs *q, int fs) {
    memset(q, 0, sizeof(Qrs));
    q->fs = fs > 0 && fs <= 1000 ? fs : 200;
    q->win = q->fs * 15 / 100;
    q->lastR = -1;
}

static int qrs_at(Qrs *q, long i) {
    return q->ring[((i % QRS_RING) + QRS_RING) % QRS_RING];
}

/* Feeds one sample; returns 1 and fills beat when a QRS with a known RR interval has just ended. */
static int qrs_feed(Qrs *q, int x, QrsBeat *beat) {
    long n = q->n++;
    q->ring[n % QRS_RING] = x;
    double d = n >= 2 ? (double) (x - qrs_at(q, n - 2)) : 0.0;
    q->energy[n % QRS_RING] = d * d;
    q->sum += d * d;
    if (n >= q->win) {
        q->sum -= q->energy[(n - q->win) % QRS_RING];
    }
    double m = q->sum / q->win;
    if (n < q->fs) {
        /* The first second sets the level the threshold starts from. */
        if (m > q->learnTop) {
            q->learnTop = m;
        }
        q->level = q->learnTop;
        q->threshold = 0.3 * q->level;
        q->lastLower = n;
        q->qrsTop = -1;
        return 0;
    }
    if (q->qrsTop < 0) {
        /* A QRS under way as learning ends is not counted: detection starts once the signal is quiet. */
        if (m < q->threshold) {
            q->qrsTop = 0;
        }
        return 0;
    }
    if (!q->inQrs) {
        if (m > q->threshold && (q->lastR < 0 || n - q->lastR > q->fs / 4)) {
            q->inQrs = 1;
            q->qrsStart = n;
            q->qrsTop = m;
        } else if (n - (q->lastR > q->lastLower ? q->lastR : q->lastLower) > q->fs * 3 / 2) {
            /* No beat for 1.5 s: the threshold comes down. */
            q->threshold *= 0.5;
            q->lastLower = n;
        }
        return 0;
    }
    if (m > q->qrsTop) {
        q->qrsTop = m;
    }
    if (m > 0.5 * q->qrsTop && n - q->qrsStart < q->fs * 3 / 10) {
        return 0;
    }
    q->inQrs = 0;
    long from = q->qrsStart - q->win;
    int base = qrs_at(q, from - 1);
    long r = from;
    int low = 0;
    for (long i = from; i <= n; i++) {
        int v = qrs_at(q, i) - base;
        int best = qrs_at(q, r) - base;
        if ((v < 0 ? -v : v) > (best < 0 ? -best : best)) {
            r = i;
        }
        if (v < low) {
            low = v;
        }
    }
    q->level = 0.125 * q->qrsTop + 0.875 * q->level;
    q->threshold = 0.3 * q->level;
    long previous = q->lastR;
    q->lastR = r;
    if (previous < 0) {
        return 0;
    }
    int rr = (int) (r - previous);
    q->rr[q->rrCount % QRS_RR] = rr;
    q->rrCount++;
    int count = q->rrCount < QRS_RR ? q->rrCount : QRS_RR;
    long total = 0;
    for (int i = 0; i < count; i++) {
        total += q->rr[i];
    }
    beat->heartRate = (int) (60L * q->fs * count / total);
    beat->rr = rr;
    beat->delay = (int) (n - r);
    beat->amplitude = qrs_at(q, r) - base;
    beat->trough = low;
    beat->width = (int) (n - q->qrsStart + q->win / 2);
    return 1;
}

#endif
