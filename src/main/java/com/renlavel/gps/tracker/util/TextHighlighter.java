package com.renlavel.gps.tracker.util;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

public final class TextHighlighter {

    private CharacterStyle highlightStyle = new StyleSpan(Typeface.BOLD);
    private MatchMode matchMode = MatchMode.WORDS;

    // finds if query is a substring of source.
    private int findMatchIndex(String source, CharSequence query) {
        // In WORDS mode a match may only start at index 0 or right after a space. So "ski" is
        // found at 5 in "best skiing" but not in "heliskiing", while CHARACTERS accepts any
        // position. A null or empty query gives -1.
        if (query == null || source == null) return -1;

        int sourceLen = source.length();
        int queryLen = query.length();
        if (queryLen == 0 || sourceLen < queryLen) return -1;

        boolean canBeStartOfWords;
        int lastPossibleIndex = sourceLen - queryLen;
        for (int i = 0; i <= lastPossibleIndex; i++) {
            canBeStartOfWords = matchMode == MatchMode.WORDS &&
                    (i == 0 || source.charAt(i - 1) == ' ');
            if (matchMode != MatchMode.WORDS || canBeStartOfWords) {
                int j;
                for (j = 0; j < queryLen; j++) {
                    if (source.charAt(i + j) != query.charAt(j)) break;
                }
                if (j == queryLen) return i;
            }
        }
        return -1;
    }

    /**
     * @param mode MatchMode.WORDS if you want to detect word prefixes. Example: if you select
     *             WORDS, querying ski will match
     *             Best skiing in the world.
     *             but not
     *             Heliskiing in the world.
     *             MatchMode.CHARACTERS will match both.
     * @return this
     */
    public TextHighlighter setMatchMode(MatchMode mode) {
        matchMode = mode;
        return this;
    }

    /**
     * The lower-cased query is searched in the lower-cased source, and the red span is laid over
     * the original text at the same offsets.
     */
    public CharSequence highlight(CharSequence source, CharSequence query) {
        String sourceStr = source.toString();
        String sourceLower = sourceStr.toLowerCase();
        int idx = findMatchIndex(sourceLower, query == null ? null : query.toString().toLowerCase());
        if (idx != -1) {
            Spannable str = new SpannableString(source);
            str.setSpan(new ForegroundColorSpan(Color.RED), idx, idx + query.length(),
                    0);
            return str;
        }
        return source;
    }

    public void setHighlightedText(TextView textView, CharSequence source, CharSequence query) {
        textView.setText(highlight(source, query));
    }

    public enum MatchMode {
        CHARACTERS, WORDS
    }
}
