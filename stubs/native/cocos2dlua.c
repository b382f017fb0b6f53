/*
 * Stand-in for the game's native library (the cocos2d-x game's C++ and Lua code is not here):
 * the JNI entry points that AppJniHelper declares, printing what they receive to standard error.
 */
#include <jni.h>
#include <stdio.h>

static void print_string(JNIEnv *env, const char *what, jstring value) {
    const char *chars = value ? (*env)->GetStringUTFChars(env, value, NULL) : NULL;
    fprintf(stderr, "[native] %s: %s\n", what, chars ? chars : "(null)");
    fflush(stderr);
    if (chars) {
        (*env)->ReleaseStringUTFChars(env, value, chars);
    }
}

JNIEXPORT void JNICALL
Java_com_melverio_tinystation2_AppJniHelper_nativeBuyItemFinished(JNIEnv *env, jclass clazz,
                                                                  jstring productID, jstring orderID) {
    print_string(env, "nativeBuyItemFinished product", productID);
    print_string(env, "nativeBuyItemFinished order", orderID);
}

JNIEXPORT void JNICALL
Java_com_melverio_tinystation2_AppJniHelper_nativeVerifyFreeCrystal(JNIEnv *env, jclass clazz,
                                                                    jstring jsData) {
    print_string(env, "nativeVerifyFreeCrystal", jsData);
}
