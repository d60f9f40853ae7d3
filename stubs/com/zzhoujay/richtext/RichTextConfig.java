// Stand-in for RichText (com.zzhoujay.richtext), which no registry serves here: a text ready to be
// shown in a TextView, with clickable links.
package com.zzhoujay.richtext;

import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

public class RichTextConfig {
    private final String html;

    RichTextConfig(String html) {
        this.html = html;
    }

    public void into(TextView textView) {
        textView.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The same as into(TextView), under the name the callers also use.
     */
    public void a(TextView textView) {
        into(textView);
    }
}
