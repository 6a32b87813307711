/*
 * Shows the detail screen for one offered property and acts as the view half of a Moxy presenter
 * pair. onCreate copies the target, project and mode flags from the intent extras, or from a
 * deep-link URI that overrides them, into ProjectObjectDetailsPresenter and starts the load. The
 * presenter then drives the screen through the view overrides: it switches between the progress,
 * content and error layouts, fills texts and lists, and asks for navigation to booking, payment,
 * login, the mortgage calculator or the photo slider. Overlay fragments placed in
 * fragment_container are tracked in fragmentWithSecondary, which onBackPressed checks first.
 * Results from login, payment and booking screens come back through onActivityResult and become
 * presenter calls plus EventBus events for other screens.
 */
package ru.talneren.superdom.presentation.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpAppCompatActivity;
import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

import org.greenrobot.eventbus.EventBus;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.ExtensionsKt;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.core.list.LinePagerIndicatorDecoration;
import ru.talneren.superdom.core.list.MarginItemDecoration;
import ru.talneren.superdom.core.list.SnapHelperOneByOne;
import ru.talneren.superdom.core.page.ScreenUtil;
import ru.talneren.superdom.core.page.StatusBar;
import ru.talneren.superdom.core.page.ThemeColorUtil;
import ru.talneren.superdom.core.utils.LogExceptionKt;
import ru.talneren.superdom.core.utils.PhoneNumberPrefixFormatterUtil;
import ru.talneren.superdom.core.utils.extensions.RecyclerViewExtensionsKt;
import ru.talneren.superdom.data.http.model.response.data.MortgageCalculator;
import ru.talneren.superdom.data.http.model.response.data.RenovationData;
import ru.talneren.superdom.data.http.model.response.item.PostMessage;
import ru.talneren.superdom.data.http.model.response.item.SectionsItem;
import ru.talneren.superdom.databinding.ActivityProjectObjectDetailsBinding;
import ru.talneren.superdom.domain.entity.AnalyticsEvent;
import ru.talneren.superdom.domain.entity.LaunchPaymentSources;
import ru.talneren.superdom.domain.events.BusEvent;
import ru.talneren.superdom.domain.events.BusEventType;
import ru.talneren.superdom.domain.model.public_zone.BookingOfferActions;
import ru.talneren.superdom.presentation.activity.boundary.ProjectObjectDetailsView;
import ru.talneren.superdom.presentation.adapter.ImagesAdapter;
import ru.talneren.superdom.presentation.adapter.publiczone.OfferPropertiesAdapter;
import ru.talneren.superdom.presentation.dialog.MyAlertDialog;
import ru.talneren.superdom.presentation.dialog.MyProgressDialog;
import ru.talneren.superdom.presentation.dialog.MySimpleDialog;
import ru.talneren.superdom.presentation.dialog.OfferRenovationBottomSheetDialog;
import ru.talneren.superdom.presentation.fragment.global.CallbackFormBottomSheetDialog;
import ru.talneren.superdom.presentation.fragment.global.PhotoSliderFragment;
import ru.talneren.superdom.presentation.fragment.global.PostMessageResultFragment;
import ru.talneren.superdom.presentation.fragment.publiczone.secondary.BookingRatesFragment;
import ru.talneren.superdom.presentation.fragment.publiczone.secondary.PlaceDetailFragment;
import ru.talneren.superdom.presentation.fragment.publiczone.secondary.SecondaryMortgageCalculator;
import ru.talneren.superdom.presentation.fragment.smarthome.base.BaseSmartHomeFragment;
import ru.talneren.superdom.presentation.model.SliderPhotoModel;
import ru.talneren.superdom.presentation.presenter.ProjectObjectDetailsPresenter;

/**
 * The overrides only touch widgets or start navigation; the presenter decides what to show and
 * when. Most handlers report an analytics event before delegating, so keep that order if you move
 * code.
 */
