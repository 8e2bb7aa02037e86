/*
 * Binds a feed ad to style 28's layout, whose views are found by id inside the container, and
 * appends a small text line built from the advertised app's details. Each of the four setters
 * stores one detail and rebuilds that line, so they may be called in any order and any number of
 * times. The banner goes into a container through an advanced banner render rather than into an
 * ImageView.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

// Feed style 28's layout plus a line with the advertised app's version, developer, privacy and permission links.
public class NativeAdStyle29 extends BaseFeedRender {
    private final TextView appInfoTV;
    private String versionName, authorName, privacyUrl, permissionsUrl;

    public NativeAdStyle29(Context context, ViewGroup adContainer) {
        super(context, adContainer);
        appInfoTV = new TextView(context);
        appInfoTV.setTextSize(10);
        appInfoTV.setVisibility(View.GONE);
        // Added last, so the line sits after the views already in the container; it stays hidden
        // until a setter supplies a non-empty detail.
        mAdContainer.addView(appInfoTV);
    }

    @Override
    protected void initBannerRender() {
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
    }

    public void setAdAppVersionName(String versionName) {
        this.versionName = versionName;
        showAppInfo();
    }

    public void setAdAppAuthorName(String authorName) {
        this.authorName = authorName;
        showAppInfo();
    }

    public void setAdAppPrivacyAgreement(String privacyUrl) {
        this.privacyUrl = privacyUrl;
        showAppInfo();
    }

    public void setAdAppPermissions(String permissionsUrl) {
        this.permissionsUrl = permissionsUrl;
        showAppInfo();
    }

    private void showAppInfo() {
        StringBuilder sb = new StringBuilder();
        // Parts join in this fixed order with " | " between the non-empty ones: version "1.2", no
        // developer and privacy "p" give "1.2 | p"; all empty gives an empty, hidden line.
        for (String part : new String[]{versionName, authorName, privacyUrl, permissionsUrl}) {
            if (!TextUtils.isEmpty(part)) sb.append(sb.length() > 0 ? " | " : "").append(part);
        }
        appInfoTV.setText(sb);
        appInfoTV.setVisibility(sb.length() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public TextView getAdTitleTV() {
        return mAdContainer.findViewById(R.id.tv_ad_title);
    }

    @Override
    public TextView getDesTV() {
        return mAdContainer.findViewById(R.id.tv_ad_desc);
    }

    @Override
    public View getCloseBtn() {
        return mAdContainer.findViewById(R.id.close_btn);
    }

    @Override
    public ImageView getBannerIV() {
        // Null, as this style shows its banner in getBannerContainer() instead.
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return mAdContainer.findViewById(R.id.fl_ad_img);
    }

    @Override
    public ImageView getAdTagIV() {
        return mAdContainer.findViewById(R.id.iv_tag);
    }

    @Override
    public ImageView getIconIV() {
        return mAdContainer.findViewById(R.id.tv_ad_icon);
    }

    @Override
    public TextView getBtnTV() {
        return mAdContainer.findViewById(R.id.tv_ad_btn);
    }

    @Override
    public int getAdContainerLayout() {
        return R.layout.ssdk_native_ad_style_28;
    }

    @NonNull
    @Override
    public View getClickView() {
        return mAdContainer.findViewById(R.id.tv_ad_btn);
    }
}
