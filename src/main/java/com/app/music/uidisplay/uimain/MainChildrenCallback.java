/*
 * Media browser subscription callback for the main screen; when a node's children load, it only
 * checks that the parent id and the children list are non-null.
 */
package com.app.music.uidisplay.uimain;

import android.support.v4.media.MediaBrowserCompat;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class MainChildrenCallback extends MediaBrowserCompat.SubscriptionCallback {

	@Override
	public void onChildrenLoaded(String parentId, List<MediaBrowserCompat.MediaItem> children) {
		Intrinsics.checkNotNullParameter(parentId, "parentId");
		Intrinsics.checkNotNullParameter(children, "children");
	}
}
