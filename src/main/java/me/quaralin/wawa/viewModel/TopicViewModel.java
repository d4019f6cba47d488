/*
 * Turns each map location from the given stream into a topic list view model for that location's
 * point. The mapped stream is built on the first request, then replayed and connected, so later
 * subscribers receive every list model produced so far.
 */
package me.quaralin.wawa.viewModel;

import me.quaralin.wawa.RestClient;
import me.quaralin.wawa.location.mapsdk.MapLocation;

import rx.Observable;
import rx.functions.Func1;
import rx.observables.ConnectableObservable;

public class TopicViewModel {
    private RestClient restClient;
    private ConnectableObservable<MapLocation> geoPointObservable;
    private ConnectableObservable<TopicListViewModel> replay;
    public TopicViewModel(RestClient restClient, ConnectableObservable<MapLocation> geoPointObservable){
        this.restClient = restClient;
        this.geoPointObservable = geoPointObservable;
    }
    public Observable<TopicListViewModel> getListViewModelObservable(){
        // Later calls reuse the same replayed stream instead of creating new list models.
        if (replay == null) {
            replay = geoPointObservable.asObservable().
                    map(new Func1<MapLocation, TopicListViewModel>() {
                        @Override
                        public TopicListViewModel call(MapLocation mapLocation) {
                            return new TopicListViewModel(mapLocation.getGeoPoint(), restClient);
                        }
                    }).replay();
            // Connecting at once records emissions before anyone subscribes; connecting the
            // location source itself is left to its owner.
            replay.connect();
        }
        return replay.asObservable();
    }
}
