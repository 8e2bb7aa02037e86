/* Stand-in for the Sigmob ad SDK (com.sigmob.windad), not served by any registry: a load/play error. */
package com.sigmob.windad;

public class WindAdError {
    public static final WindAdError NO_PLACEMENT = new WindAdError(600100, "no placement id");
    private final int code;
    private final String message;

    public WindAdError(int code, String message) { this.code = code; this.message = message; }
    public int getErrorCode() { return code; }
    public String getMessage() { return message; }
}
