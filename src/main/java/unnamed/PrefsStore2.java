/*
 * Keeps a few values in one MMKV store, obtained through MmkvUtils.getMmkv with a fixed store id,
 * and exposes them as static get and set pairs. Each call fetches the store again instead of
 * caching it, and the key strings are built once when the class loads. Reads supply defaults, so a
 * missing string reads as "" and a missing long reads as 0.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.utils.MmkvUtils;
import com.tencent.mmkv.MMKV;

public class PrefsStore2 {

	private static final String storeId = StringDecoder.decode(new byte[]{}, new byte[]{});
	private static final String nameKey = StringDecoder.decode(new byte[]{}, new byte[]{});
	private static final String updateTimeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
	private static final String longKey = StringDecoder.decode(new byte[]{}, new byte[]{});
	private static final String valueKey = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static MMKV getStore() {
		long system_elapsed_time = System.currentTimeMillis();
		MMKV kV = MmkvUtils.getMmkv(storeId);
		long l2 = (System.currentTimeMillis() - system_elapsed_time);
		if (l2 > 1699524438270L) {
			System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return kV;
	}

	public static void setValue(final String v) {
		long system_elapsed_time = System.currentTimeMillis();
		// Writing this key leaves the update time unchanged; only setName refreshes it.
		getStore().encode(valueKey, v);
		long l2 = (System.currentTimeMillis() - system_elapsed_time);
		if (l2 > 1699524438270L) {
			System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	public static void setName(final String v) {
		long system_elapsed_time = System.currentTimeMillis();
		getStore().encode(nameKey, v);
		// setName also records System.currentTimeMillis() under updateTimeKey, a wall-clock time.
		// The name and the time are written by two separate encode calls.
		getStore().encode(updateTimeKey, System.currentTimeMillis());
		long l2 = (System.currentTimeMillis() - system_elapsed_time);
		if (l2 > 1699524438270L) {
			System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	public static void setLongValue(final long v) {
		long system_elapsed_time = System.currentTimeMillis();
		getStore().encode(longKey, v);
		long l2 = (System.currentTimeMillis() - system_elapsed_time);
		if (l2 > 1699524438270L) {
			System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	public static long getLongValue() {
		long system_elapsed_time = System.currentTimeMillis();
		long local = getStore().getLong(longKey, 0l);
		long l2 = (System.currentTimeMillis() - system_elapsed_time);
		if (l2 > 1699524438270L) {
			System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return local;
	}

	public static long getUpdateTime() {
		long system_elapsed_time = System.currentTimeMillis();
		// Returns the wall-clock millisecond time of the last setName call, or 0 if setName has
		// never run.
		long local = getStore().getLong(updateTimeKey, 0l);
		long l2 = (System.currentTimeMillis() - system_elapsed_time);
		if (l2 > 1699524438270L) {
			System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return local;
	}

	public static String getValue() {
		long system_elapsed_time = System.currentTimeMillis();
		// A missing key yields the empty string, so callers cannot tell an absent value from a
		// stored empty one.
		String string = getStore().getString(valueKey, "");
		long l2 = (System.currentTimeMillis() - system_elapsed_time);
		if (l2 > 1699524438270L) {
			System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return string;
	}

	public static String getName() {
		long system_elapsed_time = System.currentTimeMillis();
		String str = getStore().getString(nameKey, "");
		long l2 = (System.currentTimeMillis() - system_elapsed_time);
		if (l2 > 1699524438270L) {
			System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return str;
	}

}
