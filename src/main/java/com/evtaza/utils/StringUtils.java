package com.evtaza.utils;

import java.text.Normalizer;

public class StringUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNullOrEmpty(CharSequence text) {
        return isEmpty(text);
    }

    public static boolean isEmptyOrNull(CharSequence text) {
        return isEmpty(text);
    }

    /**
     * Null, empty or only whitespace.
     */
    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }

    /**
     * Non-empty and made of the letters A-Z / a-z only.
     */
    public static boolean isLetter(String text) {
        if (isEmpty(text)) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (!((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z'))) {
                return false;
            }
        }
        return true;
    }

    public static String nullStrToEmpty(String text) {
        return text == null ? "" : text;
    }

    /**
     * The text without whitespace and punctuation (as recognized speech carries them), e.g.
     * " 打开 微信。" gives "打开微信". Null gives "".
     */
    public static String clean(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            int type = Character.getType(c);
            boolean punctuation = type == Character.CONNECTOR_PUNCTUATION || type == Character.DASH_PUNCTUATION
                    || type == Character.START_PUNCTUATION || type == Character.END_PUNCTUATION
                    || type == Character.INITIAL_QUOTE_PUNCTUATION || type == Character.FINAL_QUOTE_PUNCTUATION
                    || type == Character.OTHER_PUNCTUATION;
            if (!punctuation && !Character.isWhitespace(c) && !Character.isSpaceChar(c)) {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Full-width forms folded to their plain forms (NFKC), then cleaned as by clean.
     */
    public static String normalize(String text) {
        if (text == null) {
            return "";
        }
        return clean(Normalizer.normalize(text, Normalizer.Form.NFKC));
    }

    /**
     * Whether the cleaned text contains one of the phrases.
     */
    public static boolean matchesAny(String text, String[] phrases) {
        if (isEmpty(text) || phrases == null) {
            return false;
        }
        String cleaned = clean(text);
        for (String phrase : phrases) {
            if (!isEmpty(phrase) && cleaned.contains(phrase)) {
                return true;
            }
        }
        return false;
    }
}
