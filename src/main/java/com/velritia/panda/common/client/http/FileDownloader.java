/*
 * Downloads a URL into a local file on a background thread and reports start, progress,
 * completion, cancellation or errors to a DownloadCallback through a Handler. The worker and the
 * posted callbacks share the progress fields. cancel sets a flag that the copy loop checks after
 * each read. An existing file whose length equals the server's content length is reported complete
 * without reading the body. In every other case the file is rewritten from its first byte.
 */
package com.velritia.panda.common.client.http;

import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executors;

/**
 * 文件下载
 * <p/>
 * 用于需要在下载过程中更新进度的情况
 * <p/>
 * (1) 本地已保存该文件 - 已下载完成 则不重新下载
 * (2) 已保存一部分 - 将文件大小与请求文件大小进行比对 一致则表示已完成下载
 * (3) 没有保存 - 重新下载
 */
public class FileDownloader {

    private boolean cancelled;
    private long downloadedBytes;
    private long totalBytes;
    /**
     * Created with the constructing thread's Looper, so that thread must have one, and every
     * callback runs on it.
     */
    private Handler handler = new Handler();

    public FileDownloader download(final String source, final String target, final DownloadCallback callback) {
        // Each call builds a new cached pool and returns at once.
        Executors.newCachedThreadPool().submit(new Runnable() {
            @Override
            public void run() {
                InputStream in = null;
                FileOutputStream out = null;
                HttpURLConnection connection = null;
                try {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onStart();
                        }
                    });

                    File destFile = new File(target);
                    if (destFile.exists()) {
                        // The stored length only feeds the completeness check below; it is not
                        // used to resume.
                        downloadedBytes = destFile.length();
                    } else if (!destFile.getParentFile().exists()) {
                        // If the folders cannot be made, onError gets a bare IOException and
                        // nothing is fetched.
                        if (!destFile.getParentFile().mkdirs()) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onError(new IOException());
                                }
                            });
                            return;
                        }
                    }

                    connection = (HttpURLConnection) new URL(source).openConnection();
                    connection.setConnectTimeout(60000);
                    connection.setReadTimeout(60000);

                    // getContentLength gives -1 when the server sends no length. Example: with no
                    // target file, downloadedBytes stays 0, so a body of length 0 completes at
                    // once.
                    totalBytes = connection.getContentLength();

                    if (totalBytes == downloadedBytes) { // 已经下载完毕
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onComplete();
                            }
                        });
                        return;
                    }

                    in = connection.getInputStream();
                    // FileOutputStream without append truncates, so a partial file is fetched
                    // again from the start.
                    out = new FileOutputStream(destFile);
                    byte[] buffer = new byte[1024];
                    downloadedBytes = 0;
                    int bytesRead;
                    // The read happens before the flag is checked, so on cancel the chunk just
                    // read is not written and the partial file stays on disk.
                    while ((bytesRead = in.read(buffer)) != -1 && !cancelled) {
                        downloadedBytes += bytesRead;
                        out.write(buffer, 0, bytesRead);

                        // One post per chunk of up to 1024 bytes. The runnable reads the fields
                        // when it runs, so it reports the latest totals rather than those of its
                        // own chunk.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onProgress(downloadedBytes, totalBytes);
                            }
                        });
                    }
                    out.flush();

                    if (cancelled) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onCancel();
                            }
                        });
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onComplete();
                            }
                        });
                    }
                } catch (final IOException e) {
                    e.printStackTrace();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(e);
                        }
                    });
                } finally {
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
        return this;
    }

    /**
     * Checked only in the copy loop, so it cannot stop the connection setup or the completed-file
     * check.
     */
    public void cancel() {
        cancelled = true;
    }

    /**
     * No-op base class; override only the events needed.
     */
    public static class DownloadCallback {
        public void onStart() {
        }

        public void onProgress(long downloadedBytes, long totalBytes) {
        }

        public void onError(Exception e) {
        }

        public void onComplete() {
        }

        public void onCancel() {
        }
    }
}
