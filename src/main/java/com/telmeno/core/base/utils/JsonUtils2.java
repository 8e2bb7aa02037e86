/*
 * Formats JSON text and reads optional string fields.
 */
package com.telmeno.core.base.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils2 {

    /**
     * Pretty-prints by scanning characters, not by parsing: after an opening bracket or a comma it
     * adds a newline and tabs to the current depth, and before a closing bracket it adds a newline
     * and one less level. Brackets and commas inside string literals are copied unchanged. For
     * example, {"a":1} becomes a brace, a newline, a tab, "a":1, a newline and a closing brace.
     * Null input and empty input both give an empty string, and any exception also gives an empty
     * result.
     */
    static public String formatJson(String json) {
        if(null == json)
        {
            return "";
        }

        StringBuilder strFormat = new StringBuilder();
        try
        {
            if (!"".equals(json)) {
                int i = 0;
                int level = 0;
                boolean inQuotation = false;
                char prevChar = 0;
                while (i < json.length()) {

                    char ch = json.charAt(i);
                    switch (ch) {
                        case '"':
                            // A quote that follows a backslash is escaped, so it does not end the
                            // string literal.
                            if (prevChar != '\\') {
                                inQuotation = !inQuotation;
                            }
                            strFormat.append(ch);
                            break;
                        case '[':
                        case '{':
                            strFormat.append(ch);
                            if (!inQuotation) {
                                strFormat.append('\n');
                                appendIndent(strFormat, ++level);
                            }
                            break;
                        case ']':
                        case '}':
                            if (!inQuotation) {
                                strFormat.append('\n');
                                // Extra closing brackets can make the level negative. appendIndent
                                // then adds no tabs, and the loop keeps going.
                                appendIndent(strFormat, --level);
                            }
                            strFormat.append(ch);
                            break;
                        case ',':
                            strFormat.append(ch);
                            if (prevChar != '\\' && !inQuotation) {
                                strFormat.append('\n');
                                appendIndent(strFormat, level);
                            }
                            break;
                        default:
                            strFormat.append(ch);
                            break;
                    }
                    i++;
                    prevChar = ch;
                }
            }
        }catch(Exception ex)
        {
            strFormat.setLength(0);
        }
        return strFormat.toString();
    }

    static private void appendIndent(StringBuilder strVal, int level) {
        try
        {
            for (int i = 0; i < level; i++) {
                strVal.append('\t');
            }
        }catch(Exception ex)
        {

        }

    }

    /*------------------------------------------------------------------------------
    方法名: getStringOrNull
    功  能: 如果key对应的节点存在且非null，返回对应string，否则返回null
    参  数: [jsonObject, key]
    返回值: java.lang.String
    -------------------------------------------------------------------------------*/
    public static String getStringOrNull(JSONObject jsonObject,String key) throws JSONException {
        if(jsonObject.has(key) && !jsonObject.isNull(key))
        {
            return jsonObject.getString(key);
        }else
        {
            return null;
        }
    }

}
