/*
 * Fetches cash desks, filtered by optional criteria, and the list of sale options from the v4 REST
 * contract, and converts the wire models into app model objects. Both methods follow the same
 * chain: call the API with the current frontend session, switch to the background scheduler,
 * unwrap the list from the response through the inherited handleListResult, then map each element.
 */
package ru.melmeno.tickets.network.rest.api.v4;

import android.support.annotation.Nullable;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import ru.melmeno.tickets.model.CashDesk;
import ru.melmeno.tickets.model.SaleOption;
import ru.melmeno.tickets.network.rest.CashDesksRestLoader;
import ru.melmeno.tickets.network.rest.api.v4.contract.CashDeskApi;
import ru.melmeno.tickets.network.rest.api.v4.mappers.CashDeskMapper;
import ru.melmeno.tickets.network.rest.api.v4.mappers.Mapper;
import ru.melmeno.tickets.network.rest.api.v4.mappers.SaleOptionMapper;
import ru.melmeno.tickets.network.rest.api.v4.model.DeskModel;
import ru.melmeno.tickets.network.rest.api.v4.model.SaleOptionModel;
import ru.melmeno.tickets.utils.CacheThreadPool;
import ru.melmeno.tickets.utils.SessionProvider;

import rx.Observable;

public class CashDeskLoaderV4 extends BaseLoader implements CashDesksRestLoader {

    private final CashDeskApi cashDeskApi;
    /**
     * The session is not stored here; it is read from this provider on every request.
     */
    private final SessionProvider sessionProvider;

    public CashDeskLoaderV4(CashDeskApi cashDeskApi, SessionProvider sessionProvider, Gson gson) {
        // Gson goes only to the base class; this class never uses it directly.
        super(gson);
        this.cashDeskApi = cashDeskApi;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public Observable<List<CashDesk>> loadCashDesksByParams(@Nullable Long regionId,
                                                            @Nullable Long saleOptionId,
                                                            @Nullable Boolean acceptCards,
                                                            @Nullable Boolean eticketPossible,
                                                            @Nullable Boolean bsoPossible) {
        // getFrontendSession is evaluated when this method is called, not when the returned
        // Observable is subscribed, so a delayed subscription sends the session captured at call
        // time.
        return cashDeskApi.loadCashDesks(
                sessionProvider.getFrontendSession(),
                regionId,
                saleOptionId,
                acceptCards,
                eticketPossible,
                bsoPossible
        )
                .observeOn(CacheThreadPool.getBackgroundScheduler())
                .flatMap(baseModel -> handleListResult(baseModel, DeskModel.class))
                .map(desks -> {
                    // Presized to the model count, the result keeps the server's order one-to-one,
                    // and an empty model list yields an empty desk list.
                    List<CashDesk> cashDesks = new ArrayList<>(desks.size());
                    // A fresh mapper is built for each emitted list.
                    Mapper<DeskModel, CashDesk> mapper = new CashDeskMapper();
                    for (DeskModel desk : desks) {
                        cashDesks.add(mapper.map(desk));
                    }
                    return cashDesks;
                });
    }

    @Override
    public Observable<List<SaleOption>> loadSaleOptions() {
        return cashDeskApi
                .loadSaleOptions(sessionProvider.getFrontendSession())
                .observeOn(CacheThreadPool.getBackgroundScheduler())
                .flatMap(baseModel -> handleListResult(baseModel, SaleOptionModel.class))
                .map(saleOptionModels -> {
                    // Same conversion pattern as for cash desks: order kept, empty in gives empty
                    // out.
                    List<SaleOption> saleOptions = new ArrayList<>(saleOptionModels.size());
                    Mapper<SaleOptionModel, SaleOption> mapper = new SaleOptionMapper();
                    for (SaleOptionModel saleOptionModel : saleOptionModels) {
                        saleOptions.add(mapper.map(saleOptionModel));
                    }
                    return saleOptions;
                });
    }
}
