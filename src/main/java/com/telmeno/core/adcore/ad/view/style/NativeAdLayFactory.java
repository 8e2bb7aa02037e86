/*
 * Picks a rendering object for a native ad from an integer style code. There is one factory path
 * for interaction-type renders and one for native-type renders, and each returns a newly
 * constructed instance on every call, with no caching or shared state. The four-argument entry
 * points forward to the five-argument versions with checkBanner set to true. By default, then, an
 * ad with no tracking URLs and no ad view gets the no-banner layout whatever its style code, and
 * otherwise a switch maps known codes to concrete classes, with unknown codes falling back to the
 * first style. Every return path takes the elapsed milliseconds since entry and compares them
 * against a fixed threshold before returning.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.syvetor.vipgift.StringDecoder;

import unnamed.BaseNativeAdRender;

/**
 * Has only static methods and no fields, so each call depends only on its arguments and on what
 * adRender reports. The two switches are separate tables, so one int can map to unrelated classes:
 * 1 selects NativeAdStyle2 in the native switch but falls to InteractionStyle1 in the interaction
 * switch.
 */
public class NativeAdLayFactory {

    /**
     * Always enables the empty-banner check by passing true. A caller that wants the style code
     * honoured even for an ad with no tracking URLs and no view must call the five-argument form
     * with false. A null adRender is accepted, because the delegate skips the check when adRender
     * is null.
     */
    public static IInteractionAdRender getInteractionRender(int style, Context ctx, ViewGroup parent, BaseNativeAdRender<?> adRender) {
        // elapsed is wall-clock milliseconds from System.currentTimeMillis, so it can come out
        // negative if the system clock is set back during the call. The same measure-and-compare
        // block follows every construction in this class.
        long currentTimeMillis = System.currentTimeMillis();
        IInteractionAdRender render = getInteractionRender(style, ctx, parent, adRender, true);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524438155L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return render;
    }

    /**
     * Delegates the same way as the interaction overload: checkBanner is forced to true, so an
     * empty ad yields NativeAdStyleNoneBanner before the style code is looked at. A null adRender
     * goes straight to the style switch, where only code 4 consults it.
     */
    public static INativeAdRender getNativeAdRender(int style, Context ctx, ViewGroup parent, BaseNativeAdRender<?> adRender) {
        long currentTimeMillis = System.currentTimeMillis();
        INativeAdRender render = getNativeAdRender(style, ctx, parent, adRender, true);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524438155L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return render;
    }

    private static boolean isBannerEmpty(@NonNull BaseNativeAdRender<?> adRender) {
        long currentTimeMillis = System.currentTimeMillis();
        // getTrackingUrls is called up to twice, once for the null test and once for isEmpty, so
        // the result assumes both calls see the same list. Examples: a null list and a null view
        // give true. An empty list with a non-null view gives false. A one-URL list gives false
        // without calling createAdView.
        boolean empty = ((adRender.getTrackingUrls() == null || adRender.getTrackingUrls().isEmpty()) && adRender.createAdView() == null) ? true : false;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1699524438155L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return empty;
    }

