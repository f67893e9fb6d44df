package app.pay

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager

object PayPackageUtil {

    /**
     * 获取paytm的版本号
     *
     * @param context 上下文对象
     * @return if is installed then return the value of versionName, otherwise return null;
     */
    @JvmStatic
    fun getPaytmVersion(context: Context): String? {
        // Collects the names of all installed packages; the list is not used further
        val packageNames = ArrayList<String>()
        try {
            val installedPackages = context.packageManager.getInstalledPackages(
                PackageManager.GET_ACTIVITIES or PackageManager.GET_SERVICES
            )
            for (installed in installedPackages) {
                packageNames.add(installed.packageName)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        val packageManager = context.packageManager
        val info: PackageInfo
        try {
            info = packageManager.getPackageInfo("net.one97.paytm", PackageManager.GET_ACTIVITIES)
            val versionName = info.versionName
            return versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return null
    }

}
