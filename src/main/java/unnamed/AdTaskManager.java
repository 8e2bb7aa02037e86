/*
 * Runs a fixed list of six AdEcpmReporter tasks, built once in the private constructor of a lazily
 * created singleton. loadAds hands each task the given AdLoader through reportEcpm, and startAll
 * starts each task through init. Both submit one BackgroundExecutor2.executeAsync call per task,
 * in list order, and their loops only submit. Every code a task passes to its EcpmCallback is
 * forwarded to DeviceActivateManager.report together with that task's priority. The elapsed-time
 * checks around each step print only past a fixed threshold and never change the control flow.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.List;

public class AdTaskManager implements AdTaskRunner {

    /**
     * Filled only in the constructor and only read afterwards; the loops iterate it on the
     * caller's thread, and each lambda captures its own task.
     */
    private final List<AdEcpmReporter> tasks = new ArrayList<>();

    /**
     * The callback's timing is up to the task; each call to onEcpm forwards one report.
     */
    private void runTaskWithLoader(AdEcpmReporter task, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        task.reportEcpm(loader, new AdEcpmReporter.EcpmCallback() {
            @Override
            public void onEcpm(String code) {
                long innerStartTime = System.currentTimeMillis();
                // Uses the enclosing task's priority, so reports from different tasks stay
                // distinguishable.
                com.telmeno.core.deviceActivate.DeviceActivateManager.getInstance().report(task.getPriority(), code);
                long innerElapsed = System.currentTimeMillis() - innerStartTime;
                if (innerElapsed > 1699524438194L){
                    System.out.println(innerElapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438195L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Same forwarding as runTaskWithLoader, but the task is started through init with no loader.
     */
    private void runTask(AdEcpmReporter task) {
        long startTime = System.currentTimeMillis();
        task.init(new AdEcpmReporter.EcpmCallback() {
            @Override
            public void onEcpm(String code) {
                long innerStartTime = System.currentTimeMillis();
                com.telmeno.core.deviceActivate.DeviceActivateManager.getInstance().report(task.getPriority(), code);
                long innerElapsed = System.currentTimeMillis() - innerStartTime;
                if (innerElapsed > 1699524438195L){
                    System.out.println(innerElapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438195L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    public static AdTaskManager getInstance() {
        long startTime = System.currentTimeMillis();
        AdTaskManager result = SingletonHolder.INSTANCE;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438195L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    private AdTaskManager() {
        // AdEcpmRecorder is shared through its own getInstance, while the other five tasks are
        // fresh instances owned by this list. The add order sets the submission order.
        tasks.add(AdEcpmRecorder.getInstance());
        tasks.add(new AdRevenueTracker());
        tasks.add(new HighPriorityEcpmReporter());
        tasks.add(new MidPriorityEcpmReporter());
        tasks.add(new PositionCountReporter());
        tasks.add(new AttributionCounter());
    }

    @Override
    public void loadAds(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        // A null loader schedules nothing.
        if (adLoader == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1699524438195L){
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        // Each task gets its own submission, and the task's work runs inside the executor.
        for (AdEcpmReporter task : tasks) {
            BackgroundExecutor2.executeAsync(() -> runTaskWithLoader(task, adLoader));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438195L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public void startAll() {
        long startTime = System.currentTimeMillis();
        for (AdEcpmReporter task : tasks) {
            // Submits every task once per call, so calling startAll twice calls init twice on each
            // task.
            BackgroundExecutor2.executeAsync(() -> runTask(task));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438195L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Class initialization builds the six-task list once, on the first getInstance call.
     */
    private static class SingletonHolder {
        private static final AdTaskManager INSTANCE = new AdTaskManager();
    }
}
