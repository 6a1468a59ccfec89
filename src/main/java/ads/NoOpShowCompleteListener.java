package ads;

// OnShowCompleteListener that does nothing.
public final class NoOpShowCompleteListener implements AppOpenAdManager.OnShowCompleteListener {
    @Override
    public void onComplete() {
    }
}
