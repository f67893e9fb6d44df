package app.pay

/**
 * What one payment needs: who pays, the product sku, the order and its gateway string, the web
 * page for web payment, the pay type (1 Google, 2 Paytm, 3 UPI, 4 web page) and the source.
 */
class PayCallback {
    var userId: String = ""
    var skuId: String = ""
    var orderNo: String? = null
    var orderString: String = ""
    var webPayUrl: String = ""
    var payType: Int = 0
    var source: String? = null
}
