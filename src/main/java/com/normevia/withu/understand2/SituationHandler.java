/*
 * Sets the ringer mode from a spoken mode name. MODES and RINGER_MODES are parallel arrays: the
 * index of the group whose word appears in the name picks the ringer mode. If there is no name, or
 * the name matches no group, the handler instead offers the first word of each group as a list.
 */
package com.normevia.withu.understand2;

import android.content.Context;
import android.media.AudioManager;

import com.evtaza.iflytek.model.Data;
import com.evtaza.iflytek.model.DataWarpper;
import com.evtaza.iflytek.model.UnderstandResponse;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.log.Logger;
import com.normevia.withu.ResourceIds;

import java.util.ArrayList;
import java.util.List;

/**
 * 情景模式: the mode named in the "name" slot (静音, 震动, or 响铃/标准/正常/户外) becomes the phone's
 * ringer mode. Any other name lists the modes (operation SHOW_LIST).
 */
public class SituationHandler {

    /**
     * Row i holds the words for RINGER_MODES[i], so the two arrays must keep the same length and
     * order.
     */
    private static final String[][] MODES = {
            {"静音"},
            {"震动", "振动"},
            {"响铃", "标准", "正常", "户外"}};

    private static final int[] RINGER_MODES = {
            AudioManager.RINGER_MODE_SILENT, AudioManager.RINGER_MODE_VIBRATE, AudioManager.RINGER_MODE_NORMAL};

    private static SituationHandler instance;

    public static SituationHandler getInstance() {
        if (instance == null) {
            instance = new SituationHandler();
        }
        return instance;
    }

    public UnderstandResponse handleResponse(UnderstandResponse response) {
        if (response == null) {
            return null;
        }
        ResourceUtils res = ResourceUtils.getInstance();
        String name = TelephoneHandler.slot(response, "name");
        if (!StringUtils.isEmpty(name)) {
            // Groups are tried in order and the first hit returns. So a name that holds words from
            // two groups, such as 震动 and 静音, sets silent.
            for (int i = 0; i < MODES.length; i++) {
                for (String mode : MODES[i]) {
                    // This is a substring test, so a longer name such as 静音模式 still matches.
                    if (name.contains(mode)) {
                        AudioManager audioManager = (AudioManager) res.getContext().getSystemService(Context.AUDIO_SERVICE);
                        try {
                            audioManager.setRingerMode(RINGER_MODES[i]);
                            return TelephoneHandler.answer(response, res.getString(ResourceIds.StringIds.done));
                        } catch (SecurityException e) {
                            // Silent mode needs the do-not-disturb access on newer systems.
                            Logger.logException(e);
                            return TelephoneHandler.answer(response, res.getString(ResourceIds.StringIds.permission_need_notification_listener));
                        }
                    }
                }
            }
        }
        List<DataWarpper> warppers = new ArrayList<DataWarpper>();
        // Adds one entry per group, its first word, giving three choices.
        for (String[] mode : MODES) {
            warppers.add(new DataWarpper(mode[0], null, null));
        }
        Data data = new Data();
        data.setResult(warppers);
        response.setData(data);
        response.setOperation("SHOW_LIST");
        response.setAnswer(AnswerHelper.getInstance().createTextAnswer(res.getString(ResourceIds.StringIds.please_select)));
        return response;
    }
}
