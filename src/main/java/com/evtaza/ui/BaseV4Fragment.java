package com.evtaza.ui;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Template base of the app's fragments. onCreateView runs getExtra(getArguments()); when it returns
 * false no view is made (the subclass has closed itself); otherwise initWidget() makes the view,
 * then initWidgetWithExtra() and loadData() run. destory() runs in onDestroy.
 */
public abstract class BaseV4Fragment extends Fragment {

    /** The host's listener; subclasses set it in onAttach and clear it in onDetach. */
    protected OnFragmentInteractionListener mListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (!getExtra(getArguments())) {
            return null;
        }
        View view = initWidget(inflater, container, savedInstanceState);
        initWidgetWithExtra();
        loadData();
        return view;
    }

    /** Reads the arguments. Returns false to stop making the view. */
    public boolean getExtra(Bundle arguments) {
        return true;
    }

    /** Inflates and binds the fragment's view. */
    public View initWidget(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** Fills the views with what getExtra read. */
    public void initWidgetWithExtra() {
    }

    /** Starts loading the fragment's data. */
    public boolean loadData() {
        return true;
    }

    /** Passes a press on to the host. */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /** Releases what the fragment registered elsewhere; called from onDestroy. */
    public void destory() {
    }

    @Override
    public void onDestroy() {
        destory();
        super.onDestroy();
    }

    /** Implemented by hosts that want the fragment's presses. */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