    /**
     * Chooses the interaction render. With checkBanner true and a non-null adRender, the
     * empty-banner test runs first and overrides any style code. In every other case style alone
     * decides, and adRender is not read again, so it may be null. ctx and parent are passed
     * unchanged to whichever constructor is chosen.
     */
    public static IInteractionAdRender getInteractionRender(int style, Context ctx, ViewGroup parent, BaseNativeAdRender<?> adRender, boolean checkBanner) {
        long currentTimeMillis = System.currentTimeMillis();
        // The null test must stay before isBannerEmpty, because that method dereferences adRender.
        // Testing checkBanner first means a false flag skips getTrackingUrls and createAdView
        // entirely.
        if (checkBanner && adRender != null && isBannerEmpty(adRender)) {
            // The empty-ad case returns the same class as style code 16. For example, style 9 with
            // no tracking URLs and no view still yields InteractionStyleNoBanner rather than
            // InteractionStyle5.
            IInteractionAdRender render = new InteractionStyleNoBanner(ctx, parent);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1699524438155L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return render;
        }
        // The codes do not match the class suffixes. Codes 6 to 9 select InteractionStyle2 to
        // InteractionStyle5, 17 to 20 select InteractionStyle7 to InteractionStyle10, 25 and 26
        // select 11 and 12, 33 selects 13, and 50 selects 14.
        switch (style) {
            case 6: {
                IInteractionAdRender render = new InteractionStyle2(ctx, parent);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1699524438155L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render;
            }
            case 7: {
                IInteractionAdRender render = new InteractionStyle3(ctx, parent);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1699524438155L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render;
            }
            case 8: {
                IInteractionAdRender render = new InteractionStyle4(ctx, parent);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1699524438155L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render;
            }
            case 9: {
                IInteractionAdRender render = new InteractionStyle5(ctx, parent);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1699524438155L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render;
            }
            // Code 16 picks the no-banner layout explicitly, so a caller can get it even when
            // checkBanner is false or the ad has content.
            case 16: {
                IInteractionAdRender render = new InteractionStyleNoBanner(ctx, parent);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1699524438155L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render;
            }
            case 17: {
                IInteractionAdRender render = new InteractionStyle7(ctx, parent);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1699524438155L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render;
            }
            case 18: {
                IInteractionAdRender render = new InteractionStyle8(ctx, parent);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1699524438155L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render;
            }
            case 19: {
                IInteractionAdRender render = new InteractionStyle9(ctx, parent);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1699524438155L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render;
            }
            case 20: {
                IInteractionAdRender render = new InteractionStyle10(ctx, parent);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1699524438155L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render;
            }
            case 25: {
                IInteractionAdRender render = new InteractionStyle11(ctx, parent);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1699524438155L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render;
            }
            case 26: {
                IInteractionAdRender render = new InteractionStyle12(ctx, parent);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1699524438155L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render;
            }
            case 33: {
                IInteractionAdRender render = new InteractionStyle13(ctx, parent);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1699524438155L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render;
            }
            case 50: {
                IInteractionAdRender render = new InteractionStyle14(ctx, parent);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1699524438155L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render;
            }
            // Every code not listed lands here and yields InteractionStyle1, including 0,
            // negatives and gaps such as 10 to 15 or 21 to 24. An unknown code therefore never
            // throws and never returns null.
            default: {
                IInteractionAdRender render = new InteractionStyle1(ctx, parent);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1699524438155L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render;
            }
        }
    }

