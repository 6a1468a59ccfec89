/*
 * Binds the activity_detail_theme layout, a LinearLayout root with seven required children of
 * mixed widget types: a MaterialButton, an image view, two SeekBars, a SwitchMaterial, a TextView
 * and a ViewPager2. inflate creates the tree and passes it to bind. bind finds each child by ID in
 * field order, throws on the first missing one, and otherwise builds the holder.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

import nemxinh.music.R;

public final class ThemeDetailBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final MaterialButton btSetTheme;

    @NonNull
    public final AppCompatImageView ivBack;

    /**
     * seekBarAlpha and seekBarBlur are both SeekBar, so only their distinct IDs in bind tell them
     * apart.
     */
    @NonNull
    public final SeekBar seekBarAlpha;

    @NonNull
    public final SeekBar seekBarBlur;

    @NonNull
    public final SwitchMaterial swNightMode;

    @NonNull
    public final TextView tvIndicator;

    @NonNull
    public final ViewPager2 vpTheme;

    /**
     * Stores the arguments unchecked. The two SeekBar parameters sit next to each other and can be
     * swapped without a compile error.
     */
    public ThemeDetailBinding(@NonNull LinearLayout root, @NonNull MaterialButton btSetTheme, @NonNull AppCompatImageView ivBack, @NonNull SeekBar seekBarAlpha, @NonNull SeekBar seekBarBlur, @NonNull SwitchMaterial swNightMode, @NonNull TextView tvIndicator, @NonNull ViewPager2 vpTheme) {
        this.root = root;
        this.btSetTheme = btSetTheme;
        this.ivBack = ivBack;
        this.seekBarAlpha = seekBarAlpha;
        this.seekBarBlur = seekBarBlur;
        this.swNightMode = swNightMode;
        this.tvIndicator = tvIndicator;
        this.vpTheme = vpTheme;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ThemeDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ThemeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. The third argument stays false so that bind
        // receives the inflated root.
        View root = inflater.inflate(R.layout.activity_detail_theme, parent, false);
        if (attachToParent) {
            // Needs a non-null parent: with a null parent and attachToParent true, this throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ThemeDetailBinding bind(@NonNull View rootView) {
        // Lookups run btSetTheme, ivBack, seekBarAlpha, seekBarBlur, swNightMode, tvIndicator,
        // then vpTheme. If, say, swNightMode and vpTheme are both absent, only swNightMode is
        // reported, because the method throws at the fifth lookup.
        int id = R.id.btSetTheme;
        MaterialButton btSetTheme = rootView.findViewById(id);
        if (btSetTheme == null) {
            throw missingView(rootView, id);
        }
        id = R.id.ivBack;
        AppCompatImageView ivBack = rootView.findViewById(id);
        if (ivBack == null) {
            throw missingView(rootView, id);
        }
        id = R.id.seekBarAlpha;
        SeekBar seekBarAlpha = rootView.findViewById(id);
        if (seekBarAlpha == null) {
            throw missingView(rootView, id);
        }
        id = R.id.seekBarBlur;
        SeekBar seekBarBlur = rootView.findViewById(id);
        if (seekBarBlur == null) {
            throw missingView(rootView, id);
        }
        id = R.id.swNightMode;
        SwitchMaterial swNightMode = rootView.findViewById(id);
        if (swNightMode == null) {
            throw missingView(rootView, id);
        }
        id = R.id.tvIndicator;
        TextView tvIndicator = rootView.findViewById(id);
        if (tvIndicator == null) {
            throw missingView(rootView, id);
        }
        id = R.id.vpTheme;
        // The implicit cast from the generic findViewById to ViewPager2 throws a
        // ClassCastException if the view with this ID is of another class.
        ViewPager2 vpTheme = rootView.findViewById(id);
        if (vpTheme == null) {
            throw missingView(rootView, id);
        }
        // The root must be a LinearLayout; otherwise this throws a ClassCastException after all
        // seven children have been found.
        return new ThemeDetailBinding((LinearLayout) rootView, btSetTheme, ivBack, seekBarAlpha, seekBarBlur, swNightMode, tvIndicator, vpTheme);
    }

    /**
     * getResourceName turns the numeric ID into its resource name for the message, and throws
     * Resources.NotFoundException if the ID is unknown.
     */
    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
