/*
 * Stand-in for libface-jni.so, the native face tracker. This is NOT the real tracker (which
 * can't be had): it implements the natives of com.selvito.androidapi.face.Multitrack with a
 * plain rule.
 *
 * Rule: a pixel "stands out" when its luma (the frame's first width*height bytes, the Y plane
 * of NV21) differs from the frame's mean luma by more than MARGIN. The face box spans the
 * columns and rows holding at least MIN_LINE standing-out pixels; with fewer than
 * max(MIN_PIXELS, width*height/MIN_FRACTION) standing-out pixels there is no face and
 * doTrackNV21Frame returns null (Multitrack.trackNV21 then returns null).
 *
 * rotAng is a clockwise rotation: 0..3 (Accelerometer codes) or 90/180/270 degrees. The raw half
 * gives the box and points in the frame as it came; the corrected half gives them in the frame
 * rotated that far clockwise, e.g. for 1 (90) a 640x480 frame is 480x640 and pixel (x,y) lands at
 * (479-y, x). Boxes are [left,right) x [top,bottom).
 *
 * Result: {faceCount=1, pointNum=21, then raw half and corrected half, each
 * id, left, top, right, bottom, 21 x,y pairs}.
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>

#define MARGIN 40
#define MIN_LINE 2
#define MIN_PIXELS 64
#define MIN_FRACTION 200
#define POINTS 21
#define HALF (5 + 2 * POINTS)

typedef struct { int next_id, cur_id; } tracker;

/* 21 landmarks as per-mille of the upright box: brows, eyes, nose, mouth, jaw and chin. */
static const short PTS[POINTS][2] = {
    {200, 300}, {300, 270}, {400, 300},   /* left eyebrow */
    {600, 300}, {700, 270}, {800, 300},   /* right eyebrow */
    {220, 400}, {320, 400}, {420, 400},   /* left eye: outer, centre, inner */
    {580, 400}, {680, 400}, {780, 400},   /* right eye: inner, centre, outer */
    {420, 620}, {500, 600}, {580, 620},   /* nose: left wing, tip, right wing */
    {350, 780}, {500, 780}, {650, 780},   /* mouth: left corner, centre, right corner */
    {100, 650}, {500, 970}, {900, 650}    /* contour: left jaw, chin, right jaw */
};

static jfieldID handle_field(JNIEnv *env, jobject self) {
    jclass c = (*env)->GetObjectClass(env, self);
    return (*env)->GetFieldID(env, c, "nativeHandle", "J");
}

static tracker *get_tracker(JNIEnv *env, jobject self) {
    jfieldID f = handle_field(env, self);
    if (f == NULL) { (*env)->ExceptionClear(env); return NULL; }
    return (tracker *)(intptr_t)(*env)->GetLongField(env, self, f);
}

JNIEXPORT jboolean JNICALL
Java_com_selvito_androidapi_face_Multitrack_doInitResource(JNIEnv *env, jobject self) {
    jfieldID f = handle_field(env, self);
    tracker *t;
    if (f == NULL) { (*env)->ExceptionClear(env); return JNI_FALSE; }
    if ((*env)->GetLongField(env, self, f) != 0) return JNI_TRUE;
    t = calloc(1, sizeof(tracker));
    if (t == NULL) return JNI_FALSE;
    (*env)->SetLongField(env, self, f, (jlong)(intptr_t)t);
    return JNI_TRUE;
}

JNIEXPORT void JNICALL
Java_com_selvito_androidapi_face_Multitrack_doDestroy(JNIEnv *env, jobject self) {
    jfieldID f = handle_field(env, self);
    if (f == NULL) { (*env)->ExceptionClear(env); return; }
    free((tracker *)(intptr_t)(*env)->GetLongField(env, self, f));
    (*env)->SetLongField(env, self, f, 0);
}

