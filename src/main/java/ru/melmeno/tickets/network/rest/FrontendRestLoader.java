package ru.melmeno.tickets.network.rest;

import java.util.List;

import ru.melmeno.tickets.model.Frontend;

import rx.Observable;

/**
 * Used to load static data for users
 */
public interface FrontendRestLoader {

    public Observable<List<Frontend>> loadFrontend();

}
