/*
 * Feeds a RecyclerView with one header row followed by one row per measurement, so adapter
 * position p shows list index p - 1. getItemViewType picks a layout and path image for each row
 * from the list size, the row's position and the measurement's hasNextMeasurement and
 * relationToPreviousMeasurement fields. onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder binds the measurement and sets the path drawable for that type. The on...
 * methods take the caller's list and send a change notice scoped to what changed, so the
 * fragment's provider callbacks map directly onto RecyclerView updates.
 */
package com.ixlanor.secondo.behaviour.measure.measurements;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixlanor.secondo.R;
import com.ixlanor.secondo.provider.location.Measurement;

import java.util.ArrayList;
import java.util.List;

public class MeasurementsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Count of rows placed before the measurements; every position-to-index conversion subtracts
     * it and the item count adds it.
     */
    private static final int NBR_OF_HEADERS = 1;

    /**
     * Header comes first, then two types for the last row (alone or after others), then three
     * ended and three continued types keyed to relationToPreviousMeasurement values 0, 1 and 2.
     */
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_SPOT_SINGLE = 1;
    private static final int VIEW_TYPE_SPOT_SINGLE_PATH = 2;
    private static final int VIEW_TYPE_SPOT_PATH_SHORT_ENDED = 3;
    private static final int VIEW_TYPE_SPOT_PATH_MEDIUM_ENDED = 4;
    private static final int VIEW_TYPE_SPOT_PATH_LONG_ENDED = 5;
    private static final int VIEW_TYPE_SPOT_PATH_SHORT_CONTINUED = 6;
    private static final int VIEW_TYPE_SPOT_PATH_MEDIUM_CONTINUED = 7;
    private static final int VIEW_TYPE_SPOT_PATH_LONG_CONTINUED = 8;

    private List<Measurement> mMeasurements = new ArrayList<>();
    private final Context mContext;

    public MeasurementsAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        RecyclerView.ViewHolder holder;
        // Both single types share one layout and differ only in the drawable set in
        // onBindViewHolder; any other type, including -1, gets the connected layout.
        if (viewType == VIEW_TYPE_SPOT_SINGLE || viewType == VIEW_TYPE_SPOT_SINGLE_PATH) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_single_spot, parent, false);
            holder = new SingleMeasurementViewHolder(v);
        } else if (viewType == VIEW_TYPE_HEADER) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_the_path_header, parent, false);
            holder = new ViewHolder(v);
        } else {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_connected_spot, parent, false);
            holder = new ConnectedMeasurementViewHolder(v);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Measurement measurement;
        // The header type has no case here, so the header row is inflated but never bound.
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_SPOT_SINGLE:
                // Positions start after the header, so position 1 reads list index 0.
                measurement = mMeasurements.get(position - NBR_OF_HEADERS);
                ((SingleMeasurementViewHolder) holder).bindMeasurement(mContext, measurement);
                ((SingleMeasurementViewHolder) holder).bindPathImage(mContext, R.drawable.single_path_dot);
                break;
            case VIEW_TYPE_SPOT_SINGLE_PATH:
                measurement = mMeasurements.get(position - NBR_OF_HEADERS);
                ((SingleMeasurementViewHolder) holder).bindMeasurement(mContext, measurement);
                ((SingleMeasurementViewHolder) holder).bindPathImage(mContext, R.drawable.single_path_dot_with_line);
                break;
            case VIEW_TYPE_SPOT_PATH_SHORT_ENDED:
                measurement = mMeasurements.get(position - NBR_OF_HEADERS);
                ((ConnectedMeasurementViewHolder) holder).bindMeasurement(mContext, measurement);
                ((ConnectedMeasurementViewHolder) holder).bindPathImage(mContext, R.drawable.connected_path_small);
                break;
            case VIEW_TYPE_SPOT_PATH_MEDIUM_ENDED:
                measurement = mMeasurements.get(position - NBR_OF_HEADERS);
                ((ConnectedMeasurementViewHolder) holder).bindMeasurement(mContext, measurement);
                ((ConnectedMeasurementViewHolder) holder).bindPathImage(mContext, R.drawable.connected_path_medium);
                break;
            case VIEW_TYPE_SPOT_PATH_LONG_ENDED:
                measurement = mMeasurements.get(position - NBR_OF_HEADERS);
                ((ConnectedMeasurementViewHolder) holder).bindMeasurement(mContext, measurement);
                ((ConnectedMeasurementViewHolder) holder).bindPathImage(mContext, R.drawable.connected_path_large);
                break;
            case VIEW_TYPE_SPOT_PATH_SHORT_CONTINUED:
                measurement = mMeasurements.get(position - NBR_OF_HEADERS);
                ((ConnectedMeasurementViewHolder) holder).bindMeasurement(mContext, measurement);
                ((ConnectedMeasurementViewHolder) holder).bindPathImage(mContext, R.drawable.connected_path_small_with_line);
                break;
            case VIEW_TYPE_SPOT_PATH_MEDIUM_CONTINUED:
                measurement = mMeasurements.get(position - NBR_OF_HEADERS);
                ((ConnectedMeasurementViewHolder) holder).bindMeasurement(mContext, measurement);
                ((ConnectedMeasurementViewHolder) holder).bindPathImage(mContext, R.drawable.connected_path_medium_with_line);
                break;
            case VIEW_TYPE_SPOT_PATH_LONG_CONTINUED:
                measurement = mMeasurements.get(position - NBR_OF_HEADERS);
                ((ConnectedMeasurementViewHolder) holder).bindMeasurement(mContext, measurement);
                ((ConnectedMeasurementViewHolder) holder).bindPathImage(mContext, R.drawable.connected_path_large_with_line);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still yields one row, the header.
        return mMeasurements.size() + NBR_OF_HEADERS;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        if (position == 0) {
            viewType = VIEW_TYPE_HEADER;
        } else if (position == mMeasurements.size() && mMeasurements.size() == 1) {
            viewType = VIEW_TYPE_SPOT_SINGLE;
        } else if (position == mMeasurements.size() && mMeasurements.size() > 1) {
            viewType = VIEW_TYPE_SPOT_SINGLE_PATH;
        } else if (position < mMeasurements.size()) {
            Measurement measurement = mMeasurements.get(position - NBR_OF_HEADERS);
            if (!measurement.hasNextMeasurement) {
                switch (measurement.relationToPreviousMeasurement) {
                    case 0:
                        viewType = VIEW_TYPE_SPOT_PATH_SHORT_ENDED;
                        break;
                    case 1:
                        viewType = VIEW_TYPE_SPOT_PATH_MEDIUM_ENDED;
                        break;
                    case 2:
                        viewType = VIEW_TYPE_SPOT_PATH_LONG_ENDED;
                        break;
                    default:
                        viewType = -1;
                        break;
                }
            } else {
                switch (measurement.relationToPreviousMeasurement) {
                    case 0:
                        viewType = VIEW_TYPE_SPOT_PATH_SHORT_CONTINUED;
                        break;
                    case 1:
                        viewType = VIEW_TYPE_SPOT_PATH_MEDIUM_CONTINUED;
                        break;
                    case 2:
                        viewType = VIEW_TYPE_SPOT_PATH_LONG_CONTINUED;
                        break;
                    default:
                        viewType = -1;
                        break;
                }
            }
        } else {
            // Reached only for positions past the last row.
            viewType = -1;
        }
        return viewType;
    }

    public void setMeasurements(List<Measurement> itemList) {
        // Holds the passed list object itself and refreshes everything, since nothing is known
        // about what changed.
        this.mMeasurements = itemList;
        this.notifyDataSetChanged();
    }

    public void onMeasurementAdded(List<Measurement> newModifiedList) {
        this.mMeasurements = newModifiedList;
        // The new measurement is expected at list index 0, the first row under the header.
        this.notifyItemInserted(NBR_OF_HEADERS);
        if (mMeasurements.size() > 1) {
            // The former first row has moved to position 2, and its view type can change with the
            // new size, so it is rebound. Example: going from 1 to 2 measurements, that row moves
            // from position 1 to 2. Position 2 still equals the size, but the row becomes
            // SPOT_SINGLE_PATH instead of SPOT_SINGLE and gets the dot-with-line drawable.
            this.notifyItemChanged(NBR_OF_HEADERS + 1);
        }
    }

    public void onMeasurementUpdated(int position, List<Measurement> newModifiedList) {
        this.mMeasurements = newModifiedList;
        this.notifyItemChanged((position + NBR_OF_HEADERS)); // Add NBR_OF_HEADERS because there is one header in the adapter that the fragment is not aware off.

    }

    public void onMeasurementsCleared() {
        // Empties the list object currently held, which is the one last passed in, so the caller's
        // list is emptied as well.
        mMeasurements.clear();
        this.notifyDataSetChanged();
    }

    /**
     * A ViewHolder describes an item view and metadata about its place within the RecyclerView.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Constructor.
         * @param v        Item view.
         */
        public ViewHolder(View v) {
            super(v);
        }
    }
}
