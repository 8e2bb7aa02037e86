/*
 * Declares a source of fragments created per channel id, with a callback registered per channel,
 * on top of ContentSource. setEntryId has a default that hands the entry id to createFragment and
 * returns the resulting fragment, so it stores nothing. DefaultFragmentProvider reports
 * ContentType.UNKNOWN, returns a plain new Fragment for any id, and does nothing in
 * registerCallback and onDestroy.
 */
package com.telmeno.core.contentsdk.base.info;

import androidx.fragment.app.Fragment;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentSource;
import com.telmeno.core.contentsdk.base.ContentType;

public interface FragmentProvider extends ContentSource {
    Fragment createFragment(String channelId);

    /**
     * Despite its name, it returns whatever createFragment builds for the entry id, so with the
     * default provider each call yields a new fragment.
     */
    default Fragment setEntryId(String entryId) {
        return createFragment(entryId);
    }
    void registerCallback(String channelId, FragmentCallback callback);

    final class DefaultFragmentProvider implements FragmentProvider {

        @Override
        public ContentType getType() {
            long startTime = System.currentTimeMillis();
            // Same value on every call, whatever fragments have been created.
            ContentType contentType = ContentType.UNKNOWN;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1699524444173L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return contentType;
        }

        @Override
        public Fragment createFragment(String channelId) {
            long startTime = System.currentTimeMillis();
            // A new bare instance on each call; the channel id does not affect the result.
            Fragment fragment = new Fragment();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1699524444173L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return fragment;
        }

        @Override
        public void registerCallback(String channelId, FragmentCallback callback) {
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1699524444173L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onDestroy() {
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1699524444173L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
