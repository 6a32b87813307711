/*
 * Records each call made on the project details screen and forwards it to whatever views are
 * attached, so that a recreated screen can be rebuilt. Each interface method wraps its arguments
 * in a nested ViewCommand, hands it to the inherited viewCommands queue through beforeApply, calls
 * the same method on every view in views when at least one is attached, and finally calls
 * afterApply. The strategy class given to each command's constructor decides what the queue does
 * with it. AddToEndStrategy keeps the command for later replay, while OneExecutionStateStrategy
 * drops it once it has run on a view. When a view attaches, the queue replays the stored commands
 * through each command's apply, which calls the matching view method with the saved fields.
 */
package ru.talneren.superdom.presentation.activity.boundary;

import android.view.View;

import java.util.ArrayList;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.talneren.superdom.data.http.items.MapMarkerItem;
import ru.talneren.superdom.data.http.model.response.data.BuildingProgressData;
import ru.talneren.superdom.domain.model.SalesOfficeCardModel;
import ru.talneren.superdom.presentation.adapter.ImagesAdapter;

/**
 * The generic argument and the implemented interface are the same type, so the inherited views set
 * and the replayed commands both target ProjectDetailsView. The class is not abstract, so every
 * interface method, including those inherited by ProjectDetailsView, has to be overridden here or
 * it will not compile.
 */
