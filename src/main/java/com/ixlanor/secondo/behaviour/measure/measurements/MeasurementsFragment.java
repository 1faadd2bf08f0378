/*
 * Screen showing the measurements list. onCreateView builds a MeasurementsAdapter from the
 * provider's current measurements and registers a provider listener that forwards clear, add and
 * update events to the adapter, fetching a fresh list each time. It then attaches the adapter to a
 * vertical RecyclerView. A scroll listener, added in onResume and removed in onPause, reports
 * scrolling through onScrolled, and getScrollOffset reports how far the header has moved.
 */
package com.ixlanor.secondo.behaviour.measure.measurements;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixlanor.secondo.R;
import com.ixlanor.secondo.provider.location.MeasurementsProvider;
import com.ixlanor.secondo.screens.AnimatedToolbar;
import com.ixlanor.secondo.screens.BaseFragment;

public class MeasurementsFragment extends BaseFragment {

    private RecyclerView mRecyclerView;
    private ScrollListener mScrollListener;
    private MeasurementsAdapter mMeasurementsAdapter;

    public static MeasurementsFragment newInstance() {
        return new MeasurementsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_the_path, container, false);

        // The activity is the context the adapter uses for strings and drawables while binding
        // rows.
        mMeasurementsAdapter = new MeasurementsAdapter(getActivity());
        mMeasurementsAdapter.setMeasurements(MeasurementsProvider.getInstance().getAllMeasurements());
        // Each callback fetches getAllMeasurements again rather than reusing the list loaded
        // above, and the position in onMeasurementUpdated is a list index that the adapter shifts
        // past the header.
        MeasurementsProvider.getInstance().setListener(new MeasurementsProvider.MeasurementsProviderListener() {
            @Override
            public void onMeasurementsCleared() {
                mMeasurementsAdapter.onMeasurementsCleared();
            }

            @Override
            public void onMeasurementAdded() {
                mMeasurementsAdapter.onMeasurementAdded(MeasurementsProvider.getInstance().getAllMeasurements());
            }

            @Override
            public void onMeasurementUpdated(int position) {
                mMeasurementsAdapter.onMeasurementUpdated(position, MeasurementsProvider.getInstance().getAllMeasurements());
            }
        });

        mRecyclerView = view.findViewById(R.id.my_recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mMeasurementsAdapter);

        // Created here but attached only while the fragment is resumed: onResume adds it and
        // onPause removes it.
        mScrollListener = new ScrollListener();

        return view;
    }

    private class ScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            MeasurementsFragment.this.onScrolled();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final int colorBlack = R.color.black;

        setToolbarTextAndActionColor(colorBlack);
    }

    @Override
    protected void refreshToolbar(int scrollOffset) {

    }

    @Override
    public void onPause() {
        super.onPause();
        mRecyclerView.removeOnScrollListener(mScrollListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        mRecyclerView.addOnScrollListener(mScrollListener);
    }

    @Override
    public String getFeaturePathName() {
        return getString(R.string.feature_path_pushers);
    }

    @Override
    public String getName() {
        return "Measurements";
    }

    @Override
    protected int getScrollOffset() {
        View firstChild = mRecyclerView.getChildAt(0);
        int scrollOffset;
        // While the header is still the first visible row, the offset is how far its top has
        // scrolled above the list. Example: a header top at -40 px gives 40. Once the header is
        // off screen, the toolbar's finished-animation offset is returned instead.
        if (mRecyclerView.getChildAdapterPosition(firstChild) == 0) {
            scrollOffset = -firstChild.getTop();
        } else {
            scrollOffset = AnimatedToolbar.getAnimationFinishedOffset();
        }
        return scrollOffset;
    }

}
