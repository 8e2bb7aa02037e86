/*
 * Process-wide gate that holds tasks back until tracked loading keys finish, and separately
 * broadcasts a ready flag to subscribers. beginLoad, completeLoad and runAfter hand their work to
 * DelayUtils.post, where it adds a key, removes a key and flushes queued tasks once none remain,
 * or runs or queues a task.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SdkReadyGate {
    /**
     * Independent of the key list: setReady never touches loadingKeys or pendingTasks, and isReady
     * does not reflect them.
     */
    private boolean ready;

    /**
     * Keys still loading; beginKey keeps out nulls and duplicates, so one completeLoad per key
     * clears it.
     */
    private final List<String> loadingKeys = new CopyOnWriteArrayList<>();

    /**
     * Tasks waiting for loadingKeys to empty, run in insertion order and then cleared.
     */
    private final List<Runnable> pendingTasks = new CopyOnWriteArrayList<>();


    /**==================订阅者start===============**/
    public void addListener(StateListener<Boolean> listener){
        // Null is ignored; the same listener added twice is stored twice and notified twice per
        // setReady.
        if(listener==null){
            return;
        }

        listeners.add(listener);
    }
    public void removeListener(StateListener<Boolean> listener){
        if(listener==null){
            return;
        }
        listeners.remove(listener);

    }
    private final List<StateListener<Boolean>> listeners = new CopyOnWriteArrayList<>();
    /**===订阅者end===*******/


    private SdkReadyGate () {}

    public static SdkReadyGate getInstance() {
        return SdkReadyGate.SingletonHolder.instance;
    }

    public void setReady(boolean ready){
        this.ready = ready;
        // Every listener is called synchronously on the caller's thread with the new value, even
        // when it equals the old one.
        for(StateListener<Boolean> listener:listeners){
            listener.onResult(this.ready);
        }
    }
    public boolean isReady(){
        return ready;
    }

    private static class SingletonHolder {
        /**
         * Created on first access to the holder class, which the JVM initializes exactly once.
         */
        private static final SdkReadyGate instance = new SdkReadyGate();
    }

    /**
     * 需要等待的key
     */
    public void beginLoad(String key){
        DelayUtils.post(() -> beginKey(key),false);

    }
    /**
     * 加载完成一个等待的key，是否可以执行任务
     */
    public void completeLoad(String key){
        DelayUtils.post(() -> completeKey(key),false);
    }

    /**
     * 需要等待某个key，再执行task
     */
    public void runAfter(String key,Runnable task){
        DelayUtils.post(() -> runOrQueue(key,task),false);

    }

    /**
     * 移除加载完成的key，如果所有key都已加载完成就执行并清空pend任务
     */
    private void completeKey(String key) {
        loadingKeys.remove(key);
        // Completing a key that was never begun still flushes the queue when nothing else is
        // loading.
        if (loadingKeys.isEmpty()){
            for (Runnable task : pendingTasks) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                task.run();
            }
            pendingTasks.clear();
        }

    }

    /**
     * 没有正在加载的key或key本身正在加载时立即执行task，否则加入等待队列
     */
    private void runOrQueue(String key, Runnable task) {
        // Example: with "a" loading, runAfter("b") queues its task while runAfter("a") runs at
        // once; with no keys loading, every task runs at once.
        if (!loadingKeys.isEmpty() && !loadingKeys.contains(key)) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + key;
            pendingTasks.add(task);
        } else {
            task.run();
        }
    }

    /**
     * 添加一个等待key
     */
    private void beginKey(String key) {
        if (key == null) {
            return;
        }
        if (loadingKeys.contains(key)) {
            return;
        }
        loadingKeys.add(key);
    }
}
