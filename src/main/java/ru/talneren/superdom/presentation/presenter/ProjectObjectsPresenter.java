/*
 * Drives a paged list of project offers for an MVP view: it configures which request to send,
 * loads sort options and object pages through ProjectObjectsModel, and pushes parsed items into
 * ProjectObjectsAdapter. Callers set the mode (setPromotion, setNewFilters, setTargetId,
 * setOfferCategoryId, setAction) before loadDataAsFirst, because loadObjects picks its request
 * from these fields. Paging state is shared through fromRow and isLoading: clearObjects resets
 * them, loadObjects advances them from the server's nextRow, and -1 ends paging. Filter results,
 * booking results and saved-search actions arrive from the view and either reload the list or
 * update buttons and dialogs.
 */
package ru.talneren.superdom.presentation.presenter;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.github.terrakok.cicerone.Router;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import moxy.MvpPresenter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.data.db.User;
import ru.talneren.superdom.data.http.model.response.item.ModalFilterItem;
import ru.talneren.superdom.data.http.model.response.item.ProjectObjectItem;
import ru.talneren.superdom.data.http.model.response.item.TagItem;
import ru.talneren.superdom.presentation.activity.boundary.ProjectObjectsView;
import ru.talneren.superdom.presentation.adapter.ProjectObjectsAdapter;
import ru.talneren.superdom.presentation.model.FilterToOffersScreenModel;
import ru.talneren.superdom.presentation.model.ProjectObjectsModel;
import ru.talneren.superdom.presentation.screens.public_zone.PZScreens;

/**
 * Holds list, paging and filter state for one screen; every result goes back through
 * getViewState().
 */
public class ProjectObjectsPresenter extends MvpPresenter<ProjectObjectsView> {
    @Inject
    Router router;

    private ProjectObjectsAdapter adapter;
    private ProjectObjectsModel model;

    /**
     * Sent only with promotion requests.
     */
    private String action;
    /**
     * Holds a promotion id when isPromotion is set, otherwise a building project id.
     */
    private String targetId;
    private String filters = "";
    private String sort = "";
    /**
     * Offset of the next page to request; 0 starts over and -1 means the server reported no
     * further rows.
     */
    private int fromRow = 0;
    private int offerCategoryId;
    /**
     * Adapter position of the last clicked item, used by onItemResult to remove it after a
     * booking.
     */
    private int selectedPosition = 0;
    private boolean isPromotion;
    private Context context;
    private boolean isLoading = false;
    private ArrayList<ProjectObjectItem> objectItems = new ArrayList<>();
    private ArrayList<TagItem> tagItems = new ArrayList<>();
    private int screenWidth = 0;
    private boolean newFilters = false;
    private boolean filterIsOpened = false;


    /**
     * Read once when the presenter is created, so saveSearch uses the user that was current at
     * that moment.
     */
    User user = MyApplication.getInstance().getUser_2();

    /**
     * Injection must run first so router is set before showFilters can use it; the adapter is
     * created and handed to the view here, so later loads only update its contents.
     */
    public ProjectObjectsPresenter(Context context) {
        MyApplication.getAppComponent().inject(this);
        this.model = new ProjectObjectsModel();
        this.context = context;
        this.adapter = new ProjectObjectsAdapter(context);
        // In promotion or new-filter mode the project id comes from each item, because targetId is
        // not a project id there.
        adapter.setOnRecyclerViewClickListener((item, position) -> {
            if (isPromotion) {
                getViewState().openDetails(String.valueOf(item.getId()), String.valueOf(item.getBuildingProjectId()));
            } else if (newFilters) {
                getViewState().openDetails(String.valueOf(item.getId()), String.valueOf(item.getBuildingProjectId()));
            } else {
                getViewState().openDetails(String.valueOf(item.getId()), targetId);
            }
            selectedPosition = position;
        });
        getViewState().initObjectsRecycler(adapter);
    }

    public void setAction(String action){
        this.action = action;
    }

    public void setTargetId(String targetId){
        this.targetId = targetId;
    }

    public void setOfferCategoryId(int offerCategoryId) {
        this.offerCategoryId = offerCategoryId;
    }

    /**
     * Reloads from row 0 with the last stored filters and sort, and refetches the sort options
     * too.
     */
    public void loadDataAsFirst() {
        clearObjects();
        getViewState().showProgress();
        loadData(filters, sort);
    }

