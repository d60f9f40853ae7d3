package com.normevia.withu.service;

import c.a.b.a_2;

public interface CompositeDisposableService {
    /**
     * Interface fields are static and final, so all implementers share this one instance.
     */
    public a_2 disposables = new a_2();
    public void destroyCompositeDisposable();
}
