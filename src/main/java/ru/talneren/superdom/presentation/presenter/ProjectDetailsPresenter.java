/*
 * Shows one project's detail page: loadData asks ProjectDetailsModel for the project with
 * targetId, and on success parseData fills the view with text, a map marker, tiles, features,
 * tags, images, documents, sales offices and building progress before calling showContent. Any
 * JSONException thrown from parseData or its init helpers reaches the listener and ends in
 * showError instead of showContent. setTargetId must run before loadData, and setScreenWidth and
 * setTagsContainer before the response arrives, because the tag builder reads both fields. The
 * mapShowed flag lets onBackPressed close the map before closing the page.
 */
package ru.talneren.superdom.presentation.presenter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.ArrayList;

import moxy.MvpPresenter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.page.ScreenUtil;
import ru.talneren.superdom.core.page.ThemeColorUtil;
import ru.talneren.superdom.data.http.items.MapMarkerItem;
import ru.talneren.superdom.data.http.model.response.data.BuildingProgressData;
import ru.talneren.superdom.data.http.model.response.item.TagItem;
import ru.talneren.superdom.domain.model.SalesOfficeCardModel;
import ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView;
import ru.talneren.superdom.presentation.adapter.BrendTagsAdapter;
import ru.talneren.superdom.presentation.adapter.ImagesAdapter;
import ru.talneren.superdom.presentation.model.ProjectDetailsModel;

public class ProjectDetailsPresenter extends MvpPresenter<ProjectDetailsView> {
    /**
     * Model that performs the load and reports the result through OnLoadDataCompleteListener.
     */
    private ProjectDetailsModel model;
    private String targetId;
    private LinearLayout tagsContainer;
    /**
     * Context used to inflate the row layouts and for Glide image loading.
     */
    private Context context;
    /**
     * True while the map layout is open; openMap and closeMap keep it in step with the view.
     */
    private boolean mapShowed = false;
    /**
     * Reused between loads and cleared at the start of initTags, so a second response does not
     * append to the first one's tags.
     */
    private ArrayList<TagItem> tagItems = new ArrayList<>();
    /**
     * Width passed to BrendTagsAdapter; stays 0 unless setScreenWidth is called.
     */
    private int screenWidth = 0;

