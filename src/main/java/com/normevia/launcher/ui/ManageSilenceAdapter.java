/*
 * Shows every launchable entry from AppRepository's grouped map as one flat RecyclerView list.
 * Each row has an icon that opens an app-info dialog, the launch class name, a silence switch and
 * an overflow button. The list is loaded by a background task started in the constructor. Until
 * that task's onComplete copies the list in and calls notifyDataSetChanged, activityInfos stays
 * null and the adapter reports no rows. Adapter positions become list indexes by subtracting
 * headerSize, which stays zero. Drag callbacks reorder the list in place, and operatePosition
 * records which row's overflow button was pressed last.
 */
package com.normevia.launcher.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.evtaza.imagelib.manager.ImageLoaderHolder;
import com.evtaza.utils.CollectionUtils;
import com.evtaza.utils.DrawableUtils;
import com.evtaza.utils.FileUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.ToastUtils;
import com.evtaza.utils.log.Logger;
import com.evtaza.utils.shell.ShellUtils;
import com.normevia.launcher.app.AppRepository;
import com.normevia.launcher.app.IconReplaceManager;
import com.normevia.launcher.app.cache.LauncherSettings;
import com.normevia.launcher.dialog.DialogFactory;
import com.normevia.launcher.model.LaunchableInfo;
import com.normevia.launcher.theme.ThemeManager;
import com.normevia.withu.R;
import com.normevia.withu.archive.AsyncTaskHelper;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ManageSilenceAdapter extends RecyclerView.Adapter<ManageSilenceAdapter.LauncherItemViewHolder>
        implements DraggableItemAdapter<ManageSilenceAdapter.LauncherItemViewHolder> {

    public static final int HEADER_VIEW = 1;
    public static final int NORMALER_VIEW = 0;
    /**
     * Subtracted from every adapter position to get an index into activityInfos; it is never
     * changed from zero, so position and index are equal.
     */
    int headerSize = 0;

    private LayoutInflater inflater;
    private ArrayList<LaunchableInfo> activityInfos;
    private Activity activity;
    final Resources resources;
    /**
     * Read once from LauncherSettings at construction, so later changes to the desktop column
     * setting are not picked up by this adapter.
     */
    private int mColumnCount;
    /**
     * Holds the adapter position captured by the last overflow click and starts at 0 before any
     * click.
     */
    private int operatePosition = 0;


    public ManageSilenceAdapter(Activity activity) {
        super();
        this.activity = activity;
        // Filled on the background thread by doSth; onComplete reads this captured list directly
        // rather than the value doSth returns.
        final ArrayList<LaunchableInfo> loadedInfos = new ArrayList<LaunchableInfo>();
        AsyncTaskHelper.execute(activity, new AsyncTaskHelper.TaskCallback() {
            @Override
            public void onComplete() {
                // Reusing an existing list keeps any reference handed out by getLaunchableInfos
                // pointing at the current contents.
                if (activityInfos == null)
                    activityInfos = new ArrayList<LaunchableInfo>();
                else activityInfos.clear();
                activityInfos.addAll(loadedInfos);
                notifyDataSetChanged();
            }

            @Override
            public Object doSth(Object... params) {
                for (Map.Entry<String, CopyOnWriteArrayList<LaunchableInfo>> entry : AppRepository.getInstance().getGroupedLaunchables().entrySet()) {
                    CopyOnWriteArrayList<LaunchableInfo> infos = entry.getValue();
                    // Null or empty groups are skipped, so the flat list holds only real entries,
                    // in the map's iteration order.
                    if (!CollectionUtils.isNullOrEmpty(infos))
                        loadedInfos.addAll(infos);
                }
                return loadedInfos;
            }
        });
        this.inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.resources = this.activity.getResources();
        mColumnCount = LauncherSettings.getInstance().getDesktopColumnsValue();

        // Stable ids let RecyclerView keep row identity across notifyDataSetChanged and moves;
        // getItemId supplies them.
        setHasStableIds(true);
    }

    public int getColumnCount() {
        return mColumnCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses NORMALER_VIEW, so onCreateViewHolder inflates a single layout for all
        // positions and HEADER_VIEW is never produced.
        return NORMALER_VIEW;
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(LauncherItemViewHolder holder, int position) {
        // Returning null places no range limit on where a dragged row may go.
        return null;
    }

    @Override
    public int getItemCount() {
        // While loading has not finished this yields headerSize, which is zero, so the list shows
        // nothing instead of reading the null list.
        return activityInfos == null ? headerSize : headerSize + activityInfos.size();
    }

    /**
     * The id follows the LaunchableInfo, so a row keeps its id while it is dragged.
     */
    @Override
    public long getItemId(int position) {
        int index = position - headerSize;
        if (activityInfos != null && index >= 0 && index < activityInfos.size()) {
            return System.identityHashCode(activityInfos.get(index));
        }
        // Positions with no backing entry, such as a header slot or any position while the list is
        // null, fall back to the position itself.
        return position;
    }

    @Override
    public void onBindViewHolder(final LauncherItemViewHolder launcherItemViewHolder, final int position) {
        setView(launcherItemViewHolder, position);
    }

    /**
     * Returns the same list instance the adapter renders, not a copy, and null until loading
     * completes.
     */
    public ArrayList<com.normevia.launcher.model.LaunchableInfo> getLaunchableInfos() {
        return activityInfos;
    }

    @Override
    public LauncherItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View v = inflater.inflate(R.layout.manage_app_notify_item, parent, false);
        LauncherItemViewHolder launcherItemViewHolder = new LauncherItemViewHolder(v);
        return launcherItemViewHolder;
    }


    public void setView(final LauncherItemViewHolder launcherItemViewHolder, int itempos) {
        int pos = itempos - headerSize;
        // A position past the end of the list gets a blank placeholder row with a transparent 1px
        // image and a click listener that does nothing.
        if (pos >= activityInfos.size()) {
            launcherItemViewHolder.appLabelView.setText("");
            ImageLoaderHolder.getImageLoader().displayResource(
                    launcherItemViewHolder.appIconView, R.drawable.trans_1px);
            ImageLoaderHolder.getImageLoader().displayResource(
                    launcherItemViewHolder.appReplaceIconView, R.drawable.trans_1px);

            launcherItemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            return;
        }
        final LaunchableInfo launchableInfo = activityInfos.get(pos);
        if (launchableInfo != null) {
            final String title = launchableInfo.getName();

            launcherItemViewHolder.appLabelView.setText(title);

            // Icon choice: a non-empty replacement path whose file exists wins. Otherwise the
            // regular icon path is shown, and if that path is also empty or its file is missing,
            // IconReplaceManager.refreshIcon is asked first.
            if (StringUtils.isEmpty(launchableInfo.getReplaceIconFilePath()) || !FileUtils.exists(launchableInfo.getReplaceIconFilePath())) {
                if (StringUtils.isEmpty(launchableInfo.getIconPath()) || !FileUtils.exists(launchableInfo.getIconPath())) {
                    IconReplaceManager.getInstance().refreshIcon(launchableInfo, true);
                }
                ImageLoaderHolder.getImageLoader().displayCached(
                        launcherItemViewHolder.appReplaceIconView, launchableInfo.getIconPath());
            } else {
                ImageLoaderHolder.getImageLoader().displayCached(
                        launcherItemViewHolder.appReplaceIconView, launchableInfo.getReplaceIconFilePath());
            }

            launcherItemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            // Only the icon opens the app-info dialog; clicks elsewhere on the row go to the empty
            // listener above.
            launcherItemViewHolder.appReplaceIconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    DialogFactory.getInstance().showAppInfoDialog(activity,launchableInfo);

                }
            });

            launcherItemViewHolder.tvClassName.setText(launchableInfo.getLaunchClassName());

            launcherItemViewHolder.switchButton.setChecked(launchableInfo.isSilence());

            launcherItemViewHolder.switchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Shortcuts cannot be silenced: the switch is forced back off and a toast
                    // explains why, without touching the entry.
                    if(launchableInfo.isShortcut()){
                        launcherItemViewHolder.switchButton.setChecked(false);
                        ToastUtils.show(activity,R.string.error_is_not_app);
                        return;
                    }

                    // isDisable is true when the entry is not yet silent, so the click turns
                    // silence on; otherwise the click turns it off.
                    boolean isDisable=launchableInfo.isSilence()==false;

                    if (isDisable) {
                        // Turning silence on only changes the launchable type to 2 on the UI
                        // thread.
                        launchableInfo.setLaunchableType(2);
                    } else{
                        // re-enable the package in the background
                        AsyncTaskHelper.execute(activity, new AsyncTaskHelper.TaskCallback() {
                            @Override
                            public Object doSth(Object... params) {

                                // The entry arrives as params[0] from the execute call below
                                // rather than from the captured variable.
                                if (params == null)
                                    return null;
                                LaunchableInfo launchableInfo = (LaunchableInfo) params[0];
                                try {
                                    // A failure of the shell command is only logged, and the type
                                    // is still set to 0 on the next step.
                                    ShellUtils.execCommand("pm enable " + launchableInfo.getPackageName());
                                } catch (Exception e) {
                                    Logger.printException(e);
                                }
                                launchableInfo.setLaunchableType(0);
                                return launchableInfo;
                            }
                        }, launchableInfo);
                    }

                    // The switch is set right away from the requested state and does not wait for
                    // the background task to finish.
                    launcherItemViewHolder.switchButton.setChecked(isDisable);

                }
            });


            launcherItemViewHolder.overflow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Saves the row's current adapter position so getOperatePositon and
                    // getOperatePositonItem can report which row the context menu was opened for.
                    operatePosition = launcherItemViewHolder.getAdapterPosition();
                    v.showContextMenu();
                }
            });

            //对拖拽的元素进行特殊的处理.
            {
                final int dragState = launcherItemViewHolder.getDragStateFlags();
                // The background is only recolored when the top flag bit is set; bit 2 gives the
                // theme's dark color and a pressed foreground on API 23 and up, and other states
                // give white.
                if (((dragState & 0x80000000) != 0)) {
                    int bgColor = 0;

                    if ((dragState & 2) != 0) {
                        bgColor = ThemeManager.getInstance().getThemeDarkColor();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            DrawableUtils.showPressed(launcherItemViewHolder.itemContainer.getForeground());
                        }
                    } else if ((dragState & 1) != 0) {
                        bgColor = ResourceUtils.getInstance().getColor(R.color.white);
                    } else {
                        bgColor = ResourceUtils.getInstance().getColor(R.color.white);
                    }

                    launcherItemViewHolder.itemContainer.setBackgroundColor(bgColor);
                }
            }


        }
    }


    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        // Any drop target is accepted, so onMoveItem may be called with any pair of positions.
        return true;
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        if (fromPosition != toPosition) {

            int tofrom = fromPosition - headerSize;
            int fromto = toPosition - headerSize;
            // Remove then insert gives the row its new place: with [A,B,C,D] and a move from 0 to
            // 2, removing A leaves [B,C,D], and inserting at 2 gives [B,C,A,D].
            LaunchableInfo launchableInfo = activityInfos.remove(tofrom);
            activityInfos.add(fromto, launchableInfo);

            // Notifying the move rather than a full refresh lets RecyclerView animate the row and
            // keep the drag going.
            notifyItemMoved(fromPosition, toPosition);
        }
    }

    @Override
    public boolean onCheckCanStartDrag(LauncherItemViewHolder holder, int position, int x, int y) {

        //手动拖拽，不开启拖拽。
        return false;
    }

    @Override
    public void onItemDragStarted(int position) {
    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
        // Rebinding starts at the lower of the two positions, so for a move from 5 to 2 every row
        // from 2 onward is redrawn and picks up its new content and drag-state background.
        notifyItemRangeChanged(fromPosition < toPosition ? fromPosition : toPosition, getItemCount() - 1);
    }

    public int getOperatePositon() {
        return operatePosition;
    }

    public LaunchableInfo getOperatePositonItem() {

        // Returns null while the list is still loading or when the saved position is outside it.
        return activityInfos != null && operatePosition - headerSize >= 0 && (operatePosition - headerSize < activityInfos.size()) ? activityInfos.get(operatePosition - headerSize) : null;
    }


    /**
     * Looks up each child view once when the row layout is inflated, so setView only fills in
     * values and listeners on every bind.
     */
    class LauncherItemViewHolder extends AbstractDraggableItemViewHolder {
        TextView appLabelView;
        SimpleDraweeView appIconView;
        SimpleDraweeView appReplaceIconView;
        ImageView overflow;
        RelativeLayout itemContainer;
        TextView tvClassName;
        SwitchCompat switchButton;

        public LauncherItemViewHolder(View itemView) {
            super(itemView);

            itemContainer = (RelativeLayout) itemView.findViewById(R.id.itemContainer);
            appLabelView = (TextView) itemView.findViewById(R.id.appLabel);
            appIconView = (SimpleDraweeView) itemView.findViewById(R.id.themeIcon);
            appReplaceIconView = (SimpleDraweeView) itemView.findViewById(R.id.appReplaceIcon);
            overflow = (ImageView) itemView.findViewById(R.id.overflow);

            tvClassName=(TextView)itemView.findViewById(R.id.tvClassName);
            switchButton=(SwitchCompat)itemView.findViewById(R.id.switchButton);
        }

    }

    private interface Draggable {}
}
