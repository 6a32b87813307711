/*
 * Builds offer-listing and sorting-option queries for the showcase and public-zone endpoints and
 * passes each parsed JSON response to one of two listeners. Sorting options go to the filters
 * listener, while all three offer loaders report to the objects listener, so results from
 * concurrent offer loads reach one shared callback that cannot tell them apart. Each loader
 * follows the same path: assemble the query string, start the request, then on a 2xx response
 * parse the body and call onComplete, or call onError on a null response, another status or a JSON
 * failure.
 */
package ru.talneren.superdom.presentation.model;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import ru.talneren.superdom.core.http.SimpleRequest;
import ru.talneren.superdom.data.api.API;

public class ProjectObjectsModel
{
    /**
     * Receives every offer-list result, from loadObjectPromotions, loadObjectFromFilters and
     * loadObjects alike.
     */
    private OnLoadObjectsCompleteListener onLoadObjectsCompleteListener;

    /**
     * Receives only the result of loadSorts.
     */
    private OnLoadFiltersCompleteListener onLoadFiltersCompleteListener;


    /**
     * The endpoint takes no parameters; a successful body is handed whole to the filters listener.
     */
    public void loadSorts()
    {
        SimpleRequest simpleRequest = new SimpleRequest();
        simpleRequest.load(API.getBaseUrl() + "showcase/offers/sorting-options");
        simpleRequest.execute();

        simpleRequest.setOnPostExecute(response -> {

            if(response != null && response.getHeaders().code() >= 200 &&  response.getHeaders().code() < 300)
            {
                try
                {
                    JSONObject jsonObject = new JSONObject(response.getResult());
                    if(onLoadFiltersCompleteListener != null)
                        onLoadFiltersCompleteListener.onComplete(jsonObject);
                }
                catch (JSONException e)
                {
                    if(onLoadFiltersCompleteListener != null)
                        onLoadFiltersCompleteListener.onError();
                    e.printStackTrace();
                }
            }
            else
            {
                if(onLoadFiltersCompleteListener != null)
                    onLoadFiltersCompleteListener.onError();
            }
        });
    }

    /**
     * filterDataObjects and sort are raw query fragments; each non-empty one gets a single leading
     * '&', empty ones add nothing, and a null in either throws NullPointerException before any
     * request starts.
     */
    public void loadObjectPromotions(String targetId, String action, String filterDataObjects, int fromRow, String sort)
    {
        if (!filterDataObjects.isEmpty()) filterDataObjects = "&" + filterDataObjects;
        if(!sort.isEmpty()) sort = "&" + sort;

        SimpleRequest simpleRequest = new SimpleRequest();
        // For example, targetId "7", filter "rooms=2", sort "sort=price" and fromRow 0 give
        // publiczone/offers?promotionId=7&rooms=2&sort=price&fromRow=0.
        simpleRequest.load(API.getBaseUrl() + "publiczone/offers?promotionId=" + targetId +
                filterDataObjects + sort + "&fromRow=" + fromRow);
        simpleRequest.execute();

        simpleRequest.setOnPostExecute(response -> {

            if(response != null && response.getHeaders().code() >= 200 &&  response.getHeaders().code() < 300)
            {
                try
                {
                    JSONObject jsonObject = new JSONObject(response.getResult());
                    if(onLoadObjectsCompleteListener != null)
                        onLoadObjectsCompleteListener.onComplete(jsonObject);
                }
                catch (JSONException e)
                {
                    if(onLoadObjectsCompleteListener != null)
                        onLoadObjectsCompleteListener.onError();
                    e.printStackTrace();
                }
            }
            else
            {
                if(onLoadObjectsCompleteListener != null)
                    onLoadObjectsCompleteListener.onError();
            }
        });
    }

