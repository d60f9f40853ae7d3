/*
 * Feeds a RecyclerView with IdeaInfo cards from a list given through setInfos, and lets the
 * draggable-item library reorder the cards by moving entries inside that same list. At most one
 * card is expanded at a time. operatingIdeaInfo marks it, and setView compares each item against
 * it to pick the full layout (all text, bottom buttons, type button) or the two-line collapsed
 * one. Card clicks change which item is expanded and then rebind the rows involved. Buttons on
 * each card merge and play recorded audio, post an event for the detail view, delete the idea from
 * the repository, database and disk, or share its text. The adapter registers on the event bus
 * when it is built, so destory must be called to unregister it and release the activity.
 */
package com.normevia.launcher.ui.idea;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.evtaza.utils.AppContextHolder;
import com.evtaza.utils.DensityUtils;
import com.evtaza.utils.DateUtils;
import com.evtaza.utils.FileUtils;
import com.evtaza.utils.ListUtils;
import com.evtaza.widget.recyclerview.ScrollRecyclerView;
import com.normevia.launcher.app.ShareHelper;
import com.normevia.launcher.app.AppRepository;
import com.normevia.launcher.app.cache.LauncherSettings;
import com.normevia.launcher.db.IdeaInfoManager;
import com.normevia.launcher.event.LauncherEvent;
import com.normevia.launcher.event.LauncherEventData;
import com.normevia.launcher.model.idea.IdeaInfo;
import com.normevia.launcher.voice.VoiceManager;
import com.normevia.withu.R;
import com.normevia.withu.core.common.EventBusHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Stable ids come from each IdeaInfo object's identity, so an item keeps its id when it is dragged
 * or moved to the front.
 */
