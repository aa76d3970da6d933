/*
 * Requests the regional frontends on the network scheduler and reports the outcome only through
 * the default EventBus, on the Android main thread. The method returns nothing, so listeners must
 * already be registered for RegionalFrontendsLoadedEvent when it is called.
 */
package ru.melmeno.tickets.network;

import de.greenrobot.event.EventBus;

import ru.melmeno.tickets.events.RegionalFrontendsLoadedEvent;
import ru.melmeno.tickets.model.DaoSession;
import ru.melmeno.tickets.network.base.BaseLoader;
import ru.melmeno.tickets.network.rest.FrontendRestLoader;
import ru.melmeno.tickets.utils.CacheThreadPool;
import ru.melmeno.tickets.utils.SessionProvider;

import rx.android.schedulers.AndroidSchedulers;

public class FrontendLoader extends BaseLoader {

    private final FrontendRestLoader restLoader;

    public FrontendLoader(FrontendRestLoader restLoader, SessionProvider sessionProvider,
                          DaoSession daoSession) {
        super(sessionProvider, daoSession);
        this.restLoader = restLoader;
    }

    public void getRegionalFrontends() {
        restLoader.loadFrontend()
                .subscribeOn(CacheThreadPool.getNetworkScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        frontends -> EventBus.getDefault().post(new RegionalFrontendsLoadedEvent(frontends)),
                        throwable -> {
                            throwable.printStackTrace();
                            // A failure is posted as the same event type, built from the error
                            // message, so listeners tell success from failure by what the event
                            // carries.
                            EventBus.getDefault().post(new RegionalFrontendsLoadedEvent(throwable.getMessage()));
                        }
                );
    }
}
