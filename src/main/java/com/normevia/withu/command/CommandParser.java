/*
 * Turns one utterance into a Command by trying each recogniser in a fixed order. It returns the
 * first result with isCommond set, or null when none matches. Most recognisers test the text
 * against a string-array resource through StringUtils.matchesAny and only set doWhat; the bus,
 * open-app and voicer recognisers also take data from the text. The order decides priority when a
 * phrase fits several arrays: bus comes before express, and opening an app comes before writing
 * WeChat or Weibo.
 */
package com.normevia.withu.command;

import android.content.pm.PackageInfo;

import com.evtaza.utils.CollectionUtils;
import com.evtaza.utils.PackageUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.log.Logger;
import com.normevia.withu.ResourceIds;
import com.normevia.withu.model.Command;
import com.normevia.withu.model.OpenAppInfo;

import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommandParser {

	public static Command parseCommand(String target) {
		Command result = null;
		Command parcel = null;
		// Null or empty input returns null before any recogniser runs; this also keeps
		// parseOpenApp's startsWith from seeing null.
		if(StringUtils.isEmpty(target))
			return result;
		//0、查询公交车
		 parcel = parseBus(target);
		
		// Each recogniser returns either null or a Command with isCommond true, so testing both
		// lets the chain go on after a null.
		if (parcel != null && parcel.isCommond) {
			result = parcel;
			return result;
		}
		
		//1、查询快递
		parcel = parseExpress(target);
		
		if (parcel != null && parcel.isCommond) {
			result = parcel;
			return result;
		}
		
		//2、结束withu
		parcel = parseFinishWithu(target);

		if (parcel != null && parcel.isCommond) {
			result = parcel;
			return result;
		}
		
		//3、打开app
		parcel = parseOpenApp(target);

		if (parcel != null && parcel.isCommond) {
			result = parcel;
			return result;
		}
		
		//4、写微信
		parcel = parseWriteWechat(target);

		if (parcel != null && parcel.isCommond) {
			result = parcel;
			return result;
		}
		
		//5、写微博
		parcel = parseWriteWeibo(target);

		if (parcel != null && parcel.isCommond) {
			result = parcel;
			return result;
		}
		
		//6、开启天使模式
		parcel = parseAngelModeStart(target);

		if (parcel != null && parcel.isCommond) {
			result = parcel;
			return result;
		}
		
		//7、关闭天使模式
		parcel = parseAngelModeEnd(target);
		
		if (parcel != null && parcel.isCommond) {
			result = parcel;
			return result;
		}
		
		//8、开启通知监听
		parcel = parseNotificationStart(target);
		
		if (parcel != null && parcel.isCommond) {
			result = parcel;
			return result;
		}
		
		//9、关闭通知监听
		parcel = parseNotificationEnd(target);
		
		if (parcel != null && parcel.isCommond) {
			result = parcel;
			return result;
		}
		
		//a、打开阴阳
		parcel = parseShady(target);

		if (parcel != null && parcel.isCommond) {
			result = parcel;
			return result;
		}
		
		//b、开启手电筒
		parcel = parseFlashlightStart(target);

		if (parcel != null && parcel.isCommond) {
			result = parcel;
			return result;
		}
		
		//c、关闭手电筒
		parcel = parseFlashlightEnd(target);

		if (parcel != null && parcel.isCommond) {
			result = parcel;
			return result;
		}
		
		//d、打开二维码
		parcel = parseQrcode(target);

		if (parcel != null && parcel.isCommond) {
			result = parcel;
			return result;
		}
		
		//e、切换发音人
		parcel = matchChangeVoicerCommand(target, ResourceUtils.getInstance().getStringArray(ResourceIds.Strings.change_voicer_command));

		// The voicer check comes last, so it wins only when no other command pattern matched.
		if (parcel != null && parcel.isCommond) {
			result = parcel;
		}
		
		return result;
	}
	
	/**提取转换发音人命令*/
	public static Command matchChangeVoicerCommand(String target,String[] regexs){
		Command parcel = null;
		if(StringUtils.isBlank(target))
			return parcel;
		boolean hasCommond = false;
		String command = "";
		String action = "";
		for(String regex : regexs){
			// A lazy "(.*?)" at the very end of a pattern matches nothing, so group(0) is just the
			// regex's own match.
			regex += "(.*?)";
			Pattern pattern = Pattern.compile(regex);
			Matcher matcher = pattern.matcher(target);
			
			// Every find across every regex overwrites command and action, so the last match found
			// wins.
			while(matcher.find()){
				command = matcher.group(0);
				// replace reads command as literal text and removes every occurrence of it from
				// the whole target.
				action = target.replace(command, "");
				Logger.log(command+" "+action);
				hasCommond = true;
			}
		}
		
		// One match anywhere in the target is enough. For example, regex "AB" on "ABxyz" gives
		// action "AB" and what "xyz"; on "ABxyzAB" what is still "xyz", since both copies are
		// removed.
		if(hasCommond){
			parcel = new Command();
			parcel.isCommond = hasCommond;
			parcel.doWhat = "CHANGE_VOICER";
			parcel.action = command;
			parcel.what = action;
		}else{
			parcel = null;
		}
		
		return parcel;
	}
	
	/**提取写微信命令*/
	public static Command parseWriteWechat(String target){
		Command parcel = null;
		// Like most recognisers here, this one only sets doWhat and carries no data from the text.
		boolean hasCommond = StringUtils.matchesAny(target, ResourceUtils.getInstance().getStringArray(ResourceIds.Strings.write_wechat_command));
		
		if(hasCommond){
			parcel = new Command();
			parcel.isCommond = hasCommond;
			parcel.doWhat = "WRITE_WECHAT";
		}
		
		return parcel;
	}
	
	/**提取写微博命令*/
	public static Command parseWriteWeibo(String target){
		Command parcel = null;
		boolean hasCommond = StringUtils.matchesAny(target, ResourceUtils.getInstance().getStringArray(ResourceIds.Strings.write_weibo_command));

		if(hasCommond){
			parcel = new Command();
			parcel.isCommond = hasCommond;
			parcel.doWhat = "WRITE_WEIBO";
		}

		return parcel;
	}
	
	/**提取开启天使模式命令*/
	public static Command parseAngelModeStart(String target){
		Command parcel = null;
		boolean hasCommond = StringUtils.matchesAny(target, ResourceUtils.getInstance().getStringArray(ResourceIds.Strings.start_angel_mode_command));
		
		if(hasCommond){
			parcel = new Command();
			parcel.isCommond = hasCommond;
			// Angel-mode start is coded SET_REPEATING_MOTION_CHECKER, which matches AnswerBuilder
			// scheduling the motion check.
			parcel.doWhat = "SET_REPEATING_MOTION_CHECKER";
		}

		return parcel;
	}
	
	/**提取关闭天使模式命令*/
	public static Command parseAngelModeEnd(String target){
		Command parcel = null;
		boolean hasCommond = StringUtils.matchesAny(target,ResourceUtils.getInstance().getStringArray(ResourceIds.Strings.end_angel_mode_commond));
		
		if(hasCommond){
			parcel = new Command();
			parcel.isCommond = hasCommond;
			// The end code UNSET_REPEATING_MOTION_CHECKER pairs with the cancel in
			// buildAngelModeEndAnswer.
			parcel.doWhat = "UNSET_REPEATING_MOTION_CHECKER";
		}
		
		return parcel;
	}
	
	/**提取打开Qrcode命令*/
	public static Command parseQrcode(String target){
		Command parcel = null;
		boolean hasCommond = StringUtils.matchesAny(target,ResourceUtils.getInstance().getStringArray(ResourceIds.Strings.qrcode_command));

		if(hasCommond){
			parcel = new Command();
			parcel.isCommond = hasCommond;
			parcel.doWhat = "LAUNCH_QRCODE";
		}
		
		return parcel;
	}
	
	/**提取打开手电筒命令*/
	public static Command parseFlashlightStart(String target){
		Command parcel = null;
		boolean hasCommond = StringUtils.matchesAny(target,ResourceUtils.getInstance().getStringArray(ResourceIds.Strings.start_flashlight_command));

		if(hasCommond){
			parcel = new Command();
			parcel.isCommond = hasCommond;
			parcel.doWhat = "START_FLASHLIGHT";
		}
		
		return parcel;
	}
	
	/**提取关闭手电筒命令*/
	public static Command parseFlashlightEnd(String target){
		Command parcel = null;
		boolean hasCommond = StringUtils.matchesAny(target,ResourceUtils.getInstance().getStringArray(ResourceIds.Strings.end_flashlight_command));

		if(hasCommond){
			parcel = new Command();
			parcel.isCommond = hasCommond;
			parcel.doWhat = "END_FLASHLIGHT";
		}

		return parcel;
	}
	
	/**提取查询公交车命令*/
	public static Command parseBus(String target){
		Command parcel = null;
		boolean hasCommond = false;
		String text = "";
		String[] arrays = ResourceUtils.getInstance().getStringArray(ResourceIds.Strings.check_bus);
		
		// The text is cleaned once, and both the match and the stored text use the cleaned form.
		text = StringUtils.clean(target);
		for(String array : arrays){
			Pattern pattern = Pattern.compile(array);
			Matcher matcher = pattern.matcher(text);
			
			// matches() needs the whole cleaned text to fit a pattern, not just part of it; the
			// first pattern that fits stops the loop.
			if(matcher.matches()){
				hasCommond = true;
				break;
			}
		}
		
		if(hasCommond){
			parcel = new Command();
			parcel.isCommond = true;
			parcel.doWhat = "CHECK_BUS";
			// Unlike the matchesAny recognisers, this one keeps the cleaned utterance on the
			// Command.
			parcel.text = text;
		}
		
		return parcel;
	}
	
	/**提取查询快递命令*/
	public static Command parseExpress(String target){
		Command parcel = null;
		boolean hasCommond = StringUtils.matchesAny(target, ResourceUtils.getInstance().getStringArray(ResourceIds.Strings.check_express));

		if (hasCommond) {
			parcel = new Command();
			parcel.isCommond = hasCommond;
			parcel.doWhat = "CHECK_EXPRESS";
		}

		return parcel;
	}
	
	/**提取结束命令*/
	public static Command parseFinishWithu(String target){
		Command parcel = null;
		boolean hasCommond = StringUtils.matchesAny(target, ResourceUtils.getInstance().getStringArray(ResourceIds.Strings.finish_withu));

		if (hasCommond) {
			parcel = new Command();
			parcel.isCommond = hasCommond;
			parcel.doWhat = "FINISH_WITHU";
		}
		
		return parcel;
	}

	/**提取打开App*/
	public static Command parseOpenApp(String target) {
		Command parcel = null;
		boolean hasCommond = false;
		String name = null;
		String[] requestCommands = ResourceUtils.getInstance().getStringArray(ResourceIds.Strings.open_app);

		for (String requestCommand : requestCommands) {
			// A prefix test: the first open_app phrase the target starts with wins, and the
			// cleaned rest is taken as the name. For example, prefix "open " on "open Maps" yields
			// "Maps". When this is called directly, target must be non-null.
			if(target.startsWith(requestCommand)) {
				hasCommond = true;
				name = target.substring(requestCommand.length(), target.length());
				name = StringUtils.clean(name);
				break;
			}
		}
		
		List<PackageInfo> packageInfos = PackageUtils.searchPackagesByLabel(ResourceUtils.getInstance().getContext(), name);

		// A Command is built only when a prefix matched and at least one installed package's label
		// matched the name; otherwise null is returned.
		if (!CollectionUtils.isEmpty(packageInfos)&& hasCommond) {
			parcel = new Command();
			parcel.isCommond = true;
			parcel.doWhat = "LAUNCH";
			// targetMap is created here and keyed "OpenAppInfo", the key that buildLaunchAppAnswer
			// reads back.
			parcel.targetMap = new HashMap<>();
			OpenAppInfo openAppInfo = new OpenAppInfo();
			openAppInfo.setName(name);
			openAppInfo.setPackageInfos(packageInfos);
			parcel.targetMap.put("OpenAppInfo", openAppInfo);
		}
		return parcel;
	}
	
	/**提取打开阴阳*/
	public static Command parseShady(String target){
		Command parcel = null;
		boolean hasCommond = StringUtils.matchesAny(target, ResourceUtils.getInstance().getStringArray(ResourceIds.Strings.shady_command));

		if(hasCommond){
			parcel = new Command();
			parcel.isCommond = hasCommond;
			parcel.doWhat = "LAUNCH_SHADY";
		}
		
		return parcel;
	}
	
	/**提取开启通知监听*/
	public static Command parseNotificationStart(String target){
		Command parcel = null;
		boolean hasCommond = StringUtils.matchesAny(target, ResourceUtils.getInstance().getStringArray(ResourceIds.Strings.start_notification_command));
		
		if(hasCommond){
			parcel = new Command();
			parcel.isCommond = hasCommond;
			// Uses the START_NOTIFICATION_SERVICE code; the matching end command below uses
			// KILL_NOTIFICATION_SERVICE.
			parcel.doWhat = "START_NOTIFICATION_SERVICE";
		}
		
		return parcel;
	}
	
	/**提取关闭通知监听*/
	public static Command parseNotificationEnd(String target){
		Command parcel = null;
		
		boolean hasCommond = StringUtils.matchesAny(target, ResourceUtils.getInstance().getStringArray(ResourceIds.Strings.end_notification_command));
		
		if(hasCommond){
			parcel = new Command();
			parcel.isCommond = true;
			parcel.doWhat = "KILL_NOTIFICATION_SERVICE";
		}
		
		return parcel;
	}
}
