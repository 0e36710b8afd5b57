/*
 * Pulls contact fields out of MECARD-style text by running one regex per field over the whole
 * input and putting each capture into a fresh map under its QRcodeKey. Every pattern but the cell one is wrapped in
 * a greedy [\s\S]* prefix and suffix, so it spans the entire string and its capture comes from the
 * last occurrence of its tag. A field whose tag is absent is left out of the map. The patterns are
 * static and the map is local, so the instance keeps no state between calls.
 */
package com.sollazo.imanage.qrcode.util;

import android.util.Log;

import com.sollazo.imanage.util.StringUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.sollazo.imanage.qrcode.util.IQRcodeDecoder.QRcodeKey.*;

public class MEcardDecoder implements IQRcodeDecoder {

    private static final String TAG = "MEcardDecoder";

    /**
     * Group 1 is the text after the last N: up to a semicolon, comma or line break. Group 2 is the
     * last comma-separated piece after it, so N:Doe,John; gives Doe and John.
     */
    private static Pattern patternName = Pattern.compile("^[\\s\\S]*N:([^;,\r\\n]*)(?:,([^;,\\r\\n]+))*[\\s\\S]*$");
    /**
     * Captures a TEL value that holds at least one +, -, ( or ); for TEL:+86-10-1234; the capture
     * is +86-10-1234.
     */
    private static Pattern patternDirectLine = Pattern.compile("^[\\s\\S]*TEL:([^;\\r\\n]*[\\+\\-\\(\\)]+[^;\\r\\n]*)[\\s\\S]*$");
    /**
     * The capture stops at the first ;, +, -, ( or ), so TEL:13800; yields 13800, while a value
     * that begins with + yields an empty string.
     */
    private static Pattern patternCell = Pattern.compile("TEL:([^;\\+\\-\\(\\)\\r\\n]*)");
    private static Pattern patternFax = Pattern.compile("[\\s\\S]*FAX:([^;\r\\n]*)[\\s\\S]*$");
    private static Pattern patternEmail = Pattern.compile("^[\\s\\S]*EMAIL:([^;\r\\n]*)[\\s\\S]*$");
    private static Pattern patternAddress = Pattern.compile("^[\\s\\S]*ADR:([^;\r\\n]*)[\\s\\S]*$");
    private static Pattern patternOrganization = Pattern.compile("^[\\s\\S]*ORG:([^;\r\\n]*)[\\s\\S]*$");
    /**
     * The title is read from the TIL: tag.
     */
    private static Pattern patternTitle = Pattern.compile("^[\\s\\S]*TIL:([^;\r\\n]*)[\\s\\S]*$");
    private static Pattern patternURL = Pattern.compile("^[\\s\\S]*URL:([^;\r\\n]*)[\\s\\S]*$");

    @Override
    public Map<QRcodeKey, String> decodeStrToMap(String decode) {

        Map<QRcodeKey, String> result = new HashMap<QRcodeKey, String>();

        Matcher matcher;

        matcher = patternName.matcher(decode);
        if (matcher.find()) {
            // 获取对应的值
            Log.d(TAG, "FIRST_NAME : " + matcher.group(2));
            Log.d(TAG, "LAST_NAME : " + matcher.group(1));
            // N lists the family name, then the given name; FIRST_NAME gets null when no comma
            // piece follows the family name.
            result.put(FIRST_NAME, matcher.group(2));
            result.put(LAST_NAME, matcher.group(1));

            // FULL_NAME has not been put earlier in this method, so the check sees null and group
            // 1 is copied whenever isEmpty1 treats null as empty.
            if(StringUtil.isEmpty1(result.get(FULL_NAME))){
                result.put(FULL_NAME, matcher.group(1));
            }
        }

        matcher = patternCell.matcher(decode);
        while (matcher.find()) {
            Log.d(TAG, "TEL_CELL_VOICE : " + matcher.group(1));
            String numberStr = matcher.group(1);
            // Each capture goes into the first of the three cell slots that isEmpty1 reports
            // empty; once all three hold values, further captures are dropped.
            if(StringUtil.isEmpty1(result.get(TEL_CELL_VOICE))){
                result.put(TEL_CELL_VOICE, numberStr);
            }else if(StringUtil.isEmpty1(result.get(TEL_CELL_VOICE_1))){
                result.put(TEL_CELL_VOICE_1, numberStr);
            }else if(StringUtil.isEmpty1(result.get(TEL_CELL_VOICE_2))){
                result.put(TEL_CELL_VOICE_2, numberStr);
            }
        }

        // A punctuated number is stored as TEL_WORK_VOICE, independently of the cell slots filled
        // above.
        matcher = patternDirectLine.matcher(decode);
        if (matcher.find()) {
            Log.d(TAG, "TEL_WORK_VOICE : " + matcher.group(1));
            result.put(TEL_WORK_VOICE, matcher.group(1));
        }

        matcher = patternEmail.matcher(decode);
        if (matcher.find()) {
            Log.d(TAG, "EMAIL : " + matcher.group(1));
            result.put(EMAIL, matcher.group(1));
        }

        matcher = patternAddress.matcher(decode);
        if (matcher.find()) {
            Log.d(TAG, "ADDRESS_WORK : " + matcher.group(1));
            result.put(ADDRESS_WORK, matcher.group(1));
        }

        matcher = patternOrganization.matcher(decode);
        if (matcher.find()) {
            Log.d(TAG, "ORGANIZATIONS : " + matcher.group(1));
            String orgStr = matcher.group(1);

            if (orgStr != null && orgStr.indexOf(";") > 0) {   // 只取公司
                String[] strArr = orgStr.split(";");
                result.put(ORGANIZATIONS, strArr[0]);
            } else {
                // The ORG: capture already ends at the first semicolon, so the value is stored as
                // captured.
                result.put(ORGANIZATIONS,matcher.group(1));
            }
        }

        matcher = patternTitle.matcher(decode);
        if (matcher.find()) {
            Log.d(TAG, "TITLE : " + matcher.group(1));
            result.put(TITLE, matcher.group(1));
        }

        matcher = patternFax.matcher(decode);
        if (matcher.find()) {
            Log.d(TAG, "FAX : " + matcher.group(1));
            // The FAX: value is stored as the work fax.
            result.put(TEL_WORK_FAX, matcher.group(1));
        }

        // The URL: value runs to the first semicolon or line break.
        matcher = patternURL.matcher(decode);
        if (matcher.find()) {
            Log.d(TAG, "URL : " + matcher.group(1));
            result.put(URL, matcher.group(1));
        }

        // The map holds only the keys whose tags were present.
        return result;
    }

}
