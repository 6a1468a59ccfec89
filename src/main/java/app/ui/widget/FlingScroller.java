package app.ui.widget;

import android.content.Context;
import android.os.Build;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

/**
 * Computes scroll and fling endpoints and durations. Fling travel follows a spline whose tables
 * are built once in the static block.
 */
public class FlingScroller {
    /**
     * About 2.358; this exponent ties fling speed to both duration and travel.
     */
    public static final float DECELERATION_RATE = (float) (Math.log(0.78) / Math.log(0.9));

    /**
     * 101 samples at steps of 1/100; the last entry of each table is pinned to 1.
     */
    public static final float SPLINE_POSITION[] = new float[101];
    public static final float SPLINE_TIME[] = new float[101];

    private static final float INFLEXION = 0.35f;

    // 0: scroll, 1: fling
    public int mode;
    public int mStartX;
    public int mStartY;
    public int mFinalX;
    public int mFinalY;

    public int minX;
    public int maxX;
    public int minY;
    public int maxY;

    public int currentX;
    public int currentY;

    public long mStartTime;
    public int mDuration;
    public float mDurationReciprocal;
    public float mDeltaX;
    public float mDeltaY;

    // Fling state
    public float velocity;
    public float mCurrentVelocity;
    public int flingDistance;

    public float mFriction = ViewConfiguration.getScrollFriction();

    public boolean mFinished = true;

    public final Interpolator mInterpolator;

    public final float ppiScale;

    public float mDeceleration;

    public final boolean flywheel;

    public final float splineDrag;

    static {
        float x_min = 0.0f;
        float y_min = 0.0f;
        // x_min and y_min are not reset, because the targets i/100 rise, so each bisection can
        // start from the previous answer. Both tables use the same parameter alpha in opposite
        // directions: one curve is solved for i/100, and the other curve's value at that alpha is
        // stored.
        for (int i = 0; i < 100; i++) {
            float point = i / 100.0f;
            float x_max = 1.0f;
            while (true) {
                float alpha = (x_max - x_min) / 2.0f + x_min;
                float beta = 1.0f - alpha;
                float coef = alpha * 3.0f * beta;
                float cube = alpha * alpha * alpha;
                float x = (alpha * 0.35000002f + beta * 0.175f) * coef + cube;
                // Bisection stops once the value is within 1e-5 of the target.
                if (Math.abs(x - point) < 1.0E-5d) {
                    SPLINE_POSITION[i] = (beta * 0.5f + alpha) * coef + cube;
                    break;
                }
                if (x > point) {
                    x_max = alpha;
                } else {
                    x_min = alpha;
                }
            }
            float y_max = 1.0f;
            while (true) {
                float alpha = (y_max - y_min) / 2.0f + y_min;
                float beta = 1.0f - alpha;
                float coef = alpha * 3.0f * beta;
                float cube = alpha * alpha * alpha;
                float y = (beta * 0.5f + alpha) * coef + cube;
                if (Math.abs(y - point) < 1.0E-5d) {
                    SPLINE_TIME[i] = (alpha * 0.35000002f + beta * 0.175f) * coef + cube;
                    break;
                }
                if (y > point) {
                    y_max = alpha;
                } else {
                    y_min = alpha;
                }
            }
        }
        SPLINE_TIME[100] = 1.0f;
        SPLINE_POSITION[100] = 1.0f;
    }

    public FlingScroller(Context context) {
        this(context, null);
    }

