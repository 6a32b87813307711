/*
 * Shows offers in a RecyclerView whose adapter the presenter supplies, loads further pages as the
 * user nears the end, and offers filtering, sorting and saving the search. Everything that must
 * survive recreation lives in the arguments: target id, title, action, category, promotion flag, a
 * search model and the current filters string, which providePresenter copies into the presenter
 * once. The presenter drives the screen through the ProjectObjectsView methods, while clicks,
 * filter results, sort choices and activity results go back to it. Saved searches are sent
 * directly from here with SimpleRequest, and their outcome is reported to the presenter.
 */
package ru.talneren.superdom.presentation.fragment.publiczone;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moxy.MvpAppCompatFragment;
import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.core.http.SimpleRequest;
import ru.talneren.superdom.data.api.API;
import ru.talneren.superdom.data.http.model.response.item.ModalFilterItem;
import ru.talneren.superdom.databinding.FragmentSearchSavedEditorBinding;
import ru.talneren.superdom.presentation.activity.NewRegistrationActivity;
import ru.talneren.superdom.presentation.activity.ProjectObjectDetailsActivity;
import ru.talneren.superdom.presentation.activity.PromotionActivity;
import ru.talneren.superdom.presentation.activity.boundary.ProjectObjectsView;
import ru.talneren.superdom.presentation.adapter.ProjectObjectsAdapter;
import ru.talneren.superdom.presentation.model.FilterToOffersScreenModel;
import ru.talneren.superdom.presentation.presenter.ProjectObjectsPresenter;
import ru.talneren.superdom.presentation.screens.public_zone.PZScreens;

/**
 * The paged offer list: the offers of a category in a building project ({@link #newInstance}),
 * of a promotion ({@link #newPromotionInstance}) or of a showcase search ({@link #newFiltersInstance}).
 * The filters screen hands its query back through {@link #onFiltersResult}.
 */
public class ProjectObjectsFragment extends MvpAppCompatFragment implements ProjectObjectsView {

    /**
     * Request codes told apart in onActivityResult: the offer details screen, and sign-in before
     * saving a search.
     */
    private static final int REQUEST_DETAILS = 10;
    private static final int REQUEST_AUTH = 11;

    @InjectPresenter
    ProjectObjectsPresenter presenter;

    /**
     * Set by initSortButton before the sort button is shown; the sort dialog reads it.
     */
    private List<ModalFilterItem> sorts;
    /**
     * Set by the presenter; while false, scrolling asks for no more pages.
     */
    private boolean hasNext;

