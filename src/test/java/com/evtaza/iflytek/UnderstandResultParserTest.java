/*
 * Checks how UnderstandResultParser turns the understanding service's JSON, wrapped in an
 * UnderstanderResult, into an UnderstandResponse. It covers the top-level fields, the answer, the
 * web page, semantic slots kept as raw values, nested moreResults and the not-understood code. The
 * two JSON constants are public so other tests can feed the same payloads; IflytekManagerTest
 * hands WEATHER_JSON to the speech SDK. Input that is null, empty, truncated or not a JSON object
 * must give null without throwing.
 */
package com.evtaza.iflytek;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evtaza.iflytek.model.UnderstandResponse;
import com.evtaza.iflytek.model.result.WeatherInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.cloud.UnderstanderResult;

import java.util.ArrayList;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The understanding service's results, as the app reads them.
 */
@RunWith(RobolectricTestRunner.class)
public class UnderstandResultParserTest {

    /** A weather answer of the service: two days, the first with its clothing index. */
    public static final String WEATHER_JSON = "{\"rc\":0,\"operation\":\"QUERY\",\"service\":\"weather\","
            + "\"text\":\"北京今天天气怎么样\","
            + "\"semantic\":{\"slots\":{\"location\":{\"type\":\"LOC_POI\",\"city\":\"北京市\",\"poi\":\"北京\"},"
            + "\"datetime\":{\"type\":\"DT_BASIC\",\"date\":\"CURRENT_DAY\",\"dateOrig\":\"今天\"}}},"
            + "\"answer\":{\"type\":\"T\",\"text\":\"北京今天晴，-1℃~12℃，北风3-4级\"},"
            + "\"webPage\":{\"header\":\"\",\"url\":\"https://weather.example.com/beijing\"},"
            + "\"data\":{\"header\":\"\",\"result\":["
            + "{\"city\":\"北京\",\"date\":\"2024-03-05\",\"dateLong\":1709568000,\"weather\":\"晴\",\"weatherType\":0,"
            + "\"temp\":8,\"tempRange\":\"-1℃~12℃\",\"wind\":\"北风3-4级\",\"windLevel\":1,\"humidity\":\"23%\","
            + "\"airQuality\":\"良\",\"airData\":62,\"pm25\":\"45\",\"lastUpdateTime\":\"2024-03-05 08:00:00\","
            + "\"exp\":{\"ct\":{\"expName\":\"穿衣指数\",\"level\":\"较冷\",\"prompt\":\"建议着厚外套加毛衣等服装。\"}}},"
            + "{\"city\":\"北京\",\"date\":\"2024-03-06\",\"dateLong\":1709654400,\"weather\":\"多云转晴\",\"weatherType\":1,"
            + "\"tempRange\":\"0℃~14℃\",\"wind\":\"南风微风\",\"windLevel\":0,\"humidity\":\"30%\",\"airQuality\":\"优\","
            + "\"airData\":35,\"pm25\":\"20\",\"lastUpdateTime\":\"2024-03-05 08:00:00\"}]}}";

    /** An app-open command of the service, with the chat answer it also offers. */
    public static final String APP_JSON = "{\"rc\":0,\"operation\":\"LAUNCH\",\"service\":\"app\",\"text\":\"打开微信\","
            + "\"semantic\":{\"slots\":{\"name\":\"微信\"}},"
            + "\"moreResults\":[{\"rc\":0,\"operation\":\"ANSWER\",\"service\":\"chat\",\"text\":\"打开微信\","
            + "\"answer\":{\"type\":\"T\",\"text\":\"好的，正在打开微信\"}}]}";

