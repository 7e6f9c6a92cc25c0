/*
 * Receives each chunk of rendered print bytes together with a callback for its result.
 */
package print.text;

import aidl.ymodem.RenderCallback;

/**
 * 接收渲染后的打印数据（ESC/POS 指令或光栅图）
 */
public interface ByteSink {
    void send(byte[] data, RenderCallback callback);
}