public class IdeaListAdapter extends RecyclerView.Adapter<IdeaListAdapter.IdeaViewHolder>
        implements DraggableItemAdapter<IdeaListAdapter.IdeaViewHolder> {

    public static final int NORMALER_VIEW = 0;
    public static final int HEADER_VIEW = 1;

    private LayoutInflater inflater;
    private Activity activity;
    private final Resources resources;

    /**
     * Read once from the settings singleton at construction. Later changes to that setting are not
     * seen here.
     */
    private int mColumnCount;

    /**
     * Holds the caller's list itself, not a copy, so drags and setOperatingIdeaInfo reorder the
     * caller's list as well. It stays null until setInfos is called. getItemCount tolerates null,
     * but binding and dragging call infos.size() directly.
     */
    private List<IdeaInfo> infos;
    //当前操作的项
    private IdeaViewHolder operateIdeaViewHolder;
    /**
     * The expanded item. setView compares it with equals on every bind, so changing it only shows
     * up after the row is rebound.
     */
    private IdeaInfo operatingIdeaInfo;
    /**
     * Position of the expanded card. It is reset to 0 when a card collapses or when
     * setOperatingIdeaInfo moves an item to the front.
     */
    private int operatePosition = 0;
    public String operateStatus = "normal";
    /**
     * Row that was expanded before the current one. It is rebound collapsed when another card
     * expands, and it starts at 0.
     */
    private int lastOperateItemPositon = 0;
    /**
     * Offset between adapter positions and list indexes. getItemId, onMoveItem, setView and
     * getOperatePositonItem subtract it. Nothing in this class changes it from 0.
     */
    private int headerSize = 0;
    private ScrollRecyclerView recyclerView;

    /**
     * setHasStableIds has to run before the adapter gets observers, because RecyclerView throws
     * otherwise. Doing it here satisfies that. The event bus registration made here must be paired
     * with destory.
     */
    public IdeaListAdapter(Activity act, ScrollRecyclerView recyclerView) {
        this.activity = act;
        this.recyclerView = recyclerView;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.resources = act.getResources();
        this.mColumnCount = LauncherSettings.getInstance().getDesktopColumnsValue();
        this.setHasStableIds(true);
        EventBusHelper.registerSubscriber(this);
    }


    /**
     * After this call the adapter stops receiving LauncherEvents. It should not create new
     * holders, because the holder constructor builds its views from activity.
     */
    public void destory() {
        EventBusHelper.unregisterSubscriber(this);
        activity = null;
        operatingIdeaInfo = null;
        operateIdeaViewHolder = null;
    }

    public int getColumnCount() {
        return mColumnCount;
    }


    @Override
    public IdeaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item is inflated without a parent, so layout attributes on the XML root are not
        // applied and RecyclerView supplies default layout params.
        View itemView = inflater.inflate(R.layout.layout_bene_idea_item, null);
        return new IdeaViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(IdeaViewHolder holder, int position) {
        setView(holder, position);
    }

    @Override
    public int getItemCount() {
        // With five ideas and headerSize 0 this returns 5. With a null list it returns headerSize
        // alone.
        return null == infos ? headerSize : infos.size() + headerSize;
    }

    @Override
    public int getItemViewType(int position) {
        return NORMALER_VIEW;
    }

    @Override
    public long getItemId(int position) {
        // Positions that fall outside the list use the position itself as a fallback id.
        int index = position - headerSize;
        if (null != infos && index >= 0 && index < infos.size()) {
            return System.identityHashCode(infos.get(index));
        }
        return position;
    }

    public String getOperateStatus() {
        return operateStatus;
    }

    public void setOperateStatus(String operateStatus) {
        this.operateStatus = operateStatus;
    }

    /**
     * An out-of-range position, such as -1 from a holder that is not bound, falls back to a full
     * refresh.
     */
    public void notifyChanged(int positon) {
        if (positon >= 0 && positon < getItemCount()) {
            notifyItemChanged(positon);
        } else {
            notifyDataSetChanged();
        }
    }


    //////start Drag manager actions.

    @Override
    public boolean onCheckCanStartDrag(IdeaViewHolder holder, int position, int x, int y) {
        // The touch coordinates are ignored, so a drag can start from any point on a card whose
        // position is at most infos.size().
        boolean isCanDrag = position <= infos.size();
        return isCanDrag;
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(IdeaViewHolder holder, int position) {
        // Returning null supplies no custom drag range.
        return null;
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        // A move onto itself is skipped, so no remove/insert pair or notify happens.
        if (fromPosition == toPosition)
            return;
        fromPosition -= headerSize;
        toPosition -= headerSize;
        // Removing first and then inserting at the target index gives the final order. For
        // example, [A,B,C,D] moved from 1 to 3 becomes [A,C,D] and then [A,C,D,B].
        IdeaInfo ideaInfo = infos.remove(fromPosition);
        infos.add(toPosition, ideaInfo);
        notifyItemMoved(fromPosition + headerSize, toPosition + headerSize);
    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        // Every drop target is accepted.
        return true;
    }

    @Override
    public void onItemDragStarted(int position) {

    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
        // ptEnd is the lower of the two positions. Every row from there to the end is rebound, so
        // each moved card refreshes its play icons and expanded state for its new index. Example:
        // six cards dragged from 4 to 1 rebind positions 1 through 5. This runs even when result
        // is false.
        int ptEnd = toPosition >= fromPosition ? fromPosition : toPosition;
        notifyItemRangeChanged(ptEnd, getItemCount() - ptEnd);
    }

    //////end Drag manager actions

    public void reverseInit() {
        // Clears the expanded marker without notifying. Rows keep showing their old layout until
        // they are next rebound.
        this.operatingIdeaInfo = null;
    }

    /**
     * Runs on the main thread. Each of the three sync events closes the type menu of the card that
     * was last expanded by a click, with animation. Nothing happens when that holder or the
     * expanded item is null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLauncherEvent(LauncherEvent event) {
        switch (event.getWhatHappend()) {
            case "sync_home_view_pager_selected":
            case "sync_slide_up_collapsed":
            case "sync_idea_hidden_content_detail":
                if (null != operateIdeaViewHolder && null != operatingIdeaInfo) {
                    closeTypeMenu(operateIdeaViewHolder, operatingIdeaInfo);
                }
                break;
        }
    }

    public void setOperatingIdeaInfo(IdeaInfo operatingIdeaInfo) {
        this.operatingIdeaInfo = operatingIdeaInfo;
        // The item is placed at index 0, which is why the position resets to 0 here.
        // lastOperateItemPositon and operateIdeaViewHolder are left unchanged.
        operatePosition = 0;
        //the idea had changed to first item.
        if (null != this.operatingIdeaInfo) {
            // contains and remove use equals. An item that is not already in the list is inserted,
            // so the list grows by one. Example: [A,B,C] with C becomes [C,A,B], while a new D
            // gives [D,A,B,C].
            if (infos.contains(operatingIdeaInfo)) {
                infos.remove(operatingIdeaInfo);
            }
            infos.add(0, operatingIdeaInfo);
        }
        // A null argument skips the reorder and just collapses every card through this full
        // refresh.
        notifyDataSetChanged();
    }

    /**
     * An inner class, so its listeners can read infos and activity. It is built once per recycled
     * view, so the constructor's listeners find their item at click time through
     * getAdapterPosition and not through a captured index.
     */
    class IdeaViewHolder extends AbstractDraggableItemViewHolder {

        CardView cardViewBg;
        TextView tvDate;
        TextView tvContent;
        ImageView iv;
        ImageButton ibPlayRight;
        ImageButton ibType;
        View layoutBottom;

        ImageButton ibDelete;
        ImageButton ibPlay;
        ImageButton ibAddTo;
        ImageButton ibShare;

        /**
         * One instance per holder. closeTypeMenu checks it for null before using it.
         */
        com.b.a.a.a_2 actionMenu;

        public IdeaViewHolder(View itemView) {
            super(itemView);
            cardViewBg = itemView.findViewById(R.id.cardViewBg);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvContent = itemView.findViewById(R.id.tvContent);
            iv = itemView.findViewById(R.id.iv);
            ibPlayRight = itemView.findViewById(R.id.ibPlayRight);
            ibType = itemView.findViewById(R.id.ibType);
            layoutBottom = itemView.findViewById(R.id.layoutBottom);
            ibDelete = itemView.findViewById(R.id.ibDelete);
            ibPlay = itemView.findViewById(R.id.ibPlay);
            ibAddTo = itemView.findViewById(R.id.ibAddTo);
            ibShare = itemView.findViewById(R.id.ibShare);

            // Shared by the five type icons; the clicked view's id chooses the type. It closes the
            // menu first, then recolours the card and swaps ibType's icon directly without a
            // rebind, and stores the type on the IdeaInfo.
            View.OnClickListener typeClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pt = getAdapterPosition();
                    // A holder that is being removed or is unbound reports -1, and this range
                    // check turns that click into a no-op.
                    IdeaInfo itemInfo = pt >= 0 && pt < infos.size() ? infos.get(pt) : null;
                    if (null != itemInfo) {
                        closeTypeMenu(IdeaViewHolder.this, itemInfo);
                        itemInfo.setMenuStatus("closed");
                        switch (v.getId()) {
                            case 3000:
                                cardViewBg.setCardBackgroundColor(AppContextHolder.getInstance().getColor(R.color.idea_color_0));
                                ibType.setImageResource(R.drawable.ic_idea_type_0);
                                itemInfo.setIdeaType(0);
                                break;
                            case 3001:
                                cardViewBg.setCardBackgroundColor(AppContextHolder.getInstance().getColor(R.color.idea_color_1));
                                ibType.setImageResource(R.drawable.ic_idea_type_1);
                                itemInfo.setIdeaType(1);
                                break;
                            case 3002:
                                cardViewBg.setCardBackgroundColor(AppContextHolder.getInstance().getColor(R.color.idea_color_2));
                                ibType.setImageResource(R.drawable.ic_idea_type_2);
                                itemInfo.setIdeaType(2);
                                break;
                            case 3003:
                                cardViewBg.setCardBackgroundColor(AppContextHolder.getInstance().getColor(R.color.idea_color_3));
                                ibType.setImageResource(R.drawable.ic_idea_type_3);
                                itemInfo.setIdeaType(3);
                                break;
                            case 3004:
                                cardViewBg.setCardBackgroundColor(AppContextHolder.getInstance().getColor(R.color.idea_color_4));
                                ibType.setImageResource(R.drawable.ic_idea_type_4);
                                itemInfo.setIdeaType(4);
                                break;
                        }
                    }
                }
            };
            // Each icon is a 40dp square, and all five share this one LayoutParams object. The
            // padding of 20 is passed in raw pixels, not converted from dp.
            int sizeType = DensityUtils.dipToPx(activity, 40.0F);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(sizeType, sizeType);
            ImageView item1Icon = new ImageView(activity);
            // Ids 3000 to 3004 must match the cases in typeClickListener's switch and the
            // ic_idea_type_0 to ic_idea_type_4 icons set below.
            item1Icon.setId(3000);
            item1Icon.setOnClickListener(typeClickListener);
            item1Icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            int displayPadding = 20;
            item1Icon.setPadding(displayPadding, displayPadding, displayPadding, displayPadding);
            item1Icon.setLayoutParams(layoutParams);
            item1Icon.setImageResource(R.drawable.ic_idea_type_0);

            ImageView item2Icon = new ImageView(activity);
            item2Icon.setId(3001);
            item2Icon.setOnClickListener(typeClickListener);
            item2Icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            item2Icon.setPadding(displayPadding, displayPadding, displayPadding, displayPadding);
            item2Icon.setLayoutParams(layoutParams);
            item2Icon.setImageResource(R.drawable.ic_idea_type_1);

            ImageView item3Icon = new ImageView(activity);
            item3Icon.setId(3002);
            item3Icon.setOnClickListener(typeClickListener);
            item3Icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            item3Icon.setPadding(displayPadding, displayPadding, displayPadding, displayPadding);
            item3Icon.setLayoutParams(layoutParams);
            item3Icon.setImageResource(R.drawable.ic_idea_type_2);

            ImageView item4Icon = new ImageView(activity);
            item4Icon.setId(3003);
            item4Icon.setOnClickListener(typeClickListener);
            item4Icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            item4Icon.setPadding(displayPadding, displayPadding, displayPadding, displayPadding);
            item4Icon.setLayoutParams(layoutParams);
            item4Icon.setImageResource(R.drawable.ic_idea_type_3);

            ImageView item5Icon = new ImageView(activity);
            item5Icon.setId(3004);
            item5Icon.setOnClickListener(typeClickListener);
            item5Icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            item5Icon.setPadding(displayPadding, displayPadding, displayPadding, displayPadding);
            item5Icon.setLayoutParams(layoutParams);
            item5Icon.setImageResource(R.drawable.ic_idea_type_4);
            // menu holding the five idea type icons.
            actionMenu = new com.b.a.a.a_2.b_2(activity)
                    .a(-45)
                    .b(90)
                    .c(DensityUtils.dipToPx(activity, 80.0F))
                    .a(item1Icon)
                    .a(item2Icon)
                    .a(item3Icon)
                    .a(item4Icon)
                    .a(item5Icon)
                    .b(ibType)
                    .a();
            // The menu status is first reset from actionMenu.a(). When that is true, closeTypeMenu
            // runs and the status becomes closed. Otherwise actionMenu.a(true) is called and the
            // status becomes opened.
            ibType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pt = getAdapterPosition();
                    IdeaInfo itemInfo = pt >= 0 && pt < infos.size() ? infos.get(pt) : null;
                    if (null != itemInfo) {
                        itemInfo.setMenuStatus(actionMenu.a() ? "opened" : "closed");
                        if ("opened".equalsIgnoreCase(itemInfo.getMenuStatus())) {
                            closeTypeMenu(IdeaViewHolder.this, itemInfo);
                            itemInfo.setMenuStatus("closed");
                        } else {
                            actionMenu.a(true);
                            itemInfo.setMenuStatus("opened");
                        }
                    }
                }
            });

        }

    }

    /**
     * Animated form, used by clicks and events. setView calls the three-argument form with false
     * so rebinding does not animate.
     */
    private void closeTypeMenu(IdeaViewHolder holder, IdeaInfo info) {
        closeTypeMenu(holder, info, true);
    }

    /**
     * Acts only when the holder has an actionMenu and a() returns true. In any other case the
     * item's menu status is left as it was.
     */
    private void closeTypeMenu(IdeaViewHolder holder, IdeaInfo info, boolean isNeedAni) {
        if (null != holder.actionMenu && holder.actionMenu.a()) {
            holder.actionMenu.b(isNeedAni);
            info.setMenuStatus("closed");
        }
    }

    /**
     * Types 0 to 4 each choose a matching colour and icon. Any other value changes neither view,
     * so a recycled holder keeps what it showed before.
     */
    private void initIdeaView(IdeaInfo info, final IdeaViewHolder holder) {
        if (null == info) {
            return;
        }
        switch (info.getIdeaType()) {
            case 0:
                holder.cardViewBg.setCardBackgroundColor(AppContextHolder.getInstance().getColor(R.color.idea_color_0));
                holder.ibType.setImageResource(R.drawable.ic_idea_type_0);
                break;
            case 1:
                holder.cardViewBg.setCardBackgroundColor(AppContextHolder.getInstance().getColor(R.color.idea_color_1));
                holder.ibType.setImageResource(R.drawable.ic_idea_type_1);
                break;
            case 2:
                holder.cardViewBg.setCardBackgroundColor(AppContextHolder.getInstance().getColor(R.color.idea_color_2));
                holder.ibType.setImageResource(R.drawable.ic_idea_type_2);
                break;
            case 3:
                holder.cardViewBg.setCardBackgroundColor(AppContextHolder.getInstance().getColor(R.color.idea_color_3));
                holder.ibType.setImageResource(R.drawable.ic_idea_type_3);
                break;
            case 4:
                holder.cardViewBg.setCardBackgroundColor(AppContextHolder.getInstance().getColor(R.color.idea_color_4));
                holder.ibType.setImageResource(R.drawable.ic_idea_type_4);
                break;
        }
    }

    /**
     * Toggles playback for the holder's current item. It does nothing when the item has no PCM
     * paths or the holder has no valid position.
     */
    private void merge2WavAndPlay(IdeaViewHolder holder) {
        int pt = holder.getAdapterPosition();
        if (pt >= 0 && pt < infos.size()) {
            IdeaInfo itemInfo = infos.get(pt);
            String dir = VoiceManager.getInstance().getIdeaDir(itemInfo);
            ArrayList<String> pcmList = VoiceManager.getInstance().getPcmPaths(itemInfo);
            if (!ListUtils.isEmpty(pcmList)) {
                if (!"playing".equalsIgnoreCase(itemInfo.getPlayStatus())) {
                    // dir is joined directly to the file name, so getIdeaDir has to return a path
                    // that already ends with a separator.
                    String desPath = dir + itemInfo.getIdentification() + ".wav";
                    //切换最后修改时间，需重新merge(文件是会变动的).
                    if (FileUtils.lastModified(desPath) <= itemInfo.getLastDate()) {
                        VoiceManager.getInstance().mergePcmFiles(pcmList, desPath, false);
                    }
                    VoiceManager.getInstance().preparePlayback(itemInfo);
                    itemInfo.setPlayStatus("playing");
                    holder.ibPlayRight.setImageResource(R.drawable.ic_btn_stop);
                    holder.ibPlay.setImageResource(R.drawable.ic_btn_stop);
                } else {
                    VoiceManager.getInstance().closePlayback(itemInfo);
                    itemInfo.setPlayStatus("stoped");
                    holder.ibPlayRight.setImageResource(R.drawable.ic_btn_play);
                    holder.ibPlay.setImageResource(R.drawable.ic_btn_play);
                }
                // Every other item still marked playing is set to normal. Its index is collected
                // first and rebound afterwards, and showPlayStatus then shows that row as stopped
                // with play icons.
                final ArrayList<Integer> ptList = new ArrayList<>();
                for (int i = 0; i < infos.size(); i++) {
                    if (null != infos.get(i) && !itemInfo.equals(infos.get(i)) && "playing".equalsIgnoreCase(infos.get(i).getPlayStatus())) {
                        infos.get(i).setPlayStatus("normal");
                        ptList.add(i);
                    }
                }
                for (Integer pitem : ptList) {
                    notifyItemChanged(pitem.intValue());
                }
            }
        }
    }

    /**
     * Takes a list index. Any status other than playing, such as normal, is rewritten as stoped,
     * and both play buttons show the play icon. Playing items show the stop icon on both buttons.
     */
    private void showPlayStatus(IdeaViewHolder holder, int pt) {
        IdeaInfo itemInfo = infos.get(pt);
        if (!"playing".equalsIgnoreCase(itemInfo.getPlayStatus())) {
            itemInfo.setPlayStatus("stoped");
            holder.ibPlayRight.setImageResource(R.drawable.ic_btn_play);
            holder.ibPlay.setImageResource(R.drawable.ic_btn_play);
        } else {
            itemInfo.setPlayStatus("playing");
            holder.ibPlayRight.setImageResource(R.drawable.ic_btn_stop);
            holder.ibPlay.setImageResource(R.drawable.ic_btn_stop);
        }
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<IdeaInfo> getGroupInfos() {
        return infos;
    }

    /**
     * Stores the given list by reference and rebinds every row.
     */
    public void setInfos(List<IdeaInfo> mGroupInfos) {
        this.infos = mGroupInfos;
        notifyDataSetChanged();
    }

    public int getOperatePositon() {
        return operatePosition;
    }

    /**
     * Indexes the list with operatePosition, so the list must not be empty. On an empty list,
     * position 0 throws IndexOutOfBoundsException.
     */
    public IdeaInfo getOperatePositonItem() {
        return infos.get(operatePosition - headerSize);
    }

    public IdeaInfo getOperatingIdeaInfo() {
        return operatingIdeaInfo;
    }

    /**
     * Binds one row and re-attaches every click listener on each bind. The listeners capture this
     * item and holder, but they look up the position again when clicked. A position at or beyond
     * the list size binds nothing, so the recycled contents stay as they were.
     */
    public void setView(IdeaViewHolder ideaViewHolder, int positon) {
        positon -= headerSize;
        if (positon < infos.size()) {
            final IdeaInfo ideaInfo = infos.get(positon);
            final int pt = positon;
            if (ideaInfo != null) {
                initIdeaView(ideaInfo, ideaViewHolder);
                ideaViewHolder.tvDate.setText(DateUtils.formatFriendlyTime(ideaInfo.getLastDate(), DateUtils.monthDayTimeFormat));
                // The expanded layout shows unlimited text lines and the bottom row and type
                // button, and hides ibPlayRight.
                if (ideaInfo.equals(operatingIdeaInfo)) {
                    ideaViewHolder.tvContent.setMaxLines(Integer.MAX_VALUE);
                    ideaViewHolder.ibPlayRight.setVisibility(View.GONE);
                    ideaViewHolder.layoutBottom.setVisibility(View.VISIBLE);
                    ideaViewHolder.ibType.setVisibility(View.VISIBLE);
                    ideaViewHolder.tvContent.setText(ideaInfo.getDisplayContentStr());
                    // The menu is shut without animation only when the status is closed. An opened
                    // status leaves the menu as it is across a rebind.
                    if ("closed".equals(ideaInfo.getMenuStatus())) {
                        closeTypeMenu(ideaViewHolder, ideaInfo, false);
                    }
                    // Clicking the expanded card collapses it. The click clears the holder, item
                    // and position markers, marks the item collapsed, rebinds that row and scrolls
                    // to it.
                    ideaViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            closeTypeMenu(ideaViewHolder, ideaInfo);
                            operateIdeaViewHolder = null;
                            if (null != operatingIdeaInfo) {
                                operatingIdeaInfo.setOperateStatus("collapsed");
                            }
                            operatingIdeaInfo = null;
                            operatePosition = 0;
                            int pt = ideaViewHolder.getAdapterPosition();
                            notifyItemChanged(pt);
                            recyclerView.smoothScrollToPosition(pt);
                        }
                    });
                } else {
                    // Collapsed cards show two lines and ibPlayRight, and every rebind closes
                    // their type menu without animation.
                    ideaViewHolder.itemView.setTag("normal");
                    ideaViewHolder.ibPlayRight.setVisibility(View.VISIBLE);
                    ideaViewHolder.layoutBottom.setVisibility(View.GONE);
                    ideaViewHolder.ibType.setVisibility(View.GONE);
                    ideaViewHolder.tvContent.setMaxLines(2);
                    ideaViewHolder.tvContent.setText(ideaInfo.getDisplayContentStr());
                    closeTypeMenu(ideaViewHolder, ideaInfo, false);
                    // Expands the clicked card. For example, if card 2 was expanded and card 5 is
                    // clicked, rows 5 and 2 are both rebound and lastOperateItemPositon becomes 5.
                    // The notifications only schedule rebinds, so setting the status afterwards
                    // still lands before the new bind.
                    ideaViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            closeTypeMenu(ideaViewHolder, ideaInfo);
                            operateIdeaViewHolder = ideaViewHolder;
                            ideaViewHolder.tvContent.setMaxLines(Integer.MAX_VALUE);
                            int pt = ideaViewHolder.getAdapterPosition();
                            if (pt >= 0 && pt < infos.size()) {
                                operatingIdeaInfo = infos.get(pt);

                                notifyItemChanged(pt);
                                notifyItemChanged(lastOperateItemPositon);
                                lastOperateItemPositon = pt;
                                recyclerView.smoothScrollToPosition(pt);

                                operatePosition = pt;
                                operatingIdeaInfo.setOperateStatus("expanded");
                            }
                        }
                    });
                    ideaViewHolder.ibPlayRight.setVisibility(View.VISIBLE);
                }
                // pt is the list index from this bind. Refreshing the play icons here keeps
                // recycled rows from showing another item's state.
                showPlayStatus(ideaViewHolder, pt);

                //播放音频，播放状态更新图标
                ideaViewHolder.ibPlayRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //播放xxx.pcm.
                        closeTypeMenu(ideaViewHolder, ideaInfo);
                        // Setting operatingIdeaInfo means the played item binds as expanded the
                        // next time its row is rebound. No notify is sent for it here.
                        int pt = ideaViewHolder.getAdapterPosition();
                        if (pt >= 0 && pt < infos.size()) {
                            operatingIdeaInfo = infos.get(pt);
                            merge2WavAndPlay(ideaViewHolder);
                        }
                    }
                });

                // Follows the same path as ibPlayRight, so both buttons toggle the same playback.
                ideaViewHolder.ibPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //播放xxx.pcm.
                        closeTypeMenu(ideaViewHolder, ideaInfo);
                        int pt = ideaViewHolder.getAdapterPosition();
                        if (pt >= 0 && pt < infos.size()) {
                            operatingIdeaInfo = infos.get(pt);
                            merge2WavAndPlay(ideaViewHolder);
                        }
                    }
                });

                ideaViewHolder.ibAddTo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // dispatch show content detail event.
                        closeTypeMenu(ideaViewHolder, ideaInfo);
                        // Posts the position and item with sync_idea_show_content_detail, then
                        // marks the item prepareEdit. Its counterpart,
                        // sync_idea_hidden_content_detail, is one of the events that
                        // onLauncherEvent uses to close the open menu.
                        int pt = ideaViewHolder.getAdapterPosition();
                        if (pt >= 0 && pt < infos.size()) {
                            operatingIdeaInfo = infos.get(pt);
                            IdeaInfo itemInfo = infos.get(pt);
                            LauncherEventData data = new LauncherEventData();
                            data.putData("position", pt);
                            data.putData("ideaInfo", itemInfo);

                            LauncherEvent event =
                                    new LauncherEvent("sync_idea_show_content_detail", data);
                            EventBusHelper.post(event);
                            if (null != operatingIdeaInfo) {
                                operatingIdeaInfo.setOperateStatus("prepareEdit");
                            }
                        }
                    }
                });

                // The item is read before the repository removal, so its identification and
                // directory are still available for the database delete and the file delete. The
                // handler does not edit infos itself; the full refresh shows whatever removeIdeaAt
                // did.
                ideaViewHolder.ibDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeTypeMenu(ideaViewHolder, ideaInfo);
                        // delete the idea.
                        operatingIdeaInfo = null;
                        int pt = ideaViewHolder.getAdapterPosition();
                        if (pt >= 0 && pt < infos.size()) {
                            IdeaInfo itemInfo = infos.get(pt);
                            AppRepository.getInstance().removeIdeaAt(pt);
                            IdeaInfoManager.getInstance().deleteByIdentification(itemInfo.getIdentification());
                            //delete files.
                            FileUtils.deleteByPath(VoiceManager.getInstance().getIdeaDir(itemInfo));
                            notifyDataSetChanged();
                        }
                    }
                });

                // Shares only the item's display text. Null and an empty string fill the other two
                // arguments.
                ideaViewHolder.ibShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeTypeMenu(ideaViewHolder, ideaInfo);
                        // share the idea text.
                        int pt = ideaViewHolder.getAdapterPosition();
                        if (pt >= 0 && pt < infos.size()) {
                            IdeaInfo itemInfo = infos.get(pt);
                            ShareHelper.getInstance().shareText(activity, null, itemInfo.getDisplayContentStr(), "");
                        }
                    }
                });

            }
        }
    }
}
