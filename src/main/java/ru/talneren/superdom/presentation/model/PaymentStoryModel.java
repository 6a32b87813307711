/*
 * Fetches a page of payment records for the user's current place and building, then hands the
 * response's "data" object to one registered listener. The user object is taken once in the
 * constructor, but its current place and building are read again on every loadData call. The
 * listener field is read when the request callback runs, not when loadData is called, and with no
 * listener set the outcome is dropped.
 */
package ru.talneren.superdom.presentation.model;

import org.json.JSONException;
import org.json.JSONObject;

import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.core.http.SimpleRequest;
import ru.talneren.superdom.data.api.API;
import ru.talneren.superdom.data.db.User;

public class PaymentStoryModel
{
    private OnLoadDataCompleteListener onLoadDataCompleteListener;
    private User user;

    public PaymentStoryModel()
    {
        // The user is captured here once, so this model keeps this object even if the application
        // later returns a different one.
        user = MyApplication.getInstance().getUser_2();
    }

    public void loadData(String start, String end, int fromRow)
    {
        SimpleRequest simpleRequest = new SimpleRequest();
        // start and end are inserted as given, with no URL encoding, and fromRow sets the row
        // offset; for example, fromRow 20 ends the query with &fromRow=20.
        simpleRequest.load(API.getBaseUrl() + "payments?start=" + start + "&end=" +end + "&placeId=" + user.getCurrentPlace() + "&buildingId=" + user.getCurrentBuilding() + "&fromRow=" + fromRow);
        simpleRequest.execute();

        simpleRequest.setOnPostExecute(response -> {

            // Only status codes 200 to 299 count as success; a null response or any other code
            // goes straight to onError.
            if(response != null && response.getHeaders().code() >= 200 && response.getHeaders().code() < 300)
            {
                try
                {
                    // A body without a "data" object throws JSONException here and is reported
                    // through onError.
                    JSONObject dataObject = new JSONObject(response.getResult()).getJSONObject("data");
                     if(onLoadDataCompleteListener != null)
                         onLoadDataCompleteListener.onComplete(dataObject);
                }
                catch (JSONException e)
                {
                    if(onLoadDataCompleteListener != null)
                        onLoadDataCompleteListener.onError();
                    e.printStackTrace();
                }
            }
            else
            {
                if(onLoadDataCompleteListener != null)
                    onLoadDataCompleteListener.onError();
            }
        });
    }

    public interface OnLoadDataCompleteListener
    {
        void onComplete(JSONObject jsonObject);
        void onError();
    }

    public void setOnLoadDataCompleteListener(OnLoadDataCompleteListener onLoadDataCompleteListener)
    {
        this.onLoadDataCompleteListener = onLoadDataCompleteListener;
    }
}
