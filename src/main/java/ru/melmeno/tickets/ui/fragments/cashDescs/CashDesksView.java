/*
 * Callbacks for a cash-desk list screen around one load: start, finish, failure, the received
 * CashDesk list, and a readiness check.
 */
package ru.melmeno.tickets.ui.fragments.cashDescs;

import java.util.List;

import ru.melmeno.tickets.model.CashDesk;

public interface CashDesksView {

    void onStartLoading();

    void onFinishLoading();

    void onLoadingFailed();

    void onDataReceived(List<CashDesk> cashDesks);

    boolean isReady();
}
