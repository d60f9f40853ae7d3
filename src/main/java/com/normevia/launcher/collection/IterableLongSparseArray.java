/*
 * Lets a LongSparseArray be used in for-each loops by stepping through valueAt from index zero up
 * to size(). clone narrows the inherited clone to this subclass type so callers need no cast.
 */
package com.normevia.launcher.collection;

import android.util.LongSparseArray;

import java.util.Iterator;

/**
 * LongSparseArray whose iteration yields its values in key order.
 */
public class IterableLongSparseArray<E> extends LongSparseArray<E> implements Iterable<E> {

    class ValueIterator implements Iterator<E> {
        private int index = 0;

        @Override
        public boolean hasNext() {
            // size() is read again on every call, so the bound follows any entries added or
            // removed while iterating.
            return index < size();
        }

        @Override
        public E next() {
            return valueAt(index++);
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public IterableLongSparseArray<E> clone() {
        return (IterableLongSparseArray<E>) super.clone();
    }

    @Override
    public Iterator<E> iterator() {
        return new ValueIterator();
    }
}
