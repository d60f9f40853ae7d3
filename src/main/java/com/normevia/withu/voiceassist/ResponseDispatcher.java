/*
 * Converts understand responses into chat entries and optional speech. handleResponse picks a
 * spoken text and a processed response. A null response gives the network-error text, and rc "4"
 * or an empty service gives a random default answer. Otherwise a chat pick from the extra results
 * wins, and failing that the service-specific handler processes the response. sendAnswer posts an
 * UnderstandState on the event bus for the chat list and, for "HER" entries with speaking on,
 * reads the text aloud through SpeechSynthesizer.
 */
package com.normevia.withu.voiceassist;

import android.app.Activity;

import com.evtaza.iflytek.model.UnderstandResponse;
import com.evtaza.utils.DateUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.log.Logger;
import com.normevia.withu.ResourceIds;
import com.normevia.withu.core.common.EventBusHelper;
import com.normevia.withu.understand.UnderstandState;
import com.normevia.withu.settings.AppSettings;
import com.normevia.withu.understand2.AnswerHelper;
import com.normevia.withu.understand2.AppHandler;
import com.normevia.withu.understand2.BusQueryHandler;
import com.normevia.withu.understand2.DateTimeHandler;
import com.normevia.withu.understand2.ExpressHandler;
import com.normevia.withu.understand2.MapHandler;
import com.normevia.withu.understand2.MessageHandler;
import com.normevia.withu.understand2.MusicHandler;
import com.normevia.withu.understand2.SituationHandler;
import com.normevia.withu.understand2.TelephoneHandler;
import com.normevia.withu.understand2.WeatherHandler;

/**
 * the controller to dispatch data (for message presenter)
 * loosely coupling
 * <p>
 **/
public class ResponseDispatcher {

    private static ResponseDispatcher instance;
    /**
     * Only setLastText and getLastText touch this value here.
     */
    String lastText = "0";

    public static ResponseDispatcher getInstance() {
        if (instance == null) {
            instance = new ResponseDispatcher();
        }
        return instance;
    }

    /**
     * Passed to SpeechSynthesizer.speak as the context; setActivity sets it and release clears it.
     */
    Activity activity;

    /**
     * Send the answer to chat list view
     *
     * @param answer       the message answered
     * @param response     the understand answer response from service(mayn be different with the 'answer')
     * @param speaking     if the answer need to be spoken
     * @param categoryType category type of the answer: 'HER'(him), 'ME'
     */
    private void sendAnswer(String answer, UnderstandResponse response, boolean speaking, String categoryType) {
        // A response with rc "99" skips the entry entirely, with no event and no speech. An empty
        // answer is replaced by a random pick from the default-answer array.
        if (!(response != null && "99".equals(response.getRc()))) {
            if (StringUtils.isEmpty(answer)) {
                answer = ResourceUtils.getInstance().getStringFromArray(ResourceIds.Strings.default_answer_thesaurus);
            }
            UnderstandState understandState = new UnderstandState();
            // The answer-text field carries the current time formatted with dateTimeFormat. The
            // message itself goes into spokenText and the category into hintText.
            understandState.setAnswerText(DateUtils.formatNow(DateUtils.dateTimeFormat));
            understandState.setQuery("");
            understandState.setHintText(categoryType);
            understandState.setSpokenText(answer);
            understandState.setUnderstandResponse(response);
            // event to refresh the chat list view
            EventBusHelper.post(understandState);

            // Only assistant ("HER") entries are spoken; entries from answer() pass category "ME"
            // with speaking false.
            if ("HER".equals(categoryType) && speaking) {
                SpeechSynthesizer.getInstance().speak(activity, answer, null);
            }
        }
    }

    public ResponseDispatcher setActivity(Activity activity) {
        this.instance.activity = activity;
        return instance;
    }

    /**
     * to handle understand response
     */
    public void handleResponse(UnderstandResponse response, Boolean speaking) {
        // A null flag means the caller defers to the app's use-voice preference; BusQueryListener
        // relies on this.
        if (speaking == null) {
            speaking = AppSettings.getInstance().prefs.isUseVoice();
        }
        String spokenText = null;
        UnderstandResponse understandResponse = null;
        if (response == null) {
            spokenText = ResourceUtils.getInstance().getString(ResourceIds.StringIds.net_error);
        } else if ("4".equals(response.getRc())) {
            spokenText = ResourceUtils.getInstance().getStringFromArray(ResourceIds.Strings.default_answer_thesaurus);
        } else if (StringUtils.isEmpty(response.getService())) {
            spokenText = ResourceUtils.getInstance().getStringFromArray(ResourceIds.Strings.default_answer_thesaurus);
        } else if (!StringUtils.isEmpty(response.getService())) {
            // pickChatResponse is tried first, and only when it returns null is the service switch
            // consulted. Services not listed in the switch keep the original response. The default
            // label sitting mid-switch does not affect matching.
            understandResponse = AnswerHelper.getInstance().pickChatResponse(response.getMoreResults());
            if (understandResponse == null) {
                switch (response.getService()) {
                    case "weather":
                        understandResponse = WeatherHandler.getInstance().handleResponse(response);
                        break;
                    case "telephone":
                        understandResponse = TelephoneHandler.getInstance().handleResponse(response);
                        break;
                    default:
                        understandResponse = response;
                        break;
                    case "datetime":
                        understandResponse = DateTimeHandler.getInstance().handleResponse(response);
                        break;
                    case "map":
                        understandResponse = MapHandler.getInstance().handleResponse(response);
                        break;
                    case "bus":
                        understandResponse = BusQueryHandler.getInstance().handleResponse(response);
                        break;
                    case "express":
                        understandResponse = ExpressHandler.getInstance().handleResponse(response);
                        break;
                    case "app":
                        understandResponse = AppHandler.getInstance().handleResponse(response);
                        break;
                    case "music":
                        understandResponse = MusicHandler.getInstance().handleResponse(response);
                        break;
                    case "message":
                        understandResponse = MessageHandler.getInstance().handleResponse(response);
                        break;
                    case "situation":
                        understandResponse = SituationHandler.getInstance().handleResponse(response);
                        break;
                }
            }
            // The spoken text is taken from the original response's answer, not from the handler's
            // result, and only when the handler returned non-null. Otherwise spokenText stays null
            // and a default answer is substituted below.
            if (understandResponse != null && response.getAnswer() != null && !StringUtils.isEmpty(response.getAnswer().getText())) {
                spokenText = response.getAnswer().getText();
            }
        } else {
            spokenText = response.getText();
        }
        // A handler can return a response with rc "99" to keep the reply out of the chat. The
        // check is on the processed response, so a null one always produces output.
        if (understandResponse != null && "99".equals(understandResponse.getRc())) {
            Logger.debug("嗯.... 故意不显示的... 可能是后台在做一些事");
        } else {
            spokenText = StringUtils.isEmpty(spokenText) ? ResourceUtils.getInstance().getStringFromArray(ResourceIds.Strings.default_answer_thesaurus) : spokenText;
            sendAnswer(spokenText, understandResponse, speaking, "HER");
        }


    }

    public void setLastText(String text) {
        lastText = text;
    }

    public String getLastText() {
        return lastText;
    }

    /**
     * Shows the user's own words as a "ME" entry without speaking them, and returns the same text.
     */
    public String answer(String answer) {
        sendAnswer(answer, null, false, "ME");
        return answer;
    }

    /**
     * Clears the activity and drops the singleton, so the next getInstance builds a fresh
     * dispatcher with lastText back at "0" and no activity.
     */
    public void release() {
        this.instance.activity = null;
        this.instance = null;
    }
}