public class ProjectObjectDetailsActivity extends MvpAppCompatActivity implements ProjectObjectDetailsView {
    /**
     * Inflated in onCreate; every widget access goes through it, so no view method can run before
     * onCreate has assigned it.
     */
    ActivityProjectObjectDetailsBinding binding;
    /**
     * Holds the overlay fragment that is currently shown (booking rates or the native mortgage
     * calculator), or null. onBackPressed forwards back presses to it while it is non-null, so
     * each close path must reset it to null.
     */
    private BaseSmartHomeFragment fragmentWithSecondary;
    /**
     * Assigned in initImagesRecycler; isClosePhotoSliderFragment uses it to scroll the gallery
     * back to the image last shown in the slider.
     */
    private LinearLayoutManager imageRecyclerLayout;
    private PhotoSliderFragment photoSliderFragment;
    private PostMessageResultFragment resultFragment;
    private MyProgressDialog progressDialog;
    /**
     * When non-null, onBackPressed takes the my-places route instead of returning the normal
     * result.
     */
    PlaceDetailFragment placeDetailFragment;

    /**
     * Request codes for startActivityForResult, matched in onActivityResult. PLACES_LIST_RESULT is
     * used instead as a result code that this activity returns from onBackPressed when it was
     * opened for booking details.
     */
    private static final int REGISTRATION_CODE = 2;
    private static final int PAYMENT_REQUEST = 1;
    private static final int BOOKING_REQUEST = 0;
    private static final int RESERVATIONS_LIST_RESULT = 50;
    private static final int PLACES_LIST_RESULT = 100;
    private static final int REGISTRATION_CODE_FOR_FAVORITE = 150;
    @InjectPresenter
    ProjectObjectDetailsPresenter presenter;
    /**
     * Set by the presenter through setFavoriteChanged; on exit it chooses RESULT_OK over
     * RESULT_CANCELED, which tells the caller that the favourite state changed.
     */
    private boolean isFavoriteChanged = false;

    /**
     * Becomes true once the user backs out of the payment result fragment, and is returned to the
     * caller as the "isBookingProceed" extra from onBackPressed.
     */
    private boolean isBookingProceed = false;


    /**
     * Click handlers wired in setListener; each one forwards to the presenter, and some report an
     * analytics event first.
     */
    void addCompare() {
        presenter.addCompare();
    }

    void openRenovationVariant() {
        ExtensionsKt.reportAnalyticsEvent(this, AnalyticsEvent.PUBLIC_ZONE_OFFER_DETAIL_RENOVATION_SELECTION);
        presenter.openRenovationDialog();
    }

    /**
     * Retry button of the error layout; it reloads with the same true flag that onCreate uses for
     * the first load.
     */
    void update(){
        presenter.loadData(true);
    }
    void favourite(){
        ExtensionsKt.reportAnalyticsEvent(this, AnalyticsEvent.PUBLIC_ZONE_OFFER_DETAIL_FAVORITE);
        presenter.favouriteButtonClicked();
    }

    /**
     * Moxy calls this factory to build the presenter, which receives the activity itself.
     */
    @ProvidePresenter
    ProjectObjectDetailsPresenter provide() {
        return new ProjectObjectDetailsPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate and before inflation, otherwise the views
        // already created keep the default theme.
        if (MyApplication.getInstance().isNightModeEnabled()) {
            setTheme(R.style.DarkThemeActivityTransparent);
        }
        super.onCreate(savedInstanceState);
        // The binding must exist before initToolbar and setListener, both of which reach into it.
        binding = ActivityProjectObjectDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initToolbar();
        progressDialog = new MyProgressDialog(this);

        // The screen width and the tags container view go to the presenter, and every setter here
        // runs before loadData, so the values are in place when the data arrives.
        presenter.setScreenWidth(ScreenUtil.getScreenWidth());
        presenter.setTagsContainer(binding.tagsContainer);
        // Reads the intent extras. If they are absent, react defaults to true and bookingDetails
        // to false.
        presenter.setTargetId(getIntent().getStringExtra("targetId"));
        presenter.setProjectId(getIntent().getStringExtra("projectId"));
        presenter.setReact(getIntent().getBooleanExtra("react", true));

        presenter.setBookingDetails(getIntent().getBooleanExtra("bookingDetails", false));

       // A hierarchical deep-link URI takes priority over the extras. Its objectId and projectId
       // query parameters replace the ids, and both flags are forced to false. For example, a link
       // ending in ?objectId=5&projectId=7 sets target "5" and project "7". getQueryParameter
       // returns null for a missing parameter, and that null replaces the extra.
       final Uri data = getIntent().getData();
        if (data != null && data.isHierarchical()) {
            presenter.setTargetId(data.getQueryParameter("objectId"));
            presenter.setProjectId(data.getQueryParameter("projectId"));
            presenter.setReact(false);
            presenter.setBookingDetails(false);
        }

        // Starts the load only after all presenter inputs are set.
        presenter.loadData(true);
        setListener();
    }

