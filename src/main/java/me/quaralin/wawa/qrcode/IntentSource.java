/*
 * Package-private set of four source kinds, NONE among them.
 */
package me.quaralin.wawa.qrcode;

enum IntentSource {
    NATIVE_APP_INTENT, PRODUCT_SEARCH_LINK, ZXING_LINK, NONE
}
