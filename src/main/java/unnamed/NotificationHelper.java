/*
 * Builds and posts Android notifications through Notification.Builder. showNotification resolves
 * an optional sound and swaps placeholder tokens into the title and content. It then either
 * renders types 1 and 2 with a custom RemoteViews layout in showCustomNotification or builds a
 * standard notification. Both paths share createBuilder and configureChannel, which on Android
 * 8.0+ creates a high-importance channel before the notification is built and posted. notify and
 * notifyDefault instead post a builder the caller prepared, after ensureChannel deletes and
 * recreates its channel with silent or default alerting.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.syvetor.basis.R;
import com.syvetor.basis.utils.DeviceInfo;
import com.syvetor.basis.utils.DeviceUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.LinkedList;

/**
 * 通知栏操作辅助类（统一使用 Notification.Builder 创建通知）
 */
public class NotificationHelper {

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a reference
     * to a half-built object.
     */
    private static volatile NotificationHelper instance;
    /**
     * Fetched once in the constructor and used by notify, ensureChannel and the cancel methods;
     * showNotification and showCustomNotification ask their own Context for a manager instead.
     */
    private final NotificationManager notificationManager;

    // 通知类型常量
    private final int typeOne = 1;
    /**
     * showNotification passes its type on as iconLeft, so types 1 and 2 line up with the two icon
     * cases of the switch in showCustomNotification; type 3 only skips the large icon.
     */
    private final int typeTwo = 2;
    private final int typeThree = 3;

    // 声音key常量
    private final String soundKeyIphone = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * parseSoundUri compares showSound with these two keys to pick one of two bundled raw sounds.
     */
    private final String soundKeyGold = StringDecoder.decode(new byte[]{}, new byte[]{});

    // 占位符常量
    private final String placeholderUser = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Tokens that showNotification replaces, in every occurrence, inside the placeholder title and
     * content.
     */
    private final String placeholderDefault = StringDecoder.decode(new byte[]{}, new byte[]{});

