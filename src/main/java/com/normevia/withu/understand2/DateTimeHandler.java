/*
 * Reads the date from the speech service's reply to a fixed date command and shares it with the
 * app. handleResponse picks ANSWER responses whose text equals the command_datetime string and
 * whose answer starts with 今天是. applyDateTime then parses that answer into a DateInfo, stamps the
 * response with the date in milliseconds, caches it in UnderstandCache and posts an IFlytekEvent
 * named datetime. refreshDateTime reuses the cached response when it is less than a day old and
 * otherwise sends the command again, with the result arriving in understandListener.
 * getCurrentDateInfo parses the cached response the same way but posts nothing.
 */
package com.normevia.withu.understand2;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.TextUnderstanderListener;
import com.iflytek.cloud.UnderstanderResult;
import com.evtaza.iflytek.ResultParser;
import com.evtaza.iflytek.model.UnderstandResponse;
import com.evtaza.utils.DateUtils;
import com.evtaza.utils.LogHelper.Logger;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.ToastUtils;
import com.evtaza.utils.intentutils.BundleData;
import com.normevia.withu.ResourceIds;
import com.normevia.withu.data.UnderstandCache;
import com.normevia.withu.core.common.EventBusHelper;
import com.normevia.withu.event.IFlytekEvent;
import com.normevia.withu.voiceassist.ResponseDispatcher;
import com.normevia.withu.voiceassist.SemanticUnderstander;

public class DateTimeHandler {

    private static DateTimeHandler instance;

    public static DateTimeHandler getInstance() {
        if (instance == null) {
            instance = new DateTimeHandler();
        }
        return instance;
    }

    public UnderstandResponse handleResponse(UnderstandResponse response) {
        if (response == null) {
            return null;
        }

        if (response.getOperation() != null) {
            switch (response.getOperation()) {
                case "ANSWER":
                    if (response.getAnswer() !=null && !StringUtils.isEmpty(response.getText())) {
                        if (response.getText().equals( ResourceUtils.getInstance().getString(ResourceIds.StringIds.command_datetime))) {
                            if (!StringUtils.isEmpty(response.getAnswer().getText()) && response.getAnswer().getText().startsWith("今天是")) {
                                applyDateTime(response);
                            }
                        }
                    }
                    break;
            }
        }
        return response;
    }

    /**
     * Dispatches each parsed result through ResponseDispatcher; a null parse logs and shows a
     * toast for 1500 ms, and errors are ignored.
     */
    private TextUnderstanderListener understandListener = new TextUnderstanderListener() {
        @Override
        public void onResult(UnderstanderResult understanderResult) {
            Logger.log(understanderResult);
            UnderstandResponse response = ResultParser.parse(understanderResult);
            if (response != null) {
                ResponseDispatcher.getInstance().handleResponse(response, null);
            } else {
                Logger.log("understander result:null");
                ToastUtils.show("识别结果不正确。", 1500);
            }
        }

        @Override
        public void onError(SpeechError speechError) {

        }
    };

    /***
     * 处理日期时间
     * @param response
     */
    private void applyDateTime(UnderstandResponse response) {
        // After 今天是 is removed, the text is split on spaces into [0] date, [1] weekday and [2]
        // lunar; a missing weekday or lunar part is left empty. For example, "X年07月09日" gives
        // month "7" and day "9"; only one leading zero is stripped.
        applyRcFlag(response);
        String dt = response.getAnswer().getText().replace("今天是", "");
        if (dt != null) {
            // Parts are split on single spaces, so the date must come first; two adjacent spaces
            // leave an empty part and shift the weekday and lunar parts.
            String[] dts = dt.split(" ");
            if (dts.length >= 1) {
                DateInfo time = new DateInfo();
                time.dateText = dt;
                // The year is everything before the last 年 and stays empty without one; the month
                // needs both 年 and 月, and the day needs both 月 and 日.
                String y = dts[0] != null && dts[0].contains("年") ? dts[0].substring(0, dts[0].lastIndexOf("年")) : "";
                time.year = (y);
                String m = dts[0] != null && dts[0].contains("年") && dts[0].contains("月") ? dts[0].substring(dts[0].lastIndexOf("年") + 1, dts[0].lastIndexOf("月")) : "";
                if(m.startsWith("0")){
                    m = m.substring(1,m.length());
                }
                time.month = (m);
                String d = dts[0] != null && dts[0].contains("月") && dts[0].contains("日") ? dts[0].substring(dts[0].lastIndexOf("月") + 1, dts[0].lastIndexOf("日")) : "";
                if (d.startsWith("0")){
                    d = d.substring(1, d.length());
                }
                time.day = (d);

                time.lunar = (dts.length > 2 ? dts[2] : "");
                time.weekday = (dts.length > 1 ? dts[1] : "");

                // Single-digit month and day are padded back, so month "7" and day "9" form
                // year-07-09 before parsing with DateUtils.dateFormat.
                long t = DateUtils.parseToMillis(time.getYear() + "-"
                                + (time.getMonth().length() == 1 ? ("0" + time.getMonth()) : time.getMonth()) + "-"
                                + (time.getDay().length() == 1 ? ("0" + time.getDay()) : time.getDay()),
                        DateUtils.dateFormat);
                // refreshDateTime compares this stored time with today to decide whether to query
                // again.
                response.setTime(t);

                // Caching comes first, so the cached copy is what refreshDateTime and
                // getCurrentDateInfo read later.
                UnderstandCache.getInstance().saveDateResponse(response);
                BundleData data = new BundleData("datatime");
                data.put("datetime", time);
                EventBusHelper.post(new IFlytekEvent("datetime", data));
            }
        }
    }

