// Stands in for Play services' OnCompleteListener: told on the main thread when a Task completes.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
