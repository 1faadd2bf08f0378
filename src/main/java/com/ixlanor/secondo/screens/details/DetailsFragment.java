/*
 * A container screen for a behaviour's details. onCreate resolves the plugin from the type
 * argument and takes a clone of the slot's behaviour. It hands the plugin to DetailsPresenter,
 * which drives the view through startRefreshing, stopRefreshing and setFragment. This fragment
 * forwards onResume and onPause to the presenter, so the presenter's calls follow the screen's
 * visible lifecycle.
 */
package com.ixlanor.secondo.screens.details;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixlanor.behaviour.Behaviour;
import com.ixlanor.secondo.R;
import com.ixlanor.secondo.provider.ProviderFactory;
import com.ixlanor.secondo.screens.BaseFragment;

/**
 * Revealed over a drag and drop screen: the details its plugin makes for the behaviour on a slot.
 * The slot's behaviour refreshes while the details show; back dismisses them.
 */
public class DetailsFragment extends BaseFragment implements DetailsPresenter.DetailsView, Dismissible {
    private static final String ARG_TYPE = "type";
    private static final String ARG_SLOT = "slot";

    private DetailsPresenter mPresenter;
    private Behaviour mBehaviour;

    /**
     * type selects the plugin and slot selects the behaviour. onCreate reads the two
     * independently.
     */
    public static DetailsFragment newInstance(String type, int slot) {
        DetailsFragment fragment = new DetailsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, type);
        args.putInt(ARG_SLOT, slot);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String type = getArguments().getString(ARG_TYPE);
        int slot = getArguments().getInt(ARG_SLOT);
        // This is a clone, so refreshing acts on this copy. The null checks below allow for the
        // watch returning none.
        mBehaviour = ProviderFactory.getWatch().getBehaviourCloneForSlot(slot);
        // The last argument is true only on first creation, not when the fragment is restored from
        // saved state.
        mPresenter = new DetailsPresenter(getContext(), this, ProviderFactory.getBehavourFactory().getPlugin(type), slot, savedInstanceState == null);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_details, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.onPause();
    }

    @Override
    public void startRefreshing() {
        if (mBehaviour != null) {
            mBehaviour.startRefreshing();
        }
    }

    @Override
    public void stopRefreshing() {
        if (mBehaviour != null) {
            mBehaviour.stopRefreshing();
        }
    }

    @Override
    public void setFragment(BaseDetailsFragment fragment) {
        // replace keeps at most one details child in the container.
        getChildFragmentManager().beginTransaction().replace(R.id.details_content, fragment).commit();
    }

    @Override
    public void dismiss(OnDismissedListener listener) {
        // Dismissal is immediate: the listener is told at once, with no animation.
        listener.onDismissed();
    }

    @Override
    public String getName() {
        return "Details";
    }

    @Override
    protected boolean accessEvenIfDisconnected() {
        return true;
    }
}
