package ru.talneren.superdom.data.http.items;

import java.util.ArrayList;

/**
 * One payment of the payment history. createdAt is unix seconds as text; cost is the paid sum;
 * paymentMethodId tells the method (3 Apple Pay, 4 autopayment, 5 Google Pay).
 */
public class PaymentStoryItem {

    public String createdAt;
    public String cost;
    public String currency;
    public ArrayList<PaymentInvoiceItem> invoiceItems;
    public String paymentMethodIcon;
    public String paymentMethodText;
    public int paymentMethodId;

    public PaymentStoryItem(String id, String createdAt, String paidSum, String currency,
                            ArrayList<PaymentInvoiceItem> invoiceItems, String paymentMethodIcon,
                            String paymentMethodText, int paymentMethodId) {
        // createdAt stays text in seconds; multiply by 1000 for Java millisecond times.
        this.createdAt = createdAt;
        // The paidSum argument is stored as cost.
        this.cost = paidSum;
        this.currency = currency;
        this.invoiceItems = invoiceItems;
        this.paymentMethodIcon = paymentMethodIcon;
        this.paymentMethodText = paymentMethodText;
        this.paymentMethodId = paymentMethodId;
    }
}
