/*
 * Shows search suggestions as text rows whose icon separates online suggestions from history
 * entries. onCreateViewHolder builds a suggestion row for every view type. Each bound row sends
 * two kinds of tap to listeners held by the adapter. Taps on the apply-query icon go to
 * suggestionClickListener, and taps on the row itself go to onItemClick, both with the row's
 * position and item.
 */
package app.search.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.search.model.SearchSuggestionItem;
import app.ui.listadapter.ItemViewHolder;
import app.ui.listadapter.LoadMoreAdapter;

import app.util.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import nemxinh.music.R;

import ui.binding.SuggestionItemBinding;

public final class SuggestionAdapter extends LoadMoreAdapter<SearchSuggestionItem, ItemViewHolder<SearchSuggestionItem>> {

    /**
     * Called with (position, item) when a row's apply-query icon is tapped; while it is null,
     * those taps are ignored. It is read at tap time, so it can be assigned after rows are bound.
     */
    public Function2<? super Integer, ? super SearchSuggestionItem, Unit> suggestionClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // No viewType check is made, so every holder this adapter creates is a
        // SuggestionViewHolder.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_search_suggestion_item, parent, false);
        // missingId tracks the ID being looked up, so the error message names the first missing view.
        int missingId = R.id.ivApplyQuery;
        AppCompatImageView ivApplyQuery = (AppCompatImageView) view.findViewById(R.id.ivApplyQuery);
        if (ivApplyQuery != null) {
            missingId = R.id.ivIcon;
            AppCompatImageView ivIcon = (AppCompatImageView) view.findViewById(R.id.ivIcon);
            if (ivIcon != null) {
                missingId = R.id.tvResult;
                TextView tvResult = (TextView) view.findViewById(R.id.tvResult);
                if (tvResult != null) {
                    // The root of adapter_search_suggestion_item must be a LinearLayoutCompat, or
                    // this cast fails.
                    LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) view;
                    SuggestionItemBinding suggestionItemBinding = new SuggestionItemBinding(linearLayoutCompat,
                            ivApplyQuery, ivIcon, tvResult);
                    Intrinsics.checkNotNullExpressionValue(suggestionItemBinding, "inflate(\n               \u2026rent, false\n            )");
                    return new SuggestionViewHolder(suggestionItemBinding);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public final class SuggestionViewHolder extends ItemViewHolder<SearchSuggestionItem> {

        public SuggestionItemBinding mViewBinding;

        public SuggestionViewHolder(SuggestionItemBinding mBinding) {
            super(mBinding.getRoot());
            Intrinsics.checkNotNullParameter(mBinding, "mViewBinding");
            mViewBinding = mBinding;
        }

        @Override
        public void bindItem(int position, SearchSuggestionItem obj) {
            SearchSuggestionItem data = (SearchSuggestionItem) obj;
            // Binding a null item throws here.
            Intrinsics.checkNotNullParameter(data, "data");
            SuggestionItemBinding binding = mViewBinding;
            SuggestionAdapter adapter = SuggestionAdapter.this;

            binding.tvResult.setText(data.text);
            // Only SourceType.ONLINE gets the search icon; every other source type shows the
            // history icon.
            binding.ivIcon.setImageResource(data.sourceType == SearchSuggestionItem.SourceType.ONLINE ? R.drawable.i_search : R.drawable.ic_history);


            AppCompatImageView ivApplyQuery = binding.ivApplyQuery;
            Intrinsics.checkNotNullExpressionValue(ivApplyQuery, "ivApplyQuery");
            // The handler captures this bind's position and item and looks up
            // suggestionClickListener only when tapped.
            ViewUtils.setOnClick(ivApplyQuery, new Function1<View, Unit>() {
                @Override
                public Unit invoke(View view) {
                    Intrinsics.checkNotNullParameter(view, "it");
                    Function2 function = adapter.suggestionClickListener;
                    if (function != null) {
                        function.invoke(position, data);
                    }
                    return Unit.INSTANCE;
                }
            });

            View itemView = this.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            // Taps on the row itself go to onItemClick from the base adapter, separate from
            // suggestionClickListener, so callers can treat the two actions differently.
            ViewUtils.setOnClick(itemView, new Function1<View, Unit>() {
                @Override
                public Unit invoke(View view) {
                    Intrinsics.checkNotNullParameter(view, "it");
                    Function2 function = adapter.onItemClick;
                    if (function != null) {
                        function.invoke(position, data);
                    }
                    return Unit.INSTANCE;
                }
            });

        }
    }
}
