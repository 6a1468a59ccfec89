/*
 * Click handler for the fifth star of the rating dialog. It rewrites the dialog's message, shows
 * the hint line, sets the five-star image, enables the confirm button with its five-star label and
 * marks all five stars as selected. The count is written into numStar, a mutable int holder that
 * RateConfirmListener reads when clicked, so the last star tapped on a shared holder decides the
 * rating sent.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import app.util.ViewUtils;
import kotlin.jvm.internal.Ref;

import nemxinh.music.R;

public final class RateFiveStarListener implements View.OnClickListener {

    /**
     * Root of the rating dialog layout; every child is looked up from it again on each click.
     */
    public final View view;
    public final Context context;
    public final Ref.IntRef numStar;
    public RateFiveStarListener( View view, Context context, Ref.IntRef numStar ) {
        this.view = view;
        this.context = context;
        this.numStar = numStar;
    }
    @Override public final void onClick( View it ) {
        ((TextView) view.findViewById(R.id.evaluation_text_alert_main)).setText(context.getString(R.string.five_start_alert));
        ((TextView) view.findViewById(R.id.evaluation_text_alert_hint))
                .setText(context.getString(R.string.five_start_alert_hint));
        // Unlike the lower ratings, five stars shows the hint text instead of hiding it.
        TextView hint = (TextView) view.findViewById(R.id.evaluation_text_alert_hint);
        ViewUtils.show(hint);
        ((ImageView) view.findViewById(R.id.evaluation_show_emoji)).setImageResource(R.drawable.score_5);
        ((AppCompatButton) view.findViewById(R.id.evaluation_btn_content)).setEnabled(true);
        ((AppCompatButton) view.findViewById(R.id.evaluation_btn_content)).setText(context.getString(R.string.five_star_short));
        numStar.element = 5;
        ((AppCompatImageView) view.findViewById(R.id.ivOneStar)).setImageResource(R.drawable.score_start_sel);
        ((AppCompatImageView) view.findViewById(R.id.ivTwoStar)).setImageResource(R.drawable.score_start_sel);
        ((AppCompatImageView) view.findViewById(R.id.ivThreeStar)).setImageResource(R.drawable.score_start_sel);
        ((AppCompatImageView) view.findViewById(R.id.ivForStar)).setImageResource(R.drawable.score_start_sel);
        ((AppCompatImageView) view.findViewById(R.id.ivFiveStar)).setImageResource(R.drawable.score_start_sel);
    }
}
