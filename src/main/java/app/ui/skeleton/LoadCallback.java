/*
 * Wraps a skeleton placeholder for a RecyclerView behind show and hide. SkeletonBuilder collects
 * the list, its real adapter and an item layout, and build displays the placeholder at once,
 * returning a LoadCallback that drives that same screen.
 */
package app.ui.skeleton;

import androidx.recyclerview.widget.RecyclerView;

import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;

public interface LoadCallback {
    void show();

    void hide();

    default void hideLoading() {
        hide();
    }

    final class SkeletonBuilder {
        public final RecyclerView recyclerView;
        public RecyclerView.Adapter adapter;
        public int layoutRes;

        public SkeletonBuilder(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
            // The adapter is captured when the builder is made, so an adapter set on the list
            // later must be assigned to this field before build.
            this.adapter = recyclerView.getAdapter();
        }

        public LoadCallback build() {
            RecyclerViewSkeletonScreen screen = new RecyclerViewSkeletonScreen.Builder(recyclerView)
                    .adapter(adapter)
                    .load(layoutRes)
                    .show();
            return new LoadCallback() {
                @Override
                public void show() {
                    screen.show();
                }

                @Override
                public void hide() {
                    screen.hide();
                }
            };
        }
    }
}
