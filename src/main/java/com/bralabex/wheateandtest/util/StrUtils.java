/*
 * Provides static string helpers (a letter's alphabet index, adding or removing an item in a
 * comma-separated list, splitting such a list) and an instance that colors the first match of a
 * substring. For highlighting, construct the object, call fillColor, then call getResult, which
 * gives a SpannableStringBuilder for a TextView or null when nothing matched.
 */
package com.bralabex.wheateandtest.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

public class StrUtils {
    private Context mContext;
    private String wholeStr, highlightStr;
    /**
     * Lowercase a to z in order, so an element's index is its position in the alphabet.
     */
    static String[] chr = new String[]{
            "a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m", "n",
            "o", "p", "q", "r", "s", "t", "u", "v", "w", "x", "y", "z"};
    /**
     * color holds a color resource id until fillColor replaces it with the resolved color value.
     */
    private int start = 0, end = 0, color;
    private SpannableStringBuilder spBuilder;

    /**
     * highlightStr is lowercased and fillColor matches it against a lowercased copy of the text,
     * so matching ignores case. For example, "App" in "Apple" is found. A null highlightStr throws
     * here.
     */
    public StrUtils(Context context, String wholeStr, String highlightStr, int color) {
        super();
        this.mContext = context;
        this.wholeStr = wholeStr;
        this.highlightStr = highlightStr.toLowerCase();
        this.color = color;
    }

    /**
     * Returns 0 to 25 for a single letter in either case (for example "C" gives 2). Null, empty,
     * multi-character or non-letter input gives 100.
     */
    public static int getAToZ(String a) {
        int r = 0;
        if (a == null || a.equals("")) {
            r = 100;
            return r;
        }
        for (int i = 0; i < chr.length; i++) {
            a = a.toLowerCase();
            if (a.equals(chr[i])) {
                r = i;
                return r;
            }
        }
        return 100;
    }


    /**
     * Toggles s in a comma-separated list. For example, ("a,b", "b") gives "a", ("a,b", "c") gives
     * "a,b,c", and (null, "c") gives "c". Removal drops only the first equal item.
     */
    public static String SaveStr(String jsonStr, String s) {
        StringBuffer path = new StringBuffer();
        if (jsonStr == null || "".equals(jsonStr)) {
            path.append(s);
            return path.toString();
        } else {

            // Items are trimmed and empty items are skipped, so the remove branch rebuilds a
            // normalized list. The add branch appends to jsonStr exactly as given.
            String[] pp = convertStrToArray2(jsonStr);
            List li = Arrays.asList(pp);
            List<String> lis1 = new ArrayList<>(li);
            if (lis1.contains(s)) {
                lis1.remove(s);
                for (String cs : lis1) {
                    path.append(cs).append(",");
                }
                // If s was the only item, the result is the empty string; otherwise the trailing
                // comma is dropped.
                if (path.length() == 0) {
                    return path.toString();
                } else {
                    return path.deleteCharAt(path.length() - 1).toString();
                }
            } else {
                path.append(jsonStr).append(",").append(s);
                return path.toString();
            }
        }
    }

    /**
     * StringTokenizer treats runs of commas as one separator, so " a , b,,c" gives [a, b, c], and
     * "" gives an empty array.
     */
    public static String[] convertStrToArray2(String str) {
        StringTokenizer st = new StringTokenizer(str, ",");

        String[] strArray2 = new String[st.countTokens()];

        int i = 0;

        while (st.hasMoreTokens()) {

            strArray2[i] = st.nextToken().trim();

            i++;
        }

        return strArray2;

    }


    /**
     * A standalone demo: eight list entries collapse to a set of size 2, and after removing "2" it
     * prints "ppp:1".
     */
    public static void main(String[] args) {
        List<String> li1 = new ArrayList<>();
        li1.add("1");
        li1.add("1");
        li1.add("1");
        li1.add("2");
        li1.add("2");
        li1.add("2");
        li1.add("2");
        li1.add("2");
        HashSet<String> hs = new HashSet<>(li1);
        System.out.print("" + hs.size());
        hs.remove("2");

        for (Iterator iterator = hs.iterator(); iterator.hasNext(); ) {
            String st = (String) iterator.next();
            System.out.println("ppp:" + st);
        }


    }



    /**
     * Returns null when either string is empty or there is no match. Otherwise it colors only the
     * first occurrence: for "hello world" with "world", start is 6 and end is 11.
     */
    public StrUtils fillColor() {
        if (TextUtils.isEmpty(wholeStr) || TextUtils.isEmpty(highlightStr)) {
            return null;
        }
        String lowerStr = wholeStr.toLowerCase();
        if (lowerStr.contains(highlightStr)) {
            start = lowerStr.indexOf(highlightStr);
            end = start + highlightStr.length();
            spBuilder = new SpannableStringBuilder(wholeStr);
            color = mContext.getResources().getColor(color);
            CharacterStyle charaStyle = new ForegroundColorSpan(color);
            // With EXCLUSIVE_EXCLUSIVE, text inserted at either edge of the range later is not
            // colored.
            spBuilder.setSpan(charaStyle, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            return null;
        }
        return this;
    }

    /**
     * Null until a call to fillColor succeeds.
     */
    public SpannableStringBuilder getResult() {
        return (spBuilder != null) ? spBuilder : null;
    }


}
