/*
 * Turns each string body it receives into a POST to the stored URL with the stored headers and
 * params. Each body starts its own request on the io scheduler through PostSource, and the
 * response goes to an observer from PassThruRequester that parses with the given Gson and Type and
 * delivers to the downstream observer on the given scheduler. An upstream error is forwarded to
 * downstream on that scheduler through ErrorSource.
 */
package com.talvario.sdk;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.Map;

class PostObserver implements Observer {
    final Map params;
    final PassThruRequester requester;
    final String url;
    final Observer downstream;
    final Scheduler scheduler;
    final com.google.gson.Gson gson;
    final Map headers;
    final Type type;

    public PostObserver(PassThruRequester passThruRequester, String url, Map headers, Map params, Type type, com.google.gson.Gson gson, Observer downstream, Scheduler scheduler) {
        this.requester = passThruRequester;
        this.url = url;
        this.headers = headers;
        this.params = params;
        this.type = type;
        this.gson = gson;
        this.downstream = downstream;
        this.scheduler = scheduler;
    }

    public void send(String body) {
        CLog.d("PassThru", "POST onNext [" + this.url + "] body=[" + body + "]");
        // A new Observable per body means several bodies make several independent requests rather
        // than one sequential stream.
        Observable.create(new PostSource(this, body)).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(PassThruRequester.createResponseObserver(this.requester, this.url, this.type, this.gson, this.downstream, this.scheduler));
    }

    @Override // io.reactivex.Observer
    public void onComplete() {
        CLog.d("PassThru", "POST onComplete");
    }

    @Override // io.reactivex.Observer
    public void onError(Throwable e) {
        CLog.d("PassThru", "POST onError " + e.getMessage());
        // The error is re-emitted through its own Observable, so downstream receives it on the
        // caller's scheduler instead of the upstream thread.
        Observable.create(new ErrorSource(this, e)).subscribeOn(Schedulers.io()).observeOn(this.scheduler).subscribe(this.downstream);
    }

    @Override // io.reactivex.Observer
    public void onNext(Object obj) {
        // Upstream must emit strings; any other type fails this cast.
        send((String) obj);
    }

    @Override // io.reactivex.Observer
    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
        CLog.d("PassThru", "POST onSubscribe");
    }
}
