package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.List;

public class AdTaskManager implements AdTaskRunner {

    private final List<AdEcpmReporter> tasks = new ArrayList<>();

    private void runTaskWithLoader(AdEcpmReporter task, AdLoader loader) {
        long l1ll11l = System.currentTimeMillis();
        task.reportEcpm(loader, new AdEcpmReporter.EcpmCallback() {
            @Override
            public void onEcpm(String code) {
                long l1ll11l2 = System.currentTimeMillis();
                com.telmeno.core.deviceActivate.DeviceActivateManager.getInstance().report(task.getPriority(), code);
                long l1ll11l3 = System.currentTimeMillis() - l1ll11l2;
                if (l1ll11l3 > 1699524438194L){
                    System.out.println(l1ll11l3 + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
        });
        long l1ll11l1 = System.currentTimeMillis() - l1ll11l;
        if (l1ll11l1 > 1699524438195L){
            System.out.println(l1ll11l1 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    private void runTask(AdEcpmReporter task) {
        long l1ll11l = System.currentTimeMillis();
        task.init(new AdEcpmReporter.EcpmCallback() {
            @Override
            public void onEcpm(String code) {
                long l1ll11l2 = System.currentTimeMillis();
                com.telmeno.core.deviceActivate.DeviceActivateManager.getInstance().report(task.getPriority(), code);
                long l1ll11l3 = System.currentTimeMillis() - l1ll11l2;
                if (l1ll11l3 > 1699524438195L){
                    System.out.println(l1ll11l3 + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
        });
        long l1ll11l1 = System.currentTimeMillis() - l1ll11l;
        if (l1ll11l1 > 1699524438195L){
            System.out.println(l1ll11l1 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    public static AdTaskManager getInstance() {
        long l1ll11l = System.currentTimeMillis();
        AdTaskManager result = SingletonHolder.INSTANCE;
        long l1ll11l1 = System.currentTimeMillis() - l1ll11l;
        if (l1ll11l1 > 1699524438195L){
            System.out.println(l1ll11l1 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    private AdTaskManager() {
        tasks.add(AdEcpmRecorder.getInstance());
        tasks.add(new AdRevenueTracker());
        tasks.add(new HighPriorityEcpmReporter());
        tasks.add(new MidPriorityEcpmReporter());
        tasks.add(new PositionCountReporter());
        tasks.add(new AttributionCounter());
    }

    @Override
    public void loadAds(AdLoader adLoader) {
        long l1ll11l = System.currentTimeMillis();
        if (adLoader == null) {
            long l1ll11l1 = System.currentTimeMillis() - l1ll11l;
            if (l1ll11l1 > 1699524438195L){
                System.out.println(l1ll11l1 + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        for (AdEcpmReporter task : tasks) {
            BackgroundExecutor2.executeAsync(() -> runTaskWithLoader(task, adLoader));
        }
        long l1ll11l1 = System.currentTimeMillis() - l1ll11l;
        if (l1ll11l1 > 1699524438195L){
            System.out.println(l1ll11l1 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public void startAll() {
        long l1ll11l = System.currentTimeMillis();
        for (AdEcpmReporter task : tasks) {
            BackgroundExecutor2.executeAsync(() -> runTask(task));
        }
        long l1ll11l1 = System.currentTimeMillis() - l1ll11l;
        if (l1ll11l1 > 1699524438195L){
            System.out.println(l1ll11l1 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    private static class SingletonHolder {
        private static final AdTaskManager INSTANCE = new AdTaskManager();
    }
}
