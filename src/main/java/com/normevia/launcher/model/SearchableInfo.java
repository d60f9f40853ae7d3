/*
 * Wraps one search result (a contact, a launchable app, an SMS or an idea) together with the text
 * used to match it. Each constructor stores its source object and type and derives searchableLabel
 * from it. The contact and launchable constructors also compute pinyin and alphabet forms through
 * PinyinConverter, and COMPARATOR sorts items by that pinyin form. Setters change fields one at a
 * time and never recompute the derived labels.
 */
package com.normevia.launcher.model;

import com.evtaza.utils.CollectionUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.contact.ContactInfo;
import com.evtaza.utils.pinyin.PinyinConverter;
import com.evtaza.utils.sms.SmsInfo;
import com.normevia.launcher.model.idea.IdeaInfo;

import java.util.Comparator;

public class SearchableInfo {
	private String searchableLabel;
	/**
	 * Only the contact and launchable constructors fill this, so idea and SMS items keep null here
	 * unless the setter is used.
	 */
	private String searchableLabelPinyin;
	private String searchableLabelAlphabet;

	private ContactInfo contactInfo;
	private LaunchableInfo launchableInfo;
	private SmsInfo smsInfo;

	private String type;

	private IdeaInfo ideaInfo;

	/**
	 * 是否显示全部？
	 */
	private boolean isShowAll;

	/**
	 * A null left item compares lower; a null right item compares higher; items without pinyin
	 * come before items with it; the rest sort by uppercased pinyin, e.g. "abc" before "ABD".
	 */
	public static final Comparator<SearchableInfo> COMPARATOR = new Comparator<SearchableInfo>() {

		@Override
		public int compare(SearchableInfo lhs, SearchableInfo rhs) {
			if (lhs == null) {
				return -1;
			}
			if (rhs == null) {
				return 1;
			}
			String lhsPinyin = lhs.getSearchableLabelPinyin();
			String rhsPinyin = rhs.getSearchableLabelPinyin();
			if (lhsPinyin == null) {
				return rhsPinyin == null ? 0 : -1;
			}
			if (rhsPinyin == null) {
				return 1;
			}
			return lhsPinyin.toUpperCase().compareTo(rhsPinyin.toUpperCase());
		}
	};

	/**
	 * A null contactInfo leaves all three label fields null.
	 */
	public SearchableInfo(String type, ContactInfo contactInfo) {
		super();
		this.type = type;
		this.contactInfo = contactInfo;
		if (contactInfo != null) {
			// label is the contact name followed by its phone numbers, without dashes or spaces
			String phones = "";
			if (!CollectionUtils.isNullOrEmpty(contactInfo.getPhoneNumbers())) {
				for (String phone : contactInfo.getPhoneNumbers()) {
					if (!StringUtils.isNullOrEmpty(phone)) {
						// Empty numbers are skipped; e.g. numbers "010-1234 5678" and "139" build
						// "01012345678,139," here.
						phones = phones + phone.replaceAll("-", "").replaceAll(" ", "") + ",";
					}
				}
			}
			// Drops only the last comma; with no usable numbers phones stays empty and the label
			// ends in the space after the name.
			if (phones.endsWith(",")) {
				phones = phones.substring(0, phones.lastIndexOf(","));
			}
			this.searchableLabel = contactInfo.getName() + " " + phones;
			this.searchableLabelPinyin = PinyinConverter.getInstance().toPinyin(searchableLabel);
			this.searchableLabelAlphabet = PinyinConverter.getInstance().toAlphabet(searchableLabel);
		}
	}

	public SearchableInfo(String type, IdeaInfo ideaInfo) {
		super();
		this.type = type;
		this.ideaInfo = ideaInfo;
		if (ideaInfo != null) {
			// Idea and SMS items get only a plain label, with no pinyin or alphabet form.
			this.searchableLabel = ideaInfo.getDisplayContentStr();

		}
	}

	public SearchableInfo(String type, LaunchableInfo launchableInfo) {
		super();
		this.type = type;
		this.launchableInfo = launchableInfo;
		if (launchableInfo != null) {
			this.searchableLabel = launchableInfo.getName();
			this.searchableLabelPinyin = PinyinConverter.getInstance().toPinyin(searchableLabel);
			this.searchableLabelAlphabet = PinyinConverter.getInstance().toAlphabet(searchableLabel);
		}
	}

	public SearchableInfo(String type, SmsInfo smsInfo) {
		super();
		this.type = type;
		this.smsInfo = smsInfo;
		if (smsInfo != null) {
			this.searchableLabel = smsInfo.getContent();
		}
	}

	public ContactInfo getContactInfo() {
		return contactInfo;
	}

	public IdeaInfo getIdeaInfo() {
		return ideaInfo;
	}

	public LaunchableInfo getLaunchableInfo() {
		return launchableInfo;
	}

	public String getSearchableLabel() {
		return searchableLabel;
	}

	public String getSearchableLabelAlphabet() {
		return searchableLabelAlphabet;
	}

	public String getSearchableLabelPinyin() {
		return searchableLabelPinyin;
	}

	public SmsInfo getSmsInfo() {
		return smsInfo;
	}

	public String getType() {
		return type;
	}

	public boolean isShowAll() {
		return isShowAll;
	}

	/**
	 * Replacing the source object leaves the labels derived from the old one in place.
	 */
	public void setContactInfo(ContactInfo contactInfo) {
		this.contactInfo = contactInfo;
	}

	public void setIdeaInfo(IdeaInfo ideaInfo) {
		this.ideaInfo = ideaInfo;
	}

	public void setLaunchableInfo(LaunchableInfo launchableInfo) {
		this.launchableInfo = launchableInfo;
	}

	/**
	 * The pinyin and alphabet forms are not recomputed here, so COMPARATOR still sorts by the old
	 * pinyin.
	 */
	public void setSearchableLabel(String searchableLabel) {
		this.searchableLabel = searchableLabel;
	}

	public void setSearchableLabelAlphabet(String searchableLabelAlphabet) {
		this.searchableLabelAlphabet = searchableLabelAlphabet;
	}

	public void setSearchableLabelPinyin(String searchableLabelPinyin) {
		this.searchableLabelPinyin = searchableLabelPinyin;
	}

	public void setShowAll(boolean isShowAll) {
		this.isShowAll = isShowAll;
	}

	public void setSmsInfo(SmsInfo smsInfo) {
		this.smsInfo = smsInfo;
	}

	public void setType(String type) {
		this.type = type;
	}

}
