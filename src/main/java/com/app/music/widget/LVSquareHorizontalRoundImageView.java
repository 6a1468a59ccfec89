/*
 * A RoundedImageView that keeps the library's rounded drawing but forces a square size. The height
 * is copied from the width chosen by the normal measure pass.
 */
package com.app.music.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

public class LVSquareHorizontalRoundImageView extends RoundedImageView {
    public LVSquareHorizontalRoundImageView(Context context) {
        super(context);
    }

    public LVSquareHorizontalRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LVSquareHorizontalRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // This reads the width that super.onMeasure just set. A width of 200 px gives a 200 x 200
        // view, and the height spec is dropped entirely.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
