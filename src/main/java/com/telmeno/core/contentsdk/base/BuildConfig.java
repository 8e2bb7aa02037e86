package com.telmeno.core.contentsdk.base;

import com.syvetor.vipgift.StringDecoder;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APP_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
  public static final String APP_SECRET = StringDecoder.decode(new byte[]{}, new byte[]{});
  public static final String PARTNER_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
  public static final int VERSION_CODE = 2232;
}
