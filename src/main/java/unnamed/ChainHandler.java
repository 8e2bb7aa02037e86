package unnamed;

import android.content.Context;

/** A link of a chain of handlers: handles a code itself or passes it to the next link. */
public interface ChainHandler {
    void setNext(ChainHandler nextHandler);

    ChainHandler getNext();

    boolean handle(Context context, String code);
}
