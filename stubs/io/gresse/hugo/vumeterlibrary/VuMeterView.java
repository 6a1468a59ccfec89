// Stand-in for io.gresse.hugo.vumeterlibrary.VuMeterView (VuMeter library, not served here).
package io.gresse.hugo.vumeterlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

public class VuMeterView extends View {
    public Dynamics[] mDestinationValues;
    public int mState = 2;
    public float mContentHeight;
    public float mStopSize;
    public int mBlockNumber = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private final float blockSpacing;

    public VuMeterView(Context context) {
        this(context, null);
    }

    public VuMeterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VuMeterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        blockSpacing = 2 * density;
        mStopSize = 3 * density;
        paint.setColor(Color.parseColor("#4A90E2"));
    }

    public void initialiseCollections() {
        mDestinationValues = new Dynamics[mBlockNumber];
        for (int i = 0; i < mBlockNumber; i++) {
            mDestinationValues[i] = new Dynamics();
            mDestinationValues[i].mPosition = mContentHeight - mStopSize;
            mDestinationValues[i].mIsToTarget = true;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mContentHeight = h - getPaddingTop() - getPaddingBottom();
        initialiseCollections();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mDestinationValues == null) {
            initialiseCollections();
        }
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float blockWidth = (width - blockSpacing * (mBlockNumber - 1)) / mBlockNumber;
        float stopPosition = mContentHeight - mStopSize;
        boolean moving = false;
        for (int i = 0; i < mBlockNumber; i++) {
            Dynamics dynamics = mDestinationValues[i];
            if (mState == 2) {
                if (dynamics.mIsToTarget) {
                    dynamics.mTarget = random.nextFloat() * stopPosition;
                    dynamics.mIsToTarget = false;
                }
                dynamics.step();
                moving = true;
            } else if (mState == 1 && !dynamics.mIsToTarget) {
                dynamics.mTarget = stopPosition;
                dynamics.step();
                moving = true;
            }
            float left = getPaddingLeft() + i * (blockWidth + blockSpacing);
            canvas.drawRect(left, getPaddingTop() + dynamics.mPosition, left + blockWidth, getPaddingTop() + mContentHeight, paint);
        }
        if (moving) {
            postInvalidateOnAnimation();
        }
    }

    public static class Dynamics {
        public float mPosition;
        public boolean mIsToTarget;
        private float mTarget;

        void step() {
            float delta = (mTarget - mPosition) * 0.2f;
            if (Math.abs(delta) < 0.5f) {
                mPosition = mTarget;
                mIsToTarget = true;
            } else {
                mPosition += delta;
            }
        }
    }
}