    /***
     * 获取当前时间
     * @return
     */
    public DateInfo getCurrentDateInfo() {
        // Needs a cached response with an answer, as there is no null check. Unlike
        // handleResponse, it does not check for 今天是, and applyRcFlag also alters the cached
        // response.
        UnderstandResponse response = UnderstandCache.getInstance().getDateResponse();
          applyRcFlag(response);
        String dt = response.getAnswer().getText().replace("今天是", "");
        DateInfo time = null;
        if (dt != null) {
            String[] dts = dt.split(" ");
            if (dts.length >= 1) {
                time = new DateInfo();
                time.dateText = dt;
                String y = dts[0] != null && dts[0].contains("年") ? dts[0].substring(0, dts[0].lastIndexOf("年")) : "";
                time.year = (y);
                String m = dts[0] != null && dts[0].contains("年") && dts[0].contains("月") ? dts[0].substring(dts[0].lastIndexOf("年") + 1, dts[0].lastIndexOf("月")) : "";
                if(m.startsWith("0")){
                    m = m.substring(1,m.length());
                }
                time.month = (m);
                String d = dts[0] != null && dts[0].contains("月") && dts[0].contains("日") ? dts[0].substring(dts[0].lastIndexOf("月") + 1, dts[0].lastIndexOf("日")) : "";
                if (d.startsWith("0")){
                    d = d.substring(1, d.length());
                }
                time.day = (d);

                time.lunar = (dts.length > 2 ? dts[2] : "");
                time.weekday = (dts.length > 1 ? dts[1] : "");
            }
        }

        return time;
    }

    /**
     * Plain holder filled directly by the outer class. Every field is a string, month and day have
     * one leading zero removed, and dateText has no getter.
     */
    public class DateInfo {
        private String year;
        private String month;
        private String day;
        private String dateText;
        private String lunar;
        private String weekday;

        public String getYear() {
            return year;
        }

        public String getMonth() {
            return month;
        }

        public String getDay() {
            return day;
        }

        public String getLunar() {
            return lunar;
        }

        public String getWeekday() {
            return weekday;
        }
    }

    /***
     * 刷新日期时间
     */
    public void refreshDateTime(){
        UnderstandResponse dateResponse = UnderstandCache.getInstance().getDateResponse();
        if(dateResponse!= null){
            long t =   dateResponse.getTime();
            // Today's date is formatted and parsed back with the same format as the stored time.
            // The window is 24 × 3600 × 1000 = 86,400,000 ms; a gap of exactly that size is not
            // below it, so it triggers a new query.
            long day = DateUtils.parseToMillis(DateUtils.formatNow(DateUtils.dateFormat),DateUtils.dateFormat);
            if(day - t <24*3600*1000){
                Logger.log("在一天内，日期时间不刷新！");
                // Within a day, the cached response is re-parsed and the event reposted without
                // calling the service.
                applyDateTime(dateResponse);
                return;
            }
        }
        // With no cache or an old one, the command text goes to the semantic understander, and the
        // reply arrives in understandListener.
        SemanticUnderstander.getInstance().startUnderstanding(ResourceUtils.getInstance().getString(ResourceIds.StringIds.command_datetime), understandListener);
    }

    /**
     * Copies the last text from ResponseDispatcher onto the response as rc only when it is "99";
     * any other value leaves rc unchanged.
     */
    public void applyRcFlag(UnderstandResponse response){
        String lastRC = ResponseDispatcher.getInstance().getLastText();
        if("99".equals(lastRC)){
           response.setRc(lastRC);
        }
    }
}
