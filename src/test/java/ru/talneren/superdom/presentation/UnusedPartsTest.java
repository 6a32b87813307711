/*
 * Calls app components directly, the way their callers would, with no screen in between. It covers
 * the cameras interactor taken from the app component and run against the test backend,
 * RoomsAdapter and SignalButtonsAdapter inside a RecyclerView set as a bare AppCompatActivity's
 * content, and the generated NewsfeedView$$State, which replays commands to a view attached after
 * they were made. Listener callbacks are collected into fields or shared lists and compared at the
 * end, so each test checks what was reported and in what order.
 */
package ru.talneren.superdom.presentation;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import ru.talneren.superdom.BackendTest;
import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.data.db.User;
import ru.talneren.superdom.data.http.model.response.data.CamerasData;
import ru.talneren.superdom.data.http.model.response.data.GeneralNewsFeedItemData;
import ru.talneren.superdom.data.http.model.response.data.GeneralNewsFiltersTypeData;
import ru.talneren.superdom.data.http.model.response.data.GeneralNewsPlaceholderData;
import ru.talneren.superdom.data.http.model.response.data.ServiceNewsFeedItemData;
import ru.talneren.superdom.data.http.model.response.item.SignalButtonItem;
import ru.talneren.superdom.domain.interactor.boundary.CamerasInteractor;
import ru.talneren.superdom.domain.listener.CamerasListener;
import ru.talneren.superdom.domain.model.LocalRoomDeviceItem;
import ru.talneren.superdom.presentation.activity.boundary.NewsfeedView;
import ru.talneren.superdom.presentation.activity.boundary.NewsfeedView$$State;
import ru.talneren.superdom.presentation.adapter.RoomsAdapter;
import ru.talneren.superdom.presentation.adapter.SignalButtonsAdapter;

import static org.junit.Assert.*;

/** The parts no screen uses, called as their callers would call them. */
public class UnusedPartsTest extends BackendTest {

    // Cameras: the component's interactor against the backend stand-in.

    private static class CamerasResult implements CamerasListener {
        /**
         * Filled by whichever callback the interactor makes. loadCameras stops waiting once either
         * field is set, so each test also asserts that the other field stayed null.
         */
        CamerasData data;
        List<String> error;

        @Override
        public void onData(CamerasData data) {
            this.data = data;
        }

        @Override
        public void onLoadingError(String title, String message) {
            // Title and message are kept in order as one list, so a single assertion compares
            // both.
            error = List.of(title, message);
        }
    }

    /**
     * The listener is set before getCameras is called. The wait ends at the first callback,
     * whether it brings data or an error.
     */
    private CamerasResult loadCameras() {
        CamerasInteractor interactor = MyApplication.getAppComponent().getCamerasInteractor();
        CamerasResult result = new CamerasResult();
        interactor.setListener(result);
        interactor.getCameras();
        waitUntil(() -> result.data != null || result.error != null);
        return result;
    }

    @Test
    public void signedInUserGetsTheCameraList() {
        // The backend's user token is set through User before loading. Without it, as in the next
        // test, the request is refused with the server's title and message.
        new User().setToken(backend.userToken());
        CamerasResult result = loadCameras();
        assertNull(result.error);
        assertEquals(2, result.data.getItems().size());
        // Items are read as maps, so the title is taken by key.
        assertEquals("Въезд во двор", ((Map<?, ?>) result.data.getItems().get(0)).get("title"));
    }

    @Test
    public void refusedCameraRequestReportsTheServersTitleAndMessage() {
        CamerasResult result = loadCameras();
        assertNull(result.data);
        assertEquals(List.of("Требуется вход", "Войдите в приложение"), result.error);
    }

    // Rooms and signal buttons: the adapters in a RecyclerView of an activity.