    /**
     * targetId is the building project id here; for a promotion it carries the promotion id.
     */
    public static ProjectObjectsFragment newInstance(String targetId, String title, String action, int offerCategoryId) {
        Bundle arguments = new Bundle();
        arguments.putString("targetId", targetId);
        arguments.putString("title", title);
        arguments.putString("action", action);
        arguments.putInt("offerCategoryId", offerCategoryId);
        ProjectObjectsFragment fragment = new ProjectObjectsFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    public static ProjectObjectsFragment newPromotionInstance(String promotionId) {
        // Reuses newInstance with no action and category 0, then adds the promotion flag;
        // requireArguments works because the arguments were just set.
        ProjectObjectsFragment fragment = newInstance(promotionId, "Акция", null, 0);
        fragment.requireArguments().putBoolean("promotion", true);
        return fragment;
    }

    public static ProjectObjectsFragment newFiltersInstance(FilterToOffersScreenModel model) {
        String title = model.getTitleForSaving();
        // A null or empty saved title falls back to the generic results title; there is no target
        // id.
        ProjectObjectsFragment fragment = newInstance(null, title == null || title.isEmpty() ? "Результаты поиска" : title, null, 0);
        fragment.requireArguments().putSerializable("model", model);
        // The model's query becomes the starting filters string.
        fragment.requireArguments().putString("filters", model.getQuery());
        return fragment;
    }

    /**
     * The filters as the presenter holds them (a showcase search's start with "&"). They are kept
     * in the arguments, so they outlive a recreated screen as the presenter does.
     */
    String filters() {
        // An unset value reads as an empty string, never null.
        return requireArguments().getString("filters", "");
    }

    private FilterToOffersScreenModel model() {
        // Null unless the fragment came from newFiltersInstance.
        return (FilterToOffersScreenModel) requireArguments().getSerializable("model");
    }

    /**
     * Moxy calls this only when it creates the presenter, so the list is set up and loaded once.
     */
    @ProvidePresenter
    ProjectObjectsPresenter providePresenter() {
        Bundle arguments = requireArguments();
        ProjectObjectsPresenter created = new ProjectObjectsPresenter(requireContext().getApplicationContext());
        // Missing keys give the Bundle defaults: null, 0 and false.
        created.setTargetId(arguments.getString("targetId"));
        created.setAction(arguments.getString("action"));
        created.setOfferCategoryId(arguments.getInt("offerCategoryId"));
        created.setPromotion(arguments.getBoolean("promotion"));
        created.setFilters(filters(), "");
        FilterToOffersScreenModel model = model();
        // Only a showcase search sets up the new-filter flag and the save-search button from its
        // model.
        if (model != null) {
            created.setNewFilters(model.isNewFilterOpen());
            created.saveSearchButtonCheckVisibility(model);
            created.saveSearchButtonState(model.getFilterFavoriteId());
        }
        // The first page is requested here, before the fragment's view exists.
        created.loadDataAsFirst();
        return created;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_project_objects, container, false);
        ((TextView) view.findViewById(R.id.objectsTitle)).setText(requireArguments().getString("title"));
        // Back goes through the activity, so whatever handles back there also closes this screen.
        view.findViewById(R.id.objectsBackButton).setOnClickListener(v -> requireActivity().onBackPressed());
        view.findViewById(R.id.objectsFilterButton).setOnClickListener(v -> presenter.showFilters());
        view.findViewById(R.id.objectsSortButton).setOnClickListener(v -> showSortDialog());
        // Retry starts again from the first page.
        view.findViewById(R.id.objectsRetryButton).setOnClickListener(v -> presenter.loadDataAsFirst());
        // Reset behaves exactly as a cleared filters screen.
        view.findViewById(R.id.objectsFiltersReset).setOnClickListener(v -> onFiltersResult(null));
        view.findViewById(R.id.objectsSaveSearchButton).setOnClickListener(v -> presenter.saveSearch());

        RecyclerView recycler = view.findViewById(R.id.objectsRecycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        recycler.setLayoutManager(layoutManager);
        // Also called with 0, 0 after each layout, so a first page that does not fill the screen
        // asks for the next one too.
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                int count = layoutManager.getItemCount();
                // With 20 items, the next page is requested once position 17 or later is visible;
                // count > 0 keeps an empty list from asking.
                if (hasNext && count > 0 && layoutManager.findLastVisibleItemPosition() >= count - 3) {
                    presenter.loadPagination();
                }
            }
        });
        return view;
    }

    /** "name=value" pairs joined with "&", or null when the filters were cleared. */
    void onFiltersResult(@Nullable String query) {
        // Cleared filters become ""; otherwise a showcase search, which has a model, gets a
        // leading "&", e.g. "rooms=2" becomes "&rooms=2", while other lists keep the query as it
        // is.
        String filters = query == null ? "" : (model() != null ? "&" : "") + query;
        // Stored in the arguments, so filters() and a later providePresenter see the new value.
        requireArguments().putString("filters", filters);
        // The presenter gets null on a reset and the stored filters string otherwise.
        presenter.hideFilterApplyResults(query == null ? null : filters);
    }

    /**
     * The presenter opens the filters through the router the first time and later asks to show
     * them again; as they close themselves, they are opened anew. A command replayed to a view
     * that is being restored (not yet resumed) opens nothing.
     */
    @Override
    public void filterVisibility(int visibility) {
        // Only VISIBLE opens anything.
        if (visibility != View.VISIBLE || !isResumed()) return;
        Bundle arguments = requireArguments();
        Map<String, Object> params = new HashMap<>();
        // A promotion filters by its own id; other lists filter by category and by the building
        // project id held in targetId.
        if (arguments.getBoolean("promotion")) {
            params.put("promotionId", arguments.getString("targetId"));
        } else {
            params.put("offerCategoryId", arguments.getInt("offerCategoryId"));
            params.put("buildingProjectId", arguments.getString("targetId"));
        }
        // Opened through the application router rather than this fragment's fragment manager.
        MyApplication.getAppComponent().getRouter().navigateTo(PZScreens.INSTANCE.Filters(null, "offers", params));
    }

    @Override
    public void showFiltersAlert(int visibility) {
        find(R.id.objectsFiltersAlert).setVisibility(visibility);
    }

    @Override
    public void hideSortButton() {
        find(R.id.objectsSortButton).setVisibility(View.GONE);
    }

    @Override
    public void hideButtonsLayout() {
        find(R.id.objectsButtonsLayout).setVisibility(View.GONE);
    }

    @Override
    public void initSortButton(List<ModalFilterItem> sorts) {
        // Kept for showSortDialog.
        this.sorts = sorts;
        find(R.id.objectsSortButton).setVisibility(View.VISIBLE);
    }

    private void showSortDialog() {
        // titles follows the order of sorts, so which picks the same entry.
        String[] titles = new String[sorts.size()];
        for (int i = 0; i < titles.length; i++) titles[i] = sorts.get(i).getTitle();
        // The chosen sort goes to the presenter as one "name=value" pair beside the current
        // filters, e.g. name "sort" and value "price" give "sort=price".
        new AlertDialog.Builder(requireContext())
                .setTitle("Сортировка")
                .setItems(titles, (dialog, which) ->
                        presenter.applySort(filters(), sorts.get(which).getName() + "=" + sorts.get(which).getValue()))
                .show();
    }

    @Override
    public void initObjectsRecycler(ProjectObjectsAdapter adapter) {
        ((RecyclerView) find(R.id.objectsRecycler)).setAdapter(adapter);
    }

    @Override
    public void openDetails(String offerId, String projectId) {
        // Ids go as String extras; the result comes back under REQUEST_DETAILS.
        startActivityForResult(new Intent(requireContext(), ProjectObjectDetailsActivity.class)
                .putExtra("targetId", offerId)
                .putExtra("projectId", projectId), REQUEST_DETAILS);
    }

    @Override
    public void showProgress() {
        showState(R.id.objectsProgress);
    }

    @Override
    public void showContent() {
        showState(R.id.objectsContent);
    }

    @Override
    public void showError() {
        // An error also hides the paging spinner, so a failed next page does not leave it showing.
        hidePaginationLoad();
        showState(R.id.objectsError);
    }

    private View find(int id) {
        // Needs a view; these view methods throw IllegalStateException before onCreateView or
        // after onDestroyView.
        return requireView().findViewById(id);
    }

    private void showState(int visibleId) {
        // Exactly one of progress, content and error is visible.
        for (int id : new int[]{R.id.objectsProgress, R.id.objectsContent, R.id.objectsError}) {
            find(id).setVisibility(id == visibleId ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void hidePaginationLoad() {
        find(R.id.objectsPaginationProgress).setVisibility(View.GONE);
    }

    @Override
    public void showPaginationLoad() {
        find(R.id.objectsPaginationProgress).setVisibility(View.VISIBLE);
    }

    @Override
    public void setHasNext(boolean hasNext) {
        // Read by the scroll listener before it asks for a page.
        this.hasNext = hasNext;
    }

    @Override
    public void setPlaceholderVisibility(int visibility) {
        find(R.id.objectsPlaceholder).setVisibility(visibility);
    }

    @Override
    public void setPlaceholderData(String title, String description, String emoji) {
        ((TextView) find(R.id.objectsPlaceholderTitle)).setText(title);
        ((TextView) find(R.id.objectsPlaceholderDescription)).setText(description);
        ((TextView) find(R.id.objectsPlaceholderEmoji)).setText(emoji);
    }

    @Override
    public void saveSearchButtonVisibility(boolean visible) {
        find(R.id.objectsSaveSearchButton).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void savedSearchButtonStatePressed() {
        ((ImageView) find(R.id.objectsSaveSearchButton)).setImageResource(android.R.drawable.btn_star_big_on);
    }

    @Override
    public void savedSearchButtonStateUnpressed() {
        ((ImageView) find(R.id.objectsSaveSearchButton)).setImageResource(android.R.drawable.btn_star_big_off);
    }

    @Override
    public void showSaveSearchDialogStatus(String text) {
        Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void goAuthForToAddInFavorite() {
        // Started for result REQUEST_AUTH; a successful sign-in retries saveSearch in
        // onActivityResult.
        startActivityForResult(NewRegistrationActivity.Companion.newInstance(requireContext(), true, true, "", false), REQUEST_AUTH);
    }

    /** The editor over the list, with the search's title to edit. */
    @Override
    public void showSaveSearchEditor() {
        // A plain Dialog with the app theme; it is not recreated with the fragment.
        Dialog dialog = new Dialog(requireContext(), R.style.AppTheme);
        FragmentSearchSavedEditorBinding editor = FragmentSearchSavedEditorBinding.inflate(LayoutInflater.from(dialog.getContext()));
        dialog.setContentView(editor.getRoot());
        // Needs a showcase search, as model() is null otherwise.
        editor.searchNameEditText.setText(model().getTitleForSaving());
        editor.removedSearchButton.setVisibility(View.GONE);
        editor.closeButton.setOnClickListener(v -> dialog.dismiss());
        editor.saveSearchButton.setOnClickListener(v -> sendSavedSearch(editor, dialog));
        // Save and update do the same thing; sendSavedSearch picks POST or PUT from the model's
        // id.
        editor.updateButton.setOnClickListener(v -> sendSavedSearch(editor, dialog));
        dialog.show();
    }

    /** POST showcase/saved-searches, or PUT showcase/saved-searches/{id} for a search saved before. */
    private void sendSavedSearch(FragmentSearchSavedEditorBinding editor, Dialog dialog) {
        FilterToOffersScreenModel model = model();
        // Read once before sending, so the callback branches on the id as it was when the request
        // went out.
        String id = model.getFilterFavoriteId();
        JsonObject body = new JsonObject();
        body.addProperty("title", String.valueOf(editor.searchNameEditText.getText()));
        // The current filters string, as stored in the arguments.
        body.addProperty("queryData", filters());
        // The model's form is serialized to a JSON string and stored as a string property inside
        // the body.
        body.addProperty("formData", new Gson().toJson(model.getForm()));
        editor.errorLayout.setVisibility(View.GONE);
        editor.progressLayout.setVisibility(View.VISIBLE);
        SimpleRequest request = new SimpleRequest();
        request.load(API.getBaseUrl() + "showcase/saved-searches" + (id == null ? "" : "/" + id),
                id == null ? "POST" : "PUT", body.toString());
        request.execute();
        request.setOnPostExecute(response -> {
            // The progress is hidden even when the fragment is gone; everything after runs only
            // while the fragment is added.
            editor.progressLayout.setVisibility(View.GONE);
            if (!isAdded()) return;
            // A null response or an unsuccessful status shows the error in the editor and keeps it
            // open for another try.
            if (response == null || !response.getHeaders().isSuccessful()) {
                editor.errorText.setText("Не удалось сохранить поиск");
                editor.errorLayout.setVisibility(View.VISIBLE);
                return;
            }
            dialog.dismiss();
            // An existing search was updated in place; a new one takes its id from data.id of the
            // answer, and storing it in the model makes the next save a PUT.
            if (id != null) {
                presenter.saveSearchOnUpdate();
            } else {
                model.setFilterFavoriteId(JsonParser.parseString(response.getResult()).getAsJsonObject()
                        .getAsJsonObject("data").get("id").getAsString());
                presenter.saveSearchButtonState(model.getFilterFavoriteId());
                presenter.saveSearchOnSave();
            }
        });
    }

    /**
     * The details screen reports "isBookingProceed" when the offer was booked, and result 111 when
     * it sent the user on to the profile, which also closes a promotion screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_DETAILS) {
            // Every result, cancel included, is reported; with no data the booking flag is false.
            presenter.onItemResult(data != null && data.getBooleanExtra("isBookingProceed", false));
            Activity activity = getActivity();
            if (resultCode == 111 && activity instanceof PromotionActivity) activity.finish();
        } else if (requestCode == REQUEST_AUTH && resultCode == Activity.RESULT_OK) {
            // Saving is retried only after a successful sign-in.
            presenter.saveSearch();
        }
    }
}
