/*
 * Sends launch content to a single statically held ContentLinkHandler and reports whether that
 * handler claimed it. The class is package-private, so only code in this package can call it.
 */
package com.telmeno.core.adcore.core.launch;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

import unnamed.ContentLinkHandler;
import unnamed.HandlerChain;

 class HandleDoLaunchContent {
    
    /**
     * One handler instance is created at class initialization and shared by every call to launch.
     */
    private static HandlerChain delegate = new ContentLinkHandler();
    
    /**
     * Returns handleLocally's result unchanged; any exception it throws propagates to the caller.
     */
    public static boolean launch(Context context, String content) {
        long startTime = System.currentTimeMillis();
        boolean handled = HandleDoLaunchContent.delegate.handleLocally(context, content);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1699524437864L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return handled;
    }
}
