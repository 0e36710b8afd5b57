/*
 * Pulls contact fields out of vCard text with one multiline regex per property, each matched
 * against single lines, and collects the captures into a fresh map keyed by QRcodeKey. Step order
 * matters: FN is read before N, so N fills FULL_NAME only as a fallback. The WORK-typed phone is
 * read after the punctuated-number match, so it overwrites TEL_WORK_VOICE. Most fields take their
 * first matching line, while TEL lines are scanned repeatedly to fill up to three cell slots.
 * Absent properties leave their keys out of the map.
 */
package com.sollazo.imanage.qrcode.util;

import android.util.Log;

import com.sollazo.imanage.util.StringUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.sollazo.imanage.qrcode.util.IQRcodeDecoder.QRcodeKey.*;

public class VcardDecoder implements IQRcodeDecoder {

    private static final String TAG = "VcardDecoder";

    /**
     * The greedy .* before the colon skips parameters, so FN;CHARSET=UTF-8:John Doe gives John
     * Doe; a line matches only if the text after its last colon holds no semicolon.
     */
    private static Pattern patternFullName = Pattern.compile("(?m)^FN.*:([^;\\r\\n]*)$");
    /**
     * Group 1 is the text after the last colon up to the first semicolon, and group 2 the second
     * semicolon piece. N:Doe;John and N:Doe;John;;; both give Doe and John; any further pieces,
     * empty or not, are skipped up to the line end.
     */
    private static Pattern patternName = Pattern
            .compile("(?m)^N.*:([^;\\r\\n]*)(?:;([^;\\r\\n]*))?(?:;[^;\\r\\n]*)*$");
    private static Pattern patternDirectLine = Pattern
            .compile("(?m)^TEL;?(TYPE=)?(?:(?!CELL|PREF|HOME|FAX).)*:(.*[\\+\\-\\(\\)]+[^;\\r\\n]*)$");
    /**
     * Group 2 is an optional CELL, PREF or WORK type and group 3 the number, which may start with
     * + and must then run to the line end without ;, +, -, ( or ); TEL;CELL:13800 gives CELL and 13800.
     */
    private static Pattern patternCell = Pattern
            .compile("(?m)^TEL;?(TYPE=)?(CELL|PREF|WORK)?.*:(\\+?[^;\\+\\-\\(\\)\\r\\n]*)$");
    private static Pattern patternOfficePhone = Pattern
            .compile("(?m)^TEL;(TYPE=)?WORK.*:([^;\\r\\n]*)$");
    private static Pattern patternHomePhone = Pattern
            .compile("(?m)^TEL;(TYPE=)?HOME.*:([^;\\r\\n]*)$");
    private static Pattern patternFax = Pattern
            .compile("(?m)^TEL;(TYPE=)?(WORK;)?FAX.*:([^;\\r\\n]*)$");
    private static Pattern patternEmail = Pattern.compile("(?m)^EMAIL.*:(.{1,100})$");
    private static Pattern patternAddress = Pattern.compile("(?m)^ADR.*:(.*)$");
    private static Pattern patternOrganization = Pattern.compile("(?m)^ORG.*:(.*)$");
    private static Pattern patternTitle = Pattern.compile("(?m)^TITLE.*:(.*)$");
    private static Pattern patternURL = Pattern.compile("(?m)^URL.*:(.*)$");

