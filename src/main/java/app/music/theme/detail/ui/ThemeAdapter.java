/*
 * Builds the pages of the theme preview pager. onCreateViewHolder inflates the detail card and
 * looks up each required child view, then wraps them in a binding and holds that binding in a
 * ThemeViewHolder. bindItem then paints one theme onto that card. It loads the background image
 * from a bundled drawable, then from a file, then from a default, and blurs it when the theme asks
 * for that. It sets the overlay opacity and applies a full dark or light colour scheme to the
 * header and all thirteen rows. Clicks go back to the adapter's onItemClick through a
 * ThemeClickHandler that holds the bound position and theme.
 */
package app.music.theme.detail.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.AppPrefs.Theme;
import app.ui.listadapter.ItemViewHolder;
import app.ui.listadapter.LoadMoreAdapter;
import app.util.ViewUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.Iterator;

import jp.wasabeef.glide.transformations.BlurTransformation;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import nemxinh.music.R;

import ui.binding.AdapterDetailThemeBinding;
import ui.binding.ThemeRowBinding;

/**
 * Items and the item-click callback come from LoadMoreAdapter. This class only supplies the view
 * holder and how a Theme is drawn onto it.
 */
public final class ThemeAdapter extends LoadMoreAdapter<Theme, ItemViewHolder<Theme>> {
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_detail_theme, parent, false);
        int missingId = R.id.actionBar;
        // The lookups run in a fixed order: action bar, back icon, background, overlay, then the
        // rows ln1, ln10 to ln13 and ln2 to ln9, then the title.
        LinearLayoutCompat actionBar = (LinearLayoutCompat) view.findViewById(R.id.actionBar);
        if (actionBar != null) {
            missingId = R.id.ivBack;
            AppCompatImageView ivBack = (AppCompatImageView) view.findViewById(R.id.ivBack);
            if (ivBack != null) {
                missingId = R.id.ivBackground;
                AppCompatImageView ivBackground = (AppCompatImageView) view.findViewById(R.id.ivBackground);
                if (ivBackground != null) {
                    missingId = R.id.ivBackgroundForeground;
                    AppCompatImageView ivBackgroundForeground = (AppCompatImageView) view.findViewById(R.id.ivBackgroundForeground);
                    if (ivBackgroundForeground != null) {
                        missingId = R.id.ln1;
                        View ln1View = view.findViewById(R.id.ln1);
                        if (ln1View != null) {
                            // Each row view is wrapped in its own ThemeRowBinding, so the bind
                            // code can reach its icons and text fields by name.
                            ThemeRowBinding ln1 = ThemeRowBinding.bind(ln1View);
                            missingId = R.id.ln10;
                            View ln10View = view.findViewById(R.id.ln10);
                            if (ln10View != null) {
                                ThemeRowBinding ln10 = ThemeRowBinding.bind(ln10View);
                                missingId = R.id.ln11;
                                View ln11View = view.findViewById(R.id.ln11);
                                if (ln11View != null) {
                                    ThemeRowBinding ln11 = ThemeRowBinding.bind(ln11View);
                                    missingId = R.id.ln12;
                                    View ln12View = view.findViewById(R.id.ln12);
                                    if (ln12View != null) {
                                        ThemeRowBinding ln12 = ThemeRowBinding.bind(ln12View);
                                        missingId = R.id.ln13;
                                        View ln13View = view.findViewById(R.id.ln13);
                                        if (ln13View != null) {
                                            ThemeRowBinding ln13 = ThemeRowBinding.bind(ln13View);
                                            missingId = R.id.ln2;
                                            View ln2View = view.findViewById(R.id.ln2);
                                            if (ln2View != null) {
                                                ThemeRowBinding ln2 = ThemeRowBinding.bind(ln2View);
                                                missingId = R.id.ln3;
                                                View ln3View = view.findViewById(R.id.ln3);
                                                if (ln3View != null) {
                                                    ThemeRowBinding ln3 = ThemeRowBinding.bind(ln3View);
                                                    missingId = R.id.ln4;
                                                    View ln4View = view.findViewById(R.id.ln4);
                                                    if (ln4View != null) {
                                                        ThemeRowBinding ln4 = ThemeRowBinding.bind(ln4View);
                                                        missingId = R.id.ln5;
                                                        View ln5View = view.findViewById(R.id.ln5);
                                                        if (ln5View != null) {
                                                            ThemeRowBinding ln5 = ThemeRowBinding.bind(ln5View);
                                                            missingId = R.id.ln6;
                                                            View ln6View = view.findViewById(R.id.ln6);
                                                            if (ln6View != null) {
                                                                ThemeRowBinding ln6 = ThemeRowBinding.bind(ln6View);
                                                                missingId = R.id.ln7;
                                                                View ln7View = view.findViewById(R.id.ln7);
                                                                if (ln7View != null) {
                                                                    ThemeRowBinding ln7 = ThemeRowBinding.bind(ln7View);
                                                                    missingId = R.id.ln8;
                                                                    View ln8View = view.findViewById(R.id.ln8);
                                                                    if (ln8View != null) {
                                                                        ThemeRowBinding ln8 = ThemeRowBinding.bind(ln8View);
                                                                        missingId = R.id.ln9;
                                                                        View ln9View = view.findViewById(R.id.ln9);
                                                                        if (ln9View != null) {
                                                                            ThemeRowBinding ln9 = ThemeRowBinding.bind(ln9View);
                                                                            missingId = R.id.tvTitle;
                                                                            TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
                                                                            if (tvTitle != null) {
                                                                                // All thirteen row bindings share one type, so the
                                                                                // compiler cannot catch a swap. The arguments must
                                                                                // keep this order, with ln10 to ln13 right after
                                                                                // ln1, or a row would be bound to the wrong view.
                                                                                AdapterDetailThemeBinding binding = new AdapterDetailThemeBinding((CardView) view, actionBar, ivBack, ivBackground, ivBackgroundForeground, ln1, ln10, ln11, ln12, ln13, ln2, ln3, ln4, ln5, ln6, ln7, ln8, ln9, tvTitle);
                                                                                Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n               \u2026      false\n            )");
                                                                                return new ThemeViewHolder(binding);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when some findViewById returned null. getResourceName turns the
        // recorded id into a readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Inner class, so each holder can reach its adapter's click callback when it binds.
     */
    public final class ThemeViewHolder extends ItemViewHolder<Theme> {
        /**
         * Kept so that bindItem can reach every child view of the recycled card without looking it
         * up again.
         */
        public final AdapterDetailThemeBinding binding;

        public ThemeViewHolder(AdapterDetailThemeBinding binding) {
            // The card root becomes the item view that RecyclerView recycles, and it is the view
            // that gets the click handler later.
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(ThemeAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(binding, "mViewBinding");
            CardView root = binding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "mViewBinding.root");
            this.binding = binding;
        }

        @Override
        public void bindItem(int position, Theme obj) {
            Theme theme = (Theme) obj;
            Intrinsics.checkNotNullParameter(theme, "data");
            AdapterDetailThemeBinding binding = this.binding;
            ThemeAdapter adapter = ThemeAdapter.this;
            Context context = this.itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
            // A null id means the theme's drawable name did not resolve to a bundled resource. In
            // that case the bind falls through to the file path and then to the default.
            Integer drawableResId = ViewUtils.getDrawableResourceId(context, theme.getDrawableName());
            if (drawableResId != null) {
                // The placeholder and the error image are both the same drawable, so the card
                // shows it while loading and keeps it if decoding fails. The file branch below
                // sets neither.
                RequestBuilder<Drawable> builder = Glide.with(this.itemView.getContext()).load(drawableResId);
                builder.placeholder(drawableResId.intValue());
                builder.error(drawableResId.intValue());
                // A size of 0 or less means no blur. Otherwise the size is the blur radius, and
                // the image is downsampled by a factor of 3 before blurring.
                if (theme.getSize() > 0) {
                    builder.apply(RequestOptions.bitmapTransform(new BlurTransformation(theme.getSize(), 3)));
                }
                // Glide's into() replaces any load still pending on this ImageView, so a recycled
                // card does not end up showing the previous theme's image.
                builder.into(binding.ivBackground);
            } else if (new File(theme.getFilePath()).exists()) {
                RequestBuilder<Drawable> fileBuilder = Glide.with(this.itemView.getContext()).load(theme.getFilePath());
                fileBuilder.load(theme.getFilePath());
                if (theme.getSize() > 0) {
                    fileBuilder.apply(RequestOptions.bitmapTransform(new BlurTransformation(theme.getSize(), 3))).into(binding.ivBackground);
                } else {
                    fileBuilder.into(binding.ivBackground);
                }
            } else {
                // This is the fallback when neither the name nor the file path works. It uses the
                // same placeholder, error and blur handling as the bundled-drawable branch.
                RequestBuilder<Drawable> defaultBuilder = Glide.with(this.itemView.getContext()).load(R.drawable.theme_1);
                defaultBuilder.placeholder(R.drawable.theme_1);
                defaultBuilder.error(R.drawable.theme_1);
                if (theme.getSize() > 0) {
                    defaultBuilder.apply(RequestOptions.bitmapTransform(new BlurTransformation(theme.getSize(), 3))).into(binding.ivBackground);
                } else {
                    defaultBuilder.into(binding.ivBackground);
                }
            }
            // The overlay sits over the background. Its alpha, expected in 0 to 1, decides how
            // much of the image shows through: 0 leaves the image fully visible and 1 covers it
            // with the overlay colour.
            binding.ivBackgroundForeground.setAlpha(theme.getAlpha());
            // The rows are listed in display order, so both colour loops treat all thirteen rows
            // the same way.
            Iterable rows = CollectionsKt.listOf(binding.ln1, binding.ln2, binding.ln3, binding.ln4, binding.ln5, binding.ln6, binding.ln7, binding.ln8, binding.ln9, binding.ln10, binding.ln11, binding.ln12, binding.ln13);
            // Both branches set every colour the other branch sets. Because holders are recycled,
            // dropping one assignment would leave a colour from a previously bound theme on the
            // card.
            if (theme.getDarkMode()) {
                // Dark mode uses a translucent dark action bar, a dark overlay, white icons
                // and titles and light grey secondary text.
                binding.actionBar.setBackgroundColor(Color.parseColor("#66232633"));
                binding.ivBackgroundForeground.setBackgroundColor(Color.parseColor("#322D39"));
                binding.ivBack.setColorFilter(Color.WHITE);
                binding.tvTitle.setTextColor(Color.WHITE);
                Iterator iterator = rows.iterator();
                while (iterator.hasNext()) {
                    ThemeRowBinding row = (ThemeRowBinding) iterator.next();
                    row.iconEnd.setColorFilter(Color.WHITE);
                    row.icon.setColorFilter(Color.WHITE);
                    row.title.setTextColor(Color.WHITE);
                    // The title is white, while the three value fields use a lighter grey so they
                    // read as secondary text on the dark overlay.
                    int secondaryColor = Color.parseColor("#B6B6B6");
                    row.value1.setTextColor(secondaryColor);
                    row.value2.setTextColor(secondaryColor);
                    row.value3.setTextColor(secondaryColor);
                }
            } else {
                // Light mode uses white backgrounds, black
                // icons and titles and darker grey secondary text.
                binding.actionBar.setBackgroundColor(Color.WHITE);
                binding.ivBackgroundForeground.setBackgroundColor(Color.WHITE);
                binding.ivBack.setColorFilter(Color.BLACK);
                binding.tvTitle.setTextColor(Color.BLACK);
                Iterator iterator = rows.iterator();
                while (iterator.hasNext()) {
                    ThemeRowBinding row = (ThemeRowBinding) iterator.next();
                    row.iconEnd.setColorFilter(Color.BLACK);
                    row.icon.setColorFilter(Color.BLACK);
                    row.title.setTextColor(Color.BLACK);
                    // The secondary text uses a dark grey so it stays readable against the white
                    // overlay while staying less prominent than the black titles.
                    int secondaryColor = Color.parseColor("#494949");
                    row.value1.setTextColor(secondaryColor);
                    row.value2.setTextColor(secondaryColor);
                    row.value3.setTextColor(secondaryColor);
                }
            }
            View view = this.itemView;
            Intrinsics.checkNotNullExpressionValue(view, "itemView");
            // A new handler is made on every bind, capturing this bind's position and theme. A
            // recycled card therefore reports the theme it currently shows.
            ViewUtils.setOnClickAction(view, new ThemeClickHandler(adapter, position, theme));
        }
    }
}