public class ProjectDetailsView$$State
        extends MvpViewState<ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView>
        implements ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView {


    /**
     * setTagsContainerVisibility
     */
    public class SetTagsContainerVisibilityCommand
            extends ViewCommand<ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView> {
        /**
         * Holds the value of this one call, so a replay reproduces every call's value in order
         * rather than only the latest.
         */
        public final int visibility;

        SetTagsContainerVisibilityCommand(int visibility) {
            // The tag is the method name. AddToEndStrategy appends every command without merging
            // by tag, so calls with 1 and then 2 are both queued, and a reattached view receives 1
            // and then 2, ending on 2.
            super("setTagsContainerVisibility", AddToEndStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView mvpView) {
            mvpView.setTagsContainerVisibility(visibility);
        }
    }

    @Override
    public void setTagsContainerVisibility(int visibility) {
        // The command is built first because it is recorded whether or not a view is attached.
        SetTagsContainerVisibilityCommand command = new SetTagsContainerVisibilityCommand(visibility);
        // beforeApply runs the strategy's beforeApply, which for AddToEndStrategy appends the
        // command to the stored list.
        viewCommands.beforeApply(command);

        // With no attached view the method stops here, but the command is already queued, so the
        // next view to attach gets it through replay instead of through the loop below.
        if (hasNotView()) return;

        // Each currently attached view receives the call directly; a view that attaches later gets
        // it only from the queue.
        for(ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView view : views) {
            view.setTagsContainerVisibility(visibility);
        }

        // afterApply runs the strategy's afterApply, which for AddToEndStrategy leaves the stored
        // list unchanged, so the command stays for future reattachments.
        viewCommands.afterApply(command);
    }

    /**
     * setTitleText
     */
    public class SetTitleTextCommand
            extends ViewCommand<ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView> {
        /**
         * The string is stored as passed, including null, and handed unchanged to the view on
         * replay.
         */
        public final String text;

        SetTitleTextCommand(String text) {
            super("setTitleText", AddToEndStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView mvpView) {
            mvpView.setTitleText(text);
        }
    }

    @Override
    public void setTitleText(String text) {
        // Repeated title calls all stay queued, so after reattach the view shows the text of the
        // last call once the replay finishes.
        SetTitleTextCommand command = new SetTitleTextCommand(text);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView view : views) {
            view.setTitleText(text);
        }

        viewCommands.afterApply(command);
    }

    /**
     * zoomMap
     */
    public class ZoomMapCommand
            extends ViewCommand<ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView> {
        /**
         * Boxed Double values are kept as given, so null coordinates are stored and replayed
         * without any check here.
         */
        public final Double lat;
        public final Double lon;

        ZoomMapCommand(Double lat, Double lon) {
            // Every zoom is kept, so zooming to point A and then point B replays on a new view as
            // two moves in that order, ending on B.
            super("zoomMap", AddToEndStrategy.class);
            this.lat = lat;
            this.lon = lon;
        }

        @Override
        public void apply(ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView mvpView) {
            mvpView.zoomMap(lat, lon);
        }
    }

    @Override
    public void zoomMap(Double lat, Double lon) {
        ZoomMapCommand command = new ZoomMapCommand(lat, lon);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView view : views) {
            // Each attached view receives both coordinates in the same argument order the caller
            // used.
            view.zoomMap(lat, lon);
        }

        viewCommands.afterApply(command);
    }

    /**
     * setAddressText
     */
    public class SetAddressTextCommand
            extends ViewCommand<ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView> {
        /**
         * The address string is kept per call; replay applies every queued address text in call
         * order.
         */
        public final String text;

        SetAddressTextCommand(String text) {
            super("setAddressText", AddToEndStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView mvpView) {
            mvpView.setAddressText(text);
        }
    }

    @Override
    public void setAddressText(String text) {
        SetAddressTextCommand command = new SetAddressTextCommand(text);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView view : views) {
            view.setAddressText(text);
        }

        viewCommands.afterApply(command);
    }

    /**
     * setUndergroundText
     */
    public class SetUndergroundTextCommand
            extends ViewCommand<ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView> {
        public final String text;

        /**
         * Queued like the other text setters, so the underground text on a reattached view is
         * whatever the last queued call passed.
         */
        SetUndergroundTextCommand(String text) {
            super("setUndergroundText", AddToEndStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView mvpView) {
            mvpView.setUndergroundText(text);
        }
    }

    @Override
    public void setUndergroundText(String text) {
        SetUndergroundTextCommand command = new SetUndergroundTextCommand(text);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView view : views) {
            view.setUndergroundText(text);
        }

        viewCommands.afterApply(command);
    }

    /**
     * showMapLayout
     */
    public class ShowMapLayoutCommand
            extends ViewCommand<ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView> {

        /**
         * Carries no data, so only its position in the queue matters. For example, showMapLayout
         * followed by hideMapLayout replays as show then hide, leaving the map hidden.
         */
        ShowMapLayoutCommand() {
            super("showMapLayout", AddToEndStrategy.class);
        }

        @Override
        public void apply(ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView mvpView) {
            mvpView.showMapLayout();
        }
    }

    @Override
    public void showMapLayout() {
        ShowMapLayoutCommand command = new ShowMapLayoutCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView view : views) {
            view.showMapLayout();
        }

        viewCommands.afterApply(command);
    }

    /**
     * hideMapLayout
     */
    public class HideMapLayoutCommand
            extends ViewCommand<ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView> {

        HideMapLayoutCommand() {
            // Same strategy as showMapLayout, so the show and hide calls interleave in the queue
            // exactly as they were made.
            super("hideMapLayout", AddToEndStrategy.class);
        }

        @Override
        public void apply(ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView mvpView) {
            mvpView.hideMapLayout();
        }
    }

    @Override
    public void hideMapLayout() {
        HideMapLayoutCommand command = new HideMapLayoutCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView view : views) {
            view.hideMapLayout();
        }

        viewCommands.afterApply(command);
    }

    /**
     * closePage
     */
    public class ClosePageCommand
            extends ViewCommand<ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView> {

        ClosePageCommand() {
            // OneExecutionStateStrategy appends the command in beforeApply and removes it in
            // afterApply, so a view gets it at most once.
            super("closePage", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView mvpView) {
            mvpView.closePage();
        }
    }

    @Override
    public void closePage() {
        ClosePageCommand command = new ClosePageCommand();
        viewCommands.beforeApply(command);

        // Returning here skips afterApply, so this one-shot command stays in the queue until a
        // view attaches and replay delivers it.
        if (hasNotView()) return;

        for(ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView view : views) {
            view.closePage();
        }

        // Here afterApply removes the command, so views attached later do not receive closePage
        // again.
        viewCommands.afterApply(command);
    }

    /**
     * setDescriptionText
     */
    public class SetDescriptionTextCommand
            extends ViewCommand<ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView> {
        public final String text;

        SetDescriptionTextCommand(String text) {
            // Only the latest description remains visible after replay, although every earlier
            // call is replayed first.
            super("setDescriptionText", AddToEndStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView mvpView) {
            mvpView.setDescriptionText(text);
        }
    }

    @Override
    public void setDescriptionText(String text) {
        SetDescriptionTextCommand command = new SetDescriptionTextCommand(text);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView view : views) {
            view.setDescriptionText(text);
        }

        viewCommands.afterApply(command);
    }

    /**
     * setCharactersContainerVisibility
     */
    public class SetCharactersContainerVisibilityCommand
            extends ViewCommand<ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView> {
        /**
         * The int is passed through without validation, and each call is kept, so replay runs
         * every visibility change in order.
         */
        public final int visibility;

        SetCharactersContainerVisibilityCommand(int visibility) {
            super("setCharactersContainerVisibility", AddToEndStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView mvpView) {
            mvpView.setCharactersContainerVisibility(visibility);
        }
    }

    @Override
    public void setCharactersContainerVisibility(int visibility) {
        SetCharactersContainerVisibilityCommand command = new SetCharactersContainerVisibilityCommand(visibility);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView view : views) {
            view.setCharactersContainerVisibility(visibility);
        }

        viewCommands.afterApply(command);
    }

    /**
     * setDocumentsContainerVisibility
     */
    public class SetDocumentsContainerVisibilityCommand
            extends ViewCommand<ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView> {
        public final int visibility;

        SetDocumentsContainerVisibilityCommand(int visibility) {
            // Like the other container visibility commands, every call is kept and replayed, not
            // only the most recent one.
            super("setDocumentsContainerVisibility", AddToEndStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView mvpView) {
            mvpView.setDocumentsContainerVisibility(visibility);
        }
    }

    @Override
    public void setDocumentsContainerVisibility(int visibility) {
        SetDocumentsContainerVisibilityCommand command = new SetDocumentsContainerVisibilityCommand(visibility);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView view : views) {
            view.setDocumentsContainerVisibility(visibility);
        }

        viewCommands.afterApply(command);
    }

    /**
     * setOfficeContainerVisibility
     */
    public class SetOfficeContainerVisibilityCommand
            extends ViewCommand<ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView> {
        public final int visibility;

        SetOfficeContainerVisibilityCommand(int visibility) {
            super("setOfficeContainerVisibility", AddToEndStrategy.class);
            // Replayed in call order together with the other queued commands, so its effect
            // depends on where it falls in that sequence.
            this.visibility = visibility;
        }

        @Override
        public void apply(ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView mvpView) {
            mvpView.setOfficeContainerVisibility(visibility);
        }
    }

    @Override
    public void setOfficeContainerVisibility(int visibility) {
        SetOfficeContainerVisibilityCommand command = new SetOfficeContainerVisibilityCommand(visibility);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView view : views) {
            view.setOfficeContainerVisibility(visibility);
        }

        viewCommands.afterApply(command);
    }

    /**
     * initCallButton
     */
    public class InitCallButtonCommand
            extends ViewCommand<ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView> {
        /**
         * The phone string is stored as passed, including null, and the view receives it again on
         * each reattachment.
         */
        public final String phone;

        InitCallButtonCommand(String phone) {
            // Kept under AddToEndStrategy, so a reattached view repeats button setup once for
            // every initCallButton call made so far.
            super("initCallButton", AddToEndStrategy.class);
            this.phone = phone;
        }

        @Override
        public void apply(ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView mvpView) {
            mvpView.initCallButton(phone);
        }
    }

    @Override
    public void initCallButton(String phone) {
        InitCallButtonCommand command = new InitCallButtonCommand(phone);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView view : views) {
            view.initCallButton(phone);
        }

        viewCommands.afterApply(command);
    }

    /**
     * openDocument
     */
    public class OpenDocumentCommand
            extends ViewCommand<ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView> {
        public final String url;
        public final String fileName;

        OpenDocumentCommand(String url, String fileName) {
            // One-shot: if no view is attached, the command waits in the queue and opens the
            // document on the next attach, then is removed.
            super("openDocument", OneExecutionStateStrategy.class);
            this.url = url;
            this.fileName = fileName;
        }

        @Override
        public void apply(ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView mvpView) {
            mvpView.openDocument(url, fileName);
        }
    }

    @Override
    public void openDocument(String url, String fileName) {
        OpenDocumentCommand command = new OpenDocumentCommand(url, fileName);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView view : views) {
            view.openDocument(url, fileName);
        }

        viewCommands.afterApply(command);
    }

    /**
     * setOfficeOptionVisibility
     */
    public class SetOfficeOptionVisibilityCommand
            extends ViewCommand<ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView> {
        public final int visibility;

        /**
         * Kept under AddToEndStrategy, so the replay sequence includes every office option
         * visibility change.
         */
        SetOfficeOptionVisibilityCommand(int visibility) {
            super("setOfficeOptionVisibility", AddToEndStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView mvpView) {
            mvpView.setOfficeOptionVisibility(visibility);
        }
    }

    @Override
    public void setOfficeOptionVisibility(int visibility) {
        SetOfficeOptionVisibilityCommand command = new SetOfficeOptionVisibilityCommand(visibility);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView view : views) {
            view.setOfficeOptionVisibility(visibility);
        }

        viewCommands.afterApply(command);
    }

    /**
     * setDocumentsOptionVisibility
     */
    public class SetDocumentsOptionVisibilityCommand
            extends ViewCommand<ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView> {
        public final int visibility;

        SetDocumentsOptionVisibilityCommand(int visibility) {
            // Kept under AddToEndStrategy, so every documents option visibility call is replayed
            // to a reattached view.
            super("setDocumentsOptionVisibility", AddToEndStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView mvpView) {
            mvpView.setDocumentsOptionVisibility(visibility);
        }
    }

    @Override
    public void setDocumentsOptionVisibility(int visibility) {
        SetDocumentsOptionVisibilityCommand command = new SetDocumentsOptionVisibilityCommand(visibility);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView view : views) {
            view.setDocumentsOptionVisibility(visibility);
        }

        viewCommands.afterApply(command);
    }

    /**
     * setCharactersOptionVisibility
     **/
    public class SetCharactersOptionVisibilityCommand
            extends ViewCommand<ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView> {
        public final int visibility;

        SetCharactersOptionVisibilityCommand(int visibility) {
            // Follows the same queue-then-forward pattern as the other option visibility commands.
            super("setCharactersOptionVisibility", AddToEndStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView mvpView) {
            mvpView.setCharactersOptionVisibility(visibility);
        }
    }

    @Override
    public void setCharactersOptionVisibility(int visibility) {
        SetCharactersOptionVisibilityCommand command = new SetCharactersOptionVisibilityCommand(visibility);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProjectDetailsView view : views) {
            view.setCharactersOptionVisibility(visibility);
        }

        viewCommands.afterApply(command);
    }

    /**
     * addViewToDocumentsList
     */
    public class AddViewToDocumentsListCommand
            extends ViewCommand<ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView> {
        /**
         * Holds the View instance itself, and replay passes that same object, so the queue keeps
         * it referenced for as long as the command is stored.
         */
        public final View view;

        AddViewToDocumentsListCommand(View view) {
            super("addViewToDocumentsList", AddToEndStrategy.class);
            this.view = view;
        }

        @Override
        public void apply(ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView mvpView) {
            mvpView.addViewToDocumentsList(view);
        }
    }

    @Override
    public void addViewToDocumentsList(View view) {
        AddViewToDocumentsListCommand command = new AddViewToDocumentsListCommand(view);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        // The loop variable is named v because Java forbids a local variable named view alongside
        // the parameter of that name.
        for(ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView v : views) {
            v.addViewToDocumentsList(view);
        }

        viewCommands.afterApply(command);
    }

    /**
     * addViewToCharactersList
     */
    public class AddViewToCharactersListCommand
            extends ViewCommand<ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView> {
        public final View view;

        AddViewToCharactersListCommand(View view) {
            super("addViewToCharactersList", AddToEndStrategy.class);
            // Each added view is a separate queued command, so three calls replay as three
            // additions in the same order.
            this.view = view;
        }

        @Override
        public void apply(ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView mvpView) {
            mvpView.addViewToCharactersList(view);
        }
    }

    @Override
    public void addViewToCharactersList(View view) {
        AddViewToCharactersListCommand command = new AddViewToCharactersListCommand(view);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView v : views) {
            v.addViewToCharactersList(view);
        }

        viewCommands.afterApply(command);
    }

    /**
     * addMapMarker
     */
    public class AddMapMarkerCommand
            extends ViewCommand<ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView> {
        /**
         * The marker object is stored by reference, and every addMapMarker call is kept, so a
         * reattached view receives all markers again in call order.
         */
        public final MapMarkerItem item;

        AddMapMarkerCommand(MapMarkerItem item) {
            super("addMapMarker", AddToEndStrategy.class);
            this.item = item;
        }

        @Override
        public void apply(ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView mvpView) {
            mvpView.addMapMarker(item);
        }
    }

    @Override
    public void addMapMarker(MapMarkerItem item) {
        AddMapMarkerCommand command = new AddMapMarkerCommand(item);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView v : views) {
            v.addMapMarker(item);
        }

        viewCommands.afterApply(command);
    }

    /**
     * setImagePlaceholderVisibility
     */
    public class SetImagePlaceholderVisibilityCommand
            extends ViewCommand<ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView> {
        public final int visibility;

        /**
         * Stored and replayed in call order like the other visibility commands.
         */
        SetImagePlaceholderVisibilityCommand(int visibility) {
            super("setImagePlaceholderVisibility", AddToEndStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView mvpView) {
            mvpView.setImagePlaceholderVisibility(visibility);
        }
    }

    @Override
    public void setImagePlaceholderVisibility(int visibility) {
        SetImagePlaceholderVisibilityCommand command = new SetImagePlaceholderVisibilityCommand(visibility);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView v : views) {
            v.setImagePlaceholderVisibility(visibility);
        }

        viewCommands.afterApply(command);
    }

    /**
     * initImagesRecycler
     */
    public class InitImagesRecyclerCommand
            extends ViewCommand<ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView> {
        /**
         * Replay hands the same adapter instance to the new view, so whatever the adapter holds at
         * replay time is what the new view shows.
         */
        public final ImagesAdapter adapter;

        InitImagesRecyclerCommand(ImagesAdapter adapter) {
            super("initImagesRecycler", AddToEndStrategy.class);
            this.adapter = adapter;
        }

        @Override
        public void apply(ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView v) {
            v.initImagesRecycler(adapter);
        }
    }

    @Override
    public void initImagesRecycler(ImagesAdapter adapter) {
        InitImagesRecyclerCommand command = new InitImagesRecyclerCommand(adapter);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView view : views) {
            view.initImagesRecycler(adapter);
        }

        viewCommands.afterApply(command);
    }

    /**
     * openImg
     */
    public class OpenImgCommand
            extends ViewCommand<ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView> {
        public final String url;

        OpenImgCommand(String url) {
            // One-shot: the image opens on exactly one delivery, either now for the attached views
            // or later on the first attach.
            super("openImg", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView mvpView) {
            mvpView.openImg(url);
        }
    }

    @Override
    public void openImg(String url) {
        OpenImgCommand command = new OpenImgCommand(url);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView view : views) {
            view.openImg(url);
        }

        viewCommands.afterApply(command);
    }

    /**
     * setTileContainerVisibility
     */
    public class SetTileContainerVisibilityCommand
            extends ViewCommand<ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView> {
        public final int visibility;

        SetTileContainerVisibilityCommand(int visibility) {
            // Each call is queued, so toggling the tile container twice replays both toggles.
            super("setTileContainerVisibility", AddToEndStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView mvpView) {
            mvpView.setTileContainerVisibility(visibility);
        }
    }

    @Override
    public void setTileContainerVisibility(int visibility) {
        SetTileContainerVisibilityCommand command = new SetTileContainerVisibilityCommand(visibility);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView view : views) {
            view.setTileContainerVisibility(visibility);
        }

        viewCommands.afterApply(command);
    }

    /**
     * setMetroLayVisibility
     */
    public class SetMetroLayVisibilityCommand
            extends ViewCommand<ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView> {
        public final int visibility;

        SetMetroLayVisibilityCommand(int visibility) {
            // The value is forwarded unchanged to every attached view and to later replays.
            super("setMetroLayVisibility", AddToEndStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView mvpView) {
            mvpView.setMetroLayVisibility(visibility);
        }
    }

    @Override
    public void setMetroLayVisibility(int visibility) {
        SetMetroLayVisibilityCommand command = new SetMetroLayVisibilityCommand(visibility);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView view : views) {
            view.setMetroLayVisibility(visibility);
        }

        viewCommands.afterApply(command);
    }

    /**
     * openObjectDetails
     */
    public class OpenObjectDetailsCommand
            extends ViewCommand<ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView> {
        /**
         * The four values are stored together and passed to the view in the same order as the
         * constructor's arguments.
         */
        public final String id;
        public final String title;
        public final String action;
        public final int offerCategoryId;

        OpenObjectDetailsCommand(String id, String title, String action, int offerCategoryId) {
            // One-shot: navigation to the object details happens once, and afterApply removes the
            // command when a view was attached.
            super("openObjectDetails", OneExecutionStateStrategy.class);
            this.id = id;
            this.title = title;
            this.action = action;
            this.offerCategoryId = offerCategoryId;
        }

        @Override
        public void apply(ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView mvpView) {
            mvpView.openObjectDetails(id, title, action, offerCategoryId);
        }
    }

    @Override
    public void openObjectDetails(String id, String title, String action, int offerCategoryId) {
        OpenObjectDetailsCommand command = new OpenObjectDetailsCommand(id, title, action, offerCategoryId);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView view : views) {
            view.openObjectDetails(id, title, action, offerCategoryId);
        }

        viewCommands.afterApply(command);
    }

    /**
     * addViewToTilesContainer
     */
    public class AddViewToTilesContainerCommand
            extends ViewCommand<ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView> {
        /**
         * Stored by reference like the other view-adding commands; each call appends one more tile
         * on replay.
         */
        public final View view;

        AddViewToTilesContainerCommand(View view) {
            super("addViewToTilesContainer", AddToEndStrategy.class);
            this.view = view;
        }

        @Override
        public void apply(ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView mvpView) {
            mvpView.addViewToTilesContainer(view);
        }
    }

    @Override
    public void addViewToTilesContainer(View view) {
        AddViewToTilesContainerCommand command = new AddViewToTilesContainerCommand(view);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView v : views) {
            v.addViewToTilesContainer(view);
        }

        viewCommands.afterApply(command);
    }

    /**
     * setTilesContainerWeight
     */
    public class SetTilesContainerWeightCommand
            extends ViewCommand<ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView> {
        /**
         * No range check is made here; the int reaches the view exactly as the caller passed it.
         */
        public final int weight;

        SetTilesContainerWeightCommand(int weight) {
            super("setTilesContainerWeight", AddToEndStrategy.class);
            this.weight = weight;
        }

        @Override
        public void apply(ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView mvpView) {
            mvpView.setTilesContainerWeight(weight);
        }
    }

    @Override
    public void setTilesContainerWeight(int weight) {
        SetTilesContainerWeightCommand command = new SetTilesContainerWeightCommand(weight);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView view : views) {
            view.setTilesContainerWeight(weight);
        }

        viewCommands.afterApply(command);
    }

    /**
     * openPromotionList
     */
    public class OpenPromotionListCommand
            extends ViewCommand<ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView> {
        public final String buildingProjectId;

        OpenPromotionListCommand(String buildingProjectId) {
            // One-shot: if no view is attached, the request waits in the queue until the next
            // attach, then it is removed.
            super("openPromotionList", OneExecutionStateStrategy.class);
            this.buildingProjectId = buildingProjectId;
        }

        @Override
        public void apply(ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView mvpView) {
            mvpView.openPromotionList(buildingProjectId);
        }
    }

    @Override
    public void openPromotionList(String buildingProjectId) {
        OpenPromotionListCommand command = new OpenPromotionListCommand(buildingProjectId);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView view : views) {
            view.openPromotionList(buildingProjectId);
        }

        viewCommands.afterApply(command);
    }

    /**
     * openImgs
     */
    public class OpenImgsCommand
            extends ViewCommand<ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView> {
        /**
         * The list reference is stored, not copied, so changes made to it before a delayed
         * delivery show up when the command finally runs.
         */
        public final ArrayList<String> imageUrls;
        public final int position;

        OpenImgsCommand(ArrayList<String> imageUrls, int position) {
            super("openImgs", OneExecutionStateStrategy.class);
            this.imageUrls = imageUrls;
            // The position is passed through unchanged; nothing here checks it against the list
            // size.
            this.position = position;
        }

        @Override
        public void apply(ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView mvpView) {
            mvpView.openImgs(imageUrls, position);
        }
    }

    @Override
    public void openImgs(ArrayList<String> imageUrls, int position) {
        OpenImgsCommand command = new OpenImgsCommand(imageUrls, position);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView view : views) {
            view.openImgs(imageUrls, position);
        }

        viewCommands.afterApply(command);
    }

    /**
     * setOfficesSales
     */
    public class SetOfficesSalesCommand
            extends ViewCommand<ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView> {
        /**
         * The offices list is kept by reference inside a replayable command, so every reattached
         * view receives that same list object.
         */
        public final ArrayList<SalesOfficeCardModel> offices;

        SetOfficesSalesCommand(ArrayList<SalesOfficeCardModel> offices) {
            super("setOfficesSales", AddToEndStrategy.class);
            this.offices = offices;
        }

        @Override
        public void apply(ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView mvpView) {
            mvpView.setOfficesSales(offices);
        }
    }

    @Override
    public void setOfficesSales(ArrayList<SalesOfficeCardModel> offices) {
        SetOfficesSalesCommand command = new SetOfficesSalesCommand(offices);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView view : views) {
            view.setOfficesSales(offices);
        }

        viewCommands.afterApply(command);
    }

    /**
     * setOfficesMenuText
     */
    public class SetOfficesMenuTextCommand
            extends ViewCommand<ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView> {
        public final String name;

        SetOfficesMenuTextCommand(String name) {
            // Queued under AddToEndStrategy, so the menu label ends at the last value passed once
            // replay completes.
            super("setOfficesMenuText", AddToEndStrategy.class);
            this.name = name;
        }

        @Override
        public void apply(ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView mvpView) {
            mvpView.setOfficesMenuText(name);
        }
    }

    @Override
    public void setOfficesMenuText(String name) {
        SetOfficesMenuTextCommand command = new SetOfficesMenuTextCommand(name);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView view : views) {
            view.setOfficesMenuText(name);
        }

        viewCommands.afterApply(command);
    }

    /**
     * showBuildingProgress
     */
    public class ShowBuildingProgressCommand
            extends ViewCommand<ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView> {
        /**
         * The progress object is stored as passed and replayed to every view that attaches later.
         */
        public final BuildingProgressData buildingProgress;

        ShowBuildingProgressCommand(BuildingProgressData buildingProgress) {
            super("showBuildingProgress", AddToEndStrategy.class);
            this.buildingProgress = buildingProgress;
        }

        @Override
        public void apply(ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView mvpView) {
            mvpView.showBuildingProgress(buildingProgress);
        }
    }

    @Override
    public void showBuildingProgress(BuildingProgressData buildingProgress) {
        ShowBuildingProgressCommand command = new ShowBuildingProgressCommand(buildingProgress);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView view : views) {
            view.showBuildingProgress(buildingProgress);
        }

        viewCommands.afterApply(command);
    }

    /**
     * showProgress
     */
    public class ShowProgressCommand
            extends ViewCommand<ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView> {

        ShowProgressCommand() {
            // showProgress, showContent and showError share AddToEndStrategy, so a reattached view
            // replays them in call order. For example, showProgress and then showContent ends with
            // the content shown.
            super("showProgress", AddToEndStrategy.class);
        }

        @Override
        public void apply(ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView mvpView) {
            mvpView.showProgress();
        }
    }

    /**
     * The method is not declared in ProjectDetailsView itself, so it comes from BasePageView,
     * which that interface extends.
     */
    @Override
    public void showProgress() {
        ShowProgressCommand command = new ShowProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(command);
    }

    /**
     * showContent
     */
    public class ShowContentCommand
            extends ViewCommand<ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView> {

        ShowContentCommand() {
            super("showContent", AddToEndStrategy.class);
        }

        @Override
        public void apply(ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView mvpView) {
            mvpView.showContent();
        }
    }

    @Override
    public void showContent() {
        ShowContentCommand command = new ShowContentCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView view : views) {
            view.showContent();
        }

        viewCommands.afterApply(command);
    }

    /**
     * showError
     */
    public class ShowErrorCommand
            extends ViewCommand<ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView> {

        ShowErrorCommand() {
            // After showProgress and then showError, a replay ends on showError, because the last
            // queued state call runs last.
            super("showError", AddToEndStrategy.class);
        }

        @Override
        public void apply(ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView mvpView) {
            mvpView.showError();
        }
    }

    @Override
    public void showError() {
        ShowErrorCommand command = new ShowErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView view : views) {
            view.showError();
        }

        viewCommands.afterApply(command);
    }

}
