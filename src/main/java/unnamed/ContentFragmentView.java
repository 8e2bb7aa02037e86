/*
 * Declares a content source that also hands out a fragment and accepts a visibility hint and a
 * content callback, with a nested do-nothing implementation for when there is no real content.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.telmeno.core.contentsdk.base.ContentType;

public interface ContentFragmentView extends com.telmeno.core.contentsdk.base.ContentSource {

    Fragment getFragment();

    void setUserVisibleHint(boolean isVisibleToUser);

    void setContentCallback(ContentCallback callback);

    /**
     * Null-object implementation: every setter and onDestroy is empty, getType reports UNKNOWN,
     * and getFragment builds a new blank Fragment on each call.
     */
    final class EmptyContentFragment implements ContentFragmentView{

        @Override
        public Fragment getFragment() {
            return new Fragment();
        }

        @Override
        public void setUserVisibleHint(boolean isVisibleToUser) {

        }

        @Override
        public void setContentCallback(ContentCallback callback) {

        }

        @Override
        public ContentType getType() {
            return ContentType.UNKNOWN;
        }

        @Override
        public void onDestroy() {

        }
    }
}
