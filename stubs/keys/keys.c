/*
 * Stand-in for the app's native library "keys" (libkeys.so), which this project does not have.
 * It is not the real library and holds none of its values. Each function that AppMainApplication
 * calls returns the Base64 text of an address on the local content-server stand-in
 * (stubs/server), built from one setting: the system property "brochermaker.server" or else the
 * environment variable BROCHERMAKER_SERVER, the server's base URL ending in '/'
 * (e.g. http://localhost:8089/). accessKey and secretKey come from the same setting source:
 * "brochermaker.accessKey" / BROCHERMAKER_ACCESS_KEY and "brochermaker.secretKey" /
 * BROCHERMAKER_SECRET_KEY (plain text, as the app does not decode them). Unset settings give "".
 * Built by the pom with gcc into target/native/libkeys.so.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

/* The setting: a Java system property, else an environment variable, else "". */
static char *setting(JNIEnv *env, const char *property, const char *variable) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    jstring value = (jstring) (*env)->CallStaticObjectMethod(env, system, get, (*env)->NewStringUTF(env, property));
    if (value != NULL) {
        const char *chars = (*env)->GetStringUTFChars(env, value, NULL);
        char *copy = strdup(chars);
        (*env)->ReleaseStringUTFChars(env, value, chars);
        return copy;
    }
    const char *from_env = getenv(variable);
    return strdup(from_env != NULL ? from_env : "");
}

/* Base64 (RFC 4648, padded), the form in which the app expects its addresses. */
static jstring base64(JNIEnv *env, const char *text) {
    static const char alphabet[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
    size_t length = strlen(text);
    char *out = malloc(4 * ((length + 2) / 3) + 1);
    size_t o = 0;
    for (size_t i = 0; i < length; i += 3) {
        unsigned long block = (unsigned char) text[i] << 16;
        if (i + 1 < length) block |= (unsigned char) text[i + 1] << 8;
        if (i + 2 < length) block |= (unsigned char) text[i + 2];
        out[o++] = alphabet[(block >> 18) & 63];
        out[o++] = alphabet[(block >> 12) & 63];
        out[o++] = i + 1 < length ? alphabet[(block >> 6) & 63] : '=';
        out[o++] = i + 2 < length ? alphabet[block & 63] : '=';
    }
    out[o] = '\0';
    jstring result = (*env)->NewStringUTF(env, out);
    free(out);
    return result;
}

/* Base64 of the server's base URL followed by path. */
static jstring address(JNIEnv *env, const char *path) {
    char *base = setting(env, "brochermaker.server", "BROCHERMAKER_SERVER");
    char *url = malloc(strlen(base) + strlen(path) + 1);
    strcpy(url, base);
    strcat(url, path);
    jstring result = base64(env, url);
    free(url);
    free(base);
    return result;
}

/* Base64 of a folder relative to the image URL, which the app appends to IMG_URL. */
#define FOLDER(name, folder) \
    JNIEXPORT jstring JNICALL Java_com_evroza_brochermaker_AppMainApplication_##name(JNIEnv *env, jobject self) { \
        return base64(env, folder); \
    }

JNIEXPORT jstring JNICALL Java_com_evroza_brochermaker_AppMainApplication_nativeBaseUrl(JNIEnv *env, jobject self) {
    return address(env, "api/");
}

JNIEXPORT jstring JNICALL Java_com_evroza_brochermaker_AppMainApplication_nativeImageUrl(JNIEnv *env, jobject self) {
    return address(env, "files/");
}

FOLDER(nativeTEMPTHUM, "thumb/")
FOLDER(nativeTEMPCAT, "category/")
FOLDER(nativeTEMPBG, "template_bg/")
FOLDER(nativeAD, "ads/")
FOLDER(nativeTEMPST, "template_st/")
FOLDER(nativeTEMPSTICKER, "sticker/")
FOLDER(nativeTHSTICKER, "sticker_th/")
FOLDER(nativeTEMPBACKGROUND, "background/")
FOLDER(nativeTHBACKGROUND, "background_th/")

JNIEXPORT jstring JNICALL Java_com_evroza_brochermaker_AppMainApplication_accessKey(JNIEnv *env, jobject self) {
    char *key = setting(env, "brochermaker.accessKey", "BROCHERMAKER_ACCESS_KEY");
    jstring result = (*env)->NewStringUTF(env, key);
    free(key);
    return result;
}

JNIEXPORT jstring JNICALL Java_com_evroza_brochermaker_AppMainApplication_secretKey(JNIEnv *env, jobject self) {
    char *key = setting(env, "brochermaker.secretKey", "BROCHERMAKER_SECRET_KEY");
    jstring result = (*env)->NewStringUTF(env, key);
    free(key);
    return result;
}
