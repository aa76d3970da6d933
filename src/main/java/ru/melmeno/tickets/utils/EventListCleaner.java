package ru.melmeno.tickets.utils;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

import ru.melmeno.tickets.dagger.Dagger;
import ru.melmeno.tickets.database.EventWorker;

public class EventListCleaner extends IntentService {

    @Inject
    EventWorker eventWorker;

    public EventListCleaner() {
        super(EventListCleaner.class.getSimpleName());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // onCreate runs before any intent is handled, so eventWorker is set by then.
        Dagger.get().applicationComponent().inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.d("CLEAN", "Start clean db");
        // The cutoff comes from the time the intent is handled. The intent's contents are never
        // read.
        // The alarm fires at 03:00: the days that are over end with yesterday; today's events are kept.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        Date dateToDelete = CommonUtils.moveDateToEndDay(yesterday.getTime());
        eventWorker.deleteEventBeforeDate(dateToDelete);
    }
}
