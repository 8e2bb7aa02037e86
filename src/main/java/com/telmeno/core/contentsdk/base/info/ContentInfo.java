package com.telmeno.core.contentsdk.base.info;

// An info list item (see illIIl for its members).
public interface ContentInfo extends illIIl {
}
