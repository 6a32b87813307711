/*
 * Declares every call a presenter can make on the offers screen, and each annotation sets how the
 * generated Moxy view state queues that call. Methods without their own annotation take the
 * interface default, AddToEndSingle, so a view attached later receives only the newest call of
 * each kind. The four OneExecution methods are not replayed once a view has run them.
 */
package ru.talneren.superdom.presentation.activity.boundary;

import java.util.List;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.talneren.superdom.data.http.model.response.item.ModalFilterItem;
import ru.talneren.superdom.presentation.adapter.ProjectObjectsAdapter;

/**
 * The paged list of offers with its sort, filter and saved-search buttons. Navigation and the
 * save-search messages run once.
 */
@StateStrategyType(AddToEndSingleStrategy.class)
public interface ProjectObjectsView extends BasePageView {

    @StateStrategyType(OneExecutionStateStrategy.class)
    void openDetails(String offerId, String projectId);

    void initObjectsRecycler(ProjectObjectsAdapter adapter);

    void hidePaginationLoad();

    void showPaginationLoad();

    void setHasNext(boolean hasNext);

    void filterVisibility(int visibility);

    void hideSortButton();

    void initSortButton(List<ModalFilterItem> sorts);

    void hideButtonsLayout();

    void showFiltersAlert(int visibility);

    void setPlaceholderVisibility(int visibility);

    /**
     * Title, description and emoji go in one call, so a replay restores them as a set.
     */
    void setPlaceholderData(String title, String description, String emoji);

    /**
     * Pressed and unpressed are two separate kinds of command, so both can stay queued; a replay
     * runs them in queue order, which leaves the button in its last-set state.
     */
    void savedSearchButtonStatePressed();

    void savedSearchButtonStateUnpressed();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showSaveSearchDialogStatus(String text);

    void saveSearchButtonVisibility(boolean visible);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void goAuthForToAddInFavorite();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showSaveSearchEditor();
}