    /**
     * Start scrolling using fling mode. With flywheel enabled, a fling still
     * in progress in the same direction adds its current velocity.
     *
     * @param startX
     *            start point
     * @param startY
     *            start point
     * @param velocityX
     *            Initial velocity of the fling (X)
     * @param velocityY
     *            Initial velocity of the fling (Y)
     * @param minX
     *            minimum value for the final X
     * @param maxX
     *            maximum value for the final X
     * @param minY
     *            minimum value for the final Y
     * @param maxY
     *            maximum value for the final Y
     */
    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY) {
        // Continue a scroll or fling in progress
        if (this.flywheel && !this.mFinished) {
            // Work out the current velocity.
            float currentAbsoluteVelocity;
            // Mode 1 reuses the stored fling velocity; any other mode estimates it from the
            // elapsed time.
            if (this.mode == 1) {
                currentAbsoluteVelocity = this.mCurrentVelocity;
            } else {
                currentAbsoluteVelocity = this.velocity - this.mDeceleration * (int) (AnimationUtils.currentAnimationTimeMillis() - this.mStartTime) / 2000.0f;
            }
            float dx = this.mFinalX - this.mStartX;
            float dy = this.mFinalY - this.mStartY;
            // If the previous motion had zero length, the next lines divide 0 by 0. The resulting
            // NaN signs never match, so the new velocity is used unchanged.
            float distance = (float) Math.hypot(dx, dy);
            float oldVelocityX = (dx / distance) * currentAbsoluteVelocity;
            float oldVelocityY = (dy / distance) * currentAbsoluteVelocity;
            // Velocities add only when both axes keep their sign; a zero component matches only
            // another zero.
            if (Math.signum(velocityX) == Math.signum(oldVelocityX) && Math.signum(velocityY) == Math.signum(oldVelocityY)) {
                velocityX = (int) (((float) velocityX) + oldVelocityX);
                velocityY = (int) (((float) velocityY) + oldVelocityY);
            }
        }
        this.mode = 1;
        this.mFinished = false;
        // velocity holds the speed, the magnitude of the velocity vector.
        this.velocity = (float) Math.hypot((double) velocityX, (double) velocityY);

        double deceleration = getSplineDeceleration(this.velocity);
        // Example with density 2 and friction 0.015: friction times splineDrag is about 1557, so
        // 4000 px/s gives a log of -0.106, a duration of about 924 ms and a travel of about 1295
        // px. Zero speed gives log 0, which is -infinity, so duration and travel are both 0.
        this.mDuration = (int) (1000.0d * Math.exp(deceleration / (((double) DECELERATION_RATE) - 1.0d)));
        this.mStartTime = AnimationUtils.currentAnimationTimeMillis();
        this.mStartX = startX;
        this.mStartY = startY;
        // Zero speed would divide 0 by 0 here.
        float coeffX = this.velocity == 0.0f ? 1.0f : ((float) velocityX) / this.velocity;
        float coeffY = this.velocity == 0.0f ? 1.0f : ((float) velocityY) / this.velocity;
        double totalDistance = Math.exp(DECELERATION_RATE / (DECELERATION_RATE - 1.0d) * getSplineDeceleration(this.velocity)) * (this.mFriction * this.splineDrag);
        // hypot is never negative, so this is the travel truncated, or 0.
        this.flingDistance = (int) (((double) Math.signum(this.velocity)) * totalDistance);

        this.minX = minX;
        this.maxX = maxX;
        this.minY = minY;
        this.maxY = maxY;

        this.mFinalX = startX + ((int) Math.round(coeffX * totalDistance));
        // The max bound is applied first, so when minX exceeds maxX the min bound wins; Y below
        // follows the same order.
        this.mFinalX = Math.min(this.mFinalX, this.maxX);
        this.mFinalX = Math.max(this.mFinalX, this.minX);

        this.mFinalY = startY + ((int) Math.round(coeffY * totalDistance));
        this.mFinalY = Math.min(this.mFinalY, this.maxY);
        this.mFinalY = Math.max(this.mFinalY, this.minY);
    }

    public final double getSplineDeceleration(final float velocity) {
        return Math.log(Math.abs(velocity) * INFLEXION / (mFriction * splineDrag));
    }

    /**
     * Start scrolling by providing a starting point and the distance to travel.
     * The scroll will use the provided duration.
     */
    public void startScroll(int startX, int startY, int dx, int dy,
            int duration) {
        mode = 0;
        mFinished = false;
        mDuration = duration;
        mStartTime = AnimationUtils.currentAnimationTimeMillis();
        mStartX = startX;
        mStartY = startY;
        mFinalX = startX + dx;
        mFinalY = startY + dy;
        mDeltaX = dx;
        mDeltaY = dy;
        // A duration of 0 makes this reciprocal infinite.
        mDurationReciprocal = 1.0f / mDuration;
    }

    /**
     * Create a Scroller with the specified interpolator. If the interpolator is
     * null, the default (viscous) interpolator will be used.
     */
    public FlingScroller(Context context, Interpolator interpolator) {
       // Flywheel defaults to on for apps targeting SDK 11 or later.
       this(context,interpolator,context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.HONEYCOMB);
    }

    /**
     * Create a Scroller with the specified interpolator. If the interpolator is
     * null, the default (viscous) interpolator will be used. Specify whether or
     * not to support progressive "flywheel" behavior in flinging.
     */
    public FlingScroller(Context context, Interpolator interpolator,
            boolean flywheel) {
        if (interpolator == null) {
            mInterpolator = new ViscousFluidInterpolator();
        } else {
            mInterpolator = interpolator;
        }
        // Screen density in dots per inch; for example, a density of 2.0 gives 320.
        ppiScale = context.getResources().getDisplayMetrics().density * 160.0f;
        float scrollFriction = ViewConfiguration.getScrollFriction();
        float physicalCoeff = ppiScale * 386.0878f;
        mDeceleration = scrollFriction * physicalCoeff;
        this.flywheel = flywheel;
        // Built on the same basis as mDeceleration, scaled by 0.84. Fling duration and travel both
        // divide by friction times this value.
        splineDrag = physicalCoeff * 0.84f;
    }

    public static class ViscousFluidInterpolator implements Interpolator {
        /** Controls the viscous fluid effect (how much of it). */
        private static final float sViscousFluidScale = 8.0f;

        public static final float normalize;
        public static final float offset;
        static {
            // scales the curve so that it ends at 1.0
            normalize = 1.0f / viscousFluid(1.0f);
            // account for very small floating-point error
            offset = 1.0f - normalize * viscousFluid(1.0f);
        }

        /**
         * Input is scaled by 8. Below 1/8 of the range the exponential branch applies; above it, a
         * curve starting at 1/e takes over. Both branches give 1/e at the join, so the curve is
         * continuous.
         */
        public static float viscousFluid(float x) {
            x *= sViscousFluidScale;
            if (x < 1.0f) {
                x -= (1.0f - (float)Math.exp(-x));
            } else {
                float start = 0.36787945f;// 1/e
                x = 1.0f - (float)Math.exp(1.0f - x);
                x = start + x * 0.63212055f;
            }
            return x;
        }

        @Override
        public float getInterpolation(float input) {
            final float interpolated = normalize * viscousFluid(input);
            // The offset is skipped at or below zero, so an input of 0 still maps to exactly 0.
            if (interpolated > 0) {
                return interpolated + offset;
            }
            return interpolated;
        }
    }
}