    private RecyclerView list(RecyclerView.Adapter<?> adapter) {
        // Each call launches its own AppCompatActivity and builds the list in code. The item
        // animator is removed so that rows being removed do not stay as children while they
        // animate, which keeps child counts equal to item counts. The wait ends once every adapter
        // item has a child view.
        AppCompatActivity activity = launch(AppCompatActivity.class, new Intent());
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setItemAnimator(null);
        list.setAdapter(adapter);
        activity.setContentView(list);
        waitUntil(() -> list.getChildCount() == adapter.getItemCount());
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void roomsListShowsRoomsAndDevicesAndReportsTapsLongPressesAndDrags() {
        // A room and a device, each wrapped in a LocalRoomDeviceItem. Passing true as the
        // adapter's second argument shows the drag handles, as the false case at the end confirms.
        LocalRoomDeviceItem kitchen = new LocalRoomDeviceItem(new LocalRoomDeviceItem.RoomItem("Кухня"));
        LocalRoomDeviceItem lamp = new LocalRoomDeviceItem(new LocalRoomDeviceItem.DeviceItem("Лампа", ""));
        RoomsAdapter adapter = new RoomsAdapter(new ArrayList<>(List.of(kitchen, lamp)), true);
        List<Object> reported = new ArrayList<>();
        // Both listeners append to one list, so the assertion also fixes the order of the reports:
        // click, then long click, then drag start.
        adapter.setOnRecyclerViewClickListener(reported::add);
        adapter.setOnStartDragListener(reported::add);
        RecyclerView list = list(adapter);
        View room = list.getChildAt(0), device = list.getChildAt(1);
        assertEquals("Кухня", text(room, R.id.title));
        assertEquals("Лампа", text(device, R.id.title));

        // A click on the room's layout reports the room item, a long click on the device's card
        // reports the device item, and ACTION_DOWN on the handle reports the device's ViewHolder.
        room.findViewById(R.id.layout).performClick();
        device.findViewById(R.id.cardView).performLongClick();
        View handle = device.findViewById(R.id.iconDrag);
        assertEquals(View.VISIBLE, handle.getVisibility());
        // A single ACTION_DOWN at (1, 1) starts the drag report; no move or up event follows.
        handle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(List.of(kitchen, lamp, list.getChildViewHolder(device)), reported);

        // A second adapter built with false hides the drag handle.
        RecyclerView fixed = list(new RoomsAdapter(new ArrayList<>(List.of(lamp)), false));
        assertEquals(View.GONE, fixed.getChildAt(0).findViewById(R.id.iconDrag).getVisibility());
    }

    @Test
    public void signalButtonsListShowsNamesChangesAndReportsLongPress() {
        // The three constructor arguments end up as panel name, button name and room title, in
        // that order, as the row assertion below shows.
        SignalButtonItem gate = new SignalButtonItem("Панель у входа", "Открыть ворота", "Холл");
        SignalButtonItem light = new SignalButtonItem("Панель кухни", "Свет", "Кухня");
        SignalButtonsAdapter adapter = new SignalButtonsAdapter(new ArrayList<>(List.of(gate)));
        List<SignalButtonItem> pressed = new ArrayList<>();
        adapter.setOnRecyclerViewClickListener(pressed::add);
        RecyclerView list = list(adapter);

        // addItem must update the list so that a second row appears, and a long click on that row
        // reports its item.
        adapter.addItem(light);
        waitUntil(() -> list.getChildCount() == 2);
        View row = list.getChildAt(1);
        assertEquals(List.of("Панель кухни", "Свет", "Кухня"),
                List.of(text(row, R.id.buttonPanelName), text(row, R.id.buttonName), text(row, R.id.roomTitle)));
        row.findViewById(R.id.cardView).performLongClick();
        assertEquals(List.of(light), pressed);

        // removeItem takes the item, not a position, and the row left must be the one added later.
        adapter.removeItem(gate);
        waitUntil(() -> list.getChildCount() == 1);
        assertEquals("Свет", text(list.getChildAt(0), R.id.buttonName));
    }

    // News feed: its view state.

    @Test
    public void lateNewsfeedViewGetsTheLastCallOfEachCommand() {
        // The state records commands while no view is attached and replays them when one attaches.
        NewsfeedView$$State state = new NewsfeedView$$State();
        ArrayList<GeneralNewsFiltersTypeData> filters = new ArrayList<>(List.of(new GeneralNewsFiltersTypeData()));
        GeneralNewsPlaceholderData placeholder = new GeneralNewsPlaceholderData();
        ArrayList<GeneralNewsFeedItemData> page = new ArrayList<>(List.of(new GeneralNewsFeedItemData()));
        ArrayList<ServiceNewsFeedItemData> service = new ArrayList<>(List.of(new ServiceNewsFeedItemData()));
        GeneralNewsFeedItemData item = new GeneralNewsFeedItemData();
        // Several commands are called more than once with different arguments before any view is
        // attached. The expected calls show that only the last call of each is replayed, in the
        // order the commands were called.
        state.updateBadge(1, null);
        state.updateBadge(2, 5);
        state.enableGeneralTab();
        state.updateFilters(filters);
        state.showPlaceholderText(placeholder);
        state.updateGeneralNewsFeed(new ArrayList<>(), true);
        state.updateGeneralNewsFeed(page, false);
        state.updateServiceNewsFeed(service, true);
        state.updateGeneralItem(new GeneralNewsFeedItemData());
        state.updateGeneralItem(item);

        List<List<Object>> calls = new ArrayList<>();
        // A dynamic proxy implements NewsfeedView and records each interface call as the method
        // name followed by its arguments. Object's equals, hashCode and toString are answered
        // directly, so the state can keep the view in collections without those calls showing up
        // in the record.
        state.attachView((NewsfeedView) Proxy.newProxyInstance(NewsfeedView.class.getClassLoader(),
                new Class<?>[]{NewsfeedView.class}, (view, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.getName().equals("equals") ? view == args[0]
                                : method.getName().equals("hashCode") ? System.identityHashCode(view) : "view";
                    }
                    List<Object> call = new ArrayList<>(List.of(method.getName()));
                    // args is null for a method with no parameters, such as enableGeneralTab.
                    // Arrays.asList accepts a null argument like the one in updateBadge(1, null),
                    // where List.of would throw.
                    if (args != null) call.addAll(Arrays.asList(args));
                    calls.add(call);
                    return null;
                }));
        assertEquals(List.of(Arrays.asList("updateBadge", 2, 5), List.of("enableGeneralTab"),
                List.of("updateFilters", filters), List.of("showPlaceholderText", placeholder),
                List.of("updateGeneralNewsFeed", page, false), List.of("updateServiceNewsFeed", service, true),
                List.of("updateGeneralItem", item)), calls);
    }
}
