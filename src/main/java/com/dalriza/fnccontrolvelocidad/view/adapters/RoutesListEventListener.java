/*
 * Callback the routes list adapter invokes with the pressed row's view and its RouteModel.
 */
package com.dalriza.fnccontrolvelocidad.view.adapters;

import android.view.View;

import com.dalriza.fnccontrolvelocidad.data.model.db.RouteModel;

public interface RoutesListEventListener {

    void onClick(View view, RouteModel routeModel);
    void onLongClick(View view, RouteModel routeModel);
}
