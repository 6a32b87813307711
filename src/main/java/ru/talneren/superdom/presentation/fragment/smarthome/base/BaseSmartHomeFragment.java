package ru.talneren.superdom.presentation.fragment.smarthome.base;

import android.view.View;

import moxy.MvpAppCompatFragment;

import ru.talneren.superdom.R;

/**
 * Base of the screens shown inside another screen's container. It carries the listeners through
 * which a screen reports to its host, and tracks one secondary screen that it opened over itself.
 */
public abstract class BaseSmartHomeFragment extends MvpAppCompatFragment {

    public interface ActionListener {
        void onCloseClicked();

        void onLoadingDataFinished();
    }

    /** A result for the host; what the payload and the flag mean is agreed with each host. */
    public interface OnDataUpdateListener {
        void onDataUpdated(Object data, boolean flag);
    }

    /** Tells the host which screen is on top (null: none), so that back presses go to it. */
    public interface SecondaryFragmentStateListener {
        void onOpened(BaseSmartHomeFragment fragment);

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

    public BaseSmartHomeFragment getSecondaryFragment() {
        return secondaryFragment;
    }

    /** Shows the screen in the container (a view of this screen), replacing what it held. */
    public void openSecondaryFragment(BaseSmartHomeFragment fragment, View container) {
        // Set before the commit, so backPressClicked routes to the new screen at once. Only one
        // screen is tracked; opening another drops the reference to the previous one.
        secondaryFragment = fragment;
        // commitAllowingStateLoss lets the change through even after the state was saved, at the
        // cost of it possibly not being restored.
        getChildFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.open_file_page, R.anim.null_anim)
                .replace(container.getId(), fragment)
                .commitAllowingStateLoss();
    }

    public void closeSecondaryFragment() {
        // The child fragment manager is used only while this screen is added; the reference is
        // cleared either way, so back no longer routes to the removed screen.
        if (secondaryFragment != null && isAdded()) {
            getChildFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.null_anim, R.anim.close_file_page)
                    .remove(secondaryFragment)
                    .commitAllowingStateLoss();
        }
        secondaryFragment = null;
    }

    /** Back closes the open secondary screen first, otherwise asks the host to close this one. */
    public void backPressClicked() {
        if (secondaryFragment != null) closeSecondaryFragment();
        else if (actionListener != null) actionListener.onCloseClicked();
    }

    /** The host hands the screen new data; screens that take none keep this empty body. */
    public void updateData(Object data) {
    }
}
