/*
 * Performs decimal arithmetic, rounding, formatting and small random-number helpers as static
 * methods with no shared mutable state. The double-based methods turn each argument into a
 * BigDecimal through Double.toString, compute exactly, then return a double; the String-based
 * methods parse decimal text directly and mostly return text rounded HALF_UP to a caller-given
 * scale. Shorthands delegate: divideDouble and divideStrings supply DEFAULT_SCALE, multiplyScaled
 * calls multiplyDouble then roundDouble, and randomUpTo calls randomInRange.
 */
package com.syvetor.drama.util;

import com.syvetor.vipgift.StringDecoder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * BigDecimal工具类
 */
public class BigDecimalUtils {
    public BigDecimalUtils() {
    }

    private static final int DEFAULT_SCALE = 10;//这个类的除法运算的默认精度

    /**
     * 提供精确的加法运算。
     *
     * @param value1 被加数
     * @param value2 加数
     * @returnt 两个参数的和
     */
    public static double addDouble(double value1, double value2) {
        // Going through Double.toString uses the shortest decimal that round-trips, so
        // addDouble(0.1, 0.2) adds 0.1 and 0.2 exactly and returns 0.3 instead of
        // 0.30000000000000004; NaN or infinite inputs make the BigDecimal constructor throw
        // NumberFormatException.
        BigDecimal object1 = new BigDecimal(Double.toString(value1));
        BigDecimal object2 = new BigDecimal(Double.toString(value2));
        return object1.add(object2).doubleValue();
    }

    /**
     * 提供精确的减法运算。
     *
     * @param value1 被减数
     * @param value2 减数
     * @returnt 两个参数的差
     */
    public static double subtractDouble(double value1, double value2) {
        BigDecimal object1 = new BigDecimal(Double.toString(value1));
        BigDecimal object2 = new BigDecimal(Double.toString(value2));
        return object1.subtract(object2).doubleValue();
    }

    /**
     * 提供(相对)精确的除法运算，当发生除不尽的情况时，由scale参数指定精度，以后的数字四舍五入。
     *
     * @param value1 被除数
     * @param value2 除数
     * @param scale  表示表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    public static double divideDoubleScaled(double value1, double value2, int scale) {
        // A negative scale is rejected before any parsing; a zero divisor still reaches divide and
        // throws ArithmeticException.
        if (scale < 0) {
            throw new IllegalArgumentException(
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal object1 = new BigDecimal(Double.toString(value1));
        BigDecimal object2 = new BigDecimal(Double.toString(value2));
        // HALF_UP rounds the quotient to scale decimal places, e.g. value1 = 2, value2 = 3, scale
        // = 2 gives 0.666… rounded to 0.67.
        return object1.divide(object2, scale,
                RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * 提供（相对）精确的除法运算。
     * 使用默认精度，以后的数字四舍五入。
     *
     * @param value1 被除数
     * @param value2 除数
     * @return 两个参数的商
     */
    public static double divideDouble(double value1, double value2) {
        return divideDoubleScaled(value1, value2, DEFAULT_SCALE);
    }

    /**
     * 提供精确的乘法运算。
     *
     * @param value1 被乘数
     * @param value2 乘数
     * @return 两个参数的积
     */
    public static double multiplyDouble(double value1, double value2) {
        BigDecimal object1 = new BigDecimal(Double.toString(value1));
        BigDecimal object2 = new BigDecimal(Double.toString(value2));
        return object1.multiply(object2).doubleValue();
    }

    /**
     * 提供精确的乘法运算，并对运算结果取精度
     *
     * @param value1 被乘数
     * @param value2 乘数
     * @param scale  精度
     * @return 两个参数的积
     */
    public static double multiplyScaled(double value1, double value2, int scale) {
        // Rounding happens after the exact product, not on the inputs: 1.005 × 1 is 1.005, which
        // roundDouble with scale 2 turns into 1.01.
        double doubleValue = multiplyDouble(value1, value2);
        return roundDouble(doubleValue, scale);
    }

