/*
 * Drives an offer details screen. It requests the offer once some token exists, then pushes the
 * loaded fields, images, share data, action buttons, tags, info card and mortgage and renovation
 * options to the view state. Listeners registered in the constructor send interactor results into
 * fillScreen or store renovation data. The model runs the token, compare, favorite and
 * booking-cancel requests, and each caller sets a completion listener right after starting its
 * request. The favorite and comparison flags start from the loaded details and flip only when the
 * model reports success.
 */
package ru.talneren.superdom.presentation.presenter;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import javax.inject.Inject;

import moxy.MvpPresenter;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.ExtensionsKt;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.core.page.ScreenUtil;
import ru.talneren.superdom.core.page.ThemeColorUtil;
import ru.talneren.superdom.data.db.User;
import ru.talneren.superdom.data.http.model.response.data.MortgageCalculator;
import ru.talneren.superdom.data.http.model.response.data.RenovationData;
import ru.talneren.superdom.data.http.model.response.item.TagItem;
import ru.talneren.superdom.domain.entity.AnalyticsEvent;
import ru.talneren.superdom.domain.events.BusEvent;
import ru.talneren.superdom.domain.events.BusEventType;
import ru.talneren.superdom.domain.interactor.boundary.OfferRenovationInteractor;
import ru.talneren.superdom.domain.interactor.boundary.ProjectObjectDetailsInteractor;
import ru.talneren.superdom.domain.listener.OfferRenovationListener;
import ru.talneren.superdom.domain.listener.ProjectObjectDetailsListener;
import ru.talneren.superdom.domain.model.public_zone.BookingOfferActions;
import ru.talneren.superdom.domain.model.public_zone.booking.OfferButtonModel;
import ru.talneren.superdom.domain.model.public_zone.booking.OfferDetailsModel;
import ru.talneren.superdom.domain.model.public_zone.booking.OfferInfoModel;
import ru.talneren.superdom.domain.model.public_zone.booking.OfferSharedModel;
import ru.talneren.superdom.presentation.activity.boundary.ProjectObjectDetailsView;
import ru.talneren.superdom.presentation.adapter.BrendTagsAdapter;
import ru.talneren.superdom.presentation.adapter.ImagesAdapter;
import ru.talneren.superdom.presentation.model.ProjectObjectDetailsModel;

public class ProjectObjectDetailsPresenter extends MvpPresenter<ProjectObjectDetailsView> {

    /**
     * Both interactors stay null until the application component injects them in the constructor.
     */
    @Inject
    ProjectObjectDetailsInteractor interactor;

    @Inject
    OfferRenovationInteractor renovationInteractor;

    private Context context;
    private ProjectObjectDetailsModel model;
    private User user;

    /**
     * Parsed as an integer by loadData and passed as-is to the compare, favorite, booking-terms
     * and cancel-booking requests.
     */
    private String target_id;
    private String project_id;

    private LinearLayout tags_container;
    /**
     * One shared buffer that getTags clears and refills, so the tags adapter always receives this
     * same list instance.
     */
    private ArrayList<TagItem> tagItems = new ArrayList<>();

    /**
     * Passed to the tags adapter and stays 0 until setScreenWidth is called.
     */
    private int screenWidth = 0;

    private boolean inComparison = false;
    private boolean isFavorite = false;
    /**
     * Holds the favorite state as loaded, so a change can be reported relative to it rather than
     * to the last click.
     */
    private boolean defaultFavorite = false;
    private boolean react = false;
    /**
     * Comes from the loaded details' id, not from target_id. It is null until details arrive, and
     * every use that parses it (renovation load, native mortgage calculator) needs details loaded
     * first.
     */
    private String offerId;
    /**
     * Stays null until a renovation load succeeds, and openRenovationDialog does nothing before
     * that.
     */
    private RenovationData renovationData;

    private boolean bookingDetails = false;

    public ProjectObjectDetailsPresenter(Context context) {
        this.context = context;
        model = new ProjectObjectDetailsModel();
        user = new User();

        // Injection has to come before setListener, which dereferences both injected interactors.
        MyApplication.getAppComponent().inject(this);

        setListener();
    }

