/*
 * Feeds a draggable RecyclerView list of fixed slide-up items, each row showing an icon, a title
 * and an on/off switch. initAdapter loads the items from FixedSlideUpManager through
 * AsyncTaskHelper and only then assigns showing and refreshes, so until it completes the list has
 * headerSize rows. Drag callbacks reorder showing in place, the switch flips each item's enabled
 * flag, and tapping or long-pressing an icon replaces or resets that item's icon file. getChecked
 * reads the final order and flags back out and also rebuilds the list that getChangedList returns,
 * so that getter gives null until getChecked has run once.
 */
package com.normevia.launcher.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.evtaza.widget.textview.WithSwitchButtonTextView;
import com.luck.picture.lib.model.PictureConfig;
import com.yalantis.ucrop.entity.LocalMedia;
import com.normevia.launcher.app.cache.LauncherSettings;
import com.normevia.launcher.app.IconReplaceManager;
import com.normevia.launcher.app.FixedSlideUpManager;
import com.normevia.launcher.app.PictureConfigProvider;
import com.normevia.launcher.app.AppRepository;
import com.normevia.launcher.model.FixedSlideUpItem;
import com.normevia.launcher.model.LaunchableInfo;
import com.normevia.launcher.theme.ThemeManager;
import com.normevia.launcher.ui.pictureselector.AppIconSelectorActivity;
import com.normevia.withu.R;
import com.normevia.withu.archive.AsyncTaskHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FixedSlideUpAdapter extends RecyclerView.Adapter<FixedSlideUpAdapter.FixedSlideUpItemViewHolder> implements DraggableItemAdapter<FixedSlideUpAdapter.FixedSlideUpItemViewHolder> {
    public static final int NORMALER_VIEW = 0;
    public static final int HEADER_VIEW = 1;
    CopyOnWriteArrayList<LaunchableInfo> launchableInfos;
    /**
     * Subtracted from adapter positions to get an index into showing; at its initial 0 the two are
     * equal.
     */
    int headerSize = 0;
    /**
     * Null until the first load completes; reordered by onMoveItem and replaced as a whole by each
     * reload.
     */
    private ArrayList<FixedSlideUpItem> showing;
    private LayoutInflater inflater;
    private int mColumnCount;
    private Activity activity;
    /**
     * Rebuilt on every getChecked call with the enabled items in display order.
     */
    private CopyOnWriteArrayList<FixedSlideUpItem> fixedSlideUpItemsChanged;

    public FixedSlideUpAdapter(Activity activity) {

        this.activity = activity;
        // activity must be assigned before this call because the loader task is started with it.
        initAdapter();
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mColumnCount = LauncherSettings.getInstance().getDesktopColumnsValue();
        launchableInfos = AppRepository.getInstance().getAllLaunchables();
        // Stable ids come from getItemId, which follows the item object rather than its slot, so
        // moved rows keep their ids.
        this.setHasStableIds(true);
    }

    private void setImagePathWhenNoneImagePath(FixedSlideUpItem slideItem) {
        // Action items take their picture from the manager's action map, looked up by the item's
        // identification.
        if (slideItem.getType().equals("action")) {
            slideItem.setImagePath(FixedSlideUpManager.getInstance().createActionItems().get(slideItem.getLaunchableInfoLite().getIdentification()).getImagePath());
        } else {
            slideItem.setImagePath(null);
            // The item's icon file path; the source image is copied there and the item is pointed
            // at it.
            String path = IconReplaceManager.getInstance().getIconPathForItem(slideItem);
            LaunchableInfo launchableInfo = slideItem.getLaunchableInfo();
            // Prefers the replacement icon when its path is set and the file exists, otherwise the
            // launchable's own icon; for example, a replacement path pointing at a deleted file
            // falls back to getIconPath().
            String filePath = StringUtils.isEmpty(launchableInfo.getReplaceIconFilePath()) || !FileUtils.exists(launchableInfo.getReplaceIconFilePath()) ? launchableInfo.getIconPath() : launchableInfo.getReplaceIconFilePath();
            if (!StringUtils.isEmpty(filePath))
                FileUtils.copyFile(filePath, path, false);
            slideItem.setImagePath("file://" + path);
            FixedSlideUpManager.prepareIcon(slideItem);
        }
    }

    public CopyOnWriteArrayList<FixedSlideUpItem> getChangedList() {
        return fixedSlideUpItemsChanged;
    }

    public LinkedHashMap<String, FixedSlideUpItem> getChecked() {
        // A LinkedHashMap keeps the order of showing, so the result reflects the dragged order;
        // when two enabled items share an identification, the first one wins.
        LinkedHashMap<String, FixedSlideUpItem> checked = new LinkedHashMap<>();
        // Replaced on each call, so a list obtained earlier from getChangedList is not updated by
        // later calls.
        fixedSlideUpItemsChanged = new CopyOnWriteArrayList<>();
        if (showing != null) {
            for (FixedSlideUpItem item : showing) {
                if (item != null && item.isEnabled()) {
                    if (!checked.containsKey(item.getLaunchableInfoLite().getIdentification()))
                        checked.put(item.getLaunchableInfoLite().getIdentification(), item);
                    if (!fixedSlideUpItemsChanged.contains(item))
                        fixedSlideUpItemsChanged.add(item);
                }
            }
        }
        return checked;
    }

    @Override
    public int getItemCount() {
        // Before the load finishes this returns headerSize, keeping the list empty rather than
        // indexing a null list.
        return showing == null ? headerSize : showing.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout; HEADER_VIEW is not returned here.
        return NORMALER_VIEW;
    }

    @Override
    public long getItemId(int position) {
        if (showing != null && position >= 0 && position < showing.size()) {
            // Identity hashes tie the id to the object, so after onMoveItem the same item reports
            // the same id at its new position.
            return System.identityHashCode(showing.get(position));
        }
        // Out-of-range positions fall back to the position itself.
        return position;
    }

    public void initAdapter() {
        AsyncTaskHelper.execute(activity, new AsyncTaskHelper.TaskCallback() {
            private ArrayList<FixedSlideUpItem> loaded;

            @Override
            public Object doSth(Object... params) {
                // The result is held in the callback and only published to showing in onComplete,
                // so showing changes in one assignment followed by a full refresh.
                loaded = FixedSlideUpManager.getInstance().getDisplayItems();
                return loaded;
            }

            @Override
            public void onComplete() {
                showing = loaded;
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public void onBindViewHolder(FixedSlideUpItemViewHolder fixedSlideUpItemViewHolder, int i) {
        setView(fixedSlideUpItemViewHolder, i);
    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        return true;
    }

    @Override
    public boolean onCheckCanStartDrag(FixedSlideUpItemViewHolder holder, int position, int x, int y) {
        return true;
    }

    @Override
    public FixedSlideUpItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = inflater.inflate(R.layout.fixed_slide_up_item, null);
        FixedSlideUpItemViewHolder holder=new FixedSlideUpItemViewHolder(view);
        return holder;
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(FixedSlideUpItemViewHolder fixedSlideUpItemViewHolder, int i) {
        // Returning null puts no range limit on dragging; with the two checks above returning
        // true, any row can be dragged to any position.
        return null;
    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
        // Rows from the lower of the two positions to the end are rebound, because setView
        // captures position in its click handlers and those rows now hold different items; for
        // example, a drag from 5 to 2 with 10 rows refreshes rows 2 through 9.
        if (toPosition >= fromPosition) {
            notifyItemRangeChanged(fromPosition, getItemCount() - fromPosition);
        } else {
            notifyItemRangeChanged(toPosition, getItemCount() - toPosition);
        }
    }

    @Override
    public void onItemDragStarted(int position) {

    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        // Positions equal to the list size are ignored, so remove and add never go past the end.
        if (CollectionUtils.isEmpty(showing)) return;
        if (fromPosition == showing.size() || toPosition == showing.size()) return;
        if (fromPosition == toPosition) return;
        // Remove-then-insert shifts the rows in between; for example, moving 0 to 2 in [A,B,C,D]
        // gives [B,C,A,D].
        FixedSlideUpItem item = showing.remove(fromPosition);
        showing.add(toPosition, item);
        notifyItemMoved(fromPosition, toPosition);
    }

    public void setView(final FixedSlideUpItemViewHolder fixedSlideUpItemViewHolder, final int position) {
        if (CollectionUtils.isEmpty(showing)) return;
        if (position >= showing.size()) return;
        // With headerSize 0, max equals position.
        final int max = position - headerSize;
        final FixedSlideUpItem slideItem = showing.get(max);
        // Rows without a usable identification keep whatever they were last bound with.
        if (slideItem == null || slideItem.getLaunchableInfoLite() == null || StringUtils.isEmpty(slideItem.getLaunchableInfoLite().getIdentification()))
            return;
        // The placeholder is shown while a path is generated, and the refresh is posted because
        // RecyclerView does not allow change notifications while it is binding.
        if (StringUtils.isEmpty(slideItem.getImagePath())) {
            fixedSlideUpItemViewHolder.imageView.setImageResource(R.drawable.ic_image_select_add);
            setImagePathWhenNoneImagePath(slideItem);
            fixedSlideUpItemViewHolder.itemView.post(() -> notifyItemChanged(max));
        } else {
            if (slideItem.getImagePath().startsWith("drawable://")) {
                String path = null;
                try {
                    // The text after the prefix is a drawable resource name, which DrawableUtils
                    // resolves to an id.
                    path = slideItem.getImagePath().replace("drawable://", "");
                } catch (Exception e) {
                }
                if (StringUtils.isEmpty(path)) {
                    ImageLoaderHolder.getImageLoader().displayResource(
                            fixedSlideUpItemViewHolder.imageView,
                            R.drawable.ic_image_select_add);
                } else {
                    ImageLoaderHolder.getImageLoader().displayResource(
                            fixedSlideUpItemViewHolder.imageView,
                            DrawableUtils.getDrawableId(activity, path));
                }
            } else if (slideItem.getImagePath().startsWith("file://")) {
                String path = "";
                try {
                    path = slideItem.getImagePath().replace("file://", "");
                } catch (Exception e) {
                }
                // A missing file shows the placeholder rather than an empty image.
                if (StringUtils.isEmpty(path) || !FileUtils.exists(path)) {
                    ImageLoaderHolder.getImageLoader().displayResource(
                            fixedSlideUpItemViewHolder.imageView,
                            R.drawable.ic_image_select_add);
                } else {
                    ImageLoaderHolder.getImageLoader().displayFile(
                            fixedSlideUpItemViewHolder.imageView, path);
                }
            } else {
                // Any other scheme is handled like a missing path and regenerated.
                setImagePathWhenNoneImagePath(slideItem);
                fixedSlideUpItemViewHolder.itemView.post(() -> notifyItemChanged(max));
            }
        }
        fixedSlideUpItemViewHolder.imageView.setOnLongClickListener(
                new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Reads the holder's current adapter position at press time rather than
                        // the position it was bound with.
                        int pos = fixedSlideUpItemViewHolder.getAdapterPosition() - headerSize;
                        LaunchableInfo info = slideItem.getLaunchableInfo();
                        if (info == null) return false;
                        // Resetting deletes the custom icon file and its cached image, records the
                        // file name as the replace icon, then setImagePathWhenNoneImagePath
                        // rebuilds the icon from the launchable's sources.
                        String iconPath = IconReplaceManager.getInstance().getIconPathForItem(slideItem);
                        FileUtils.deleteByPath(iconPath);
                        ImageLoaderHolder.getImageLoader().removeFromCache(iconPath);
                        info.setReplaceIcon(FileUtils.getFileNameFromPath(iconPath));
                        setImagePathWhenNoneImagePath(slideItem);
                        notifyItemChanged(pos);
                        return true;
                    }
                });
        fixedSlideUpItemViewHolder.imageView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LaunchableInfo launchableInfo = slideItem.getLaunchableInfo();
                        // The chosen launchable is recorded in AppRepository before the picker
                        // opens.
                        AppRepository.getInstance().setCurrentLaunchable(launchableInfo);
                        PictureConfig.OnSelectResultCallback mRunnable = new PictureConfig.OnSelectResultCallback() {
                            @Override
                            public void onSelectSuccess(List<LocalMedia> result) {
                                // Only the first picked item is used, and its cropped path is what
                                // gets copied.
                                if (CollectionUtils.isEmpty(result)) return;
                                if (result.get(0) == null) return;
                                String callBack_result = result.get(0).getCutPath();
                                Logger.debug("callBack_result:" + callBack_result);
                                String iconPath = IconReplaceManager.getInstance().getIconPathForItem(slideItem);
                                // If either path is empty, a toast is shown and the old icon stays
                                // in place.
                                if (StringUtils.isEmpty(iconPath) || StringUtils.isEmpty(callBack_result)) {
                                    ToastUtils.showToast(activity, R.string.select_fail);
                                    return;
                                }
                                // delete old
                                if (!StringUtils.isEmpty(iconPath)) {
                                    // The old file and its cached image are removed first so the
                                    // loader does not show the previous icon for the same path.
                                    FileUtils.deleteByPath(iconPath);
                                    ImageLoaderHolder.getImageLoader().removeFromCache(iconPath);
                                } else {
                                    launchableInfo.setReplaceIcon(FileUtils.getFileNameFromPath(iconPath));
                                }
                                // The cropped image is copied over the item's icon path and the
                                // item is pointed at that file.
                                FileUtils.copyFile(callBack_result, iconPath, true);
                                slideItem.setImagePath("file://" + iconPath);
                                // Refreshes the row at the position captured when this row was
                                // bound.
                                notifyItemChanged(position);
                            }
                        };
                        PictureConfigProvider.getInstance().createPictureConfig(
                                1, "1:1", false, true, true).openPhoto(activity, AppIconSelectorActivity.class, mRunnable);
                    }
                });
        fixedSlideUpItemViewHolder.wsbtv.setVisibility(View.VISIBLE);

        String name = slideItem.getLaunchableInfoLite().getName();
        if (!StringUtils.isEmpty(name))
            fixedSlideUpItemViewHolder.wsbtv.setTitle(name);
        // Action items take the theme color for their title; every other type is black.
        switch (slideItem.getType()) {
            case "action":
                fixedSlideUpItemViewHolder.wsbtv.setTitleColor(ThemeManager.getInstance().getThemeColor());
                break;
            default:
                fixedSlideUpItemViewHolder.wsbtv.setTitleColor(ResourceUtils.getInstance().getColor(R.color.black));
                break;
        }
        if (slideItem.isEnabled()) {
            fixedSlideUpItemViewHolder.wsbtv.setChecked(true);
        } else {
            fixedSlideUpItemViewHolder.wsbtv.setChecked(false);
        }

        if (!StringUtils.isEmpty(slideItem.getDesc()))
            fixedSlideUpItemViewHolder.wsbtv.setContent(slideItem.getDesc());
        else
            fixedSlideUpItemViewHolder.wsbtv.setContent("");
        // The switch writes to the item stored at the bound position in showing and mirrors the
        // new state on the switch; getChecked later reads these flags.
        fixedSlideUpItemViewHolder.wsbtv.getSwitchButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (slideItem.isEnabled()) {
                    showing.get(position).setEnabled(false);
                    fixedSlideUpItemViewHolder.wsbtv.setChecked(false);
                } else {
                    showing.get(position).setEnabled(true);
                    fixedSlideUpItemViewHolder.wsbtv.setChecked(true);
                }
            }
        });
        // change the background when the drag state of the holder was updated
        final int dragState = fixedSlideUpItemViewHolder.getDragStateFlags();
        if ((dragState & 0x80000000) != 0) {
            int bgColor;
            // When bit 2 of the flags is set, the row takes the theme color and its foreground
            // state is cleared on API 23 and up; bit 1 alone, or neither bit, gives white.
            if ((dragState & 2) != 0) {
                bgColor = ThemeManager.getInstance().getThemeColor();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    DrawableUtils.clearDrawableState(fixedSlideUpItemViewHolder.itemView.getForeground());
            } else if ((dragState & 1) != 0) {
                bgColor = ResourceUtils.getInstance().getColor(R.color.white);
            } else {
                bgColor = ResourceUtils.getInstance().getColor(R.color.white);
            }
            fixedSlideUpItemViewHolder.itemView.setBackgroundColor(bgColor);
        }
    }

    public void updateAdapter() {
        // Reruns the load, so showing is replaced by a fresh list from the manager and the rows
        // are redrawn once it arrives.
        initAdapter();
    }

    /**
     * Looks up the icon view and the switch text view once per inflated row; setView reuses them
     * on every bind.
     */
    class FixedSlideUpItemViewHolder extends AbstractDraggableItemViewHolder {

        SimpleDraweeView imageView;
        WithSwitchButtonTextView wsbtv;

        public FixedSlideUpItemViewHolder(View itemView) {
            super(itemView);
            imageView = (SimpleDraweeView) itemView.findViewById(R.id.imageView);
            wsbtv = (WithSwitchButtonTextView) itemView.findViewById(R.id.wsbtv);
        }
    }

    private interface Draggable {
    }

}
