package com.telmeno.core.base.common;

// SDK settings; LogConfig: where the log file is written.
public class SdkConfig {
    public static class LogConfig {
        public static String logFilePath;
    }
}
