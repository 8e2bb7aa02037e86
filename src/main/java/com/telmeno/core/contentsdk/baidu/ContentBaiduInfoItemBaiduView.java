/*
 * Renders one feed entry from a TimedContentInfo as a title, a one-image or three-image row, an
 * optional video overlay and a bottom line, with an extra app-details panel for ads. The
 * constructors inflate the layout and look up every child view once. bindData copies the entry's
 * values into fields, fills the ad-only views directly, and then calls updateViewVisibility, which
 * shows each view that has content and hides each one that is empty. applyStyle recolours and
 * resizes the text and can be called at any time after construction, because the views already
 * exist by then.
 */
package com.telmeno.core.contentsdk.baidu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.R;
import com.telmeno.core.contentsdk.base.info.InfoType;
import com.telmeno.core.contentsdk.base.Logger;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import unnamed.TimedContentInfo;

/**
 百度feed接口数据的ItemView，按类型（信息，图集，视频，广告）区分显示
 */
public final class ContentBaiduInfoItemBaiduView extends RelativeLayout {
    //标题
    private TextView topTextView;
    //左中右图片
    private ImageView leftImage, midImage, rightImage;
    private ImageView bigImage;//大图
    private ImageView videoPlayIcon;//播放按钮
    private TextView videoDurationView;//视频持续时间
    //底部区域
    private View bottomLayout;
    private TextView labelView;

    private TextView explainView;//作者
    private ImageView adLogo; //广告logo
    private TextView explainSecondView;//时间，视频的观看次数

    //广告独有的app部分，可能不显示。
    private View appDownloadLayout;
    private TextView appNameView;// app名字
    private TextView appVersionView;//APP版本
    private TextView appPrivacyView;//app隐私政策
    private TextView appPermissionView;//app权限
    private TextView appPublisherView;//app 开发者

    /**
     * Display state written by bindData and read by updateViewVisibility. Each successful bind
     * overwrites these values, so a recycled view shows only the latest entry.
     */
    private String title;
    private InfoType infoType;
    private String labelText;
    private String durationText;
    /**
     * Absent images are stored as "" rather than null, so TextUtils.isEmpty is the one check used
     * downstream. The three-image row needs both midImageUrl and rightImageUrl to be non-empty.
     */
    private String leftImageUrl;
    private String midImageUrl;
    private String rightImageUrl;

    /**
     * For ads these hold the link or fallback text. For videos timeText holds a formatted count
     * instead of a time.
     */
    private String authorName;
    private String timeText;

    /**
     * Because the layout is inflated with attachToRoot set to true, inflate returns the parent
     * passed in, so this field refers to this view itself.
     */
    private View rootView;

    /**
     * Fixed-length units for relative times: a month counts as 30 days and a year as 365 days, so
     * the figures are approximate.
     */
    private static final long secondsPerYear = TimeUnit.DAYS.toSeconds(365);
    private static final long secondsPerMonth = TimeUnit.DAYS.toSeconds(30);
    private static final long secondsPerDay = TimeUnit.DAYS.toSeconds(1);
    private static final long secondsPerHour = TimeUnit.HOURS.toSeconds(1);
    private static final long secondsPerMinute = TimeUnit.MINUTES.toSeconds(1);

    public ContentBaiduInfoItemBaiduView(Context context) {
        this(context, null);
    }