    public ProjectDetailsPresenter(Context context) {
        this.context = context;
        model = new ProjectDetailsModel();

    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setTagsContainer(LinearLayout tagsContainer) {
        this.tagsContainer = tagsContainer;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void loadData() {
        // Progress stays visible until showContent or showError is called from the listener.
        getViewState().showProgress();
        model.loadData(targetId);
        model.setOnLoadDataCompleteListener(new ProjectDetailsModel.OnLoadDataCompleteListener() {
            @Override
            public void onComplete(JSONObject data) {
                try {
                    // Only the nested "data" object is parsed, so a response without it goes
                    // straight to showError.
                    parseData(data.getJSONObject("data"));
                } catch (JSONException e) {
                    getViewState().showError();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError() {
                getViewState().showError();
            }
        });
    }

    public void charactersExpandStateChanged(boolean newState) {
        if (newState) getViewState().setCharactersContainerVisibility(View.VISIBLE);
        else getViewState().setCharactersContainerVisibility(View.GONE);
    }

    public void documentsExpandStateChanged(boolean newState) {
        if (newState) getViewState().setDocumentsContainerVisibility(View.VISIBLE);
        else getViewState().setDocumentsContainerVisibility(View.GONE);
    }

    public void officeExpandStateChanged(boolean newState) {
        if (newState) getViewState().setOfficeContainerVisibility(View.VISIBLE);
        else getViewState().setOfficeContainerVisibility(View.GONE);
    }

    private void parseData(JSONObject object) throws JSONException {

        // getString throws when a key is absent, so each of these keys is required and a missing
        // one aborts the whole page into showError.
        getViewState().setTitleText(object.getString("title"));
        getViewState().setAddressText(object.getString("address"));
        getViewState().setUndergroundText(object.getString("metro"));
        getViewState().setDescriptionText(object.getString("description"));
        getViewState().initCallButton(object.getString("phoneNumber"));
        // An empty metro string hides the underground row, although its text was already set
        // above.
        if (object.getString("metro").isEmpty()) {
            getViewState().setMetroLayVisibility(View.GONE);
        }


        // Latitude and longitude place one marker titled with the project name, and the same pair
        // centres the map.
        MapMarkerItem markerItem = new MapMarkerItem(object.getDouble("latitude"),
                object.getDouble("longitude"));
        markerItem.setProjectTitle(object.getString("title"));
        getViewState().addMapMarker(markerItem);

        getViewState().zoomMap(object.getDouble("latitude"),
                object.getDouble("longitude"));

        // The helpers run in this order on the same object, and a throw in one skips every later
        // helper and showContent; initBuildingProgress catches its own errors.
        initCards(object);
        initFeatures(object);
        initTags(object);
        initImages(object);
        initFiles(object);
        initOffice(object);
        initBuildingProgress(object);

        getViewState().zoomMap(object.getDouble("latitude"),
                object.getDouble("longitude"));

        getViewState().showContent();
    }

    private void initBuildingProgress(JSONObject object) {
        try {
            // Gson maps the constructionProgress object onto BuildingProgressData by
            // round-tripping it through its JSON text.
            getViewState().showBuildingProgress(new Gson().fromJson(object.getJSONObject("constructionProgress").toString(), BuildingProgressData.class));
        } catch (JSONException e) {
            // A missing constructionProgress shows null progress instead of failing the page.
            getViewState().showBuildingProgress(null);
            e.printStackTrace();
        }
    }

    private void initCards(JSONObject object) throws JSONException {
        // A null or absent "tiles" key and an empty array both hide the tiles container.
        if (!object.isNull("tiles")) {
            JSONArray pullCards = object.getJSONArray("tiles");
            if (pullCards.length() > 0) {
                // The container weight equals the tile count and each card gets weight 1, so with
                // 3 tiles each card takes a third of the row.
                getViewState().setTilesContainerWeight(pullCards.length());
                for (int i = 0; i < pullCards.length(); i++) {
                    JSONObject tile = pullCards.getJSONObject(i);

                    View card = LayoutInflater.from(context).inflate(R.layout.tile_view, null);
                    LinearLayout.LayoutParams cardLayoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                    ConstraintLayout constraintLayout = card.findViewById(R.id.lay);
                    ImageView imageView = card.findViewById(R.id.image);
                    TextView title = card.findViewById(R.id.title);
                    TextView value = card.findViewById(R.id.count);
                    TextView subTitle = card.findViewById(R.id.description);

                    Glide.with(context)
                            .load(tile.getString("icon"))
                            .into(imageView);

                    String tileTitle = tile.getString("title");

                    title.setSingleLine();
                    title.setEllipsize(TextUtils.TruncateAt.END);
                    title.setText(tileTitle);

                    String count = tile.getString("badge");
                    // An empty badge hides the count view instead of showing a blank label.
                    value.setVisibility(count.isEmpty() ? View.GONE : View.VISIBLE);
                    value.setText(count);

                    subTitle.setVisibility(tile.getString("subtitle").isEmpty() ? View.GONE : View.VISIBLE);
                    subTitle.setText(tile.getString("subtitle"));

                    // Only tiles with an action get a click that opens object details with this
                    // project's id, the tile title, the action and offerCategoryId; the others
                    // stay unclickable and their icon is tinted grey.
                    if (!tile.isNull("action")) {
                        String action = tile.getString("action");
                        // getInt throws if an actionable tile lacks offerCategoryId, which fails
                        // the whole page.
                        int offerCategoryId = tile.getInt("offerCategoryId");
                        constraintLayout.setOnClickListener(view -> getViewState().openObjectDetails(targetId, tileTitle, action, offerCategoryId));
                    } else {
                        imageView.setColorFilter(Color.parseColor("#888888"));
                    }

                    // With more than 3 tiles the title and subtitle ask for a new layout pass.
                    if (pullCards.length() > 3) {
                        subTitle.requestLayout();
                        title.requestLayout();
                    }

                    card.setLayoutParams(cardLayoutParams);
                    getViewState().addViewToTilesContainer(card);
                }
            } else getViewState().setTileContainerVisibility(View.GONE);
        } else getViewState().setTileContainerVisibility(View.GONE);
    }

    public int spToPx(float sp, Context context) {
        // Converts a size in sp to whole pixels using the display metrics, truncating any
        // fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    private void initFeatures(JSONObject object) throws JSONException {
        if (!object.isNull("features")) {
            JSONArray pullFeatures = object.getJSONArray("features");
            if (pullFeatures.length() > 0) {
                // Each entry of "features" is read as a plain string and inflated into one row of
                // the characters list.
                for (int i = 0; i < pullFeatures.length(); i++) {

                    View feature = LayoutInflater.from(context).inflate(R.layout.feature_view, null);
                    TextView title = feature.findViewById(R.id.title);
                    title.setText(pullFeatures.getString(i));
                    getViewState().addViewToCharactersList(feature);
                }
            } else {
                // With no features the whole characters option is hidden, not only its list.
                getViewState().setCharactersOptionVisibility(View.GONE);
            }
        } else getViewState().setCharactersOptionVisibility(View.GONE);
    }

    private void initTags(JSONObject object) throws JSONException {
        tagItems.clear();
        if (!object.isNull("tags")) {
            JSONArray pullTags = object.getJSONArray("tags");
            if (pullTags.length() > 0) {
                for (int i = 0; i < pullTags.length(); i++) {
                    JSONObject tagObj = pullTags.getJSONObject(i);
                    // Each tag needs title, icon and type strings, or parsing stops with a
                    // JSONException.
                    TagItem tagItem = new TagItem(tagObj.getString("title"), tagObj.getString("icon"), tagObj.getString("type"));
                    tagItems.add(tagItem);
                }
                // Built with the screen width set through setScreenWidth and 64 converted by
                // ScreenUtil.toDP.
                BrendTagsAdapter adapter = new BrendTagsAdapter(context, screenWidth, ScreenUtil.toDP(64));
                adapter.setOnBrandTagsAdapterClickListener(new BrendTagsAdapter.OnBrandTagsAdapterClickListener() {
                    @Override
                    public void showAll() {

                    }

                    @Override
                    public void promotionOnClick(String projectBuildingId) {
                        // Tapping a promotion tag opens the promotion list for the building id the
                        // adapter passes back.
                        getViewState().openPromotionList(projectBuildingId);
                    }
                });
                adapter.setColorStyle(BrendTagsAdapter.ColorStyle.OUTLINE);
                // The adapter builds the tag views directly into tagsContainer, so
                // setTagsContainer must have been called with a non-null layout.
                adapter.createForLayout(tagsContainer, tagItems, ThemeColorUtil.getPrimaryColor(), targetId);

            } else getViewState().setTagsContainerVisibility(View.GONE);
        } else getViewState().setTagsContainerVisibility(View.GONE);
    }

    private void initImages(JSONObject object) throws JSONException {
        // Unlike the other sections, "images" is required: getJSONArray throws if it is absent or
        // null; an empty array only shows the placeholder.
        if (object.getJSONArray("images").length() == 0)
            getViewState().setImagePlaceholderVisibility(View.VISIBLE);
        else getViewState().setImagePlaceholderVisibility(View.GONE);
        ArrayList<String> images = new ArrayList<>();
        for (int i = 0; i < object.getJSONArray("images").length(); i++)
            images.add(object.getJSONArray("images").getJSONObject(i).getString("url"));
        ImagesAdapter adapter = new ImagesAdapter(images, ImageView.ScaleType.CENTER_CROP);
        // A tap opens the whole URL list at the tapped position, so the viewer can page through
        // all images.
        adapter.setOnImageClickListener((image, position) -> getViewState().openImgs(images, position));
        getViewState().initImagesRecycler(adapter);
    }

    private void initFiles(JSONObject object) throws JSONException {
        if (!object.isNull("files")) {
            JSONArray files = object.getJSONArray("files");
            if (files.length() != 0) {
                for (int i = 0; i < files.length(); i++) {
                    JSONObject fileInfo = files.getJSONObject(i);
                    // The uploaded file's url and name are both captured for the click; the name
                    // is passed as the second argument of openDocument.
                    String url = fileInfo.getJSONObject("uploadedFile").getString("url");
                    String ext = fileInfo.getJSONObject("uploadedFile").getString("name");
                    String fileName = fileInfo.getString("title");
                    View document = LayoutInflater.from(context).inflate(R.layout.document_item, null);
                    RelativeLayout container = document.findViewById(R.id.layout);
                    TextView title = document.findViewById(R.id.name);
                    TextView desc = document.findViewById(R.id.description);
                    // Document rows never show a description here; only the file title is
                    // displayed.
                    desc.setVisibility(View.GONE);
                    title.setText(fileName);
                    container.setOnClickListener(v -> getViewState().openDocument(url, ext));
                    getViewState().addViewToDocumentsList(document);
                }
            } else {
                // An empty "files" array hides the documents option the same way a missing key
                // does.
                getViewState().setDocumentsOptionVisibility(View.GONE);
            }
        } else getViewState().setDocumentsOptionVisibility(View.GONE);
    }

    private void initOffice(JSONObject object) throws JSONException {
        if (!object.isNull("offices")) {
            ArrayList<SalesOfficeCardModel> offices = new ArrayList<>();
            JSONArray jsonArray = object.getJSONArray("offices");
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each element is read back as JSON text with getString and mapped by Gson onto
                // SalesOfficeCardModel.
                offices.add(new Gson().fromJson(jsonArray.getString(i), SalesOfficeCardModel.class));
            }
            for (SalesOfficeCardModel model: offices) {
                // Every office is marked as a card only when there is more than one, so a single
                // office keeps the other layout.
                model.setCard(jsonArray.length() > 1);
            }
            getViewState().setOfficesSales(offices);
            // The menu label uses the plural form for more than one office and the singular
            // otherwise, including for an empty array, which does not hide the section.
            getViewState().setOfficesMenuText(jsonArray.length() > 1 ? "Офисы продаж" : "Офис продаж");
        } else getViewState().setOfficeOptionVisibility(View.GONE);
    }


    public void onBackPressed() {
        // Back first closes an open map; only when the map is hidden does it close the page.
        if (mapShowed) {
            closeMap();
        } else getViewState().closePage();
    }

    public void openMap() {
        mapShowed = true;
        getViewState().showMapLayout();
    }

    public void closeMap() {
        mapShowed = false;
        getViewState().hideMapLayout();
    }

}
