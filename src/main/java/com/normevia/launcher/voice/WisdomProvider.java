/*
 * Fetches and shows a short daily saying for a home-screen widget. requestWisdom gets the text
 * either from the semantic understander, when no custom URLs are configured, or by an HTTP GET to
 * one configured URL; its callbacks post an IFlytekEvent tagged "wisdom" carrying an
 * UnderstandResponse, or null on failure. extractWisdomLines reads such an event back and
 * splitWisdomText cuts the text into content and signature, also storing it as the last saying.
 * sendLastWisdom replays that stored text when a fetched body is empty or has no note.
 * createWidgetViews builds the RemoteViews that show the two strings and send a refresh broadcast
 * when tapped.
 */
package com.normevia.launcher.voice;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.TextUnderstanderListener;
import com.iflytek.cloud.UnderstanderResult;
import com.evtaza.iflytek.UnderstandResponseHelper;
import com.evtaza.iflytek.model.Answer;
import com.evtaza.iflytek.model.UnderstandResponse;
import com.evtaza.utils.CollectionUtils;
import com.evtaza.utils.DateUtils;
import com.evtaza.utils.JsonUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.ToastUtils;
import com.evtaza.utils.intentutils.BundleData;
import com.evtaza.utils.LogHelper;
import com.normevia.launcher.app.WisdomSettings;
import com.normevia.launcher.app.cache.LauncherCache;
import com.normevia.launcher.model.wisdom.WisdomICiBa;
import com.normevia.withu.R;
import com.normevia.withu.core.common.EventBusHelper;
import com.normevia.withu.core.common.HttpClient;
import com.normevia.withu.event.IFlytekEvent;
import com.normevia.withu.model.Command;
import com.normevia.withu.receiver.CommandReceiver;
import com.normevia.withu.voiceassist.SemanticUnderstander;

import okhttp3.Request;

import java.io.IOException;

/**
 * 文件名：WisdomProvider
 * 功能：每日一触帮助类
 */

public class WisdomProvider {
    private static WisdomProvider instance;
    /**
     * Copied when a request is issued to choose how its body is parsed. Set for each request: "iciba" for
     * the iCiBa URL, "normal" for any other.
     */
    String wisdomSource = "normal";

    public static WisdomProvider getInstance() {
        if (instance == null)
            instance = new WisdomProvider();
        return instance;
    }

    /**
     * 创建每日一触的widget
     *
     * @param content
     * @param sign
     * @return
     */
    public RemoteViews createWidgetViews(String content, String sign) {
        Context ctx = ResourceUtils.getInstance().getContext();

        RemoteViews views;

        views = new RemoteViews(ctx.getPackageName(), R.layout.layout_wisdom);

        // 刷新
        Intent intent = new Intent(ctx, CommandReceiver.class);
        // Tapping the widget root sends this broadcast to CommandReceiver, with a serialized
        // SET_REPEATING_UPDATE_WISDOM Command under the "command" extra.
        intent.setAction("com.normevia.withu.command.WITHU_COMMAND.SET_REPEATING_UPDATE_WISDOM");
        Command cmd = new Command(true, "SET_REPEATING_UPDATE_WISDOM", "", "", "");
        Bundle bun = new Bundle();
        bun.putSerializable("command", cmd);
        intent.putExtras(bun);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every call reuse one PendingIntent and
        // refresh its extras; FLAG_IMMUTABLE supplies the mutability flag newer Android releases
        // require.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(ctx, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        views.setOnClickPendingIntent(R.id.viewWisdom, pendingIntent);

        // With empty content, both text views keep the visibility the layout gives them; with
        // content, the signature view is hidden when sign is empty.
        if (!StringUtils.isEmpty(content)) {
            views.setViewVisibility(R.id.tvContent, View.VISIBLE);
            views.setTextViewText(R.id.tvContent, content);
            if (StringUtils.isEmpty(sign)) {
                views.setViewVisibility(R.id.tvWho, View.GONE);
            } else {
                views.setViewVisibility(R.id.tvWho, View.VISIBLE);
                views.setTextViewText(R.id.tvWho, sign);
            }
        }
        return views;
    }

