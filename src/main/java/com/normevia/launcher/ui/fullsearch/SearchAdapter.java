/*
 * Shows grouped search results (launchable entries, contacts, text messages and ideas) in a
 * sectioned RecyclerView, and turns taps on rows into launches, calls, messages or an idea hint.
 * Results arrive through setSearched as a map from a type key to a list. Each section index is
 * turned back into that key through SearchManager's position map, and every count, view type and
 * bind reads the list found that way. A section shows at most maxShowSize rows until the show-all
 * flag stored on its first item is flipped from the header, and then the whole list is refreshed.
 * Click handlers look the item up again from the holder's current adapter position instead of
 * keeping the one seen at bind time.
 */
package com.normevia.launcher.ui.fullsearch;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.sectionedrecyclerview.ItemCoord;
import com.afollestad.sectionedrecyclerview.SectionedRecyclerViewAdapter;
import com.afollestad.sectionedrecyclerview.SectionedViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evtaza.utils.CollectionUtils;
import com.evtaza.utils.DensityUtils;
import com.evtaza.utils.FileUtils;
import com.evtaza.utils.InputMethodUtils;
import com.evtaza.utils.MapUtils;
import com.evtaza.utils.PhoneUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.ToastUtils;
import com.evtaza.utils.contact.ContactInfo;
import com.evtaza.utils.intentutils.IntentUtils;
import com.evtaza.utils.log.Logger;
import com.evtaza.utils.shell.ShellUtils;
import com.evtaza.utils.sms.SmsInfo;
import com.evtaza.utils.sms.SmsProvider;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.normevia.launcher.app.AppLaunchHelper;
import com.normevia.launcher.app.FlashlightManager;
import com.normevia.launcher.app.IconReplaceManager;
import com.normevia.launcher.app.cache.LauncherSettings;
import com.normevia.launcher.collection.FeatureFlags;
import com.normevia.launcher.collection.LauncherHelper;
import com.normevia.launcher.db.LaunchableInfoManager;
import com.normevia.launcher.model.LaunchableInfo;
import com.normevia.launcher.model.SearchableInfo;
import com.normevia.launcher.model.idea.IdeaInfo;
import com.normevia.launcher.ui.launcher.LauncherFragmentsActivity;
import com.normevia.withu.R;
import com.normevia.withu.archive.AsyncTaskHelper;
import com.normevia.withu.core.common.ImageLoaderHelper;

import io.reactivex.functions.Consumer;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The type Search adapter.
 */
public class SearchAdapter extends SectionedRecyclerViewAdapter<SearchAdapter.BaseSearchViewHolder> {

    private static final String NAME_FORMAT = "%s %s";
    private com.normevia.launcher.model.SearchableInfo operatePositonItem;
    /**
     * Request code sent with the CALL_PHONE request in launchActivity; the Activity's
     * permission-result callback gets it back.
     */
    private static final int REQUEST_PERMISSION_CALL_PHONE = 13;

    // 0:launchableInfo 1:contactInfo 2:smsInfo 3:ideaInfo

    private static final int TYPE_LAUNCHABLE = 0; // launchableInfo

    /**
     * Row view types are non-negative, so they stay apart from the values -1, -2 and -3 that this
     * adapter also handles for ordinary, header and footer rows.
     */
    private static final int TYPE_CONTACT = 1; //  contactInfo 联系人

    private static final int TYPE_SMS = 2; //  smsInfo 短信

    private static final int TYPE_IDEA = 3; //  ideaInfo 点子
    /**
     * The Context.
     */
    private Activity context;
    /**
     * The Recycler view.
     */
    private RecyclerView recyclerView;

    /**
     * The Edit text.
     */
    private EditText editText;
    /**
     * The Size.
     */
    int size;
    /**
     * The Linear layout manager.
     */
    private LinearLayoutManager linearLayoutManager;
    /**
     * Created once in the constructor, and only when a context is given; onCreateViewHolder
     * inflates every row with it.
     */
    private LayoutInflater mInflater;

    /**
     * The Position map.
     */
    private Map<Integer, String> positionMap = new LinkedHashMap<>();

    /**
     * The Searched lis.
     */
    private Map<String, List<com.normevia.launcher.model.SearchableInfo>> searchableInfoMap = new LinkedHashMap<>();

    /**
     * 搜索展示的数量
     */
    private int maxShowSize = 3;