    @Override
    public Map<QRcodeKey, String> decodeStrToMap(String decode) {
        Map<QRcodeKey, String> result = new HashMap<QRcodeKey, String>();

        Matcher matcher;

        matcher = patternFullName.matcher(decode);

        if (matcher.find()) {
            Log.d(TAG, "FULL_NAME : " + matcher.group(1));
            result.put(FULL_NAME, matcher.group(1));
        }

        matcher = patternName.matcher(decode);

        if (matcher.find()) {
            // 获取对应的值
            Log.d(TAG, "FIRST_NAME : " + matcher.group(2));
            Log.d(TAG, "LAST_NAME : " + matcher.group(1));
            result.put(FIRST_NAME, matcher.group(2));
            result.put(LAST_NAME, matcher.group(1));

            if (StringUtil.isEmpty1(result.get(FULL_NAME))) {
                result.put(FULL_NAME, matcher.group(1));
            }
        }

        matcher = patternCell.matcher(decode);
        // In multiline mode each find() resumes after the previous match, so every qualifying TEL
        // line is visited in order.
        while (matcher.find()) {
            Log.d(TAG, "TEL_CELL_VOICE : " + matcher.group(3));
            String numberStr = matcher.group(3);
            String typeStr = matcher.group(2);
            // WORK-typed lines are skipped here; TEL_WORK_VOICE is filled by the matches further
            // down.
            if(typeStr != null && "WORK".equalsIgnoreCase(typeStr)){
                continue;
            }
            // HOME- and FAX-typed lines are read by their own matches further down.
            if (matcher.group().contains("HOME") || matcher.group().contains("FAX")) {
                continue;
            }
            // Each accepted number goes to the first slot isEmpty1 reports empty, so three numbers
            // fill TEL_CELL_VOICE, TEL_CELL_VOICE_1 and TEL_CELL_VOICE_2 in that order, and any
            // further ones are dropped.
            if (StringUtil.isEmpty1(result.get(TEL_CELL_VOICE))) {
                result.put(TEL_CELL_VOICE, numberStr);
            } else if (StringUtil.isEmpty1(result.get(TEL_CELL_VOICE_1))) {
                result.put(TEL_CELL_VOICE_1, numberStr);
            } else if (StringUtil.isEmpty1(result.get(TEL_CELL_VOICE_2))) {
                result.put(TEL_CELL_VOICE_2, numberStr);
            }
        }

        // Group 2 is a number containing +, -, ( or ), e.g. +86-10-1234 from TEL:+86-10-1234.
        matcher = patternDirectLine.matcher(decode);
        if (matcher.find()) {

            Log.d(TAG, "TEL_WORK_VOICE : " + matcher.group(2));

            result.put(TEL_WORK_VOICE, matcher.group(2));
        }

        // Runs after the punctuated-number match so that a WORK-typed line wins: with
        // TEL:+86-10-1234 and TEL;WORK:5678, TEL_WORK_VOICE ends as 5678.
        matcher = patternOfficePhone.matcher(decode);
        if (matcher.find()) {
            Log.d(TAG, "TEL_WORK_VOICE : " + matcher.group(2));
            result.put(TEL_WORK_VOICE, matcher.group(2));
        }

        // Only the first HOME-typed TEL line is read.
        matcher = patternHomePhone.matcher(decode);
        if (matcher.find()) {

            Log.d(TAG, "TEL_HOME_VOICE : " + matcher.group(2));

            result.put(TEL_HOME_VOICE, matcher.group(2));
        }

        // The value after the last colon must be 1 to 100 characters; an empty or longer one makes
        // that line fail, and find() moves on to the next EMAIL line.
        matcher = patternEmail.matcher(decode);

        if (matcher.find()) {
            Log.d(TAG, "EMAIL : " + matcher.group(1));
            result.put(EMAIL, matcher.group(1));
        }

        // The whole rest of the first ADR line, semicolons included, is stored under ADDRESS_WORK
        // whatever its type, e.g. ;;Main St;City.
        matcher = patternAddress.matcher(decode);
        if (matcher.find()) {
            Log.d(TAG, "ADDRESS_WORK : " + matcher.group(1));
            result.put(ADDRESS_WORK, matcher.group(1));
        }

        matcher = patternOrganization.matcher(decode);
        if (matcher.find()) {
            Log.d(TAG, "ORGANIZATIONS : " + matcher.group(1));

            String orgStr = matcher.group(1);
            // Only the part before the first semicolon is kept, so ORG:Acme;Sales gives Acme; a
            // value that starts with a semicolon is kept whole because indexOf returns 0.
            if (orgStr != null && orgStr.indexOf(";") > 0) {   // 只取公司
                String[] strArr = orgStr.split(";");
                result.put(ORGANIZATIONS, strArr[0]);
            } else {
                result.put(ORGANIZATIONS, matcher.group(1));
            }
        }

        matcher = patternTitle.matcher(decode);
        if (matcher.find()) {
            Log.d(TAG, "TITLE : " + matcher.group(1));
            result.put(TITLE, matcher.group(1));
        }

        // Group 3 is the fax number, e.g. 1234 from TEL;WORK;FAX:1234.
        matcher = patternFax.matcher(decode);
        if (matcher.find()) {
            Log.d(TAG, "FAX : " + matcher.group(3));
            result.put(TEL_WORK_FAX, matcher.group(3));
        }

        // Only the first URL line is read.
        matcher = patternURL.matcher(decode);

        if (matcher.find()) {
            Log.d(TAG, "URL : " + matcher.group(1));
            result.put(URL, matcher.group(1));
        }

        return result;
    }

}