    private void setListener() {
        binding.compareButton.setOnClickListener(v -> addCompare());
        binding.renovationCard.setOnClickListener(v -> openRenovationVariant());
        binding.errorLayout.updateButton.setOnClickListener(v -> update());
        binding.favouriteButton.setOnClickListener(v -> favourite());
    }

    private void initToolbar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.toolbar.setElevation(0);
        }
        setSupportActionBar(binding.toolbar);
        // Moves the toolbar down by the status bar height so it does not sit under the status bar.
        // The cast requires the toolbar's parent to be a RelativeLayout; otherwise a
        // ClassCastException is thrown.
        RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) binding.toolbar.getLayoutParams();
        relativeParams.topMargin = StatusBar.getHeight(this);

        // Tints the standard back arrow with the theme's primary colour using SRC_ATOP, uses it as
        // the up indicator and hides the title text.
        Drawable drawable = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        drawable.setColorFilter(ThemeColorUtil.getPrimaryColor(), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

    }

    @Override
    public void initShareButton(final String title, final String link) {
        binding.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExtensionsKt.reportAnalyticsEvent(ProjectObjectDetailsActivity.this.getApplicationContext(), AnalyticsEvent.PUBLIC_ZONE_OFFER_DETAIL_SHARE);
                final Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, link);
                try {
                    // If no app can handle the send intent, the user gets a short toast and the
                    // exception is logged, so the click never crashes.
                    ProjectObjectDetailsActivity.this.startActivity(Intent.createChooser(intent, title));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(ProjectObjectDetailsActivity.this, "Приложения не найдено", Toast.LENGTH_SHORT).show();
                    LogExceptionKt.logException(this, e);
                }
            }
        });
    }

    @Override
    public void setAdditionalInformation(final String info) {
        // Empty text leaves the description header at its layout visibility; info must be non-null
        // because isEmpty is called on it.
        if (!info.isEmpty()) {
            binding.descriptionFieldName.setVisibility(View.VISIBLE);
            binding.descriptionText.setText(info);
        }
    }

    @Override
    public void openPromotionList(String objectId){
        startActivity(PromotionActivity.Companion.getActivityIntentOfferPromotion(this, objectId));
    }

    @Override
    public void openCallbackBooking(String objectId){
        ExtensionsKt.reportAnalyticsEvent(this, AnalyticsEvent.PUBLIC_ZONE_OFFER_DETAIL_SUBMIT_APPLICATION);
        // objectId must be a decimal integer string, because Integer.parseInt throws
        // NumberFormatException for anything else.
        new CallbackFormBottomSheetDialog(Integer.parseInt(objectId)).show(this.getSupportFragmentManager(), "CallbackFormBottomSheetDialog");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (isFavoriteChanged) {
            setResult(RESULT_OK);
        } else {
            setResult(RESULT_CANCELED);
        }
        super.onBackPressed();

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setImagePlaceholderVisibility(final int visibility) {
        binding.imagePlaceholder.setVisibility(visibility);
    }

    @Override
    public void initImagesRecycler(final ImagesAdapter adapter) {
        imageRecyclerLayout = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        binding.imagesRecycler.setLayoutManager(imageRecyclerLayout);
        binding.imagesRecycler.setHasFixedSize(true);
        binding.imagesRecycler.setAdapter(adapter);

        final int recyclerMarginBottom;
        RecyclerViewExtensionsKt.removeItemDecorations(binding.imagesRecycler, binding.imagesRecycler);
        if (adapter.getItemCount() > 1) {
            binding.imagesRecycler.addItemDecoration(new LinePagerIndicatorDecoration(16, 0.5F, 5, 30,
                    ThemeColorUtil.getPrimaryColor(), Color.LTGRAY));
            recyclerMarginBottom = -10;
        } else {
            recyclerMarginBottom = -40;
        }
        // Attaches the one-by-one snap helper only while no fling listener is set, so repeated
        // calls do not attach a second one.
        if (binding.imagesRecycler.getOnFlingListener() == null) {
            new SnapHelperOneByOne().attachToRecyclerView(binding.imagesRecycler);
        }
        ((RelativeLayout.LayoutParams) binding.imagesRecycler.getLayoutParams()).bottomMargin = ScreenUtil.toDP(recyclerMarginBottom);
    }

    @Override
    public void showProgress() {
        binding.contentLayout.setVisibility(View.GONE);
        binding.progressLayout.progressLayout.setVisibility(View.VISIBLE);
        binding.errorLayout.errorLayout.setVisibility(View.GONE);
    }

    @Override
    public void showContent() {
        binding.contentLayout.setVisibility(View.VISIBLE);
        binding.progressLayout.progressLayout.setVisibility(View.GONE);
        binding.errorLayout.errorLayout.setVisibility(View.GONE);
    }

    @Override
    public void showError() {
        binding.contentLayout.setVisibility(View.GONE);
        binding.progressLayout.progressLayout.setVisibility(View.GONE);
        binding.errorLayout.errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setAreaSizeText(String areaSize) {
        binding.areaSize.setText(areaSize);
    }

    @Override
    public void setPriceText(String price) {
        binding.price.setText(price);
    }

    @Override
    public void setNameOfBuilding(String nameOfBuilding) {
        binding.buildingNameTextView.setText(nameOfBuilding);
    }

    @Override
    public void setTagsContainerVisibility(int visibility) {
        binding.tagsContainer.setVisibility(visibility);
    }

    @Override
    public void setInfoCardVisibility(int visibility) {
        binding.cardsLay.setVisibility(visibility);
    }

    @Override
    public void setInfoCardText(String text, boolean hiding) {
        binding.infoText.setText(text);
    }

    @Override
    public void openBookingTerms(String offerId, String projectId) {
        fragmentWithSecondary = new BookingRatesFragment();
        final Bundle bundle = new Bundle();
        bundle.putString("project_id", projectId);
        bundle.putString("offer_id", offerId);
        fragmentWithSecondary.setArguments(bundle);
        fragmentWithSecondary.setActionListener(new BaseSmartHomeFragment.ActionListener() {
            // Closing from the fragment removes it without reloading; closeSecondaryFragment also
            // reloads.
            @Override
            public void onCloseClicked() {
                getSupportFragmentManager().beginTransaction().remove(fragmentWithSecondary).commit();
                fragmentWithSecondary = null;
            }

            @Override
            public void onLoadingDataFinished() {

            }
        });
        // Any non-null data first posts UPDATE_RESERVATIONS, so other screens refresh. The data
        // must be a String, or the cast throws. An empty string closes the overlay and reloads,
        // "go_my_places" finishes toward my places, and any other value only sends the event.
        fragmentWithSecondary.setOnDataUpdateListener((data, isLocationUpdated) -> {
            if (data != null) {
                EventBus.getDefault().post(new BusEvent(BusEventType.UPDATE_RESERVATIONS));
                String update = (String) data;
                switch (update) {
                    case "":
                        closeSecondaryFragment();
                        break;
                    case "go_my_places":
                        moveInMyPlaces();
                        break;
                }
            }
        });
        // Keeps the field in step when the fragment swaps itself or closes on its own, because
        // onBackPressed relies on the field.
        fragmentWithSecondary.setSecondaryFragmentStateListener(new BaseSmartHomeFragment.SecondaryFragmentStateListener() {
            @Override
            public void onOpened(BaseSmartHomeFragment fragment) {
                fragmentWithSecondary = fragment;
            }

            @Override
            public void onClosed() {
                fragmentWithSecondary = null;
            }
        });
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.open_file_page, R.anim.null_anim);
        transaction.replace(R.id.fragment_container, fragmentWithSecondary).commit();
    }

    /**
     * Removes the overlay, clears the field and reloads, so the screen shows the booking state
     * after the change.
     */
    private void closeSecondaryFragment() {
        getSupportFragmentManager().beginTransaction().remove(fragmentWithSecondary).commit();
        fragmentWithSecondary = null;
        presenter.loadData(true);
    }

    @Override
    public void goLogin() {
        startActivityForResult(NewRegistrationActivity.Companion.newInstance(this, true, true, "", false), REGISTRATION_CODE);
    }

    @Override
    public void goLoginForFavorite() {
        startActivityForResult(NewRegistrationActivity.Companion.newInstance(this, true, true, "", false), REGISTRATION_CODE_FOR_FAVORITE);
    }


    @Override
    public void setButtonContainerWeight(int weight) {
        binding.buttonsContainer.setWeightSum(weight);
    }

    @Override
    public void showRenovationVariantDialog(RenovationData data) {
        new OfferRenovationBottomSheetDialog(data).show(this.getSupportFragmentManager(), "OfferRenovationBottomSheetDialog");
    }

    @Override
    public void showRenovationCard() {
        binding.renovationCard.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissRenovationProgress() {
        binding.renovationProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void setCorpus(String corpus) {
        binding.corpusTextView.setText(corpus);
    }

    @Override
    public void showProperties(ArrayList<SectionsItem> properties) {
        OfferPropertiesAdapter adapter = new OfferPropertiesAdapter(properties);
        binding.properties.setAdapter(adapter);
        binding.properties.setLayoutManager(new LinearLayoutManager(this));
        MarginItemDecoration marginItemDecoration = new MarginItemDecoration();
        marginItemDecoration.setTopBottomMargin(10);
        binding.properties.addItemDecoration(marginItemDecoration);
    }

    @Override
    public void showMortgageCalculatorButton(MortgageCalculator mortgageCalculator, String mortgageCalculatorLink) {
        if (mortgageCalculator == null && mortgageCalculatorLink == null) {
            binding.mortgageCalculatorButton.mortgageCard.setVisibility(View.GONE);
        } else {
            if (mortgageCalculator != null) {
                binding.mortgageCalculatorButton.mortgageButtonTitle.setText(mortgageCalculator.getTitle());
                binding.mortgageCalculatorButton.rateTitle.setText(mortgageCalculator.getRateTitle());
                binding.mortgageCalculatorButton.rateTitle.setVisibility(mortgageCalculator.getRateTitle() != null && !mortgageCalculator.getRateTitle().isEmpty() ? View.VISIBLE : View.GONE);
            } else {
                binding.mortgageCalculatorButton.rateTitle.setVisibility(View.GONE);
            }
            binding.mortgageCalculatorButton.mortgageCard.setVisibility(View.VISIBLE);
        }

        binding.mortgageCalculatorButton.mortgageCard.setOnClickListener(v -> {
            ExtensionsKt.reportAnalyticsEvent(getApplicationContext(), AnalyticsEvent.PUBLIC_ZONE_OFFER_DETAIL_MORTGAGE_CALCULATION);
            presenter.openMortgageCalculator(mortgageCalculator, mortgageCalculatorLink);
        });
    }

    @Override
    public void showWebViewMortgageCalculator(String mortgageCalculatorUrl) {
        startActivity(new Intent(this, WebViewActivity.class)
                .putExtra("url", mortgageCalculatorUrl)
                .putExtra("construction", true)
                .putExtra("fromInfo", true)
                .putExtra("type", "mortgage_calculator"));
    }

    @Override
    public void showNativeMortgageCalculator(int offerId) {
        fragmentWithSecondary = new SecondaryMortgageCalculator(offerId, null);
        fragmentWithSecondary.setActionListener(new BaseSmartHomeFragment.ActionListener() {
            @Override
            public void onCloseClicked() {
                getSupportFragmentManager().beginTransaction().remove(fragmentWithSecondary).commit();
                fragmentWithSecondary = null;
            }

            @Override
            public void onLoadingDataFinished() {

            }
        });
        fragmentWithSecondary.setSecondaryFragmentStateListener(new BaseSmartHomeFragment.SecondaryFragmentStateListener() {
            @Override
            public void onOpened(BaseSmartHomeFragment fragment) {
                fragmentWithSecondary = fragment;
            }

            @Override
            public void onClosed() {
                fragmentWithSecondary = null;
            }
        });
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.open_file_page, R.anim.null_anim);
        transaction.replace(R.id.fragment_container, fragmentWithSecondary).commit();
    }

    @Override
    public void initCompareButton(boolean visible, boolean inCompare) {
        if (visible) binding.compareButton.setVisibility(View.VISIBLE);
        else binding.compareButton.setVisibility(View.GONE);
        if (inCompare) {
            binding.compareButton.setImageResource(R.drawable.ic_compare_done);
        } else {
            binding.compareButton.setImageResource(R.drawable.ic_compare);
        }
    }

    @Override
    public void showInfoCard(String message, BookingOfferActions action) {
        binding.infoCardTitle.setText(message);
        binding.infoCardButton.setOnClickListener(v -> presenter.infoCardActionClick(action));
        binding.infoCardMotion.transitionToEnd();
    }

    @Override
    public void hideShowInfoCard() {
        binding.infoCardMotion.transitionToStart();
    }

    @Override
    public void moveInCompare() {
        EventBus.getDefault().post(new BusEvent(BusEventType.OPEN_COMPARE_IN_PROFILE));
        setResult(111);
        finish();
    }

    @Override
    public void moveInFavorites() {
        EventBus.getDefault().post(new BusEvent(BusEventType.OPEN_FAVORITES_IN_PROFILE));
        setResult(111);
        finish();
    }

    @Override
    public void clearButtonContainer() {
        binding.buttonsContainer.removeAllViews();
    }

    @Override
    public void setFavouriteButtonVisibility(int visibility) {
        binding.favouriteButton.setVisibility(visibility);
    }

    @Override
    public void askForCancelBooking() {
        MyAlertDialog dialog = new MyAlertDialog(this);
        dialog.setTitle("Бронирование");
        dialog.setBody("Вы действительно хотите отменить бронирование?");
        dialog.setNegativeButton("отмена", null);
        dialog.setPositiveButton("продолжить", () -> {
            presenter.cancelBooking();
        });
        dialog.show();
    }

    @Override
    public void showProgressDialog(String message) {
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        progressDialog.dismiss();
    }

    @Override
    public void openPayment(String paymentUrl, String parameters) {
        Intent intent;
        if (!parameters.isEmpty()) {
            intent = new Intent(ProjectObjectDetailsActivity.this, PaymentFormActivity.class);
            intent.putExtra("PAYMENT_CONTEXT_FORM", parameters);
            intent.putExtra("PAYMENT_LAUNCH_SOURCE", LaunchPaymentSources.DETAIL_OBJECT_SCREEN);
        } else {
            intent = new Intent(ProjectObjectDetailsActivity.this, PaymentWebViewActivity.class);
            intent.putExtra("url", paymentUrl);
        }
        startActivityForResult(intent, PAYMENT_REQUEST);

    }

    @Override
    public void openPhone(String phone) {
        ExtensionsKt.reportAnalyticsEvent(this, AnalyticsEvent.PUBLIC_ZONE_OFFER_DETAIL_CALL);
        try {
            // ACTION_DIAL only fills in the dialer and places no call. The number is first
            // normalised by PhoneNumberPrefixFormatterUtil.
            final Intent intent = new Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:" + PhoneNumberPrefixFormatterUtil.getPhoneNumber(phone)));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "Приложения не найдено", Toast.LENGTH_SHORT).show();
            LogExceptionKt.logException(this, e);
        }
    }


    @Override
    public void setFavoriteButtonImage(int drawable) {
        binding.favouriteButton.setImageResource(drawable);
    }

    @Override
    public void setFavoriteChanged(boolean value) {
        isFavoriteChanged = value;
    }

    @Override
    public void showToast(String toastText) {
        Toast.makeText(this, toastText, Toast.LENGTH_LONG).show();
    }

    @Override
    public void addViewToButtonsContainer(View view) {
        // Removing first means adding the same view again does not duplicate it. The parent check
        // matters because ViewGroup.addView throws IllegalStateException for a child that still
        // has another parent.
        binding.buttonsContainer.removeView(view);
        if (view.getParent() == null) {
            binding.buttonsContainer.addView(view);
        }
    }

    @Override
    public void openImgs(ArrayList<String> images, int currentPosition) {
        photoSliderFragment = new PhotoSliderFragment(this::isClosePhotoSliderFragment);
        final Bundle bundle = new Bundle();
        bundle.putSerializable("img_urls", new SliderPhotoModel(currentPosition, images));
        bundle.putBoolean("is_object_details_img", true);
        photoSliderFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.full_screen_img_container_apod, photoSliderFragment).commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == BOOKING_REQUEST) {
            EventBus.getDefault().post(new BusEvent(BusEventType.UPDATE_RESERVATIONS));
            if (resultCode == 601 || resultCode == RESULT_CANCELED) {
                presenter.loadData(true);
            } else {
                moveInMyPlaces();
            }
        } else if (requestCode == PAYMENT_REQUEST || requestCode == 3) {
            if (data != null && !data.getStringExtra("data").isEmpty()) {
                PostMessage postMessage = new Gson().fromJson(data.getStringExtra("data"), PostMessage.class);
                showPaymentResult(postMessage);
                presenter.loadData(false);
            }
        } else if (requestCode == REGISTRATION_CODE_FOR_FAVORITE) {
            if (resultCode == RESULT_OK) {
                // Repeats the favourite click that needed a login, so the action the user started
                // now completes.
                presenter.favouriteButtonClicked();
                EventBus.getDefault().post(new BusEvent(BusEventType.UPDATE_RESERVATIONS));
            }
        } else if (requestCode == REGISTRATION_CODE) {
            if (resultCode == RESULT_OK) {
                presenter.loginSuccess();
                EventBus.getDefault().post(new BusEvent(BusEventType.UPDATE_RESERVATIONS));
            }
        }
    }

    @Override
    public void moveInMyPlaces() {
        EventBus.getDefault().post(new BusEvent(BusEventType.OPEN_MY_PLACES_IN_PROFILE));
        setResult(111);
        finish();
    }

    private void showPaymentResult(PostMessage postMessage) {
        // The result fragment is added over whatever is already in fragment_container.
        // commitAllowingStateLoss lets the commit go ahead even if the activity state has already
        // been saved, which can happen when this runs from onActivityResult.
        resultFragment = new PostMessageResultFragment(postMessage, null, true);
        resultFragment.postMessageSetActionListener(new PostMessageResultFragment.PostMessageActionListener() {
            @Override
            public void onPaymentClicked(String paymentUrl, String parameters) {
                Intent intent;
                if (!parameters.isEmpty()) {
                    intent = new Intent(ProjectObjectDetailsActivity.this, PaymentFormActivity.class);
                    intent.putExtra("PAYMENT_CONTEXT_FORM", parameters);
                    intent.putExtra("PAYMENT_LAUNCH_SOURCE", LaunchPaymentSources.DETAIL_OBJECT_SCREEN);
                } else {
                    intent = new Intent(ProjectObjectDetailsActivity.this, PaymentWebViewActivity.class);
                    intent.putExtra("url", paymentUrl);
                }
                startActivityForResult(intent, PAYMENT_REQUEST);
            }

            @Override
            public void goBookingMyPlaces() {
            }

            @Override
            public void onBackClicked() {
                 // Marks that a booking went through payment, then removes the result fragment
                 // with the closing animation.
                 isBookingProceed = true;
                final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.null_anim, R.anim.close_file_page);
                transaction.remove(resultFragment).commitAllowingStateLoss();
            }

            @Override
            public void onAutoPaymentClicked() {

            }
        });
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, resultFragment).commitAllowingStateLoss();
    }

    @Override
    public void setInfoIcon(String infoIcon) {
        // A null or empty URL hides the icon container; otherwise Glide loads the URL with the
        // application context, so the request is bound to the application rather than to this
        // activity.
        if(infoIcon == null || infoIcon.isEmpty()) binding.infoIconContainer.setVisibility(View.GONE);
        else {
            binding.infoIconContainer.setVisibility(View.VISIBLE);
            Glide.with(getApplicationContext()).load(infoIcon).into(binding.infoIcon);
        }
    }

    @Override
    public void initInfoIcon(String description) {
        // Clicking the icon opens an information dialog whose body is this description text.
        binding.infoIcon.setOnClickListener(v -> openInfoText(description));
    }

    @Override
    public void setShareButtonVisibility(int visibility) {
        binding.shareButton.setVisibility(visibility);
    }

    private void openInfoText(String description){
        MyAlertDialog dialog = new MyAlertDialog(this);
        dialog.setTitle("Информация");
        dialog.setBody(description);
        dialog.setPositiveButton("OK", null);
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        if (fragmentWithSecondary != null) {
            fragmentWithSecondary.backPressClicked();
        } else if (!isClosePhotoSliderFragment(photoSliderFragment != null ? photoSliderFragment.getCurrentPosition() : 0)) {
            if (placeDetailFragment == null) {
                final Intent intent = new Intent();
                intent.putExtra("isBookingProceed", isBookingProceed);
                if (presenter.isBookingDetails()) {
                    setResult(PLACES_LIST_RESULT, intent);
                } else if (isFavoriteChanged) {
                    setResult(RESULT_OK, intent);
                } else {
                    setResult(RESULT_CANCELED, intent);
                }
                super.onBackPressed();
            } else {
                // With a place detail fragment, back instead posts the open-my-places event and
                // returns 111, like moveInMyPlaces.
                EventBus.getDefault().post(new BusEvent(BusEventType.OPEN_MY_PLACES_IN_PROFILE));
                setResult(111);
                super.onBackPressed();
            }
        }
    }

    // Removes every attached fragment and scrolls the gallery back; true if anything was removed
    private Boolean isClosePhotoSliderFragment(int currentPosition) {
        boolean isBack = false;
        // getFragments lists every fragment attached to this manager, so the payment result
        // fragment and bottom-sheet dialogs are removed here too, not only the slider.
        List<Fragment> allFragment = getSupportFragmentManager().getFragments();
        if (allFragment.size() > 0) {
            for (Fragment fragment : allFragment) {
                // Each removal is its own asynchronous commit, so the fragments leave after this
                // method returns.
                getSupportFragmentManager().beginTransaction().remove(fragment).commit();
            }
            // Scrolls the gallery to the slider's last image. For example, closing the slider on
            // image 3 scrolls to index 3, while a back press without a slider passes 0.
            imageRecyclerLayout.scrollToPosition(currentPosition);
            isBack = true;
        }
        return isBack;
    }

    @Override
    public void finishPageForCancel() {
        EventBus.getDefault().post(new BusEvent(BusEventType.UPDATE_RESERVATIONS));
        finish();
    }

    @Override
    public void showErrorDialog(String title, String error) {
        new MySimpleDialog(this).showError(title,
                error,
                "OK");
    }
}
