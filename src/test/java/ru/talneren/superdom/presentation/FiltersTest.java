/*
 * Drives the offer-list filters in ProjectDetailsActivity and MainActivity against the BackendTest
 * backend. Rows are compared as the "|"-joined titles returned by ProjectDetailsTest.rows.
 * openFilters opens the filter screen and waits until its form is built; the tests then tap tags,
 * apply or clear, and the saved-search test follows its result into the favourites tab. Two tests
 * call code directly: a trigger and a dependent MultiTagFilter linked only by one ReplaySubject,
 * and ProjectObjectsPresenter's private getFilterItem, reached by reflection.
 */
package ru.talneren.superdom.presentation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import io.reactivex.subjects.ReplaySubject;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.talneren.superdom.BackendTest;
import ru.talneren.superdom.R;
import ru.talneren.superdom.data.http.model.response.item.ModalFilterItem;
import ru.talneren.superdom.domain.model.public_zone.filter.FilterVisibilityModel;
import ru.talneren.superdom.domain.model.public_zone.filter.MultiTagFilterModel;
import ru.talneren.superdom.domain.model.public_zone.filter.SingleTag;
import ru.talneren.superdom.presentation.activity.MainActivity;
import ru.talneren.superdom.presentation.activity.ProjectDetailsActivity;
import ru.talneren.superdom.presentation.presenter.ProjectObjectsPresenter;
import ru.talneren.superdom.presentation.widget.publiczone.filters.MultiTagFilter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static ru.talneren.superdom.presentation.ProjectDetailsTest.*;

/**
 * The filters of an offer list (PZFiltersFragment with a MultiTagFilter per filter), saving a search, and the
 * rules they rest on: MultiTagFilter's show-if counter and the filter items of ProjectObjectsPresenter.
 */
@Config(qualifiers = "w480dp-h1200dp")
public class FiltersTest extends BackendTest {

    /** The filters screen opened from the list's filter button, once its form is shown. */
    private View openFilters(FragmentActivity a, int container) {
        // The wait runs frames() on each poll. The form counts as ready only when filterContainer
        // has at least one child, because the screen exists before its filters are added.
        tap(a.findViewById(R.id.objectsFilterButton));
        waitUntil(() -> {
            frames();
            View top = a.getSupportFragmentManager().findFragmentById(container).getView();
            return top != null && top.findViewById(R.id.filterContainer) != null
                    && ((ViewGroup) top.findViewById(R.id.filterContainer)).getChildCount() > 0;
        });
        // The fragment now on top of the container is the filter screen the wait saw.
        return a.getSupportFragmentManager().findFragmentById(container).requireView();
    }

    private static void waitRows(RecyclerView list, String rows) {
        // Waits for an exact match of the joined titles, for example "2-комнатная квартира|" for
        // one row. Extra rows and missing rows both keep it waiting.
        waitUntil(() -> rows(list).equals(rows));
    }

    @Test
    public void tagsSelectAndDeselectADependentFilterFollowsItsTriggerApplyNarrowsAndClearRestores() {
        // The VIEW intent carries a project deep link for id 1.
        ProjectDetailsActivity a = launch(ProjectDetailsActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("superdom://project?id=1")));
        waitUntil(() -> a.findViewById(R.id.projectContent).getVisibility() == View.VISIBLE);
        // The lay view of the project's tile opens the project's offer list, which is expected to
        // show three rows.
        tap(a.findViewById(R.id.projectTiles).findViewById(R.id.lay));
        RecyclerView list = list(a);
        waitRows(list, "1-комнатная квартира|2-комнатная квартира|Студия|");

        View filters = openFilters(a, R.id.projectContainer);
        ViewGroup form = filters.findViewById(R.id.filterContainer);
        // Inside one project the form has three filters and no complex filter. The third filter is
        // the dependent one and starts hidden.
        assertEquals(3, form.getChildCount());
        assertNull(withText(form, "Жилой комплекс"));
        View dependent = form.getChildAt(2);
        assertNotNull(withText(dependent, "Тип отделки"));
        assertEquals(View.GONE, dependent.getVisibility());

        // Taps 1, then 2, then 1 again. The second tap on 1 deselects it and leaves only 2
        // selected, which is why applying shows only the two-room row.
        tap(withText(form, "1"));
        tap(withText(form, "2"));
        tap(withText(form, "1"));
        // Selecting С отделкой shows the dependent filter. A choice is made inside it, and
        // deselecting С отделкой then hides the filter again.
        tap(withText(form, "С отделкой"));
        assertEquals(View.VISIBLE, dependent.getVisibility());
        tap(withText(form, "Чистовая"));
        tap(withText(form, "С отделкой"));
        assertEquals(View.GONE, dependent.getVisibility());
        tap(filters.findViewById(R.id.resultButton));
        waitRows(list, "2-комнатная квартира|");
        // The alert marks a list narrowed by filters. Clearing from a freshly opened filter screen
        // restores all three rows and hides the alert.
        assertEquals(View.VISIBLE, a.findViewById(R.id.objectsFiltersAlert).getVisibility());

