/*
 * Loads one building project's showcase record by id and passes the whole parsed response body to
 * a listener. A 2xx response whose body parses as JSON goes to onComplete, while a null response,
 * another status or an unparsable body goes to onError. The listener is optional: with none set,
 * both outcomes are dropped.
 */
package ru.talneren.superdom.presentation.model;

import org.json.JSONException;
import org.json.JSONObject;

import ru.talneren.superdom.core.http.SimpleRequest;
import ru.talneren.superdom.data.api.API;

public class ProjectDetailsModel
{
    private OnLoadDataCompleteListener onLoadDataCompleteListener;

    public void loadData(String targetId)
    {
        SimpleRequest simpleRequest = new SimpleRequest();
        // targetId is appended to the path unencoded; for example, id 42 requests
        // showcase/building-projects/42.
        simpleRequest.load(API.getBaseUrl() + "showcase/building-projects/" + targetId);
        simpleRequest.execute();

        simpleRequest.setOnPostExecute(response -> {

            if(response != null && response.getHeaders().code() >= 200 && response.getHeaders().code() < 300)
            {
                try
                {
                    // The whole body object is passed on, not a nested field as in the payment
                    // loader.
                    JSONObject jsonObject = new JSONObject(response.getResult());
                    if(onLoadDataCompleteListener != null)
                        onLoadDataCompleteListener.onComplete(jsonObject);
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
