/*
 * Abstract base for the measurement row holders. It looks up the address, time and path-image
 * views once in the constructor and keeps the bound Measurement in a field, while each subclass
 * decides how bindMeasurement fills the views.
 */
package com.ixlanor.secondo.behaviour.measure.measurements;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlanor.secondo.R;
import com.ixlanor.secondo.provider.location.Measurement;

abstract class MeasurementViewHolder extends RecyclerView.ViewHolder {

    public TextView mAddress;
    public TextView mMeasurementTime;

    public ImageView mMeasurementPath;

    /**
     * Set through setData, which SingleMeasurementViewHolder calls on every bind; clearData resets
     * it to null.
     */
    Measurement mMeasurement;

    MeasurementViewHolder(View itemView) {
        super(itemView);
        mAddress = itemView.findViewById(R.id.measurement_address);
        mMeasurementTime = itemView.findViewById(R.id.measurement_time);
        mMeasurementPath = itemView.findViewById(R.id.measurement_path);
    }

    public void setData(Measurement data) {
        this.mMeasurement = data;
    }

    void clearData() {
        this.mMeasurement = null;
    }

    public abstract void bindMeasurement(Context context, Measurement measurement);
}
