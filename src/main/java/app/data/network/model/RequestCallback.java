/*
 * Receives a kernel request's events on the main thread from ApiModule.execute, with errors passed
 * as message strings.
 */
package app.data.network.model;

import io.reactivex.disposables.Disposable;

public interface RequestCallback<T> {

    void onSubscribe(Disposable d);

    void onNext(T t);

    void onError(String message);

    void onComplete();
}
