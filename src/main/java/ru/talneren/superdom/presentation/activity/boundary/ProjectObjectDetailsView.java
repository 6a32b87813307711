/*
 * Declares every call a presenter can make on the offer details screen, including showProgress,
 * showContent and showError inherited from BasePageView. The presenter calls these methods on the
 * Moxy view state class, not on the screen itself. That class turns each call into a command,
 * forwards it to any attached view and keeps it for replay. The strategy annotation on each method
 * decides how long the command stays queued. The interface-level annotation is the default for
 * every method that has no annotation of its own.
 */
package ru.talneren.superdom.presentation.activity.boundary;

import android.view.View;

import java.util.ArrayList;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.talneren.superdom.data.http.model.response.data.MortgageCalculator;
import ru.talneren.superdom.data.http.model.response.data.RenovationData;
import ru.talneren.superdom.data.http.model.response.item.SectionsItem;
import ru.talneren.superdom.domain.model.public_zone.BookingOfferActions;
import ru.talneren.superdom.presentation.adapter.ImagesAdapter;

/**
 * One offer: its texts, images, properties, action buttons and booking actions. Texts and
 * visibilities keep their latest value; screens, dialogs and toasts run once; the action-button
 * container is rebuilt by a clear followed by adds, which all replay in order.
 */
@StateStrategyType(AddToEndSingleStrategy.class)
public interface ProjectObjectDetailsView extends BasePageView {

    void setFavouriteButtonVisibility(int visibility);

    /**
     * The list is handed over by reference; the state class stores that same object in its command
     * and replays it unchanged.
     */
    void showProperties(ArrayList<SectionsItem> properties);

    /**
     * Both arguments may be null; the button is hidden then.
     */
    void showMortgageCalculatorButton(MortgageCalculator mortgageCalculator, String mortgageCalculatorLink);

    void showRenovationCard();

    void setInfoCardVisibility(int visibility);

    /**
     * The text and the hiding flag travel as one call, so a later call replaces both values for a
     * view that attaches afterwards.
     */
    void setInfoCardText(String text, boolean hiding);

    void setInfoIcon(String iconUrl);

    void initInfoIcon(String description);

    void setAreaSizeText(String areaSize);

    void setPriceText(String price);

    void setNameOfBuilding(String nameOfBuilding);

    void setCorpus(String corpus);

    void setAdditionalInformation(String info);

    void initCompareButton(boolean visible, boolean inCompare);

    void setFavoriteButtonImage(int drawableRes);

    void setShareButtonVisibility(int visibility);

    void initShareButton(String title, String link);

    /**
     * Annotated AddToEndStrategy, like addViewToButtonsContainer, so every clear and every add
     * stays queued. A view attached later rebuilds the buttons by replaying those calls in the
     * order they were made.
     */
    @StateStrategyType(AddToEndStrategy.class)
    void clearButtonContainer();

    /**
     * Uses the interface default, so only the latest weight is kept, even though the clear and add
     * calls around it keep every call.
     */
    void setButtonContainerWeight(int weight);

    @StateStrategyType(AddToEndStrategy.class)
    void addViewToButtonsContainer(View view);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void openCallbackBooking(String offerId);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void openPhone(String phone);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void goLogin();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void goLoginForFavorite();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void openBookingTerms(String offerId, String projectId);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void openPayment(String paymentUrl, String paymentContext);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void askForCancelBooking();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void moveInMyPlaces();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void moveInCompare();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void moveInFavorites();

    /**
     * showInfoCard and hideShowInfoCard are separate calls under the default strategy. Each keeps
     * only its own latest call, so on replay whichever was called last runs last.
     */
    void showInfoCard(String message, BookingOfferActions action);

    void hideShowInfoCard();

    void setFavoriteChanged(boolean changed);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showToast(String text);

    void setTagsContainerVisibility(int visibility);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showRenovationVariantDialog(RenovationData data);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void dismissRenovationProgress();

    void setImagePlaceholderVisibility(int visibility);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void openImgs(ArrayList<String> urls, int position);

    void initImagesRecycler(ImagesAdapter adapter);

    /**
     * The two progress-dialog calls are separate one-shot calls. Once a view has received
     * showProgressDialog, a view attached later does not get it again, though it may still receive
     * a hideProgressDialog that is still queued.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showProgressDialog(String message);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void hideProgressDialog();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void finishPageForCancel();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showErrorDialog(String title, String message);

    /**
     * Takes the offer id as int, while openCallbackBooking and openBookingTerms take it as String.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showNativeMortgageCalculator(int offerId);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showWebViewMortgageCalculator(String url);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void openPromotionList(String projectBuildingId);
}
