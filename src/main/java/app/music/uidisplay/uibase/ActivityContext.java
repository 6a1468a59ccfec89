/*
 * Supplies a Context and starts activities from a given Intent.
 */
package app.music.uidisplay.uibase;

import android.content.Context;
import android.content.Intent;

public interface ActivityContext {
    Context getContext();

    void startActivity(Intent intent);
}
