/*
 * Produces the Koin ViewModelOwner for a fragment when invoked. OfflineSongsFragment passes it as
 * the owner producer of its lazy view model lookup, so the OfflineViewModel lives in that
 * fragment's own store.
 */
package app.music.addsongtoplaylist.offline;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.koin.androidx.viewmodel.ViewModelOwner;

public final class FragmentOwnerProducer extends Lambda implements Function0 {
    public final Fragment fragment;

    public FragmentOwnerProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        ViewModelOwner.Companion companion = ViewModelOwner.Companion;
        Fragment fragment = this.fragment;
        // The fragment serves as both the store owner and the state registry owner
        return companion.from(fragment, fragment);
    }
}
