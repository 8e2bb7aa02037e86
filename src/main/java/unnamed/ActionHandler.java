/*
 * Implements a chain of handlers. Each handler first tries to consume a code itself through
 * handleLocally. Only when that declines does it pass the same context and code to the successor
 * given to setNext. The chain ends at a handler whose successor is null, and there an unhandled
 * code yields false.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

import java.io.PrintStream;

public abstract class ActionHandler implements ChainHandler {
    /**
     * Successor in the chain. Null marks the last handler, and handle then stops there.
     */
    protected ChainHandler next;

    @Override
    public void setNext(ChainHandler nextHandler) {
        long currentTimeMillis = System.currentTimeMillis();
        next = nextHandler;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1699524438199L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ChainHandler getNext() {
        long currentTimeMillis = System.currentTimeMillis();
        ChainHandler handler = next;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1699524438199L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handler;
    }

    @Override
    public boolean handle(Context context, String code) {
        long currentTimeMillis = System.currentTimeMillis();
        if (handleLocally(context, code)) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1699524438199L) {
                PrintStream printStream = System.out;
                printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        // With no successor, handle returns false without any call. Otherwise the successor's
        // answer is returned unchanged, so a true from any later handler reaches the first caller.
        // For example, if A declines and B accepts, A.handle returns true.
        ChainHandler successor = next;
        boolean handled = successor != null && successor.handle(context, code);
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1699524438199L) {
            PrintStream printStream2 = System.out;
            printStream2.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handled;
    }

    /**
     * Subclasses return true to stop propagation, or false to let the same code continue to next.
     */
    public abstract boolean handleLocally(Context context, String code);
}
