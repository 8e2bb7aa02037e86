package com.telmeno.core.contentsdk.base.info;

import android.view.View;

import com.telmeno.core.contentsdk.base.ContentType;

import java.util.List;

/** An info list item as the content provider gives it; the default methods at the end are the item view's names for its members. */
public interface ContentInfo {
    /** Image URLs. */
    List<String> getImageUrls();
    String getAppPackageName();
    String getAppPermissionUrl();
    String getAppPrivacyUrl();
    String getAppPublisher();
    String getAppVersion();
    String getAuthor();
    int getCommentCount();
    String getLabel();
    String getTitle();
    ContentType getType();
    String getUpdateTime();
    int getVideoDuration();
    /** Whether the ad is an app download. */
    boolean isAppDownload();
    String illIIl();
    /** Play/read count. */
    int getPlayCount();
    long l1I1();
    /** Small image URLs. */
    List<String> getSmallImageUrls();
    /** Thumbnail URL. */
    String getThumbnailUrl();
    String lIilIlI1();
    /** Brand (app) name. */
    String getBrandName();
    InfoType getInfoType();
    void onClick(View view);
    void onImpression(View view);

    default List<String> getCategories() { return getImageUrls(); }
    default List<String> getTags() { return getSmallImageUrls(); }
    default String getDescription() { return getThumbnailUrl(); }
    default String getLink() { return getBrandName(); }
    default int getRating() { return getPlayCount(); }
    default boolean isFree() { return isAppDownload(); }
}
