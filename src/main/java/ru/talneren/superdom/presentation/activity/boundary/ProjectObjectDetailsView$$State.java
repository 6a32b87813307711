package ru.talneren.superdom.presentation.activity.boundary;

import android.view.View;
import java.util.ArrayList;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.talneren.superdom.data.http.model.response.data.MortgageCalculator;
import ru.talneren.superdom.data.http.model.response.data.RenovationData;
import ru.talneren.superdom.data.http.model.response.item.SectionsItem;
import ru.talneren.superdom.domain.model.public_zone.BookingOfferActions;
import ru.talneren.superdom.presentation.adapter.ImagesAdapter;

/**
 * Moxy view state of ProjectObjectDetailsView: records each command, forwards it to the attached views and
 * replays it, by its strategy, to views attached later.
 */
public class ProjectObjectDetailsView$$State extends MvpViewState<ProjectObjectDetailsView> implements ProjectObjectDetailsView {

    public class SetFavouriteButtonVisibilityCommand extends ViewCommand<ProjectObjectDetailsView> {
        public final int visibility;

        SetFavouriteButtonVisibilityCommand(int visibility) {
            super("setFavouriteButtonVisibility", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(ProjectObjectDetailsView mvpView) {
            mvpView.setFavouriteButtonVisibility(visibility);
        }
    }

    @Override
    public void setFavouriteButtonVisibility(int visibility) {
        SetFavouriteButtonVisibilityCommand command = new SetFavouriteButtonVisibilityCommand(visibility);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProjectObjectDetailsView view : views) {
            view.setFavouriteButtonVisibility(visibility);
        }

        viewCommands.afterApply(command);
    }

    public class ShowPropertiesCommand extends ViewCommand<ProjectObjectDetailsView> {
        public final ArrayList<SectionsItem> properties;

        ShowPropertiesCommand(ArrayList<SectionsItem> properties) {
            super("showProperties", AddToEndSingleStrategy.class);
            this.properties = properties;
        }

        @Override
        public void apply(ProjectObjectDetailsView mvpView) {
            mvpView.showProperties(properties);
        }
    }

    @Override
    public void showProperties(ArrayList<SectionsItem> properties) {
        ShowPropertiesCommand command = new ShowPropertiesCommand(properties);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProjectObjectDetailsView view : views) {
            view.showProperties(properties);
        }

        viewCommands.afterApply(command);
    }

    public class ShowMortgageCalculatorButtonCommand extends ViewCommand<ProjectObjectDetailsView> {
        public final MortgageCalculator mortgageCalculator;
        public final String mortgageCalculatorLink;

        ShowMortgageCalculatorButtonCommand(MortgageCalculator mortgageCalculator, String mortgageCalculatorLink) {
            super("showMortgageCalculatorButton", AddToEndSingleStrategy.class);
            this.mortgageCalculator = mortgageCalculator;
            this.mortgageCalculatorLink = mortgageCalculatorLink;
        }

        @Override
        public void apply(ProjectObjectDetailsView mvpView) {
            mvpView.showMortgageCalculatorButton(mortgageCalculator, mortgageCalculatorLink);
        }
    }

    @Override
    public void showMortgageCalculatorButton(MortgageCalculator mortgageCalculator, String mortgageCalculatorLink) {
        ShowMortgageCalculatorButtonCommand command = new ShowMortgageCalculatorButtonCommand(mortgageCalculator, mortgageCalculatorLink);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProjectObjectDetailsView view : views) {
            view.showMortgageCalculatorButton(mortgageCalculator, mortgageCalculatorLink);
        }

