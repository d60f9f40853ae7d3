/*
 * A LinearLayout that hosts draggable, resizable panels. Every addDragView and
 * addOnlyBottomResizeableDragView overload ends in the sixteen-argument addDragView. That method
 * wraps the caller's view in a MoveLinearLayout, sizes and offsets it from the margins, and sets
 * its resize, move and delete flags. It then stores the panel in a map keyed by an integer
 * identity. The map serves findMoveLinearLayout lookups and removals that a panel requests through
 * onDeleteMoveLayout. On each draw, the layout passes its own size and the delete-area size to
 * every stored panel.
 */
package com.normevia.launcher.widget.draglayout;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normevia.withu.R;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class DragLinearLayout extends LinearLayout implements DeleteMoveLayout {
    private final static String TAG = "DragView";
    /**
     * Keeps insertion order; the same map serves lookup, deletion and the size updates in onDraw.
     */
    private LinkedHashMap<Integer,MoveLinearLayout> moveLinearLayoutMap;
    private Context mContext;
    private int mSelfViewWidth = 0;
    private int mSelfViewHeight = 0;
    /**
     * Default minima (120 high, 180 wide) used by the overloads that take no minimum size.
     */
    private int mMinHeight = 120;
    private int mMinWidth = 180;
    private TextView deleteArea;
    private boolean mIsAddDeleteView = false;
    /**
     * Delete-area size handed to every panel on each draw.
     */
    private int DELETE_AREA_WIDTH = 180;
    private int DELETE_AREA_HEIGHT = 90;

    public DragLinearLayout(Context context) {
        super(context);
        init(context,this);
    }

    public DragLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,this);
    }

    public DragLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,this);
    }

    /**
     * Only stores the context and creates the empty map; the second argument is not used.
     */
    private void init(Context context, DragLinearLayout dragLinearLayout) {
        mContext = context;
        moveLinearLayoutMap = new LinkedHashMap<>();
    }

    private void setMinHeight(int mMinHeight) {
        this.mMinHeight = mMinHeight;
    }

    private void setMinWidth(int mMinWidth) {
        this.mMinWidth = mMinWidth;
    }

    public void addDragView(int layout, int identity, int marginLeft, int marginTop, int defaultWidth, int defaultHeight, boolean fixedSize, boolean resizeable, int minWidth, int minHeight) {
        // Inflates the layout with no parent and turns on all four edge flags, moving and
        // deleting.
        addDragView(LayoutInflater.from(mContext).inflate(layout, null), identity, marginLeft, marginTop, defaultWidth, defaultHeight, fixedSize
                , true, true, true, true, true, true, resizeable, minWidth, minHeight);
    }

    public void addDragView(int layout, int marginLeft, int marginTop, int defaultWidth, int defaultHeight, boolean fixedSize, boolean resizeable) {
        // The layout resource id doubles as the identity, so adding the same layout twice replaces
        // the earlier map entry.
        addDragView(LayoutInflater.from(mContext).inflate(layout, null), layout, marginLeft, marginTop, defaultWidth, defaultHeight, fixedSize, resizeable);
    }

    public void addDragView(View view, int identity, int marginLeft, int marginTop, int defaultWidth, int defaultHeight, boolean fixedSize, boolean resizeable) {
        // Uses the layout-wide minima mMinWidth and mMinHeight, with all edge flags, moving and
        // deleting on.
        addDragView(view, identity, marginLeft, marginTop, defaultWidth, defaultHeight, fixedSize, true, true, true, true, true, true, resizeable, mMinWidth, mMinHeight);
    }

    public void addDragView(View view, int identity, int marginLeft, int marginTop, int defaultWidth, int defaultHeight,
                            boolean fixedSize, boolean left, boolean top, boolean right, boolean bottom, boolean moveable,
                            boolean deleteable, boolean resizeable, int minWidth, int minHeight) {
        MoveLinearLayout moveLinearLayout = new MoveLinearLayout(mContext);
        moveLinearLayout.setClickable(true);
        moveLinearLayout.setMinHeight(minHeight);
        moveLinearLayout.setMinWidth(minWidth);
        // Margins are taken out of the default size. For example, defaultWidth 400 with marginLeft
        // 100 gives a width of 300. defaultHeight 200 with marginTop 150 gives 50, which is raised
        // to minHeight 120. A negative difference is left as it is.
        int width = defaultWidth - marginLeft;
        int height = defaultHeight - marginTop;
        // a non-negative size below the minimum is raised to the minimum
        if (width >= 0 && width < minWidth) {
            width = minWidth;
        }
        if (height >= 0 && height < minHeight) {
            height = minHeight;
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        // The margins give the panel's offset; right and bottom margins stay 0.
        layoutParams.setMargins(marginLeft, marginTop, 0, 0);
        moveLinearLayout.setLayoutParams(layoutParams);
        // The caller's view fills the add_your_view_here container inside the inflated
        // draglayout_drag_sub_view, and that wrapper is what the panel holds. The cast requires
        // that id to be a LinearLayout.
        View v = LayoutInflater.from(mContext).inflate(R.layout.draglayout_drag_sub_view, null);
        LinearLayout linearLayout = (LinearLayout) v.findViewById(R.id.add_your_view_here);
        linearLayout.addView(view, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        moveLinearLayout.addView(v);
        moveLinearLayout.setFixedSize(fixedSize);
        moveLinearLayout.setResizeable(left, top, right, bottom);
        moveLinearLayout.setMoveable(moveable);
        moveLinearLayout.setDeleteable(deleteable);
        // The panel reports its identity back through onDeleteMoveLayout when it is to be removed.
        moveLinearLayout.setOnDeleteMoveLayout(this);
        // Identity 0 falls back to the view's id, then to 1. A view without an id reports
        // View.NO_ID (-1), which is kept as the identity.
        if(identity == 0){
            identity =  view.getId();
        }
        if(identity == 0){
            identity = 1;
        }
        moveLinearLayout.setIdentity(identity);
        moveLinearLayout.setDeleteView(deleteArea);
        addView(moveLinearLayout);
        // A put with an existing identity replaces the map entry but leaves the earlier panel in
        // the view tree.
        moveLinearLayoutMap.put(identity,moveLinearLayout);
    }

    public void addOnlyBottomResizeableDragView(int layout, int marginLeft, int marginTop, int defaultWidth, int defaultHeight, int identity) {
        // Arguments are reordered here: identity comes last in this signature but second in the
        // delegate, and fixedSize is false.
        addOnlyBottomResizeableDragView(LayoutInflater.from(mContext).inflate(layout, null), identity, marginLeft, marginTop, defaultWidth, defaultHeight, false);
    }

    public void addOnlyBottomResizeableDragView(View view, int identity, int defaultWidth, int defaultHeight,
                                                int minWidth, int minHeight) {
        // Margins are 0. Of the four edge flags only the right one is true, and moveable,
        // deleteable and resizeable are all false.
        addDragView(view, identity, 0, 0, defaultWidth, defaultHeight, false, false, false, true, false, false, false, false, minWidth, minHeight);
    }

    public void addOnlyBottomResizeableDragView(View view, int identity, int marginLeft, int marginTop, int defaultWidth, int defaultHeight, boolean fixedSize) {
        // Same flags as the overload above, but with the caller's margins and fixedSize and the
        // layout-wide minima.
        addDragView(view, identity, marginLeft, marginTop, defaultWidth, defaultHeight, fixedSize, false, false, true, false, false, false, false, mMinWidth, mMinHeight);
    }

    public MoveLinearLayout findMoveLinearLayout(int identity){
        // Stays null for an unknown identity.
        MoveLinearLayout  linearLayout = null;
        if (moveLinearLayoutMap != null && moveLinearLayoutMap.containsKey(identity)) {
            linearLayout = moveLinearLayoutMap.get(identity);
        }
        return linearLayout;
    }

    @Override
    public void onDeleteMoveLayout(int identity) {
        // Every entry is scanned and each match is removed from the view tree. The map entry is
        // kept, so findMoveLinearLayout still returns that panel.
        Set<Map.Entry<Integer, MoveLinearLayout>> entryset = moveLinearLayoutMap.entrySet();
        MoveLinearLayout moveLinearLayout;
        for (Map.Entry<Integer, MoveLinearLayout> entry : entryset) {
            if (entry != null && entry.getKey() != null && entry.getKey().intValue() == identity && entry.getValue() != null) {
                moveLinearLayout = entry.getValue();
                removeView(moveLinearLayout);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The size is read at draw time, after layout, and pushed with the delete-area size to
        // every stored panel, including ones already removed from the view tree.
        mSelfViewWidth = getWidth();
        mSelfViewHeight = getHeight();
        if (moveLinearLayoutMap != null) {
            Set<Map.Entry<Integer, MoveLinearLayout>> entryset = moveLinearLayoutMap.entrySet();
            for (Map.Entry<Integer, MoveLinearLayout> entry : entryset) {
                if (entry != null && entry.getValue() == null) {
                    continue;
                }
                entry.getValue().setViewWidthHeight(mSelfViewWidth, mSelfViewHeight);
                entry.getValue().setDeleteWidthHeight(DELETE_AREA_WIDTH, DELETE_AREA_HEIGHT);
            }
        }
    }
}
