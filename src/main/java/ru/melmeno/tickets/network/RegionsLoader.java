/*
 * Loads the list of regions and the sub-regions of one region, saving each result to local storage
 * through the region worker. Regions are returned as an Observable that the caller subscribes to.
 * Sub-regions are fetched without returning anything and reported as a SubRegionsLoadedEvent on
 * the default EventBus.
 */
package ru.melmeno.tickets.network;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit.RestAdapter;

import ru.melmeno.tickets.data.dataMappers.network.NetSubRegionDataMapper;
import ru.melmeno.tickets.database.RegionWorker;
import ru.melmeno.tickets.events.SubRegionsLoadedEvent;
import ru.melmeno.tickets.model.DaoSession;
import ru.melmeno.tickets.model.Region;
import ru.melmeno.tickets.model.SubRegion;
import ru.melmeno.tickets.network.base.BaseLoader;
import ru.melmeno.tickets.network.entity.base.RestEntity;
import ru.melmeno.tickets.network.rest.RegionRestLoader;
import ru.melmeno.tickets.network.rest.api.v3.contract.RegionsLoaderInterface;
import ru.melmeno.tickets.utils.CacheThreadPool;
import ru.melmeno.tickets.utils.CommonUtils;
import ru.melmeno.tickets.utils.LogUtils;
import ru.melmeno.tickets.utils.SessionProvider;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Класс для загрузки списка регионов
 */
public class RegionsLoader extends BaseLoader {
	private static final String TAG = CommonUtils.getTag(RegionsLoader.class);
	private final RegionRestLoader restLoader;
	private final RegionWorker regionWorker;
	private final RegionsLoaderInterface loader;

	public RegionsLoader(RestAdapter retrofit, RegionRestLoader regionRestLoader, RegionWorker regionWorker, SessionProvider sessionProvider, DaoSession session) {
		super(sessionProvider, session);
		this.restLoader = regionRestLoader;
		this.regionWorker = regionWorker;
		loader = retrofit.create(RegionsLoaderInterface.class);
	}

	public Observable<List<Region>> getRegions() {
		// Each emitted list is saved on the background scheduler before it reaches the caller;
		// nothing is requested until someone subscribes.
		return restLoader.getRegions()
				.observeOn(CacheThreadPool.getBackgroundScheduler())
				.doOnNext(regionWorker::refreshRegions);
	}

	public void getSubRegions(Long regionId) {
		// Unlike in ProfileLoader, observeOn comes after map, so mapping and the database refresh
		// run on the network scheduler and only the EventBus post runs on the main thread. Each of
		// up to three attempts has its own 60-second timeout.
		loader.getSubRegions(getFrontendSession(), regionId)
				.subscribeOn(CacheThreadPool.getNetworkScheduler())
				.timeout(60, TimeUnit.SECONDS)
				.retry(2)
				.map((RestEntity response) -> {
					// The message is cast to a raw List for the mapper; a message that is not a
					// list throws. onErrorReturn turns that, like any network error, into a failed
					// event with a null list.
					List<SubRegion> regions = NetSubRegionDataMapper.mapper().toModelList((List) response.getMessage());
					regionWorker.refreshSubRegions(regions);
					return new SubRegionsLoadedEvent(true, "", regions);
				})
				.onErrorReturn(throwable -> {
					throwable.printStackTrace();
					return new SubRegionsLoadedEvent(false, throwable.toString(), null);
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(event -> {
					LogUtils.LOGD(TAG, "getSubRegions: " + event.getMessage());
					EventBus.getDefault().post(event);
				});
	}
}
