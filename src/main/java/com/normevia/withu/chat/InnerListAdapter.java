/*
 * Renders the result items of one UnderstandResponse as rows of a nested list and turns a row
 * click into an action chosen by the response's service. The constructor takes the response's data
 * result as the item list; if the result is missing or fails the cast, the list stays null and
 * getCount reports zero. getView fills an icon, a title and content for each row and attaches an
 * ItemClickListener holding that row's item and position. On click, the listener launches an app,
 * posts a music event, places a call or dispatches a rebuilt express response.
 */
package com.normevia.withu.chat;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evtaza.app.view.ViewFinder;
import com.evtaza.iflytek.model.Data;
import com.evtaza.iflytek.model.DataWarpper;
import com.evtaza.iflytek.model.UnderstandResponse;
import com.evtaza.iflytek.model.apps.PackageInfoWarpper;
import com.evtaza.iflytek.model.message.MessageInfoWapper;
import com.evtaza.iflytek.model.music.MusicInfoWarpper;
import com.evtaza.iflytek.model.telephone.ContactInfoWapper;
import com.evtaza.imagelib.widget.imageview.roundedimageview.RoundedImageView;
import com.evtaza.utils.CollectionUtils;
import com.evtaza.utils.FileUtils;
import com.evtaza.utils.PackageUtils;
import com.evtaza.utils.PhoneUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.contact.ContactInfo;
import com.evtaza.utils.log.Logger;
import com.evtaza.utils.media.MusicInfo;
import com.normevia.withu.R;
import com.normevia.withu.event.EventMusic;
import com.normevia.withu.core.common.EventBusHelper;
import com.normevia.withu.core.common.ImageLoaderHelper;
import com.normevia.withu.voiceassist.ResponseDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 内嵌的结果列表, 点击事件按服务类型处理
 */
public class InnerListAdapter extends BaseAdapter {
    /**
     * Only a List result is accepted. A non-List result throws ClassCastException inside the try,
     * which is logged and leaves warppers null; element types are not checked here and fail only
     * where an item is later cast.
     */
    public InnerListAdapter(Context context, UnderstandResponse response) {
        this.context = context;
        this.response = response;
        if (response != null) {
            try {
                if (response.getData() != null && response.getData().getResult() != null) {
                    warppers = (List<DataWarpper>) response.getData().getResult();
                }
            } catch (Exception e) {
                Logger.logMessage("You must set UnderstandResponse result!");
            }
        }
    }

    /**
     * Collects the MusicInfo of each MusicInfoWarpper item in list order and skips other item
     * types; for example, items [music A, contact, music B] give [A, B]. It returns null rather
     * than an empty list when there is no music item.
     */
    private ArrayList<MusicInfo> getMusicInfos() {
        ArrayList<MusicInfo> musicsList = new ArrayList<>();
        for (DataWarpper warpper : warppers) {
            if (warpper instanceof MusicInfoWarpper) {
                MusicInfo musicInfo = ((MusicInfoWarpper) warpper).getMusicInfo();
                musicsList.add(musicInfo);
            }
        }
        return musicsList.isEmpty() ? null : musicsList;
    }

    /**
     * Returns null instead of throwing when the list is null or the position is out of range, and
     * logs the exception.
     */
    public DataWarpper getDataWrapper(int position) {
        DataWarpper dataWrapper = null;
        try {
            dataWrapper = warppers.get(position);
        } catch (Exception e) {
            Logger.logException(e);
        }
        return dataWrapper;
    }

    Context context;

    UnderstandResponse response;

    /**
     * Stays null when the response has no usable result, which getCount treats as an empty list.
     */
    List<DataWarpper> warppers;

    @Override
    public int getCount() {
        return warppers == null ? 0 : warppers.size();
    }

