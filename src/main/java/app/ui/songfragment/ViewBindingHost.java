/*
 * Contract for screens built on a view binding, with steps to inflate it from an inflater and
 * container, set up views, observe data and release the binding.
 */
package app.ui.songfragment;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

public interface ViewBindingHost<Binding extends ViewBinding> {

  Binding inflateBinding(LayoutInflater inflater, ViewGroup container);

  void setupViews();

  void observeData();

  void clearBinding();
}
