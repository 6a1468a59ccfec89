/*
 * Animates ViewPager2 pages by their offset from the centre: a page within one page width scales
 * between 90% and full size, slides and fades, and anything beyond is made fully transparent.
 */
package app.music.theme.detail.ui;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import kotlin.jvm.internal.Intrinsics;

// Pages next to the current one shrink down to 90% and fade to half opacity; pages further away are hidden.
public final class DepthPageTransformer implements ViewPager2.PageTransformer {
    @Override
    public void transformPage(View view, float position) {
        Intrinsics.checkNotNullParameter(view, "view");
        int width = view.getWidth();
        int height = view.getHeight();
        // Position is the page's offset from the current page in page widths. So 0 is centred, -1
        // is one page to the left and 1 is one page to the right.
        if (position < -1.0f) {
            view.setAlpha(0.0f);
        } else if (position <= 1.0f) {
            // The scale only drops below 1 within 0.1 of the centre. For example, position 0.05
            // gives scale 0.95, and anything at 0.1 or beyond is held at 0.9.
            float scale = Math.max(0.9f, 1 - Math.abs(position));
            float shrink = 1 - scale;
            float verticalMargin = height * shrink / 2;
            float horizontalMargin = width * shrink / 2;
            // Worked example for a 1000×2000 page at position 0.05: shrink is 0.05, the vertical
            // margin is 50 and the horizontal margin is 25. The page shifts right by 25 + 25 = 50.
            // The same offset on the left side gives 25 - 25 = 0.
            view.setTranslationX(position < 0.0f ? horizontalMargin - verticalMargin / 2 : horizontalMargin + verticalMargin / 2);
            view.setScaleX(scale);
            view.setScaleY(scale);
            // This maps scale 0.9 to alpha 0.5 and scale 1.0 to alpha 1.0. For example, scale 0.95
            // gives (0.05 / 0.1) × 0.5 + 0.5 = 0.75.
            view.setAlpha((((scale - 0.9f) / (1 - 0.9f)) * 0.5f) + 0.5f);
        } else {
            view.setAlpha(0.0f);
        }
    }
}