    private void setListener() {
        interactor.setListener(new ProjectObjectDetailsListener() {
            @Override
            public void onLoadOfferDetailsSuccess(OfferDetailsModel model) {
                // Every successful details load rebuilds the whole screen through fillScreen.
                fillScreen(model);
            }

            @Override
            public void onLoadingError(String title, String data) {
                getViewState().showError();
            }
        });
        renovationInteractor.setListener(new OfferRenovationListener() {
            @Override
            public void onRenovationLoadSuccess(RenovationData data) {
                renovationData = data;
                getViewState().dismissRenovationProgress();
            }

            @Override
            public void onLoadingError(String title, String data) {

            }
        });
    }

    public void setTargetId(String target_id) {
        this.target_id = target_id;
    }

    public void setProjectId(String project_id) {
        this.project_id = project_id;
    }

    public void setReact(boolean react) {
        this.react = react;
    }

    /**
     * Also copies the flag into the model. Passing true hides the favourite button, and passing
     * false leaves its visibility unchanged.
     */
    public void setBookingDetails(boolean bookingDetails) {
        this.bookingDetails = bookingDetails;
        this.model.setBookingDetails(bookingDetails);
        if (bookingDetails) {
            getViewState().setFavouriteButtonVisibility(View.GONE);
        }
    }