    /**
     * Resets paging so the next loadObjects passes its guard and starts again at row 0.
     */
    private void clearObjects() {
        getViewState().hidePaginationLoad();
        getViewState().setHasNext(true);
        isLoading = false;
        fromRow = 0;
        objectItems.clear();
        adapter.clearAdapter();
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void applyFilters(String filters, String sort) {
        this.filters = filters;
        this.sort = sort;
        clearObjects();
        loadData(filters, sort);
    }

    /**
     * Unlike applyFilters, this reloads only the objects and keeps the sort options already shown.
     */
    public void applySort(String filters, String sort) {
        this.filters = filters;
        this.sort = sort;
        clearObjects();
        loadObjects(filters, sort, false);
    }

    /**
     * Stores the values without loading; they take effect on the next loadDataAsFirst or
     * loadPagination.
     */
    public void setFilters(String filters, String sort) {
        this.filters = filters;
        this.sort = sort;
    }

    /**
     * The first call opens the filter screen with ids matching the current mode; once
     * filterIsOpened is set, later calls only make the existing filter view visible again.
     */
    public void showFilters() {
        if (!filterIsOpened) {
            Map<String, Object> params = new HashMap<>();
            if (!isPromotion) {
                params.put("offerCategoryId", offerCategoryId);
                params.put("buildingProjectId", targetId);
            } else {
                params.put("promotionId", targetId);
            }
            router.navigateTo(PZScreens.INSTANCE.Filters(null, "offers", params));
            filterIsOpened = true;
        } else {
            getViewState().filterVisibility(View.VISIBLE);
        }
    }

    /**
     * The request is sent before the listener is attached; the filters and sort arguments are not
     * used. Each entry of data.items becomes a ModalFilterItem, and an empty list hides the sort
     * button.
     */
    public void loadFilters(String filters, String sort) {
        model.loadSorts();
        model.setOnLoadFiltersCompleteListener(new ProjectObjectsModel.OnLoadFiltersCompleteListener() {
            @Override
            public void onComplete(JSONObject responseObject) {
                try {
                    JSONArray filtersArray = responseObject.getJSONObject("data").getJSONArray("items");
                    List<ModalFilterItem> items = new ArrayList<>();
                    for (int i = 0; i < filtersArray.length(); i++) {
                        items.add(getFilterItem(filtersArray.getJSONObject(i)));
                    }
                    if (items.isEmpty()) {
                        getViewState().hideSortButton();
                    } else {
                        Log.d("testSortsFilter", "initSortButton");
                        getViewState().initSortButton(items);
                    }
                } catch (JSONException e) {
                    // A malformed response hides both buttons instead of showing an error.
                    getViewState().hideButtonsLayout();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError() {
                getViewState().showError();
            }
        });
    }

    public void loadData(String filters, String sort) {
        loadFilters(filters, sort);
        loadObjects(filters, sort, false);
    }

    /**
     * Builds a filter tree recursively, because "values" may be an array of child items or a
     * single child object. Missing keys fall back to the opt defaults: an empty string, false or
     * 0.
     */
    private ModalFilterItem getFilterItem(JSONObject object) throws JSONException {
        List<ModalFilterItem> itemValues = new ArrayList<>();
        JSONArray values = object.optJSONArray("values");
        JSONObject value = object.optJSONObject("values");
        if (values != null) {
            for (int j = 0; j < values.length(); j++) itemValues.add(getFilterItem(values.getJSONObject(j)));
        } else if (value != null) {
            itemValues.add(getFilterItem(value));
        }
        return new ModalFilterItem(
                object.optString("name"),
                object.optString("type"),
                object.optString("title"),
                object.optString("icon"),
                object.optString("value"),
                object.optBoolean("selected"),
                object.optBoolean("multiple"),
                itemValues,
                object.optInt("limit"),
                object.optString("measureUnitTitle")
        );
    }

    /**
     * A false status keeps the list unchanged.
     */
    public void onItemResult(boolean bookingStatus) {
        if (bookingStatus) adapter.removeItem(selectedPosition);
    }

    private void loadObjects(String filters, String sort, boolean paginationLoad) {
        // The guard drops repeated pagination calls while a request is in flight. It also drops
        // them after the last page. isLoading is cleared by parseObjects and on a failed request.
        if (!isLoading && fromRow != -1) {
            isLoading = true;
            getViewState().showProgress();
            // Three request kinds: promotion offers by promotion id and action, offers matched by
            // filters alone, or offers for a project and category.
            if (isPromotion) {
                model.loadObjectPromotions(targetId, action, filters, fromRow, sort);
            } else {
                if (newFilters) {
                    getViewState().showFiltersAlert(View.VISIBLE);
                    model.loadObjectFromFilters(fromRow, filters, sort);
                } else {
                    model.loadObjects(targetId, offerCategoryId, filters, fromRow, sort);
                }
            }
            model.setOnLoadObjectsCompleteListener(new ProjectObjectsModel.OnLoadObjectsCompleteListener() {
                @Override
                public void onComplete(JSONObject responseObject) {
                    try {
                        getViewState().hidePaginationLoad();
                        // nextRow is stored before parsing, so a page of 20 that returns nextRow
                        // 20 makes the next loadPagination request from row 20.
                        fromRow = responseObject.getJSONObject("data").getInt("nextRow");
                        // Paging ends only when the last page is also empty; parseObjects handles
                        // a non-empty final page.
                        if (fromRow == -1 && responseObject.getJSONObject("data").getJSONArray("items").length() == 0) {
                            getViewState().setHasNext(false);
                            getViewState().hidePaginationLoad();
                        }
                        parseObjects(responseObject.getJSONObject("data"), paginationLoad);
                    } catch (JSONException e) {
                        isLoading = false;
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
    }

    private void parseObjects(JSONObject dataObject, boolean paginationLoad) throws JSONException {
        JSONArray itemsArray = dataObject.getJSONArray("items");
        // fromRow already holds this response's nextRow here, so the list is cleared only when
        // that value is 0.
        if (fromRow == 0) {
            objectItems.clear();
        }
        if (itemsArray.length() != 0) {
            Gson gson = new GsonBuilder().create();
            // objectItems is replaced by just this page's items, not appended to.
            objectItems = gson.fromJson(itemsArray.toString(), new TypeToken<ArrayList<ProjectObjectItem>>() {
            }.getType());
            getViewState().setPlaceholderVisibility(View.GONE);
        } else {
            getViewState().setPlaceholderVisibility(View.VISIBLE);
            getViewState().setPlaceholderData(
                    dataObject.getJSONObject("placeholder").getString("title"),
                    dataObject.getJSONObject("placeholder").getString("description"),
                    dataObject.getJSONObject("placeholder").getString("emoji")
            );
        }
        // Reads nextRow again; -1 blocks any further loadObjects call until clearObjects resets
        // it.
        fromRow = dataObject.getInt("nextRow");
        if (fromRow == -1) {
            getViewState().setHasNext(false);
            getViewState().hidePaginationLoad();
        }
        // isLoading is reset on a successful parse, which allows the next page to load.
        isLoading = false;
        getViewState().showContent();
        adapter.updateObjects(objectItems);
    }

    /**
     * loadObjects may skip the request because of its guard; the pagination spinner is still shown
     * and is hidden only by a later response.
     */
    public void loadPagination() {
        loadObjects(filters, sort, true);
        getViewState().showContent();
        getViewState().showPaginationLoad();
    }

    public void setPromotion(boolean promotion) {
        isPromotion = promotion;
    }

    public void setNewFilters(boolean newFilters) {
        this.newFilters = newFilters;
    }

    /**
     * A null form clears all filters and sort and hides the alert; otherwise the form JSON becomes
     * the filter string with no sort.
     */
    public void hideFilterApplyResults(String jsonFormData) {
        getViewState().filterVisibility(View.GONE);
        if (jsonFormData != null) {
            getViewState().showFiltersAlert(View.VISIBLE);
            applyFilters(jsonFormData, "");
        } else {
            applyFilters("", "");
            getViewState().showFiltersAlert(View.GONE);
        }
    }

    /**
     * A non-null favorite id means the current search is already saved, so the button is shown
     * pressed.
     */
    public void saveSearchButtonState(String filterFavoriteId) {
        if (filterFavoriteId != null) getViewState().savedSearchButtonStatePressed();
        else getViewState().savedSearchButtonStateUnpressed();
    }

    public void saveSearchOnSave() {
        getViewState().showSaveSearchDialogStatus("Поиск добавлен избранное");
    }

    public void saveSearchOnUpdate() {
        getViewState().showSaveSearchDialogStatus("Поиск успешно обновлен");
    }

    /**
     * The button is shown only when a filter form came from the filter screen.
     */
    public void saveSearchButtonCheckVisibility(FilterToOffersScreenModel data) {
        boolean visibility = data != null && data.getForm() != null;
        getViewState().saveSearchButtonVisibility(visibility);
    }

    /**
     * Users who must sign in before adding favorites are sent to authorization instead of the
     * editor.
     */
    public void saveSearch() {
        if (user.getNeedAuthOnFavorites()) getViewState().goAuthForToAddInFavorite();
        else getViewState().showSaveSearchEditor();
    }
}
