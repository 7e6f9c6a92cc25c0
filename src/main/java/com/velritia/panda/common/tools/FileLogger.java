/*
 * Appends log lines to log.txt in the app directory from a background thread. enqueueLog puts each
 * entry into a queue holding at most ten and blocks while it is full; on first use it also starts
 * the single writer thread. That thread takes entries one at a time and passes each to
 * writeLogToFile, which opens the file in append mode, writes one line and closes it.
 * writeLogToFile can also be called directly to write synchronously.
 */
package com.velritia.panda.common.tools;

import com.velritia.panda.common.constant.AppDirectory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

/**
 * 保存log到sd卡
 */
public class FileLogger {

    private static BlockingQueue<String> logQueue = new ArrayBlockingQueue<>(10);
    private static LogWriterThread writerThread = new LogWriterThread();

    public static void enqueueLog(String log) {
        try {
            logQueue.put(log);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (!writerThread.isAlive()) {
            writerThread.start();
        }
    }

    public static void writeLogToFile(String log) {
        File logFile = new File(AppDirectory.getDirectory() + "/log.txt");
        FileOutputStream fos = null;
        PrintWriter pw = null;
        try {
            if (!logFile.exists()) {
                if (!logFile.createNewFile()) {
                    // A failed create throws an unchecked exception, which the IOException handler
                    // below does not catch.
                    throw new RuntimeException("");
                }
            }
            fos = new FileOutputStream(logFile, true);
            pw = new PrintWriter(fos, true);
            pw.println(log);
            pw.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (pw != null) {
                try {
                    pw.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static class LogWriterThread extends Thread {
        @Override
        public void run() {
            super.run();
            // Inside run the thread is always alive, so this loop does not end. take blocks until
            // an entry arrives.
            while (this.isAlive()) {
                try {
                    FileLogger.writeLogToFile(FileLogger.logQueue.take());
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
