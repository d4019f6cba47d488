/*
 * Loads the city list from the server on an IO thread and shows the names on the main thread. A
 * tap saves that city to shared preferences, posts CityChangedEvent on the global bus so other
 * screens can follow, and closes. Non-200 answers and failures go to ErrorHandler.
 */
package me.quaralin.wawa.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import me.quaralin.wawa.R;
import me.quaralin.wawa.bus.ErrorHandler;
import me.quaralin.wawa.bus.GlobalBus;
import me.quaralin.wawa.bus.event.CityChangedEvent;
import me.quaralin.wawa.service.domain.City;
import me.quaralin.wawa.service.domain.envelope.CityEnvelope;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * City list; picking one stores it as the chosen city (SP City_Code, City_Name), tells the
 * screens through CityChangedEvent and closes.
 */
public class CityActivity extends SwipeBackActivity {
    /**
     * The app-wide preferences from the component, where the chosen city is written.
     */
    private SharedPreferences sp;
    /**
     * The pending city request, cancelled in onDestroy so a late answer never fills a destroyed
     * screen.
     */
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        sp = getAndroidComponent().getSharedPreferences();
        subscription = getAndroidComponent().getRestClient().getCities()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CityEnvelope>() {
                    @Override
                    public void call(CityEnvelope envelope) {
                        // Only status 200 carries a usable city list; any other meta is reported
                        // and the list stays empty.
                        if (envelope.getMeta().getStatusCode() == 200) {
                            showCities(envelope.getContent());
                        } else {
                            ErrorHandler.postMeta(envelope.getMeta());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ErrorHandler.postException(throwable);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        subscription.unsubscribe();
    }

    private void showCities(final List<City> cities) {
        // names is built in the same order as cities, so a list position indexes both: position 2
        // is the third name and cities.get(2).
        List<String> names = new ArrayList<>();
        for (City city : cities) {
            names.add(city.getName());
        }
        ListView list = (ListView) findViewById(R.id.list);
        // simple_list_item_1 is the platform's one-line text row.
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                City city = cities.get(position);
                // apply writes the preferences in the background, so the event and finish are not
                // held up by disk.
                sp.edit().putString("City_Code", city.getId()).putString("City_Name", city.getName()).apply();
                GlobalBus.post(new CityChangedEvent(city.getId(), city.getName()));
                finish();
            }
        });
    }
}
