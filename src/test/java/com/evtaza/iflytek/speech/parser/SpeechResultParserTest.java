/*
 * Checks SpeechResultParser, which builds one dictation segment's text by taking, for each ws
 * entry, its first cw candidate's word and joining them with no separator. Empty or truncated JSON
 * gives an empty string.
 */
package com.evtaza.iflytek.speech.parser;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpeechResultParserTest {

    @Test
    public void joinsTheBestCandidateOfEachWord() {
        String json = "{\"sn\":1,\"ls\":true,\"bg\":0,\"ed\":0,\"ws\":["
                + "{\"bg\":0,\"cw\":[{\"sc\":0.00,\"w\":\"今天\"},{\"sc\":0.00,\"w\":\"金天\"}]},"
                + "{\"bg\":0,\"cw\":[{\"sc\":0.00,\"w\":\"天气\"}]},"
                + "{\"bg\":0,\"cw\":[{\"sc\":0.00,\"w\":\"怎么样\"}]},"
                + "{\"bg\":0,\"cw\":[{\"sc\":0.00,\"w\":\"？\"}]}]}";

        // With equal scores the first candidate wins, so 金天 is dropped; the question mark is
        // joined like any other word.
        assertEquals("今天天气怎么样？", SpeechResultParser.parse(json));
    }

    @Test
    public void emptyOrBrokenResultGivesEmptyText() {
        // An error reaches the screens as an empty final result.
        assertEquals("", SpeechResultParser.parse(""));
        assertEquals("", SpeechResultParser.parse("{\"ws\":"));
    }
}
