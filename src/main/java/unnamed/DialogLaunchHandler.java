package unnamed;

import android.content.Context;

/** Launch-chain link for dialog launches. No dialog launch type is known to the app, so it leaves every content to the next link. */
public class DialogLaunchHandler extends HandlerChain {
    @Override
    public boolean handleLocally(Context context, String content) {
        return false;
    }
}
