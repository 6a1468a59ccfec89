/*
 * Click handler for the first star of the rating dialog. It shows the your_suggest message, hides
 * the hint, sets the one-star image, enables the confirm button with the rate label and stores 1
 * in numStar. Only the first star image is marked selected, and the other four are reset to
 * unselected, so a tap after a higher rating lowers the display.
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

public final class RateOneStarListener implements View.OnClickListener {

    public final View view;
    public final Context context;
    public final Ref.IntRef numStar;
    public RateOneStarListener( View view, Context context, Ref.IntRef numStar ) {
        this.view = view;
        this.context = context;
        this.numStar = numStar;
    }
    @Override public final void onClick( View it ) {
        ((TextView) view.findViewById(R.id.evaluation_text_alert_main)).setText(context.getString(R.string.your_suggest));
        TextView hint = (TextView) view.findViewById(R.id.evaluation_text_alert_hint);
        ViewUtils.hide(hint);
        ((ImageView) view.findViewById(R.id.evaluation_show_emoji)).setImageResource(R.drawable.score_1);
        ((AppCompatButton) view.findViewById(R.id.evaluation_btn_content)).setEnabled(true);
        ((AppCompatButton) view.findViewById(R.id.evaluation_btn_content)).setText(context.getString(R.string.rate));
        // Setting all five star images on every tap keeps the row consistent whatever rating was
        // shown before; for example, going from 5 to 1 clears stars two to five.
        numStar.element = 1;
        ((AppCompatImageView) view.findViewById(R.id.ivOneStar)).setImageResource(R.drawable.score_start_sel);
        ((AppCompatImageView) view.findViewById(R.id.ivTwoStar)).setImageResource(R.drawable.score_start_unsel);
        ((AppCompatImageView) view.findViewById(R.id.ivThreeStar)).setImageResource(R.drawable.score_start_unsel);
        ((AppCompatImageView) view.findViewById(R.id.ivForStar)).setImageResource(R.drawable.score_start_unsel);
        ((AppCompatImageView) view.findViewById(R.id.ivFiveStar)).setImageResource(R.drawable.score_start_unsel);
    }
}
