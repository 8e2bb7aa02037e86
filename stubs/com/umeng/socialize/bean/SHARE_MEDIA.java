/* Stand-in for Umeng share (com.umeng.socialize), share-core not served by any registry: platforms. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA { WEIXIN }
