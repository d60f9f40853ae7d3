/*
 * A demo screen built around a DragLinearLayout. It fills a MoveLinearLayout declared in the
 * layout XML with an inflated view and gives it a black background and free size. It then adds one
 * panel through the layout under identity 300. Two buttons look up panels 99 and 300 and set fixed
 * size off or on.
 */
package com.normevia.launcher.widget.draglayout;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.evtaza.utils.ResourceUtils;
import com.normevia.withu.R;

public class MainActivity extends AppCompatActivity {
    private final static String TAG = "MainActivity";
    private Button btn;
    private Button btn2;
    private Button btn3;
    private DragLinearLayout dragLinearLayout;
    private DragView mDragView;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.draglayout_activity_main);
        mContext = this;
        btn = (Button) findViewById(R.id.button);
        btn2 = (Button) findViewById(R.id.button2);
        btn3 = (Button) findViewById(R.id.button3);
        dragLinearLayout = (DragLinearLayout) findViewById(R.id.dragLinearLayout);
        // The cast requires the view with id abc in draglayout_activity_main to be a
        // MoveLinearLayout.
        MoveLinearLayout moveLinearLayout = (MoveLinearLayout) findViewById(R.id.abc);
        View v = LayoutInflater.from(mContext).inflate(R.layout.draglayout_my_self_view, null);
        moveLinearLayout.addView(v);
        moveLinearLayout.setBackgroundColor(ResourceUtils.getInstance().getColor(R.color.black));
        moveLinearLayout.setFixedSize(false);

        // Arguments are marginLeft 100, marginTop 900, defaultWidth 400, defaultHeight 200 and
        // identity 300. The width works out to 400 - 100 = 300, above the 180 minimum. The height
        // is 200 - 900 = -700, which is negative and passed on unchanged.
        dragLinearLayout.addOnlyBottomResizeableDragView(R.layout.item_cards_flow_widget, 100, 900, 400, 200, 300);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // findMoveLinearLayout returns null for an unknown identity, so identity 99
                // is only changed when it has been registered.
                MoveLinearLayout first = dragLinearLayout.findMoveLinearLayout(99);
                if (first != null) {
                    first.setFixedSize(false);
                }
                // Identity 300 was registered in onCreate, so this lookup finds the panel added
                // there.
                dragLinearLayout.findMoveLinearLayout(300).setFixedSize(false);
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MoveLinearLayout first = dragLinearLayout.findMoveLinearLayout(99);
                if (first != null) {
                    first.setFixedSize(true);
                }
                dragLinearLayout.findMoveLinearLayout(300).setFixedSize(true);
            }
        });
    }
}
