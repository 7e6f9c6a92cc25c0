/*
 * Callback that reports whether sent print data succeeded.
 */
package aidl.ymodem;

/**
 * 打印数据送出后的结果回调
 */
public interface RenderCallback {
    void onRunResult(boolean isSuccess);
}
