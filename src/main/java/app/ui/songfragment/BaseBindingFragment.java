/*
 * Base fragment that inflates a view binding in onCreateView, runs its empty hooks in a fixed
 * order once the view exists, and calls refreshData on every resume. It joins the default EventBus
 * only when the concrete class has a public @Subscribe method, and leaves it in onDestroy if
 * registered. Each activity result is matched against resultCallbacks, whose entries hold a
 * request code, a success callback and an optional failure callback.
 */
package app.ui.songfragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import app.music.utils.extensions.ToastDuration;
import app.music.utils.extensions.ToastHelper;
import app.ui.player.BaseActivity;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseBindingFragment<Binding extends ViewBinding> extends Fragment implements ViewBindingHost<Binding> {

  public Binding binding;

  /**
   * Only the first entry with a given request code is served per result; a later duplicate waits
   * for the next result with that code.
   */
  public final List<Triple<Integer, Function2<Integer, Intent, Unit>, Function1<Integer, Unit>>> resultCallbacks = new ArrayList<>();

  public final Binding getBinding() {
    return binding;
  }

  public Binding getViewBinding() {
    return binding;
  }

  public final List<Triple<Integer, Function2<Integer, Intent, Unit>, Function1<Integer, Unit>>> getResultCallbacks() {
    return resultCallbacks;
  }

  public final Context getHostContext() {
    return requireContext();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // EventBus rejects registering a class without @Subscribe methods, so registration is gated on
    // the reflective check.
    if (hasSubscribers()) {
      EventBus.getDefault().register(this);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = inflateBinding(inflater, container);
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Subclasses can rely on this order: the view model exists before the list is set up, and
    // observers are attached before initData starts loading.
    initViewModel();
    setupRecyclerView();
    setupViews();
    initListeners();
    observeData();
    initData();
  }

  @Override
  public void onResume() {
    super.onResume();
    refreshData();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // After onDestroyView, getBinding returns null until the next onCreateView, so hooks must not
    // touch the binding in between.
    clearBinding();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

  @Override
  public void clearBinding() {
    binding = null;
  }

  public void initViewModel() {
  }

  public void setupRecyclerView() {
  }

  @Override
  public void setupViews() {
  }

  public void initListeners() {
  }

  @Override
  public void observeData() {
  }

  public void initData() {
  }

  public void refreshData() {
  }

  public final void showMessage(String message) {
    ToastHelper.INSTANCE.show(getContext(), message, ToastDuration.SHORT);
  }

  /**
   * The host activity must be a BaseActivity, or the cast throws.
   */
  public final void runWithPermission(Function0<Unit> action) {
    ((BaseActivity) requireActivity()).runWithPermission(action);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    Triple<Integer, Function2<Integer, Intent, Unit>, Function1<Integer, Unit>> callback = null;
    for (Triple<Integer, Function2<Integer, Intent, Unit>, Function1<Integer, Unit>> candidate : resultCallbacks) {
      if (candidate.getFirst() == requestCode) {
        callback = candidate;
        break;
      }
    }
    if (callback == null) {
      return;
    }
    resultCallbacks.remove(callback);
    // Example: with entries for 25 and 27, a cancelled result for 27 drops that entry and calls
    // its third element if set, while a result for 30 is ignored.
    if (resultCode == android.app.Activity.RESULT_OK) {
      callback.getSecond().invoke(requestCode, data);
    } else if (callback.getThird() != null) {
      callback.getThird().invoke(requestCode);
    }
  }

  private boolean hasSubscribers() {
    // getMethods sees only public methods, inherited ones included, so a non-public @Subscribe
    // method does not count.
    for (Method method : getClass().getMethods()) {
      if (method.isAnnotationPresent(Subscribe.class)) {
        return true;
      }
    }
    return false;
  }
}
