package app.pay

/**
 * What one payment needs: who pays, the product sku, the order and its gateway string, the web
 * page for web payment, the pay type (1 Google, 2 Paytm, 3 UPI, 4 web page) and the source.
 * PaymentClient and the Google purchase read the same values under the pay SDK's names below.
 */
class PayCallback {
    var userId: String = ""
    var skuId: String = ""
    var orderNo: String? = null
    var orderString: String = ""
    var webPayUrl: String = ""
    var payType: Int = 0
    var source: String? = null

    val kind: Int get() = payType
    val orderId: String get() = orderNo ?: ""
    /** The pay app's link: Paytm's invoke parameters or the UPI pay link. */
    val url: String get() = orderString
    val payUrl: String get() = webPayUrl
    val productId: String get() = skuId
    val accountId: String get() = userId
    /** The order travels with the Google purchase, which hands it back to PaymentClient as the order id. */
    val obfuscatedProfileId: String get() = orderId
}
