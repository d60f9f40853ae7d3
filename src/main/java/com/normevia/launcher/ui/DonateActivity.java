/*
 * Shows a themed donation screen with an image loaded through ImageLoader and, one second after
 * initWidget, plays a staged text animation on the TextSurface. Long-pressing the image logs a
 * custom stats event, copies the image's file from ImageLoader's disk cache into DCIM/Camera and
 * registers it with the gallery. Tapping the text surface opens an explanation dialog, and the
 * back control finishes the activity. The uri field ties display and saving together: the same key
 * is used to show the image and to find its cached file.
 */
package com.normevia.launcher.ui;

import android.os.Environment;
import android.support.design.widget.AppBarLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evtaza.app.callback.Task;
import com.evtaza.utils.DateUtils;
import com.evtaza.utils.FileUtils;
import com.evtaza.utils.LogHelper.Logger;
import com.evtaza.utils.PackageUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.ToastUtils;
import com.evtaza.utils.image.ImageUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatService;
import com.normevia.launcher.dialog.DialogFactory;
import com.normevia.launcher.theme.ThemeManager;
import com.normevia.withu.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import su.levenetc.android.textsurface.Text;
import su.levenetc.android.textsurface.TextBuilder;
import su.levenetc.android.textsurface.TextSurface;
import su.levenetc.android.textsurface.animations.AnimationsSet;
import su.levenetc.android.textsurface.animations.Slide;
import su.levenetc.android.textsurface.animations.TransSurface;
import su.levenetc.android.textsurface.contants.Align;
import su.levenetc.android.textsurface.contants.TYPE;

/**
 * 捐赠界面
 */
public class DonateActivity extends LauncherBasicActivity {

