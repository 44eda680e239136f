package com.veldelix.tracking.compassmap.callback;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.veldelix.tracking.compassmap.entities.AddressMini;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Resolves the address for the given coordinates with the Geocoder.
 * If the Geocoder finds nothing, a web geocoding request is sent and "Wait..." is returned
 * until its answer is passed to the listener.
 */
public class GetLocationAsyntask extends AsyncTask<Double, Void, String> {


    Context mContext;
    UpdateLocation updateLocation;
    private String currentLocation = "Wait...";

    public GetLocationAsyntask(Context context, UpdateLocation updateLocation) {
        mContext = context;
        this.updateLocation = updateLocation;
    }

    @Override
    protected String doInBackground(Double... doubles) {

        Geocoder geocoder = new Geocoder(mContext, Locale.getDefault());
        List<Address> addresses = null;
        try {
            // doubles[0] is latitude and doubles[1] longitude; at most one match is asked for. An
            // IOException leaves addresses null, so the web request below runs.
            addresses = geocoder.getFromLocation(doubles[0], doubles[1], 1);
        } catch (IOException e) {
            e.printStackTrace();
        }

        String addressLine;
        if (addresses == null || addresses.size() <= 0) {
            // The web request is asynchronous, so this method returns "Wait..." at once. The
            // address reaches the listener later through parseJson. Errors are ignored, so on
            // failure the listener only ever gets "Wait...". Either way the queue is stopped, so
            // its dispatcher threads end.
            String url = "https://maps.googleapis.com/maps/api/geocode/json?latlng=" + doubles[0] + ","
                    + doubles[1] + "&sensor=false";
            final RequestQueue queue = Volley.newRequestQueue(mContext);
            StringRequest requestToGetLocation = new StringRequest(url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    queue.stop();
                    parseJson(response);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    queue.stop();
                }
            });
            queue.add(requestToGetLocation);
            addressLine = currentLocation;
        } else {
            addressLine = addresses.get(0).getAddressLine(0);
        }

        return addressLine;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // Runs on the UI thread. The listener can also be called separately from parseJson, so it
        // may get "Wait..." and then the address.
        updateLocation.updateData(s);

    }


    /**
     * Only the first result is used; with no results the listener is not called.
     */
    private void parseJson(String jsonResultsLocation) {
        Gson gson = new Gson();
        AddressMini addressMini = gson.fromJson(jsonResultsLocation, AddressMini.class);
        if(addressMini != null && addressMini.getResults() != null && addressMini.getResults().size()!=0
                && addressMini.getResults().get(0) != null){
            currentLocation=addressMini.getResults().get(0).getFormatted_address();
            updateLocation.updateData(currentLocation);
        }
    }
}
