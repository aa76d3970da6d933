/*
 * Injects EventsDatePicker's single field. It first runs the DialogFragment supertype injector and
 * then assigns an EventWorker from the provider. A new provider call is made for each injection.
 */
package ru.melmeno.tickets.ui.dialogs;

import android.support.v4.app.DialogFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melmeno.tickets.database.EventWorker;

public final class EventsDatePicker_MembersInjector implements MembersInjector<EventsDatePicker> {
  private final MembersInjector<DialogFragment> supertypeInjector;
  private final Provider<EventWorker> eventWorkerProvider;

  public EventsDatePicker_MembersInjector(
      MembersInjector<DialogFragment> supertypeInjector,
      Provider<EventWorker> eventWorkerProvider) {
    // These checks run only when assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert eventWorkerProvider != null;
    this.eventWorkerProvider = eventWorkerProvider;
  }

  @Override
  public void injectMembers(EventsDatePicker instance) {
    // Fails fast on a null target instead of failing later on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members are injected first, then the subclass field.
    supertypeInjector.injectMembers(instance);
    instance.eventWorker = eventWorkerProvider.get();
  }

  public static MembersInjector<EventsDatePicker> create(
      MembersInjector<DialogFragment> supertypeInjector,
      Provider<EventWorker> eventWorkerProvider) {
    return new EventsDatePicker_MembersInjector(supertypeInjector, eventWorkerProvider);
  }
}