    /**
     * 获取上一次每日一触
     */
    public void sendLastWisdom() {
        // Builds a response from the wisdom string resource and the stored last saying, and posts
        // it under the same "wisdom" tag and "understandResponse" key that extractWisdomLines
        // reads.
        String wisdom = ResourceUtils.getInstance().getString(R.string.wisdom);
        LogHelper.log("WisdomWidgetProvider getLastWisdom:" + WisdomSettings.getInstance().getWisdomConfig().getLastWisdom());
        UnderstandResponse response = UnderstandResponseHelper.create(wisdom, WisdomSettings.getInstance().getWisdomConfig().getLastWisdom());
        BundleData data = new BundleData("wisdom");
        data.put("understandResponse", response);
        EventBusHelper.post(new IFlytekEvent("wisdom", data));
    }

    /**
     * 网络请求一个每日一触
     */
    public void requestWisdom(String dsUrl) {

        // 首先判断是否配置了自定义接口地址
        if (WisdomSettings.getInstance().getWisdomConfig() == null ||
                CollectionUtils.isEmpty(WisdomSettings.getInstance().getWisdomConfig().getUrls())) {
            // With no config or no URLs, the wisdom string resource is sent as text to the
            // semantic understander; a null parse and an error both post a null response, and a
            // null parse also shows a toast.
            String wisdom = ResourceUtils.getInstance().getString(R.string.wisdom);
            SemanticUnderstander.getInstance().startUnderstanding(wisdom, new TextUnderstanderListener() {
                @Override
                public void onResult(UnderstanderResult result) {
                    UnderstandResponse response = UnderstandResponseHelper.parse(result);
                    if (response != null) {
                        BundleData data = new BundleData("wisdom");
                        data.put("understandResponse", response);
                        EventBusHelper.post(new IFlytekEvent("wisdom", data));
                    } else {
                        LogHelper.log("understander result:null");
                        ToastUtils.show("识别结果不正确。", 1500);
                        BundleData data = new BundleData("wisdom");
                        data.put("understandResponse", null);
                        EventBusHelper.post(new IFlytekEvent("wisdom", data));
                    }
                }

                @Override
                public void onError(SpeechError error) {
                    BundleData data = new BundleData("wisdom");
                    data.put("understandResponse", null);
                    EventBusHelper.post(new IFlytekEvent("wisdom", data));
                }
            });
        } else {
            // 如果配置了，则使用自定义接口请求
            String dsApiUrl = CollectionUtils.pickOne(WisdomSettings.getInstance().getWisdomConfig().getUrls());

            if (StringUtils.isEmpty(dsApiUrl) ||
                    StringUtils.isEmpty(dsApiUrl.replace("http://", "")) ||
                    StringUtils.isEmpty(dsApiUrl.replace("https://", ""))) {
                return;
            }
            // Reset for every request, so an earlier dsapi request does not make this one parse as
            // "iciba".
            wisdomSource = "normal";
            // 爱词霸接口使用随机日期作为参数
            if (dsApiUrl.startsWith("http://open.iciba.com/dsapi") ||
                    dsApiUrl.startsWith("https://open.iciba.com/dsapi") ||
                    dsApiUrl.startsWith("open.iciba.com/dsapi")) {
                // Any of the three dsapi prefixes becomes a fixed URL whose date parameter is a
                // random day from the start date in the call through today, formatted with
                // DateUtils.dateFormat.
                dsApiUrl = "http://open.iciba.com/dsapi/?date=" + DateUtils.formatDate(
                        DateUtils.randomDateBetween("2014-01-01", DateUtils.formatNow(DateUtils.dateFormat)),
                        DateUtils.dateFormat);
                wisdomSource = "iciba";
            }
            // Copied into a final local so the callback parses with the source chosen for this
            // request, even if another request changes the field before the response arrives.
            final String source = wisdomSource;
            try {
                // Exceptions thrown from this call are only logged, and no event is posted for
                // them.
                HttpClient.create()
                        .get(dsApiUrl, new HttpClient.Callback() {
                            @Override
                            public void onError(Request call, IOException e) {
                                // A network failure posts a null response rather than replaying
                                // the last saying.
                                LogHelper.log(e);
                                BundleData data = new BundleData("wisdom");
                                data.put("understandResponse", null);
                                EventBusHelper.post(new IFlytekEvent("wisdom", data));
                            }

                            @Override
                            public void onResponse(String response) {
                                LogHelper.log("response:" + response);
                                if (StringUtils.isEmpty(response)) {
                                    // An empty body falls back to the stored last saying.
                                    sendLastWisdom();
                                } else {
                                    switch (source) {
                                        case "iciba"://爱词霸
                                            // If the note is missing, only sendLastWisdom posts.
                                            WisdomICiBa wisdomICiBa = JsonUtils.fromJson(response, WisdomICiBa.class);
                                            String content = "";
                                            if (wisdomICiBa != null && !StringUtils.isEmpty(wisdomICiBa.getNote())) {
                                                content = wisdomICiBa.getNote();
                                            } else {
                                                sendLastWisdom();
                                                break;
                                            }
                                            // Only the note field becomes the saying; the event is
                                            // built the same way as in the default branch.
                                            UnderstandResponse response1 = UnderstandResponseHelper.create(ResourceUtils.getInstance().getString(R.string.wisdom), content);
                                            BundleData data1 = new BundleData("wisdom");
                                            data1.put("understandResponse", response1);
                                            EventBusHelper.post(new IFlytekEvent("wisdom", data1));
                                            break;
                                        default://一般化
                                            // Any other source uses the raw body as the saying, so
                                            // the endpoint must return plain text; a JSON reply
                                            // would be passed on unparsed.
                                            UnderstandResponse response2 = UnderstandResponseHelper.create(ResourceUtils.getInstance().getString(R.string.wisdom), response);
                                            BundleData data2 = new BundleData("wisdom");
                                            data2.put("understandResponse", response2);
                                            EventBusHelper.post(new IFlytekEvent("wisdom", data2));
                                            break;
                                    }
                                }
                            }

                        });
            } catch (Exception e) {
                LogHelper.log(e);
            }
        }
    }

