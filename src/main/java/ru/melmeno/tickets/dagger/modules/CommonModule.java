/*
 * Supplies application-level objects from the Globals instance. Globals serves as the Context,
 * feeds SharedPrefs for the PrefsWrapper, and together with DaoSession builds the SessionProvider;
 * Gson, PrefsWrapper and SessionProvider are created once per component.
 */
package ru.melmeno.tickets.dagger.modules;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.Provides;

import javax.inject.Singleton;

import ru.melmeno.tickets.Globals;
import ru.melmeno.tickets.helpers.PrefsWrapper;
import ru.melmeno.tickets.helpers.SharedPrefs;
import ru.melmeno.tickets.model.DaoSession;
import ru.melmeno.tickets.network.rest.api.v4.model.BaseModel;
import ru.melmeno.tickets.utils.SessionProvider;
import ru.melmeno.tickets.utils.gson.deserializers.BaseModelDeserializer;

@dagger.Module
public class CommonModule {
    private final Globals context;

    public CommonModule(Globals context) {
        this.context = context;
    }

    @Provides
    Context context() {
        return context;
    }

    @Provides
    @Singleton
    Gson provideGson() {
        // Any field declared as BaseModel is parsed through BaseModelDeserializer rather than
        // Gson's default reflection.
        return new GsonBuilder()
                .registerTypeAdapter(BaseModel.class, new BaseModelDeserializer())
                .create();
    }

    @Provides
    @Singleton
    PrefsWrapper providePrefseWrapper() {
        return new PrefsWrapper(SharedPrefs.get(context));
    }

    @Provides
    @Singleton
    SessionProvider provideSessionProvider(PrefsWrapper wrapper, DaoSession daoSession) {
        return new SessionProvider(wrapper.getPrefs(), daoSession);
    }
}
