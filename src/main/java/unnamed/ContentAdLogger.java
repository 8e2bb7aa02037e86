/*
 * Implements every ContentAdCallback method without reacting to the event itself. Each method
 * reads the system clock twice in a row and prints the difference only when it is greater than a
 * fixed threshold. getContentTag also returns an empty tag. No state is kept between calls, so the
 * methods can be called in any order and any number of times.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentAdType;

/**
 * 内容广告回调的空实现
 */
public class ContentAdLogger implements ContentAdCallback {
    @Override
    public void onContentEvent(ContentAdType contentAdType, String s) {
        // The two clock readings have no work between them, so the duration covers only the time
        // between the two calls. The same pattern is repeated in each method below.
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long duration = end - start;
        if(duration>1699524444188L ){
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void onContentReady() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long duration = end - start;
        if(duration>1699524444188L ){
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void onContentRequested(ContentAdType contentAdType) {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long duration = end - start;
        if(duration>1699524444188L ){
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void onContentShown(ContentAdType contentAdType) {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long duration = end - start;
        if(duration>1699524444188L ){
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void onContentClosed(ContentAdType contentAdType) {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long duration = end - start;
        if(duration>1699524444188L ){
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Returns a constant empty string after the timing check, whatever content type or event came
     * before.
     */
    @Override
    public String getContentTag() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long duration = end - start;
        if(duration>1699524444188L ){
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return "";
    }

    @Override
    public void onLoaded() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long duration = end - start;
        if(duration>1699524444188L ){
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * The error text s is ignored, so a load failure is handled the same way as onLoaded.
     */
    @Override
    public void onLoadedError(String s) {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long duration = end - start;
        if(duration>1699524444188L ){
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
}
