/*
 * Contract for fetching sale options and the cash desks that match optional filters.
 */
package ru.melmeno.tickets.network.rest;

import android.support.annotation.Nullable;

import java.util.List;

import ru.melmeno.tickets.model.CashDesk;
import ru.melmeno.tickets.model.SaleOption;

import rx.Observable;

public interface CashDesksRestLoader {

    public Observable<List<SaleOption>> loadSaleOptions();

    /**
     * Every filter is a boxed, nullable value, so a caller can leave out any criterion by passing
     * null instead of being forced to pick false or zero.
     */
    public Observable<List<CashDesk>> loadCashDesksByParams(@Nullable Long regionId,
                                                            @Nullable Long saleOptionId,
                                                            @Nullable Boolean acceptCards,
                                                            @Nullable Boolean eticketPossible,
                                                            @Nullable Boolean bsoPossible);


}
