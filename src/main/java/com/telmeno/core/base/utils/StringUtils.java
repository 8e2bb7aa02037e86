package com.telmeno.core.base.utils;

// StringUtil under another name.
public final class StringUtils extends StringUtil {
}
