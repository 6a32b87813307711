/*
 * Serves as the passive view of ProjectDetailsPresenter: the presenter loads the project by the
 * link's id and pushes texts, visibilities and ready-made views, which this activity places into
 * its sections. The map text is built from two parts, the collected marker lines and the centre
 * line, and is rewritten whole on each change. Screens over the page are fragments added to
 * projectContainer on the back stack, and the same container is the target of the app's navigator
 * while this screen is resumed.
 */
package ru.talneren.superdom.presentation.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.terrakok.cicerone.androidx.AppNavigator;

import java.util.ArrayList;
import java.util.Collections;

import moxy.MvpAppCompatActivity;
import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.data.http.items.MapMarkerItem;
import ru.talneren.superdom.data.http.model.response.data.BuildingProgressData;
import ru.talneren.superdom.domain.model.SalesOfficeCardModel;
import ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView;
import ru.talneren.superdom.presentation.adapter.ImagesAdapter;
import ru.talneren.superdom.presentation.fragment.global.PhotoSliderFragment;
import ru.talneren.superdom.presentation.fragment.publiczone.ProjectObjectsFragment;
import ru.talneren.superdom.presentation.model.SliderPhotoModel;
import ru.talneren.superdom.presentation.presenter.ProjectDetailsPresenter;

/**
 * A building project (deep link superdom://project?id=..). The map is not rendered: its area lists
 * the markers and the point it is centred on. The offer list of a tile, the photos and the
 * filters (the app's navigator is held here while it is in front) open over it in projectContainer.
 */
public class ProjectDetailsActivity extends MvpAppCompatActivity implements ProjectDetailsView {

    @InjectPresenter
    ProjectDetailsPresenter presenter;

    /**
     * One line per marker, collected until showProgress clears it; centre holds the last zoom
     * point.
     */
    private final StringBuilder markers = new StringBuilder();
    private String centre = "";

