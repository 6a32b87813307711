package ru.talneren.superdom.presentation.fragment.smarthome.base;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import moxy.MvpAppCompatFragment;

import ru.talneren.superdom.R;

/**
 * Base of the screens that are shown inside another screen's container. It carries the listeners
 * through which a screen reports to its host, and it tracks one secondary (child) screen that it
 * opened over itself.
 */
public abstract class BaseSmartHomeFragment extends MvpAppCompatFragment {

    /**
     * Callbacks from a screen to the host that opened it.
     */
    public interface ActionListener {
        /** The screen asks to be closed. */
        void onCloseClicked();

        /** The screen finished loading its data. */
        void onLoadingDataFinished();
    }

    /**
     * A screen hands a result back to its host. What the payload and the flag mean is agreed
     * between each screen and its host.
     */
    public interface OnDataUpdateListener {
        void onDataUpdated(Object data, boolean flag);
    }

    /**
     * Tells the host which screen is currently on top, so that back presses can be routed to it.
     */
    public interface SecondaryFragmentStateListener {
        /** The given screen is now on top; null means that no secondary screen is open. */
        void onOpened(BaseSmartHomeFragment fragment);

        /** No secondary screen is open any more. */
        void onClosed();
    }

    private ActionListener actionListener;
    private OnDataUpdateListener onDataUpdateListener;
    private SecondaryFragmentStateListener secondaryFragmentStateListener;
    private BaseSmartHomeFragment secondaryFragment;

    public ActionListener getActionListener() {
        return actionListener;
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public OnDataUpdateListener getOnDataUpdateListener() {
        return onDataUpdateListener;
    }

    public void setOnDataUpdateListener(OnDataUpdateListener onDataUpdateListener) {
        this.onDataUpdateListener = onDataUpdateListener;
    }

    public SecondaryFragmentStateListener getSecondaryFragmentStateListener() {
        return secondaryFragmentStateListener;
    }

    public void setSecondaryFragmentStateListener(SecondaryFragmentStateListener secondaryFragmentStateListener) {
        this.secondaryFragmentStateListener = secondaryFragmentStateListener;
    }

    /**
     * The secondary screen opened through {@link #openSecondaryFragment}, or null when none is open.
     */
    public BaseSmartHomeFragment getSecondaryFragment() {
        return secondaryFragment;
    }

    /**
     * Shows the given screen in the container (a view of this screen's layout), replacing what
     * the container held, and remembers it as the open secondary screen.
     */
    public void openSecondaryFragment(BaseSmartHomeFragment fragment, View container) {
        secondaryFragment = fragment;
        getChildFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.open_file_page, R.anim.null_anim)
                .replace(container.getId(), fragment)
                .commitAllowingStateLoss();
    }

    /**
     * Removes the open secondary screen, if any, and forgets it.
     */
    public void closeSecondaryFragment() {
        BaseSmartHomeFragment fragment = secondaryFragment;
        secondaryFragment = null;
        if (fragment == null || !isAdded()) {
            return;
        }
        FragmentManager manager = getChildFragmentManager();
        manager.beginTransaction()
                .setCustomAnimations(R.anim.null_anim, R.anim.close_file_page)
                .remove(fragment)
                .commitAllowingStateLoss();
    }

    /**
     * Back was pressed while this screen is on top: an open secondary screen is closed first,
     * otherwise the host is asked to close this screen.
     */
    public void backPressClicked() {
        if (secondaryFragment != null) {
            closeSecondaryFragment();
        } else if (actionListener != null) {
            actionListener.onCloseClicked();
        }
    }

    /**
     * The host hands new data to the screen. Screens that take none keep this empty body.
     */
    public void updateData(Object data) {
    }
}
