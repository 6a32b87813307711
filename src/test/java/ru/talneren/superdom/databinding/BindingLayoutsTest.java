/*
 * Checks the app's layouts against the code that uses them, under Robolectric. setUp starts a
 * plain AppCompatActivity in AppTheme and installs an emoji provider only if none is installed
 * yet. Both tests then loop over the two contexts from themes(): the activity, and a wrapper that
 * adds the dark style. The first test calls each listed binding's static inflate(LayoutInflater,
 * ViewGroup, boolean) by reflection and requires a root. The second inflates layouts by id, checks
 * that each looked-up id is present with the expected type, and then checks the layout params type
 * that the code casts to.
 */
package ru.talneren.superdom.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.emoji.Emoji;
import com.vanniktech.emoji.emoji.EmojiCategory;

import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import ru.talneren.superdom.R;
import ru.talneren.superdom.presentation.widget.global.CustomCardView;

/**
 * Inflates every layout through its binding class, in the light and the dark theme, so a layout
 * that lacks a bound view, gives it another type or misses an attribute of the theme fails here.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    /**
     * ViewBinding declares only getRoot, so each class here is reached by reflection. Each one
     * must declare a static inflate(LayoutInflater, ViewGroup, boolean); if a class lacks it,
     * getMethod throws NoSuchMethodException and the test fails.
     */
    private static final List<Class<?>> BINDINGS = Arrays.asList(
            ActivityProjectObjectDetailsBinding.class, BaseHeaderLayoutBinding.class,
            ErrorLayoutBinding.class, FragmentAcceptanceDetailsBinding.class,
            FragmentAcceptanceDocumentsBinding.class, FragmentAcceptanceFormCategoriesBinding.class,
            FragmentAcceptanceHistoryBinding.class, FragmentAcceptanceStatusBinding.class,
            FragmentMortgageAllOffersBinding.class, FragmentMortgageOfferDetailBinding.class,
            FragmentScenariosBinding.class, FragmentSearchSavedEditorBinding.class,
            InfoSectionHorizontalLayoutBinding.class, InfoSectionVerticalLayoutBinding.class,
            MainFragmentMortgageBinding.class, MortgageCalculatorButtonLayoutBinding.class,
            MortgageTypePickerItemBinding.class, PaymentStoryItemBinding.class,
            PermanentPassFragmentBinding.class, PinDialogBinding.class,
            ProfileBookingCardBinding.class, ProgressLayoutBinding.class,
            PzFiltersItemTagBinding.class, PzFragmentFiltersBinding.class,
            PzfiltersTagsItemBinding.class, ReactionItemBinding.class,
            SecondaryFragmentMortgageBinding.class, SinglePassFragmentBinding.class,
            SipCallDialogBinding.class, StatusLayoutBinding.class);

    /**
     * Started in setUp. It is the light theme context and also the base of the dark wrapper built
     * by themes().
     */
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        // The theme is set on the activity instance before setup() runs its lifecycle, so onCreate
        // and every view inflated from it resolve attributes against AppTheme.
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        activity = controller.setup().get();
        // EmojiTextView (reaction_item) refuses to set text until an emoji provider is installed.
        try {
            // EmojiManager is process-wide, so an IllegalStateException here is the signal to
            // install. A provider already installed by an earlier test is kept, not replaced.
            EmojiManager.getInstance().verifyInstalled();
        } catch (IllegalStateException notInstalled) {
            // One category holding one emoji is enough for EmojiTextView to accept text. The
            // category reuses existing app drawable and string ids for its icon, its emoji image
            // and its name.
            EmojiManager.install(() -> new EmojiCategory[]{new EmojiCategory() {
                @Override
                public Emoji[] getEmojis() {
                    return new Emoji[]{new Emoji(0x1F600, new String[]{"grinning"}, R.drawable.mystery_male, false)};
                }

                @Override
                public int getIcon() {
                    return R.drawable.mystery_male;
                }

                @Override
                public int getCategoryName() {
                    return R.string.app_name;
                }
            }});
        }
    }

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // Each binding is inflated once per context, so an attribute that only the dark style
        // lacks still fails the test.
        for (Context context : themes()) {
            LayoutInflater inflater = LayoutInflater.from(context);
            for (Class<?> bindingClass : BINDINGS) {
                ViewBinding binding;
                try {
                    // invoke(null, ...) calls the static method. The fresh FrameLayout gives the
                    // root layout params, and false keeps the root from being attached to it.
                    binding = (ViewBinding) bindingClass
                            .getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                            .invoke(null, inflater, new FrameLayout(context), false);
                } catch (InvocationTargetException e) {
                    // Reflection wraps the layout's own exception in InvocationTargetException.
                    // Rethrowing the cause with the binding's name shows which layout failed and
                    // why. Errors in the reflective lookup itself propagate through the method's
                    // throws Exception.
                    throw new AssertionError(bindingClass.getSimpleName() + " failed to inflate", e.getCause());
                }
                // The binding's simple name is the failure message.
                assertNotNull(bindingClass.getSimpleName(), binding.getRoot());
            }
        }
    }

    /** The layouts that the code inflates by id and searches with findViewById, with the types it casts to. */
    @Test
    public void inflatedLayoutsHaveTheViewsTheCodeLooksUp() {
        // Each row is a layout id, followed by pairs of a view id and the class the code casts
        // that view to. The loop below reads index 0 as the layout, then steps by two from index
        // 1. For button_view that means lay must be a RelativeLayout and button must be a Button.
        Object[][] lookups = {
                {R.layout.button_view, R.id.lay, RelativeLayout.class, R.id.button, Button.class},
                {R.layout.document_item, R.id.layout, RelativeLayout.class, R.id.name, TextView.class, R.id.description, TextView.class},
                {R.layout.feature_view, R.id.title, TextView.class},
                {R.layout.payment_story_invoise_string, R.id.card, CardView.class, R.id.title, TextView.class, R.id.cost, TextView.class},
                {R.layout.payment_story_item, R.id.card, CustomCardView.class, R.id.lay, LinearLayout.class, R.id.timeIcon, ImageView.class},
                {R.layout.rooms_room_item, R.id.layout, RelativeLayout.class, R.id.title, TextView.class},
                {R.layout.rooms_device_item, R.id.cardView, CardView.class, R.id.icon, ImageView.class, R.id.iconDrag, ImageView.class, R.id.title, TextView.class},
                {R.layout.signal_button_item, R.id.cardView, CardView.class, R.id.buttonPanelName, TextView.class, R.id.roomTitle, TextView.class, R.id.buttonName, TextView.class},
                {R.layout.tile_view, R.id.lay, ConstraintLayout.class, R.id.image, ImageView.class, R.id.title, TextView.class, R.id.count, TextView.class, R.id.description, TextView.class},
                {R.layout.pzfilters_tags_item, R.id.tagList, RecyclerView.class},
        };
        for (Context context : themes()) {
            for (Object[] layout : lookups) {
                // Inflated with no parent, the same way the code inflates these by id. The
                // resource entry name is only used to label failures.
                View root = LayoutInflater.from(context).inflate((Integer) layout[0], null);
                String name = context.getResources().getResourceEntryName((Integer) layout[0]);
                for (int i = 1; i < layout.length; i += 2) {
                    View view = root.findViewById((Integer) layout[i]);
                    // A missing id fails here with the layout and id names. Without this check,
                    // view.getClass() in the next assertion would throw a NullPointerException.
                    assertNotNull(name + " lacks " + context.getResources().getResourceEntryName((Integer) layout[i]), view);
                    // isInstance accepts subclasses, just as the code's casts do.
                    assertTrue(name + ": " + view.getClass(), ((Class<?>) layout[i + 1]).isInstance(view));
                }
            }
        }
        // The code casts the layout params of these views to RelativeLayout's.
        View buttonView = LayoutInflater.from(activity).inflate(R.layout.button_view, null);
        // A child's layout params are created by its parent. This check therefore holds only while
        // button stays a direct child of a RelativeLayout, even though the root here has no
        // parent.
        assertTrue(buttonView.findViewById(R.id.button).getLayoutParams() instanceof RelativeLayout.LayoutParams);
        // Uses the binding's one-argument inflate with the activity's inflater, so this part
        // checks only the light theme.
        ActivityProjectObjectDetailsBinding details = ActivityProjectObjectDetailsBinding.inflate(activity.getLayoutInflater());
        assertTrue(details.toolbar.getLayoutParams() instanceof RelativeLayout.LayoutParams);
        assertTrue(details.imagesRecycler.getLayoutParams() instanceof RelativeLayout.LayoutParams);
    }

    /**
     * The light context comes first, then the dark style layered over the same activity.
     */
    private List<Context> themes() {
        return Arrays.asList(activity, new ContextThemeWrapper(activity, R.style.DarkThemeActivityTransparent));
    }
}
