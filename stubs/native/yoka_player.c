/*
 * Stand-in for the streaming player's native libraries, libyoka_player and libijkffmpeg (a device
 * and renderer, not rebuilt). It plays no video and opens no connection:
 * - _init gives each player a non-zero handle in mNativePtr, _destroy clears it;
 * - _start checks the stream URL (scheme://host:port) and reports the status back through
 *   notifyCapturePlayerStatusChanged: START then HANDSHAKE_SUCCESS, or PARAM_ERROR; _stop reports
 *   STOP (codes as in PlayerStatus);
 * - each input native (keys, mouse move/button/scroll, controller, text), and the start, stop,
 *   video-property and picture-adjust calls, log one line with what they got: to stderr as
 *   "yoka_player: <line>", and through android.util.Log with the tag "yoka_player", so a run
 *   reads it on stderr and a Robolectric test with ShadowLog.getLogsForTag("yoka_player");
 * - surface, draw, scale-type and render-data calls do nothing.
 * Built twice by the Maven build with gcc: as libyoka_player, and with -DIJKFFMPEG_STAND_IN as
 * libijkffmpeg, which is empty (the stand-in decodes nothing).
 */
#ifdef IJKFFMPEG_STAND_IN

int ijkffmpeg_stand_in;

#else

#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <string.h>

#define STATUS_START 1
#define STATUS_STOP 2
#define STATUS_HANDSHAKE_SUCCESS 3
#define STATUS_PARAM_ERROR (-1)

#define PLAYER(name) Java_com_calnelor_yokaplayer_YokaCapturePlayer__1##name

static jlong last_handle;

static void yoka_log(JNIEnv *env, const char *fmt, ...) {
    char line[1024];
    va_list ap;
    va_start(ap, fmt);
    vsnprintf(line, sizeof(line), fmt, ap);
    va_end(ap);
    fprintf(stderr, "yoka_player: %s\n", line);
    fflush(stderr);

    if ((*env)->ExceptionCheck(env)) {
        return;
    }
    jclass log = (*env)->FindClass(env, "android/util/Log");
    if (log == NULL) {
        (*env)->ExceptionClear(env);
        return;
    }
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    jstring tag = (*env)->NewStringUTF(env, "yoka_player");
    jstring msg = (*env)->NewStringUTF(env, line);
    (*env)->CallStaticIntMethod(env, log, info, tag, msg);
    (*env)->DeleteLocalRef(env, msg);
    (*env)->DeleteLocalRef(env, tag);
    (*env)->DeleteLocalRef(env, log);
}

static void notify_status(JNIEnv *env, jobject thiz, jint code, const char *desc) {
    jclass infoClass = (*env)->FindClass(env, "com/calnelor/yokaplayer/PlayerUserInfo");
    jobject info = (*env)->NewObject(env, infoClass, (*env)->GetMethodID(env, infoClass, "<init>", "()V"));
    jstring text = (*env)->NewStringUTF(env, desc);
    (*env)->SetObjectField(env, info, (*env)->GetFieldID(env, infoClass, "desc", "Ljava/lang/String;"), text);

    jclass playerClass = (*env)->GetObjectClass(env, thiz);
    jmethodID notify = (*env)->GetMethodID(env, playerClass, "notifyCapturePlayerStatusChanged",
                                           "(ILcom/calnelor/yokaplayer/PlayerUserInfo;)V");
    (*env)->CallVoidMethod(env, thiz, notify, code, info);
    (*env)->DeleteLocalRef(env, playerClass);
    (*env)->DeleteLocalRef(env, text);
    (*env)->DeleteLocalRef(env, info);
    (*env)->DeleteLocalRef(env, infoClass);
}

static void set_handle(JNIEnv *env, jobject thiz, jlong handle) {
    jclass playerClass = (*env)->GetObjectClass(env, thiz);
    (*env)->SetLongField(env, thiz, (*env)->GetFieldID(env, playerClass, "mNativePtr", "J"), handle);
    (*env)->DeleteLocalRef(env, playerClass);
}

