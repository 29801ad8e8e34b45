/*
 * Holds one product's store id, its price and whether it is a subscription, all fixed at
 * construction.
 */
package com.eldavo.thirdplatform;

public class SkuEntry {
    public final String sku;
    public final double price;
    public final boolean subscription;

    public SkuEntry(String sku, double price, boolean subscription) {
        this.sku = sku;
        this.price = price;
        this.subscription = subscription;
    }
}
