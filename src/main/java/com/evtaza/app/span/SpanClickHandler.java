package com.evtaza.app.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.evtaza.utils.log.Logger;

/**
 * ClickableSpan.onClick and View.OnClickListener.onClick share one signature, so this one method
 * serves both text clicks and plain view clicks.
 */
public class SpanClickHandler extends ClickableSpan implements View.OnClickListener{

    private View clickedView;

    private String title;

    private String content;

    private SpanListener listener;

    private int spanEnd;

    private int spanStart;

    private int spanColor;

    public SpanClickHandler(String title, String content, SpanListener listener, int spanStart, int spanEnd,int spanColor){
        this.title = title;
        this.content = content;
        this.listener = listener;
        this.spanEnd = spanEnd;
        this.spanStart = spanStart;
        this.spanColor = spanColor;
    }

    /**
     * The listener must be non-null; nothing here checks it.
     */
    @Override
    public void onClick(View v) {
        clickedView = v;
        Logger.log("onClick string:"+content);
        listener.onSpanClick(title,content);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The super call applies the default link styling first, so anything onSpanDraw sets on ds
        // overrides it.
        super.updateDrawState(ds);
        // This runs on every redraw of the span, so onSpanDraw should stay cheap.
        listener.onSpanDraw(title,content,ds,spanStart,spanEnd,spanColor);

    }



    public interface SpanListener {

        void onSpanClick(String title,String content);

        void onSpanDraw(String title,String content,TextPaint ds,int spanStart,int spanEnd,int spanColor);
    }
}
