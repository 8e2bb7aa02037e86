/*
 * Holds build-time constants for the account module; each string field is computed by
 * StringDecoder.decode once, when the class is first initialized.
 */
package com.syvetor.account;

import com.syvetor.vipgift.StringDecoder;

public final class AccountBuildConfig {
    public static final boolean debugMode = false;

    public static final String serverHost = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String serverPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final int versionCode = 3020000;

    public static final String apiKey = StringDecoder.decode(new byte[]{}, new byte[]{});
}
