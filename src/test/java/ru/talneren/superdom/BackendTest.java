package ru.talneren.superdom;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import ru.talneren.superdom.backend.BackendStub;
import ru.talneren.superdom.data.db.User;
import ru.talneren.superdom.domain.events.BusEvent;
import ru.talneren.superdom.domain.events.BusEventType;
import ru.talneren.superdom.presentation.activity.MainActivity;
import ru.talneren.superdom.presentation.activity.ProjectObjectDetailsActivity;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that run the app against the backend stand-in: starts it on the port the app's
 * base URL names (-DbackendPort, default 8089) and destroys the activities a test launched, so
 * none stays registered on the EventBus for the next test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {

    /**
     * Integer.getInteger reads a system property; a missing or non-numeric value gives 8089.
     */
    protected static final int PORT = Integer.getInteger("backendPort", 8089);
    protected BackendStub backend;
    /** The bus events the app has posted since recordEvents(). */
    protected final List<BusEventType> events = new ArrayList<>();
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startBackend() {
        backend = BackendStub.start(PORT);
    }

    @After
    public void stopBackend() {
        // The default EventBus outlives the test, so a test instance left registered would keep
        // receiving events posted later.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        for (ActivityController<?> controller : controllers) {
            try {
                // Lifecycle order is followed, and a failure on one controller does not stop the
                // rest from being torn down.
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished or destroyed by the test
            }
        }
        backend.stop();
    }

    protected void recordEvents() {
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onBusEvent(BusEvent event) {
        // EventBus's default POSTING mode runs this on the posting thread, and the list is not
        // synchronized.
        events.add(event.getType());
    }

    protected <T extends Activity> T launch(Class<T> activityClass, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** Recreates a launched activity as a rotation does, and returns the new one. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T recreate(T activity) {
        for (ActivityController<?> controller : controllers)
            if (controller.get() == activity) return (T) controller.recreate().get();
        throw new IllegalArgumentException("not launched here");
    }

    /** The intent with which the offer lists open an offer of project 1. */
    protected static Intent offer(String id) {
        return new Intent(RuntimeEnvironment.getApplication(), ProjectObjectDetailsActivity.class)
                .putExtra("targetId", id).putExtra("projectId", "1");
    }

    /** Launches the offer screen and waits until it shows the offer. */
    protected ProjectObjectDetailsActivity details(Intent intent) {
        ProjectObjectDetailsActivity details = launch(ProjectObjectDetailsActivity.class, intent);
        waitUntil(() -> details.findViewById(R.id.contentLayout).getVisibility() == View.VISIBLE);
        return details;
    }

    /** The launcher, signed in as the seeded user, with a bottom-bar item tapped. */
    protected MainActivity mainAt(int item) {
        new User().setToken(backend.userToken());
        MainActivity main = launch(MainActivity.class, null);
        // The click is not followed by running the looper, so callers wait or call frames()
        // themselves.
        main.findViewById(item).performClick();
        return main;
    }

    /** Runs the main looper until the condition holds; fails after 10 seconds. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // This runs only the tasks due now. Answers posted by request threads arrive between
            // rounds, hence the loop and the sleep.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            // Checked after the condition, so a condition met at the deadline still passes. fail()
            // throws, which ends the loop.
            if (System.currentTimeMillis() > end) fail("condition not reached in 10 s");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Whether no SimpleRequest is running: each of its pool threads waits for work, which it does only after it
     * has posted its answer to the main looper. A request just started may not have reached a thread yet, so
     * this tells that the requests known to have run are over, not that none is pending.
     */
    protected static boolean simpleRequestsIdle() {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            // Relies on the threads being named "SimpleRequest", since another name makes this
            // always true. It also relies on ThreadPoolExecutor.getTask being in an idle worker's
            // stack.
            if (thread.getKey().getName().equals("SimpleRequest")
                    && Arrays.stream(thread.getValue()).noneMatch(frame -> frame.getMethodName().equals("getTask"))) {
                return false;
            }
        }
        return true;
    }

    /** Runs the main looper through 100 ms of its clock (layout passes, posted frames). */
    protected static void frames() {
        // Advances the looper's own clock, so delayed tasks due within 100 ms run without waiting
        // in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    protected static void tap(View view) {
        view.performClick();
        frames();
    }

    /** Clicks the first shown view with the text, or the nearest of its parents that takes clicks. */
    protected static void tap(Activity activity, String text) {
        ArrayList<View> views = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        // Matches a case-insensitive part of the text, in tree order; no match throws
        // IndexOutOfBoundsException.
        View view = views.get(0);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }
}
