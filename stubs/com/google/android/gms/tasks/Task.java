// Stand-in for Google Play services tasks (com.google.android.gms.tasks.Task), which no registry here
// serves: the result of an asynchronous call.
package com.google.android.gms.tasks;

import android.app.Activity;

/**
 * Fewer methods than the library's Task.
 */
public abstract class Task<TResult> {

    public abstract boolean isSuccessful();

    public abstract TResult getResult();

    public abstract <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X;

    public abstract Exception getException();

    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);

    public abstract Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener);
}
