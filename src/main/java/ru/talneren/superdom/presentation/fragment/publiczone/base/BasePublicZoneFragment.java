package ru.talneren.superdom.presentation.fragment.publiczone.base;

import ru.talneren.superdom.presentation.fragment.smarthome.base.BaseSmartHomeFragment;

/**
 * Base of the public-zone screens (mortgage calculator and its secondary screens).
 */
public abstract class BasePublicZoneFragment extends BaseSmartHomeFragment {
}
