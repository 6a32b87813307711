package ru.talneren.superdom.data.http.items;

/**
 * One invoice line of a payment: what was paid for and its sum with currency, e.g. "150.00 RUB".
 */
public class PaymentInvoiceItem {

    public String title;
    /**
     * Display text with its currency, not a number to compute with.
     */
    public String cost;

    public PaymentInvoiceItem(String title, String cost) {
        this.title = title;
        this.cost = cost;
    }
}