    @Test
    public void weatherAnswerGivesItsDaysAndAnswer() {
        UnderstandResponse response = UnderstandResultParser.parse(new UnderstanderResult(WEATHER_JSON));

        // The app compares rc as text ("4" not understood, "99" hidden).
        assertEquals("0", response.getRc());
        assertEquals("weather", response.getService());
        assertEquals("QUERY", response.getOperation());
        assertEquals("北京今天天气怎么样", response.getText());
        // The top-level answer is the service's ready reply text, separate from the per-day data
        // under data.result.
        assertEquals("北京今天晴，-1℃~12℃，北风3-4级", response.getAnswer().getText());
        // webPage is still parsed and kept when its header is an empty string.
        assertEquals("https://weather.example.com/beijing", response.getWebPage().getUrl());
        // Slots have no fixed type: the location slot, an object in the JSON, comes back as a Map,
        // so callers read it by key after a cast.
        assertTrue(response.getSemanticOne().getSlots().get("location") instanceof Map);

        // The app turns data.result into WeatherInfo days by writing it out and reading it back.
        Gson gson = new Gson();
        // result is held untyped, so the anonymous TypeToken subclass is what keeps the
        // ArrayList<WeatherInfo> element type at run time; with a plain class literal the days
        // would come back as maps rather than WeatherInfo.
        ArrayList<WeatherInfo> days = gson.fromJson(gson.toJson(response.getData().getResult()),
                new TypeToken<ArrayList<WeatherInfo>>() {
                }.getType());
        // Both entries of the result array survive, in their JSON order.
        assertEquals(2, days.size());
        WeatherInfo today = days.get(0);
        assertEquals("北京", today.getCity());
        assertEquals("2024-03-05", today.getDate());
        assertEquals("晴", today.getWeather());
        // temp and airData are JSON numbers (8 and 62) yet compare equal to "8" and "62", so
        // WeatherInfo holds them as text.
        assertEquals("8", today.getTemp());
        assertEquals("62", today.getAirData());
        assertEquals("-1℃~12℃", today.getTempRange());
        // The clothing index sits two levels down, under exp then ct.
        assertEquals("建议着厚外套加毛衣等服装。", today.getExp().getCt().getPrompt());
        assertEquals("多云转晴", days.get(1).getWeather());
        // The second day has no exp key, so exp stays null and any reader of the index must check
        // it first.
        assertNull(days.get(1).getExp());
    }

    @Test
    public void appCommandGivesTheAppNameAndTheOtherResults() {
        UnderstandResponse response = UnderstandResultParser.parse(new UnderstanderResult(APP_JSON));

        assertEquals("app", response.getService());
        assertEquals("LAUNCH", response.getOperation());
        // The name slot is a plain JSON string and comes back as a String, unlike the
        // object-valued location slot of the weather result.
        assertEquals("微信", response.getSemanticOne().getSlots().get("name"));
        // moreResults is an array of complete responses, each parsed with its own rc, service and
        // answer.
        assertEquals(1, response.getMoreResults().length);
        assertEquals("chat", response.getMoreResults()[0].getService());
        // The chat alternative's reply is reachable here even though the top-level app response
        // carries no answer of its own.
        assertEquals("好的，正在打开微信", response.getMoreResults()[0].getAnswer().getText());
    }

    @Test
    public void notUnderstoodKeepsRcFour() {
        // A result with only rc and text still parses: rc keeps its value and every absent field
        // stays null.
        UnderstandResponse response = UnderstandResultParser.parse(new UnderstanderResult("{\"rc\":4,\"text\":\"嗯嗯\"}"));

        assertEquals("4", response.getRc());
        assertEquals("嗯嗯", response.getText());
        // A missing service is null, not an empty string, so callers compare with the constant
        // first.
        assertNull(response.getService());
    }

    @Test
    public void emptyOrBrokenResultGivesNull() {
        // Four failing shapes, each giving null: no result object, empty text, JSON cut off
        // mid-object, and a top-level array where an object is expected.
        assertNull(UnderstandResultParser.parse(null));
        assertNull(UnderstandResultParser.parse(new UnderstanderResult("")));
        assertNull(UnderstandResultParser.parse(new UnderstanderResult("{\"rc\":0,\"service\":")));
        assertNull(UnderstandResultParser.parse(new UnderstanderResult("[1,2]")));
    }
}