    private NotificationHelper(Context context) {
        // Only the manager is kept; the Context itself is not stored, and later Contexts passed to
        // getInstance are ignored.
        notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns null when showSound matches neither key, which leaves the sound to the builder and
     * channel defaults; showSound must not be null, since equals is called on it.
     */
    private Uri parseSoundUri(Context context, String showSound) {
        Uri soundUrl = null;
        if (showSound.equals(soundKeyIphone)) {
            // The URI joins a decoded prefix, the package name, a decoded separator and the raw
            // resource id, in that order.
            soundUrl = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + R.raw.notify_iphone);
        } else if (showSound.equals(soundKeyGold)) {
            soundUrl = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + R.raw.notify_gold);
        }
        return soundUrl;
    }

    private void setChannelSound(Uri soundUrl, NotificationChannel notificationChannel) {
        // A null URI leaves the channel's sound untouched rather than silencing it.
        if (soundUrl == null) {
            return;
        }
        // 设置通知渠道声音
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationChannel.setSound(
                    soundUrl,
                    new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                            .build()
            );
        }
    }

    /**
     * 判断是否需要使用自定义颜色
     * 只有系统默认标题颜色与黑色不相似时才使用自定义颜色
     */
    private boolean shouldUseCustomColor(Context context) {
        // Inflates the platform's default notification layout on every call, so each custom
        // notification pays for one inflation. A white default title, for example, is far from
        // black, so this returns true and the layout colors are overridden.
        int systemDefaultColor = getTitleTextColor(context);
        // 如果系统颜色与黑色相似，不使用自定义颜色
        if (isColorSimilar(Color.BLACK, systemDefaultColor)) {
            return false;
        }
        // 系统颜色与黑色不相似时才使用自定义颜色
        return true;
    }

    /**
     * iconLeft picks the image slot, iconMobile is the image source, and source is the sound URI,
     * which may be null; title and content are parsed as HTML.
     */
    private void showCustomNotification(Context context, ChannelInfo channelInfo, int notificationId, PendingIntent pendingIntent, String title, String content, int iconLeft, String iconMobile, Uri source) {
        RemoteViews customRemoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_custom);

        // 设置标题和内容
        customRemoteViews.setTextViewText(R.id.tv_title, Html.fromHtml(title));
        customRemoteViews.setTextViewText(R.id.tv_content, Html.fromHtml(content));

        // 根据iconLeft判断加载方式
        int iconViewId = 0;
        switch (iconLeft) {
            // Value 1 uses the right-hand image view and 2 the left-hand one; any other value
            // hides both.
            case 1:
                // 加载至右边的view
                iconViewId = R.id.iv_right;
                customRemoteViews.setViewVisibility(R.id.iv_left, View.GONE);
                customRemoteViews.setViewVisibility(R.id.iv_right, View.VISIBLE);
                break;
            case 2:
                // 加载至左边的view
                iconViewId = R.id.iv_left;
                customRemoteViews.setViewVisibility(R.id.iv_left, View.VISIBLE);
                customRemoteViews.setViewVisibility(R.id.iv_right, View.GONE);
                break;
            default:
                // 不加载view，都隐藏
                customRemoteViews.setViewVisibility(R.id.iv_left, View.GONE);
                customRemoteViews.setViewVisibility(R.id.iv_right, View.GONE);
                break;
        }

        // 设置文字颜色
        try {
            // Any exception from the color lookup or the layout inflation behind it is caught, and
            // the text keeps the colors from the layout.
            if (shouldUseCustomColor(context)) {
                customRemoteViews.setTextColor(R.id.tv_title,
                        context.getResources().getColor(R.color.custom_notification_title_color));
                customRemoteViews.setTextColor(R.id.tv_content,
                        context.getResources().getColor(R.color.custom_notification_content_color));
            }
            // 否则使用系统默认样式，不覆盖
        } catch (Exception e) {
            e.printStackTrace();
        }

        android.app.Notification.Builder customBuilder = createBuilder(context, pendingIntent, source);
        customBuilder.setContent(customRemoteViews);
        NotificationManager systemService = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Must run before build so that, on Android 8.0+, the channel id is part of the built
        // notification.
        configureChannel(channelInfo, source, customBuilder, systemService);

        android.app.Notification notification = customBuilder.build();
        // 常驻通知栏 和 点击后自动取消
        notification.flags = android.app.Notification.FLAG_AUTO_CANCEL | android.app.Notification.FLAG_ONGOING_EVENT;

        // With an icon slot and a non-empty image source, posting is handed to an IconTask through
        // DelayUtils.postDelayed. The task receives the notification, its RemoteViews and the
        // target view id. This method posts nothing itself in that branch.
        if (iconViewId != 0 && !TextUtils.isEmpty(iconMobile)) {
            DelayUtils.postDelayed(new IconTask(this, context, iconMobile, systemService, notificationId, notification, customRemoteViews, iconViewId));
        } else {
            // Without an icon, the notification is posted at once under a null tag, and
            // PushAutoTrackHelper.onNotify is called with the same arguments.
            if (systemService != null) {
                systemService.notify(notificationId, notification);
                PushAutoTrackHelper.onNotify(systemService, notificationId, notification);
            }
        }
    }

    /**
     * 查找文字颜色
     *
     * @param mGroup 要查找的group
     * @return 文字颜色
     */
    private int findTextColor(ViewGroup mGroup) {
        // Breadth-first walk that uses the list as a queue: child groups are appended and
        // TextViews are checked. Returns the color of the last TextView visited whose color is not
        // -1, which is opaque white, or 0 when there is none.
        int color = 0;
        LinkedList<ViewGroup> mAllGroups = new LinkedList<ViewGroup>();
        mAllGroups.add(mGroup);
        while (mAllGroups.size() > 0) {
            ViewGroup viewGroup = mAllGroups.getFirst();
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                if (viewGroup.getChildAt(i) instanceof ViewGroup) {
                    mAllGroups.add((ViewGroup) viewGroup.getChildAt(i));
                } else if (viewGroup.getChildAt(i) instanceof TextView && ((TextView) viewGroup.getChildAt(i)).getCurrentTextColor() != -1) {
                    color = ((TextView) viewGroup.getChildAt(i)).getCurrentTextColor();
                }
            }

            // remove drops the first matching element, which is the head just processed.
            mAllGroups.remove(viewGroup);
        }
        return color;
    }


    /**
     * 判定两个颜色相似性（忽略透明度，按RGB距离小于180判断）
     *
     * @param one     颜色
     * @param two     颜色
     * @return 是否相似
     */
    private boolean isColorSimilar(int one, int two) {
        // Setting the alpha byte to 0xff on both colors makes the comparison look only at RGB.
        one = one | 0xff000000;
        two = two | 0xff000000;
        final int redDiff = Color.red(one) - Color.red(two);
        final int greenDiff = Color.green(one) - Color.green(two);
        final int blueDiff = Color.blue(one) - Color.blue(two);
        // Euclidean distance in RGB. Black against white gives sqrt(3 × 255²) ≈ 441.7, so not
        // similar; black against (100, 100, 100) gives sqrt(30000) ≈ 173.2, so similar.
        return Math.sqrt(redDiff * redDiff + greenDiff * greenDiff + blueDiff * blueDiff) < 180.0;
    }

    /**
     * Takes the title color from the platform's default notification template, inflated in this
     * Context's theme.
     */
    private int getTitleTextColor(Context context) {

        // 创建一个 Notification 对象
        Notification.Builder builder = new Notification.Builder(context);
        // An empty builder is enough, because only the layout id of its content view is needed.
        Notification notification = builder.build();

        // 获取通知样式的 RemoteViews 对象
        int layoutId;
        RemoteViews contentView;
        // createContentView exists from Android N on; older versions expose the view through the
        // built notification's contentView field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            contentView = builder.createContentView();
        } else {
            contentView = notification.contentView;
        }

        // 获取 RemoteViews 对象的布局 ID
        layoutId = contentView.getLayoutId();

        // 使用 LayoutInflater 加载布局文件
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent; the cast assumes the template's root is a ViewGroup.
        ViewGroup viewGroup = (ViewGroup) inflater.inflate(layoutId, null, false);

        // The standard title view is preferred; findTextColor is the fallback when the template
        // has none.
        if (viewGroup.findViewById(android.R.id.title) != null) {
            return ((TextView) viewGroup.findViewById(android.R.id.title)).getCurrentTextColor();
        }
        return findTextColor(viewGroup);
    }

    /**
     * Every channel is created with IMPORTANCE_HIGH. Android keeps an existing channel's sound, so
     * the sound set here takes effect only when the channel id is new.
     */
    private void configureChannel(ChannelInfo channelInfo, Uri source, android.app.Notification.Builder builder, NotificationManager systemService) {
        // Android 8.0及以上必须使用带channelId的通知
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = channelInfo.id;
            String channelName = channelInfo.name;
            int notificationImportance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, notificationImportance);
            // 设置通知渠道声音
            setChannelSound(source, notificationChannel);
            systemService.createNotificationChannel(notificationChannel);
            // Bound after the channel exists so that the built notification is posted to it.
            builder.setChannelId(channelInfo.id);
        }
    }

    /**
     * Only the first Context is used; later calls return the same instance whatever Context they
     * pass.
     */
    public static NotificationHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (NotificationHelper.class) {
                if (instance == null) {
                    instance = new NotificationHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * 设置通知渠道的声音/震动/指示灯
     */
    private void applyChannelSettings(boolean isSilence, NotificationChannel notificationChannel) {
        // Below Android 8.0 nothing is set, since channels do not exist there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Silent means no sound, an empty vibration pattern, and lights and vibration off.
            // Otherwise the channel gets the default notification sound with default audio
            // attributes, and lights and vibration are on, still with an empty vibration pattern.
            if (isSilence) {
                // 不响 不震动
                notificationChannel.setSound(null, null);
                notificationChannel.setVibrationPattern(new long[]{});
            } else {
                notificationChannel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                notificationChannel.setVibrationPattern(new long[]{});
            }
            notificationChannel.enableLights(!isSilence);
            notificationChannel.enableVibration(!isSilence);
        }
    }

    /**
     * The builder's sound and PRIORITY_MAX take effect below Android 8.0; on 8.0+ the channel
     * settings govern alerting.
     */
    private android.app.Notification.Builder createBuilder(Context context, PendingIntent pendingIntent, Uri soundUri) {
        int smallIcon;
        // DeviceInfo.isDomestic picks between the two small-icon drawables.
        if (DeviceInfo.isDomestic())
            smallIcon = R.drawable.business_app_icon_small;
        else
            smallIcon = R.drawable.business_app_icon_small_white;
        android.app.Notification.Builder builder = new android.app.Notification.Builder(context).setSmallIcon(smallIcon)
                .setSound(soundUri)
                .setPriority(android.app.Notification.PRIORITY_MAX)
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Private visibility hides the content on a secure lock screen and shows only a basic
            // version there.
            builder.setVisibility(android.app.Notification.VISIBILITY_PRIVATE);
        }
        return builder;
    }

    /**
     * 由调用端构建Builder的版本
     */
    public void notifyDefault(int notificationId, ChannelInfo channelInfo, android.app.Notification.Builder builder, boolean showSound, boolean isSilence) {
        // Posts with a null tag, so cancelNotification(null, id) removes it.
        notify(null, notificationId, channelInfo, builder, showSound, isSilence);
    }

    /**
     * The tag and id together identify the notification, so posting again with the same pair
     * replaces it.
     */
    public void notify(String tag, int notificationId, ChannelInfo channelInfo, android.app.Notification.Builder builder, boolean showSound, boolean isSilence) {
        // Android 8.0+ 需要设置通道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 确保通道存在（根据是否静默重建）
            ensureChannel(channelInfo, showSound, isSilence);
            // 将通道ID绑定到builder
            builder.setChannelId(channelInfo.id);
        }

        // Uses the manager from the Context given to getInstance, not one from the builder's
        // Context.
        final NotificationManager manager = notificationManager;
        final android.app.Notification notification = builder.build();
        manager.notify(tag, notificationId, notification);
        PushAutoTrackHelper.onNotify(manager, tag, notificationId, notification);
    }

    /**
     * 创建或更新（静默）通道
     */
    public void ensureChannel(ChannelInfo channelInfo, boolean showSound, boolean isSilence) {
        // Returns early before API 26 or when the manager is missing, so callers need no version
        // check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || notificationManager == null) {
            return;
        }

        String channelId = channelInfo.id;
        String channelName = channelInfo.name;
        // The lookup only chooses between a fresh create and delete-then-create; both build the
        // same high-importance channel.
        NotificationChannel channelHigh = notificationManager.getNotificationChannel(channelId);

        if (channelHigh == null) {
            // 不存在则直接创建一个新的高优先级通道
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            applyChannelSettings(isSilence, notificationChannel);
            notificationManager.createNotificationChannel(notificationChannel);
        } else {
            // 已存在：删除旧通道并按新配置重建
            notificationManager.deleteNotificationChannel(channelId);
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            applyChannelSettings(isSilence, notificationChannel);
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }


    /**
     * 显示通知消息到通知栏
     *
     * @param originContext 上下文
     * @param pendingIntent 点击通知时触发的 pendingIntent
     */
    public void showNotification(
            Context originContext, ChannelInfo channelInfo,
            int id,
            PendingIntent pendingIntent,
            String title,
            String content,
            String placeholderTitle,
            String placeholderContent,
            int type,
            String imageUrl,
            String showSound) {

        // context and originContext are the same object; the custom path receives originContext
        // and the standard path uses context.
        Context context = originContext;

        // Null when showSound matches no known key; a null showSound throws here.
        Uri source = parseSoundUri(context, showSound);

        // 处理占位符替换
        if (!TextUtils.isEmpty(placeholderTitle) && !TextUtils.isEmpty(placeholderContent)) {
            // 优先使用渠道值，为空则使用默认值
            String userName = StringDecoder.decode(new byte[]{}, new byte[]{});
            String channel = DeviceUtils.getInstance().getChannel();
            if (!TextUtils.isEmpty(channel)) {
                userName = channel;
            }

            String defaultValue = StringDecoder.decode(new byte[]{}, new byte[]{});

            // 替换标题中的占位符
            String processedTitle = placeholderTitle;
            // replace swaps every occurrence, so a token appearing twice in the title is filled in
            // at both places.
            if (processedTitle.contains(this.placeholderUser)) {
                processedTitle = processedTitle.replace(this.placeholderUser, userName);
            }
            if (processedTitle.contains(this.placeholderDefault)) {
                processedTitle = processedTitle.replace(this.placeholderDefault, defaultValue);
            }

            // 替换内容中的占位符
            String processedContent = placeholderContent;
            if (processedContent.contains(this.placeholderUser)) {
                processedContent = processedContent.replace(this.placeholderUser, userName);
            }
            if (processedContent.contains(this.placeholderDefault)) {
                processedContent = processedContent.replace(this.placeholderDefault, defaultValue);
            }

            // 更新title和content为处理后的值
            title = processedTitle;
            // The placeholder strings replace the caller's title and content only when both are
            // non-empty. When they do, this holds for every type, including types that fall
            // through to the standard path.
            content = processedContent;

            // 根据type类型决定如何显示通知
            if (type == typeOne || type == typeTwo) {
                // 使用自定义通知布局
                this.showCustomNotification(originContext, channelInfo, id, pendingIntent,
                        title, content, type, imageUrl, source);
                // Types 1 and 2 end here, and the standard builder below is not used for them.
                return;
            }
        }

        // 使用原有的系统默认通知样式
        android.app.Notification.Builder builder = createBuilder(context, pendingIntent, source);
        // Reached when either placeholder string is empty, whatever the type, or when type is
        // neither 1 nor 2.
        builder.setContentTitle(Html.fromHtml(title));
        builder.setContentText(Html.fromHtml(content));

        // 如果不是type=3，则使用原有的大图标加载逻辑
        if (type != typeThree) {
            // Type 3 gets no large icon; every other type shows the app icon.
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.business_app_icon));
        }

        // This manager is fetched from the passed Context rather than taken from the stored field.
        NotificationManager systemService = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

        configureChannel(channelInfo, source, builder, systemService);

        android.app.Notification notification = builder.build();

        // Device type 5 makes the notification ongoing as well as auto-cancel; in both branches,
        // assigning flags overwrites those the builder set.
        if (DeviceInfo.getType() == 5) {
            notification.flags =android.app.Notification.FLAG_AUTO_CANCEL | android.app.Notification.FLAG_ONGOING_EVENT;
        } else {
            notification.flags = android.app.Notification.FLAG_AUTO_CANCEL;
        }

        // Posted with a null tag, like the custom path.
        systemService.notify(id, notification);
        PushAutoTrackHelper.onNotify(systemService, id, notification);
    }

    /**
     * 取消指定通知
     */
    public void cancelNotification(String tag, int id) {
        // A null tag matches notifications posted through showNotification or notifyDefault.
        if (notificationManager != null) {
            notificationManager.cancel(tag, id);
        }
    }

    /**
     * 取消所有通知
     */
    public void cancelAll() {
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }

    /**
     * 手动建立通知渠道
     */
    public void createChannel(ChannelInfo info) {
        // Creates or recreates the channel with default sound, lights and vibration, since
        // isSilence is false.
        ensureChannel(info, true, false);
    }

}
