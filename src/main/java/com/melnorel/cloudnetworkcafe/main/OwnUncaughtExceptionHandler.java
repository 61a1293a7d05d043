/*
 * Handles an uncaught exception by logging its description and every stack frame, one per line, at
 * error level, then killing the app's own process.
 */
package com.melnorel.cloudnetworkcafe.main;

import android.util.Log;

public class OwnUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        StackTraceElement[] stackTrace = e.getStackTrace();
        StringBuilder log = new StringBuilder(e.toString());
        if (stackTrace != null && stackTrace.length > 0) {
            for (StackTraceElement element : stackTrace) {
                log.append("\n");
                log.append(element.toString());
            }
        }
        Log.e("zyq", log.toString());
        // Ending the process here means the exception is not handed on to any other handler.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
