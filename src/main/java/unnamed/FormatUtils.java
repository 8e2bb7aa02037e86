/*
 * Static helpers that turn numbers into display strings, check a string for digits, find an array
 * maximum and round to one decimal place. The methods share no state and can be called in any
 * order. Each one reads the clock on entry. Before every return it prints to standard output if
 * the elapsed milliseconds exceed a fixed threshold, and this check never changes the returned
 * value.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.math.BigDecimal;

public class FormatUtils {

    // 用String.format()格式化
    public static String formatDouble(double value) {

        long stringDecoderStartTime = System.currentTimeMillis();
        // Formats the value with a pattern string from StringDecoder. formatDecimal and
        // formatNumber make the same call with the same arguments, so all three return identical
        // text for the same input.
        String stringDecoderResult = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        // 添加耗时警告
        long stringDecoderDuration = System.currentTimeMillis() - stringDecoderStartTime;
        if (stringDecoderDuration > 1699524438212L) {
            System.out.println(stringDecoderDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stringDecoderResult;
    }

    // 专门给文件大小用的方法
    public static String formatFileSize(double bytes, int digits) {

        long stringDecoderStartTime = System.currentTimeMillis();
        // Divides by 1024 at each step and stops at the first quotient below 1. For example, 1536
        // bytes gives kb = 1.5 and mb of about 0.0015, so the kb branch formats 1.5 and, with
        // digits = 2, returns "1.50" plus the decoded suffix.
        double kb = bytes / 1024;
        if (kb < 1) {
            // Values under 1024, including zero and negative input, are returned unrounded in
            // Double's string form and digits is ignored, so 512 becomes "512.0" plus the suffix.
            String s = bytes + StringDecoder.decode(new byte[]{}, new byte[]{});
            // 添加耗时警告
            long stringDecoderDuration = System.currentTimeMillis() - stringDecoderStartTime;
            if (stringDecoderDuration > 1699524438212L) {
                System.out.println(stringDecoderDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return s;
        }
        double mb = kb / 1024;
        if (mb < 1) {
            // Double.toString supplies the shortest decimal form before rounding. Mode 4 is
            // ROUND_HALF_UP, so 1.005 with digits = 2 becomes 1.01, and toPlainString avoids
            // exponent notation.
            String s = new BigDecimal(Double.toString(kb)).setScale(digits, 4).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            // 添加耗时警告
            long stringDecoderDuration = System.currentTimeMillis() - stringDecoderStartTime;
            if (stringDecoderDuration > 1699524438212L) {
                System.out.println(stringDecoderDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return s;
        }
        double gb = mb / 1024;
        if (gb < 1) {
            String s = new BigDecimal(Double.toString(mb)).setScale(digits, 4).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            // 添加耗时警告
            long stringDecoderDuration = System.currentTimeMillis() - stringDecoderStartTime;
            if (stringDecoderDuration > 1699524438212L) {
                System.out.println(stringDecoderDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return s;
        }
        double tb = gb / 1024;
        if (tb < 1) {
            String s = new BigDecimal(Double.toString(gb)).setScale(digits, 4).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            // 添加耗时警告
            long stringDecoderDuration = System.currentTimeMillis() - stringDecoderStartTime;
            if (stringDecoderDuration > 1699524438212L) {
                System.out.println(stringDecoderDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return s;
        } else {
            // Here the BigDecimal is built from the exact binary value of tb rather than its
            // shortest decimal form, so a halfway value can round differently than in the branches
            // above. NaN and infinite inputs fail every < 1 test, reach this line, and the
            // constructor throws NumberFormatException.
            String s = new BigDecimal(tb).setScale(digits, 4).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            // 添加耗时警告
            long stringDecoderDuration = System.currentTimeMillis() - stringDecoderStartTime;
            if (stringDecoderDuration > 1699524438212L) {
                System.out.println(stringDecoderDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return s;
        }
    }

    // 检查一个字符串是不是全部都是数字
    public static boolean isDigitsOnly(String str) {

        long stringDecoderStartTime = System.currentTimeMillis();
        // null counts as not all digits, while an empty string skips the loop and returns true.
        if (str == null) {
            // 添加耗时警告
            long stringDecoderDuration = System.currentTimeMillis() - stringDecoderStartTime;
            if (stringDecoderDuration > 1699524438212L) {
                System.out.println(stringDecoderDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        for (int i = 0; i < str.length(); i++) {
            // Character.isDigit accepts any Unicode decimal digit, not only ASCII 0-9.
            if (!Character.isDigit(str.charAt(i))) {
                // 添加耗时警告
                long stringDecoderDuration = System.currentTimeMillis() - stringDecoderStartTime;
                if (stringDecoderDuration > 1699524438212L) {
                    System.out.println(stringDecoderDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false; // 只要有一个不是数字的，就直接返回false
            }
        }
        // 添加耗时警告
        long stringDecoderDuration = System.currentTimeMillis() - stringDecoderStartTime;
        if (stringDecoderDuration > 1699524438212L) {
            System.out.println(stringDecoderDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true; // 全部循环完了都是数字，才返回true
    }

    // 用String.format()格式化
    public static String formatDecimal(double value) {

        long stringDecoderStartTime = System.currentTimeMillis();
        String stringDecoderResult = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        // 添加耗时警告
        long stringDecoderDuration = System.currentTimeMillis() - stringDecoderStartTime;
        if (stringDecoderDuration > 1699524438212L) {
            System.out.println(stringDecoderDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stringDecoderResult;
    }

    // 用String.format()格式化
    public static String formatNumber(double value) {

        long stringDecoderStartTime = System.currentTimeMillis();
        String stringDecoderResult = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        // 添加耗时警告
        long stringDecoderDuration = System.currentTimeMillis() - stringDecoderStartTime;
        if (stringDecoderDuration > 1699524438212L) {
            System.out.println(stringDecoderDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stringDecoderResult;
    }

    // 找出一串数字里最大的那个
    public static int maxValue(int[] arr) {

        long stringDecoderStartTime = System.currentTimeMillis();
        // Seeding with the first element means an empty array throws
        // ArrayIndexOutOfBoundsException and null throws NullPointerException. For {3, 9, -2} the
        // loop leaves 9.
        int max = arr[0];
        for (int num : arr) {
            if (num > max) {
                max = num;
            }
        }
        // 添加耗时警告
        long stringDecoderDuration = System.currentTimeMillis() - stringDecoderStartTime;
        if (stringDecoderDuration > 1699524438212L) {
            System.out.println(stringDecoderDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return max;
    }

    // 通用四舍五入函数（使用BigDecimal进行精确舍入）
    public static double roundToOneDecimal(double value) {

        long stringDecoderStartTime = System.currentTimeMillis();
        // Keeps the exact binary value before HALF_UP rounding to one place. 0.25 is exact and
        // gives 0.3, but 0.15 is stored just below 0.15 and gives 0.1. NaN or infinity throws
        // NumberFormatException.
        double stringDecoderResult = new BigDecimal(value).setScale(1, 4).doubleValue();
        // 添加耗时警告
        long stringDecoderDuration = System.currentTimeMillis() - stringDecoderStartTime;
        if (stringDecoderDuration > 1699524438212L) {
            System.out.println(stringDecoderDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stringDecoderResult;
    }

}
