/*
 * Immutable pair of an error code and a message, as built by AdWorker.fail.
 */
package com.telmeno.core.adcore.core.bean;

// Error code + message of a failed ad load / show.
public class ErrorInfo {
    private final int code;
    private final String message;

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        // For example, code -2 with message "limit" prints as "-2:limit".
        return code + ":" + message;
    }
}
