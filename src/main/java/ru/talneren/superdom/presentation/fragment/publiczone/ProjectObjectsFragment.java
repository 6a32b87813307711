package ru.talneren.superdom.presentation.fragment.publiczone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moxy.MvpAppCompatFragment;
import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

import org.json.JSONException;
import org.json.JSONObject;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.http.SimpleRequest;
import ru.talneren.superdom.data.api.API;
import ru.talneren.superdom.data.http.model.response.item.ModalFilterItem;
import ru.talneren.superdom.presentation.activity.NewRegistrationActivity;
import ru.talneren.superdom.presentation.activity.ProjectObjectDetailsActivity;
import ru.talneren.superdom.presentation.activity.PromotionActivity;
import ru.talneren.superdom.presentation.activity.boundary.ProjectObjectsView;
import ru.talneren.superdom.presentation.adapter.ProjectObjectsAdapter;
import ru.talneren.superdom.presentation.model.FilterToOffersScreenModel;
import ru.talneren.superdom.presentation.presenter.ProjectObjectsPresenter;

/**
 * The paged list of offers. Three modes, chosen by the factory method:
 * <ul>
 * <li>offers of one category in a building project ({@link #newInstance});</li>
 * <li>offers of a promotion ({@link #newPromotionInstance});</li>
 * <li>the showcase search with a query from the filters or a saved search
 * ({@link #newFiltersInstance}).</li>
 * </ul>
 * The filters screen (PZFiltersFragment) hands its query back through
 * {@link PZFiltersFragment.ResultListener}.
 */
