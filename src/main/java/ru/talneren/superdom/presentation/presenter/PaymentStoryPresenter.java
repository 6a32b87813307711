/*
 * Loads a payment history for the range set by setStart and setEnd, one page at a time, and shows
 * it in a list. loadAsFirst starts over from row 0 with a progress view, and paginate asks for the
 * next page. Each response goes to initData, which turns the JSON into PaymentStoryItem objects
 * with their invoice lines and either builds a new adapter or adds the page to the current one.
 * fromRow is the row the next request begins from: each completed response sets it to the server's
 * nextRow. isLoading stops a second page request while one is still running.
 */
package ru.talneren.superdom.presentation.presenter;

import android.view.View;

import java.util.ArrayList;

import moxy.MvpPresenter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.talneren.superdom.data.http.items.PaymentInvoiceItem;
import ru.talneren.superdom.data.http.items.PaymentStoryItem;
import ru.talneren.superdom.presentation.activity.boundary.PaymentStoryView;
import ru.talneren.superdom.presentation.adapter.PaymentStoryAdapter;
import ru.talneren.superdom.presentation.model.PaymentStoryModel;

public class PaymentStoryPresenter extends MvpPresenter<PaymentStoryView> {

    private PaymentStoryModel model;
    private PaymentStoryAdapter adapter;
    /**
     * Range bounds passed to the model as given; both stay empty until the setters are called.
     */
    private String start = "";
    private String end = "";
    /**
     * Backing list shared with the adapter, so changes to it become visible when the adapter is
     * notified.
     */
    private ArrayList<PaymentStoryItem> items = new ArrayList<>();
    /**
     * 0 means the first page, and initData clears the list for it; -1 stops paginate.
     */
    private int fromRow = 0;
    private boolean isLoading = false;


    public PaymentStoryPresenter() {
        model = new PaymentStoryModel();
    }


    public void setStart(String start){
        this.start = start;
    }

    public void setEnd(String end){
        this.end = end;
    }

    /**
     * Resetting fromRow before loadData makes initData clear old rows and create a new adapter.
     */
    public void loadAsFirst() {
        fromRow = 0;
        loadData(true);
    }

    public void paginate() {
        // fromRow of -1 means no more pages.
        if (fromRow != -1 && !isLoading) {
            loadData(false);
        }
    }

    /**
     * Only the first load shows a progress view, so paging adds rows without hiding the list.
     */
    public void loadData(boolean withProgress) {
        if (withProgress) { getViewState().showProgress();}
        isLoading = true;
        model.loadData(start, end, fromRow);
        model.setOnLoadDataCompleteListener(new PaymentStoryModel.OnLoadDataCompleteListener() {
            @Override
            public void onComplete(JSONObject response) {
                isLoading = false;
                try {
                    // initData runs before fromRow is updated, so it still sees the row this page
                    // was requested from and can tell whether it is the first page.
                    initData(response);
                    fromRow = response.getInt("nextRow");
                } catch (JSONException e) {
                    // A parse failure shows the error state, even if some items were already added
                    // to the list.
                    getViewState().showError();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError() {
                isLoading = false;
                getViewState().showError();
            }
        });
    }

    private void initData(JSONObject root) throws JSONException {
        JSONArray items = root.getJSONArray("items");
        // A first-page reload replaces earlier results instead of adding to them.
        if (fromRow == 0) {
            this.items.clear();
        }
        if (items.length() == 0) {
            // The adapter is notified so that a cleared list no longer shows stale rows.
            if (adapter != null) { adapter.notifyDataSetChanged(); }
            getViewState().setNoResultsVisibility(View.VISIBLE);
            getViewState().showContent();
            return;
        }
        // The list size is saved before appending so that the inserted range can be reported. For
        // example, with 20 rows and a page of 10, the adapter gets notifyItemRangeInserted(20,
        // 10).
        int size = this.items.size();
        int pageLength = items.length();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            ArrayList<PaymentInvoiceItem> children = new ArrayList<>();
            for (int j = 0; j < item.getJSONArray("invoiceItems").length(); j++) {
                JSONObject child = item.getJSONArray("invoiceItems").getJSONObject(j);
                // Each invoice line's amount becomes one string, so "150" and "RUB" become "150
                // RUB".
                children.add(new PaymentInvoiceItem(
                        child.getString("invoiceTypeTitle"),
                        child.getString("totalSum") + " " + child.getString("currency")));
            }
            // currency and paymentMethodId use optString and optInt, so when they are missing they
            // become "" and 0 instead of throwing; every other field is required.
            this.items.add(new PaymentStoryItem(
                    item.getString("id"),
                    item.getString("createdAt"),
                    item.getString("paidSum"),
                    item.optString("currency"),
                    children,
                    item.getString("paymentMethodIcon"),
                    item.getString("paymentMethodText"),
                    item.optInt("paymentMethodId")
            ));
        }
        // A new adapter is built on the first page or when none exists yet, and is handed to the
        // view; later pages only notify the existing one.
        if (adapter == null || fromRow == 0) {
            adapter = new PaymentStoryAdapter(this.items);
            getViewState().initRecycler(adapter);

        } else {
            adapter.notifyItemRangeInserted(size, pageLength);
        }
        getViewState().setNoResultsVisibility(View.GONE);
        getViewState().showContent();
    }

}
