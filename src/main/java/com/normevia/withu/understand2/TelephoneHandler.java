/*
 * Places phone calls from spoken commands, and holds the slot, contact lookup and chat answer
 * helpers that the other handlers use. handleResponse acts only on CALL. A spoken number is
 * dialled directly. A name goes through findContacts, which prefers exact name matches over
 * partial ones. A single contact is dialled; several are kept as wrappers, each showing the
 * contact's first number.
 */
package com.normevia.withu.understand2;

import android.Manifest;

import com.evtaza.iflytek.model.Data;
import com.evtaza.iflytek.model.DataWarpper;
import com.evtaza.iflytek.model.UnderstandResponse;
import com.evtaza.iflytek.model.telephone.ContactInfoWapper;
import com.evtaza.utils.CollectionUtils;
import com.evtaza.utils.PackageUtils;
import com.evtaza.utils.PhoneUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.contact.ContactInfo;
import com.evtaza.utils.contact.ContactProvider;
import com.normevia.withu.ResourceIds;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 打电话: a number in the "code" slot is called as it is; a "name" slot is looked up in the
 * contacts. One contact with a number is called at once; several are listed (operation CALL with
 * the list) to be tapped; none, or no right to read the contacts, gets a plain answer.
 */
public class TelephoneHandler {

    private static TelephoneHandler instance;

    public static TelephoneHandler getInstance() {
        if (instance == null) {
            instance = new TelephoneHandler();
        }
        return instance;
    }

    public UnderstandResponse handleResponse(UnderstandResponse response) {
        if (response == null || !"CALL".equals(response.getOperation())) {
            return response;
        }
        ResourceUtils res = ResourceUtils.getInstance();
        String code = slot(response, "code");
        String name = slot(response, "name");
        // A number slot wins over a name and needs no contacts permission.
        if (!StringUtils.isEmpty(code)) {
            PhoneUtils.call(code);
            return answer(response, String.format(res.getString(ResourceIds.StringIds.calling), code));
        }
        if (StringUtils.isEmpty(name)) {
            return answer(response, res.getString(ResourceIds.StringIds.no_find_phone));
        }
        // The permission is checked only for name lookups, after the empty-name case.
        if (!PackageUtils.hasPermission(Manifest.permission.READ_CONTACTS)) {
            return answer(response, res.getString(ResourceIds.StringIds.no_permission_contacts));
        }
        List<ContactInfo> contacts = findContacts(name);
        if (contacts.isEmpty()) {
            return answer(response, res.getString(ResourceIds.StringIds.no_find_phone));
        }
        // The list is set as the result even for exactly one contact, who is then called as well.
        List<DataWarpper> warppers = new ArrayList<DataWarpper>();
        for (ContactInfo contact : contacts) {
            warppers.add(new ContactInfoWapper(contact, contact.getName(), (String) contact.getPhoneNumbers().get(0), null));
        }
        Data data = new Data();
        data.setResult(warppers);
        response.setData(data);
        if (contacts.size() == 1) {
            PhoneUtils.call((String) contacts.get(0).getPhoneNumbers().get(0));
            response.setAnswer(AnswerHelper.getInstance().createTextAnswer(
                    String.format(res.getString(ResourceIds.StringIds.calling), contacts.get(0).getName())));
        } else {
            response.setAnswer(AnswerHelper.getInstance().createTextAnswer(res.getString(ResourceIds.StringIds.find_some_people)));
        }
        return response;
    }

    /**
     * The contacts with a number whose name is the given name; when none is, those whose name
     * contains it.
     */
    static List<ContactInfo> findContacts(String name) {
        List<ContactInfo> same = new ArrayList<ContactInfo>();
        List<ContactInfo> like = new ArrayList<ContactInfo>();
        List<ContactInfo> contacts = ContactProvider.getContacts(ResourceUtils.getInstance().getContext());
        if (contacts != null) {
            for (ContactInfo contact : contacts) {
                // Contacts without a name or without a number are skipped, so callers can read
                // get(0) of the numbers without checking for an empty list.
                if (contact.getName() == null || CollectionUtils.isEmpty(contact.getPhoneNumbers())) {
                    continue;
                }
                // The exact match is a case-sensitive equals; the partial match is a substring
                // test.
                if (contact.getName().equals(name)) {
                    same.add(contact);
                } else if (contact.getName().contains(name)) {
                    like.add(contact);
                }
            }
        }
        // Example: searching Ann among Ann, Anna and Joe returns only Ann, while searching An
        // returns Ann and Anna. A null contact list gives an empty list, never null.
        return same.isEmpty() ? like : same;
    }

    static String slot(UnderstandResponse response, String key) {
        Map<String, Object> slots = response.getSemanticOne() == null ? null : response.getSemanticOne().getSlots();
        Object value = slots == null ? null : slots.get(key);
        // Any slot value is turned into text with toString. A missing semantic, slots map or key
        // gives null.
        return value == null ? null : value.toString();
    }

    /**
     * A plain chat answer, shown as text.
     */
    static UnderstandResponse answer(UnderstandResponse response, String text) {
        // Overwrites the service and operation whatever they were, so the response is shown as a
        // chat answer; the same object is returned.
        response.setService("chat");
        response.setOperation("ANSWER");
        response.setAnswer(AnswerHelper.getInstance().createTextAnswer(text));
        return response;
    }
}
