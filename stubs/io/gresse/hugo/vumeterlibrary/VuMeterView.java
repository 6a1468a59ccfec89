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
    private static final int STATE_PAUSE = 0;
    private static final int STATE_STOP = 1;
    private static final int STATE_PLAYING = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private final int blockNumber = 3;
    private final float blockSpacing;
    private final float stopSize;
    private float contentHeight;
    private float[] positions;
    private float[] targets;
    private int state = STATE_PLAYING;

    public VuMeterView(Context context) {
        this(context, null);
    }

    public VuMeterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The AttributeSet only reaches View here, while the library reads block count, spacing,
     * speed, color and stop size from the layout attributes, which this stub fixes in code.
     */
    public VuMeterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        blockSpacing = 2 * density;
        stopSize = 3 * density;
        paint.setColor(Color.parseColor("#4A90E2"));
        positions = new float[blockNumber];
        targets = new float[blockNumber];
    }

    public void resume(boolean withAnimation) {
        state = STATE_PLAYING;
        invalidate();
    }

    public void pause() {
        state = STATE_PAUSE;
        invalidate();
    }

    public void stop(boolean withAnimation) {
        state = STATE_STOP;
        float stopPosition = contentHeight - stopSize;
        for (int i = 0; i < blockNumber; i++) {
            targets[i] = stopPosition;
            if (!withAnimation) {
                positions[i] = stopPosition;
            }
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        contentHeight = h - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < blockNumber; i++) {
            positions[i] = contentHeight - stopSize;
            targets[i] = positions[i];
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float blockWidth = (width - blockSpacing * (blockNumber - 1)) / blockNumber;
        boolean moving = false;
        for (int i = 0; i < blockNumber; i++) {
            if (state != STATE_PAUSE) {
                float delta = (targets[i] - positions[i]) * 0.2f;
                if (Math.abs(delta) < 0.5f) {
                    positions[i] = targets[i];
                    if (state == STATE_PLAYING) {
                        targets[i] = random.nextFloat() * (contentHeight - stopSize);
                    }
                } else {
                    positions[i] += delta;
                }
                moving |= state == STATE_PLAYING || positions[i] != targets[i];
            }
            float left = getPaddingLeft() + i * (blockWidth + blockSpacing);
            canvas.drawRect(left, getPaddingTop() + positions[i], left + blockWidth, getPaddingTop() + contentHeight, paint);
        }
        if (moving) {
            postInvalidateOnAnimation();
        }
    }
}
