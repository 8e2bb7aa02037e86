/*
 * Empty subclass that takes on all behaviour of the commonsdk WXEntryActivity.
 */
package com.solnevia.mjsh.wxapi;

public class WXPayEntryActivity extends com.telmeno.core.support.commonsdk.wxapi.WXEntryActivity {
}
