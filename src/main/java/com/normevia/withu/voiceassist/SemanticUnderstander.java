/*
 * Turns recognized text into an UnderstandResponse locally when it matches a known command, and
 * otherwise relies on the iFlytek text understander's result. understand runs parseCommand, then
 * buildResponse, then buildLaunchResponse if the first returns null. It finally stamps the
 * response with the input text, rc 0 and a one-element moreResults array. parseCommand can switch
 * the voicer as a side effect before any response is built. handleResult prefers the local result,
 * falls back to the remote one and passes the chosen response to ResponseDispatcher.
 */
package com.normevia.withu.voiceassist;

import android.widget.BaseAdapter;
import android.widget.ListView;

import com.iflytek.cloud.TextUnderstanderListener;
import com.iflytek.cloud.UnderstanderResult;
import com.evtaza.iflytek.UnderstandResultParser;
import com.evtaza.iflytek.manager.IflytekManager;
import com.evtaza.iflytek.model.Answer;
import com.evtaza.iflytek.model.Semantic;
import com.evtaza.iflytek.model.UnderstandResponse;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.ToastUtils;
import com.evtaza.utils.log.Logger;
import com.normevia.withu.command.AnswerBuilder;
import com.normevia.withu.command.CommandParser;
import com.normevia.withu.model.Command;
import com.normevia.withu.settings.AppSettings;

import java.util.List;

public class SemanticUnderstander {

    private static SemanticUnderstander instance;

    /**
     * Creates the shared instance on the first call and returns the same one on every later call.
     */
    public static SemanticUnderstander getInstance() {
        if (instance == null) {
            instance = new SemanticUnderstander();
        }
        return instance;
    }

    /**
     * Maps each supported doWhat to an AnswerBuilder answer plus a service and operation pair.
     * Most cases use chat and ANSWER; express and bus use QUERY. Any other value, including
     * CONTINUE, yields null, which lets understand try the launch mapping next.
     */
    private UnderstandResponse buildResponse(Command command) {
        UnderstandResponse response = new UnderstandResponse();
        switch (command.doWhat) {
            case "START_FLASHLIGHT":
                Answer answer = AnswerBuilder.buildFlashlightStartAnswer(response, command);
                response.setAnswer(answer);
                response.setService("chat");
                response.setOperation("ANSWER");
                break;
            case "END_FLASHLIGHT":
                Answer flashlightEndAnswer = AnswerBuilder.buildFlashlightEndAnswer(response, command);
                response.setAnswer(flashlightEndAnswer);
                response.setService("chat");
                response.setOperation("ANSWER");
                break;

            case "WRITE_WEIBO":
                Answer weiboAnswer = AnswerBuilder.buildWeiboAnswer(response, command);
                response.setAnswer(weiboAnswer);
                response.setService("chat");
                response.setOperation("ANSWER");
                break;
            case "WRITE_WECHAT":
                Answer wechatAnswer = AnswerBuilder.buildWechatAnswer(response, command);
                response.setAnswer(wechatAnswer);
                response.setService("chat");
                response.setOperation("ANSWER");
                break;
            case "CHANGE_VOICER":
                Answer answerVoicer = AnswerBuilder.buildChangeVoicerAnswer(response, command);
                response.setAnswer(answerVoicer);
                response.setService("chat");
                response.setOperation("ANSWER");
                break;
            case "FINISH_WITHU":
                Answer withuAnswer = AnswerBuilder.buildFinishAnswer(command);
                response.setAnswer(withuAnswer);
                response.setService("chat");
                response.setOperation("ANSWER");
                break;
            case "LAUNCH_QRCODE":
                Answer qrcodeAnswer = AnswerBuilder.buildQrcodeAnswer();
                response.setAnswer(qrcodeAnswer);
                response.setService("chat");
                response.setOperation("ANSWER");
                break;
            case "CHECK_EXPRESS":
                Answer expressAnswer = AnswerBuilder.buildSmsExpressAnswer(command);
                response.setAnswer(expressAnswer);
                response.setService("express");
                response.setOperation("QUERY");
                break;
            case "LAUNCH_SHADY":
                Answer shadyAnswer = AnswerBuilder.buildShadyAnswer();
                response.setAnswer(shadyAnswer);
                response.setService("chat");
                response.setOperation("ANSWER");
                break;
            case "CHECK_BUS":
                Answer checkingAnswer = AnswerBuilder.buildCheckingAnswer(command);
                // Only the bus case sets text here. understand then overwrites it with the raw
                // input, because every non-null response passes through its setText call.
                response.setText(command.text);
                response.setAnswer(checkingAnswer);
                response.setService("bus");
                response.setOperation("QUERY");
                break;
            case "SET_REPEATING_MOTION_CHECKER":
                Answer angelAnswerStart = AnswerBuilder.buildAngelModeStartAnswer(response,command);
                response.setAnswer(angelAnswerStart);
                response.setService("chat");
                response.setOperation("ANSWER");
                break;
            case "UNSET_REPEATING_MOTION_CHECKER":
                Answer angelAnswerEnd = AnswerBuilder.buildAngelModeEndAnswer(response,command);
                response.setAnswer(angelAnswerEnd);
                response.setService("chat");
                response.setOperation("ANSWER");
                break;

            default:
                // Null signals "no match" to the caller, which then tries buildLaunchResponse.
                response = null;
                break;
        }
        return response;
    }

