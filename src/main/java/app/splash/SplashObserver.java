/*
 * A single shared observer that reads each emitted value as a Boolean and takes no further step.
 */
package app.splash;

import androidx.lifecycle.Observer;

public final class SplashObserver implements Observer {
    public static final SplashObserver instance = new SplashObserver();

    @Override
    public final void onChanged(Object t) {
        Boolean isLoadAdsDone = (Boolean) t;
    }
}