    /** The presenter inflates the sections, so it gets the app's theme; it outlives this screen. */
    @ProvidePresenter
    ProjectDetailsPresenter provide() {
        return new ProjectDetailsPresenter(new ContextThemeWrapper(getApplicationContext(), R.style.AppTheme));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_details);
        // Set on every creation, so a recreated screen hands the presenter its own width and its
        // new tags container.
        presenter.setScreenWidth(getResources().getDisplayMetrics().widthPixels);
        presenter.setTagsContainer(findViewById(R.id.projectTags));
        // The screen must be started with a data URI; a link without an id passes null.
        presenter.setTargetId(getIntent().getData().getQueryParameter("id"));
        // Loads only on first creation; after recreation Moxy replays the presenter's view calls
        // to this screen.
        if (savedInstanceState == null) presenter.loadData();
        ((RecyclerView) findViewById(R.id.projectImages)).setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // The back button goes through onBackPressed, so it keeps the same order: fragments, then
        // the presenter.
        findViewById(R.id.projectBack).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.projectRetry).setOnClickListener(v -> presenter.loadData());
        findViewById(R.id.projectMapButton).setOnClickListener(v -> presenter.openMap());
        findViewById(R.id.projectMapClose).setOnClickListener(v -> presenter.closeMap());
        // The flag passed is whether the section is hidden now, so true means the tap asks to
        // expand it.
        findViewById(R.id.projectFeaturesTitle).setOnClickListener(v -> presenter.charactersExpandStateChanged(collapsed(R.id.projectFeatures)));
        findViewById(R.id.projectDocumentsTitle).setOnClickListener(v -> presenter.documentsExpandStateChanged(collapsed(R.id.projectDocuments)));
        findViewById(R.id.projectOfficesTitle).setOnClickListener(v -> presenter.officeExpandStateChanged(collapsed(R.id.projectOffices)));
    }

    private boolean collapsed(int id) {
        // Anything other than VISIBLE counts as collapsed, INVISIBLE included.
        return findViewById(id).getVisibility() != View.VISIBLE;
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // A new navigator on each resume, bound to projectContainer, so router commands sent while
        // this screen is in front open over the project.
        MyApplication.getAppComponent().getNavigatorHolder().setNavigator(new AppNavigator(this, R.id.projectContainer));
    }

    @Override
    protected void onPause() {
        MyApplication.getAppComponent().getNavigatorHolder().removeNavigator();
        super.onPause();
    }

    /** The screens over the project close first, then the map, then the page. */
    @Override
    public void onBackPressed() {
        // Fragments on the back stack pop first; with none left, the presenter chooses between
        // closing the map and closePage.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) super.onBackPressed();
        else presenter.onBackPressed();
    }

    private void open(Fragment fragment) {
        // add keeps the page underneath; the back stack entry is named after the fragment class.
        getSupportFragmentManager().beginTransaction().add(R.id.projectContainer, fragment).addToBackStack(fragment.getClass().getName()).commit();
    }

    private void visibility(int id, int visibility) {
        findViewById(id).setVisibility(visibility);
    }

    private void text(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    /** A view replayed to a recreated screen leaves the container of the old one first. */
    private void add(int id, View view) {
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        ((ViewGroup) findViewById(id)).addView(view);
    }

    private void showState(int id) {
        // Exactly one of the progress, content and error layouts is visible.
        for (int state : new int[]{R.id.projectProgress, R.id.projectContent, R.id.projectError}) {
            visibility(state, state == id ? View.VISIBLE : View.GONE);
        }
    }

    /** A reload fills the sections anew. */
    @Override
    public void showProgress() {
        // The tiles, features, documents and offices sections are emptied and the marker lines
        // cleared, but the centre line is kept.
        for (int id : new int[]{R.id.projectTiles, R.id.projectFeatures, R.id.projectDocuments, R.id.projectOffices}) {
            ((ViewGroup) findViewById(id)).removeAllViews();
        }
        markers.setLength(0);
        showState(R.id.projectProgress);
    }

    @Override
    public void showContent() {
        showState(R.id.projectContent);
    }

    @Override
    public void showError() {
        showState(R.id.projectError);
    }

    @Override
    public void setTagsContainerVisibility(int visibility) {
        visibility(R.id.projectTags, visibility);
    }

    @Override
    public void setTitleText(String text) {
        text(R.id.projectTitle, text);
    }

    @Override
    public void setAddressText(String address) {
        text(R.id.projectAddress, address);
    }

    @Override
    public void setUndergroundText(String underground) {
        text(R.id.projectMetro, underground);
    }

    @Override
    public void setDescriptionText(String description) {
        text(R.id.projectDescription, description);
    }

    @Override
    public void setMetroLayVisibility(int visibility) {
        visibility(R.id.projectMetro, visibility);
    }

    @Override
    public void addMapMarker(MapMarkerItem item) {
        // A marker adds a line such as "Tower: 55.75, 37.61" followed by a newline.
        markers.append(item.getProjectTitle()).append(": ").append(item.getLatitude()).append(", ").append(item.getLongitude()).append('\n');
        // centre is empty until zoomMap runs, so until then the text holds only the markers.
        text(R.id.projectMapText, markers + centre);
    }

    @Override
    public void zoomMap(Double latitude, Double longitude) {
        // Latitude 55.75 and longitude 37.61 give "Центр: 55.75, 37.61", placed after the last
        // marker line.
        centre = "Центр: " + latitude + ", " + longitude;
        text(R.id.projectMapText, markers + centre);
    }

    @Override
    public void showMapLayout() {
        visibility(R.id.projectMap, View.VISIBLE);
    }

    @Override
    public void hideMapLayout() {
        visibility(R.id.projectMap, View.GONE);
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void setCharactersContainerVisibility(int visibility) {
        visibility(R.id.projectFeatures, visibility);
    }

    @Override
    public void setDocumentsContainerVisibility(int visibility) {
        visibility(R.id.projectDocuments, visibility);
    }

    @Override
    public void setOfficeContainerVisibility(int visibility) {
        visibility(R.id.projectOffices, visibility);
    }

    @Override
    public void setCharactersOptionVisibility(int visibility) {
        visibility(R.id.projectFeaturesOption, visibility);
    }

    @Override
    public void setDocumentsOptionVisibility(int visibility) {
        visibility(R.id.projectDocumentsOption, visibility);
    }

    @Override
    public void setOfficeOptionVisibility(int visibility) {
        visibility(R.id.projectOfficesOption, visibility);
    }

    @Override
    public void initCallButton(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in; the call itself is left to
        // the user.
        findViewById(R.id.projectCallButton).setOnClickListener(v ->
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone))));
    }

    @Override
    public void openDocument(String url, String fileName) {
        // The URL is handed to whatever app can view it.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    public void addViewToDocumentsList(View view) {
        add(R.id.projectDocuments, view);
    }

    @Override
    public void addViewToCharactersList(View view) {
        add(R.id.projectFeatures, view);
    }

    @Override
    public void setImagePlaceholderVisibility(int visibility) {
        visibility(R.id.projectImagePlaceholder, visibility);
    }

    @Override
    public void initImagesRecycler(ImagesAdapter adapter) {
        ((RecyclerView) findViewById(R.id.projectImages)).setAdapter(adapter);
    }

    @Override
    public void openImg(String url) {
        // A single image opens as a one-item list at index 0.
        openImgs(new ArrayList<>(Collections.singletonList(url)), 0);
    }

    @Override
    public void openImgs(ArrayList<String> urls, int currentIndex) {
        // The slider's callback pops the top back stack entry, which is the slider itself,
        // whatever the position.
        PhotoSliderFragment slider = new PhotoSliderFragment(position -> {
            getSupportFragmentManager().popBackStack();
            return true;
        });
        Bundle arguments = new Bundle();
        // The slider reads its start index and its URLs from the "img_urls" argument.
        arguments.putSerializable("img_urls", new SliderPhotoModel(currentIndex, urls));
        slider.setArguments(arguments);
        open(slider);
    }

    @Override
    public void setTileContainerVisibility(int visibility) {
        visibility(R.id.projectTiles, visibility);
    }

    /**
     * weightSum is the total that children's layout weights are divided by; for example, 3 makes a
     * child of weight 1 take a third of the row.
     */
    @Override
    public void setTilesContainerWeight(int weight) {
        ((LinearLayout) findViewById(R.id.projectTiles)).setWeightSum(weight);
    }

    @Override
    public void addViewToTilesContainer(View view) {
        add(R.id.projectTiles, view);
    }

    @Override
    public void openObjectDetails(String id, String title, String action, int offerCategoryId) {
        // The objects of a tile open as a fragment over the page, on the back stack.
        open(ProjectObjectsFragment.newInstance(id, title, action, offerCategoryId));
    }

    @Override
    public void openPromotionList(String buildingProjectId) {
        // Promotions open as a separate activity for the building project.
        startActivity(PromotionActivity.Companion.getActivityIntentOfferPromotion(this, buildingProjectId));
    }

    /** One entry per office (a card when there are several); a tap opens its place on a map app. */
    @Override
    public void setOfficesSales(ArrayList<SalesOfficeCardModel> offices) {
        // Entries are appended, and only showProgress empties the container, so a second call
        // without a reload adds them again.
        for (SalesOfficeCardModel office : offices) {
            TextView entry = new TextView(this);
            entry.setText(office.getTitle() + "\n" + office.getAddress() + "\n" + office.getOfficeHours() + "\n" + office.getPhone());
            // 16 pixels of padding above and below each entry.
            entry.setPadding(0, 16, 0, 16);
            if (office.isCard()) entry.setBackgroundResource(R.color.image_placeholder);
            // The office's coordinates are opened as a URI by any app that views them.
            entry.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, office.getCoordinates())));
            add(R.id.projectOffices, entry);
        }
    }

    @Override
    public void setOfficesMenuText(String name) {
        text(R.id.projectOfficesTitle, name);
    }

    @Override
    public void showBuildingProgress(BuildingProgressData data) {
        // Null data hides the block; otherwise, for example, title "Stage", status "Frame" and
        // percent 40 give "Stage: Frame, 40%".
        visibility(R.id.projectBuildingProgress, data == null ? View.GONE : View.VISIBLE);
        if (data != null) text(R.id.projectBuildingProgress, data.getTitle() + ": " + data.getStatusTitle() + ", " + data.getPercent() + "%");
    }
}