    @Override
    public Object getItem(int position) {
        return getDataWrapper(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        if (v == null) {
            v = View.inflate(context, R.layout.chatting_item_msg_inner_list_item, null);
        }
        View line = ViewFinder.findCachedView(v, R.id.line);
        TextView tvTitle = (TextView) ViewFinder.findCachedView(v, R.id.tvTitle);
        TextView tvContent = (TextView) ViewFinder.findCachedView(v, R.id.tvContent);
        RoundedImageView riv = (RoundedImageView) ViewFinder.findCachedView(v, R.id.riv);
        final DataWarpper warpper = getDataWrapper(position);
        // The divider is hidden on the first row so separators appear only between rows.
        if (position == 0) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
        if (warpper != null) {
            // A String icon is passed to ImageLoaderHelper.loadImage2 and a Drawable is set
            // directly; a null icon hides the image view.
            Object icon = warpper.getIcon();
            if (icon != null) {
                if (icon instanceof String) {
                    riv.setVisibility(View.VISIBLE);
                    //使用网络加载
                    String temp = icon.toString();
                    ImageLoaderHelper.getInstance().loadImage2(riv, temp);
                } else if (icon instanceof Drawable) {
                    riv.setVisibility(View.VISIBLE);
                    riv.setImageDrawable((Drawable) icon);
                }
            } else {
                riv.setVisibility(View.GONE);
            }
            // An empty title or content hides its text view, so a recycled row does not show the
            // previous item's text; titles pass through FileUtils.getDisplayName before display.
            if (!StringUtils.isEmpty(warpper.getTitle())) {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(FileUtils.getDisplayName(warpper.getTitle()));
            } else {
                tvTitle.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(warpper.getContent())) {
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText(warpper.getContent());
            } else {
                tvContent.setVisibility(View.GONE);
            }
        }
        // A new listener is set on every bind so a recycled view always clicks through with this
        // row's item and position.
        v.setOnClickListener(new ItemClickListener(warpper, position));
        return v;
    }

    class ItemClickListener implements View.OnClickListener {
        DataWarpper wrapper;

        int position;

        public ItemClickListener(DataWarpper wrapper, int position) {
            this.wrapper = wrapper;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            try {
                // The action is chosen by the adapter's response service, not by the item's type.
                // A cast that does not fit the item, or a null item, throws; the catch below logs
                // it and the click does nothing.
                switch (response.getService()) {
                    case "app":
                        // 启动应用
                        PackageInfoWarpper warpper2 = (PackageInfoWarpper) wrapper;
                        PackageInfo packageInfo = warpper2.getPackageInfo();
                        // Launches by the package name from the item's PackageInfo.
                        PackageUtils.launchApp(packageInfo.packageName);
                        break;
                    case "music":
                        // The whole music list is sent with the clicked row's adapter position;
                        // that position matches an index in the posted list when all items are
                        // music.
                        EventMusic event = new EventMusic();
                        event.setOperation("INIT");
                        // 选中项位置
                        event.setPosition(position);
                        // 初始化要操作的歌曲列表
                        event.setMusicInfos(getMusicInfos());
                        EventBusHelper.post(event);
                        break;
                    case "telephone":
                        ContactInfo contactInfo = ((ContactInfoWapper) wrapper).getContactInfo();
                        // 只取第一个号码
                        String number = contactInfo == null || CollectionUtils.isEmpty(contactInfo.getPhoneNumbers()) ? "" : (String) contactInfo.getPhoneNumbers().get(0);
                        PhoneUtils.call(number);
                        break;
                    case "express":
                        // 直接假装重新构造一个
                        UnderstandResponse response = new UnderstandResponse();
                        response.setService("express");
                        // 直接显示详情
                        response.setOperation("RESULT");
                        Data data = new Data();
                        data.setResult(((MessageInfoWapper) wrapper).getSMSInfo());
                        response.setData(data);
                        ResponseDispatcher.getInstance().handleResponse(response, null);
                        break;
                    default:
                        // 默认不响应
                        break;
                }
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
    }
}