        tap(openFilters(a, R.id.projectContainer).findViewById(R.id.clearFilterButton));
        waitRows(list, "1-комнатная квартира|2-комнатная квартира|Студия|");
        assertEquals(View.GONE, a.findViewById(R.id.objectsFiltersAlert).getVisibility());
    }

    @Test
    public void savedSearchKeepsItsTitleMarksTheButtonAndShowsUnderFavourites() {
        MainActivity a = launch(MainActivity.class, new Intent());
        RecyclerView list = list(a);
        // The tall screen asks for the second page at once; its answer, landing after the filters are applied,
        // would be added to the filtered list (the pages share one listener).
        waitUntil(() -> rows(list).startsWith("1-комнатная квартира|") && list.getAdapter().getItemCount() == 6);
        View filters = openFilters(a, R.id.mainContainer);
        assertNotNull(withText(filters, "Жилой комплекс"));
        tap(withText(filters, "Студия"));
        tap(filters.findViewById(R.id.resultButton));
        waitRows(list, "Студия|Кладовая|Кладовая|");

        ImageView save = a.findViewById(R.id.objectsSaveSearchButton);
        tap(save);
        // The latest dialog is the name editor opened by the save tap.
        Dialog editor = ShadowDialog.getLatestDialog();
        ((TextView) editor.findViewById(R.id.searchNameEditText)).setText("Студии и кладовые");
        tap(editor.findViewById(R.id.saveSearchButton));
        // Waits until the editor closes before checking that the star is filled.
        waitUntil(() -> !editor.isShowing());
        assertEquals(android.R.drawable.btn_star_big_on, shadowOf(save.getDrawable()).getCreatedFromResId());

        ((BottomNavigationView) a.findViewById(R.id.navigation)).setSelectedItemId(R.id.navFavorites);
        // The favourite offers load first; landing after the saved searches, they would replace them.
        waitUntil(() -> FavoritesTest.rows(a) == 2);
        tap(a.findViewById(R.id.listSearchesTab));
        waitUntil(() -> withText(a.findViewById(R.id.mainContainer), "Студии и кладовые") != null);
    }

    /**
     * Copies the tags into a new ArrayList, so each model gets its own list.
     */
    private static ArrayList<SingleTag> tags(SingleTag... tags) {
        return new ArrayList<>(Arrays.asList(tags));
    }

    /** A filter shown for two choices of another stays while one of them is selected, and drops its own when hidden. */
    @Test
    public void showIfCounterKeepsTheDependentFilterWhileOneTriggerChoiceIsSelected() {
        // Both models get this same subject, and it is their only link.
        ReplaySubject<FilterVisibilityModel> subject = ReplaySubject.create();
        // Filter 5 has tags A and B. As the asserts show, both start selected, so the dependent
        // filter starts visible.
        MultiTagFilterModel trigger = new MultiTagFilterModel(5, tags(new SingleTag(51, 1, true, "A"), new SingleTag(52, 2, true, "B")),
                subject, 0, null, false);
        SingleTag own = new SingleTag(61, 1, true, "X");
        // Filter 6 names filter 5 and lists 1 and 2, which are the second arguments of A and B.
        // Its one tag, own, starts selected.
        MultiTagFilterModel dependent = new MultiTagFilterModel(6, tags(own), subject, 5, List.of(1, 2), false);
        // A plain Activity gives the views a window, so taps can reach them once content is set
        // and frames() has laid them out.
        Activity a = launch(Activity.class, new Intent());
        LinearLayout root = new LinearLayout(a);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(new MultiTagFilter(a, null).create(trigger));
        View shown = new MultiTagFilter(a, null).create(dependent);
        root.addView(shown);
        a.setContentView(root);
        frames();
        assertEquals(View.VISIBLE, shown.getVisibility());

        // Trace: both selected, then A off leaves one and the filter stays. B off leaves none,
        // which hides the filter and deselects own. A on shows it again.
        tap(withText(root, "A"));
        assertEquals(View.VISIBLE, shown.getVisibility());
        assertTrue(own.isSelected());
        tap(withText(root, "B"));
        assertEquals(View.GONE, shown.getVisibility());
        assertFalse(own.isSelected());
        tap(withText(root, "A"));
        assertEquals(View.VISIBLE, shown.getVisibility());
    }

    @Test
    public void filterItemValuesMayBeAnArrayASingleObjectOrAbsent() throws Exception {
        // The presenter gets the application context. getFilterItem is private, so it is reached
        // by reflection with setAccessible.
        ProjectObjectsPresenter presenter = new ProjectObjectsPresenter(RuntimeEnvironment.getApplication());
        Method getFilterItem = ProjectObjectsPresenter.class.getDeclaredMethod("getFilterItem", JSONObject.class);
        getFilterItem.setAccessible(true);

        // org.json accepts unquoted keys and single-quoted strings. Here values is an array of
        // two, and the second entry nests its own values as a single object rather than an array.
        ModalFilterItem array = (ModalFilterItem) getFilterItem.invoke(presenter, new JSONObject(
                "{name: 'rooms', title: 'Комнаты', multiple: true, limit: 2, values: [{value: '1'}, {value: '2', values: {value: '2a'}}]}"));
        assertEquals("rooms", array.getName());
        assertTrue(array.isMultiple());
        assertEquals(2, array.getLimit());
        assertEquals(2, array.getValues().size());
        assertEquals("2a", array.getValues().get(1).getValues().get(0).getValue());

        // A single object under values becomes a one-element list, and its selected flag is read.
        ModalFilterItem single = (ModalFilterItem) getFilterItem.invoke(presenter, new JSONObject("{name: 'sort', values: {value: 'price_asc', selected: true}}"));
        assertEquals(1, single.getValues().size());
        assertTrue(single.getValues().get(0).isSelected());

        // With no values key the list is empty, value comes from the value key, and the item is
        // not selected.
        ModalFilterItem absent = (ModalFilterItem) getFilterItem.invoke(presenter, new JSONObject("{name: 'sort', value: 'default'}"));
        assertEquals("default", absent.getValue());
        assertTrue(absent.getValues().isEmpty());
        assertFalse(absent.isSelected());
    }
}
