/*
 * Passes input to StringTransformer.transform and returns its result unchanged, timing the call
 * and printing only when elapsed time exceeds a fixed constant.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 *  @description : StringProcessor工具类
 */
public class StringProcessor {

    /**
     * 处理给定的字符串输入并返回经过转换的字符串。
     *
     * @param input 要处理的输入字符串。
     * @return 经过转换的字符串。
     */
    public static String processString(String input) {
        long startTime = System.currentTimeMillis();

        String result = StringTransformer.transform(input);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438391L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
