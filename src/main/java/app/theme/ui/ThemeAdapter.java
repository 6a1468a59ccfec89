/*
 * Lists themes with section headings mixed in. getItemViewType gives the items whose id is -1, -2
 * or -3 the emptyViewType, and onCreateViewHolder builds a SessionThemeViewHolder for that type
 * and a ThemeViewHolder for any other. A theme row shows an 80 dp cover, loaded through Glide from
 * a named drawable when the theme is dark and through ImageLoader from its file path otherwise. It
 * also shows or hides its ivSelected icon from flagTwo and reports taps to onItemClick. A heading
 * row shows the light, night or your-theme label that matches its id.
 */
package app.theme.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.media.ImageLoader;
import app.prefs.AppPrefs.Theme;
import app.ui.listadapter.ItemViewHolder;
import app.ui.listadapter.LoadMoreAdapter;

import com.app.music.widget.LVSquareRoundImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.util.ViewUtils;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import nemxinh.music.R;

import ui.binding.ItemCoverBinding;
import ui.binding.SessionThemeBinding;

public final class ThemeAdapter extends LoadMoreAdapter {




    @Override
    public int getItemViewType(int position) {

        // getOrNull returns null for a position outside the list, and such a position then falls
        // through to itemViewType instead of throwing.
        Theme item = (Theme) CollectionsKt.getOrNull(items, position);
        // These three ids are the ones SessionThemeViewHolder has labels for: -3 your theme, -2
        // night, -1 light. Any other id, other negative ids included, becomes a normal theme row.
        boolean highlightedTheme = (item != null && item.id == -1);


        highlightedTheme = highlightedTheme || (item != null && item.id == -3);

        highlightedTheme = highlightedTheme || (item != null && item.id == -2);


        // Heading rows reuse emptyViewType from the base class as their type, so
        // onCreateViewHolder has to test for emptyViewType to build them.
        return (highlightedTheme) ? emptyViewType : itemViewType;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Every type except emptyViewType, including any loading type, gets a theme cover row.
        if (viewType != emptyViewType) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.adapter_theme, viewGroup, false);
            // missingId tracks the ID being looked up, so the exception names the first missing
            // child view.
            int missingId = R.id.ivSelected;
            AppCompatImageView ivSelected = (AppCompatImageView) view.findViewById(R.id.ivSelected);
            if (ivSelected != null) {
                missingId = R.id.ivTheme;
                LVSquareRoundImageView ivTheme = (LVSquareRoundImageView) view.findViewById(R.id.ivTheme);
                if (ivTheme != null) {
                    // The root of adapter_theme must be a FrameLayout for this cast to succeed.
                    FrameLayout frameLayout = (FrameLayout) view;
                    ItemCoverBinding itemCoverBinding = new ItemCoverBinding(frameLayout,
                            ivSelected, ivTheme);
                    Intrinsics.checkNotNullExpressionValue(itemCoverBinding, "inflate(\n               \u2026  false\n                )");
                    return new ThemeViewHolder(itemCoverBinding);
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        } else {
            View sessionView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.adapter_session_theme, viewGroup, false);
            // sessionId plays the same role as missingId above, with only one required view.
            int sessionId = R.id.tvSessionTheme;
            TextView tvSessionTheme = (TextView) sessionView.findViewById(R.id.tvSessionTheme);
            if (tvSessionTheme != null) {
                // The root of adapter_session_theme must be a LinearLayoutCompat.
                LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) sessionView;
                SessionThemeBinding sessionThemeBinding = new SessionThemeBinding(linearLayoutCompat, tvSessionTheme);
                Intrinsics.checkNotNullExpressionValue(sessionThemeBinding, "inflate(\n               \u2026  false\n                )");
                return new SessionThemeViewHolder(sessionThemeBinding);
            }
            throw new NullPointerException("Missing required view with ID: ".concat(sessionView.getResources().getResourceName(sessionId)));
        }
    }

    /**
     * Binds a real theme: its cover image, tap handling and selected marker.
     */
    public final class ThemeViewHolder extends ItemViewHolder {

        public final ItemCoverBinding binding;

        public ThemeViewHolder(ItemCoverBinding viewBinding) {
            super(viewBinding.getRoot());
            Intrinsics.checkNotNullParameter(viewBinding, "mViewBinding");
            binding = viewBinding;
        }

        @Override
        public void bindItem(int position, Object obj) {
            Theme theme = (Theme) obj;
            // A null theme throws here.
            Intrinsics.checkNotNullParameter(theme, "data");
            ItemCoverBinding binding = this.binding;
            ThemeAdapter adapter = ThemeAdapter.this;

            // Dark themes are drawn from a drawable resource named by drawableName; the other
            // branch loads filePath through ImageLoader.
            if (theme.dark) {
                Context context = this.itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
                Integer drawableId = ViewUtils.getDrawableId(context, theme.drawableName);
                // When no drawable matches the name, getDrawableId returns null and theme_1 is
                // used instead, so an unknown name still gives a cover.
                int drawableRes = drawableId == null ? R.drawable.theme_1 : drawableId.intValue();
                RequestBuilder<Drawable> request = Glide.with(this.itemView.getContext()).load(drawableRes);
                // The error and placeholder images are set to the same resource as the one being
                // loaded.
                request.error(drawableRes);
                request.placeholder(drawableRes);
                Context widthContext = this.itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(widthContext, "itemView.context");
                int width = (int) ViewUtils.dpToPx(widthContext, 80.0f);
                Context heightContext = this.itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(heightContext, "itemView.context");
                // Decoding is sized to 80 dp by 80 dp in pixels, the same size that the file
                // branch asks ImageLoader for.
                request.override(width, (int) ViewUtils.dpToPx(heightContext, 80.0f));
                request.into(binding.cover);
            } else {
                ImageLoader imageLoader = ImageLoader.instance;
                String filePath = theme.filePath;
                Context context = this.itemView.getContext();
                LVSquareRoundImageView ivTheme = binding.cover;
                Context heightContext = this.itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(heightContext, "itemView.context");
                int height = (int) ViewUtils.dpToPx(heightContext, 80.0f);
                Context widthContext = this.itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(widthContext, "itemView.context");
                int width = (int) ViewUtils.dpToPx(widthContext, 80.0f);
                Intrinsics.checkNotNullExpressionValue(ivTheme, "ivTheme");
                // File-based covers pass theme_1 in the first drawable slot and null as the last
                // argument, unlike the search thumbnails; both callbacks do nothing.
                imageLoader.loadImage(context, null, ivTheme, filePath,
                        width, height, R.drawable.theme_1, true, false, false,
                        (bitmap, success) -> Unit.INSTANCE, (bitmap, success, url) -> Unit.INSTANCE, false, null);
            }

            View itemView = this.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            // onItemClick is read when the row is tapped and receives the position and theme
            // captured at this bind.
            ViewUtils.setOnClick(itemView, new Function1<View, Unit>() {
                @Override
                public Unit invoke(View view) {
                    Intrinsics.checkNotNullParameter(view, "it");
                    Function2 function = adapter.onItemClick;
                    if (function != null) {
                        function.invoke(position, theme);
                    }
                    return Unit.INSTANCE;
                }
            });

            AppCompatImageView ivSelected = binding.icon;
            Intrinsics.checkNotNullExpressionValue(ivSelected, "ivSelected");
            // The visibility of ivSelected follows theme.flagTwo through
            // ViewUtils.setVisibilityOr. It is set again on every bind, so a recycled row does not
            // keep the previous theme's marker.
            ViewUtils.setVisibilityOr(ivSelected, theme.flagTwo);
        }
    }

    /**
     * Binds heading rows and sets no click handler of its own.
     */
    public final class SessionThemeViewHolder extends ItemViewHolder {

        public final SessionThemeBinding binding;

        public SessionThemeViewHolder(SessionThemeBinding viewBinding) {
            super(viewBinding.getRoot());
            Intrinsics.checkNotNullParameter(viewBinding, "mViewBinding");
            binding = viewBinding;
        }

        @Override
        public void bindItem(int position, Object obj) {
            Theme theme = (Theme) obj;
            Intrinsics.checkNotNullParameter(theme, "data");
            SessionThemeBinding binding = this.binding;
            // Only ids -3, -2 and -1 set text; any other id would leave the view's earlier text,
            // and getItemViewType sends only these ids to this holder.
            int id = theme.id;
            if (id == -3) {
                binding.tvSessionTheme.setText(this.itemView.getContext().getString(R.string.your_theme));
            } else if (id == -2) {
                binding.tvSessionTheme.setText(this.itemView.getContext().getString(R.string.night_theme));
            } else if (id == -1) {
                binding.tvSessionTheme.setText(this.itemView.getContext().getString(R.string.light_theme));
            }
        }
    }
}