    /**
     * Instantiates a new Search adapter.
     *
     * @param context             the context
     * @param recyclerView        the recycler view
     * @param linearLayoutManager the linear layout manager
     * @param editText            the edit text
     */
    public SearchAdapter(Activity context, RecyclerView recyclerView,
                                    LinearLayoutManager linearLayoutManager, EditText editText) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.linearLayoutManager = linearLayoutManager;
        this.editText = editText;
        if (mInflater == null && context != null) {
            mInflater = LayoutInflater.from(context);
        }
        // Icon edge in pixels: 80dp converted for the screen density. Launchable icons are loaded
        // at size by size.
        size = DensityUtils.dipToPx(80.0F);
    }

    /**
     * Maps the holder's current adapter position to a section and a position inside it, then reads
     * that section's list. Returns null when the section has no list or the position falls outside
     * it, for example relative position 3 in a list of 3. Clicks use this so that, after the data
     * changes, they act on what the row shows now and not on the item bound earlier.
     */
    private com.normevia.launcher.model.SearchableInfo getSearchableInfo(RecyclerView.ViewHolder holder) {
        ItemCoord absoluteSpanItemPosition = getRelativePosition(holder.getAdapterPosition());
        final int section = absoluteSpanItemPosition.section();
        final int relativePosition = absoluteSpanItemPosition.relativePos();

        List<com.normevia.launcher.model.SearchableInfo>  infoList = getSearchedLisBySection(section);

        if (infoList != null && relativePosition >= 0 && relativePosition < infoList.size() &&  infoList.get(relativePosition) != null) {
             com.normevia.launcher.model.SearchableInfo searchableInfo = infoList.get(relativePosition);
            return searchableInfo;
        }
        return null;
    }

    /**
     * Gets searched lis by section.
     *
     * @param section the section
     * @return the searched lis by section
     */
    private List<com.normevia.launcher.model.SearchableInfo> getSearchedLisBySection(int section) {
        // Returns null after destory, for a negative section, or for a section past the end of the
        // map, so callers treat null as an empty section.
        if (searchableInfoMap == null || section < 0 || section >= searchableInfoMap.size()) {
            return null;
        }
        // The section-to-key lookup reads SearchManager's shared map, not this adapter's
        // positionMap field. That map must list the keys in the same order as the map given to
        // setSearched, or sections read the wrong lists.
        Map<Integer, String> positionMap = SearchManager.getInstance().getPositionMap();
        String type = positionMap.get(section);
        // A section with no key yields null instead of looking up an empty key.
        if (StringUtils.isEmpty(type)) {
            return null;
        }
        List<com.normevia.launcher.model.SearchableInfo> infoList = searchableInfoMap.get(type);
        return infoList;
    }

    /**
     * LauncherHelper shows the message; this is used when a start fails and no retry is left.
     */
    private void launchError(final LaunchableInfo info) {
        LauncherHelper.showLaunchError(context, info);
    }

    /**
     * Picks the header title from the type key of the section's first item, and labels the more
     * button collapse or expand from that item's show-all flag. An unknown key leaves the title
     * from an earlier bind in place. The holder must be a TitleViewHolder, since it is cast.
     */
    private void setHeader(com.normevia.launcher.model.SearchableInfo item, BaseSearchViewHolder holder1) {
        if (item != null && !StringUtils.isEmpty(item.getType())) {
            TitleViewHolder holder = ((TitleViewHolder) holder1);
            switch (item.getType()) {
                case "launchableInfo":  // 快捷启动项目
                    holder.tvTitle.setText(R.string.application);
                    break;
                case "contactInfo": // 联系人
                    holder.tvTitle.setText(R.string.contact);
                    break;
                case "smsInfo": // 短信
                    holder.tvTitle.setText(R.string.short_message);
                    break;
                case "ideaInfo": // 点子
                    holder.tvTitle.setText(R.string.bene_idea);
                    break;
                default:
                    break;
            }
            holder.btnMore.setText(item.isShowAll() ? R.string.collapse: R.string.expand);
        }
    }

    /**
     * Releases the data and the context held by the adapter.
     */
    public void destory() {
        // Drops the result maps and the Activity. Afterwards getSectionCount returns 0 and section
        // lookups return null, and setSearched makes a new map.
        positionMap = null;
        searchableInfoMap = null;
        this.context = null;
    }

    /**
     * Caps a section at maxShowSize rows while its first item's show-all flag is off. With the cap
     * of 3, a list of 5 shows 3 rows collapsed and 5 expanded, a list of 2 shows 2 either way, and
     * a missing or empty list shows 0.
     */
    @Override
    public int getItemCount(int section) {
        List<com.normevia.launcher.model.SearchableInfo> infoList = getSearchedLisBySection(section);
        return !CollectionUtils.isEmpty(infoList) ?
                ( infoList.size() > maxShowSize && !infoList.get(0).isShowAll() ? maxShowSize : infoList.size()) : 0;
    }

    @Override
    public int getItemViewType(int section, int relativePosition, int absolutePosition) {
        // Keeps the base adapter's header and footer types and only replaces -1, which the base
        // returns for ordinary rows, with a type chosen from the item's type key.
        int firstViewType = super.getItemViewType(section, relativePosition, absolutePosition);
        switch (firstViewType) {
            case -1: // 普通条目
            {
                List<com.normevia.launcher.model.SearchableInfo> infoList = getSearchedLisBySection(section);
                if (infoList != null && relativePosition >= 0 && relativePosition < infoList.size() && infoList.get(relativePosition) != null) {
                    com.normevia.launcher.model.SearchableInfo searchableInfo = infoList.get(relativePosition);
                    if (searchableInfo != null && !StringUtils.isEmpty(searchableInfo.getType())) {
                        switch (searchableInfo.getType()) {
                            case "launchableInfo":
                                return TYPE_LAUNCHABLE;
                            case "contactInfo":
                                return TYPE_CONTACT;
                            case "smsInfo":
                                return TYPE_SMS;
                            case "ideaInfo":
                                return TYPE_IDEA;
                            default:
                                // An unknown key passes -1 on, and onCreateViewHolder turns it
                                // into the empty layout.
                                return firstViewType;
                        }
                    }
                }
                // A row without a matching item still gets the launchable type so that a holder
                // can be made; onBindViewHolder then returns before binding anything.
                return TYPE_LAUNCHABLE;
            }
            default:
                return firstViewType;
        }
    }

    /**
     * Gets opts.
     *
     * @param holder the holder
     * @return the opts
     */
    public ActivityOptions getOpts(RecyclerView.ViewHolder holder) {
        // With no holder, the new screen uses the plain enter animation. With a holder,
        // IntentUtils builds the options from the tapped row's view with the same two animations.
        ActivityOptions options;
        if (holder == null) {
            options = ActivityOptions.makeCustomAnimation(context,
                    R.anim.task_open_enter, R.anim.no_anim);
        } else {
            options = IntentUtils.makeActivityOptions(
                    context, holder.itemView, R.anim.task_open_enter,
                    R.anim.no_anim);
        }
        return options;
    }

    @Override
    public int getSectionCount() {
        // One section per type key; 0 after destory.
        return searchableInfoMap == null ? 0 : searchableInfoMap.size();
    }
    /**
     * Turns an adapter position into a child index by subtracting the first visible position,
     * because RecyclerView children cover only the laid-out rows; for example, position 7 with
     * first visible 4 reads child 3. Returns null for positions above the screen or with no
     * laid-out child. The holder is cast, so the position must hold a launchable row.
     */
    public LaunchableInfoViewHolder getViewHolder(int position) {
        LaunchableInfoViewHolder viewHolder = null;

        int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
        if ((position - firstVisiblePosition) < 0) {
            // 没有可见
        } else {
            if (recyclerView != null) {
                View view = recyclerView.getChildAt(position
                        - firstVisiblePosition);
                if (view != null) {
                    if (recyclerView.getChildViewHolder(view) != null) {
                        viewHolder = (LaunchableInfoViewHolder) recyclerView
                                .getChildViewHolder(view);
                    }
                }
            }
        }
        return viewHolder;
    }

    public void hideKeyboard() {
        // Hides the soft keyboard of the search field.
        InputMethodUtils.hideKeyboardWithContext(context, editText);
    }
    /**
     * Launch activity.
     *  @param holder       the holder
     * @param info         the info
     * @param fallBackMode the fall back mode
     */
    public void launchActivity(final RecyclerView.ViewHolder holder,
                               final LaunchableInfo info, final boolean fallBackMode) {
        // Nothing happens when the info has no launch intent.
        Intent intent = info.getLaunchIntent();
        if (intent != null) {

            // 拨号前申请拨号权限
            if (Intent.ACTION_CALL.equals(intent.getAction())) {
                // On Android M and above, a call intent with no explicit component asks for
                // CALL_PHONE first. While the prompt is pending, this call returns without
                // attempting the start.
                if (FeatureFlags.isAtLeastM) {
                    if (intent.getComponent() == null) {
                        if (Intent.ACTION_CALL.equals(intent.getAction())) {
                            if (context.checkSelfPermission(Manifest
                                    .permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                context.requestPermissions(new String[]{Manifest.permission.CALL_PHONE},
                                        REQUEST_PERMISSION_CALL_PHONE);
                                // Returns without starting; this method does not start the call
                                // after the user answers the prompt.
                                return;
                            }
                        }
                    }
                }
            }
            try {
                // Transition options come from the tapped row when a holder is given.
                ActivityOptions opts = getOpts(holder);
                Bundle bundle = opts == null ? null : opts.toBundle();

                // An explicit component on the info overrides whatever component the intent
                // carries.
                if (info.getComponent() != null) {
                    intent.setComponent(info.getComponent());
                }
                // The launch time and usage count are updated only when this start returns without
                // throwing.
                AppLaunchHelper.getInstance().startActivityWithProfile(context, intent, bundle);
                info.setLastLaunchTime();
                info.addUsage();
                // 启动完更新最快启动时间 使用次数
                LaunchableInfoManager.getInstance().recordLaunch(
                        info.getIdentification(), info.getLastLaunchTime(),
                        info.getPriority(), info.getusagesQuantity());
            } catch (Exception e) {
                // Because && binds tighter than ||, the retry path is taken for any silenced
                // entry, or for entries of launchable type 1 that have a package name. Every other
                // failure is logged and reported at once.
                if (info.isSilence() || info.getLaunchableType() == 1
                        && !StringUtils.isEmpty(info.getPackageName())) {
                    // The first attempt passes fallBackMode true and allows one retry. The retry
                    // passes false, so a second failure ends in launchError instead of looping.
                    if (fallBackMode) {
                        // 启用应用组件后再重试一次启动
                        AsyncTaskHelper.execute(context, new AsyncTaskHelper.TaskCallback() {

                            @Override
                            public Object doSth(Object... os) {
                                // Receives the info given as the last execute argument, runs a
                                // shell pm enable for its package, logs a shell failure without
                                // stopping, and returns the info for the retry.
                                Object result = null;
                                if (os != null && os[0] != null) {
                                    LaunchableInfo launchableInfo = (LaunchableInfo) os[0];
                                    result = launchableInfo;
                                    try {
                                        String cmd = "pm enable " + launchableInfo.getPackageName();
                                        ShellUtils.execCommand(cmd);
                                    } catch (Exception e1) {
                                        Logger.error(e1);
                                    }
                                } else {
                                    // Without an info, the helper's default work is used.
                                    result = super.doSth(os);
                                }
                                return result;
                            }

                            @Override
                            public void onNext(Object object) {
                                // Starts again with fallBackMode false, reusing the original
                                // holder for the animation.
                                launchActivity(holder, (LaunchableInfo) object, false);
                            }
                        }, info);
                    } else {
                        Logger.error(e);
                        launchError(info);
                    }
                } else {
                    Logger.error(e);
                    launchError(info);
                }
            }

        }

    }

    /**
     * Footers have nothing to bind.
     */
    @Override
    public void onBindFooterViewHolder(BaseSearchViewHolder holder, int section) {

    }

    @Override
    public void onBindHeaderViewHolder(BaseSearchViewHolder holder, int section, boolean expanded) {
        // The header takes its title and expand label from the section's first item, which is also
        // where the show-all flag lives.
        List<com.normevia.launcher.model.SearchableInfo> infoList = getSearchedLisBySection(section);
        if (!CollectionUtils.isEmpty(infoList)) {
            com.normevia.launcher.model.SearchableInfo item = infoList.get(0);
            if (item != null) {
                setHeader(item, holder);
            }
        }
    }

    @Override
    public void onBindViewHolder(final BaseSearchViewHolder rholder, int section, int relativePosition, int absolutePosition) {
        // Recomputes the row type from the same section and position used to create the holder, so
        // the casts below match the holder's class.
        final int itemViewType = getItemViewType(section, relativePosition, absolutePosition);
        com.normevia.launcher.model.SearchableInfo item = null;
        List<com.normevia.launcher.model.SearchableInfo> infoList = getSearchedLisBySection(section);
        // When the list or item is missing, the method returns without touching the holder, so the
        // row keeps what was bound before.
        if (infoList != null && relativePosition >= 0 && relativePosition < infoList.size() && infoList.get(relativePosition) != null) {
            item = infoList.get(relativePosition);
        } else {
            return;
        }
        switch (itemViewType) {
            // Header and footer values are handled here in case they reach this method; the header
            // reuses setHeader.
            case -2: // 标题
                setHeader(item, rholder);
                break;
            case -3: // 底部
                break;
            case TYPE_LAUNCHABLE:
            {
                if (item == null) {
                    break;
                }
                final LaunchableInfo launchableInfo = item.getLaunchableInfo();
                if (launchableInfo == null) {
                    break;
                } else {
                    final LaunchableInfoViewHolder holder = (LaunchableInfoViewHolder) rholder;
                    String appName = launchableInfo.getName();
                    // With the name-as-icon setting, the name text takes the place of the picture.
                    if (LauncherSettings.getInstance().isUseAppNameAsIcon()) {
                        holder.pic.setVisibility(View.GONE);
                        holder.appTextIcon.setVisibility(View.VISIBLE);
                        holder.appTextIcon.setText(appName);
                    } else {
                        holder.appTextIcon.setVisibility(View.GONE);
                        holder.pic.setVisibility(View.VISIBLE);
                        // A replacement icon is used only while its file still exists; otherwise
                        // the replacement is cleared and the regular icon is used.
                        if (!StringUtils.isEmpty(launchableInfo.getReplaceIconFilePath())
                                && FileUtils.exists(launchableInfo.getReplaceIconFilePath())) {
                            ImageLoaderHelper.getInstance().loadIcon(holder.pic, size, size, launchableInfo.getReplaceIconFilePath(), false);
                        } else {
                            launchableInfo.setReplaceIcon(null);
                            // When the regular icon path is empty or its file is gone,
                            // IconReplaceManager supplies a new path, which is stored on the info,
                            // and a refresh is requested before loading.
                            if (StringUtils.isEmpty(launchableInfo.getIconPath())
                                    || !FileUtils.exists(launchableInfo.getIconPath())) {
                                // app 图标不存在时重新获取图标路径
                                String iconPath = IconReplaceManager.getInstance().getIconPath(launchableInfo);
                                launchableInfo.setIconPath(iconPath);
                                Logger.debug("refreshIcon");
                                IconReplaceManager.getInstance().refreshIcon(launchableInfo, true);
                            }
                            // Loads whatever path the info now holds, at size by size pixels.
                            ImageLoaderHelper.getInstance().loadIcon(holder.pic, size, size, launchableInfo.getIconPath(), false);
                        }
                    }
                    holder.mName.setText(launchableInfo.getName());
                    // The listener looks the item up again when tapped and launches with
                    // fallBackMode true, so one retry is allowed.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            com.normevia.launcher.model.SearchableInfo searchableInfo = getSearchableInfo(rholder);
                            if (searchableInfo != null && searchableInfo.getLaunchableInfo() != null) {
                                launchActivity(holder, searchableInfo.getLaunchableInfo(), true);
                            }
                        }
                    });
                }
                break;
            }
            case TYPE_CONTACT:
            {
                if (item == null) {
                    break;
                }
                final ContactInfo contactInfo = item.getContactInfo();
                if (contactInfo == null) {
                    break;
                } else {
                    final ContactInfoViewHolder holder = (ContactInfoViewHolder) rholder;
                    String appName = contactInfo.getName();
                    if (LauncherSettings.getInstance().isUseAppNameAsIcon()) {
                        holder.pic.setVisibility(View.GONE);
                        holder.appTextIcon.setVisibility(View.VISIBLE);
                        holder.appTextIcon.setText(appName);
                    } else {
                        // Without a photo, the contact falls back to its name as a text icon.
                        if (contactInfo.getPhoto() == null) {
                            holder.appTextIcon.setVisibility(View.VISIBLE);
                            holder.pic.setVisibility(View.GONE);
                            holder.appTextIcon.setText(appName);
                        } else {
                            holder.appTextIcon.setVisibility(View.GONE);
                            holder.pic.setVisibility(View.VISIBLE);
                            holder.pic.setImageBitmap(contactInfo.getPhoto());
                        }
                    }
                    holder.tvName.setText(contactInfo.getName());
                    // Joins the non-empty numbers with commas, then cuts the trailing comma. For
                    // example, 123, an empty entry and 456 give "123,456," and then "123,456"; a
                    // contact with no numbers gives an empty string.
                    String name = "";
                    if (!CollectionUtils.isEmpty(contactInfo.getPhoneNumbers())) {
                        for (String phoneNumber : contactInfo.getPhoneNumbers()) {
                            if (!StringUtils.isEmpty(phoneNumber)) {
                                name = name + phoneNumber + ",";
                            }
                        }
                    }
                    if (name.endsWith(",")) {
                        name = name.substring(0, name.lastIndexOf(","));
                    }
                    holder.tvPhone.setText(name);
                    // Each tap asks for CALL_PHONE through RxPermissions. When it is granted, the
                    // first number of the contact at the row's current position is dialled; a
                    // denial does nothing.
                    holder.ivPhone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            new RxPermissions(context).request(Manifest.permission.CALL_PHONE)
                                    .subscribe(new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean granted) {
                                            if (granted) {
                                                com.normevia.launcher.model.SearchableInfo searchableInfo = getSearchableInfo(rholder);
                                                if (searchableInfo != null && searchableInfo.getContactInfo() != null
                                                        && !CollectionUtils.isEmpty(searchableInfo.getContactInfo().getPhoneNumbers())) {
                                                    PhoneUtils.call(searchableInfo.getContactInfo().getPhoneNumbers().get(0));
                                                }
                                            }
                                        }
                                    });
                        }
                    });
                    // Same pattern with SEND_SMS, opening a message to the contact's first number.
                    holder.ivSMS.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            new RxPermissions(context).request(Manifest.permission.SEND_SMS)
                                    .subscribe(new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean granted) {
                                            if (granted) {
                                                com.normevia.launcher.model.SearchableInfo searchableInfo = getSearchableInfo(rholder);
                                                if (searchableInfo != null && searchableInfo.getContactInfo() != null
                                                        && !CollectionUtils.isEmpty(searchableInfo.getContactInfo().getPhoneNumbers())) {
                                                    ContactInfo info = searchableInfo.getContactInfo();
                                                    SmsProvider.sendSms(context, info.getPhoneNumbers().get(0));
                                                }
                                            }
                                        }
                                    });
                        }
                    });
                    // Taps on the row body do nothing; only the phone and message icons act.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                }
                break;
            }
            case TYPE_SMS:
            {
                if (item == null) {
                    break;
                }
                final SmsInfo smsInfo = item.getSmsInfo();
                if (smsInfo == null) {
                    break;
                } else {
                    final SMSInfoViewHolder holder = (SMSInfoViewHolder) rholder;
                    String appName = smsInfo.getName();
                    // Text messages always use the name as a text icon and never a picture.
                    holder.appTextIcon.setVisibility(View.VISIBLE);
                    holder.pic.setVisibility(View.GONE);
                    holder.appTextIcon.setText(appName);
                    holder.tvName.setText(appName);
                    holder.tvBody.setText(smsInfo.getBody());
                    // Tapping opens messaging for the address of the message found at the row's
                    // current position.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            com.normevia.launcher.model.SearchableInfo searchableInfo = getSearchableInfo(rholder);
                            if (searchableInfo != null && searchableInfo.getSmsInfo() != null) {
                                SmsInfo smsInfo = searchableInfo.getSmsInfo();
                                SmsProvider.openSms(context, smsInfo.getAddress());
                            }
                        }
                    });
                }
                break;
            }
            case TYPE_IDEA:
            {
                if (item == null) {
                    break;
                }
                final IdeaInfo ideaInfo = item.getIdeaInfo();
                if (ideaInfo == null) {
                    break;
                } else {
                    final IdeaInfoViewHolder holder = (IdeaInfoViewHolder) rholder;
                    // Idea rows show only the idea's display text.
                    String name = ideaInfo.getDisplayContentStr();
                    holder.tvBody.setText(name);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            com.normevia.launcher.model.SearchableInfo searchableInfo = getSearchableInfo(rholder);
                            if (searchableInfo != null && searchableInfo.getIdeaInfo() != null) {
                                IdeaInfo ideaInfo = searchableInfo.getIdeaInfo();
                                // Finishes the hosting activity when it is a
                                // LauncherFragmentsActivity, then notifies FlashlightManager. The
                                // toast shows the idea's position counted from 1, so position 0
                                // reads as 1.
                                if (context != null && context instanceof LauncherFragmentsActivity) {
                                    ((LauncherFragmentsActivity) context).finish();
                                }
                                FlashlightManager.getInstance().notifySlideUpExpand(5);
                                ToastUtils.show(ResourceUtils.getInstance().getString(R.string.bene_idea_where, ideaInfo.getPosition() + 1));
                            }
                        }
                    });
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public BaseSearchViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        RecyclerView.ViewHolder holder;
        // Each row type gets its own layout and holder class. -2 builds the header with its
        // toggle, while -3 and unknown types get a plain holder.
        switch (viewType) {
            case -2: // 标题
                view = mInflater.inflate(R.layout.item_search_header, viewGroup, false);
                holder = new TitleViewHolder(view);
                break;
            case -3: // 底部
                view = mInflater.inflate(R.layout.item_search_footer, viewGroup, false);
                holder = new BaseSearchViewHolder(view);
                break;
            case TYPE_LAUNCHABLE:
                view = mInflater.inflate(R.layout.item_search_launchable_info, viewGroup, false);
                holder = new LaunchableInfoViewHolder(view);
                break;
            case TYPE_CONTACT:
                view = mInflater.inflate(R.layout.item_search_contact_info, viewGroup, false);
                holder = new ContactInfoViewHolder(view);
                break;
            case TYPE_SMS:
                view = mInflater.inflate(R.layout.item_search_sms_info, viewGroup, false);
                holder = new SMSInfoViewHolder(view);
                break;
            case TYPE_IDEA:
                view = mInflater.inflate(R.layout.item_search_idea_info, viewGroup, false);
                holder = new IdeaInfoViewHolder(view);
                break;
            default:
                view = mInflater.inflate(R.layout.empty, viewGroup, false);
                holder = new BaseSearchViewHolder(view);
                break;
        }
        return (BaseSearchViewHolder) holder;
    }

    /**
     * Replaces the shown results with a shallow copy of infos. The map itself is new or cleared,
     * but the lists and items belong to the caller, so flipping show-all also changes the caller's
     * first item.
     */
    public void setSearched(Map<String, List<com.normevia.launcher.model.SearchableInfo>> infos) {
        if (searchableInfoMap != null) {
            searchableInfoMap.clear();
            // The first notify reports the cleared state; the second, after the copy, reports the
            // new data.
            notifyDataSetChanged();
        } else {
            // The map is null only after destory; a new one is made so that results can be shown
            // again.
            searchableInfoMap = new LinkedHashMap<>();
        }
        if (!MapUtils.isEmpty(infos)) {
            searchableInfoMap.putAll(infos);
        }
        notifyDataSetChanged();
    }

    /**
     * The type Base search view holder.
     */
    class BaseSearchViewHolder extends SectionedViewHolder {

        /**
         * Instantiates a new View holder.
         *
         * @param itemView the item view
         */
        public BaseSearchViewHolder(View itemView) {
            // Used as it is for footers and for unknown view types.
            super(itemView);
        }

    }

    /**
     * The type Title view holder.
     */
    class TitleViewHolder extends BaseSearchViewHolder {
        /**
         * The Title.
         */
        TextView tvTitle;
        /**
         * The Num.
         */
        TextView tvNum;
        /**
         * The Title layout.
         */
        View layoutTitle;
        /**
         * setHeader labels this button expand or collapse.
         */
        Button btnMore;

        /**
         * Instantiates a new View holder.
         *
         * @param itemView the item view
         */
        public TitleViewHolder(View itemView) {
            // Both the more button and the whole title row toggle the section.
            super(itemView);
            layoutTitle = (View) itemView.findViewById(R.id.layoutTitle);
            this.btnMore = (Button) itemView.findViewById(R.id.btnMore);
            this.tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            this.tvNum = (TextView) itemView.findViewById(R.id.tvNum);
            this.btnMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toggleShowAll();
                }
            });
            this.layoutTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleShowAll();
                }
            });
        }

        /**
         * Hides the keyboard, finds this header's section and flips the show-all flag on the
         * section's first item. The flag is flipped only when the list is longer than maxShowSize,
         * because a shorter list shows all its rows either way; for example, 5 items go from 3
         * rows to 5 and back.
         */
        private void toggleShowAll() {
            InputMethodUtils.hideKeyboard(editText);
            int section = getRelativePosition().section();
            List<com.normevia.launcher.model.SearchableInfo> infoList = getSearchedLisBySection(section);
            int everyLineItemCount = LauncherSettings.getInstance().getGroupItemMaxLine() * LauncherSettings.getInstance().getGroupItemPerLineColumn(); // 全部展示条数
             if (!CollectionUtils.isEmpty(infoList) && infoList.size() > maxShowSize) {
                infoList.get(0).setShowAll(!infoList.get(0).isShowAll());
                // Refreshes the whole list, since the section's row count changes with the flag.
                notifyDataSetChanged();
            }
        }
    }

    /**
     * The type Launchable info view holder.
     */
    class LaunchableInfoViewHolder extends BaseSearchViewHolder {
        private TextView title;
        private View bg;
        private SimpleDraweeView pic;
        private TextView mName;
        private TextView appTextIcon;

        /**
         * Instantiates a new View holder.
         *
         * @param itemView the item view
         */
        public LaunchableInfoViewHolder(View itemView) {
            super(itemView);
            bg = (View) itemView.findViewById(R.id.bg);
            // pic and appTextIcon are alternatives: binding shows one and hides the other.
            this.pic = (SimpleDraweeView) itemView.findViewById(R.id.contact_img);
            this.mName = (TextView) itemView.findViewById(R.id.contact_name);
            this.appTextIcon = (TextView) itemView.findViewById(R.id.appTextIcon);
        }

        /**
         * Gets pic.
         *
         * @return the pic
         */
        public SimpleDraweeView getPic() {
            return pic;
        }

        /**
         * Sets pic.
         *
         * @param pic the pic
         */
        public void setPic(SimpleDraweeView pic) {
            this.pic = pic;
        }

        /**
         * Gets title.
         *
         * @return the title
         */
        public TextView getTitle() {
            return title;
        }

        /**
         * Sets title.
         *
         * @param title the title
         */
        public void setTitle(TextView title) {
            this.title = title;
        }

        /**
         * Gets m name.
         *
         * @return the m name
         */
        public TextView getmName() {
            return mName;
        }

        /**
         * Sets m name.
         *
         * @param mName the m name
         */
        public void setmName(TextView mName) {
            this.mName = mName;
        }
    }

    /**
     * The type Contact info view holder.
     */
    class ContactInfoViewHolder extends BaseSearchViewHolder {
        private View bg;
        private SimpleDraweeView pic;
        private TextView tvName;
        private TextView appTextIcon;
        TextView tvPhone;
        ImageView ivSMS;
        ImageView ivPhone;

        /**
         * Instantiates a new View holder.
         *
         * @param itemView the item view
         */
        public ContactInfoViewHolder(View itemView) {
            // ivPhone and ivSMS get their click listeners on each bind, not here.
            super(itemView);
            bg = (View) itemView.findViewById(R.id.bg);
            this.pic = (SimpleDraweeView) itemView.findViewById(R.id.contact_img);
            this.tvName = (TextView) itemView.findViewById(R.id.tvName);
            this.appTextIcon = (TextView) itemView.findViewById(R.id.appTextIcon);
            this.tvPhone = (TextView) itemView.findViewById(R.id.tvPhone);
            this.ivSMS= (ImageView) itemView.findViewById(R.id.ivSMS);
            this.ivPhone = (ImageView) itemView.findViewById(R.id.ivPhone);
        }

        /**
         * Gets pic.
         *
         * @return the pic
         */
        public SimpleDraweeView getPic() {
            return pic;
        }

        /**
         * Sets pic.
         *
         * @param pic the pic
         */
        public void setPic(SimpleDraweeView pic) {
            this.pic = pic;
        }
    }

    /**
     * The type SMS info view holder.
     */
    class SMSInfoViewHolder extends BaseSearchViewHolder {
        private View bg;
        private SimpleDraweeView pic;
        private TextView tvName;
        private TextView appTextIcon;
        TextView tvBody;

        /**
         * Instantiates a new View holder.
         *
         * @param itemView the item view
         */
        public SMSInfoViewHolder(View itemView) {
            // pic is found here, but binding always hides it and shows the text icon instead.
            super(itemView);
            bg = (View) itemView.findViewById(R.id.bg);
            this.pic = (SimpleDraweeView) itemView.findViewById(R.id.contact_img);
            this.tvName = (TextView) itemView.findViewById(R.id.tvName);
            this.appTextIcon = (TextView) itemView.findViewById(R.id.appTextIcon);
            this.tvBody = (TextView) itemView.findViewById(R.id.tvBody);
        }

        /**
         * Gets pic.
         *
         * @return the pic
         */
        public SimpleDraweeView getPic() {
            return pic;
        }

        /**
         * Sets pic.
         *
         * @param pic the pic
         */
        public void setPic(SimpleDraweeView pic) {
            this.pic = pic;
        }
    }

    /**
     * The type Idea info view holder.
     */
    class IdeaInfoViewHolder extends BaseSearchViewHolder {
        private View bg;
        TextView tvBody;

        /**
         * Instantiates a new View holder.
         *
         * @param itemView the item view
         */
        public IdeaInfoViewHolder(View itemView) {
            // Binding fills only tvBody.
            super(itemView);
            bg = (View) itemView.findViewById(R.id.bg);
            this.tvBody = (TextView) itemView.findViewById(R.id.tvBody);
        }

    }
}
