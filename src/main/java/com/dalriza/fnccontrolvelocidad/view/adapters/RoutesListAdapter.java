/*
 * Displays saved routes as rows in a RecyclerView and forwards taps on a row to a
 * RoutesListEventListener together with that row's RouteModel. The owning screen calls setRoutes
 * with each new list, and the adapter then redraws every row, treating null as an empty list.
 * onCreateViewHolder inflates a row and wires it to the shared listener, and onBindViewHolder
 * fills the row's text views from the route at that position. The view holder is an inner class,
 * so its click handlers read the adapter's current list at the moment of the tap.
 */
package com.dalriza.fnccontrolvelocidad.view.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalriza.fnccontrolvelocidad.R;
import com.dalriza.fnccontrolvelocidad.data.DataManager;
import com.dalriza.fnccontrolvelocidad.data.model.db.RouteModel;
import com.dalriza.fnccontrolvelocidad.utils.DateUtil;
import com.dalriza.fnccontrolvelocidad.utils.ResUtil;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class RoutesListAdapter extends RecyclerView.Adapter<RoutesListAdapter.RoutesViewHolder> {

    private static final String TAG = "RoutesListAdapter";

    private final LayoutInflater mInflater;
    /**
     * Null until setRoutes is first called, which makes getItemCount report 0 and binding do
     * nothing. The list passed to setRoutes is stored directly and is not copied.
     */
    private List<RouteModel> routes;

    /**
     * Shared by every view holder this adapter creates, so it receives the clicks and long clicks
     * of all rows.
     */
    private RoutesListEventListener mListener;

    public RoutesListAdapter(Context context, RoutesListEventListener callback) {
        this.mListener = callback;
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RoutesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row to the parent itself. The parent
        // is still passed so the row's layout params are resolved against it.
        View itemView = mInflater.inflate(R.layout.recyclerview_route_item, parent, false);
        return new RoutesViewHolder(itemView, mListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RoutesViewHolder holder, int position) {

        if (routes != null) {

            RouteModel current = routes.get(position);

            holder.tvName.setText(current.getName());

            // Full date with medium time in the device locale. A new formatter is created on every
            // bind.
            DateFormat dateFormat = DateFormat.getDateTimeInstance(
                    DateFormat.FULL,
                    DateFormat.MEDIUM,
                    Locale.getDefault());

            holder.tvDateTimeStart.setText(dateFormat.format(current.getDateTimeStart()));

            // The end time is not stored but derived as start plus elapsed milliseconds. A route
            // started at 10:00:00 with an elapsed time of 5,400,000 ms shows 11:30:00 as its end.
            Date endDate = new Date(current.getDateTimeStart().getTime() + current.getElapsedTime());
            holder.tvElapsedTime.setText(DateUtil.getMillisToHoursAndMinutesAndSeconds(current.getElapsedTime()));
            holder.tvDateTimeEnd.setText(dateFormat.format(endDate));
            holder.tvElapsedTimeUnit.setText(R.string.hours);

            holder.tvDistance.setText(String.valueOf(current.getDistance()));
            // The unit flag stored with each route chooses miles or kilometres for the distance
            // and speed labels, so routes recorded in different units can appear in the same list.
            holder.tvDistanceUnit.setText(ResUtil.getString(current.getUnitInMiles() ? R.string.miles : R.string.kilometers));

            holder.tvAlertsCount.setText(String.valueOf(current.getAlertsCount()));
            holder.tvAlertsCountUnit.setText(R.string.alerts);

            holder.tvMaxSpeed.setText(String.valueOf(current.getMaxSpeed()));
            holder.tvMaxSpeedUnit.setText((current.getUnitInMiles() ? ResUtil.getString(R.string.miles_per_hour) :
                    ResUtil.getString(R.string.kilometers_per_hour)) + " max");

            // Any alert mode other than the MAX_SPEED type gets the range label and color.
            holder.tvAlertMode.setText(ResUtil.getString(current.getAlertMode() == DataManager.AlertMode.MAX_SPEED.getType() ? R.string.max_mode : R.string.range_mode));
            holder.tvAlertMode.setBackgroundColor(ResUtil.getColor(current.getAlertMode() == DataManager.AlertMode.MAX_SPEED.getType() ? R.color.colorMaxMode : R.color.colorRangeMode));

            String alertMaxSpeed = String.valueOf(current.getAlertMaxSpeed()) + " " +
                        (current.getUnitInMiles() ? ResUtil.getString(R.string.miles_per_hour) :
                            ResUtil.getString(R.string.kilometers_per_hour));
            holder.tvAlertMaxSpeed.setText(alertMaxSpeed);

            // Visibility is set in both branches because rows are recycled. A row last bound to a
            // range-mode route would otherwise keep its minimum-speed views visible when it is
            // reused for a max-speed route.
            if (current.getAlertMode() == DataManager.AlertMode.RANGE_SPEED.getType()) {
                holder.tvAlertMinSpeed.setVisibility(View.VISIBLE);
                holder.tvAlertMinSpeedLabel.setVisibility(View.VISIBLE);
                holder.tvAlertSpeedSeparator.setVisibility(View.VISIBLE);

                String alertMinSpeed = String.valueOf(current.getAlertMinSpeed()) + " " +
                        (current.getUnitInMiles() ? ResUtil.getString(R.string.miles_per_hour) :
                            ResUtil.getString(R.string.kilometers_per_hour));
                holder.tvAlertMinSpeed.setText(alertMinSpeed);
            }
            else {
                holder.tvAlertMinSpeed.setVisibility(View.GONE);
                holder.tvAlertMinSpeedLabel.setVisibility(View.GONE);
                holder.tvAlertSpeedSeparator.setVisibility(View.GONE);
            }

            // Stores the route's id on the name view as its tag.
            holder.tvName.setTag(current.getUid());
        }
    }

    @Override
    public int getItemCount() {

        if (routes != null)
            return routes.size();
        else
            return 0;
    }

    /**
     * Inner rather than static, so onClick and onLongClick can read the adapter's routes field.
     */
    public class RoutesViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        private RoutesListEventListener mListener;

        private final TextView tvName;
        private final TextView tvDateTimeStart;
        private final TextView tvDateTimeEnd;
        private final TextView tvElapsedTime;
        private final TextView tvElapsedTimeUnit;
        private final TextView tvDistance;
        private final TextView tvDistanceUnit;
        private final TextView tvAlertsCount;
        private final TextView tvAlertsCountUnit;
        private final TextView tvMaxSpeed;
        private final TextView tvMaxSpeedUnit;
        private final TextView tvAlertMode;
        private final TextView tvAlertMaxSpeed;
        private final TextView tvAlertSpeedSeparator;
        private final TextView tvAlertMinSpeedLabel;
        private final TextView tvAlertMinSpeed;

        /**
         * Registers itself as both the click and the long-click handler for the whole row. It
         * looks up every text view once here, so binding never searches the view tree.
         */
        public RoutesViewHolder(View itemView, RoutesListEventListener listener) {

            super (itemView);

            this.mListener = listener;

            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);

            tvName = itemView.findViewById(R.id.tvName);
            tvDateTimeStart = itemView.findViewById(R.id.tvDateTimeStart);
            tvDateTimeEnd = itemView.findViewById(R.id.tvDateTimeEnd);
            tvElapsedTime = itemView.findViewById(R.id.tvElapsedTime);
            tvElapsedTimeUnit = itemView.findViewById(R.id.tvElapsedTimeUnit);
            tvDistance = itemView.findViewById(R.id.tvDistance);
            tvDistanceUnit = itemView.findViewById(R.id.tvDistanceUnit);
            tvAlertsCount = itemView.findViewById(R.id.tvAlertsCount);
            tvAlertsCountUnit = itemView.findViewById(R.id.tvAlertsCountUnit);
            tvMaxSpeed = itemView.findViewById(R.id.tvMaxSpeed);
            tvMaxSpeedUnit = itemView.findViewById(R.id.tvMaxSpeedUnit);
            tvAlertMode = itemView.findViewById(R.id.tvAlertMode);
            tvAlertMaxSpeed = itemView.findViewById(R.id.tvAlertMaxSpeed);
            tvAlertSpeedSeparator = itemView.findViewById(R.id.tvAlertSpeedSeparator);
            tvAlertMinSpeedLabel = itemView.findViewById(R.id.tvAlertMinSpeedLabel);
            tvAlertMinSpeed = itemView.findViewById(R.id.tvAlertMinSpeed);
        }

        /**
         * The route is looked up by the current adapter position when the tap happens, so it
         * reflects the latest list passed to setRoutes. While the list is being updated the row
         * has no position, and the tap is ignored.
         */
        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION)
                mListener.onClick(v, routes.get(position));
        }

        @Override
        public boolean onLongClick(View v) {

            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION)
                mListener.onLongClick(v, routes.get(position));

            // Returning true consumes the long press, so the row's ordinary click handler does not
            // also fire. This happens even when the position is unknown and no callback runs.
            return true;
        }
    }

    /**
     * Replaces the whole list and asks RecyclerView to rebind every row. There is no per-item
     * diff, so single inserts or removals are not animated individually. Passing null empties the
     * list.
     */
    public void setRoutes(List<RouteModel> data) {

        routes = data;
        notifyDataSetChanged();
    }
}
