/*
 * Turns a spoken bus query into city, line and bus-type fields and routes it to a bus page or a
 * reply. handleResponse sends QUERY responses to queryBus, which parses the text with
 * parseBusQuery and branches to BusQueryListener, a city page or fetchBusPage, where line data may
 * be fetched over HTTP before handleQueryResult builds the page. Every outcome is posted to
 * ResponseDispatcher, while the caller gets back only the parsed response with a "checking"
 * answer. The parsed fields travel in a HashMap stored as the response's Data result.
 */
package com.normevia.withu.understand2;

import com.google.gson.annotations.SerializedName;
import com.evtaza.iflytek.model.Data;
import com.evtaza.iflytek.model.UnderstandResponse;
import com.evtaza.iflytek.model.WebPage;
import com.evtaza.utils.ArrayUtils;
import com.evtaza.utils.JsonUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.normevia.withu.ResourceIds;
import com.normevia.withu.core.common.HttpClient;
import com.normevia.withu.voiceassist.BusQueryListener;
import com.normevia.withu.voiceassist.ResponseDispatcher;

import okhttp3.Request;

import java.io.IOException;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/***
 * 公交查询
 */
public class BusQueryHandler {

    private static BusQueryHandler instance;

    private UnderstandResponse parseBusQuery(String text) {
        String cityName = null;
        String lineName = null;
        String busType = null;
        UnderstandResponse target = new UnderstandResponse();
        target.setService("bus");
        target.setOperation("QUERY");
        target.setText(text);
        String key = "";
        // The first pattern from the check_bus string array that finds a match wins, and its group
        // 1 becomes the key, so each pattern needs a capture group. With no match, city and line
        // stay null and the bus type is empty.
        for (String formate : ResourceUtils.getInstance().getStringArray(ResourceIds.Strings.check_bus)) {
            Pattern p = Pattern.compile(formate);
            Matcher matcher = p.matcher(text);
            if (matcher.find()) {
                key = matcher.group(1);
                break;
            }
        }

        if (!StringUtils.isEmpty(key)) {
            // Splitting on each digit isolates the text before the first digit as the city. For
            // example, key "北京的302路" splits into "北京的", "", "", "路": the city becomes "北京" after
            // cutting at the last 的, and the line becomes "302路". A key starting with a digit is
            // all line; a key with no digit is all city with an empty line.
            Pattern pattern = Pattern.compile("[\\d]");
            String[] s = pattern.split(key);
            if (!ArrayUtils.isEmpty(s)) {
                if (!StringUtils.isEmpty(s[0])) {
                    String cityN = s[0];
                    if (cityN.contains("的")) {
                        cityN = cityN.substring(0, cityN.lastIndexOf("的"));
                    }
                    cityName = cityN;
                    lineName = key.replace(s[0], "");
                } else {
                    lineName = key;
                }
            }

        }

        // busType is the text that follows the key. The key is matched as literal text. For
        // example, text "X路公交车" with key "X路" gives "公交车".
        String[] rest = StringUtils.isEmpty(key) ? new String[0] : text.split(Pattern.quote(key));
        // split drops trailing empty strings, so text that ends with the key gives length 1 and an
        // empty bus type; only the part up to a second occurrence of the key is kept.
        busType = rest.length > 1 ? rest[1] : "";

        Data data = new Data();
        HashMap<String, Object> result = new HashMap<String, Object>();
        result.put("cityName", cityName);
        result.put("lineName", lineName);
        result.put("busType", busType);
        data.setResult(result);

        target.setData(data);
        // The checking text is only an interim answer; the real result is dispatched separately by
        // queryBus's branches.
        target.setAnswer(AnswerHelper.getInstance().createTextAnswer(ResourceUtils.getInstance().getString(ResourceIds.StringIds.checking)));
        return target;
    }

    public static BusQueryHandler getInstance() {
        if (instance == null) {
            instance = new BusQueryHandler();
        }
        return instance;
    }

    /***
     * 处理查询公交的响应
     * @param response
     * @return
     */
    public UnderstandResponse handleResponse(UnderstandResponse response) {
        if (response == null) {
            return null;
        }

        if (response.getOperation() != null) {
            switch (response.getOperation()) {
                case "QUERY":
                    response = queryBus(response);
                    break;
            }
        }

        return response;
    }