        viewCommands.afterApply(command);
    }

    public class ShowRenovationCardCommand extends ViewCommand<ProjectObjectDetailsView> {

        ShowRenovationCardCommand() {
            super("showRenovationCard", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ProjectObjectDetailsView mvpView) {
            mvpView.showRenovationCard();
        }
    }

    @Override
    public void showRenovationCard() {
        ShowRenovationCardCommand command = new ShowRenovationCardCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProjectObjectDetailsView view : views) {
            view.showRenovationCard();
        }

        viewCommands.afterApply(command);
    }

    public class SetInfoCardVisibilityCommand extends ViewCommand<ProjectObjectDetailsView> {
        public final int visibility;

        SetInfoCardVisibilityCommand(int visibility) {
            super("setInfoCardVisibility", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(ProjectObjectDetailsView mvpView) {
            mvpView.setInfoCardVisibility(visibility);
        }
    }

    @Override
    public void setInfoCardVisibility(int visibility) {
        SetInfoCardVisibilityCommand command = new SetInfoCardVisibilityCommand(visibility);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProjectObjectDetailsView view : views) {
            view.setInfoCardVisibility(visibility);
        }

        viewCommands.afterApply(command);
    }

    public class SetInfoCardTextCommand extends ViewCommand<ProjectObjectDetailsView> {
        public final String text;
        public final boolean hiding;

        SetInfoCardTextCommand(String text, boolean hiding) {
            super("setInfoCardText", AddToEndSingleStrategy.class);
            this.text = text;
            this.hiding = hiding;
        }

        @Override
        public void apply(ProjectObjectDetailsView mvpView) {
            mvpView.setInfoCardText(text, hiding);
        }
    }

    @Override
    public void setInfoCardText(String text, boolean hiding) {
        SetInfoCardTextCommand command = new SetInfoCardTextCommand(text, hiding);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProjectObjectDetailsView view : views) {
            view.setInfoCardText(text, hiding);
        }

        viewCommands.afterApply(command);
    }

    public class SetInfoIconCommand extends ViewCommand<ProjectObjectDetailsView> {
        public final String iconUrl;

        SetInfoIconCommand(String iconUrl) {
            super("setInfoIcon", AddToEndSingleStrategy.class);
            this.iconUrl = iconUrl;
        }

        @Override
        public void apply(ProjectObjectDetailsView mvpView) {
            mvpView.setInfoIcon(iconUrl);
        }
    }

    @Override
    public void setInfoIcon(String iconUrl) {
        SetInfoIconCommand command = new SetInfoIconCommand(iconUrl);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProjectObjectDetailsView view : views) {
            view.setInfoIcon(iconUrl);
        }

        viewCommands.afterApply(command);
    }

    public class InitInfoIconCommand extends ViewCommand<ProjectObjectDetailsView> {
        public final String description;

        InitInfoIconCommand(String description) {
            super("initInfoIcon", AddToEndSingleStrategy.class);
            this.description = description;
        }

        @Override
        public void apply(ProjectObjectDetailsView mvpView) {
            mvpView.initInfoIcon(description);
        }
    }

    @Override
    public void initInfoIcon(String description) {
        InitInfoIconCommand command = new InitInfoIconCommand(description);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProjectObjectDetailsView view : views) {
            view.initInfoIcon(description);
        }

        viewCommands.afterApply(command);
    }

    public class SetAreaSizeTextCommand extends ViewCommand<ProjectObjectDetailsView> {
        public final String areaSize;

        SetAreaSizeTextCommand(String areaSize) {
            super("setAreaSizeText", AddToEndSingleStrategy.class);
            this.areaSize = areaSize;
        }

        @Override
        public void apply(ProjectObjectDetailsView mvpView) {
            mvpView.setAreaSizeText(areaSize);
        }
    }

    @Override
    public void setAreaSizeText(String areaSize) {
        SetAreaSizeTextCommand command = new SetAreaSizeTextCommand(areaSize);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProjectObjectDetailsView view : views) {
            view.setAreaSizeText(areaSize);
        }

        viewCommands.afterApply(command);
    }

    public class SetPriceTextCommand extends ViewCommand<ProjectObjectDetailsView> {
        public final String price;

        SetPriceTextCommand(String price) {
            super("setPriceText", AddToEndSingleStrategy.class);
            this.price = price;
        }

        @Override
        public void apply(ProjectObjectDetailsView mvpView) {
            mvpView.setPriceText(price);
        }
    }

    @Override
    public void setPriceText(String price) {
        SetPriceTextCommand command = new SetPriceTextCommand(price);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProjectObjectDetailsView view : views) {
            view.setPriceText(price);
        }

        viewCommands.afterApply(command);
    }

    public class SetNameOfBuildingCommand extends ViewCommand<ProjectObjectDetailsView> {
        public final String nameOfBuilding;

        SetNameOfBuildingCommand(String nameOfBuilding) {
            super("setNameOfBuilding", AddToEndSingleStrategy.class);
            this.nameOfBuilding = nameOfBuilding;
        }

        @Override
        public void apply(ProjectObjectDetailsView mvpView) {
            mvpView.setNameOfBuilding(nameOfBuilding);
        }
    }

    @Override
    public void setNameOfBuilding(String nameOfBuilding) {
        SetNameOfBuildingCommand command = new SetNameOfBuildingCommand(nameOfBuilding);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProjectObjectDetailsView view : views) {
            view.setNameOfBuilding(nameOfBuilding);
        }

        viewCommands.afterApply(command);
    }

    public class SetCorpusCommand extends ViewCommand<ProjectObjectDetailsView> {
        public final String corpus;

        SetCorpusCommand(String corpus) {
            super("setCorpus", AddToEndSingleStrategy.class);
            this.corpus = corpus;
        }

        @Override
        public void apply(ProjectObjectDetailsView mvpView) {
            mvpView.setCorpus(corpus);
        }
    }

    @Override
    public void setCorpus(String corpus) {
        SetCorpusCommand command = new SetCorpusCommand(corpus);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProjectObjectDetailsView view : views) {
            view.setCorpus(corpus);
        }

        viewCommands.afterApply(command);
    }

    public class SetAdditionalInformationCommand extends ViewCommand<ProjectObjectDetailsView> {
        public final String info;

        SetAdditionalInformationCommand(String info) {
            super("setAdditionalInformation", AddToEndSingleStrategy.class);
            this.info = info;
        }

        @Override
        public void apply(ProjectObjectDetailsView mvpView) {
            mvpView.setAdditionalInformation(info);
        }
    }

    @Override
    public void setAdditionalInformation(String info) {
        SetAdditionalInformationCommand command = new SetAdditionalInformationCommand(info);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProjectObjectDetailsView view : views) {
            view.setAdditionalInformation(info);
        }

        viewCommands.afterApply(command);
    }

    public class InitCompareButtonCommand extends ViewCommand<ProjectObjectDetailsView> {
        public final boolean visible;
        public final boolean inCompare;

        InitCompareButtonCommand(boolean visible, boolean inCompare) {
            super("initCompareButton", AddToEndSingleStrategy.class);
            this.visible = visible;
            this.inCompare = inCompare;
        }

        @Override
        public void apply(ProjectObjectDetailsView mvpView) {
            mvpView.initCompareButton(visible, inCompare);
        }
    }

    @Override
    public void initCompareButton(boolean visible, boolean inCompare) {
        InitCompareButtonCommand command = new InitCompareButtonCommand(visible, inCompare);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProjectObjectDetailsView view : views) {
            view.initCompareButton(visible, inCompare);
        }

        viewCommands.afterApply(command);
    }

    public class SetFavoriteButtonImageCommand extends ViewCommand<ProjectObjectDetailsView> {
        public final int drawableRes;

        SetFavoriteButtonImageCommand(int drawableRes) {
            super("setFavoriteButtonImage", AddToEndSingleStrategy.class);
            this.drawableRes = drawableRes;
        }

        @Override
        public void apply(ProjectObjectDetailsView mvpView) {
            mvpView.setFavoriteButtonImage(drawableRes);
        }
    }

    @Override
    public void setFavoriteButtonImage(int drawableRes) {
        SetFavoriteButtonImageCommand command = new SetFavoriteButtonImageCommand(drawableRes);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProjectObjectDetailsView view : views) {
            view.setFavoriteButtonImage(drawableRes);
        }

        viewCommands.afterApply(command);
    }

    public class SetShareButtonVisibilityCommand extends ViewCommand<ProjectObjectDetailsView> {
        public final int visibility;

        SetShareButtonVisibilityCommand(int visibility) {
            super("setShareButtonVisibility", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(ProjectObjectDetailsView mvpView) {
            mvpView.setShareButtonVisibility(visibility);
        }
    }

    @Override
    public void setShareButtonVisibility(int visibility) {
        SetShareButtonVisibilityCommand command = new SetShareButtonVisibilityCommand(visibility);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProjectObjectDetailsView view : views) {
            view.setShareButtonVisibility(visibility);
        }

        viewCommands.afterApply(command);
    }

    public class InitShareButtonCommand extends ViewCommand<ProjectObjectDetailsView> {
        public final String title;
        public final String link;

        InitShareButtonCommand(String title, String link) {
            super("initShareButton", AddToEndSingleStrategy.class);
            this.title = title;
            this.link = link;
        }

        @Override
        public void apply(ProjectObjectDetailsView mvpView) {
            mvpView.initShareButton(title, link);
        }
    }

    @Override
    public void initShareButton(String title, String link) {
        InitShareButtonCommand command = new InitShareButtonCommand(title, link);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProjectObjectDetailsView view : views) {
            view.initShareButton(title, link);
        }

        viewCommands.afterApply(command);
    }

    public class ClearButtonContainerCommand extends ViewCommand<ProjectObjectDetailsView> {

        ClearButtonContainerCommand() {
            super("clearButtonContainer", AddToEndStrategy.class);
        }

        @Override
        public void apply(ProjectObjectDetailsView mvpView) {
            mvpView.clearButtonContainer();
        }
    }

    @Override
    public void clearButtonContainer() {
        ClearButtonContainerCommand command = new ClearButtonContainerCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProjectObjectDetailsView view : views) {
            view.clearButtonContainer();
        }

        viewCommands.afterApply(command);
    }

    public class SetButtonContainerWeightCommand extends ViewCommand<ProjectObjectDetailsView> {
        public final int weight;

        SetButtonContainerWeightCommand(int weight) {
            super("setButtonContainerWeight", AddToEndSingleStrategy.class);
            this.weight = weight;
        }

        @Override
        public void apply(ProjectObjectDetailsView mvpView) {
            mvpView.setButtonContainerWeight(weight);
        }
    }

    @Override
    public void setButtonContainerWeight(int weight) {
        SetButtonContainerWeightCommand command = new SetButtonContainerWeightCommand(weight);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProjectObjectDetailsView view : views) {
            view.setButtonContainerWeight(weight);
        }

        viewCommands.afterApply(command);
    }

    public class AddViewToButtonsContainerCommand extends ViewCommand<ProjectObjectDetailsView> {
        public final View view;

        AddViewToButtonsContainerCommand(View view) {
            super("addViewToButtonsContainer", AddToEndStrategy.class);
            this.view = view;
        }

        @Override
        public void apply(ProjectObjectDetailsView mvpView) {
            mvpView.addViewToButtonsContainer(view);
        }
    }

    @Override
    public void addViewToButtonsContainer(View view) {
        AddViewToButtonsContainerCommand command = new AddViewToButtonsContainerCommand(view);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProjectObjectDetailsView v : views) {
            v.addViewToButtonsContainer(view);
        }

        viewCommands.afterApply(command);
    }

    public class OpenCallbackBookingCommand extends ViewCommand<ProjectObjectDetailsView> {
        public final String offerId;

        OpenCallbackBookingCommand(String offerId) {
            super("openCallbackBooking", OneExecutionStateStrategy.class);
            this.offerId = offerId;
        }

        @Override
        public void apply(ProjectObjectDetailsView mvpView) {
            mvpView.openCallbackBooking(offerId);
        }
    }

    @Override
    public void openCallbackBooking(String offerId) {
        OpenCallbackBookingCommand command = new OpenCallbackBookingCommand(offerId);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProjectObjectDetailsView view : views) {
            view.openCallbackBooking(offerId);
        }

        viewCommands.afterApply(command);
    }

    public class OpenPhoneCommand extends ViewCommand<ProjectObjectDetailsView> {
        public final String phone;

        OpenPhoneCommand(String phone) {
            super("openPhone", OneExecutionStateStrategy.class);
            this.phone = phone;
        }

        @Override
        public void apply(ProjectObjectDetailsView mvpView) {
            mvpView.openPhone(phone);
        }
    }

    @Override
    public void openPhone(String phone) {
        OpenPhoneCommand command = new OpenPhoneCommand(phone);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProjectObjectDetailsView view : views) {
            view.openPhone(phone);
        }

        viewCommands.afterApply(command);
    }

    public class GoLoginCommand extends ViewCommand<ProjectObjectDetailsView> {

        GoLoginCommand() {
            super("goLogin", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProjectObjectDetailsView mvpView) {
            mvpView.goLogin();
        }
    }

    @Override
    public void goLogin() {
        GoLoginCommand command = new GoLoginCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProjectObjectDetailsView view : views) {
            view.goLogin();
        }

        viewCommands.afterApply(command);
    }

    public class GoLoginForFavoriteCommand extends ViewCommand<ProjectObjectDetailsView> {

        GoLoginForFavoriteCommand() {
            super("goLoginForFavorite", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProjectObjectDetailsView mvpView) {
            mvpView.goLoginForFavorite();
        }
    }

    @Override
    public void goLoginForFavorite() {
        GoLoginForFavoriteCommand command = new GoLoginForFavoriteCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProjectObjectDetailsView view : views) {
            view.goLoginForFavorite();
        }

        viewCommands.afterApply(command);
    }

    public class OpenBookingTermsCommand extends ViewCommand<ProjectObjectDetailsView> {
        public final String offerId;
        public final String projectId;

        OpenBookingTermsCommand(String offerId, String projectId) {
            super("openBookingTerms", OneExecutionStateStrategy.class);
            this.offerId = offerId;
            this.projectId = projectId;
        }

        @Override
        public void apply(ProjectObjectDetailsView mvpView) {
            mvpView.openBookingTerms(offerId, projectId);
        }
    }

    @Override
    public void openBookingTerms(String offerId, String projectId) {
        OpenBookingTermsCommand command = new OpenBookingTermsCommand(offerId, projectId);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProjectObjectDetailsView view : views) {
            view.openBookingTerms(offerId, projectId);
        }

        viewCommands.afterApply(command);
    }

    public class OpenPaymentCommand extends ViewCommand<ProjectObjectDetailsView> {
        public final String paymentUrl;
        public final String paymentContext;

        OpenPaymentCommand(String paymentUrl, String paymentContext) {
            super("openPayment", OneExecutionStateStrategy.class);
            this.paymentUrl = paymentUrl;
            this.paymentContext = paymentContext;
        }

        @Override
        public void apply(ProjectObjectDetailsView mvpView) {
            mvpView.openPayment(paymentUrl, paymentContext);
        }
    }

    @Override
    public void openPayment(String paymentUrl, String paymentContext) {
        OpenPaymentCommand command = new OpenPaymentCommand(paymentUrl, paymentContext);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProjectObjectDetailsView view : views) {
            view.openPayment(paymentUrl, paymentContext);
        }

        viewCommands.afterApply(command);
    }

    public class AskForCancelBookingCommand extends ViewCommand<ProjectObjectDetailsView> {

        AskForCancelBookingCommand() {
            super("askForCancelBooking", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProjectObjectDetailsView mvpView) {
            mvpView.askForCancelBooking();
        }
    }

    @Override
    public void askForCancelBooking() {
        AskForCancelBookingCommand command = new AskForCancelBookingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProjectObjectDetailsView view : views) {
            view.askForCancelBooking();
        }

        viewCommands.afterApply(command);
    }

    public class MoveInMyPlacesCommand extends ViewCommand<ProjectObjectDetailsView> {

        MoveInMyPlacesCommand() {
            super("moveInMyPlaces", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProjectObjectDetailsView mvpView) {
            mvpView.moveInMyPlaces();
        }
    }

    @Override
    public void moveInMyPlaces() {
        MoveInMyPlacesCommand command = new MoveInMyPlacesCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProjectObjectDetailsView view : views) {
            view.moveInMyPlaces();
        }

        viewCommands.afterApply(command);
    }

    public class MoveInCompareCommand extends ViewCommand<ProjectObjectDetailsView> {

        MoveInCompareCommand() {
            super("moveInCompare", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProjectObjectDetailsView mvpView) {
            mvpView.moveInCompare();
        }
    }

    @Override
    public void moveInCompare() {
        MoveInCompareCommand command = new MoveInCompareCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProjectObjectDetailsView view : views) {
            view.moveInCompare();
        }

        viewCommands.afterApply(command);
    }

    public class MoveInFavoritesCommand extends ViewCommand<ProjectObjectDetailsView> {

        MoveInFavoritesCommand() {
            super("moveInFavorites", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProjectObjectDetailsView mvpView) {
            mvpView.moveInFavorites();
        }
    }

    @Override
    public void moveInFavorites() {
        MoveInFavoritesCommand command = new MoveInFavoritesCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProjectObjectDetailsView view : views) {
            view.moveInFavorites();
        }

        viewCommands.afterApply(command);
    }

    public class ShowInfoCardCommand extends ViewCommand<ProjectObjectDetailsView> {
        public final String message;
        public final BookingOfferActions action;

        ShowInfoCardCommand(String message, BookingOfferActions action) {
            super("showInfoCard", AddToEndSingleStrategy.class);
            this.message = message;
            this.action = action;
        }

        @Override
        public void apply(ProjectObjectDetailsView mvpView) {
            mvpView.showInfoCard(message, action);
        }
    }

    @Override
    public void showInfoCard(String message, BookingOfferActions action) {
        ShowInfoCardCommand command = new ShowInfoCardCommand(message, action);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProjectObjectDetailsView view : views) {
            view.showInfoCard(message, action);
        }

        viewCommands.afterApply(command);
    }

    public class HideShowInfoCardCommand extends ViewCommand<ProjectObjectDetailsView> {

        HideShowInfoCardCommand() {
            super("hideShowInfoCard", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ProjectObjectDetailsView mvpView) {
            mvpView.hideShowInfoCard();
        }
    }

    @Override
    public void hideShowInfoCard() {
        HideShowInfoCardCommand command = new HideShowInfoCardCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProjectObjectDetailsView view : views) {
            view.hideShowInfoCard();
        }

        viewCommands.afterApply(command);
    }

    public class SetFavoriteChangedCommand extends ViewCommand<ProjectObjectDetailsView> {
        public final boolean changed;

        SetFavoriteChangedCommand(boolean changed) {
            super("setFavoriteChanged", AddToEndSingleStrategy.class);
            this.changed = changed;
        }

        @Override
        public void apply(ProjectObjectDetailsView mvpView) {
            mvpView.setFavoriteChanged(changed);
        }
    }

    @Override
    public void setFavoriteChanged(boolean changed) {
        SetFavoriteChangedCommand command = new SetFavoriteChangedCommand(changed);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProjectObjectDetailsView view : views) {
            view.setFavoriteChanged(changed);
        }

        viewCommands.afterApply(command);
    }

    public class ShowToastCommand extends ViewCommand<ProjectObjectDetailsView> {
        public final String text;

        ShowToastCommand(String text) {
            super("showToast", OneExecutionStateStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(ProjectObjectDetailsView mvpView) {
            mvpView.showToast(text);
        }
    }

    @Override
    public void showToast(String text) {
        ShowToastCommand command = new ShowToastCommand(text);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProjectObjectDetailsView view : views) {
            view.showToast(text);
        }

        viewCommands.afterApply(command);
    }

    public class SetTagsContainerVisibilityCommand extends ViewCommand<ProjectObjectDetailsView> {
        public final int visibility;

        SetTagsContainerVisibilityCommand(int visibility) {
            super("setTagsContainerVisibility", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(ProjectObjectDetailsView mvpView) {
            mvpView.setTagsContainerVisibility(visibility);
        }
    }

    @Override
    public void setTagsContainerVisibility(int visibility) {
        SetTagsContainerVisibilityCommand command = new SetTagsContainerVisibilityCommand(visibility);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProjectObjectDetailsView view : views) {
            view.setTagsContainerVisibility(visibility);
        }

        viewCommands.afterApply(command);
    }

    public class ShowRenovationVariantDialogCommand extends ViewCommand<ProjectObjectDetailsView> {
        public final RenovationData data;

        ShowRenovationVariantDialogCommand(RenovationData data) {
            super("showRenovationVariantDialog", OneExecutionStateStrategy.class);
            this.data = data;
        }

        @Override
        public void apply(ProjectObjectDetailsView mvpView) {
            mvpView.showRenovationVariantDialog(data);
        }
    }

    @Override
    public void showRenovationVariantDialog(RenovationData data) {
        ShowRenovationVariantDialogCommand command = new ShowRenovationVariantDialogCommand(data);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProjectObjectDetailsView view : views) {
            view.showRenovationVariantDialog(data);
        }

        viewCommands.afterApply(command);
    }

    public class DismissRenovationProgressCommand extends ViewCommand<ProjectObjectDetailsView> {

        DismissRenovationProgressCommand() {
            super("dismissRenovationProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProjectObjectDetailsView mvpView) {
            mvpView.dismissRenovationProgress();
        }
    }

    @Override
    public void dismissRenovationProgress() {
        DismissRenovationProgressCommand command = new DismissRenovationProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProjectObjectDetailsView view : views) {
            view.dismissRenovationProgress();
        }

        viewCommands.afterApply(command);
    }

    public class SetImagePlaceholderVisibilityCommand extends ViewCommand<ProjectObjectDetailsView> {
        public final int visibility;

        SetImagePlaceholderVisibilityCommand(int visibility) {
            super("setImagePlaceholderVisibility", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(ProjectObjectDetailsView mvpView) {
            mvpView.setImagePlaceholderVisibility(visibility);
        }
    }

    @Override
    public void setImagePlaceholderVisibility(int visibility) {
        SetImagePlaceholderVisibilityCommand command = new SetImagePlaceholderVisibilityCommand(visibility);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProjectObjectDetailsView view : views) {
            view.setImagePlaceholderVisibility(visibility);
        }

        viewCommands.afterApply(command);
    }

    public class OpenImgsCommand extends ViewCommand<ProjectObjectDetailsView> {
        public final ArrayList<String> urls;
        public final int position;

        OpenImgsCommand(ArrayList<String> urls, int position) {
            super("openImgs", OneExecutionStateStrategy.class);
            this.urls = urls;
            this.position = position;
        }

        @Override
        public void apply(ProjectObjectDetailsView mvpView) {
            mvpView.openImgs(urls, position);
        }
    }

    @Override
    public void openImgs(ArrayList<String> urls, int position) {
        OpenImgsCommand command = new OpenImgsCommand(urls, position);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProjectObjectDetailsView view : views) {
            view.openImgs(urls, position);
        }

        viewCommands.afterApply(command);
    }

    public class InitImagesRecyclerCommand extends ViewCommand<ProjectObjectDetailsView> {
        public final ImagesAdapter adapter;

        InitImagesRecyclerCommand(ImagesAdapter adapter) {
            super("initImagesRecycler", AddToEndSingleStrategy.class);
            this.adapter = adapter;
        }

        @Override
        public void apply(ProjectObjectDetailsView mvpView) {
            mvpView.initImagesRecycler(adapter);
        }
    }

    @Override
    public void initImagesRecycler(ImagesAdapter adapter) {
        InitImagesRecyclerCommand command = new InitImagesRecyclerCommand(adapter);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProjectObjectDetailsView view : views) {
            view.initImagesRecycler(adapter);
        }

        viewCommands.afterApply(command);
    }

    public class ShowProgressDialogCommand extends ViewCommand<ProjectObjectDetailsView> {
        public final String message;

        ShowProgressDialogCommand(String message) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ProjectObjectDetailsView mvpView) {
            mvpView.showProgressDialog(message);
        }
    }

    @Override
    public void showProgressDialog(String message) {
        ShowProgressDialogCommand command = new ShowProgressDialogCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProjectObjectDetailsView view : views) {
            view.showProgressDialog(message);
        }

        viewCommands.afterApply(command);
    }

    public class HideProgressDialogCommand extends ViewCommand<ProjectObjectDetailsView> {

        HideProgressDialogCommand() {
            super("hideProgressDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProjectObjectDetailsView mvpView) {
            mvpView.hideProgressDialog();
        }
    }

    @Override
    public void hideProgressDialog() {
        HideProgressDialogCommand command = new HideProgressDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProjectObjectDetailsView view : views) {
            view.hideProgressDialog();
        }

        viewCommands.afterApply(command);
    }

    public class FinishPageForCancelCommand extends ViewCommand<ProjectObjectDetailsView> {

        FinishPageForCancelCommand() {
            super("finishPageForCancel", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProjectObjectDetailsView mvpView) {
            mvpView.finishPageForCancel();
        }
    }

    @Override
    public void finishPageForCancel() {
        FinishPageForCancelCommand command = new FinishPageForCancelCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProjectObjectDetailsView view : views) {
            view.finishPageForCancel();
        }

        viewCommands.afterApply(command);
    }

    public class ShowErrorDialogCommand extends ViewCommand<ProjectObjectDetailsView> {
        public final String title;
        public final String message;

        ShowErrorDialogCommand(String title, String message) {
            super("showErrorDialog", OneExecutionStateStrategy.class);
            this.title = title;
            this.message = message;
        }

        @Override
        public void apply(ProjectObjectDetailsView mvpView) {
            mvpView.showErrorDialog(title, message);
        }
    }

    @Override
    public void showErrorDialog(String title, String message) {
        ShowErrorDialogCommand command = new ShowErrorDialogCommand(title, message);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProjectObjectDetailsView view : views) {
            view.showErrorDialog(title, message);
        }

        viewCommands.afterApply(command);
    }

    public class ShowNativeMortgageCalculatorCommand extends ViewCommand<ProjectObjectDetailsView> {
        public final int offerId;

        ShowNativeMortgageCalculatorCommand(int offerId) {
            super("showNativeMortgageCalculator", OneExecutionStateStrategy.class);
            this.offerId = offerId;
        }

        @Override
        public void apply(ProjectObjectDetailsView mvpView) {
            mvpView.showNativeMortgageCalculator(offerId);
        }
    }

    @Override
    public void showNativeMortgageCalculator(int offerId) {
        ShowNativeMortgageCalculatorCommand command = new ShowNativeMortgageCalculatorCommand(offerId);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProjectObjectDetailsView view : views) {
            view.showNativeMortgageCalculator(offerId);
        }

        viewCommands.afterApply(command);
    }

    public class ShowWebViewMortgageCalculatorCommand extends ViewCommand<ProjectObjectDetailsView> {
        public final String url;

        ShowWebViewMortgageCalculatorCommand(String url) {
            super("showWebViewMortgageCalculator", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(ProjectObjectDetailsView mvpView) {
            mvpView.showWebViewMortgageCalculator(url);
        }
    }

    @Override
    public void showWebViewMortgageCalculator(String url) {
        ShowWebViewMortgageCalculatorCommand command = new ShowWebViewMortgageCalculatorCommand(url);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProjectObjectDetailsView view : views) {
            view.showWebViewMortgageCalculator(url);
        }

        viewCommands.afterApply(command);
    }

    public class OpenPromotionListCommand extends ViewCommand<ProjectObjectDetailsView> {
        public final String projectBuildingId;

        OpenPromotionListCommand(String projectBuildingId) {
            super("openPromotionList", OneExecutionStateStrategy.class);
            this.projectBuildingId = projectBuildingId;
        }

        @Override
        public void apply(ProjectObjectDetailsView mvpView) {
            mvpView.openPromotionList(projectBuildingId);
        }
    }

    @Override
    public void openPromotionList(String projectBuildingId) {
        OpenPromotionListCommand command = new OpenPromotionListCommand(projectBuildingId);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProjectObjectDetailsView view : views) {
            view.openPromotionList(projectBuildingId);
        }

        viewCommands.afterApply(command);
    }

    public class ShowProgressCommand extends ViewCommand<ProjectObjectDetailsView> {

        ShowProgressCommand() {
            super("showProgress", AddToEndStrategy.class);
        }

        @Override
        public void apply(ProjectObjectDetailsView mvpView) {
            mvpView.showProgress();
        }
    }

    @Override
    public void showProgress() {
        ShowProgressCommand command = new ShowProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProjectObjectDetailsView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(command);
    }

    public class ShowContentCommand extends ViewCommand<ProjectObjectDetailsView> {

        ShowContentCommand() {
            super("showContent", AddToEndStrategy.class);
        }

        @Override
        public void apply(ProjectObjectDetailsView mvpView) {
            mvpView.showContent();
        }
    }

    @Override
    public void showContent() {
        ShowContentCommand command = new ShowContentCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProjectObjectDetailsView view : views) {
            view.showContent();
        }

        viewCommands.afterApply(command);
    }

    public class ShowErrorCommand extends ViewCommand<ProjectObjectDetailsView> {

        ShowErrorCommand() {
            super("showError", AddToEndStrategy.class);
        }

        @Override
        public void apply(ProjectObjectDetailsView mvpView) {
            mvpView.showError();
        }
    }

    @Override
    public void showError() {
        ShowErrorCommand command = new ShowErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProjectObjectDetailsView view : views) {
            view.showError();
        }

        viewCommands.afterApply(command);
    }
}
