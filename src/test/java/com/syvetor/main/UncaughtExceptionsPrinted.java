package com.syvetor.main;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * A phone has a default handler for uncaught exceptions, a test JVM none: then the analytics SDK's handler ends
 * the JVM. This one (surefire's listener) prints the exception, as the platform's would log it.
 */
public class UncaughtExceptionsPrinted extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> error.printStackTrace());
    }
}
