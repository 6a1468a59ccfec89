/*
 * An image view that always comes out square. After the normal measure pass, it sets its height
 * equal to the measured width.
 */
package com.app.music.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class LVSquareHorizontalImageView extends AppCompatImageView {
    public LVSquareHorizontalImageView(Context context) {
        super(context);
    }

    public LVSquareHorizontalImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LVSquareHorizontalImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // This line must come after super.onMeasure, because the measured width exists only then.
        // For example, a width of 120 px gives a 120 x 120 view, whatever height spec the parent
        // passed.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