    @BindView(R.id.textSurface)
    TextSurface textSurface;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.titleView)
    TextView titleView;
    @BindView(R.id.icon)
    SimpleDraweeView icon;
    /**
     * ImageLoader URI for the displayed image; saveQR looks up the disk-cached file under this
     * same key, so both must keep using this field.
     */
    String uri = "drawable://2131231207";

    @Override
    public int getLayoutId() {
        return R.layout.activity_donate;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        int color = ThemeManager.getInstance().getThemeColor();
        appBarLayout.setBackgroundColor(color);
        titleView.setText(R.string.donate);
        // Loads through ImageLoader instead of setting the drawable directly; saveQR later reads
        // the file ImageLoader stored for this uri.
        ImageLoader.getInstance().displayImage(uri, icon);

        // Defers playTextSurface by 1000 ms; the Task's varargs are ignored.
        PackageUtils.runDelayed(1000L, new Task() {
            @Override
            public void execute(Object... p) {
                playTextSurface();
            }
        });
    }

    /**
     * The binding returns this result from onLongClick, so the long press counts as handled only
     * when the saved file exists.
     */
    @OnLongClick(R.id.icon)
    public boolean saveQR() {
        // 统计
        String mid = "";
        try {
            mid = StatConfig.getMid(this);
            // Falls back to "" so Properties, a Hashtable, never receives a null value; an
            // exception from getMid is logged and also leaves "".
            mid = mid == null ? "" : StatConfig.getMid(this);
        } catch (Exception e) {
            Logger.error(e);
        }
        Properties prop = new Properties();
        prop.put("mid", mid);
        // Custom key-value stats event "saveQR4Pay" carrying the mid property.
        StatService.trackCustomKVEvent(this, "saveQR4Pay", prop);

        // 保存
        String fileDirPath = Environment.getExternalStorageDirectory() + File.separator + "DCIM" + File.separator + "Camera" + File.separator;
        // The millisecond timestamp gives each save a new name, so saves in different milliseconds
        // do not overwrite each other.
        String path = fileDirPath + DateUtils.getCurrentTimeMillis() + ".png";

        FileUtils.copyFile(ImageLoader.getInstance().getDiskCache().get(uri).getPath(), path, true);
        boolean b;
        // Success is judged by whether the file exists at the target path after the copy.
        if (FileUtils.exists(path)) {
            File file = new File(path);
            // Registers the copied file with the gallery, using the application context from
            // ResourceUtils.
            ImageUtils.insertIntoGallery(ResourceUtils.getInstance().getContext(), file);
            ToastUtils.show(this, R.string.qrcode_save_success);
            b = true;
        } else {
            ToastUtils.show(this, R.string.save_failed);
            b = false;
        }
        return b;
    }

    @OnClick(R.id.back)
    public void onBackClick() {
        finish();
    }

    @OnClick(R.id.textSurface)
    public void onTextSurfaceClick() {
        // Dialog title comes from R.string.explain and its message from R.string.why_thanks.
        DialogFactory.getInstance().showMessageDialog(this, ResourceUtils.getInstance().getString(R.string.explain), ResourceUtils.getInstance().getString(R.string.why_thanks));
    }

    /**
     * Builds a red header, four lines each anchored below the one before, and a black padded
     * footer centred under the last line. It then plays an appear phase followed by a disappear
     * phase, each pairing a slide sequence with a surface move.
     */
    private void playTextSurface() {
        int duration = 1250;
        String text0 = "大感谢！";
        String text1 = "感谢大家的支持 (●'◡'●)ﾉ♥";
        String text2 = "陪你! 懂你 (๑ˇ3ˇ๑)";
        String text3 = "请不吝5星好评哦 ≖‿≖✧";
        String text4 = "快分享给小伙伴吧 o(*≧▽≦)ツ";
        String text5 = "多谢支持!";

        // text0 and text5 are left out because they become the separate top and bottom texts.
        String[] titles = {text1, text2, text3, text4};

        // colors and sizes are indexed by the loop counter, so each needs at least titles.length
        // (4) entries.
        int[] colors = {
                ResourceUtils.getInstance().getColor(R.color.special_color0),
                ResourceUtils.getInstance().getColor(R.color.special_color1),
                ResourceUtils.getInstance().getColor(R.color.special_color2),
                ResourceUtils.getInstance().getColor(R.color.special_color3),
                ResourceUtils.getInstance().getColor(R.color.special_color4)};
        int[] sizes = {18, 17, 16, 15};

        List<Text> texts = new ArrayList<>();
        Text top = TextBuilder
                .create(text0)
                .setSize(20)
                .setColor(0xffff0000)
                .build();
        // The first line anchors on top and each later one on the previous list entry, which
        // stacks the lines vertically.
        for (int i = 0; i < titles.length; i++) {
            Text txt;
            if (i == 0) {
                txt = TextBuilder.create(titles[i]).setSize(sizes[i]).setColor(colors[i]).setPosition(Align.BOTTOM_OF, top).build();
            } else {
                txt = TextBuilder.create(titles[i]).setSize(sizes[i]).setColor(colors[i]).setPosition(Align.BOTTOM_OF, texts.get(i - 1)).build();
            }

            texts.add(txt);
        }
        Text bottom = TextBuilder
                .create(text5)
                .setSize(20)
                .setColor(0xff000000)
                .setPadding(10, 10, 10, 10)
                .setPosition(Align.BOTTOM_OF | Align.CENTER_OF, texts.get(texts.size() - 1))
                .build();


        // Starts as [top, bottom]; the loop below inserts the middle lines between them.
        AnimationsSet appearAnimationSet = new AnimationsSet(TYPE.SEQUENTIAL,
                Slide.showFrom(1, top, duration), Slide.showFrom(16, bottom, duration));
        AnimationsSet disappearAnimationSet = new AnimationsSet(TYPE.SEQUENTIAL,
                Slide.hideFrom(1, bottom, duration), Slide.hideFrom(16, top, duration));

        // Trace: appear goes [top, bottom], then [top, l1, bottom], ending as top, l1..l4, bottom.
        // Disappear starts [bottom, top], then [bottom, l4, top], ending as bottom, l4, l3, l2,
        // l1, top.
        for (int i = 0; i < texts.size(); i++) {
            Slide in = Slide.showFrom(16, texts.get(i), duration);
            appearAnimationSet.getAnimations().add(i + 1, in);

            Slide out = Slide.hideFrom(16, texts.get(texts.size() - i - 1), duration);
            disappearAnimationSet.getAnimations().add(i + 1, out);
        }

        // The surface move lasts (4 + 2) * 1250 = 7500 ms, matching the six sequential 1250 ms
        // slides it runs beside, and moves toward bottom.
        AnimationsSet set = new AnimationsSet(TYPE.PARALLEL, appearAnimationSet,
                new TransSurface((texts.size() + 2) * duration, bottom, 32));
        // Same 7500 ms span for the hide sequence, moving back toward top.
        AnimationsSet set2 = new AnimationsSet(TYPE.PARALLEL, disappearAnimationSet,
                new TransSurface((texts.size() + 2) * duration, top, 32));

        // The appear phase finishes before the disappear phase starts.
        textSurface.play(TYPE.SEQUENTIAL, set, set2);
    }
}
