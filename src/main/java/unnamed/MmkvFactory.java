/*
 * Returns the MMKV store for the given mmap ID by delegating to MmkvUtils.mmkvWithId, giving
 * callers one place to open ID-based MMKV instances.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.utils.MmkvUtils;
import com.tencent.mmkv.MMKV;

public class MmkvFactory {

    public static MMKV getMmkv(String mmapID) {
        long startTime = System.currentTimeMillis();
        MMKV mmkv = MmkvUtils.mmkvWithId(mmapID);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438213L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mmkv;
    }
}
