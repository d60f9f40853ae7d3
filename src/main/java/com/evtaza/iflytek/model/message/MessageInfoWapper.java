/*
 * Pairs an SmsInfo with the title, content and icon passed to the DataWarpper constructor, so
 * getSMSInfo returns the message the row was built from.
 */
package com.evtaza.iflytek.model.message;

import com.evtaza.iflytek.model.DataWarpper;
import com.evtaza.utils.sms.SmsInfo;

/**
 * A result row standing for a text message.
 */
public class MessageInfoWapper extends DataWarpper {

    private SmsInfo smsInfo;

    public MessageInfoWapper(SmsInfo smsInfo, String title, CharSequence content, Object icon) {
        super(title, content, icon);
        this.smsInfo = smsInfo;
    }

    public SmsInfo getSMSInfo() {
        return smsInfo;
    }
}