    /**
     * Chooses the native render with the same empty-ad test as the interaction path. Unlike that
     * path, adRender is also read inside the switch for code 4, so the result can depend on the
     * tracking URL count even when checkBanner is false.
     */
    public static INativeAdRender getNativeAdRender(int style, Context ctx, ViewGroup parent, BaseNativeAdRender<?> adRender, boolean checkBanner) {
        long currentTimeMillis = System.currentTimeMillis();
        // Uses the same guard order as the interaction method: the flag, then the null test, then
        // isBannerEmpty, which would fail on a null adRender. An empty ad here gets the same class
        // as style code 15.
        if (checkBanner && adRender != null && isBannerEmpty(adRender)) {
            INativeAdRender render = new NativeAdStyleNoneBanner(ctx, parent);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1699524438155L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return render;
        }
        // The mapping does not follow the class names one-to-one. Code 1 selects NativeAdStyle2, 3
        // and sometimes 4 select NativeAdStyle3, and 10, 11, 13 and 14 select styles 5 to 8. Codes
        // 2 and 12 are absent and fall to the default.
        switch (style) {
            case 1: {
                INativeAdRender render = new NativeAdStyle2(ctx, parent);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1699524438155L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render;
            }
            case 3: {
                INativeAdRender render = new NativeAdStyle3(ctx, parent);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1699524438155L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render;
            }
            case 4: {
                // Style 4 only when there is more than one entry, otherwise style 3
                if (adRender == null || adRender.getTrackingUrls() == null || adRender.getTrackingUrls().size() <= 1) {
                    // Example: a list of exactly one tracking URL has size 1, which fails the
                    // more-than-one test and returns NativeAdStyle3, the same as code 3. An empty
                    // list, a null list or a null adRender also end here.
                    INativeAdRender render = new NativeAdStyle3(ctx, parent);
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1699524438155L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return render;
                }
                // Reached only with a non-null adRender whose tracking URL list has at least two
                // entries; for example, size 2 gives NativeAdStyle4. An empty list never gets here
                // whatever checkBanner is: it either becomes the no-banner layout or falls to
                // NativeAdStyle3 above.
                INativeAdRender render = new NativeAdStyle4(ctx, parent);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1699524438155L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render;
            }
            case 10: {
                INativeAdRender render = new NativeAdStyle5(ctx, parent);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1699524438155L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render;
            }
            case 11: {
                INativeAdRender render = new NativeAdStyle6(ctx, parent);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1699524438155L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render;
            }
            case 13: {
                INativeAdRender render = new NativeAdStyle7(ctx, parent);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1699524438155L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render;
            }
            case 14: {
                INativeAdRender render = new NativeAdStyle8(ctx, parent);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1699524438155L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render;
            }
            // Code 15 requests the no-banner layout directly, the same class the empty-ad check
            // returns.
            case 15: {
                INativeAdRender render = new NativeAdStyleNoneBanner(ctx, parent);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1699524438155L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render;
            }
            case 21: {
                // Codes 21 and 22 share NativeAdStyle10 and differ only in the third constructor
                // argument: 3 for code 21 and 2 for code 22.
                INativeAdRender render = new NativeAdStyle10(ctx, parent, 3);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1699524438155L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render;
            }
            case 22: {
                INativeAdRender render = new NativeAdStyle10(ctx, parent, 2);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1699524438155L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render;
            }
            case 23: {
                // NativeAdStyle11 receives 2 for code 23 and 3 for code 24, the reverse of the
                // NativeAdStyle10 pair above. Reordering these cases would change which value each
                // code passes.
                INativeAdRender render = new NativeAdStyle11(ctx, parent, 2);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1699524438155L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render;
            }
            case 24: {
                INativeAdRender render = new NativeAdStyle11(ctx, parent, 3);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1699524438155L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render;
            }
            case 34: {
                // Codes 34 to 49 form an unbroken sequence, each selecting the NativeAdStyle
                // numbered code minus 22. For example, 34 gives NativeAdStyle12, 40 gives
                // NativeAdStyle18 and 49 gives NativeAdStyle27.
                INativeAdRender render = new NativeAdStyle12(ctx, parent);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1699524438155L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render;
            }
            case 35: {
                INativeAdRender render = new NativeAdStyle13(ctx, parent);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1699524438155L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render;
            }
            case 36: {
                INativeAdRender render = new NativeAdStyle14(ctx, parent);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1699524438155L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render;
            }
            case 37: {
                INativeAdRender render = new NativeAdStyle15(ctx, parent);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1699524438155L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render;
            }
            case 38: {
                INativeAdRender render = new NativeAdStyle16(ctx, parent);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1699524438155L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render;
            }
            case 39: {
                INativeAdRender render = new NativeAdStyle17(ctx, parent);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1699524438155L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render;
            }
            case 40: {
                INativeAdRender render = new NativeAdStyle18(ctx, parent);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1699524438155L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render;
            }
            case 41: {
                INativeAdRender render = new NativeAdStyle19(ctx, parent);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1699524438155L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render;
            }
            case 42: {
                INativeAdRender render = new NativeAdStyle20(ctx, parent);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1699524438155L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render;
            }
            case 43: {
                INativeAdRender render = new NativeAdStyle21(ctx, parent);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1699524438155L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render;
            }
            case 44: {
                INativeAdRender render = new NativeAdStyle22(ctx, parent);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1699524438155L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render;
            }
            case 45: {
                INativeAdRender render = new NativeAdStyle23(ctx, parent);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1699524438155L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render;
            }
            case 46: {
                INativeAdRender render = new NativeAdStyle24(ctx, parent);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1699524438155L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render;
            }
            case 47: {
                INativeAdRender render = new NativeAdStyle25(ctx, parent);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1699524438155L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render;
            }
            case 48: {
                INativeAdRender render = new NativeAdStyle26(ctx, parent);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1699524438155L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render;
            }
            case 49: {
                INativeAdRender render = new NativeAdStyle27(ctx, parent);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1699524438155L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render;
            }
            case 55: {
                // Code 55 selects NativeAdStyleLock2, the only lock-named class in this switch.
                // Codes 56 and 57 resume the numbered series with NativeAdStyle28 and
                // NativeAdStyle29, while codes 50 to 54 are not listed and fall to the default.
                INativeAdRender render = new NativeAdStyleLock2(ctx, parent);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1699524438155L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render;
            }
            case 56: {
                INativeAdRender render = new NativeAdStyle28(ctx, parent);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1699524438155L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render;
            }
            case 57: {
                INativeAdRender render = new NativeAdStyle29(ctx, parent);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1699524438155L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render;
            }
            default: {
                // Any unlisted code yields NativeAdStyle1, for example 0, 2, 12, 50 or a negative
                // value, so this method never returns null for an unknown style.
                INativeAdRender render = new NativeAdStyle1(ctx, parent);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1699524438155L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render;
            }
        }
    }
}
