package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;

public class AdChannelStrategy extends AbstractAdCache {
    private final String channelName;

    public AdChannelStrategy(String str) {
        this.channelName = str;
    }

    @Override
    public String getChannelName() {
        long time = System.currentTimeMillis();
        String str = this.channelName;
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1699524438120L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    @Override
    public void startLoad(AdLoader adLoader, boolean flag) {
        long time = System.currentTimeMillis();
        super.startLoad(adLoader, flag);
        time = System.currentTimeMillis() - time;
        if (time > 1699524438120L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean shouldLoad(AdLoader adLoader) {
        long time = System.currentTimeMillis();
        boolean shouldLoad = super.shouldLoad(adLoader);
        time = System.currentTimeMillis() - time;
        if (time > 1699524438120L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return shouldLoad;
    }

    @Override
    public void setPriority(int i) {
        long time = System.currentTimeMillis();
        super.setPriority(i);
        time = System.currentTimeMillis() - time;
        if (time > 1699524438120L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getPriority() {
        long time = System.currentTimeMillis();
        int priority = super.getPriority();
        time = System.currentTimeMillis() - time;
        if (time > 1699524438120L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return priority;
    }
}
