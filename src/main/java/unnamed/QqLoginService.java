/*
 * QQ sign-in whose outcome comes back through the given ResultCallback.
 */
package unnamed;

import android.content.Context;

/** QQ sign-in. */
public interface QqLoginService {
    void loginQq(Context context, ResultCallback resultCallback);
}
