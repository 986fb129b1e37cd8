package com.belnevia.widget.titlebar;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnevia.whdx.R;

/**
 * The bar at the top of each screen: a back button that finishes the screen, the title and a
 * right action. setMode shows them by bits: 1 title, 2 back button, 4 right action.
 */
public class TitleBar extends LinearLayout {

    private final TextView backView;
    private final TextView titleView;
    private final ImageView actionView;

    /**
     * What a screen with the bar does: initTitleBar sets the bar up, onGoAction is its right action.
     */
    public interface Owner {

        default void initTitleBar(TitleBar titleBar) {
        }

        default void onGoAction() {
        }
    }

    /**
     * Puts the bar above the layout as the activity's content.
     */
    public <A extends Activity & Owner> TitleBar(final A activity, int layoutResID) {
        super(activity);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setGravity(Gravity.CENTER_VERTICAL);
        backView = new TextView(activity);
        backView.setText(R.string.back);
        backView.setTextColor(Color.WHITE);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
            }
        });
        titleView = new TextView(activity);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(18);
        titleView.setGravity(Gravity.CENTER);
        actionView = new ImageView(activity);
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.onGoAction();
            }
        });
        addView(backView);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(actionView);
        setMode(0);

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(VERTICAL);
        content.addView(this);
        activity.getLayoutInflater().inflate(layoutResID, content);
        activity.setContentView(content);
    }

    public void setMode(int mode) {
        titleView.setVisibility((mode & 1) != 0 ? VISIBLE : INVISIBLE);
        backView.setVisibility((mode & 2) != 0 ? VISIBLE : INVISIBLE);
        actionView.setVisibility((mode & 4) != 0 ? VISIBLE : INVISIBLE);
    }

    public void setTitleName(int resId) {
        titleView.setText(resId);
    }

    public void setTitleName(String name) {
        titleView.setText(name);
    }

    public void setRightActionImage(int resId) {
        actionView.setImageResource(resId);
    }
}
