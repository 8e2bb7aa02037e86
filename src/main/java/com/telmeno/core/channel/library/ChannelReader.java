package com.telmeno.core.channel.library;

import android.content.Context;

// ChannelUtils under another name.
public final class ChannelReader extends ChannelUtils {
    public static String readChannel(Context context) {
        return getChannel(context);
    }
}