    /**
     * Handles only LAUNCH. It builds the answer with buildLaunchAppAnswer, uses service app and
     * operation LAUNCH, and copies the command's targetMap into the semantic slots. Every other
     * doWhat returns null.
     */
    private UnderstandResponse buildLaunchResponse(Command command) {
        UnderstandResponse response = new UnderstandResponse();
        Answer answer;
        Semantic semantic;
        switch (command.doWhat) {
            case "LAUNCH":
                answer = AnswerBuilder.buildLaunchAppAnswer(command);
                response.setAnswer(answer);
                response.setService("app");
                response.setOperation("LAUNCH");
                semantic = new Semantic();
                semantic.setSlots(command.targetMap);
                response.setSemanticOne(semantic);
                break;
            default:
                response = null;
                break;
        }
        return response;
    }

    /**
     * Returns null when the text parses to no command or matches neither mapping. handleResult
     * treats that null as the signal to keep the remote response.
     */
    public UnderstandResponse understand(String result) {
        Command command = parseCommand(result);
        UnderstandResponse response = null;

        if (command == null) {
            response = null;
        }else{
            response = buildResponse(command);
            if (response == null) {
                response = buildLaunchResponse(command);
            }
            if (response != null) {
                // rc 0 marks success. The response then lists itself as the only entry of
                // moreResults, so a consumer reading that array gets the same object back.
                response.setText(result);
                response.setRc("0");
                response.setMoreResults(new UnderstandResponse[]{response});
            }
        }
        return response;
    }

    //解析语义
    public void startUnderstanding(String text, TextUnderstanderListener listener) {

        // Works as a toggle. A call made while a request is running cancels that request and does
        // not submit its own text, so the text of that call is dropped.
        if (IflytekManager.getInstance().getTextUnderstander().isUnderstanding()) {
            //取消
            IflytekManager.getInstance().getTextUnderstander().cancel();
        } else {

            int ret = IflytekManager.getInstance().getTextUnderstander().understandText(text, listener);
            // A non-zero code is only logged. Nothing here retries or notifies the listener.
            if (ret != 0) {
                Logger.print("语义理解失败,错误码:" + ret);
            } else {
                Logger.print("语义理解OK,ret:" + ret);
            }
        }
    }

    //处理语义解析的结果
    public void handleResult(String target, UnderstanderResult result, final ListView listView, final List list, final BaseAdapter adapter) {
        // If parsing gives null, a toast with duration 1500 is shown and nothing is dispatched.
        UnderstandResponse response = UnderstandResultParser.parse(result);
        if (response != null) {

            // For SPEECH input, the recognized text is first passed to ResponseDispatcher.answer,
            // before the command is handled.
            if ("SPEECH".equals(target)) {
                ResponseDispatcher.getInstance().answer(response.getText());
            }
            // Runs the same text through the local command path. A local match takes precedence
            // over the response returned by the remote understander.
            UnderstandResponse rsp = SemanticUnderstander.getInstance().understand(response.getText());

            if (rsp == null) {
               //未解析成功origin rsp
                rsp = response;

            }

            // The use-voice setting from AppSettings is passed as the second argument.
            ResponseDispatcher.getInstance().handleResponse(rsp, AppSettings.getInstance().prefs.isUseVoice());


        } else {
            Logger.print("understander result:null");
            ToastUtils.show("识别结果不正确。", 1500);
        }
    }

    /**
     * Returns the parser's command unchanged unless it is flagged as a command and has a non-null
     * what. In that case what is normalized. A match on a listed phrase switches the voicer and
     * keeps the normalized value. Any other what sets doWhat to CONTINUE, which makes both
     * response builders return null for it.
     */
    public Command parseCommand(String content) {
        Command command = CommandParser.parseCommand(content);
        if (command != null && command.what != null&&command.isCommond) {
            String what = StringUtils.normalize(command.what);
            Logger.print(" commond.toString():" + command.toString()+" what:"+what);
            switch (what){
                // Paired phrases map to the same voicer. The voicer changes here at parse time,
                // whatever doWhat the command carries.
                case "女神":
                case "美女":
                    IflytekManager.getInstance().setVoicer("vixq");
                    command.what = what;
                    break;
                case "男神":
                case "帅哥":
                    IflytekManager.getInstance().setVoicer("vixf");
                    command.what = what;
                    break;
                case "萝莉":
                case "萌妹子":
                    IflytekManager.getInstance().setVoicer("vinn");
                    command.what = what;
                    break;
                case "小新":
                case "蜡笔小新":
                    IflytekManager.getInstance().setVoicer("vixx");
                    command.what = what;
                    break;
                case "河南人":
                    IflytekManager.getInstance().setVoicer("vixk");
                    command.what = what;
                    break;
                case "香港人":
                    IflytekManager.getInstance().setVoicer("vixm");
                    command.what = what;
                    break;
                case "老外":
                    IflytekManager.getInstance().setVoicer("Catherine");
                    command.what = what;
                    break;
                default:
                    command.doWhat = "CONTINUE";
                    break;
                }

        }
        return command;
    }


}
