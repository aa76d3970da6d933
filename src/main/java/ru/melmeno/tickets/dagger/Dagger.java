/*
 * Holds the single application-wide ApplicationComponent behind an eagerly created instance. init
 * builds it from CommonModule, NetworkModule and DatabaseModule with the given Globals, and
 * applicationComponent returns it, so init must run before any lookup.
 */
package ru.melmeno.tickets.dagger;

import android.support.annotation.NonNull;

import ru.melmeno.tickets.Globals;
import ru.melmeno.tickets.dagger.components.ApplicationComponent;
import ru.melmeno.tickets.dagger.components.DaggerApplicationComponent;
import ru.melmeno.tickets.dagger.modules.CommonModule;
import ru.melmeno.tickets.dagger.modules.DatabaseModule;
import ru.melmeno.tickets.dagger.modules.NetworkModule;

public class Dagger {
    private static final Dagger INSTANCE = new Dagger();

    public static Dagger get() {
        return INSTANCE;
    }

    private Dagger() {
    }

    private ApplicationComponent component;

    public void init(Globals globals) {
        component = DaggerApplicationComponent.builder()
                .commonModule(new CommonModule(globals))
                .networkModule(new NetworkModule())
                .databaseModule(new DatabaseModule())
                .build();
    }

    private void checkInit() {
        if (component == null)
            throw new IllegalStateException("Dagger not init");
    }

    @NonNull
    public ApplicationComponent applicationComponent() {
        checkInit();
        return component;
    }
}
