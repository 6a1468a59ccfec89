/*
 * Wraps a single scrollable child inside a ViewPager2 page and decides whether that child or the
 * pager gets a touch gesture. On each intercepted event it finds the nearest ViewPager2 ancestor
 * and checks whether the child can scroll along the pager's axis. It then asks its parent chain to
 * allow or forbid interception. The down position stored in downX and downY is shared between the
 * ACTION_DOWN and the later ACTION_MOVE events of one gesture. For its own return value it only
 * passes on the FrameLayout default result.
 */
package com.app.music.uidisplay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import kotlin.jvm.internal.Intrinsics;

public final class TYNestedScrollableHost extends FrameLayout {

    /**
     * Touch position of the last ACTION_DOWN, used as the origin for the movement measured on
     * ACTION_MOVE.
     */
    public float downX;
    public float downY;
    /**
     * Distance in pixels a finger must travel before it counts as a drag, scaled for the device by
     * ViewConfiguration and set in each constructor.
     */
    public int touchSlop;


    public TYNestedScrollableHost(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        this.touchSlop = ViewConfiguration.get(this.getContext()).getScaledTouchSlop();
    }


    public TYNestedScrollableHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        this.touchSlop = ViewConfiguration.get(this.getContext()).getScaledTouchSlop();

    }

    /**
     * Only the first child is checked; with no children, canScroll reports false for both
     * directions.
     */
    private View getChild() {
        return this.getChildCount() > 0 ? this.getChildAt(0) : null;
    }

    // Walks up the view hierarchy to the nearest enclosing ViewPager2.
    private ViewPager2 getParentViewPager() {
        ViewParent parent = this.getParent();
        View view = parent instanceof View ? (View) parent : null;
        while (view != null && !(view instanceof ViewPager2)) {
            ViewParent next = view.getParent();
            view = next instanceof View ? (View) next : null;
        }
        return view instanceof ViewPager2 ? (ViewPager2) view : null;
    }

    /**
     * Reports whether the first child can scroll against a finger movement of delta along the
     * given orientation. The direction is the negated sign of delta. A finger moving right with
     * delta 30 gives direction -1, which asks whether the child can scroll left; a delta of 0
     * gives direction 0. Any orientation other than the two ViewPager2 constants throws
     * IllegalArgumentException.
     */
    public boolean canScroll(int orientation, float delta) {
        boolean result;
        int direction = (int) (-Math.signum(delta));
        switch (orientation) {
            case ViewPager2.ORIENTATION_HORIZONTAL:
                View horizontalChild = this.getChild();
                result = horizontalChild != null && horizontalChild.canScrollHorizontally(direction);
                break;
            case ViewPager2.ORIENTATION_VERTICAL:
                View verticalChild = this.getChild();
                result = verticalChild != null && verticalChild.canScrollVertically(direction);
                break;
            default:
                throw new IllegalArgumentException();
        }

        return result;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "e");
        ViewPager2 parentViewPager = this.getParentViewPager();
        // Without a ViewPager2 ancestor the orientation is null and the event goes straight to the
        // default handling.
        Integer orientation = parentViewPager != null ? parentViewPager.getOrientation() : null;
        if (orientation != null) {
            int pagerOrientation = orientation;
            boolean childCanScroll;
            // Probing both signs checks whether the child can scroll either way along the pager's
            // axis; a child that cannot scroll at all leaves the gesture entirely to the pager.
            if (!this.canScroll(pagerOrientation, -1.0F) && !this.canScroll(pagerOrientation, 1.0F)) {
                childCanScroll = false;
            } else {
                childCanScroll = true;
            }

            if (childCanScroll) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    this.downX = event.getX();
                    this.downY = event.getY();
                    // Claiming the gesture on down keeps the pager from taking it before the
                    // direction of the drag is known.
                    this.getParent().requestDisallowInterceptTouchEvent(true);
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    float dx = event.getX() - this.downX;
                    float dy = event.getY() - this.downY;
                    boolean isHorizontal = pagerOrientation == ViewPager2.ORIENTATION_HORIZONTAL;
                    // Movement along the pager's axis counts half, favouring the child's scroll.
                    float absDxFactor = isHorizontal ? 0.5F : 1.0F;
                    float absDyFactor = isHorizontal ? 1.0F : 0.5F;
                    float absDx = Math.abs(dx) * absDxFactor;
                    float absDy = Math.abs(dy) * absDyFactor;
                    // Decisions wait until the weighted movement exceeds the slop, and smaller
                    // moves keep the previous request in force. For a horizontal pager with
                    // touchSlop 16, dx 40 and dy 30 weigh as 20 and 30. The gesture passes the
                    // slop and, because absDy is larger, counts as vertical.
                    if (absDx > this.touchSlop || absDy > this.touchSlop) {
                        // isHorizontal equal to (absDy > absDx) means the dominant movement runs
                        // across the pager's axis, whichever orientation the pager has.
                        if (isHorizontal == absDy > absDx) {
                            // Gesture is perpendicular to the pager: let the parent handle it.
                            this.getParent().requestDisallowInterceptTouchEvent(false);
                        } else if (this.canScroll(pagerOrientation, isHorizontal ? dx : dy)) {
                            // Along the pager's axis the child keeps the gesture while it can
                            // still scroll against the drag; for dx 100 on a horizontal pager that
                            // means the child can still scroll left.
                            this.getParent().requestDisallowInterceptTouchEvent(true);
                        } else {
                            // Once the child has reached its edge in that direction, the pager may
                            // intercept and change page.
                            this.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
            }
        }

        return super.onInterceptTouchEvent(event);
    }
}
