package ru.talneren.superdom.presentation.activity.boundary;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.talneren.superdom.data.http.model.response.item.ModalFilterItem;
import ru.talneren.superdom.presentation.adapter.ProjectObjectsAdapter;

/**
 * Moxy view state of ProjectObjectsView: records each command, forwards it to the attached views and
 * replays it, by its strategy, to views attached later.
 */
public class ProjectObjectsView$$State extends MvpViewState<ProjectObjectsView> implements ProjectObjectsView {

    public class OpenDetailsCommand extends ViewCommand<ProjectObjectsView> {
        public final String offerId;
        public final String projectId;

        OpenDetailsCommand(String offerId, String projectId) {
            super("openDetails", OneExecutionStateStrategy.class);
            this.offerId = offerId;
            this.projectId = projectId;
        }

        @Override
        public void apply(ProjectObjectsView mvpView) {
            mvpView.openDetails(offerId, projectId);
        }
    }

    @Override
    public void openDetails(String offerId, String projectId) {
        OpenDetailsCommand command = new OpenDetailsCommand(offerId, projectId);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProjectObjectsView view : views) {
            view.openDetails(offerId, projectId);
        }

        viewCommands.afterApply(command);
    }

    public class InitObjectsRecyclerCommand extends ViewCommand<ProjectObjectsView> {
        public final ProjectObjectsAdapter adapter;

        InitObjectsRecyclerCommand(ProjectObjectsAdapter adapter) {
            super("initObjectsRecycler", AddToEndSingleStrategy.class);
            this.adapter = adapter;
        }

        @Override
        public void apply(ProjectObjectsView mvpView) {
            mvpView.initObjectsRecycler(adapter);
        }
    }

    @Override
    public void initObjectsRecycler(ProjectObjectsAdapter adapter) {
        InitObjectsRecyclerCommand command = new InitObjectsRecyclerCommand(adapter);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProjectObjectsView view : views) {
            view.initObjectsRecycler(adapter);
        }

        viewCommands.afterApply(command);
    }

    public class HidePaginationLoadCommand extends ViewCommand<ProjectObjectsView> {

        HidePaginationLoadCommand() {
            super("hidePaginationLoad", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ProjectObjectsView mvpView) {
            mvpView.hidePaginationLoad();
        }
    }

    @Override
    public void hidePaginationLoad() {
        HidePaginationLoadCommand command = new HidePaginationLoadCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProjectObjectsView view : views) {
            view.hidePaginationLoad();
        }

        viewCommands.afterApply(command);
    }

    public class ShowPaginationLoadCommand extends ViewCommand<ProjectObjectsView> {

        ShowPaginationLoadCommand() {
            super("showPaginationLoad", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ProjectObjectsView mvpView) {
            mvpView.showPaginationLoad();
        }
    }

    @Override
    public void showPaginationLoad() {
        ShowPaginationLoadCommand command = new ShowPaginationLoadCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProjectObjectsView view : views) {
            view.showPaginationLoad();
        }

        viewCommands.afterApply(command);
    }

    public class SetHasNextCommand extends ViewCommand<ProjectObjectsView> {
        public final boolean hasNext;

        SetHasNextCommand(boolean hasNext) {
            super("setHasNext", AddToEndSingleStrategy.class);
            this.hasNext = hasNext;
        }

        @Override
        public void apply(ProjectObjectsView mvpView) {
            mvpView.setHasNext(hasNext);
        }
    }

    @Override
    public void setHasNext(boolean hasNext) {
        SetHasNextCommand command = new SetHasNextCommand(hasNext);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProjectObjectsView view : views) {
            view.setHasNext(hasNext);
        }

        viewCommands.afterApply(command);
    }

    public class FilterVisibilityCommand extends ViewCommand<ProjectObjectsView> {
        public final int visibility;

        FilterVisibilityCommand(int visibility) {
            super("filterVisibility", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(ProjectObjectsView mvpView) {
            mvpView.filterVisibility(visibility);
        }
    }

    @Override
    public void filterVisibility(int visibility) {
        FilterVisibilityCommand command = new FilterVisibilityCommand(visibility);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProjectObjectsView view : views) {
            view.filterVisibility(visibility);
        }

        viewCommands.afterApply(command);
    }

    public class HideSortButtonCommand extends ViewCommand<ProjectObjectsView> {

        HideSortButtonCommand() {
            super("hideSortButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ProjectObjectsView mvpView) {
            mvpView.hideSortButton();
        }
    }

    @Override
    public void hideSortButton() {
        HideSortButtonCommand command = new HideSortButtonCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProjectObjectsView view : views) {
            view.hideSortButton();
        }

        viewCommands.afterApply(command);
    }

    public class InitSortButtonCommand extends ViewCommand<ProjectObjectsView> {
        public final List<ModalFilterItem> sorts;

        InitSortButtonCommand(List<ModalFilterItem> sorts) {
            super("initSortButton", AddToEndSingleStrategy.class);
            this.sorts = sorts;
        }

        @Override
        public void apply(ProjectObjectsView mvpView) {
            mvpView.initSortButton(sorts);
        }
    }

    @Override
    public void initSortButton(List<ModalFilterItem> sorts) {
        InitSortButtonCommand command = new InitSortButtonCommand(sorts);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProjectObjectsView view : views) {
            view.initSortButton(sorts);
        }

        viewCommands.afterApply(command);
    }

    public class HideButtonsLayoutCommand extends ViewCommand<ProjectObjectsView> {

        HideButtonsLayoutCommand() {
            super("hideButtonsLayout", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ProjectObjectsView mvpView) {
            mvpView.hideButtonsLayout();
        }
    }

    @Override
    public void hideButtonsLayout() {
        HideButtonsLayoutCommand command = new HideButtonsLayoutCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProjectObjectsView view : views) {
            view.hideButtonsLayout();
        }

        viewCommands.afterApply(command);
    }

    public class ShowFiltersAlertCommand extends ViewCommand<ProjectObjectsView> {
        public final int visibility;

        ShowFiltersAlertCommand(int visibility) {
            super("showFiltersAlert", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(ProjectObjectsView mvpView) {
            mvpView.showFiltersAlert(visibility);
        }
    }

    @Override
    public void showFiltersAlert(int visibility) {
        ShowFiltersAlertCommand command = new ShowFiltersAlertCommand(visibility);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProjectObjectsView view : views) {
            view.showFiltersAlert(visibility);
        }

        viewCommands.afterApply(command);
    }

    public class SetPlaceholderVisibilityCommand extends ViewCommand<ProjectObjectsView> {
        public final int visibility;

        SetPlaceholderVisibilityCommand(int visibility) {
            super("setPlaceholderVisibility", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(ProjectObjectsView mvpView) {
            mvpView.setPlaceholderVisibility(visibility);
        }
    }

    @Override
    public void setPlaceholderVisibility(int visibility) {
        SetPlaceholderVisibilityCommand command = new SetPlaceholderVisibilityCommand(visibility);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProjectObjectsView view : views) {
            view.setPlaceholderVisibility(visibility);
        }

        viewCommands.afterApply(command);
    }

    public class SetPlaceholderDataCommand extends ViewCommand<ProjectObjectsView> {
        public final String title;
        public final String description;
        public final String emoji;

        SetPlaceholderDataCommand(String title, String description, String emoji) {
            super("setPlaceholderData", AddToEndSingleStrategy.class);
            this.title = title;
            this.description = description;
            this.emoji = emoji;
        }

        @Override
        public void apply(ProjectObjectsView mvpView) {
            mvpView.setPlaceholderData(title, description, emoji);
        }
    }

    @Override
    public void setPlaceholderData(String title, String description, String emoji) {
        SetPlaceholderDataCommand command = new SetPlaceholderDataCommand(title, description, emoji);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProjectObjectsView view : views) {
            view.setPlaceholderData(title, description, emoji);
        }

        viewCommands.afterApply(command);
    }

    public class SavedSearchButtonStatePressedCommand extends ViewCommand<ProjectObjectsView> {

        SavedSearchButtonStatePressedCommand() {
            super("savedSearchButtonStatePressed", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ProjectObjectsView mvpView) {
            mvpView.savedSearchButtonStatePressed();
        }
    }

    @Override
    public void savedSearchButtonStatePressed() {
        SavedSearchButtonStatePressedCommand command = new SavedSearchButtonStatePressedCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProjectObjectsView view : views) {
            view.savedSearchButtonStatePressed();
        }

        viewCommands.afterApply(command);
    }

    public class SavedSearchButtonStateUnpressedCommand extends ViewCommand<ProjectObjectsView> {

        SavedSearchButtonStateUnpressedCommand() {
            super("savedSearchButtonStateUnpressed", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ProjectObjectsView mvpView) {
            mvpView.savedSearchButtonStateUnpressed();
        }
    }

    @Override
    public void savedSearchButtonStateUnpressed() {
        SavedSearchButtonStateUnpressedCommand command = new SavedSearchButtonStateUnpressedCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProjectObjectsView view : views) {
            view.savedSearchButtonStateUnpressed();
        }

        viewCommands.afterApply(command);
    }

    public class ShowSaveSearchDialogStatusCommand extends ViewCommand<ProjectObjectsView> {
        public final String text;

        ShowSaveSearchDialogStatusCommand(String text) {
            super("showSaveSearchDialogStatus", OneExecutionStateStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(ProjectObjectsView mvpView) {
            mvpView.showSaveSearchDialogStatus(text);
        }
    }

    @Override
    public void showSaveSearchDialogStatus(String text) {
        ShowSaveSearchDialogStatusCommand command = new ShowSaveSearchDialogStatusCommand(text);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProjectObjectsView view : views) {
            view.showSaveSearchDialogStatus(text);
        }

        viewCommands.afterApply(command);
    }

    public class SaveSearchButtonVisibilityCommand extends ViewCommand<ProjectObjectsView> {
        public final boolean visible;

        SaveSearchButtonVisibilityCommand(boolean visible) {
            super("saveSearchButtonVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ProjectObjectsView mvpView) {
            mvpView.saveSearchButtonVisibility(visible);
        }
    }

    @Override
    public void saveSearchButtonVisibility(boolean visible) {
        SaveSearchButtonVisibilityCommand command = new SaveSearchButtonVisibilityCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProjectObjectsView view : views) {
            view.saveSearchButtonVisibility(visible);
        }

        viewCommands.afterApply(command);
    }

    public class GoAuthForToAddInFavoriteCommand extends ViewCommand<ProjectObjectsView> {

        GoAuthForToAddInFavoriteCommand() {
            super("goAuthForToAddInFavorite", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProjectObjectsView mvpView) {
            mvpView.goAuthForToAddInFavorite();
        }
    }

    @Override
    public void goAuthForToAddInFavorite() {
        GoAuthForToAddInFavoriteCommand command = new GoAuthForToAddInFavoriteCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProjectObjectsView view : views) {
            view.goAuthForToAddInFavorite();
        }

        viewCommands.afterApply(command);
    }

    public class ShowSaveSearchEditorCommand extends ViewCommand<ProjectObjectsView> {

        ShowSaveSearchEditorCommand() {
            super("showSaveSearchEditor", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProjectObjectsView mvpView) {
            mvpView.showSaveSearchEditor();
        }
    }

    @Override
    public void showSaveSearchEditor() {
        ShowSaveSearchEditorCommand command = new ShowSaveSearchEditorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProjectObjectsView view : views) {
            view.showSaveSearchEditor();
        }

        viewCommands.afterApply(command);
    }

    public class ShowProgressCommand extends ViewCommand<ProjectObjectsView> {

        ShowProgressCommand() {
            super("showProgress", AddToEndStrategy.class);
        }

        @Override
        public void apply(ProjectObjectsView mvpView) {
            mvpView.showProgress();
        }
    }

    @Override
    public void showProgress() {
        ShowProgressCommand command = new ShowProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProjectObjectsView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(command);
    }

    public class ShowContentCommand extends ViewCommand<ProjectObjectsView> {

        ShowContentCommand() {
            super("showContent", AddToEndStrategy.class);
        }

        @Override
        public void apply(ProjectObjectsView mvpView) {
            mvpView.showContent();
        }
    }

    @Override
    public void showContent() {
        ShowContentCommand command = new ShowContentCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProjectObjectsView view : views) {
            view.showContent();
        }

        viewCommands.afterApply(command);
    }

    public class ShowErrorCommand extends ViewCommand<ProjectObjectsView> {

        ShowErrorCommand() {
            super("showError", AddToEndStrategy.class);
        }

        @Override
        public void apply(ProjectObjectsView mvpView) {
            mvpView.showError();
        }
    }

    @Override
    public void showError() {
        ShowErrorCommand command = new ShowErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProjectObjectsView view : views) {
            view.showError();
        }

        viewCommands.afterApply(command);
    }
}
