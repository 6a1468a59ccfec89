/*
 * Reacts to each Resource emitted for the device song list, choosing by status ordinal: ordinal 0
 * empties the adapter and shows the state view, ordinal 1 hides loading, fills the adapter and
 * writes the song count into the title, and ordinal 2 only hides loading.
 */
package app.music.uidisplay.uidevicelist;

import androidx.lifecycle.Observer;

import app.music.core.data.resource.Resource;
import app.databinding.ActivityDeviceSongListBinding;
import com.app.music.uidisplay.uidevicelist.LVDeviceSongListActivity;
import app.ui.skeleton.LoadCallback;

import java.util.ArrayList;
import java.util.List;

import nemxinh.music.R;

public final class DeviceListObserver implements Observer {

  public final LVDeviceSongListActivity activity;

  public final LoadCallback stateView;

  public DeviceListObserver(final LVDeviceSongListActivity activity,
      final LoadCallback stateView) {
    this.activity = activity;
    this.stateView = stateView;
  }

  @Override
  public final void onChanged(Object value) {
    LVDeviceSongListActivity activity = this.activity;
    LoadCallback stateView = this.stateView;
    Resource resource = (Resource) value;

    List finalList = (List) resource.data;
    // A null payload becomes an empty list, so ordinal 1 with no data clears the adapter and the
    // title ends in (0).
    if(finalList == null) {
      finalList = new ArrayList();
    }

    switch(resource.status.ordinal()) {
    case 0:
      activity.getAdapter().clear();
      stateView.show();
      break;

    case 1:
      stateView.hideLoading();
      activity.getAdapter().replaceItems(finalList);
      activity.getBinding().titleText.setText(activity.getString(R.string.device) + "(" + finalList.size() + ")");
      break;

    case 2:
      stateView.hideLoading();
    }

  }
}
