/*
 * Gives implementing services a hook for clearing RxJava subscriptions, which are kept in one
 * static container that every implementer shares.
 */
package com.normevia.withu.service;

import io.reactivex.disposables.CompositeDisposable;

public interface CompositeDisposableService {
    public CompositeDisposable disposables = new CompositeDisposable();
    public void destroyCompositeDisposable();
}
