package ru.talneren.superdom.presentation.activity.boundary;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndStrategy;

import ru.talneren.superdom.presentation.adapter.PaymentStoryAdapter;

/**
 * Moxy view state of PaymentStoryView: records each command, forwards it to the attached views and
 * replays it, by its strategy, to views attached later.
 */
public class PaymentStoryView$$State extends MvpViewState<PaymentStoryView> implements PaymentStoryView {

    public class SetNoResultsVisibilityCommand extends ViewCommand<PaymentStoryView> {
        public final int visibility;

        SetNoResultsVisibilityCommand(int visibility) {
            super("setNoResultsVisibility", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(PaymentStoryView mvpView) {
            mvpView.setNoResultsVisibility(visibility);
        }
    }

    @Override
    public void setNoResultsVisibility(int visibility) {
        SetNoResultsVisibilityCommand command = new SetNoResultsVisibilityCommand(visibility);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PaymentStoryView view : views) {
            view.setNoResultsVisibility(visibility);
        }

        viewCommands.afterApply(command);
    }

    public class InitRecyclerCommand extends ViewCommand<PaymentStoryView> {
        public final PaymentStoryAdapter adapter;

        InitRecyclerCommand(PaymentStoryAdapter adapter) {
            super("initRecycler", AddToEndSingleStrategy.class);
            this.adapter = adapter;
        }

        @Override
        public void apply(PaymentStoryView mvpView) {
            mvpView.initRecycler(adapter);
        }
    }

    @Override
    public void initRecycler(PaymentStoryAdapter adapter) {
        InitRecyclerCommand command = new InitRecyclerCommand(adapter);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PaymentStoryView view : views) {
            view.initRecycler(adapter);
        }

        viewCommands.afterApply(command);
    }

    public class ShowProgressCommand extends ViewCommand<PaymentStoryView> {

        ShowProgressCommand() {
            super("showProgress", AddToEndStrategy.class);
        }

        @Override
        public void apply(PaymentStoryView mvpView) {
            mvpView.showProgress();
        }
    }

    @Override
    public void showProgress() {
        ShowProgressCommand command = new ShowProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PaymentStoryView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(command);
    }

    public class ShowContentCommand extends ViewCommand<PaymentStoryView> {

        ShowContentCommand() {
            super("showContent", AddToEndStrategy.class);
        }

        @Override
        public void apply(PaymentStoryView mvpView) {
            mvpView.showContent();
        }
    }

    @Override
    public void showContent() {
        ShowContentCommand command = new ShowContentCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PaymentStoryView view : views) {
            view.showContent();
        }

        viewCommands.afterApply(command);
    }

    public class ShowErrorCommand extends ViewCommand<PaymentStoryView> {

        ShowErrorCommand() {
            super("showError", AddToEndStrategy.class);
        }

        @Override
        public void apply(PaymentStoryView mvpView) {
            mvpView.showError();
        }
    }

    @Override
    public void showError() {
        ShowErrorCommand command = new ShowErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PaymentStoryView view : views) {
            view.showError();
        }

        viewCommands.afterApply(command);
    }
}
