/* Stand-in for the Pangle content SDK (com.bytedance.sdk.dp), not served by any registry: a content item handed to news callbacks. */
package com.bytedance.sdk.dp;

public interface IDPNativeData {
}
