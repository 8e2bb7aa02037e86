/*
 * Classifies the app's distribution channel and build variant by comparing decoded strings from
 * StringDecoder.decode against the channel from ChannelResolver.getChannel or against
 * AppConfig.variant. Five group predicates each test the resolved channel against eight decoded
 * names, and isKnownChannel checks the knownChannels list before falling through those groups.
 * getChannelName and getBrandName map the variant to a decoded name, with a decoded default when
 * nothing matches. isTrustedDevice requires the variant check, the DeviceUtils support flag, group
 * five membership and a Build.MANUFACTURER match together. All state is static and filled once at
 * class initialization, and each channel predicate resolves the channel again on every call.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.DeviceUtils;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class ChannelChecker {
    /**
     * Compared against the resolved channel in isDefaultChannel, and always appended as the second
     * entry by buildChannelList.
     */
    public static final String defaultChannel = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Matched only by isSpecialChannel, which calls equals on this constant, so a null channel
     * gives false instead of throwing.
     */
    public static final String specialChannel = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * isFallbackChannel calls equals on this constant, so a null resolved channel yields false
     * rather than a NullPointerException.
     */
    public static final String fallbackChannel = StringDecoder.decode(new byte[]{}, new byte[]{});
    // Channels accepted directly, without checking the channel groups
    private static final List<String> knownChannels = new ArrayList<>();
    static {
        // Runs once when the class is initialized, adding twelve entries; duplicates would be
        // harmless because the list is only read through contains.
        knownChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));

        knownChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    /**
     * The channel's own equals is called, so a null from ChannelResolver.getChannel throws here;
     * the || chain stops at the first name that matches.
     */
    public static boolean isChannelGroupOne(Context context) {
        String channelName = ChannelResolver.getChannel(context);
        if (channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String extra = StringDecoder.decode(new byte[]{}, new byte[]{}) + channelName;
            return true;
        }
        return false;
    }
    public static boolean isFallbackChannel(Context context) {
        String cannelName = ChannelResolver.getChannel(context);
       return fallbackChannel.equals(cannelName);
    }
    /**
     * Unlike isFallbackChannel, equals is called on the resolved channel, so a null channel throws
     * instead of returning false.
     */
    public static boolean isDefaultChannel(Context context) {
        String cannelName = ChannelResolver.getChannel(context);
        return cannelName.equals(defaultChannel);
    }
    /**
     * Same shape as isChannelGroupOne, with its own set of eight names; true as soon as one equals
     * the resolved channel.
     */
    public static boolean isChannelGroupTwo(Context context) {
        String channelName = ChannelResolver.getChannel(context);
        if (channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String extra = StringDecoder.decode(new byte[]{}, new byte[]{}) + channelName;
            return true;
        }
        return false;
    }
    /**
     * Third group; like the others it resolves the channel afresh, so a changed channel is seen on
     * the next call.
     */
    public static boolean isChannelGroupThree(Context context){

        String channelName = ChannelResolver.getChannel(context);
        if (channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String extra = StringDecoder.decode(new byte[]{}, new byte[]{}) + channelName;
            return true;
        }
        return false;
    }
    /**
     * The context argument is not read; the result depends only on AppConfig.variant. Each branch
     * calls equals on the decoded key, so a null variant skips every branch and reaches the
     * default. If the variant equals the third key, the first two comparisons fail and the third
     * branch's value is returned.
     */
    public static String getChannelName(Context context) {
        String vl = AppConfig.variant;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(vl)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(vl)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(vl)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(vl)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(vl)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(vl)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(vl)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            String ans = StringDecoder.decode(new byte[]{}, new byte[]{});
            return ans;
        }

    }

    /**
     * Checks run in the order list, group two, five, four, one, three, each resolving the channel
     * again, so a miss costs six resolver calls. The result is a plain OR, so reordering changes
     * cost but never the answer.
     */
    public static boolean isKnownChannel(Context context) {
        boolean ans = false;
        String currentChannel = ChannelResolver.getChannel(context);
        ans = knownChannels.contains(currentChannel);
        // A hit in knownChannels skips every group check.
        if (ans) return ans;
        if (isChannelGroupTwo(context)) {
            return true;
        }
        if (isChannelGroupFive(context)) {
            return true;
        }
        if (isChannelGroupFour(context)) {
            return true;
        }
        if (isChannelGroupOne(context)) {
            return true;
        }
        if (isChannelGroupThree(context)) {
            return true;
        }
        // Reached only when no list entry and no group matched, so ans is still false here.
        return ans;
    }
    /**
     * Fourth group, also consulted by isKnownChannel; a null channel throws on the first equals.
     */
    public static boolean isChannelGroupFour(Context context) {
        String channelName = ChannelResolver.getChannel(context);
        if (channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String extra = StringDecoder.decode(new byte[]{}, new byte[]{}) + channelName;
            return true;
        }
        return false;
    }
    /**
     * equals is called on the constant, so a null channel returns false.
     */
    public static boolean isSpecialChannel(Context context) {
        if (specialChannel.equals(ChannelResolver.getChannel(context))) {
            return true;
        }

        return false;
    }
    /**
     * The support flag is read once from the DeviceUtils singleton, before any channel or variant
     * check runs.
     */
    public static boolean isTrustedDevice(Context context) {
        DeviceUtils deviceUtils = DeviceUtils.getInstance();
        boolean supported = deviceUtils.isSupported();

        StringDecoder.decode(new byte[]{}, new byte[]{});
        String info = StringDecoder.decode(new byte[]{}, new byte[]{}) + isBrandMatch()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + supported
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + isChannelGroupFive(context)
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + isBuildManufacturer();

        // && short-circuits left to right, so a failed variant match skips the support flag, the
        // channel lookup and the manufacturer check; all four must hold for true.
        return (isBrandMatch() && supported
                && isChannelGroupFive(context)
                && isBuildManufacturer());
    }

    /**
     * Group five is the only group that isTrustedDevice requires, besides being one of
     * isKnownChannel's fallbacks.
     */
    public static boolean isChannelGroupFive(Context context) {
        String channelName = ChannelResolver.getChannel(context);
        if (channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
        ) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String extra = StringDecoder.decode(new byte[]{}, new byte[]{}) + channelName;
            return true;
        }
        return false;
    }

    /**
     * Same structure as getChannelName but with its own key and value table; first matching key
     * wins, and a null or unmatched variant returns the final decoded default.
     */
    public static String getBrandName() {
        String vl = AppConfig.variant;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(vl)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(vl)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(vl)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(vl)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(vl)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(vl)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(vl)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }
    /**
     * Exact, case-sensitive comparison with Build.MANUFACTURER, so a device reporting the same
     * name in different letter case returns false.
     */
    public static boolean isBuildManufacturer() {
        boolean ans = false;
        String brand = StringDecoder.decode(new byte[]{}, new byte[]{});
        String defaultBand = Build.MANUFACTURER;
        if (brand.equals(defaultBand)) {
            ans = true;
        }
        return ans;
    }

    /**
     * Always returns two entries: the variant's name from getChannelName first, then
     * defaultChannel. If both are equal the name appears twice. The context comes from
     * AppContext.getContext, not from a caller.
     */
    public static List<String> buildChannelList() {
        List<String> channels = new ArrayList<>();
        String currentChannel = getChannelName(AppContext.getContext());
        channels.add(currentChannel);
        channels.add(defaultChannel);
        return channels;
    }
    /**
     * True only when AppConfig.variant equals one of four decoded keys; a null variant falls
     * through to false because equals is called on the decoded key.
     */
    public static boolean isBrandMatch() {
        String match = AppConfig.variant;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(match)) {
            return true;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(match)) {
            return true;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(match)) {
            return true;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(match)) {
            return true;
        }
        return false;
    }

}
