/*
 * Keeps Observables by name in one shared instance, which the holder class creates on the first
 * getInstance call. The map is not synchronized, so all calls must come from the same thread.
 */
package ru.melmeno.tickets.utils;

import java.util.LinkedHashMap;
import java.util.Map;

import rx.Observable;

/**
 * Хранилище obsrevable. Односпонточное.
 */
public class ObservableKeeper {

    private final Map<String, Observable> storage;

    private ObservableKeeper() {
        // Access-ordered map: each get moves that entry to the end, but no entry is ever evicted.
        storage = new LinkedHashMap<>(10, 1.1F, true);
    }

    /**
     * Unchecked: the caller chooses T, so a wrong T fails only when items are used. An unknown
     * name gives null.
     */
    public <T> Observable<T> getObservable(String name) {
        return storage.get(name);
    }

    public void deleteObservable(String name) {
        storage.remove(name);
    }

    public void putObservable(String name, Observable observable) {
        storage.put(name, observable);
    }

    public static ObservableKeeper getInstance() {
        return ObservableKeeper.Holder.INSTANCE;
    }

    private static class Holder {
        private static final ObservableKeeper INSTANCE = new ObservableKeeper();
    }
}