    /***
     * 打开公交查询地址
     *
     * @param ciytName
     * @param name
     * @param busType
     */
    public void openAmapPage(String ciytName, String name, String busType) {
        String url = "http://m.amap.com/?bus=" + name + "&city=" + ciytName;
        // Builds a VIEW response whose web page is the amap bus URL and dispatches it at once with
        // the query_result answer.
        UnderstandResponse response = new UnderstandResponse();
        response.setService("bus");
        response.setOperation("VIEW");
        WebPage webPage = new WebPage();
        webPage.setUrl(url);
        response.setWebPage(webPage);
        response.setAnswer(AnswerHelper.getInstance().createTextAnswer(ResourceUtils.getInstance().getString(ResourceIds.StringIds.query_result)));
        ResponseDispatcher.getInstance().handleResponse(response, null);
    }

    public UnderstandResponse queryBus(UnderstandResponse target) {
        String text = target.getText();
        UnderstandResponse understandResponse = parseBusQuery(text);

        // The cast holds because parseBusQuery always stores a HashMap as the result.
        HashMap<String, Object> result = (HashMap<String, Object>) understandResponse.getData().getResult();
        String cityName = (String) result.get("cityName");
        String linName = (String) result.get("lineName");
        // No city sends the line name to BusQueryListener, a city with no line opens the
        // city-level page, and a city with a line fetches line data. Each branch dispatches on its
        // own, so the parsed response is returned either way.
        if (StringUtils.isEmpty(cityName)) {  //只有路线名称
            saveBusRecord(understandResponse);
        } else {
            if (StringUtils.isEmpty(linName)) {
                handleQueryResult(null, understandResponse);
            } else {
                fetchBusPage(understandResponse);
            }
        }
        return understandResponse;
    }

    /***
     * 查询不到时回复未找到该城市的公交
     *
     * @param cityName
     * @param linName
     */
    public void replyNoCityBus(String cityName, String linName, String 公交车) {
        // The second format argument joins the line name with the third parameter, which callers
        // pass as the bus type: "302路" and "公交车" give "302路公交车".
        UnderstandResponse understandResponse = new UnderstandResponse();
        understandResponse.setService("chat");
        understandResponse.setOperation("ANSWER");
        String anwer = String.format(ResourceUtils.getInstance().getString(ResourceIds.StringIds.no_found_city_bus), cityName, (linName+公交车));
        understandResponse.setAnswer(AnswerHelper.getInstance().createTextAnswer(anwer));
        ResponseDispatcher.getInstance().handleResponse(understandResponse, null);
    }

    /**
     * Only a city containing 上海 has a direct lookup URL. Every other city, and any network error,
     * opens the amap bus page (openAmapPage).
     */
    public void fetchBusPage(final UnderstandResponse response) {
        HashMap<String, Object> result = (HashMap<String, Object>) response.getData().getResult();
        String cityName = (String) result.get("cityName");
        String linName = (String) result.get("lineName");
        String busType = (String) result.get("busType");
        String url2 = "";

        // cityName is non-empty here because queryBus only calls this with a city; the line name
        // fills the query's %s.
        if (cityName.contains("上海")) {
            url2 = String.format("http://xxbs.sh.gov.cn:8080/weixinpage/HandlerOne.ashx?name=%s", linName);
        }

        if (StringUtils.isEmpty(url2)) {
            openAmapPage(cityName, linName, busType);
        } else {
            // The request is asynchronous: the body goes to handleQueryResult, and a failure falls
            // back to the amap page, so this method returns before any page is dispatched.
            HttpClient.create().getWithParams(url2, null, new HttpClient.Callback() {
                @Override
                public void onResponse(String data) {
                    handleQueryResult(data, response);
                }

                @Override
                public void onError(Request call, IOException e) {
                    openAmapPage(cityName, linName, busType);
                }
            });
        }
    }

