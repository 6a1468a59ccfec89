/*
 * Click handler for the second star of the rating dialog. It shows the your_suggest message, hides
 * the hint, sets the emoji image, enables the confirm button with the rate label and stores 2 in
 * numStar. Stars one and two become selected and stars three to five unselected, replacing
 * whatever rating was displayed before.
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

public final class RateTwoStarListener implements View.OnClickListener {

    public final View view;
    public final Context context;
    public final Ref.IntRef numStar;
    public RateTwoStarListener( View view, Context context, Ref.IntRef numStar ) {
        this.view = view;
        this.context = context;
        this.numStar = numStar;
    }
    @Override public final void onClick( View it ) {
        ((TextView) view.findViewById(R.id.evaluation_text_alert_main)).setText(context.getString(R.string.your_suggest));
        TextView hint = (TextView) view.findViewById(R.id.evaluation_text_alert_hint);
        // Hides the hint line that a five-star tap may have shown.
        ViewUtils.hide(hint);
        ((ImageView) view.findViewById(R.id.evaluation_show_emoji)).setImageResource(R.drawable.score_1);
        ((AppCompatButton) view.findViewById(R.id.evaluation_btn_content)).setEnabled(true);
        ((AppCompatButton) view.findViewById(R.id.evaluation_btn_content)).setText(context.getString(R.string.rate));
        // The count is written into the holder passed to the constructor, so a confirm listener
        // holding the same holder sees 2.
        numStar.element = 2;
        ((AppCompatImageView) view.findViewById(R.id.ivOneStar)).setImageResource(R.drawable.score_start_sel);
        ((AppCompatImageView) view.findViewById(R.id.ivTwoStar)).setImageResource(R.drawable.score_start_sel);
        ((AppCompatImageView) view.findViewById(R.id.ivThreeStar)).setImageResource(R.drawable.score_start_unsel);
        ((AppCompatImageView) view.findViewById(R.id.ivForStar)).setImageResource(R.drawable.score_start_unsel);
        ((AppCompatImageView) view.findViewById(R.id.ivFiveStar)).setImageResource(R.drawable.score_start_unsel);
    }
}
