package com.telmeno.core.contentsdk.base.info;

import android.view.View;

import com.telmeno.core.contentsdk.base.ContentType;

import java.util.List;

/** An info list item as the content provider gives it (renamed members; the readable names below map onto them). */
public interface illIIl {
    /** Image URLs. */
    List<String> II1i();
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
    boolean i1l111II();
    String illIIl();
    /** Play/read count. */
    int l11i();
    long l1I1();
    /** Small image URLs. */
    List<String> lIIIiiI();
    /** Thumbnail URL. */
    String lIii1i();
    String lIilIlI1();
    /** Brand (app) name. */
    String li1llI1ll();
    InfoType ll1l11l();
    void onClick(View view);
    void onImpression(View view);

    default List<String> getCategories() { return II1i(); }
    default List<String> getTags() { return lIIIiiI(); }
    default String getDescription() { return lIii1i(); }
    default String getLink() { return li1llI1ll(); }
    default int getRating() { return l11i(); }
    default boolean isFree() { return i1l111II(); }
    default InfoType getInfoType() { return ll1l11l(); }
}
