package cn.net.torlemex.fram.ui;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

/**
 * Back control of the title bar: shows an arrow, and a tap finishes the activity it sits in.
 */
public class BackView extends AppCompatTextView {

    public BackView(Context context) {
        this(context, null);
    }

    /**
     * The context must be an Activity, because the tap casts it to one in order to finish it.
     */
    public BackView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("<");
        setGravity(Gravity.CENTER);
        // A screen may replace this listener with its own.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ((Activity) context).finish();
            }
        });
    }
}
