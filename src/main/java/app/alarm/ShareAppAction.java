/*
 * Opens the system chooser to share the app as plain text. The subject is the app name, and the
 * text is a share message followed by a fixed store listing address.
 */
package app.alarm;

import android.content.Context;
import android.content.Intent;

import com.app.music.uidisplay.uimain.LVMainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import nemxinh.music.R;

public final class ShareAppAction extends Lambda implements Function0 {
    public final LVMainActivity activity;

    @Override
    public Object invoke() {
        Context context = activity;
        Intrinsics.checkNotNullParameter(context, "<this>");
        // Any exception from building or starting the chooser is caught and dropped, so the action
        // then returns Unit with nothing shown.
        try {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.SUBJECT", context.getString(R.string.app_name));
            String string = context.getString(R.string.share_app_text_2);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.share_app_text_2)");
            // The address and two trailing newlines are appended directly after share_app_text_2,
            // with no separator added here.
            intent.putExtra("android.intent.extra.TEXT", Intrinsics.stringPlus(string, "https://play.google.com/store/apps/details?id=YOUR_APP_ID \n\n"));
            context.startActivity(Intent.createChooser(intent, "choose one"));
        } catch (Exception e) {
        }
        return Unit.INSTANCE;
    }

    public ShareAppAction(LVMainActivity activity) {
        super(0);
        this.activity = activity;
    }
}