/* Nothing in the app calls it; there is no preprocessed buffer to give. */
JNIEXPORT jobject JNICALL
Java_com_selvito_androidapi_face_Multitrack_getPreprocessesBuffer(JNIEnv *env, jobject self) {
    return NULL;
}

/* First and one-past-last index whose count reaches MIN_LINE; 0 when none. */
static int span(const int *count, int n, int *lo, int *hi) {
    int i;
    *lo = -1;
    for (i = 0; i < n; i++)
        if (count[i] >= MIN_LINE) { if (*lo < 0) *lo = i; *hi = i + 1; }
    return *lo >= 0;
}

/* One half of a face: id, box and the 21 points spread over the box. */
static void half(jint *o, int id, int l, int tp, int r, int b) {
    int i;
    o[0] = id; o[1] = l; o[2] = tp; o[3] = r; o[4] = b;
    for (i = 0; i < POINTS; i++) {
        o[5 + 2 * i] = l + (r - l) * PTS[i][0] / 1000;
        o[6 + 2 * i] = tp + (b - tp) * PTS[i][1] / 1000;
    }
}

JNIEXPORT jintArray JNICALL
Java_com_selvito_androidapi_face_Multitrack_doTrackNV21Frame(JNIEnv *env, jobject self,
        jbyteArray data, jint w, jint h, jint rotAng) {
    tracker *t = get_tracker(env, self);
    int x, y, n, rot, x0, x1, y0, y1, l, tp, r, b, i, total = 0;
    long long sum = 0;
    int *cols, *rows;
    jbyte *px;
    jint out[2 + 2 * HALF];
    jintArray result = NULL;

    if (data == NULL || w <= 0 || h <= 0 || (*env)->GetArrayLength(env, data) < w * h) return NULL;
    n = w * h;
    rot = (rotAng >= 0 && rotAng < 4) ? rotAng : ((rotAng / 90) % 4 + 4) % 4;

    px = (*env)->GetByteArrayElements(env, data, NULL);
    if (px == NULL) return NULL;
    cols = calloc(w, sizeof(int));
    rows = calloc(h, sizeof(int));
    if (cols != NULL && rows != NULL) {
        for (i = 0; i < n; i++) sum += (unsigned char)px[i];
        for (y = 0; y < h; y++)
            for (x = 0; x < w; x++) {
                long long d = (unsigned char)px[y * w + x] * (long long)n - sum; /* scaled by n */
                if (d > (long long)MARGIN * n || -d > (long long)MARGIN * n) {
                    cols[x]++; rows[y]++; total++;
                }
            }
    }
    (*env)->ReleaseByteArrayElements(env, data, px, JNI_ABORT);

    if (cols == NULL || rows == NULL || total < MIN_PIXELS || total < n / MIN_FRACTION
            || !span(cols, w, &x0, &x1) || !span(rows, h, &y0, &y1)) {
        free(cols); free(rows);
        if (t) t->cur_id = 0;           /* face lost: the next face gets a new id */
        return NULL;
    }
    free(cols); free(rows);

    /* Box in the frame turned rot*90 degrees clockwise. */
    switch (rot) {
    case 1:  l = h - y1; r = h - y0; tp = x0;     b = x1;     break;
    case 2:  l = w - x1; r = w - x0; tp = h - y1; b = h - y0; break;
    case 3:  l = y0;     r = y1;     tp = w - x1; b = w - x0; break;
    default: l = x0;     r = x1;     tp = y0;     b = y1;     break;
    }
    if (t && t->cur_id == 0) t->cur_id = ++t->next_id;

    out[0] = 1;
    out[1] = POINTS;
    half(out + 2, t ? t->cur_id : 1, x0, y0, x1, y1);
    half(out + 2 + HALF, t ? t->cur_id : 1, l, tp, r, b);

    result = (*env)->NewIntArray(env, 2 + 2 * HALF);
    if (result != NULL) (*env)->SetIntArrayRegion(env, result, 0, 2 + 2 * HALF, out);
    return result;
}
