/*
 * Decides whether a statistics event is kept from upload, returning true to drop it. It checks the
 * event against a list of event names from IModuleSceneAdService and two integer properties of the
 * event. Three specific event names each get their own rule, and every other event uses the plain
 * list rule. Events that no rule drops go to an optional delegate filter, whose answer is final.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceManager;
import com.telmeno.core.statistics.support.StatisticsFilter;

import java.util.List;

import org.json.JSONObject;

/**
 * 统计上报事件过滤器
 */
class UploadEventFilter implements StatisticsFilter {
    private final StatisticsFilter delegate;// 把过滤后剩下的事件交给其代理类处理;

    /**
     * A null delegate means every event that passes the rules here is uploaded.
     */
    UploadEventFilter(StatisticsFilter delegate) {
        this.delegate = delegate;
    }

    /**
     *      @return true: 不上传；false：上传
     */
    @Override
    public boolean shouldFilter(String eventName, JSONObject properties) {
        long currentTime = System.currentTimeMillis();
        // A null or empty list turns off all list-based dropping.
        List<String> filterList = ServiceManager.getService(IModuleSceneAdService.class).getFilterUploadEventList();
        // optInt gives 0 when the key is missing or not numeric, so an absent property counts as
        // empty.
        int isFilled = properties.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean isEmpty = isFilled == 0;
        boolean isFilter = filterList != null && filterList.size() > 0 && filterList.contains(eventName);
        // The second property is checked only for listed events; an absent property reads as 0,
        // which is not 200, so a listed event without it counts as failed.
        boolean isFail = isFilter && properties.optInt(StringDecoder.decode(new byte[]{}, new byte[]{})) != 200;

        boolean isFilterCheckedEvent = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventName);
        boolean isEmptyCheckedEvent = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventName);
        boolean isFailCheckedEvent = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventName);
        // A matching event is dropped only by its own condition. For example, an event that
        // matches only the empty-check name, with the first property at 5, is not dropped here
        // even if listed; it goes on to the delegate.
        if ((isFilterCheckedEvent || isEmptyCheckedEvent || isFailCheckedEvent)) {
            if (isEmptyCheckedEvent && isEmpty || isFailCheckedEvent && isFail || isFilterCheckedEvent && isFilter) {
                long elapsed = System.currentTimeMillis() - currentTime;
                if (elapsed > 1699524438388L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        } else if (isFilter) {
            long elapsed = System.currentTimeMillis() - currentTime;
            if (elapsed > 1699524438388L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        boolean filtered = false;
        // The delegate is asked only when the rules above did not drop the event.
        if (delegate != null && delegate.shouldFilter(eventName, properties)) {
            filtered = true;
        }
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1699524438388L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return filtered;
    }

}
