/*
 * Derives small check values from the hex characters at the end of a device code, and builds or
 * recognises codes that carry a given check digit. charCheckDigit maps one character to 1..8, and
 * tripleCharCheckValue maps the last three hex characters to a segment number, with 41 values per
 * segment. buildCodeString joins the two values with a separator. generateCodeForCheckDigit
 * inverts that pair by searching the segment for a three-hex suffix whose last character gives the
 * wanted digit. containsCurrentCheckDigit checks the current device code's digit against a
 * separated list.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.basis.net.NetConfig;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.vipgift.StringDecoder;

public class CodeCheckUtils {

    public static final int INVALID_VALUE = -1;

    /**
     * Returns INVALID_VALUE (-1) when the device code is empty; otherwise the check digit of its
     * last character.
     */
    public static int currentCheckDigit() {
        String code = NetConfig.getDeviceCode(AppContext.get());
        //长度校验
        if (TextUtils.isEmpty(code) || code.length() < 1) {
            return INVALID_VALUE;
        }
        return charCheckDigit(code.charAt(code.length() - 1));
    }
    /**
     * 取末三位16进制字符组成的数值，每41个为一段，返回从1开始的段号
     */
    public static int tripleCharCheckValue(String codePart) {
        try {
            if (!TextUtils.isEmpty(codePart) && codePart.length() >= 3) {
                char charFirst = codePart.charAt(codePart.length() - 3);
                char charSecond = codePart.charAt(codePart.length() - 2);
                char charThird = codePart.charAt(codePart.length() - 1);
                // Three hex digits give 0 to 4095, so segments run from 1 to 100; for a suffix
                // "0aa", 0*256 + 10*16 + 10 = 170, 170 / 41 = 4, plus 1 gives 5.
                return (hexCharValue(charFirst) * 256 + hexCharValue(charSecond) * 16 + hexCharValue(charThird)) / 41 + 1;
            }
        } catch (Exception e) {
        }
        // Input shorter than three characters falls into segment 1.
        return 1;
    }

    public static int lastCharCheckDigit(String codePart) {
        //长度校验
        if (TextUtils.isEmpty(codePart) || codePart.length() < 1) {
            // 777 lies outside the 1..8 range of charCheckDigit, so it never equals a real digit.
            return 777;
        }
        return charCheckDigit(codePart.charAt(codePart.length() - 1));
    }

    /**
     * 16进制字符转成对应的数字
     */
    public static int hexCharValue(char c) {
        // Digits '0' to '9' reduce to 0..9 through % 16, and 'a' to 'f' become 10..15 after
        // subtracting 87.
        int hexValue = (int)c;
        if (hexValue >= 97) {
            hexValue -= 87;
        }
        try {
            hexValue %= 16;
        } catch (Exception e) {
        }
        return hexValue;
    }


    public static String buildCodeString(String codePart) {
        return lastCharCheckDigit(codePart) + StringDecoder.decode(new byte[]{}, new byte[]{}) + tripleCharCheckValue(codePart);
    }

    /**
     * 检测传入的字符串是否包含当前校验值。
     * @param code 分割开的所有校验值
     * @return 是否包含
     */
    public static boolean containsCurrentCheckDigit(String code) {
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        // An empty device code gives "-1" here, which then has to appear in the list itself to
        // match.
        String checkCode = String.valueOf(currentCheckDigit());
        try {
            // The separator is used as a regex by split.
            String[] codes = code.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (String c : codes) {
                if (checkCode.equals(c)) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 根据校验码和段号，生成一个包含该校验码的code。
     * @param codeBind 分割开的校验码与段号
     * @return tiemstamp + hexCode
     */
    public static String generateCodeForCheckDigit(String codeBind) {
        String result = "";
        try {
            String[] codes = codeBind.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // codeBind must hold the digit first and the segment number second; missing or
            // non-numeric parts throw and yield "".
            int checkDigit = Integer.parseInt(codes[0]);
            int codeIndex = Integer.parseInt(codes[1]);
            // Segment n covers n*41-41 to n*41-1; for digit 3 and segment 5 the loop scans 164 to
            // 204 and stops at 170 ("0aa"), since 'a' gives 10 % 8 + 1 = 3.
            int intStart = (codeIndex - 1) * 41;
            int intEnd = intStart + 41 - 1;
            for (int i = intStart; i <= intEnd; i++) {
                String charString = String.format("%03x", i);
                char lastChar = charString.charAt(charString.length() - 1);
                int checkValue = charCheckDigit(lastChar);
                if (checkValue == checkDigit) {
                    // The current millis are prefixed, so the last three characters are the suffix
                    // that tripleCharCheckValue and lastCharCheckDigit read back.
                    return System.currentTimeMillis() + charString;
                }
            }
        } catch (Exception e){
        }
        return result;
    }

    public static int charCheckDigit(char c) {
        int hexValue = (int)c;
        if (hexValue >= 97) {
            hexValue -= 87;
        }
        //对8取余再加1，结果范围从1到8
        int result = 1;
        try {
            // Always 1 to 8, for example '7' (55) gives 55 % 8 + 1 = 8 and 'a' (10) gives 3.
            result += hexValue % 8;
        } catch (Exception e) {
        }
        return result;
    }
}