public class ProjectObjectsFragment extends MvpAppCompatFragment
        implements ProjectObjectsView, PZFiltersFragment.ResultListener {

    private static final String ARG_MODE = "mode";
    private static final String ARG_TARGET_ID = "targetId";
    private static final String ARG_TITLE = "title";
    private static final String ARG_ACTION = "action";
    private static final String ARG_OFFER_CATEGORY_ID = "offerCategoryId";
    private static final String ARG_MODEL = "model";

    private static final String MODE_DEFAULT = "default";
    private static final String MODE_PROMOTION = "promotion";
    private static final String MODE_FILTERS = "filters";

    private static final String STATE_FILTERS = "currentFilters";
    private static final String STATE_SORT = "currentSort";
    private static final String STATE_FAVORITE_ID = "filterFavoriteId";

    private static final int REQUEST_DETAILS = 10;
    private static final int REQUEST_AUTH = 11;
    /** The result of the details screen when it sent the user to a section of the profile. */
    private static final int RESULT_MOVED_TO_PROFILE = 111;
    private static final int PAGE_PRELOAD_DISTANCE = 3;

    @InjectPresenter
    ProjectObjectsPresenter presenter;

    private boolean presenterCreated = false;
    private boolean stateRestored = false;

    private RecyclerView recycler;
    private LinearLayoutManager layoutManager;
    private View contentLayout;
    private View progressLayout;
    private View errorLayout;
    private View buttonsLayout;
    private TextView sortButton;
    private View filtersAlert;
    private ImageView saveSearchButton;
    private View placeholder;
    private TextView placeholderEmoji;
    private TextView placeholderTitle;
    private TextView placeholderDescription;
    private View paginationProgress;

    private boolean hasNext = true;
    private boolean pageLoading = false;
    private boolean searchSaved = false;
    /** True while the filter button's tap is handled by the presenter. */
    private boolean filtersRequested = false;
    private final List<SortOption> sortOptions = new ArrayList<>();

    /** The filter query as the presenter keeps it (with a leading "&" in the filters mode). */
    private String currentFilters = "";
    private String currentSort = "";
    private String filterFavoriteId;

    /** Offers of the category offerCategoryId in the building project targetId. */
    public static ProjectObjectsFragment newInstance(String targetId, String title, String action, int offerCategoryId) {
        Bundle arguments = new Bundle();
        arguments.putString(ARG_MODE, MODE_DEFAULT);
        arguments.putString(ARG_TARGET_ID, targetId);
        arguments.putString(ARG_TITLE, title);
        arguments.putString(ARG_ACTION, action);
        arguments.putInt(ARG_OFFER_CATEGORY_ID, offerCategoryId);
        return withArguments(arguments);
    }

    /** Offers of the promotion promotionId. */
    public static ProjectObjectsFragment newPromotionInstance(String promotionId) {
        Bundle arguments = new Bundle();
        arguments.putString(ARG_MODE, MODE_PROMOTION);
        arguments.putString(ARG_TARGET_ID, promotionId);
        arguments.putString(ARG_TITLE, "Акция");
        return withArguments(arguments);
    }

    /** The showcase search: the model's query, saved-search id and form. */
    public static ProjectObjectsFragment newFiltersInstance(FilterToOffersScreenModel model) {
        Bundle arguments = new Bundle();
        arguments.putString(ARG_MODE, MODE_FILTERS);
        arguments.putSerializable(ARG_MODEL, model);
        String title = model != null ? model.getTitleForSaving() : null;
        arguments.putString(ARG_TITLE, title != null && !title.isEmpty() ? title : "Результаты поиска");
        return withArguments(arguments);
    }

    private static ProjectObjectsFragment withArguments(Bundle arguments) {
        ProjectObjectsFragment fragment = new ProjectObjectsFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    private Bundle args() {
        return getArguments() != null ? getArguments() : new Bundle();
    }

    private String mode() {
        return args().getString(ARG_MODE, MODE_DEFAULT);
    }

    @Nullable
    private FilterToOffersScreenModel model() {
        return (FilterToOffersScreenModel) args().getSerializable(ARG_MODEL);
    }

    @ProvidePresenter
    ProjectObjectsPresenter providePresenter() {
        ProjectObjectsPresenter created = new ProjectObjectsPresenter(requireContext().getApplicationContext());
        Bundle arguments = args();
        switch (mode()) {
            case MODE_PROMOTION:
                created.setPromotion(true);
                created.setTargetId(arguments.getString(ARG_TARGET_ID));
                break;
            case MODE_FILTERS:
                FilterToOffersScreenModel model = model();
                created.setNewFilters(true);
                if (!stateRestored) {
                    currentFilters = asFiltersQuery(model != null ? model.getQuery() : null);
                    filterFavoriteId = model != null ? model.getFilterFavoriteId() : null;
                }
                created.setFilters(currentFilters, currentSort);
                break;
            default:
                created.setTargetId(arguments.getString(ARG_TARGET_ID));
                created.setAction(arguments.getString(ARG_ACTION));
                created.setOfferCategoryId(arguments.getInt(ARG_OFFER_CATEGORY_ID));
                break;
        }
        // After the process was restarted, the list goes on with the filters and sort it had.
        if (stateRestored) created.setFilters(currentFilters, currentSort);
        presenterCreated = true;
        return created;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            stateRestored = true;
            currentFilters = savedInstanceState.getString(STATE_FILTERS, "");
            currentSort = savedInstanceState.getString(STATE_SORT, "");
            filterFavoriteId = savedInstanceState.getString(STATE_FAVORITE_ID);
        }
        super.onCreate(savedInstanceState);
        // A presenter kept from an earlier instance of this screen already has its data.
        if (presenterCreated) {
            presenterCreated = false;
            startPresenter();
        }
    }

    private void startPresenter() {
        if (MODE_FILTERS.equals(mode())) {
            FilterToOffersScreenModel model = model();
            presenter.saveSearchButtonCheckVisibility(model);
            presenter.saveSearchButtonState(filterFavoriteId);
            presenter.loadDataAsFirst();
        } else {
            presenter.loadDataAsFirst();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_project_objects, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setClickable(true);
        recycler = view.findViewById(R.id.objectsRecycler);
        contentLayout = view.findViewById(R.id.objectsContent);
        progressLayout = view.findViewById(R.id.objectsProgress);
        errorLayout = view.findViewById(R.id.objectsError);
        buttonsLayout = view.findViewById(R.id.objectsButtonsLayout);
        sortButton = view.findViewById(R.id.objectsSortButton);
        filtersAlert = view.findViewById(R.id.objectsFiltersAlert);
        saveSearchButton = view.findViewById(R.id.objectsSaveSearchButton);
        placeholder = view.findViewById(R.id.objectsPlaceholder);
        placeholderEmoji = view.findViewById(R.id.objectsPlaceholderEmoji);
        placeholderTitle = view.findViewById(R.id.objectsPlaceholderTitle);
        placeholderDescription = view.findViewById(R.id.objectsPlaceholderDescription);
        paginationProgress = view.findViewById(R.id.objectsPaginationProgress);

        ((TextView) view.findViewById(R.id.objectsTitle)).setText(args().getString(ARG_TITLE, "Предложения"));
        view.findViewById(R.id.objectsBackButton).setOnClickListener(v -> requireActivity().onBackPressed());
        view.findViewById(R.id.objectsFilterButton).setOnClickListener(v -> openFilters());
        view.findViewById(R.id.objectsRetryButton).setOnClickListener(v -> presenter.loadDataAsFirst());
        view.findViewById(R.id.objectsFiltersReset).setOnClickListener(v -> onFiltersResult(null));
        sortButton.setOnClickListener(v -> showSortDialog());
        saveSearchButton.setOnClickListener(v -> onSaveSearchClicked());

        layoutManager = new LinearLayoutManager(requireContext());
        recycler.setLayoutManager(layoutManager);
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                checkNextPage();
            }
        });
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_FILTERS, currentFilters);
        outState.putString(STATE_SORT, currentSort);
        outState.putString(STATE_FAVORITE_ID, filterFavoriteId);
    }

    @Override
    public void onDestroyView() {
        recycler = null;
        super.onDestroyView();
    }

    /** Asks for the next page when the list is scrolled close to its end and there is one. */
    private void checkNextPage() {
        if (recycler == null || recycler.getAdapter() == null || !hasNext || pageLoading) return;
        int count = recycler.getAdapter().getItemCount();
        if (count == 0) return;
        if (layoutManager.findLastVisibleItemPosition() >= count - PAGE_PRELOAD_DISTANCE) {
            pageLoading = true;
            presenter.loadPagination();
        }
    }

    // ---- filters ----

    private void openFilters() {
        PZFiltersFragment.registerResultListener(this);
        filtersRequested = true;
        presenter.showFilters();
        filtersRequested = false;
    }

    /** The query for the filters screen to preselect, without a leading "&". */
    @Nullable
    @Override
    public String currentFilterQuery() {
        String query = currentFilters;
        while (query.startsWith("&")) query = query.substring(1);
        return query;
    }

    /**
     * The query from the filters screen ("name=value" pairs joined with "&"), or null when the
     * filters were cleared.
     */
    @Override
    public void onFiltersResult(@Nullable String query) {
        String filters = query == null || query.isEmpty() ? null
                : MODE_FILTERS.equals(mode()) ? asFiltersQuery(query) : query;
        currentFilters = filters != null ? filters : "";
        currentSort = "";
        presenter.hideFilterApplyResults(filters);
    }

    /** The showcase search appends its query as it is, so it must start with "&". */
    private static String asFiltersQuery(@Nullable String query) {
        if (query == null || query.isEmpty()) return "";
        return query.startsWith("&") ? query : "&" + query;
    }

    /** The parameters the filters screen gets, the same as the presenter sends. */
    private Map<String, Object> filterParams() {
        Map<String, Object> params = new HashMap<>();
        if (MODE_PROMOTION.equals(mode())) {
            params.put("promotionId", args().getString(ARG_TARGET_ID));
        } else {
            params.put("offerCategoryId", args().getInt(ARG_OFFER_CATEGORY_ID));
            String targetId = args().getString(ARG_TARGET_ID);
            if (targetId != null) params.put("buildingProjectId", targetId);
        }
        return params;
    }

    @Nullable
    private PZFiltersFragment findFiltersFragment() {
        if (!isAdded()) return null;
        for (Fragment fragment : getParentFragmentManager().getFragments()) {
            if (fragment instanceof PZFiltersFragment && !fragment.isRemoving()) return (PZFiltersFragment) fragment;
        }
        return null;
    }

    /**
     * VISIBLE shows the filters screen again (the presenter opens it through the router only the
     * first time); it is opened over this list if it was closed meanwhile. Only a tap on the
     * filter button opens it: the same command replayed to a new view of this list is ignored.
     * The filters screen closes itself when it hands back its result, so GONE has nothing left to
     * hide.
     */
    @Override
    public void filterVisibility(int visibility) {
        if (visibility != View.VISIBLE || !filtersRequested || !isAdded()) return;
        PZFiltersFragment shown = findFiltersFragment();
        if (shown != null) {
            if (shown.getView() != null) shown.getView().setVisibility(View.VISIBLE);
            return;
        }
        FragmentManager fragmentManager = getParentFragmentManager();
        if (getId() == 0 || fragmentManager.isStateSaved()) return;
        PZFiltersFragment.registerResultListener(this);
        fragmentManager.beginTransaction()
                .add(getId(), PZFiltersFragment.newInstance(null, "offers", filterParams()))
                .addToBackStack("PZFilters")
                .commit();
    }

    @Override
    public void showFiltersAlert(int visibility) {
        if (filtersAlert != null) filtersAlert.setVisibility(visibility);
    }

    // ---- sorting ----

    @Override
    public void hideSortButton() {
        if (sortButton != null) sortButton.setVisibility(View.GONE);
    }

    @Override
    public void hideButtonsLayout() {
        if (buttonsLayout != null) buttonsLayout.setVisibility(View.GONE);
    }

    /**
     * Each sort item gives one choice: its own name and value, or, when it has values, one choice
     * per value (the value's name, or the item's name when the value has none).
     */
    @Override
    public void initSortButton(List<ModalFilterItem> sorts) {
        sortOptions.clear();
        if (sorts != null) {
            for (ModalFilterItem item : sorts) {
                List<ModalFilterItem> values = item.getValues();
                if (values != null && !values.isEmpty()) {
                    for (ModalFilterItem value : values) {
                        String name = notEmpty(value.getName()) ? value.getName() : item.getName();
                        sortOptions.add(new SortOption(value.getTitle(), name, value.getValue(), value.isSelected()));
                    }
                } else {
                    sortOptions.add(new SortOption(item.getTitle(), item.getName(), item.getValue(), item.isSelected()));
                }
            }
        }
        if (sortButton != null) sortButton.setVisibility(sortOptions.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void showSortDialog() {
        if (sortOptions.isEmpty()) return;
        String[] titles = new String[sortOptions.size()];
        int checked = -1;
        for (int i = 0; i < sortOptions.size(); i++) {
            SortOption option = sortOptions.get(i);
            titles[i] = option.title;
            if (currentSort.isEmpty() ? option.selected : option.query().equals(currentSort)) checked = i;
        }
        new AlertDialog.Builder(requireContext())
                .setTitle("Сортировка")
                .setSingleChoiceItems(titles, checked, (dialog, which) -> {
                    currentSort = sortOptions.get(which).query();
                    presenter.applySort(currentFilters, currentSort);
                    dialog.dismiss();
                })
                .setNegativeButton("Отмена", null)
                .show();
    }

    private static boolean notEmpty(String text) {
        return text != null && !text.isEmpty() && !"null".equals(text);
    }

    /** One sort choice; its query is "name=value" (or just the value when there is no name). */
    private static final class SortOption {
        final String title;
        final String name;
        final String value;
        final boolean selected;

        SortOption(String title, String name, String value, boolean selected) {
            this.title = notEmpty(title) ? title : value;
            this.name = name;
            this.value = value != null ? value : "";
            this.selected = selected;
        }

        String query() {
            String encoded;
            try {
                encoded = URLEncoder.encode(value, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                encoded = value;
            }
            return notEmpty(name) ? name + "=" + encoded : encoded;
        }
    }

    // ---- list and page states ----

    @Override
    public void initObjectsRecycler(ProjectObjectsAdapter adapter) {
        if (recycler != null) recycler.setAdapter(adapter);
    }

    @Override
    public void openDetails(String offerId, String projectId) {
        Intent intent = new Intent(requireContext(), ProjectObjectDetailsActivity.class)
                .putExtra("targetId", offerId)
                .putExtra("projectId", projectId);
        startActivityForResult(intent, REQUEST_DETAILS);
    }

    @Override
    public void showProgress() {
        setPageState(progressLayout);
    }

    @Override
    public void showContent() {
        setPageState(contentLayout);
        if (recycler != null) recycler.post(this::checkNextPage);
    }

    @Override
    public void showError() {
        pageLoading = false;
        if (paginationProgress != null) paginationProgress.setVisibility(View.GONE);
        setPageState(errorLayout);
    }

    private void setPageState(@Nullable View visible) {
        if (contentLayout == null) return;
        contentLayout.setVisibility(visible == contentLayout ? View.VISIBLE : View.GONE);
        progressLayout.setVisibility(visible == progressLayout ? View.VISIBLE : View.GONE);
        errorLayout.setVisibility(visible == errorLayout ? View.VISIBLE : View.GONE);
    }

    @Override
    public void hidePaginationLoad() {
        pageLoading = false;
        if (paginationProgress != null) paginationProgress.setVisibility(View.GONE);
    }

    @Override
    public void showPaginationLoad() {
        if (paginationProgress != null) paginationProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    @Override
    public void setPlaceholderVisibility(int visibility) {
        if (placeholder != null) placeholder.setVisibility(visibility);
    }

    @Override
    public void setPlaceholderData(String title, String description, String emoji) {
        if (placeholder == null) return;
        placeholderTitle.setText(title);
        placeholderDescription.setText(description);
        placeholderEmoji.setText(emoji);
    }

    // ---- saved search ----

    @Override
    public void saveSearchButtonVisibility(boolean visible) {
        if (saveSearchButton != null) saveSearchButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void savedSearchButtonStatePressed() {
        searchSaved = true;
        if (saveSearchButton != null) saveSearchButton.setImageResource(android.R.drawable.btn_star_big_on);
    }

    @Override
    public void savedSearchButtonStateUnpressed() {
        searchSaved = false;
        if (saveSearchButton != null) saveSearchButton.setImageResource(android.R.drawable.btn_star_big_off);
    }

    @Override
    public void showSaveSearchDialogStatus(String text) {
        if (getContext() != null) Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void goAuthForToAddInFavorite() {
        startActivityForResult(NewRegistrationActivity.Companion.newInstance(requireContext(), true, true, "", false),
                REQUEST_AUTH);
    }

    /** A saved search is updated with the current query; a new one is first given a title. */
    private void onSaveSearchClicked() {
        if (searchSaved && filterFavoriteId != null) {
            sendSavedSearch(filterFavoriteId, savedSearchTitle());
        } else {
            presenter.saveSearch();
        }
    }

    @Override
    public void showSaveSearchEditor() {
        EditText titleField = new EditText(requireContext());
        titleField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        titleField.setHint("Название поиска");
        titleField.setText(savedSearchTitle());
        FrameLayout frame = new FrameLayout(requireContext());
        int padding = Math.round(20 * getResources().getDisplayMetrics().density);
        frame.setPadding(padding, padding / 2, padding, 0);
        frame.addView(titleField);
        new AlertDialog.Builder(requireContext())
                .setTitle("Сохранить поиск")
                .setView(frame)
                .setPositiveButton("Сохранить", (dialog, which) -> {
                    String title = titleField.getText().toString().trim();
                    sendSavedSearch(null, title.isEmpty() ? "Мой поиск" : title);
                })
                .setNegativeButton("Отмена", null)
                .show();
    }

    private String savedSearchTitle() {
        FilterToOffersScreenModel model = model();
        String title = model != null ? model.getTitleForSaving() : null;
        return title != null ? title : "";
    }

    /**
     * POST showcase/saved-searches (new, answers {id}) or PUT showcase/saved-searches/{id}
     * (update) with {title, queryData, formData}; formData is the JSON text of the model's form.
     */
    private void sendSavedSearch(@Nullable String id, String title) {
        FilterToOffersScreenModel model = model();
        JSONObject body = new JSONObject();
        try {
            body.put("title", title);
            body.put("queryData", asFiltersQuery(currentFilterQuery()));
            body.put("formData", model != null && model.getForm() != null ? new Gson().toJson(model.getForm()) : "[]");
        } catch (JSONException e) {
            return;
        }
        SimpleRequest request = new SimpleRequest();
        String url = API.getBaseUrl() + "showcase/saved-searches" + (id != null ? "/" + id : "");
        request.load(url, id != null ? "PUT" : "POST", body.toString());
        request.execute();
        request.setOnPostExecute(response -> {
            if (!isAdded()) return;
            if (response == null || response.getHeaders().code() < 200 || response.getHeaders().code() >= 300) {
                showSaveSearchDialogStatus(errorMessage(response));
                return;
            }
            if (id != null) {
                presenter.saveSearchOnUpdate();
                return;
            }
            try {
                JSONObject data = new JSONObject(response.getResult()).optJSONObject("data");
                if (data != null && data.has("id")) filterFavoriteId = data.get("id").toString();
            } catch (JSONException ignored) {
                // Saved, but without an id the next tap saves it again.
            }
            if (model != null) model.setFilterFavoriteId(filterFavoriteId);
            presenter.saveSearchButtonState(filterFavoriteId);
            presenter.saveSearchOnSave();
        });
    }

    private static String errorMessage(@Nullable SimpleRequest.Result response) {
        if (response == null) return "Проверьте подключение к интернету";
        try {
            String message = new JSONObject(response.getResult()).getJSONObject("error").optString("message");
            if (!message.isEmpty()) return message;
        } catch (JSONException | NullPointerException ignored) {
            // No error envelope: the default message is shown.
        }
        return "Не удалось выполнить операцию";
    }

    // ---- results of the opened screens ----

    /**
     * The details screen reports "isBookingProceed" when the offer was booked and paid; that
     * offer leaves the list. When it sent the user on to the profile, a promotion screen closes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_DETAILS) {
            presenter.onItemResult(data != null && data.getBooleanExtra("isBookingProceed", false));
            Activity activity = getActivity();
            if (resultCode == RESULT_MOVED_TO_PROFILE && activity instanceof PromotionActivity) {
                activity.finish();
            }
        } else if (requestCode == REQUEST_AUTH && resultCode == Activity.RESULT_OK) {
            presenter.saveSearch();
        }
    }
}
