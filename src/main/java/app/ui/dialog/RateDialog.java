/*
 * Builds and shows a full-screen rating dialog. The content panel scales in, and the five star
 * images get listeners that share one IntRef along with the inflated view and the context. The
 * confirm button gets a listener holding the dialog, the onRate callback and that same IntRef. The
 * dialog cannot be cancelled, so closing it is left to those listeners.
 */
package app.ui.dialog;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import nemxinh.music.R;

public final class RateDialog {
  public static final void showRateDialog(Context context, Function1<? super Integer, Unit> onRate) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(onRate, "onRate");
    Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    View view = LayoutInflater.from(context).inflate(R.layout.dialog_rate_1, null);
    LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.evaluation_content_ll);
    // Throws if the layout lacks evaluation_content_ll, before anything is shown.
    Intrinsics.checkNotNullExpressionValue(linearLayout, "view.evaluation_content_ll");
    Intrinsics.checkNotNullParameter(linearLayout, "view");
    // The panel grows from half size to full size over 250 ms with an easing-out curve. The
    // animation is started before show is called.
    ObjectAnimator ofPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(linearLayout, PropertyValuesHolder.ofFloat(View.SCALE_X, 0.5f, 1.0f), PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.5f, 1.0f));
    ofPropertyValuesHolder.setInterpolator(new LinearOutSlowInInterpolator());
    ofPropertyValuesHolder.setDuration(250);
    ofPropertyValuesHolder.start();
    // One mutable int is shared by all five star listeners and the confirm listener, so the
    // confirm listener reads whatever value a star listener last stored. The confirm button starts
    // disabled.
    kotlin.jvm.internal.Ref.IntRef ratingRef = new kotlin.jvm.internal.Ref.IntRef();
    ((AppCompatButton) view.findViewById(R.id.evaluation_btn_content)).setEnabled(false);
    ((AppCompatImageView) view.findViewById(R.id.ivOneStar)).setOnClickListener(new RateOneStarListener(view, context, ratingRef));
    ((AppCompatImageView) view.findViewById(R.id.ivTwoStar)).setOnClickListener(new RateTwoStarListener(view, context, ratingRef));
    ((AppCompatImageView) view.findViewById(R.id.ivThreeStar)).setOnClickListener(new RateThreeStarListener(view, context, ratingRef));
    ((AppCompatImageView) view.findViewById(R.id.ivForStar)).setOnClickListener(new RateFourStarListener(view, context, ratingRef));
    ((AppCompatImageView) view.findViewById(R.id.ivFiveStar)).setOnClickListener(new RateFiveStarListener(view, context, ratingRef));
    ((AppCompatButton) view.findViewById(R.id.evaluation_btn_content)).setOnClickListener(new RateConfirmListener(dialog, onRate, ratingRef));
    // Window features must be requested before setContentView, which is why this call comes first.
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    // The back key and outside touches will not close the dialog.
    dialog.setCancelable(false);
    Window window = dialog.getWindow();
    if (window != null) {
      // A transparent window background means only what the layout itself draws is visible around
      // the panel.
      window.setBackgroundDrawableResource(android.R.color.transparent);
    }
    dialog.setContentView(view);
    dialog.show();
  }
}
