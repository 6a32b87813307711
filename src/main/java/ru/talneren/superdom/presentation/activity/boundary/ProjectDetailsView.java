/*
 * Declares what the project details screen accepts: text setters, visibility switches that take an
 * int, map and marker calls, lists built from ready-made View objects, and one-shot navigation
 * calls. ProjectDetailsView$$State implements it and queues each call under the strategy annotated
 * here. showProgress, showContent and showError reach it through BasePageView.
 */
package ru.talneren.superdom.presentation.activity.boundary;

import android.view.View;

import java.util.ArrayList;

import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.talneren.superdom.data.http.items.MapMarkerItem;
import ru.talneren.superdom.data.http.model.response.data.BuildingProgressData;
import ru.talneren.superdom.domain.model.SalesOfficeCardModel;
import ru.talneren.superdom.presentation.adapter.ImagesAdapter;

/**
 * With AddToEndStrategy on the whole interface, every call is queued in order and replayed to a
 * reattached view; the one-shot actions (closePage and the open* methods) run once instead.
 */
@StateStrategyType(AddToEndStrategy.class)
public interface ProjectDetailsView extends BasePageView {

    void setTagsContainerVisibility(int visibility);

    void setTitleText(String text);

    /**
     * The boxed Double parameters accept null, and the state class stores and forwards them
     * unchanged.
     */
    void zoomMap(Double latitude, Double longitude);

    void setAddressText(String address);

    void setUndergroundText(String underground);

    void showMapLayout();

    void hideMapLayout();

    /**
     * Kept until a view receives it, so a view attached after this call still receives it once.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void closePage();

    void setDescriptionText(String description);

    void setCharactersContainerVisibility(int visibility);

    void setDocumentsContainerVisibility(int visibility);

    void setOfficeContainerVisibility(int visibility);

    void initCallButton(String phone);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void openDocument(String url, String fileName);

    void setOfficeOptionVisibility(int visibility);

    void setDocumentsOptionVisibility(int visibility);

    void setCharactersOptionVisibility(int visibility);

    /**
     * Receives an already built View, and replay hands the same instance to a reattached view.
     */
    void addViewToDocumentsList(View view);

    void addViewToCharactersList(View view);

    void addMapMarker(MapMarkerItem item);

    void setImagePlaceholderVisibility(int visibility);

    void initImagesRecycler(ImagesAdapter adapter);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void openImg(String url);

    void setTileContainerVisibility(int visibility);

    void setMetroLayVisibility(int visibility);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void openObjectDetails(String id, String title, String action, int offerCategoryId);

    void addViewToTilesContainer(View view);

    void setTilesContainerWeight(int weight);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void openPromotionList(String buildingProjectId);

    /**
     * Runs once, and the urls list travels into the queued command by reference.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void openImgs(ArrayList<String> urls, int currentIndex);

    void setOfficesSales(ArrayList<SalesOfficeCardModel> offices);

    void setOfficesMenuText(String name);

    void showBuildingProgress(BuildingProgressData data);
}
