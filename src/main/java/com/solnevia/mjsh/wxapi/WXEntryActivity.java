/*
 * Empty subclass that takes on all behaviour of the basis WXEntryActivity.
 */
package com.solnevia.mjsh.wxapi;

public class WXEntryActivity extends com.syvetor.basis.wx.WXEntryActivity {
}
