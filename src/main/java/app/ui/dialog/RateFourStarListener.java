/*
 * Click handler for the fourth star of the rating dialog. It shows the suggestion and thank-you
 * strings on two lines, hides the hint, sets the four-star image and enables the confirm button
 * with the rate label. It then stores 4 in numStar and marks stars one to four as selected and
 * star five as unselected.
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

public final class RateFourStarListener implements View.OnClickListener {

    public final View view;
    public final Context context;
    public final Ref.IntRef numStar;
    public RateFourStarListener( View view, Context context, Ref.IntRef numStar ) {
        this.view = view;
        this.context = context;
        this.numStar = numStar;
    }
    @Override public final void onClick( View it ) {
        ((TextView) view.findViewById(R.id.evaluation_text_alert_main))
                .setText(context.getString(R.string.any_suggestion) + "\n" + context.getString(R.string.thank_you));
        TextView hint = (TextView) view.findViewById(R.id.evaluation_text_alert_hint);
        // Hidden here because a five-star tap may have shown the hint earlier.
        ViewUtils.hide(hint);
        ((ImageView) view.findViewById(R.id.evaluation_show_emoji)).setImageResource(R.drawable.score_4);
        ((AppCompatButton) view.findViewById(R.id.evaluation_btn_content)).setEnabled(true);
        ((AppCompatButton) view.findViewById(R.id.evaluation_btn_content)).setText(context.getString(R.string.rate));
        // Written before the star images change; a confirm listener passes on this value, not the
        // images.
        numStar.element = 4;
        ((AppCompatImageView) view.findViewById(R.id.ivOneStar)).setImageResource(R.drawable.score_start_sel);
        ((AppCompatImageView) view.findViewById(R.id.ivTwoStar)).setImageResource(R.drawable.score_start_sel);
        ((AppCompatImageView) view.findViewById(R.id.ivThreeStar)).setImageResource(R.drawable.score_start_sel);
        ((AppCompatImageView) view.findViewById(R.id.ivForStar)).setImageResource(R.drawable.score_start_sel);
        ((AppCompatImageView) view.findViewById(R.id.ivFiveStar)).setImageResource(R.drawable.score_start_unsel);
    }
}
