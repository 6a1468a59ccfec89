/*
 * Shows the permission request screen, whose single button runs a LaunchMainAction through
 * runWithPermission from ThemedBindingActivity. It uses the RequestPermissionBinding layout and
 * supplies no background or overlay image views.
 */
package com.app.music.uidisplay.uigrantpermission;

import android.view.LayoutInflater;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import app.music.core.binding.RequestPermissionBinding;
import app.ui.player.ThemedBindingActivity;
import permission.LaunchMainAction;
import app.util.ViewUtils;
import nemxinh.music.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class GrantPermissionActivity extends ThemedBindingActivity
{


    /**
     * Listeners of Views in Permission Activity
     */
    @Override
    public void initListeners()
    {
        MaterialButton btGrantPermission = ((RequestPermissionBinding) getBinding()).btGrantPermission;
        ViewUtils.setOnClickAction(btGrantPermission, new GrantPermissionActivity.ButtonClick());
    }

    @Override
    public ViewBinding inflateBinding(LayoutInflater inflater) {
        return RequestPermissionBinding.inflate(inflater);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_request_permission;
    }

    @Override
    public AppCompatImageView getBackgroundView() {
        // Returns null instead of a view, so this screen offers no background image.
        return null;
    }


    @Override
    public AppCompatImageView getOverlayView() {
        // Returns null for the overlay as well, matching the missing background view.
        return null;
    }


    /**
     * Click handler for the grant permission button.
     */
    private final class ButtonClick extends Lambda implements  Function1 {
        public ButtonClick() {
            super(1);
        }

        @Override
        public Object invoke(Object view) {
            // The action is passed in rather than run directly, so whether and when the main
            // screen is launched is left to runWithPermission.
            GrantPermissionActivity.this.runWithPermission(new LaunchMainAction(GrantPermissionActivity.this));
            return Unit.INSTANCE;
        }
    }
}
