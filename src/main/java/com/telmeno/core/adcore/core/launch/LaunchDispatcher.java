/*
 * Builds a fixed chain of four handlers once, at class initialization, and passes launch content
 * to the head of that chain. Callers in this package get back whether the chain handled the
 * content.
 */
package com.telmeno.core.adcore.core.launch;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

import unnamed.ActivityRouteHandler;
import unnamed.DialogLaunchHandler;
import unnamed.HandlerChain;
import unnamed.WebJumpHandler;
import unnamed.WithdrawActionHandler;

 class LaunchDispatcher {
    
    /**
     * Head of the chain. It is assigned in the static block, which the JVM runs before launch can
     * first execute, so launch never sees it null.
     */
    private static HandlerChain rootHandler;
    
    public static boolean launch(Context context, String content) {
        long startTime = System.currentTimeMillis();
        boolean handled = LaunchDispatcher.rootHandler.handleLocally(context, content);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1699524438198L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return handled;
    }

    static {
        // The order of the setNext links fixes the chain: web jump, then withdraw action, then
        // dialog, then activity route. Reordering these lines changes which handler sees the
        // content first.
        LaunchDispatcher.rootHandler = new WebJumpHandler();
        HandlerChain withdrawHandler = new WithdrawActionHandler();
        LaunchDispatcher.rootHandler.setNext(withdrawHandler);
        HandlerChain dialogHandler = new DialogLaunchHandler();
        withdrawHandler.setNext(dialogHandler);
        dialogHandler.setNext(new ActivityRouteHandler());
    }
}
