package com.normevia.withu.understand2;

import android.Manifest;

import com.evtaza.iflytek.model.Data;
import com.evtaza.iflytek.model.UnderstandResponse;
import com.evtaza.utils.PackageUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.contact.ContactInfo;
import com.normevia.withu.ResourceIds;

import java.util.HashMap;
import java.util.List;

/**
 * 发短信: the recipient is the number in the "code" slot, or the number of the contact in the
 * "name" slot; the text is the "content" slot. The message is composed for the user to check and
 * send (operation SENDING_CHECK, result {"number", "content"}); without the rights to send or to
 * read the contacts no result is set, which asks for them.
 */
public class MessageHandler {

    private static MessageHandler instance;

    public static MessageHandler getInstance() {
        if (instance == null) {
            instance = new MessageHandler();
        }
        return instance;
    }

    public UnderstandResponse handleResponse(UnderstandResponse response) {
        if (response == null || !"SEND".equals(response.getOperation())) {
            return response;
        }
        ResourceUtils res = ResourceUtils.getInstance();
        String number = TelephoneHandler.slot(response, "code");
        String name = TelephoneHandler.slot(response, "name");
        String content = TelephoneHandler.slot(response, "content");
        if (!PackageUtils.hasPermission(Manifest.permission.SEND_SMS)
                || (StringUtils.isEmpty(number) && !PackageUtils.hasPermission(Manifest.permission.READ_CONTACTS))) {
            response.setData(null);
            response.setAnswer(AnswerHelper.getInstance().createTextAnswer(res.getString(ResourceIds.StringIds.no_permission_send_message)));
            return response;
        }
        String who = number;
        if (StringUtils.isEmpty(number) && !StringUtils.isEmpty(name)) {
            List<ContactInfo> contacts = TelephoneHandler.findContacts(name);
            if (!contacts.isEmpty()) {
                who = contacts.get(0).getName();
                number = (String) contacts.get(0).getPhoneNumbers().get(0);
            }
        }
        if (StringUtils.isEmpty(number)) {
            return TelephoneHandler.answer(response, res.getString(ResourceIds.StringIds.no_find_phone));
        }
        HashMap<String, String> result = new HashMap<String, String>();
        result.put("number", number);
        result.put("content", content == null ? "" : content);
        Data data = new Data();
        data.setResult(result);
        response.setData(data);
        response.setOperation("SENDING_CHECK");
        response.setAnswer(AnswerHelper.getInstance().createTextAnswer(
                String.format(res.getString(ResourceIds.StringIds.sending_message), who)));
        return response;
    }
}
