package com.telmeno.core.base.common.storage;

import android.os.Environment;

// Storage folders of the SDK.
public final class StorageConstants {
    public static final String DOWNLOAD_DIR = Environment.DIRECTORY_DOWNLOADS;
}
