package ru.talneren.superdom.presentation;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Path;

import ru.talneren.superdom.BackendTest;
import ru.talneren.superdom.R;
import ru.talneren.superdom.presentation.activity.ProjectDetailsActivity;
import ru.talneren.superdom.presentation.activity.ProjectObjectDetailsActivity;
import ru.talneren.superdom.presentation.activity.PromotionActivity;
import ru.talneren.superdom.presentation.fragment.global.PhotoSliderFragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The project details screen (deep link superdom://project?id=..) against the backend stand-in, and the offer
 * lists it leads to: a tile's category of the project and a promotion.
 */
@Config(qualifiers = "w480dp-h1200dp")
public class ProjectDetailsTest extends BackendTest {

    /** The texts of the TextViews under a view, joined with "|". */
    static String texts(View view) {
        // A TextView ends the recursion with its text and a trailing separator, so two TextViews
        // give "a|b|". Visibility is not checked, and an empty text still adds its separator; the
        // empty count of the fourth tile is what gives the "||" in the tiles assertion below.
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder out = new StringBuilder();
        // Children are visited depth first in index order, so the string follows the layout's
        // child order. A view that is neither a TextView nor a ViewGroup adds nothing.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /**
     * Searches depth first for the first TextView whose whole text equals text, including the view
     * it is given. It returns null when nothing matches, so the getParent call on its result
     * further down throws if the text is absent.
     */
    static View withText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The result of findViewById is used directly, so an id that is not in the activity's layout
     * throws instead of counting as hidden. INVISIBLE and GONE both count as not shown.
     */
    static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Opens the screen as a deep link would, with an ACTION_VIEW intent whose data carries the
     * project id. The wait ends once projectProgress is no longer VISIBLE, which holds for a
     * loaded project and for the error state alike; frames() runs before any view is read.
     */
    ProjectDetailsActivity open(int id) {
        ProjectDetailsActivity a = launch(ProjectDetailsActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("superdom://project?id=" + id)));
        waitUntil(() -> !shown(a, R.id.projectProgress));
        frames();
        return a;
    }

    /** Project 1 as seeded, under another id. */
    JsonObject seededProject(int id) throws Exception {
        // Reads stubs/backend-data.json relative to the working directory and replaces every
        // {base} with the running backend's base URL. It then takes the first entry of projects
        // and changes only its id. Each call parses the file again, so every test gets a new tree
        // it can edit freely.
        JsonObject p = JsonParser.parseString(Files.readString(Path.of("stubs/backend-data.json")).replace("{base}", backend.baseUrl()))
                .getAsJsonObject().getAsJsonArray("projects").get(0).getAsJsonObject();
        p.addProperty("id", id);
        return p;
    }

    @Test
    public void projectShowsEverySectionAndBackClosesTheMapFirst() {
        // A single pass over project 1, in which each step sees the state that the previous steps
        // left: static sections first, then each expandable section and the intents its rows
        // start, then the photo slider and the map.
        ProjectDetailsActivity a = open(1);
        assertEquals("ЖК «Северный парк»|", texts(a.findViewById(R.id.projectTitle)));
        // Address and metro are separate views, concatenated into one expected string.
        assertEquals("Москва, ул. Лесная, 12|Ботанический сад|", texts(a.findViewById(R.id.projectAddress)) + texts(a.findViewById(R.id.projectMetro)));
        assertEquals("Дома у парка с закрытыми дворами.|", texts(a.findViewById(R.id.projectDescription)));
        assertEquals("Дом сдан|Скидка 5% на кладовые|", texts(a.findViewById(R.id.projectTags)));
        assertEquals("3|Квартиры|от 5,1 млн ₽|2|Кладовые|от 450 тыс. ₽|0|Паркинг|от 1,2 млн ₽||Коммерция|Скоро|",
                texts(a.findViewById(R.id.projectTiles)));
        assertEquals("Ход строительства: Дом сдан, 100%|", texts(a.findViewById(R.id.projectBuildingProgress)));
        assertEquals("Офис продаж|", texts(a.findViewById(R.id.projectOfficesTitle)));
        // With the two seeded images, the placeholder stays hidden and the image adapter holds
        // both images.
        assertFalse(shown(a, R.id.projectImagePlaceholder));
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.projectImages)).getAdapter().getItemCount());

        // Features start collapsed, and each tap on the title toggles them, so the section is
        // checked open and then closed again.
        assertFalse(shown(a, R.id.projectFeatures));
        tap(a.findViewById(R.id.projectFeaturesTitle));
        assertTrue(shown(a, R.id.projectFeatures));
        assertEquals("Двор без машин|Подземный паркинг|", texts(a.findViewById(R.id.projectFeatures)));
        tap(a.findViewById(R.id.projectFeaturesTitle));
        assertFalse(shown(a, R.id.projectFeatures));
        // Each office is a single TextView with name, address, hours and phone on separate lines.
        // Tapping it starts a geo: intent with the office's own coordinates, which differ from the
        // project's coordinates on the map.
        tap(a.findViewById(R.id.projectOfficesTitle));
        assertEquals("Офис продаж\nМосква, ул. Лесная, 10\nЕжедневно 9:00–21:00\n+7 (495) 123-45-67|", texts(a.findViewById(R.id.projectOffices)));
        tap(withText(a.findViewById(R.id.projectOffices), "Офис продаж\nМосква, ул. Лесная, 10\nЕжедневно 9:00–21:00\n+7 (495) 123-45-67"));
        // getNextStartedActivity removes the intent it returns, so each later call reads only
        // intents started after it.
        assertEquals("geo:55.8460,37.6390", shadowOf(a).getNextStartedActivity().getDataString());
        tap(a.findViewById(R.id.projectDocumentsTitle));
        // The tap goes to the document row, the parent of the TextView holding the file name. The
        // intent must be a plain ACTION_VIEW of the file URL under the backend's base URL.
        tap((View) withText(a.findViewById(R.id.projectDocuments), "Проектная декларация").getParent());
        Intent document = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, document.getAction());
        assertEquals(backend.baseUrl() + "files/declaration-1.pdf", document.getDataString());
        // The call button dials the office phone as given, with its spaces and brackets kept in
        // the tel: URI.
        tap(a.findViewById(R.id.projectCallButton));
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:+7 (495) 123-45-67", call.getDataString());

        // Tapping the first photo puts a PhotoSliderFragment into projectContainer with its
        // counter at "1 / 2". The first back press must remove that fragment.
        tap(((RecyclerView) a.findViewById(R.id.projectImages)).getChildAt(0));
        PhotoSliderFragment slider = (PhotoSliderFragment) a.getSupportFragmentManager().findFragmentById(R.id.projectContainer);
        // The separator that texts appends is stripped so the counter text is compared alone.
        assertEquals("1 / 2", texts(slider.requireView().findViewById(R.id.photoSliderCounter)).replace("|", ""));
        a.onBackPressed();
        frames();
        assertNull(a.getSupportFragmentManager().findFragmentById(R.id.projectContainer));

        // The map is closed once with its own close button and once with back. Only the back press
        // after that second close finishes the activity.
        tap(a.findViewById(R.id.projectMapButton));
        assertTrue(shown(a, R.id.projectMap));
        assertEquals("ЖК «Северный парк»: 55.8452, 37.6381\nЦентр: 55.8452, 37.6381|", texts(a.findViewById(R.id.projectMapText)));
        tap(a.findViewById(R.id.projectMapClose));
        assertFalse(shown(a, R.id.projectMap));
        tap(a.findViewById(R.id.projectMapButton));
        a.onBackPressed();
        frames();
        assertFalse(shown(a, R.id.projectMap));
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void aRotationKeepsTheSectionsAndOpensNothingAgain() {
        // After recreate, the slider opened before the rotation must exist exactly once in the new
        // activity, so restoring state must not add a second copy. The features section must still
        // expand and be filled in the new instance.
        ProjectDetailsActivity a = open(1);
        tap(((RecyclerView) a.findViewById(R.id.projectImages)).getChildAt(0));
        ProjectDetailsActivity b = recreate(a);
        frames();
        assertEquals(1, b.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof PhotoSliderFragment).count());
        tap(b.findViewById(R.id.projectFeaturesTitle));
        assertEquals("Двор без машин|Подземный паркинг|", texts(b.findViewById(R.id.projectFeatures)));
    }

    @Test
    public void missingFieldShowsTheErrorWhoseRetryLoadsAgainAndAbsentSectionsAreHidden() throws Exception {
        // Project 3 is first served without images, and the screen shows projectError with the
        // content hidden. The object is then trimmed further, given an empty images array and an
        // empty metro, and put back before projectRetry is tapped, so the retry has to fetch the
        // project again.
        JsonObject p = seededProject(3);
        p.remove("images");
        backend.putProject(p);
        ProjectDetailsActivity a = open(3);
        assertTrue(shown(a, R.id.projectError));
        assertFalse(shown(a, R.id.projectContent));

        for (String section : new String[]{"tiles", "features", "files", "offices", "constructionProgress"}) p.remove(section);
        p.add("images", new JsonArray());
        p.addProperty("metro", "");
        backend.putProject(p);
        tap(a.findViewById(R.id.projectRetry));
        waitUntil(() -> shown(a, R.id.projectContent));
        assertEquals("Дом сдан|Скидка 5% на кладовые|", texts(a.findViewById(R.id.projectTags)));
        // Each section whose key was removed, and the metro whose text is empty, must be hidden,
        // while the tags that remain are still shown. The empty images array brings up the
        // placeholder.
        for (int id : new int[]{R.id.projectTiles, R.id.projectFeaturesOption, R.id.projectDocumentsOption,
                R.id.projectOfficesOption, R.id.projectBuildingProgress, R.id.projectMetro}) {
            assertFalse(shown(a, id));
        }
        assertTrue(shown(a, R.id.projectImagePlaceholder));
    }

    /** Tiles with and without an action; sections given empty; several offices; a progress that is no object. */
    @Test
    public void parserBranchesOfTilesAndSections() throws Exception {
        // Project 4 gets empty features, tags and files arrays, a second copy of its office, and a
        // construction progress given as a string instead of an object. The content must still be
        // shown.
        JsonObject p = seededProject(4);
        for (String section : new String[]{"features", "tags", "files"}) p.add(section, new JsonArray());
        p.getAsJsonArray("offices").add(p.getAsJsonArray("offices").get(0).deepCopy());
        p.addProperty("constructionProgress", "скоро");
        backend.putProject(p);
        ProjectDetailsActivity a = open(4);
        assertTrue(shown(a, R.id.projectContent));
        ViewGroup tiles = a.findViewById(R.id.projectTiles);
        // Tile 0 has an action and tile 3 has none. Only the tile with an action gets a click
        // listener on lay; the other gets a colour filter on its image and a GONE count.
        View withAction = tiles.getChildAt(0), without = tiles.getChildAt(3);
        assertTrue(withAction.findViewById(R.id.lay).hasOnClickListeners());
        assertNull(((ImageView) withAction.findViewById(R.id.image)).getColorFilter());
        assertFalse(without.findViewById(R.id.lay).hasOnClickListeners());
        assertNotNull(((ImageView) without.findViewById(R.id.image)).getColorFilter());
        assertEquals(View.GONE, without.findViewById(R.id.count).getVisibility());
        // The weightSum of the tile row equals the tile count, which is 4 for the seeded tiles.
        assertEquals(4f, ((LinearLayout) tiles).getWeightSum(), 0);
        // Empty arrays hide their sections just as removed keys do, and a progress that is not an
        // object hides the progress line.
        for (int id : new int[]{R.id.projectFeaturesOption, R.id.projectTags, R.id.projectDocumentsOption, R.id.projectBuildingProgress}) {
            assertFalse(shown(a, id));
        }
        // With two offices, the title reads "Офисы продаж" in place of "Офис продаж", and the
        // second office row has a background set.
        assertEquals("Офисы продаж|", texts(a.findViewById(R.id.projectOfficesTitle)));
        ViewGroup offices = a.findViewById(R.id.projectOffices);
        assertEquals(2, offices.getChildCount());
        assertNotNull(offices.getChildAt(1).getBackground());
    }

    /**
     * The offer list is looked up only after the wait finds objectsRecycler in the activity, since
     * it appears some time after the tap or launch that leads to it.
     */
    static RecyclerView list(FragmentActivity a) {
        waitUntil(() -> a.findViewById(R.id.objectsRecycler) != null);
        return a.findViewById(R.id.objectsRecycler);
    }

    /**
     * Only the rows currently attached as children are read, not every item in the adapter.
     * frames() runs before the read.
     */
    static String rows(RecyclerView list) {
        frames();
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) out.append(texts(list.getChildAt(i).findViewById(R.id.objectTitle)));
        return out.toString();
    }

    @Test
    public void tileAndPromotionListsPageSortOpenDetailsAndDropABookedOffer() {
        // With a page size of 2, the three apartments arrive over two pages, so the three expected
        // rows show that the next page was loaded.
        backend.setPageSize(2);
        ProjectDetailsActivity a = open(1);
        // The first lay under projectTiles belongs to the first tile, the apartments tile, which
        // has an action.
        tap(a.findViewById(R.id.projectTiles).findViewById(R.id.lay));
        RecyclerView list = list(a);
        // The sort options come by a request of their own, beside the pages.
        waitUntil(() -> rows(list).equals("1-комнатная квартира|2-комнатная квартира|Студия|") && shown(a, R.id.objectsSortButton));
        assertEquals("Квартиры|", texts(a.findViewById(R.id.objectsTitle)));

        // Picking the list item at position 2 in the sort dialog reorders the rows.
        tap(a.findViewById(R.id.objectsSortButton));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        waitUntil(() -> rows(list).equals("2-комнатная квартира|1-комнатная квартира|Студия|"));

        // The first row opens ProjectObjectDetailsActivity for a result, with the offer id 102 and
        // the project id 1 as string extras. Answering RESULT_OK with isBookingProceed set to true
        // must drop that offer from the list.
        tap(list.getChildAt(0));
        Intent details = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(ProjectObjectDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("102", details.getStringExtra("targetId"));
        assertEquals("1", details.getStringExtra("projectId"));
        shadowOf(a).receiveResult(details, Activity.RESULT_OK, new Intent().putExtra("isBookingProceed", true));
        waitUntil(() -> rows(list).equals("1-комнатная квартира|Студия|"));
        // Back then removes the list fragment from projectContainer.
        a.onBackPressed();
        frames();
        assertNull(a.getSupportFragmentManager().findFragmentById(R.id.projectContainer));

        // The promotion tag is tappable and starts PromotionActivity with objectId 1. The test
        // launches that intent itself with a page size of 1, so the two rows expected can only
        // come from two pages.
        tap(withText(a.findViewById(R.id.projectTags), "Скидка 5% на кладовые"));
        Intent promotion = shadowOf(a).getNextStartedActivity();
        assertEquals(PromotionActivity.class.getName(), promotion.getComponent().getClassName());
        assertEquals("1", promotion.getStringExtra("objectId"));
        backend.setPageSize(1);
        PromotionActivity p = launch(PromotionActivity.class, promotion);
        RecyclerView offers = list(p);
        waitUntil(() -> rows(offers).equals("Кладовая|Кладовая|"));
    }
}