    /**
     * Only sort gets a '&' prepended here; filterDataObjects is appended unchanged right after the
     * fromRow value, so any separator it needs must already be inside it.
     */
    public void loadObjectFromFilters(int fromRow, String filterDataObjects, String sort)
    {
        if (!sort.isEmpty()) sort = "&" + sort;
        Log.d("testSorts", sort + " sort");

        SimpleRequest simpleRequest = new SimpleRequest();
        // For example, fromRow 40, filterDataObjects "&type=flat" and sort "order=price" give
        // showcase/offers?fromRow=40&type=flat&order=price.
        simpleRequest.load(API.getBaseUrl() + "showcase/offers?fromRow=" + fromRow + filterDataObjects + sort);
        simpleRequest.execute();

        simpleRequest.setOnPostExecute(response -> {

            if(response != null && response.getHeaders().code() >= 200 &&  response.getHeaders().code() < 300)
            {
                try
                {
                    JSONObject jsonObject = new JSONObject(response.getResult());
                    if(onLoadObjectsCompleteListener != null)
                        onLoadObjectsCompleteListener.onComplete(jsonObject);
                }
                catch (JSONException e)
                {
                    if(onLoadObjectsCompleteListener != null)
                        onLoadObjectsCompleteListener.onError();
                    e.printStackTrace();
                }
            }
            else
            {
                if(onLoadObjectsCompleteListener != null)
                    onLoadObjectsCompleteListener.onError();
            }
        });
    }

    /**
     * onError covers a null response, a non-2xx status and an unparsable body alike, and the cause
     * is not passed on.
     */
    public interface OnLoadFiltersCompleteListener
    {
        void onComplete(JSONObject jsonObject);
        void onError();
    }

    public void setOnLoadFiltersCompleteListener(OnLoadFiltersCompleteListener onLoadFiltersCompleteListener)
    {
        this.onLoadFiltersCompleteListener = onLoadFiltersCompleteListener;
    }


    /**
     * Here a null filterDataObjects is accepted and treated as empty, but sort must still be
     * non-null.
     */
    public void loadObjects(String targetId, int offerCategoryId, String filterDataObjects, int fromRow, String sort)
    {
        if (filterDataObjects != null && !filterDataObjects.isEmpty()) filterDataObjects = "&" + filterDataObjects;
        else
            filterDataObjects = "";

        if(!sort.isEmpty()) sort = "&" + sort;

        SimpleRequest simpleRequest = new SimpleRequest();
        // For example, offerCategoryId 3, targetId "12", fromRow 0, no filter and an empty sort
        // give publiczone/offers?offerCategoryId=3&buildingProjectId=12&fromRow=0.
        simpleRequest.load(API.getBaseUrl() + "publiczone/offers?offerCategoryId=" + offerCategoryId + "&buildingProjectId=" + targetId +
                            "&fromRow=" + fromRow + filterDataObjects + sort);
        simpleRequest.execute();

        simpleRequest.setOnPostExecute(response -> {

            if(response != null && response.getHeaders().code() >= 200 &&  response.getHeaders().code() < 300)
            {
                try
                {
                    JSONObject jsonObject = new JSONObject(response.getResult());
                    if(onLoadObjectsCompleteListener != null)
                        onLoadObjectsCompleteListener.onComplete(jsonObject);
                }
                catch (JSONException e)
                {
                    if(onLoadObjectsCompleteListener != null)
                        onLoadObjectsCompleteListener.onError();
                    e.printStackTrace();
                }
            }
            else
            {
                if(onLoadObjectsCompleteListener != null)
                    onLoadObjectsCompleteListener.onError();
            }
        });
    }

    /**
     * Shared by all three offer loaders; onComplete receives the whole parsed body, and onError
     * carries no detail about which failure occurred.
     */
    public interface OnLoadObjectsCompleteListener
    {
        void onComplete(JSONObject jsonObject);
        void onError();
    }

    public void setOnLoadObjectsCompleteListener(OnLoadObjectsCompleteListener onLoadObjectsCompleteListener)
    {
        this.onLoadObjectsCompleteListener = onLoadObjectsCompleteListener;
    }
}
