package com.evtaza.utils.pinyin;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The A-Z list takes the first letter of toPinyin, and search matches toPinyin and toAlphabet.
 */
public class PinyinConverterTest {

    private final PinyinConverter converter = PinyinConverter.getInstance();

    @Test
    public void chineseBecomesSyllablesAndOtherTextStaysWithoutSpaces() {
        assertEquals("QQkongjian", converter.toPinyin("QQ空间"));
        assertEquals("QQkj", converter.toAlphabet("QQ空间"));
    }

    @Test
    public void spacesOfTheNameAreNotKept() {
        assertEquals("Googleditu", converter.toPinyin("Google  地图"));
        assertEquals("Googledt", converter.toAlphabet("Google  地图"));
    }
}
