/*
 * Fetches the list of frontends from the remote API under the current frontend session and turns
 * each returned item into a Frontend domain object. The chain moves downstream work onto the
 * background scheduler, unwraps each response through the inherited handleListResult into a list
 * of FrontendModel, and then maps every model in order.
 */
package ru.melmeno.tickets.network.rest.api.v4;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import ru.melmeno.tickets.model.Frontend;
import ru.melmeno.tickets.network.rest.FrontendRestLoader;
import ru.melmeno.tickets.network.rest.api.v4.contract.FrontendApi;
import ru.melmeno.tickets.network.rest.api.v4.mappers.FrontendMapper;
import ru.melmeno.tickets.network.rest.api.v4.mappers.Mapper;
import ru.melmeno.tickets.network.rest.api.v4.model.FrontendModel;
import ru.melmeno.tickets.utils.CacheThreadPool;
import ru.melmeno.tickets.utils.SessionProvider;

import rx.Observable;

public class FrontendLoaderV4 extends BaseLoader implements FrontendRestLoader {

    private final FrontendApi frontendApi;
    private final SessionProvider sessionProvider;

    public FrontendLoaderV4(FrontendApi frontendApi, SessionProvider sessionProvider, Gson gson) {
        super(gson);
        this.frontendApi = frontendApi;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public Observable<List<Frontend>> loadFrontend() {
        // The frontend session is read when loadFrontend is called, so the returned Observable
        // keeps that value even if the session changes before subscription.
        return frontendApi.loadFrontends(sessionProvider.getFrontendSession())
            .observeOn(CacheThreadPool.getBackgroundScheduler())
            .flatMap(baseModel -> this.<FrontendModel>handleListResult(baseModel, FrontendModel.class))
            .map(frontendModels -> {
                // The list is presized to the model count and keeps the server's order, one
                // Frontend per model, so an empty response gives an empty list.
                List<Frontend> frontends = new ArrayList<>(frontendModels.size());
                Mapper<FrontendModel, Frontend> mapper = new FrontendMapper();
                for (FrontendModel frontendModel : frontendModels) {
                    frontends.add(mapper.map(frontendModel));
                }
                return frontends;
            });
    }
}
