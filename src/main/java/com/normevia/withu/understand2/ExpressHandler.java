/*
 * Searches the text messages for parcel notices and later pulls a waybill number from the one
 * chosen. QUERY filters the messages by keyword into a VIEW list of message wrappers. RESULT takes
 * the picked SmsInfo, runs waybill on its body and attaches a tracking web page. Empty results
 * fall back to a plain chat answer through TelephoneHandler.answer.
 */
package com.normevia.withu.understand2;

import android.Manifest;

import com.evtaza.iflytek.model.Data;
import com.evtaza.iflytek.model.DataWarpper;
import com.evtaza.iflytek.model.UnderstandResponse;
import com.evtaza.iflytek.model.WebPage;
import com.evtaza.iflytek.model.message.MessageInfoWapper;
import com.evtaza.utils.PackageUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.sms.SmsInfo;
import com.evtaza.utils.sms.SmsProvider;
import com.normevia.withu.ResourceIds;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 查快递: QUERY lists the text messages about parcels (operation VIEW); without the right to read
 * them no result is set, which asks for it. RESULT (a listed message was tapped) shows the
 * tracking page of the waybill number in that message.
 */
public class ExpressHandler {

    /**
     * A message counts as a parcel notice when its body contains any one of these words.
     */
    private static final String[] KEYWORDS = {"快递", "包裹", "取件", "运单", "快件", "物流"};

    /**
     * Matches a label, then at most three non-alphanumeric characters such as a colon or space,
     * then eight or more letters or digits captured as group 1. For example, 运单：AB12345678 yields
     * AB12345678, while a seven-character number does not match.
     */
    private static final Pattern WAYBILL = Pattern.compile("(?:单号|运单|快递单)[^A-Za-z0-9]{0,3}([A-Za-z0-9]{8,})");

    private static ExpressHandler instance;

    public static ExpressHandler getInstance() {
        if (instance == null) {
            instance = new ExpressHandler();
        }
        return instance;
    }

    public UnderstandResponse handleResponse(UnderstandResponse response) {
        if (response == null) {
            return null;
        }
        ResourceUtils res = ResourceUtils.getInstance();
        if ("QUERY".equals(response.getOperation())) {
            // The operation stays QUERY here; only the data is cleared and a permission answer is
            // set.
            if (!PackageUtils.hasPermission(Manifest.permission.READ_SMS)) {
                response.setData(null);
                response.setAnswer(AnswerHelper.getInstance().createTextAnswer(res.getString(ResourceIds.StringIds.no_permission_read_message)));
                return response;
            }
            List<DataWarpper> warppers = new ArrayList<DataWarpper>();
            List<SmsInfo> smsInfos = SmsProvider.getSmsList(res.getContext());
            if (smsInfos != null) {
                for (SmsInfo smsInfo : smsInfos) {
                    if (isExpress(smsInfo.getContent())) {
                        // The sender's contact name is the title when there is one; otherwise the
                        // sender address is used.
                        String title = StringUtils.isEmpty(smsInfo.getName()) ? String.valueOf(smsInfo.getAddress()) : smsInfo.getName();
                        warppers.add(new MessageInfoWapper(smsInfo, title, smsInfo.getContent(), null));
                    }
                }
            }
            if (warppers.isEmpty()) {
                // If no message matches, the response becomes a chat answer and the QUERY
                // operation is dropped.
                return TelephoneHandler.answer(response, res.getString(ResourceIds.StringIds.no_data));
            }
            Data data = new Data();
            data.setResult(warppers);
            response.setData(data);
            response.setOperation("VIEW");
            response.setAnswer(AnswerHelper.getInstance().createTextAnswer(res.getString(ResourceIds.StringIds.find_some_sms_express)));
        } else if ("RESULT".equals(response.getOperation()) && response.getData() != null
                && response.getData().getResult() instanceof SmsInfo) {
            // Only the first waybill match in the tapped message is used.
            String number = waybill(((SmsInfo) response.getData().getResult()).getContent());
            if (number == null) {
                return TelephoneHandler.answer(response, res.getString(ResourceIds.StringIds.no_data));
            }
            WebPage webPage = new WebPage();
            // The captured number holds only letters and digits and is appended as it is.
            webPage.setUrl("https://m.kuaidi100.com/result.jsp?nu=" + number);
            response.setWebPage(webPage);
            response.setAnswer(AnswerHelper.getInstance().createTextAnswer(res.getString(ResourceIds.StringIds.query_result)));
        }
        return response;
    }

    /**
     * A null body never matches.
     */
    private static boolean isExpress(String body) {
        if (body != null) {
            for (String keyword : KEYWORDS) {
                if (body.contains(keyword)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The waybill number that follows 单号/运单/快递单 in the message, or null.
     */
    static String waybill(String body) {
        if (body == null) {
            return null;
        }
        Matcher matcher = WAYBILL.matcher(body);
        return matcher.find() ? matcher.group(1) : null;
    }
}
