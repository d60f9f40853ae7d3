// Stand-in for Fresco 1.13 (served, but its image pipeline needs its own native libraries, which cannot load on
// the JVM test host under Robolectric). A counted reference: clones share the value, which is dropped when the last one is closed.
package com.facebook.common.references;

public class CloseableReference<T> {
    private final Shared<T> shared;
    private boolean closed;

    private static class Shared<T> {
        T value;
        int count = 1;
    }

    private CloseableReference(Shared<T> shared) {
        this.shared = shared;
    }

    public static <T> CloseableReference<T> of(T value) {
        if (value == null) {
            return null;
        }
        Shared<T> shared = new Shared<>();
        shared.value = value;
        return new CloseableReference<>(shared);
    }

    public synchronized T get() {
        if (closed) {
            throw new IllegalStateException("CloseableReference is closed");
        }
        return shared.value;
    }

    public static <T> CloseableReference<T> cloneOrNull(CloseableReference<T> ref) {
        if (ref == null) {
            return null;
        }
        synchronized (ref) {
            if (ref.closed) {
                return null;
            }
            synchronized (ref.shared) {
                ref.shared.count++;
            }
            return new CloseableReference<>(ref.shared);
        }
    }

    public static void closeSafely(CloseableReference<?> ref) {
        if (ref != null) {
            ref.close();
        }
    }

    private synchronized void close() {
        if (closed) {
            return;
        }
        closed = true;
        synchronized (shared) {
            if (--shared.count == 0) {
                shared.value = null;
            }
        }
    }
}
