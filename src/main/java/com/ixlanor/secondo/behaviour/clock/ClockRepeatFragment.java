/*
 * Lets the user pick the repeat days for one of four alarms, chosen by the key given to
 * newInstance. On view creation all four day lists are read from their preference files, but only
 * the list view matching mFrom is shown. That view is wired to an adapter that shares the same
 * Clock list, so tapping a row flips that entry's select flag in place. Tapping the action bar's
 * left image writes that list back under the same key. The screen then leaves only if at least one
 * day is selected; otherwise it shows a toast and stays.
 */
package com.ixlanor.secondo.behaviour.clock;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlanor.secondo.R;
import com.ixlanor.secondo.screens.BaseFragment;
import com.ixlanor.secondo.utils.SharedPreferencesUtil;

import java.util.ArrayList;

import qrom.component.log.QRomLog;

public class ClockRepeatFragment extends BaseFragment {
    /**
     * Working lists for the four alarms; each adapter holds the same list object, so selection
     * changes land here and are what the back handler saves.
     */
    private ArrayList<Clock> mAmList = new ArrayList<Clock>();
    private ArrayList<Clock> mAmList_2 = new ArrayList<Clock>();
    private ArrayList<Clock> mPmList = new ArrayList<Clock>();
    private ArrayList<Clock> mPmList_2 = new ArrayList<Clock>();

    /**
     * Which alarm this screen edits, one of the CLOCK_*_FROM keys. It is set only through
     * newInstance and must be non-null before onCreateView, since initView and the back handler
     * call equals on it.
     */
    private String mFrom;

    private ListView repeatAmListView;
    private ListView repeatAmListView_2;
    private ListView repeatPmListView;
    private ListView repeatPmListView_2;

    private ClockRepeatListAdapter mAdapterAm;
    private ClockRepeatListAdapter mAdapterAm_2;
    private ClockRepeatListAdapter mAdapterPm;
    private ClockRepeatListAdapter mAdapterPm_2;

