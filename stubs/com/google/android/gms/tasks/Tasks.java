// Stand-in for Google Play services tasks (com.google.android.gms.tasks.Tasks), which no registry here
// serves: makes tasks that are already complete. Their listeners run on the main thread, posted.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class Tasks {

    private Tasks() {
    }

    public static <TResult> Task<TResult> forResult(TResult result) {
        return new Completed<>(result, null);
    }

    public static <TResult> Task<TResult> forException(Exception e) {
        return new Completed<>(null, e);
    }

    private static final class Completed<TResult> extends Task<TResult> {

        private static final Handler MAIN = new Handler(Looper.getMainLooper());

        private final TResult result;
        private final Exception exception;

        Completed(TResult result, Exception exception) {
            this.result = result;
            this.exception = exception;
        }

        @Override
        public boolean isSuccessful() {
            return exception == null;
        }

        @Override
        public TResult getResult() {
            if (exception != null) {
                // A failed task throws IllegalStateException here, while the library throws
                // RuntimeExecutionException wrapping the cause.
                throw new IllegalStateException("the task failed", exception);
            }
            return result;
        }

        @Override
        public <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X {
            if (exceptionType.isInstance(exception)) {
                throw exceptionType.cast(exception);
            }
            return getResult();
        }

        @Override
        public Exception getException() {
            return exception;
        }

        @Override
        public Task<TResult> addOnCompleteListener(final OnCompleteListener<TResult> listener) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    listener.onComplete(Completed.this);
                }
            });
            return this;
        }

        @Override
        public Task<TResult> addOnCompleteListener(final Activity activity, final OnCompleteListener<TResult> listener) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    // Like the library, a listener tied to an activity is dropped once it is destroyed.
                    if (!activity.isDestroyed()) {
                        listener.onComplete(Completed.this);
                    }
                }
            });
            return this;
        }
    }
}