/* scheme "://" host ":" port, with a non-empty host and a port above 0 */
static int is_stream_url(const char *url) {
    const char *host = strstr(url, "://");
    if (host == NULL || host == url) {
        return 0;
    }
    host += 3;
    const char *colon = strchr(host, ':');
    if (colon == NULL || colon == host) {
        return 0;
    }
    int port = 0;
    return sscanf(colon + 1, "%d", &port) == 1 && port > 0;
}

JNIEXPORT void JNICALL PLAYER(init)(JNIEnv *env, jobject thiz) {
    set_handle(env, thiz, __sync_add_and_fetch(&last_handle, 1));
}

JNIEXPORT void JNICALL PLAYER(globalInit)(JNIEnv *env, jclass cls, jstring info) {
}

JNIEXPORT void JNICALL PLAYER(destroy)(JNIEnv *env, jobject thiz, jlong ptr) {
    set_handle(env, thiz, 0);
}

JNIEXPORT jint JNICALL PLAYER(start)(JNIEnv *env, jobject thiz, jlong ptr, jobject surface, jstring url,
                                     jobjectArray options) {
    const char *chars = url == NULL ? NULL : (*env)->GetStringUTFChars(env, url, NULL);
    char stream[1024];
    snprintf(stream, sizeof(stream), "%s", chars == NULL ? "" : chars);
    if (chars != NULL) {
        (*env)->ReleaseStringUTFChars(env, url, chars);
    }
    yoka_log(env, "start url=%s options=%d", stream, options == NULL ? 0 : (*env)->GetArrayLength(env, options));
    if (!is_stream_url(stream)) {
        notify_status(env, thiz, STATUS_PARAM_ERROR, "bad stream url");
        return -1;
    }
    notify_status(env, thiz, STATUS_START, stream);
    if (!(*env)->ExceptionCheck(env)) {
        notify_status(env, thiz, STATUS_HANDSHAKE_SUCCESS, stream);
    }
    return 0;
}

JNIEXPORT void JNICALL PLAYER(stop)(JNIEnv *env, jobject thiz, jlong ptr) {
    yoka_log(env, "stop");
    notify_status(env, thiz, STATUS_STOP, "stop");
}

JNIEXPORT void JNICALL PLAYER(sendUpdateVideoProp)(JNIEnv *env, jobject thiz, jlong ptr, jfloat ar, jint rotation,
                                                   jint width, jint height, jint crop) {
    yoka_log(env, "video prop ar=%g rotation=%d width=%d height=%d crop=%d", ar, rotation, width, height, crop);
}

JNIEXPORT void JNICALL PLAYER(sendKeyboardInput)(JNIEnv *env, jobject thiz, jlong ptr, jshort code, jbyte pressed,
                                                 jbyte modifier) {
    yoka_log(env, "key code=%d pressed=%d modifier=%d", code, pressed, modifier);
}

JNIEXPORT void JNICALL PLAYER(sendMouseMove)(JNIEnv *env, jobject thiz, jlong ptr, jshort x, jshort y) {
    yoka_log(env, "mouse move x=%d y=%d", x, y);
}

JNIEXPORT void JNICALL PLAYER(sendMouseAbsMove)(JNIEnv *env, jobject thiz, jlong ptr, jfloat x, jfloat y) {
    yoka_log(env, "mouse abs x=%g y=%g", x, y);
}

JNIEXPORT void JNICALL PLAYER(sendMouseButton)(JNIEnv *env, jobject thiz, jlong ptr, jbyte pressed, jbyte button) {
    yoka_log(env, "mouse button pressed=%d button=%d", pressed, button);
}

JNIEXPORT void JNICALL PLAYER(sendMouseScroll)(JNIEnv *env, jobject thiz, jlong ptr, jchar value) {
    yoka_log(env, "mouse scroll value=%d", (jshort) value);
}

