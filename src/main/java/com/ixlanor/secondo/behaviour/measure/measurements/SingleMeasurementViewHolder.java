/*
 * Binds a measurement into a row with no time or distance fields. It records the measurement and
 * shows its address and formatted date, while the adapter chooses the path drawable separately
 * through bindPathImage.
 */
package com.ixlanor.secondo.behaviour.measure.measurements;

import android.content.Context;
import android.view.View;

import com.ixlanor.secondo.R;
import com.ixlanor.secondo.behaviour.measure.MeasureFormatHelper;
import com.ixlanor.secondo.provider.location.Measurement;

public class SingleMeasurementViewHolder extends MeasurementViewHolder {

    SingleMeasurementViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindMeasurement(Context context, Measurement measurement) {
        setData(measurement);
        bindAddress(context, measurement);
        bindDate(measurement);
    }

    void bindAddress(Context context, Measurement measurement) {
        // A measurement without a spot shows the unknown-location string instead of an address.
        if (measurement.spot != null) {
            mAddress.setText(measurement.spot.addressLine);
        } else {
            mAddress.setText(context.getString(R.string.measure_unknown_location));
        }
    }

    void bindDate(Measurement measurement) {
        mMeasurementTime.setText(MeasureFormatHelper.formatDate(measurement));
    }

    /**
     * Called by the adapter after bindMeasurement, with a drawable chosen from the row's view
     * type.
     */
    public void bindPathImage(Context context, int pathResourceId) {
        mMeasurementPath.setImageDrawable(context.getDrawable(pathResourceId));
    }
}