    /**
     * With no body and no line, this opens the city page without a line. With no body but a line,
     * it builds a BusLine from the parsed fields. A body is read as JSON into a BusLine, and if
     * that yields null the user is told no bus was found for the city.
     */
    private void handleQueryResult(String data, UnderstandResponse response) {
        HashMap<String, Object> result = (HashMap<String, Object>) response.getData().getResult();
        String cityName = (String) result.get("cityName");
        String linName = (String) result.get("lineName");
        String busType = (String) result.get("busType");
        if (StringUtils.isEmpty(data) && StringUtils.isEmpty(linName)) {
            openBusPage(cityName, null);
        } else if (StringUtils.isEmpty(data) && !StringUtils.isEmpty(linName)) {
            BusLine busLine = new BusLine();
            busLine.setLineName(linName);
            busLine.setBusType(busType);
            openBusPage(cityName, busLine);
        } else {
            BusLine busLine2 = JsonUtils.fromJson(data, BusLine.class);
            if (busLine2 != null) {
                // The parsed line name and bus type replace any values read from the JSON.
                busLine2.setLineName(linName);
                busLine2.setBusType(busType);
                openBusPage(cityName, busLine2);
            } else {
                replyNoCityBus(cityName, linName, busType);
            }
        }
    }

    /**
     * Holds the line data that is read from the fetched JSON and also written back as JSON into
     * the page URL; line_name maps the JSON key onto lineName.
     */
    public class BusLine {

        @SerializedName(value = "line_name") //线路名称
        private String lineName;

        private String busType;

        public String getLineName() {
            return lineName;
        }

        public void setLineName(String lineName) {
            this.lineName = lineName;
        }

        public void setBusType(String busType) {
            this.busType = busType;
        }
    }

    /***
     * 打开公交页面
     * @param busLine
     */
    private void openBusPage(String ciytName, BusLine busLine) {
        // The answer asks for a line name when only a city is known and shows the query result
        // otherwise.
        UnderstandResponse response = new UnderstandResponse();
        response.setOperation("VIEW");
        response.setService("bus");
        Data data = new Data();
        data.setResult(busLine);
        response.setData(data);
        WebPage webPage = new WebPage();
        String url = buildBusPageUrl(ciytName, busLine);
        // The URL is empty when there is no BusLine and the city lacks 上海. That case, or an empty
        // city, swaps in the no-bus chat answer, which still receives the empty WebPage below.
        if (!StringUtils.isEmpty(ciytName) && !StringUtils.isEmpty(url)) {
            webPage.setUrl(url);
            String answerText = null;
            if (busLine == null || StringUtils.isEmpty(busLine.getLineName())) {
                answerText = ResourceUtils.getInstance().getString(ResourceIds.StringIds.input_bus_line_name);
            } else {
                answerText = ResourceUtils.getInstance().getString(ResourceIds.StringIds.query_result);
            }
            response.setAnswer(AnswerHelper.getInstance().createTextAnswer(answerText));
        } else {
            //不能提供用户所在城市的公交查询服务
            response = createNoBusResponse();
        }
        response.setWebPage(webPage);
        ResponseDispatcher.getInstance().handleResponse(response, null);
    }

    /***
     * 暂不提供用户所在城市的公交查询服务
     * @return
     */
    private UnderstandResponse createNoBusResponse() {
        UnderstandResponse response = new UnderstandResponse();
        response.setService("chat");
        response.setOperation("ANSWER");
        String text = ResourceUtils.getInstance().getString(ResourceIds.StringIds.no_provide_bus);
        response.setAnswer(AnswerHelper.getInstance().createTextAnswer(text));
        return response;
    }

    /**
     * With no BusLine, only a city containing 上海 gets the base page and others get null. With a
     * BusLine, the list page carries the BusLine as JSON in data (%1$s) and its line name in name
     * (%2$s), whatever the city.
     */
    private static String buildBusPageUrl(String ciytName, BusLine busLine) {
        String urlTemp = null;
        String busUrl1 = null;
        if (busLine == null) {
            if (ciytName.contains("上海")) {
                busUrl1 = "http://xxbs.sh.gov.cn:8080/weixinpage/";
                urlTemp = busUrl1;
            }
        } else {
            urlTemp = String.format("http://xxbs.sh.gov.cn:8080/weixinpage/list.html?data=%1$s&name=%2$s", JsonUtils.toJson(busLine), busLine.getLineName());
        }
        return urlTemp;
    }

    /***
     * 存入公交信息
     *
     * @param response
     */
    private UnderstandResponse saveBusRecord(UnderstandResponse response) {
        // Sets the line name on the shared BusQueryListener first, then starts its query under the
        // bus_assistant key.
        HashMap<String, Object> result = (HashMap<String, Object>) response.getData().getResult();
        String cityName = (String) result.get("cityName");
        String linName = (String) result.get("lineName");
        BusQueryListener.getInstance().setLineName(linName);
        BusQueryListener.getInstance().queryBus("bus_assistant");
        return response;
    }
}
