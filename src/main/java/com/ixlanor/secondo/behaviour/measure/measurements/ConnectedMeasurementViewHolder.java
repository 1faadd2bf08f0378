/*
 * Row holder for measurements shown with the connected layout. It fills the same address, date and
 * path views as SingleMeasurementViewHolder, and also two text views with time and distance text
 * that MeasureFormatHelper formats from the measurement. MeasurementsAdapter creates it for every
 * view type other than the header and the two single types.
 */
package com.ixlanor.secondo.behaviour.measure.measurements;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixlanor.secondo.R;
import com.ixlanor.secondo.behaviour.measure.MeasureFormatHelper;
import com.ixlanor.secondo.provider.location.Measurement;

public class ConnectedMeasurementViewHolder extends SingleMeasurementViewHolder {

    public TextView mTimeBetweenMeasurements;

    public TextView mDistanceBetweenMeasurements;

    ConnectedMeasurementViewHolder(View itemView) {
        super(itemView);
        mTimeBetweenMeasurements = itemView.findViewById(R.id.measurement_time_between_measurements);
        mDistanceBetweenMeasurements = itemView.findViewById(R.id.measurement_distance_between_measurements);
    }

    @Override
    public void bindMeasurement(Context context, Measurement measurement) {
        // Base binding runs first, so setData and the address and date texts are done before the
        // extra fields are filled.
        super.bindMeasurement(context, measurement);
        bindTime(context, measurement);
        bindDistance(context, measurement);
    }

    void bindTime(Context context, Measurement measurement) {
        String time = MeasureFormatHelper.formatDaysAndHoursAndMinutesAndSeconds(context, measurement);
        mTimeBetweenMeasurements.setText(time);
    }

    void bindDistance(Context context, Measurement measurement) {
        mDistanceBetweenMeasurements.setText(MeasureFormatHelper.formatDistance(context, measurement));
    }
}
