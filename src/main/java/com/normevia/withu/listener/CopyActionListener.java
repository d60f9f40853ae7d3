/*
 * Action-sheet handler bound to one piece of text. Index 1 opens the share flow for it, index 2
 * copies it to the clipboard and shows a confirmation toast, and any other index is ignored.
 */
package com.normevia.withu.listener;

import android.app.Activity;

import com.evtaza.utils.ClipboardUtils;
import com.evtaza.utils.ShareUtils;
import com.evtaza.utils.ToastUtils;
import com.evtaza.widget.actionsheet.ActionSheet;

public class CopyActionListener implements ActionSheet.OnActionSheetItemSelected {
    private String text;

    public CopyActionListener(String text){
        this.text = text;
    }

    @Override
    public void onActionSheetItemSelected(Activity activity, int index) {
        switch (index) {
            case 1:
                ShareUtils.shareText(text);
                break;
            case 2:
                ClipboardUtils.copyToClipboard(text);
                ToastUtils.showToast("已复制到剪切板");
                break;
        }
    }
}
