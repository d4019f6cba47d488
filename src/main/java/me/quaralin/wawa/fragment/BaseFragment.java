/*
 * Gives every fragment access to the application's shared dependency component.
 */
package me.quaralin.wawa.fragment;

import android.support.v4.app.Fragment;

import me.quaralin.wawa.WaWaApplication;
import me.quaralin.wawa.dagger.component.AndroidComponent;

/**
 * Fragment基类, 提供应用的依赖图
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Read from the application, so it works from onAttach on and in any host activity.
     */
    public AndroidComponent getAndroidComponent() {
        // getActivity() is null before onAttach and after onDetach, so a call outside that window
        // throws NullPointerException.
        return ((WaWaApplication) getActivity().getApplication()).getAndroidComponent();
    }
}
