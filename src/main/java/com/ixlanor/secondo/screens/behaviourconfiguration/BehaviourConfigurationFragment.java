/*
 * Builds the shared configuration screen from two parts: a target layout that the subclass picks
 * for the watch's device type, and a four-column source grid. A DragAndDropController ties them
 * together and reports to the subclass's presenter. On each resume it lets the presenter redraw
 * and shows the mini-onboarding while the first-visit flag is true. Permission requests from the
 * presenter run as a chain through PermissionProvider, with results forwarded from
 * onRequestPermissionsResult.
 */
package com.ixlanor.secondo.screens.behaviourconfiguration;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixlanor.draganddrop.DragAndDropController;
import com.ixlanor.draganddrop.DragAndDropTargetLayout;
import com.ixlanor.draganddrop.provider.model.DragAndDropHeaderItem;
import com.ixlanor.secondo.R;
import com.ixlanor.secondo.behaviour.distress.permission.PermissionProvider;
import com.ixlanor.secondo.provider.ProviderFactory;
import com.ixlanor.secondo.screens.BaseFragment;
import com.ixlanor.secondo.screens.minionboarding.MiniOnboardingBaseDialogFragment;
import com.ixlanor.secondo.screens.minionboarding.MiniOnboardingBaseDialogFragmentCallback;
import com.ixlanor.secondo.screens.watch.imageprovider.WatchImageProvider;
import com.ixlanor.secondo.screens.watch.imageprovider.WatchImageProviderFactory;
import com.ixlanor.secondo.utils.SharedPreferencesUtil;
import com.ixlanor.watch.WatchDeviceSupport;

/**
 * A drag and drop screen for two slots of the watch: the targets drawn for this kind of watch
 * above, the behaviours that fit below. Its mini-onboarding shows on the first visit only. It asks
 * for an assigned behaviour's permissions one after the other, while each is granted.
 */
public abstract class BehaviourConfigurationFragment extends BaseFragment
        implements BehaviourConfigurationBasePresenter.BehaviourConfigurationView, MiniOnboardingBaseDialogFragmentCallback {
    /**
     * Headers take all four columns and behaviours take one each, so behaviours sit four to a row
     * under their header.
     */
    private static final int GRID_COLUMNS = 4;

    private BehaviourConfigurationBasePresenter mPresenter;
    private DragAndDropController mController;
    private PermissionProvider mPermissions;

    protected abstract BehaviourConfigurationBasePresenter createPresenter();

    @LayoutRes
    protected abstract int getTargetLayout(WatchImageProvider images);

    protected abstract MiniOnboardingBaseDialogFragment createMiniOnboarding(boolean complication);

    /** The flag that stays true until the mini-onboarding was seen. */
    protected abstract String getFirstVisitKey();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_behaviour_configuration, container, false);
        WatchImageProvider images = new WatchImageProviderFactory().createWatchImageProvider(ProviderFactory.getWatch().getDeviceType());
        ViewGroup targets = (ViewGroup) view.findViewById(R.id.target_container);
        // Inflated with the target container as parent for its layout params, but added by hand,
        // since attaching is off.
        DragAndDropTargetLayout targetLayout = (DragAndDropTargetLayout) inflater.inflate(getTargetLayout(images), targets, false);
        targets.addView(targetLayout);
        RecyclerView grid = (RecyclerView) view.findViewById(R.id.source_grid);
        // Created before the span lookup and the controller, which both read its item provider.
        mPresenter = createPresenter();
        final GridLayoutManager layout = new GridLayoutManager(getContext(), GRID_COLUMNS);
        layout.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A header at position 0 gets span 4 and fills its row; the next four behaviour
                // items fill the row after it.
                return mPresenter.getBehaviourItemProvider().getSourceItems().get(position) instanceof DragAndDropHeaderItem ? GRID_COLUMNS : 1;
            }
        });
        grid.setLayoutManager(layout);
        mController = new DragAndDropController(getContext(), mPresenter.getBehaviourItemProvider(), targetLayout, grid, mPresenter);
        mPermissions = new PermissionProvider(this, null);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.onResume();
        // The flag defaults to true for a first visit. The tag lookup skips showing when a dialog
        // with that tag already exists, as after a resume with the dialog still open.
        if (SharedPreferencesUtil.getBooleanData(getContext(), getFirstVisitKey(), true)
                && getFragmentManager().findFragmentByTag(getFirstVisitKey()) == null) {
            MiniOnboardingBaseDialogFragment onboarding = createMiniOnboarding(WatchDeviceSupport.hasComplication(ProviderFactory.getWatch().getDeviceType()));
            // The target fragment lets the dialog call onboardingDone back on this screen.
            onboarding.setTargetFragment(this, 0);
            onboarding.show(getFragmentManager(), getFirstVisitKey());
        }
    }

    @Override
    public void onboardingDone() {
        // Cleared only here, so a dialog closed without onboardingDone shows again on the next
        // resume.
        SharedPreferencesUtil.saveBooleanData(getContext(), getFirstVisitKey(), false);
    }

    @Override
    public void refresh() {
        mController.refresh();
    }

    @Override
    public void askForPermissions(String[] permissions) {
        askForPermission(permissions, 0);
    }

    private void askForPermission(final String[] permissions, final int index) {
        // Each permission is asked for only after the one before it is granted. A denial ends the
        // chain and leaves the rest unasked, and an empty array asks nothing.
        if (index < permissions.length) {
            mPermissions.checkPermission(permissions[index], new PermissionProvider.Callback() {
                @Override
                public void permissionGranted() {
                    askForPermission(permissions, index + 1);
                }

                @Override
                public void permissionDenied(boolean neverAskAgain) {
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarded so that PermissionProvider can fire the callback waiting on this result.
        mPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected boolean accessEvenIfDisconnected() {
        // Slot configuration stays open when the watch disconnects.
        return true;
    }
}