    public boolean isBookingDetails() {
        return bookingDetails;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setTagsContainer(LinearLayout container) {
        this.tags_container = container;
    }

    /**
     * If no token exists yet, getUnauthorizedToken starts fetching one, and its callback calls
     * loadData(false). The retry therefore runs without showing the progress indicator a second
     * time.
     */
    public void loadData(boolean withProgress) {
        if (withProgress)
            getViewState().showProgress();
        if (getUnauthorizedToken()) {
            // Integer.parseInt throws NumberFormatException if target_id was never set or is not
            // numeric.
            interactor.getOfferDetails(Integer.parseInt(target_id));
        }
    }

    /**
     * fillBaseOfferProperties runs first because it sets offerId, which initTags and the
     * renovation request read later in this method.
     */
    private void fillScreen(OfferDetailsModel model) {
        fillBaseOfferProperties(model);
        // initImages calls isEmpty on this list, so the details must carry a non-null image list.
        initImages(model.getImages());
        initShare(model.getShared());
        if (model.getButtons() != null) {
            initButtons(model.getButtons());
        }
        initTags(model.getTags(), model.getTagsMaxCount());
        getViewState().showProperties(model.getProperties());
        fillInfoCard(model.getInfo());
        getViewState().showContent();

        getViewState().showMortgageCalculatorButton(model.getMortgageCalculator(), model.getMortgageCalculatorLink());

        // The renovation card is shown at once, while its progress is dismissed only when the
        // renovation listener reports success.
        if (model.getHasRenovations()) {
            renovationInteractor.getOfferRenovation(Integer.parseInt(offerId), true, null);
            getViewState().showRenovationCard();
        }
    }

    private void fillInfoCard(OfferInfoModel info) {
        if (info != null) {
            getViewState().setInfoCardVisibility(View.VISIBLE);
            getViewState().setInfoCardText(info.getDescription(), false);
            getViewState().setInfoIcon(info.getIcon());
            getViewState().initInfoIcon(info.getDescription());
        } else {
            getViewState().setInfoCardVisibility(View.GONE);
        }
    }

    private void fillBaseOfferProperties(OfferDetailsModel model) {
        getViewState().setAreaSizeText(model.getTotalAreaSize());
        getViewState().setPriceText(model.getPrice());
        getViewState().setNameOfBuilding(model.getBuildingProjectTitle());
        getViewState().setCorpus(model.getBuildingTitle());
        // An empty or null description leaves the additional-information view untouched.
        if (model.getDescription() != null && !model.getDescription().isEmpty()) {
            getViewState().setAdditionalInformation(model.getDescription());
        }

        offerId = String.valueOf(model.getId());

        // Both flags start from the same loaded value, so setFavoriteChanged reports false until a
        // toggle succeeds.
        defaultFavorite = model.getInFavorite();
        isFavorite = model.getInFavorite();

        this.inComparison = model.getInComparison();
        getViewState().initCompareButton(model.getHasCompare(), model.getInComparison());

        getViewState().setFavoriteButtonImage(isFavorite ? R.drawable.ic_favourite : R.drawable.ic_favourite_add);
    }

    private void initShare(OfferSharedModel share) {
        if (share != null) {
            getViewState().setShareButtonVisibility(View.VISIBLE);
            getViewState().initShareButton(share.getTitle(), share.getLink());
        } else {
            getViewState().setShareButtonVisibility(View.GONE);
        }
    }

    /**
     * Returns true at once when either the full token or the unauthorized token is non-empty.
     * Otherwise it starts a token request and returns the same check again, and the actual load
     * continues from onComplete.
     */
    public Boolean getUnauthorizedToken() {
        if ((user.getToken() == null || user.getToken().isEmpty()) && (user.getUnAuthorizedToken() == null || user.getUnAuthorizedToken().isEmpty())) {
            model.updateUnauthorizedToken();
            model.setOnUpdateUnauthorizedTokenCompleteListener(new ProjectObjectDetailsModel.OnUpdateUnauthorizedTokenCompleteListener() {
                @Override
                public void onComplete(JSONObject response) {
                    try {
                        // The new token is stored in the user object and the load is retried. If
                        // the JSON parse fails, the exception is only printed, with no retry and
                        // no error shown.
                        user.setUnauthorizedToken(response.getJSONObject("data").getString("unauthorizedToken"));
                        loadData(false);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String title, String data) {
                    getViewState().showError();
                }
            });
            // Because && binds tighter than ||, this reads as "full token set, or unauthorized
            // token set".
            return user.getToken() != null && !user.getToken().isEmpty() || user.getUnAuthorizedToken() != null && !user.getUnAuthorizedToken().isEmpty();
        } else {
            return true;
        }
    }

    /**
     * The container is cleared first so a repeated fillScreen does not duplicate buttons. The
     * weight sum equals the button count, and each row below gets weight 1, so the buttons split
     * the width evenly.
     */
    private void initButtons(ArrayList<OfferButtonModel> buttons) {
        getViewState().clearButtonContainer();
        getViewState().setButtonContainerWeight(buttons.size());

        for (int i = 0; i < buttons.size(); i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.button_view, null);
            Button button = view.findViewById(R.id.button);
            RelativeLayout layout = view.findViewById(R.id.lay);
            layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1));

            button.setText(buttons.get(i).getTitle());
            // A single button keeps the layout's own margins. With several buttons the outer edges
            // of the row get 20dp (the first button's left, the last one's right) and 10dp between.
            if (buttons.size() != 1) {
                // The cast relies on the button's parent in button_view being a RelativeLayout,
                // which matches the R.id.lay lookup above.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) button.getLayoutParams();
                if (i == 0)
                {
                    params.leftMargin = ScreenUtil.toDP(20);
                    params.rightMargin = ScreenUtil.toDP(10);
                }
                else if (i == buttons.size() - 1)
                {
                    params.leftMargin = ScreenUtil.toDP(10);
                    params.rightMargin = ScreenUtil.toDP(20);
                }
                else
                {
                    params.leftMargin = ScreenUtil.toDP(10);
                    params.rightMargin = ScreenUtil.toDP(10);
                }
            }
            // Each button's values are copied into finals so the click lambda captures this
            // button's data, not the loop's.
            final String buttonPhone = buttons.get(i).getValue();
            final String buttonName = buttons.get(i).getName();
            final String paymentLink = buttons.get(i).getPaymentLink();
            final String paymentContext = buttons.get(i).getPaymentContext();
            button.setOnClickListener(v -> {
                // A name not listed does nothing on click. A null name would throw when clicked,
                // since a switch on a String dereferences it.
                switch (buttonName) {
                    case "callback":
                        getViewState().openCallbackBooking(offerId);
                        break;
                    case "call":
                        getViewState().openPhone(buttonPhone);
                        break;
                    case "booking":
                        ExtensionsKt.reportAnalyticsEvent(context, AnalyticsEvent.PUBLIC_ZONE_OFFER_DETAIL_SUBMIT_BOOKING);
                        // Booking requires the full token, and an unauthorized token alone sends
                        // the user to login. After login, loginSuccess opens booking terms with
                        // offerId instead of target_id.
                        if (user.getToken() == null || user.getToken().isEmpty()) {
                            getViewState().goLogin();
                        } else {
                            getViewState().openBookingTerms(target_id, project_id);
                        }
                        break;
                    case "pay":
                        getViewState().openPayment(paymentLink, paymentContext);
                        break;
                    case "cancel":
                        getViewState().askForCancelBooking();
                        break;
                    case "myPlaces":
                        getViewState().moveInMyPlaces();
                        break;
                }
            });
            getViewState().addViewToButtonsContainer(view);
        }
    }

    /**
     * The request is chosen from the current flag, which stays unchanged until onComplete, so
     * repeated taps before completion send the same request.
     */
    public void addCompare() {
        Log.d("testLog", "addCompare");
        if (inComparison) {
            model.removeCompare(target_id);
        } else {
            model.addCompare(target_id);
        }
        model.setOnCompareAddedCompleteListener(new ProjectObjectDetailsModel.OnCompareAddedCompleteListener() {
            @Override
            public void onComplete() {
                inComparison = !inComparison;
                // The bus event lets other subscribers refresh their comparison lists.
                EventBus.getDefault().post(new BusEvent(BusEventType.UPDATE_COMPARE_LIST));
                getViewState().initCompareButton(true, inComparison);
                
                if (inComparison) {
                    getViewState().showInfoCard("Помещение добавлено в сравнение", BookingOfferActions.COMPARE_ADDED);
                    // new Handler() binds to the looper of the thread running this callback, and
                    // the info card is hidden 2000 ms later.
                    new Handler().postDelayed(() -> {
                        getViewState().hideShowInfoCard();
                    }, 2000);
                }
            }

            @Override
            public void onError() {
                // On error the button shows the unchanged state again.
                getViewState().initCompareButton(true, inComparison);
            }
        });
    }

    /**
     * The button image changes before the request finishes, and onError restores it. On the guest
     * path no request is sent, but the completion listener is still set.
     */
    public void favouriteButtonClicked() {
        if (isFavorite) {
            getViewState().setFavoriteButtonImage(R.drawable.ic_favourite_add);
            model.removeFromFavorite(target_id);
        } else {
            // Adding is allowed with a full token, or when the user does not need auth for
            // favorites.
            if (user.getToken() != null && !user.getToken().isEmpty() || !user.getNeedAuthOnFavorites()) {
                getViewState().setFavoriteButtonImage(R.drawable.ic_favourite);
                model.addToFavorite(target_id);
            } else {
                getViewState().goLoginForFavorite();
            }
        }
        model.setOnFavoriteCompleteListener(new ProjectObjectDetailsModel.OnFavoriteCompleteListener() {
            @Override
            public void onComplete() {
                isFavorite = !isFavorite;
                // Example: loaded as not favorite, one successful add makes this true, and a later
                // successful removal makes it false again.
                getViewState().setFavoriteChanged(isFavorite != defaultFavorite);
                EventBus.getDefault().post(new BusEvent(BusEventType.UPDATE_FAVORITE));

                if (isFavorite) {
                    getViewState().showInfoCard("Помещение добавлено в избранное", BookingOfferActions.FAVORITE_ADDED);
                    new Handler().postDelayed(() -> {
                        getViewState().hideShowInfoCard();
                    }, 2000);
                }
            }

            @Override
            public void onError() {
                // isFavorite is not flipped on error, so deriving the image from it restores the
                // pre-click state.
                if (isFavorite) {
                    getViewState().setFavoriteButtonImage(R.drawable.ic_favourite);
                } else {
                    getViewState().setFavoriteButtonImage(R.drawable.ic_favourite_add);
                }
                getViewState().showToast("Не удалось выполнить операцию...");
            }
        });
    }

    /**
     * Copies tags up to index promoCount, then adds one badge counting the rest and stops.
     * Example: 5 tags with promoCount 3 keeps tags 0 to 2 plus a badge with 5 - 3 = 2. If allTags
     * is true or promoCount is at least the size, every tag is copied with no badge. If promoCount
     * is 0, only the badge remains, showing the full count.
     */
    private ArrayList<TagItem> getTags(ArrayList<TagItem> tags, boolean allTags, int promoCount) {
        tagItems.clear();

        for (int i = 0; i < tags.size(); i++) {
            if (i != promoCount || allTags) {
                tagItems.add(tags.get(i));
            } else {
                TagItem tag = new TagItem("Еще " + (tags.size() - i), "", "allBadge");
                tagItems.add(tag);
                break;
            }
        }
        return tagItems;
    }

    /**
     * The click listener's showAll refills the shared buffer with every tag and redraws into the
     * same container.
     */
    private void initTags(ArrayList<TagItem> tags, int promoCount) {
        tagItems.clear();
        if (tags != null && !tags.isEmpty()) {
            getTags(tags, false, promoCount);

            BrendTagsAdapter brendTagsAdapter = new BrendTagsAdapter(context, screenWidth, ScreenUtil.toDP(57 + 7));
            brendTagsAdapter.setOnBrandTagsAdapterClickListener(new BrendTagsAdapter.OnBrandTagsAdapterClickListener() {
                @Override
                public void promotionOnClick(String projectBuildingId) {
                    getViewState().openPromotionList(projectBuildingId);
                }

                @Override
                public void showAll() {
                    // With allTags true, the promoCount argument is ignored.
                    getTags(tags, true, 0);
                    brendTagsAdapter.createForLayout(tags_container, tagItems, ThemeColorUtil.getPrimaryColor(), offerId);
                }
            });
            brendTagsAdapter.setColorStyle(BrendTagsAdapter.ColorStyle.FILLED);
            brendTagsAdapter.createForLayout(tags_container, tagItems, ThemeColorUtil.getPrimaryColor(), offerId);
        } else {
            getViewState().setTagsContainerVisibility(View.GONE);
        }
    }

    public void openRenovationDialog() {
        if (renovationData != null) {
            getViewState().showRenovationVariantDialog(renovationData);
        }
    }

    private void initImages(ArrayList<String> imageList) {
        // The adapter is still built and attached when the list is empty, with the placeholder
        // shown on top.
        if (imageList.isEmpty()) {
            getViewState().setImagePlaceholderVisibility(View.VISIBLE);
        } else {
            getViewState().setImagePlaceholderVisibility(View.GONE);
        }

        ImagesAdapter adapter = new ImagesAdapter(imageList, ImageView.ScaleType.FIT_CENTER);
        adapter.setOnImageClickListener((image, position) -> {
            // A tapped image opens the full list at that image's position.
            getViewState().openImgs(imageList, position);
        });
        getViewState().initImagesRecycler(adapter);
    }

    public void loginSuccess() {
        getViewState().openBookingTerms(offerId, project_id);
    }

    /**
     * The progress dialog is hidden on both outcomes, and only a success closes the page.
     */
    public void cancelBooking() {
        getViewState().showProgressDialog("Отмена бронирования...");
        model.deleteBooking(target_id);
        model.setOnDeleteBookingCompleteListener(new ProjectObjectDetailsModel.OnDeleteBookingCompleteListener() {
            @Override
            public void onComplete() {
                getViewState().hideProgressDialog();
                getViewState().finishPageForCancel();
            }

            @Override
            public void onError(String title, String data) {
                getViewState().hideProgressDialog();
                getViewState().showErrorDialog(title, data);
            }
        });
    }

    /**
     * Every action other than COMPARE_ADDED leads to the favorites screen.
     */
    public void infoCardActionClick(BookingOfferActions actions) {
        if (actions == BookingOfferActions.COMPARE_ADDED) {
            getViewState().moveInCompare();
        } else {
            getViewState().moveInFavorites();
        }
    }

    /**
     * A non-null calculator object selects the native calculator, which parses offerId. Otherwise
     * the web view opens the given link.
     */
    public void openMortgageCalculator(MortgageCalculator mortgageCalculator, String mortgageCalculatorLink) {
        if (mortgageCalculator != null) {
            getViewState().showNativeMortgageCalculator(Integer.parseInt(offerId));
        } else {
            getViewState().showWebViewMortgageCalculator(mortgageCalculatorLink);
        }

    }
}