    /**
     * 提供精确的小数位数位。
     *
     * @param value 需要四舍五入的数值
     * @param scale 小数点后保留的位数
     * @return 四舍五入后的结果
     */
    public static double roundDouble(double value, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }
        // The decimal string, not the binary double, is rounded, which is why 1.005 with scale 2
        // becomes 1.01 here rather than 1.00.
        BigDecimal object1 = new BigDecimal(Double.toString(value));
        BigDecimal object2 = object1.setScale(scale, BigDecimal.ROUND_HALF_UP);
        return object2.doubleValue();
    }

    /**
     * 字符串数字四舍五入到指定精度
     *
     * @param value
     * @param scale 精度
     * @return
     */
    public static String roundString(String value, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // value must be decimal text that BigDecimal accepts, otherwise NumberFormatException;
        // "2.345" with scale 2 gives "2.35", and "2" with scale 2 gives "2.00" because setScale
        // pads zeros.
        return new BigDecimal(value).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 提供精确的大数减法
     *
     * @param value1
     * @param value2
     * @return
     * @throws IllegalAccessException
     */
    public static String subtractStringsScaled(
            String value1, String value2, int scale) throws IllegalAccessException {
        // A negative scale is reported with the checked IllegalAccessException, which is why this
        // method, like addStringsScaled, declares it and callers must catch or rethrow it.
        if (scale < 0) {
            throw new IllegalAccessException(
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }
        BigDecimal result
                = new BigDecimal(value1)
                .subtract(new BigDecimal(value2));
        return result.setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }


    /**
     * 提供精确的大数加法
     *
     * @param value1
     * @param value2
     * @param scale  精度
     * @return
     * @throws IllegalAccessException
     */
    public static String addStringsScaled(
            String value1, String value2, int scale) throws IllegalAccessException {
        if (scale < 0) {
            throw new IllegalAccessException(
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }
        BigDecimal result
                = new BigDecimal(value1)
                .add(new BigDecimal(value2));
        return result.setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }


    /**
     * 二个数四舍五入的除
     * @param value1
     * @param value2
     * @param precision 精度
     * @return
     */
    public static String divideStringsScaled(String value1,String value2,int precision){
        if(precision < 0 ){
            throw new IllegalArgumentException(
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }
        BigDecimal object1 = new BigDecimal(value1);
        BigDecimal object2 = new BigDecimal(value2);
        // Division stops at precision decimal places with HALF_UP, so "10" over "3" with precision
        // 2 gives "3.33", and a divisor of zero throws ArithmeticException.
        BigDecimal object3 = object1.divide(object2,precision,RoundingMode.HALF_UP);
        return object3.toString();
    }

    /**
     * 乘法四舍五入
     */
    public static String multiplyStringsScaled(String value1,String value2,int precision){
        if(precision < 0 ){
            throw new IllegalArgumentException(
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }
        BigDecimal object1 = new BigDecimal(value1);
        BigDecimal object2 = new BigDecimal(value2);
        BigDecimal object3 = object1.multiply(object2);
        // Only the exact product is rounded: "1.25" × "3" = 3.75, which precision 1 turns into
        // "3.8".
        BigDecimal object4 = object3.setScale(precision,RoundingMode.HALF_UP);
        return object4.toString();
    }

    /**
     *二个字符串四舍五入 返回余数
     * @param value1
     * @param value2
     * @param precision
     * @return
     */
    public static String remainderString(String value1,String value2,int precision){
        if(precision < 0 ){
            throw new IllegalArgumentException(
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }
        BigDecimal object1 = new BigDecimal(value1);
        BigDecimal object2 = new BigDecimal(value2);
        // The remainder takes the sign of value1 and is then rounded, so "7.5" and "2" with
        // precision 0 give remainder 1.5, returned as "2"; "-7" and "3" give "-1".
        BigDecimal object3 = object1.remainder(object2);
        BigDecimal object4 = object3.setScale(precision,RoundingMode.HALF_UP);
        return object4.toString();
    }

    /**
     * 二个数字符串相加并格式化
     * @param value1
     * @param value2
     * @return
     */
    public static String addAndFormat(String value1,String value2){
        BigDecimal object1 = new BigDecimal(value1);
        BigDecimal object2 = new BigDecimal(value2);
        BigDecimal object3 = object1.add(object2);
        DecimalFormat formatter = new DecimalFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The exact sum is narrowed to a double before formatting, so digits beyond double
        // precision are lost; the output shape comes entirely from the decoded DecimalFormat
        // pattern.
        return formatter.format(object3.doubleValue());
    }

    /**
     * 是否大于
     * @param value1
     * @param value2
     * @return
     */
    public static boolean isGreaterThan(String value1,String value2){
        BigDecimal object1 = new BigDecimal(value1);
        BigDecimal object2 = new BigDecimal(value2);
        int object3 = object1.compareTo(object2);
        // compareTo ignores scale, so "2.0" against "2" is not greater and returns false.
        return object3>0;
    }

    /**
     * 相加 包含精确的加法运算
     * @param value1
     * @param value2
     * @return
     */
    public static BigDecimal addToDecimal(String value1,String value2){
        BigDecimal object1 = new BigDecimal(value1);
        BigDecimal object2 = new BigDecimal(value2);
        return object1.add(object2);
    }

    /**
     * 相乘 包含精确的乘法运算
     * @param value1
     * @param value2
     * @return
     */
    public static BigDecimal multiplyToDecimal(String value1,String value2){
        BigDecimal object1 = new BigDecimal(value1);
        BigDecimal object2 = new BigDecimal(value2);
        return object1.multiply(object2);
    }

    /** {@link #subtractToDecimal(String, String)} for an amount held as a number. */
    public static BigDecimal subtractToDecimal(double value1, String value2) {
        // String.valueOf(double) gives the same text as Double.toString, so value1 is taken at its
        // shortest decimal form, e.g. 0.1 becomes "0.1".
        return subtractToDecimal(String.valueOf(value1), value2);
    }

    /**
     * 相减 包含精确的减法运算
     * @param value1
     * @param value2
     * @return
     */
    public static BigDecimal subtractToDecimal(String value1,String value2){
        BigDecimal object1 = new BigDecimal(value1);
        BigDecimal object2 = new BigDecimal(value2);
        return object1.subtract(object2);
    }

    /**
     * 相除 包含精确的除法运算  包含默认的精度
     * @param value1
     * @param value2
     * @return
     */
    public static String divideStrings(String value1,String value2){
       // With DEFAULT_SCALE, "1" over "3" returns "0.3333333333", ten places.
       return divideStringsScaled(value1,value2,DEFAULT_SCALE);
    }

    /**
     * 余数 包含精确的除法运算
     * @param object1
     * @param object2
     * @param precision
     * @return
     */
    public static BigDecimal remainderScaled(BigDecimal object1,BigDecimal object2,int precision){
        if(precision < 0 ){
            throw new IllegalArgumentException(
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }
        BigDecimal object3 = object1.remainder(object2);
        BigDecimal object4 = object3.setScale(precision,RoundingMode.HALF_UP);
        return object4;
    }

    /**
     * 数字格式化处理
     * @param number
     * @return
     */

    public static String formatDecimal(double number) {
        // A new DecimalFormat is built per call from the decoded pattern; DecimalFormat instances
        // are not thread-safe, and a local one is never shared between callers.
        DecimalFormat decimalFormat=new DecimalFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));//格式化设置
        return decimalFormat.format(number);
    }

    /**
     * 数字格式化处理
     *
     * @param number
     * @return
     */
    public static String formatDouble(double number) {
        return formatDecimal(number);
    }

    /**
     * 数字字符串格式化处理，无法解析时原样返回
     *
     * @param s
     * @return
     */

    public static String formatNumber(String s) {
        try {
            // A null s throws NullPointerException from parseDouble, which this catch does not
            // handle; only unparsable non-null text is returned unchanged.
            double number = Double.parseDouble(s);
            DecimalFormat decimalFormat = new DecimalFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));//格式化设置

            return decimalFormat.format(number);
        } catch (NumberFormatException e) {
            return s;
        }
    }

    /**
     * 随机 a-b
     *
     * @param a
     * @param b
     * @return
     */
    public static int randomInRange(int a, int b) {
        // Equal bounds return at once without drawing a random number.
        if (b == a) {
            return b;
        }
        // Math.random() lies in [0, 1), so scaling by the span size b - a + 1 and truncating
        // covers a to b inclusive for non-negative bounds: a = 1, b = 3 spans [1, 4) and yields 1,
        // 2 or 3.
        double randomDouble = Math.random() * (b - a + 1) + a;
        return (int) randomDouble;
    }

    public static int randomUpTo(int b) {
        // Returns a value from 0 to b inclusive.
        return randomInRange(0, b);
    }

    /**
     * 格式化数量
     *
     * @param n
     * @return
     */
    public static String formatCount(long n) {
        // Counts of zero or below return a fixed decoded string instead of a number.
        if (n <= 0) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (n < 10000) {
            return n + "";
        } else {
            // From 10000 up the count is shown in units of ten thousand to one decimal place, e.g.
            // 15000 gives 1.5 and 10000 gives "1.0" (Double.toString keeps the ".0"), each
            // followed by a decoded suffix.
            double num = n / 10000.0;
            // new BigDecimal(double) takes the double's exact binary value, unlike the
            // Double.toString route used elsewhere in this class, and that value is what HALF_UP
            // rounds.
            BigDecimal object3 = new BigDecimal(num);
            BigDecimal object4 = object3.setScale(1, RoundingMode.HALF_UP);
            double doubleValue = object4.doubleValue();
            return doubleValue + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

}