    private void setArgument(final String from) {
        mFrom = from;
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_clock_alarm_repeat, container, false);
        setupViewElements(view);
        return view;
    }

    /**
     * The lists must be loaded and the four views found before initView, which reads both.
     */
    private void setupViewElements(final View view) {
        setupActionBar(view);

        ArrayList<Clock> sp_am_list = SharedPreferencesUtil.getDataList(getActivity(), "clock_am_repeat_list_nocomplete_file", Clock.class);
        ArrayList<Clock> sp_am_list_2 = SharedPreferencesUtil.getDataList(getActivity(), "clock_am_repeat_list_nocomplete_file_2", Clock.class);
        ArrayList<Clock> sp_pm_list = SharedPreferencesUtil.getDataList(getActivity(), "clock_pm_repeat_list_nocomplete_file", Clock.class);
        ArrayList<Clock> sp_pm_list_2 = SharedPreferencesUtil.getDataList(getActivity(), "clock_pm_repeat_list_nocomplete_file_2", Clock.class);

        // Clearing before addAll keeps a second onCreateView on the same fragment instance from
        // appending the stored entries again.
        mAmList.clear();
        mAmList_2.clear();
        mPmList.clear();
        mPmList_2.clear();


        mAmList.addAll(sp_am_list);
        mAmList_2.addAll(sp_am_list_2);
        mPmList.addAll(sp_pm_list);
        mPmList_2.addAll(sp_pm_list_2);

        repeatAmListView = view.findViewById(R.id.repeat_am_listview);
        repeatAmListView_2 = view.findViewById(R.id.repeat_am_listview_2);
        repeatPmListView = view.findViewById(R.id.repeat_pm_listview);
        repeatPmListView_2 = view.findViewById(R.id.repeat_pm_listview_2);


        initView();

    }

    private void initView() {

        // Only the matching list view is made visible and given an adapter; the other three stay
        // without one. If mFrom matches none of the keys, no list is shown and every back tap ends
        // in the toast.
        if (mFrom.equals(ClockAlarmUtils.CLOCK_AM_FROM)) {
            repeatAmListView.setVisibility(View.VISIBLE);
            repeatAmListView_2.setVisibility(View.GONE);
            repeatPmListView.setVisibility(View.GONE);
            repeatPmListView_2.setVisibility(View.GONE);

            mAdapterAm = new ClockRepeatListAdapter(getActivity(), mAmList);
            repeatAmListView.setAdapter(mAdapterAm);
            // The listener changes the Clock object and the tapped row's check mark directly
            // instead of notifying the adapter; getView rereads isSelect, so a recycled row still
            // shows the right state.
            repeatAmListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
                    // getItem returns the entry of the shared list at that row, position 0 being
                    // Monday.
                    Clock item = (Clock) adapterView.getAdapter().getItem(position);
                    if (item.isSelect() == false) {
                        item.setSelect(true);
                        view.findViewById(R.id.selected_img).setVisibility(View.VISIBLE);
                    } else {
                        item.setSelect(false);
                        view.findViewById(R.id.selected_img).setVisibility(View.GONE);
                    }

                }
            });
        } else if (mFrom.equals(ClockAlarmUtils.CLOCK_AM_FROM_2)) {
            repeatAmListView_2.setVisibility(View.VISIBLE);
            repeatAmListView.setVisibility(View.GONE);
            repeatPmListView.setVisibility(View.GONE);
            repeatPmListView_2.setVisibility(View.GONE);

            mAdapterAm_2 = new ClockRepeatListAdapter(getActivity(), mAmList_2);
            repeatAmListView_2.setAdapter(mAdapterAm_2);
            repeatAmListView_2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
                    Clock item = (Clock) adapterView.getAdapter().getItem(position);
                    if (item.isSelect() == false) {
                        item.setSelect(true);
                        view.findViewById(R.id.selected_img).setVisibility(View.VISIBLE);
                    } else {
                        item.setSelect(false);
                        view.findViewById(R.id.selected_img).setVisibility(View.GONE);
                    }
                }
            });

        } else if (mFrom.equals(ClockAlarmUtils.CLOCK_PM_FROM)) {
            repeatAmListView.setVisibility(View.GONE);
            repeatAmListView_2.setVisibility(View.GONE);
            repeatPmListView.setVisibility(View.VISIBLE);
            repeatPmListView_2.setVisibility(View.GONE);

            mAdapterPm = new ClockRepeatListAdapter(getActivity(), mPmList);
            repeatPmListView.setAdapter(mAdapterPm);
            repeatPmListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
                    Clock item = (Clock) adapterView.getAdapter().getItem(position);
                    if (item.isSelect() == false) {
                        item.setSelect(true);
                        view.findViewById(R.id.selected_img).setVisibility(View.VISIBLE);
                    } else {
                        item.setSelect(false);
                        view.findViewById(R.id.selected_img).setVisibility(View.GONE);
                    }
                }
            });

        } else if (mFrom.equals(ClockAlarmUtils.CLOCK_PM_FROM_2)) {
            repeatAmListView_2.setVisibility(View.GONE);
            repeatAmListView.setVisibility(View.GONE);
            repeatPmListView_2.setVisibility(View.VISIBLE);
            repeatPmListView.setVisibility(View.GONE);

            mAdapterPm_2 = new ClockRepeatListAdapter(getActivity(), mPmList_2);
            repeatPmListView_2.setAdapter(mAdapterPm_2);
            repeatPmListView_2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
                    Clock item = (Clock) adapterView.getAdapter().getItem(position);
                    if (item.isSelect() == false) {
                        item.setSelect(true);
                        view.findViewById(R.id.selected_img).setVisibility(View.VISIBLE);
                    } else {
                        item.setSelect(false);
                        view.findViewById(R.id.selected_img).setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * The back handler saves before it checks, so the list is written to its preference file even
     * when nothing is selected and the screen stays open.
     */
    private void setupActionBar(final View view) {
        final ImageView leftImage = view.findViewById(R.id.actionbar_left_image);
        leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View arg0) {
                boolean choose = false;
                if (mFrom.equals(ClockAlarmUtils.CLOCK_AM_FROM)) {
                    SharedPreferencesUtil.saveDataList(getActivity(), "clock_am_repeat_list_nocomplete_file", mAmList);
                    choose = checkoutChoose(mAmList);
                } else if (mFrom.equals(ClockAlarmUtils.CLOCK_AM_FROM_2)) {
                    SharedPreferencesUtil.saveDataList(getActivity(), "clock_am_repeat_list_nocomplete_file_2", mAmList_2);
                    choose = checkoutChoose(mAmList_2);
                } else if (mFrom.equals(ClockAlarmUtils.CLOCK_PM_FROM)) {
                    SharedPreferencesUtil.saveDataList(getActivity(), "clock_pm_repeat_list_nocomplete_file", mPmList);
                    choose = checkoutChoose(mPmList);
                } else if (mFrom.equals(ClockAlarmUtils.CLOCK_PM_FROM_2)) {
                    SharedPreferencesUtil.saveDataList(getActivity(), "clock_pm_repeat_list_nocomplete_file_2", mPmList_2);
                    choose = checkoutChoose(mPmList_2);
                }

                // choose is true only when the list matching mFrom has at least one selected
                // entry.
                if (choose) {
                    getActivity().onBackPressed();
                } else {
                    Toast.makeText(getActivity(), R.string.clock_alarm_choose_one, Toast.LENGTH_SHORT).show();
                }
            }
        });

        final TextView titleText = view.findViewById(R.id.actionbar_title);
        titleText.setText(R.string.clock_alarm_repeat);
    }

    /**
     * Returns true at the first selected entry; an empty list, or one with nothing selected, gives
     * false.
     */
    private boolean checkoutChoose(final ArrayList<Clock> repeatList) {
        boolean select = false;
        for (Clock item : repeatList) {
            if (item.isSelect()) {
                select = true;
                break;
            }
        }
        return select;
    }

    /**
     * Logs the given list next to the list stored in the first AM file, whatever mFrom is.
     */
    private void printList(final ArrayList<Clock> mList) {
        QRomLog.i("kaelpu", "choose list mode = " + mFrom + " list = " + mList);
        QRomLog.i(
                  "kaelpu",
                  "choose list mode = " + mFrom + " get list = " + SharedPreferencesUtil.getDataList(getActivity(),
                          "clock_am_repeat_list_nocomplete_file", Clock.class));
    }

    @Override
    public String getName() {
        return "ClockRepeatFragment";
    }

    /**
     * Sets mFrom before the view exists; it must be one of the four CLOCK_*_FROM keys for any list
     * to appear.
     */
    public static ClockRepeatFragment newInstance(final String from) {
        ClockRepeatFragment fragment = new ClockRepeatFragment();
        fragment.setArgument(from);
        return fragment;
    }
}
