package ru.talneren.superdom.core.utils;

/**
 * Brings a Russian phone number to the international form "+7XXXXXXXXXX".
 */
public class PhoneNumberPrefixFormatterUtil {

    /**
     * "8XXXXXXXXXX", "7XXXXXXXXXX", "+7XXXXXXXXXX" and "XXXXXXXXXX" (spaces, dashes and brackets
     * allowed) become "+7XXXXXXXXXX"; any other number is returned as it came.
     */
    public static String getPhoneNumber(String phone) {
        String digits = phone.replaceAll("[^0-9]", "");
        // E.g. "8 (912) 345-67-89" gives "+79123456789": the leading 8 or 7 is replaced by +7.
        if (digits.length() == 11 && (digits.charAt(0) == '8' || digits.charAt(0) == '7')) {
            return "+7" + digits.substring(1);
        }
        if (digits.length() == 10) {
            return "+7" + digits;
        }
        // The input is returned unchanged, separators included.
        return phone;
    }
}
