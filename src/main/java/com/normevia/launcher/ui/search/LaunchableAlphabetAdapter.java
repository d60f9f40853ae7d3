/*
 * Shows launchable entries in a RecyclerView sorted with LaunchableInfo.COMPARATOR, each row
 * showing an icon (or the name as text, per a launcher setting), the name, and a letter header
 * taken from the shared LaunchableAlphabetScrollerAdapter. The header only lines up when the
 * scroller adapter was given the same list, because both sort with the same comparator and section
 * indices are adapter positions. A tap runs launchActivity, which starts the entry's intent with
 * an animation grown from the tapped row and records the launch. If starting fails for a silenced
 * or package-backed entry, the package is re-enabled off the main thread and the launch is retried
 * once.
 */
package com.normevia.launcher.ui.search;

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
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evtaza.utils.CollectionUtils;
import com.evtaza.utils.DensityUtils;
import com.evtaza.utils.FileUtils;
import com.evtaza.utils.InputMethodUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.intentutils.IntentUtils;
import com.evtaza.utils.LogHelper;
import com.evtaza.utils.shell.ShellUtils;
import com.normevia.launcher.app.AppLaunchHelper;
import com.normevia.launcher.app.IconReplaceManager;
import com.normevia.launcher.app.cache.LauncherSettings;
import com.normevia.launcher.collection.FeatureFlags;
import com.normevia.launcher.collection.LauncherHelper;
import com.normevia.launcher.db.LaunchableInfoManager;
import com.normevia.launcher.model.LaunchableInfo;
import com.normevia.launcher.ui.search.mock.Section;
import com.normevia.withu.R;
import com.normevia.withu.archive.AsyncTaskHelper;
import com.normevia.withu.core.common.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LaunchableAlphabetAdapter extends RecyclerView.Adapter<LaunchableAlphabetAdapter.ContactViewHolder> {

    private static final int REQUEST_PERMISSION_CALL_PHONE = 13;
    private static final String NAME_FORMAT = "%s %s";
    private List<LaunchableInfo> launchableInfos = new ArrayList<>();
    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private Activity context;
    private LayoutInflater mInflater;
    private LaunchableAlphabetScrollerAdapter mLaunchableAlphabetScrollerAdapter;
    /**
     * Pixel size of the 80dp icon, used as both width and height when loading icons.
     */
    int size;
    private EditText editText;
    private LaunchableInfo operatePositonItem;

    public LaunchableAlphabetAdapter(Activity context, RecyclerView recyclerView, LinearLayoutManager linearLayoutManager, EditText editText, LaunchableAlphabetScrollerAdapter mLaunchableAlphabetScrollerAdapter) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.linearLayoutManager = linearLayoutManager;
        this.editText = editText;
        if (mInflater == null && context != null) {
            mInflater = LayoutInflater.from(context);
        }
        this.mLaunchableAlphabetScrollerAdapter = mLaunchableAlphabetScrollerAdapter;
        this.size = DensityUtils.dipToPx(80.0F);
    }

    private void launchError(LaunchableInfo info) {
        LauncherHelper.showLaunchError(context, info);
    }

    /**
     * Drops the activity and view references; getViewHolder and launchActivity dereference them,
     * so nothing may bind or launch through this adapter afterwards.
     */
    public void destory() {
        this.recyclerView = null;
        this.linearLayoutManager = null;
        this.context = null;
    }

    @Override
    public int getItemCount() {
        return launchableInfos == null ? 0 : launchableInfos.size();
    }

    /**
     * Copies the entries into the adapter's own list and sorts that list, so later changes to the
     * caller's list order do not affect row positions; null or empty input leaves the list empty.
     */
    public void setLaunchableInfos(final List<LaunchableInfo> launchableInfos) {
        if (this.launchableInfos != null)
            this.launchableInfos.clear();
        else
            this.launchableInfos = new ArrayList<>();
        if (!CollectionUtils.isEmpty(launchableInfos)) {
            this.launchableInfos.addAll(launchableInfos);
        }
        Collections.sort(this.launchableInfos, LaunchableInfo.COMPARATOR);
        notifyDataSetChanged();
    }

    /**
     * Grows the launch animation from the tapped row when it is on screen; otherwise falls back to
     * a plain enter animation.
     */
    public ActivityOptions getOpts(int position) {
        ContactViewHolder viewHolder = getViewHolder(position);
        ActivityOptions options;
        if (viewHolder == null) {
            options = ActivityOptions.makeCustomAnimation(context, R.anim.task_open_enter, R.anim.no_anim);
        } else {
            options = IntentUtils.makeSceneOptions(context, viewHolder.itemView, R.anim.task_open_enter, R.anim.no_anim);
        }
        return options;
    }

    /**
     * RecyclerView children are laid out from the first visible item, so the child index is the
     * offset from it: with item 5 first visible, position 7 is child 2. Positions above the
     * visible range give null; positions below it also give null because getChildAt finds no child
     * there.
     */
    public ContactViewHolder getViewHolder(int position) {
        int mFirstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
        if (position - mFirstVisiblePosition >= 0 && recyclerView != null) {
            View v = recyclerView.getChildAt(position - mFirstVisiblePosition);
            return v == null || recyclerView.getChildViewHolder(v) == null ? null : (ContactViewHolder) recyclerView.getChildViewHolder(v);
        }
        return null;
    }

    public void hideKeyboard() {
        InputMethodUtils.hideKeyboardWithContext(context, editText);
    }

    /**
     * requestCallPermission also serves as the retry guard: the retry after re-enabling a package
     * passes false, so a second failure is reported instead of looping. Out-of-range positions,
     * including -1 from a detached holder, do nothing.
     */
    public void launchActivity(int operatePosition, boolean requestCallPermission) {
        if (launchableInfos != null && operatePosition >= 0 && operatePosition < launchableInfos.size()) {
            LaunchableInfo launchableInfo = launchableInfos.get(operatePosition);
            if (launchableInfo != null) {
                Intent intent = launchableInfo.getLaunchIntent();
                if (intent != null) {
                    //如果是打电话，需要做权限检查
                    if (Intent.ACTION_CALL.equals(intent.getAction()) && FeatureFlags.callPermissionCheckEnabled) {
                        // The permission request is asynchronous and only made for call intents
                        // without an explicit component. While it is pending, this call returns
                        // without attempting the launch.
                        if (intent.getComponent() == null &&
                                Intent.ACTION_CALL.equals(intent.getAction())) {
                            if (context.checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                context.requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, REQUEST_PERMISSION_CALL_PHONE);
                                return;
                            }
                        }
                    }
                    try {
                        // Animation options are built before the component is applied, so they are
                        // based on the row currently at operatePosition.
                        ActivityOptions activityOptions = getOpts(operatePosition);
                        Bundle bundle = null;
                        if (activityOptions != null) {
                            bundle = activityOptions.toBundle();
                        }
                        // An explicit component from the entry overrides whatever the intent
                        // carried.
                        if (launchableInfo.getComponent() != null)
                            intent.setComponent(launchableInfo.getComponent());
                        AppLaunchHelper.getInstance().startActivityWithProfile(context, intent, bundle);
                        // Usage is updated in memory first, and those updated values are what get
                        // persisted.
                        launchableInfo.setLastLaunchTime();
                        launchableInfo.addUsage();
                        LaunchableInfoManager.getInstance().recordLaunch(launchableInfo.getIdentification(),
                                launchableInfo.getLastLaunchTime(),
                                launchableInfo.getPriority(),
                                launchableInfo.getusagesQuantity());
                    } catch (Exception ee) {
                        // a disabled package may be re-enabled and launched once more
                        if ((launchableInfo.isSilence() || (launchableInfo.getLaunchableType() == 1 && !StringUtils.isEmpty(launchableInfo.getPackageName()))) && requestCallPermission) {
                            // The entry is passed as the task parameter; doSth runs the shell
                            // command and onComplete calls launchActivity again for the same
                            // position with the retry flag cleared.
                            AsyncTaskHelper.execute(context, new AsyncTaskHelper.TaskCallback() {
                                @Override
                                public Object doSth(Object... params) {
                                    Object result;
                                    if (params != null && params[0] != null) {
                                        LaunchableInfo launchableInfo = (LaunchableInfo) params[0];
                                        result = launchableInfo;
                                        try {
                                            // A failing command is only logged, so the retry still
                                            // runs and, if launching still fails, ends in the
                                            // launch-error path.
                                            ShellUtils.execCommand("pm enable " + launchableInfo.getPackageName());
                                        } catch (Exception e) {
                                            LogHelper.error(e);
                                        }
                                    } else {
                                        result = super.doSth(params);
                                    }
                                    return result;
                                }

                                @Override
                                public void onComplete() {
                                    launchActivity(operatePosition, false);
                                }
                            }, launchableInfo);
                        } else {
                            LogHelper.error(ee);
                            launchError(launchableInfo);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(final ContactViewHolder holder, final int position) {
        // Entries may be null; such rows keep whatever the recycled view last showed.
        LaunchableInfo launchableInfo = this.launchableInfos.get(position);
        if (launchableInfo != null) {

            String appName = launchableInfo.getName();
            if (LauncherSettings.getInstance().isUseAppNameAsIcon()) {
                holder.pic.setVisibility(View.GONE);
                holder.appTextIcon.setVisibility(View.VISIBLE);
                holder.appTextIcon.setText(appName);
            } else {
                holder.appTextIcon.setVisibility(View.GONE);
                holder.pic.setVisibility(View.VISIBLE);
                // Uses the replacement icon only when its file still exists; otherwise the
                // replacement is cleared and the regular icon path is used.
                if (!StringUtils.isEmpty(launchableInfo.getReplaceIconFilePath()) && FileUtils.exists(launchableInfo.getReplaceIconFilePath())) {
                    ImageLoaderHelper.getInstance().loadIcon(holder.pic, size, size, launchableInfo.getReplaceIconFilePath(), false);
                } else {
                    launchableInfo.setReplaceIcon(null);
                    // A missing or deleted icon file gets its path recomputed and a refresh
                    // started before loading, so the load uses the new path even if the file is
                    // not yet written.
                    if (StringUtils.isEmpty(launchableInfo.getIconPath()) || !FileUtils.exists(launchableInfo.getIconPath())) {
                        launchableInfo.setIconPath(IconReplaceManager.getInstance().getIconPath(launchableInfo));
                        LogHelper.debug("refreshIcon");
                        IconReplaceManager.getInstance().refreshIcon(launchableInfo, true);
                    }
                    ImageLoaderHelper.getInstance().loadIcon(holder.pic, size, size, launchableInfo.getIconPath(), false);
                }
            }
            holder.mName.setText(launchableInfo.getName());
            Section section = mLaunchableAlphabetScrollerAdapter.fromItemIndex(position);
            // The header letter shows only on the first row of a section: for a section "B" with
            // index 3 and weight 2, position 3 shows "B" and position 4 shows nothing.
            if (section != null && section.getIndex() == position) {
                holder.title.setText(section.getTitle());
            } else {
                holder.title.setText("");
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position at click time rather than the bound position, so taps
                    // stay correct after items move; it is -1 when the holder is detached.
                    int position = holder.getAdapterPosition();
                    launchActivity(position, true);
                }
            });

        }
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.layout_launchable_alphabet, parent, false);
        return new ContactViewHolder(v);
    }

    class ContactViewHolder extends RecyclerView.ViewHolder {

        private View bg;
        private TextView title;
        private SimpleDraweeView pic;
        private TextView mName;
        private TextView appTextIcon;

        public ContactViewHolder(View itemView) {
            super(itemView);
            bg = itemView.findViewById(R.id.bg);
            title = (TextView) itemView.findViewById(R.id.title_index);
            pic = (SimpleDraweeView) itemView.findViewById(R.id.contact_img);
            mName = (TextView) itemView.findViewById(R.id.contact_name);
            appTextIcon = (TextView) itemView.findViewById(R.id.appTextIcon);
        }

        public SimpleDraweeView getPic() {
            return pic;
        }

        public void setPic(SimpleDraweeView pic) {
            this.pic = pic;
        }


        public TextView getTitle() {
            return title;
        }

        public void setTitle(TextView title) {
            this.title = title;
        }

        public TextView getmName() {
            return mName;
        }

        public void setmName(TextView mName) {
            this.mName = mName;
        }
    }


}
