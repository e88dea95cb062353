/*
 * The outcome of checking share data before it is handed to a platform.
 */
package cn.jiguang.share.android.api;

public enum ErrorCodeEnum {
    OK,
    URL_SIZE_OUT_LIMIT
}
