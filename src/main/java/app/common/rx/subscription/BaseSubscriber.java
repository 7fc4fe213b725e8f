package app.common.rx.subscription;

import android.content.Context;

import com.sytavik.bostan.R;
import com.sytavik.kcastle.base.BaseApplication;
import com.sytavik.kcastle.baserx.ServerException;

import java.io.IOException;

import app.util.NetworkUtils2;

import retrofit2.HttpException;

import rx.Subscriber;

/**
 * Subscriber used by the presenters. Every parsed response goes to _onNext, whatever its code (the
 * views check the code); any failure goes to _onError as a text for the user and is never rethrown.
 */
public abstract class BaseSubscriber<T> extends Subscriber<T> {

    public Context mContext;

    /**
     * context may be null (fragments); the application context then gives the texts. Every caller
     * passes false for showDialog, so no loading dialog is shown.
     */
    public BaseSubscriber(Context context, boolean showDialog) {
        this.mContext = context;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // The application context covers subscribers that were built without a context.
        Context context = mContext != null ? mContext : BaseApplication.getAppContext();
        String message;
        // This is checked first, so an offline user sees this text whatever the error was.
        if (!NetworkUtils2.isOnline(context)) {
            message = context.getString(R.string.the_network_is_unavailable);
        } else if (e instanceof IOException || e instanceof HttpException) {
            message = context.getString(R.string.net_error);
        } else if (e instanceof ServerException) {
            message = e.getMessage();
        } else if (e.getMessage() != null) {
            message = e.getMessage();
        } else {
            message = context.getString(R.string.failure);
        }
        _onError(message);
    }

    public abstract void _onNext(T t);

    public abstract void _onError(String message);
}
