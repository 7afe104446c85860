/*
 * Drops emoji-range code points from text being entered and returns the rest, allocating a builder
 * only once an emoji is found.
 */
package com.welronex.common.view.input.filter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 过滤表情符号：去掉输入中的 emoji 及其修饰字符，其余保留。
 */
public class EmojiCharacterFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Stays null until the first emoji, so plain input costs no copy.
        StringBuilder kept = null;
        int i = start;
        while (i < end) {
            int codePoint = Character.codePointAt(source, i);
            // Steps by whole code points, so a surrogate pair is tested as one character.
            int count = Character.charCount(codePoint);
            if (isEmoji(codePoint)) {
                // Copies the plain prefix once; for a, U+1F600, b the builder starts as "a" and
                // ends as "ab".
                if (kept == null) kept = new StringBuilder(source.subSequence(start, i));
            } else if (kept != null) {
                kept.appendCodePoint(codePoint);
            }
            i += count;
        }
        // null keeps the source unchanged
        return kept;
    }

    private static boolean isEmoji(int codePoint) {
        return (codePoint >= 0x1F000 && codePoint <= 0x1FAFF)  // 表情、符号、国旗等
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)  // 杂项符号、装饰符号
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)
                || (codePoint >= 0xFE00 && codePoint <= 0xFE0F)  // 变体选择符
                || codePoint == 0x200D || codePoint == 0x20E3;  // 连接符、组合键帽
    }
}