JNIEXPORT void JNICALL PLAYER(sendControllerInput)(JNIEnv *env, jobject thiz, jlong ptr, jboolean active,
                                                   jshort number, jshort mask, jshort buttons, jbyte lt, jbyte rt,
                                                   jshort lx, jshort ly, jshort rx, jshort ry, jint type) {
    yoka_log(env, "controller active=%d number=%d mask=%d buttons=%d lt=%d rt=%d lx=%d ly=%d rx=%d ry=%d type=%d",
             active, number, mask, buttons, lt, rt, lx, ly, rx, ry, type);
}

JNIEXPORT void JNICALL PLAYER(sendText)(JNIEnv *env, jobject thiz, jlong ptr, jstring text) {
    const char *chars = text == NULL ? NULL : (*env)->GetStringUTFChars(env, text, NULL);
    yoka_log(env, "text %s", chars == NULL ? "" : chars);
    if (chars != NULL) {
        (*env)->ReleaseStringUTFChars(env, text, chars);
    }
}

JNIEXPORT void JNICALL PLAYER(onSurfaceCreated)(JNIEnv *env, jobject thiz, jlong ptr) {
}

JNIEXPORT void JNICALL PLAYER(onSurfaceChanged)(JNIEnv *env, jobject thiz, jlong ptr, jint width, jint height) {
}

JNIEXPORT void JNICALL PLAYER(onDrawFrame)(JNIEnv *env, jobject thiz, jlong ptr) {
}

JNIEXPORT void JNICALL PLAYER(onSurfaceDestroyed)(JNIEnv *env, jobject thiz, jlong ptr) {
}

JNIEXPORT void JNICALL PLAYER(setScaleType)(JNIEnv *env, jobject thiz, jlong ptr, jint type) {
}

/* CENTER_INSIDE */
JNIEXPORT jint JNICALL PLAYER(getScaleType)(JNIEnv *env, jobject thiz, jlong ptr) {
    return 0;
}

JNIEXPORT void JNICALL PLAYER(setEnableStats)(JNIEnv *env, jobject thiz, jlong ptr, jboolean enable) {
}

JNIEXPORT void JNICALL PLAYER(updateCrop)(JNIEnv *env, jobject thiz, jlong ptr, jfloat left, jfloat top,
                                          jfloat right, jfloat bottom) {
    yoka_log(env, "crop left=%g top=%g right=%g bottom=%g", left, top, right, bottom);
}

JNIEXPORT void JNICALL PLAYER(scaleByPoint)(JNIEnv *env, jobject thiz, jlong ptr, jfloat scale, jfloat x, jfloat y) {
    yoka_log(env, "scale %g at x=%g y=%g", scale, x, y);
}

JNIEXPORT void JNICALL PLAYER(translate)(JNIEnv *env, jobject thiz, jlong ptr, jfloat x, jfloat y) {
    yoka_log(env, "translate x=%g y=%g", x, y);
}

JNIEXPORT void JNICALL PLAYER(setRenderData)(JNIEnv *env, jobject thiz, jlong ptr, jobject data) {
}

JNIEXPORT void JNICALL PLAYER(getRenderData)(JNIEnv *env, jobject thiz, jlong ptr, jobject data) {
}

/* no crop: the array stays 0, 0, 0, 0 */
JNIEXPORT void JNICALL PLAYER(getRenderCropInfo)(JNIEnv *env, jobject thiz, jlong ptr, jfloatArray crop) {
}

/* Sony pads are DS4 (1), every other controller X360 (0) */
JNIEXPORT jint JNICALL Java_com_calnelor_yokaplayer_input_GameControllerUtils__1getGameControllerType(
        JNIEnv *env, jclass cls, jstring name, jint vendor, jint product, jint version, jint buttons, jint axes,
        jint hats) {
    return vendor == 0x054c ? 1 : 0;
}

#endif