    /**
     * 解析出内容和落款
     *
     * @param event
     * @return
     */
    public String[] extractWisdomLines(IFlytekEvent event) {
        // Returns null for a null event, a tag other than "wisdom", a null response or an answer
        // with no text; otherwise it returns what splitWisdomText gives, which can also be null.
        if (event == null)
            return null;
        BundleData bundleData = event.getBundleData();
        String from = bundleData.getTag();
        if (from == null)
            return null;
        if ("wisdom".equals(from)) {
            // The cast holds for every post in this class, which puts either an UnderstandResponse
            // or null under this key.
            UnderstandResponse response = (UnderstandResponse) bundleData.get("understandResponse");
            if (response == null) {
                return null;
            } else {
                Answer answer = response.getAnswer();
                if (answer != null && !StringUtils.isEmpty(answer.getText())) {
                    String text = answer.getText();
                    return splitWisdomText(text);
                }
            }

        }
        return null;
    }

    /**
     * 拆分每日一触字符串
     *
     * @param text
     * @return
     */
    public String[] splitWisdomText(String text) {
        String sign;
        String content;
        // With the personal motto setting on, the passed text is ignored and the motto from
        // LauncherCache is split instead; a motto that was never set gives null.
        if (WisdomSettings.getInstance().isUsePersonalMotto()) {
            text = LauncherCache.getInstance().getMotto();
        }
        if (!StringUtils.isEmpty(text)) {
            // Splits on the em dash: "A——B" gives the parts "A", "" and "B", so the first
            // non-empty part becomes content "A" and the next becomes sign "——B"; hyphens are
            // stripped from both.
            if (text.contains("—")) {
                String[] split = text.split("—");
                String temp = null;
                // Java's split drops trailing empty parts, so "A—" gives a single part and keeps
                // the whole "A—" as content with no sign.
                if (split != null && split.length >= 2) {
                    content = null;
                    int i = 0;
                    for (String s : split) {
                        // Leading empty parts are skipped: "—A" gives content "A" and a null sign;
                        // any parts after the sign are ignored.
                        if (!StringUtils.isEmpty(s) && i == 0) {
                            content = s.replaceAll("-", "");
                            i++;
                        } else if (!StringUtils.isEmpty(s) && i == 1) {
                            temp = "——" + s.replaceAll("-", "");
                            break;
                        }
                    }
                    sign = temp;
                } else {
                    content = text;
                    sign = null;
                }
            } else {
                content = text;
                sign = null;
            }
            // 只有不使用个人格言时才保存最后的每日一触
            if (!WisdomSettings.getInstance().isUsePersonalMotto())
                WisdomSettings.getInstance().getWisdomConfig().setLastWisdom(text);
            // Two slots: content, which is never null here, and sign, which is null when no second
            // part exists.
            return new String[]{content, sign};
        }
        return null;
    }
}