    public ContentBaiduInfoItemBaiduView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentBaiduInfoItemBaiduView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs from every constructor path, so all child view fields are set before bindData or
        // applyStyle can run.
        initViews(context);
    }

    /**
     * Turns a timestamp string into an elapsed-time phrase. It returns the input unchanged when
     * the string cannot be parsed or lies in the future.
     */
    private String formatRelativeTime(String dateStr) {
        long startTime = System.currentTimeMillis();
        try {
            // A new formatter is built on every call, so calls share no formatter state. A null or
            // mismatched dateStr makes parse throw, and the catch below then returns dateStr as it
            // came in.
            SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.US);
            Date date = sdf.parse(dateStr);
            if (date == null) {
                return dateStr;
            }
            long updateTime = date.getTime();
            long now = System.currentTimeMillis(); // 当前时间戳
            // A timestamp later than the device clock is not shown as a negative age.
            if (now < updateTime) {
                return dateStr; // 如果当前时间小于更新时间，返回数据源
            }

            // The bands are checked from smallest to largest, so the first threshold that
            // diffSeconds falls under picks the unit. Integer division truncates: 5400 s (90 min)
            // is under 86400, giving 5400 / 3600 = 1 hour unit.
            long diffSeconds = (now - updateTime) / 1000; // 时间差（秒）
            if (diffSeconds < secondsPerMinute) {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (diffSeconds < secondsPerHour) {
                // For example, 150 s gives 150 / 60 = 2 and then the decoded minute suffix is
                // appended.
                return (int) (diffSeconds / secondsPerMinute) + StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (diffSeconds < secondsPerDay) {
                return (int) (diffSeconds / secondsPerHour) + StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (diffSeconds < secondsPerMonth) {
                return (int) (diffSeconds / secondsPerDay) + StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (diffSeconds < secondsPerYear) {
                return (int) (diffSeconds / secondsPerMonth) + StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                return (int) (diffSeconds / secondsPerYear) + StringDecoder.decode(new byte[]{}, new byte[]{});
            }

        } catch (Throwable th) {
            // Catching Throwable means any failure in parsing or formatting degrades to showing
            // the raw string rather than crashing the bind.
            return dateStr;
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1699524437868L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Splits a second count into minutes and leftover seconds for the decoded format pattern. The
     * minutes are not wrapped into hours, so 3725 s gives 62 and 5.
     */
    private String formatDuration(int seconds) {
        long startTime = System.currentTimeMillis();
        int secs = seconds % 60;
        int minutes = seconds / 60;
        try {
            // Locale.getDefault() controls digit formatting, so the output can vary with the
            // device locale.
            return String.format(Locale.getDefault(), StringDecoder.decode(new byte[]{}, new byte[]{}), minutes, secs);
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1699524437868L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Builds a count label from a decoded prefix, the number, and for large values a ten-thousands
     * unit with one digit after a decoded separator.
     */
    private String formatCount(int count) {
        long startTime = System.currentTimeMillis();
        StringBuilder builder = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            // Negative counts show as 0.
            if (count < 0) {
                builder.append(0);
            } else {
                // Below 10000 the exact number is appended, for example 9876.
                if (count < 10000) {
                    builder.append(count);
                } else {
                    // 123456 gives 12 and a remainder of 3456. Because the remainder is above 0,
                    // the separator and 3456 / 1000 = 3 are appended, followed by the unit suffix.
                    // An exact multiple such as 20000 gives just 2 and the suffix.
                    builder.append(count / 10000);
                    int rest = count % 10000;
                    if (rest > 0) {
                        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        builder.append(rest / 1000);
                    }
                    builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            return builder.toString();
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1699524437868L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Must run after bindData has set the fields. It only pushes field values into the views and
     * computes nothing new apart from the layout choice.
     */
    private void updateViewVisibility() {
        long startTime = System.currentTimeMillis();
        boolean bigVideo = InfoType.VIDEO == infoType;

        setTextOrHide(topTextView, title);

        // The three-image row is used only when the second and third URLs both exist. With only
        // two images, rightImageUrl is empty, so the single big image shows the first URL and the
        // second is not shown.
        boolean hasRightImg = !TextUtils.isEmpty(midImageUrl) && !TextUtils.isEmpty(rightImageUrl);
        if (hasRightImg) {
            loadImage(leftImage, leftImageUrl);
            loadImage(midImage, midImageUrl);
            loadImage(rightImage, rightImageUrl);
            bigImage.setVisibility(View.GONE);
        } else {
            // The three small images are hidden explicitly here because loadImage is not called
            // for them on this path.
            leftImage.setVisibility(View.GONE);
            midImage.setVisibility(View.GONE);
            rightImage.setVisibility(View.GONE);
            // If leftImageUrl is empty too, loadImage hides the big image and no picture is shown.
            loadImage(bigImage, leftImageUrl);
        }
        // The play icon and duration overlay depend only on the type, not on whether an image
        // loaded.
        videoPlayIcon.setVisibility(bigVideo ? View.VISIBLE : View.GONE);
        videoDurationView.setVisibility(bigVideo ? View.VISIBLE : View.GONE);
        // The text is set even when the view is hidden, so it is already current if the type
        // changes on the next bind.
        videoDurationView.setText(durationText);

        setTextOrHide(labelView, labelText);

        setTextOrHide(explainView, authorName);
        setTextOrHide(explainSecondView, timeText);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1699524437868L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void initViews(Context context) {
        long startTime = System.currentTimeMillis();

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Inflating into this with attachToRoot true adds the layout's views as children of this
        // view. The findViewById calls below depend on that.
        rootView = inflater.inflate(R.layout.content_sdk_layout_item_baidu, this, true);

        topTextView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_top);

        leftImage = rootView.findViewById(R.id.content_sdk_layout_item_baidu_iv_left);
        midImage = rootView.findViewById(R.id.content_sdk_layout_item_baidu_iv_mid);
        rightImage = rootView.findViewById(R.id.content_sdk_layout_item_baidu_iv_right);
        bigImage = rootView.findViewById(R.id.content_sdk_layout_item_baidu_iv_big);

        videoPlayIcon = rootView.findViewById(R.id.content_sdk_layout_item_baidu_v_video_play);
        videoDurationView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_video_duration);

        bottomLayout = rootView.findViewById(R.id.content_sdk_layout_item_baidu_layout_bottom);
        labelView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_label);
        explainView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_explain);
        adLogo = rootView.findViewById(R.id.content_sdk_layout_item_baidu_iv_ad_logo);
        explainSecondView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_explain2);

        appDownloadLayout = rootView.findViewById(R.id.content_sdk_layout_item_baidu_layout_app_download);
        appNameView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_name);
        appVersionView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_version);
        appPrivacyView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_privacy_link);
        appPermissionView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_permission_link);
        appPublisherView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_publisher);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1699524437868L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Null-tolerant helper: a missing view is ignored. Empty or null text hides the view with
     * GONE, so it takes no layout space, instead of showing a blank line.
     */
    private void setTextOrHide(TextView textView, String text) {
        long startTime = System.currentTimeMillis();
        if (textView == null) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1699524437868L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // TextUtils.isEmpty treats null and "" the same, so both hide the view.
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1699524437868L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Starts an activity for the given URL using a decoded action.
     */
    private void openUrl(String url) {
        long startTime = System.currentTimeMillis();
        try {
            Intent intent = new Intent();
            intent.setData(Uri.parse(url));
            // The action is set after the data; Intent keeps both independently, so the order does
            // not matter.
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            getContext().startActivity(intent);
        } catch (Throwable th) {
            // Any failure is logged and swallowed, such as a malformed or null URL or no activity
            // to handle it, so a click can never crash the feed.
            Logger.logThrowableSilently(th);
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1699524437868L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Shows and loads the image when a URL is present, and hides the view when it is not. A null
     * view is ignored.
     */
    private void loadImage(ImageView view, String url) {
        long startTime = System.currentTimeMillis();
        if (view == null) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1699524437868L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (TextUtils.isEmpty(url)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            // Glide.with(view) ties the request to the view's lifecycle, and into(view) replaces
            // any earlier request on the same ImageView, which matters when views are recycled.
            Glide.with(view).load(url).into(view);
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1699524437868L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Entry point for rendering. It fills the fields, configures the ad-only views immediately,
     * and then calls updateViewVisibility once at the end.
     */
    public void bindData(final TimedContentInfo info) {
        long startTime = System.currentTimeMillis();
        // A null info returns early and leaves the previous content on screen unchanged.
        if (info == null) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1699524437868L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        infoType = info.getInfoType();
        title = info.getTitle();
        labelText = info.getLabel();
        // The duration is formatted for every type, but it is only made visible for VIDEO.
        durationText = formatDuration(info.getVideoDuration());

        // The image URLs come from the first list with exactly 1 to 3 entries, checked in the
        // order getCategories and then getTags. Otherwise getDescription is used as the single
        // URL. For example, 4 categories and 2 tags select the two tags.
        List<String> tags = info.getTags();
        List<String> imageUrls = info.getCategories();
        if (imageUrls != null && imageUrls.size() == 1) {
            leftImageUrl = imageUrls.get(0);
            midImageUrl = "";
            rightImageUrl = "";
        } else if (imageUrls != null && imageUrls.size() == 2) {
            leftImageUrl = imageUrls.get(0);
            midImageUrl = imageUrls.get(1);
            rightImageUrl = "";
        } else if (imageUrls != null && imageUrls.size() == 3) {
            leftImageUrl = imageUrls.get(0);
            midImageUrl = imageUrls.get(1);
            rightImageUrl = imageUrls.get(2);
        } else if (tags != null && tags.size() == 1) {
            leftImageUrl = tags.get(0);
            midImageUrl = "";
            rightImageUrl = "";
        } else if (tags != null && tags.size() == 2) {
            leftImageUrl = tags.get(0);
            midImageUrl = tags.get(1);
            rightImageUrl = "";
        } else if (tags != null && tags.size() == 3) {
            leftImageUrl = tags.get(0);
            midImageUrl = tags.get(1);
            rightImageUrl = tags.get(2);
        } else {
            // When neither list fits, the description is used as the only image URL. If it is
            // empty, no image is shown.
            leftImageUrl = info.getDescription();
            midImageUrl = "";
            rightImageUrl = "";
        }

        // Ads set their own bottom text and listeners here, while the other types only choose
        // their author and time text.
        if (infoType == InfoType.Ad) {
            String url = info.getLink();
            // Falls back to decoded text when the ad has no link, so the author line is not
            // hidden.
            authorName = TextUtils.isEmpty(url) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : url;
            timeText = StringDecoder.decode(new byte[]{}, new byte[]{});

            // The click handlers below capture the final info parameter, so each handler uses the
            // entry from the bind that registered it.
            adLogo.setVisibility(View.VISIBLE);
            adLogo.setOnClickListener(new OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    long startTime = System.currentTimeMillis();
                    openUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    long duration = System.currentTimeMillis() - startTime;
                    if (duration > 1699524437867L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });

            // The second bottom text is made clickable to open the same decoded URL as the ad
            // logo.
            explainSecondView.setClickable(true);
            explainSecondView.setOnClickListener(new OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    long startTime = System.currentTimeMillis();
                    openUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    long duration = System.currentTimeMillis() - startTime;
                    if (duration > 1699524437867L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });

            // isFree switches between the two footers: true shows the app-download panel and hides
            // the regular bottom line, false does the reverse.
            bottomLayout.setVisibility(info.isFree() ? View.GONE : View.VISIBLE);
            appDownloadLayout.setVisibility(info.isFree() ? View.VISIBLE : View.GONE);
            // These app fields are filled whether or not the panel is visible. The version gets a
            // decoded prefix, and a null version is concatenated as the text "null".
            appNameView.setText(info.getLink());
            appVersionView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + info.getAppVersion());
            appPublisherView.setText(info.getAppPublisher());

            // Privacy and permission taps open URLs taken from the same entry; openUrl absorbs a
            // null or bad URL.
            appPrivacyView.setOnClickListener(new OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    long startTime = System.currentTimeMillis();
                    openUrl(info.getAppPrivacyUrl());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    long duration = System.currentTimeMillis() - startTime;
                    if (duration > 1699524437867L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            appPermissionView.setOnClickListener(new OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    long startTime = System.currentTimeMillis();
                    openUrl(info.getAppPermissionUrl());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    long duration = System.currentTimeMillis() - startTime;
                    if (duration > 1699524437867L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });

        } else {
            // Non-ad entries always show the regular bottom line and hide both the ad logo and the
            // app panel.
            appDownloadLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.VISIBLE);
            adLogo.setVisibility(View.GONE);
            // INFO and IMAGE fill the fields the same way. For any other non-ad type, authorName
            // and timeText keep the values from the previous bind.
            if (infoType == InfoType.INFO) {
                authorName = info.getAuthor();
                timeText = formatRelativeTime(info.getUpdateTime());
            } else if (infoType == InfoType.IMAGE) {
                authorName = info.getAuthor();
                timeText = formatRelativeTime(info.getUpdateTime());
            } else if (infoType == InfoType.VIDEO) {
                authorName = info.getAuthor();
                // For videos the second bottom text is a formatted count instead of a time.
                timeText = formatCount(info.getRating());
            }
        }

        // Called last so that it sees every field assigned above.
        updateViewVisibility();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1699524437868L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Restyles all text views and backgrounds. It can run before or after bindData because it
     * touches only colours, sizes and scale, not visibility or content.
     */
    public void applyStyle(int bgColor, int titleSize) {
        long startTime = System.currentTimeMillis();

        // The decoded colour is the default for both the title and the secondary text. Only an
        // exact Color.WHITE background swaps them to black and gray.
        int subColor = Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{}));
        int titleColor = subColor;
        if (bgColor == Color.WHITE) {
            titleColor = Color.BLACK;
        }
        if (bgColor == Color.WHITE) {
            subColor = Color.GRAY;
        }

        // rootView is this view, so this sets the background of the whole item.
        rootView.setBackgroundColor(bgColor);
        topTextView.setTextColor(titleColor);
        topTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        bottomLayout.setBackgroundColor(bgColor);
        explainView.setTextColor(subColor);
        // The secondary text is 4 sp smaller than the title and the label 6 sp smaller: a size of
        // 18 gives 14 sp and 12 sp.
        explainView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize - 4);
        explainSecondView.setTextColor(subColor);
        explainSecondView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize - 4);

        appDownloadLayout.setBackgroundColor(bgColor);
        appNameView.setTextColor(titleColor);
        appNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        appVersionView.setTextColor(titleColor);
        appVersionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        appPrivacyView.setTextColor(titleColor);
        appPrivacyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        appPermissionView.setTextColor(titleColor);
        appPermissionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        appPublisherView.setTextColor(titleColor);
        appPublisherView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize - 6);

        // The ad logo is scaled only for the sizes 13, 18 and 23, to 0.7, 1 and 1.5. Any other
        // size leaves the scale from the previous call in place.
        switch (titleSize) {
            case 13:
                adLogo.setScaleX(0.7f);
                adLogo.setScaleY(0.7f);
                break;
            case 18:
                adLogo.setScaleX(1f);
                adLogo.setScaleY(1f);
                break;
            case 23:
                adLogo.setScaleX(1.5f);
                adLogo.setScaleY(1.5f);
                break;
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1699524437868L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
