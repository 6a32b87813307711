package ru.talneren.superdom.data.api;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;

/**
 * Where the backend lives. The address is the string resource api_base_url (res/values/config.xml)
 * unless the system property superdom.baseUrl is set;
 * it ends with "/" so that relative paths can be appended.
 */
public class API {

    public static String getBaseUrl() {
        // The system property wins when set. The resource is read through the application
        // instance, so this works only after onCreate.
        return System.getProperty("superdom.baseUrl", MyApplication.getInstance().getString(R.string.api_base_url));
    }
}
