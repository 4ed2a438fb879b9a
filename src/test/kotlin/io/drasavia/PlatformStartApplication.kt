package io.drasavia

import android.content.ContentProvider
import android.content.pm.PackageManager
import io.drasavia.core.DrasaviaApplication
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowApplication

/**
 * The app as the platform starts it: the manifest's content providers (Firebase's init provider
 * among them) are created, each with its manifest entry (the FileProvider refuses one that grants
 * no Uri permissions), before Application.onCreate, which Robolectric leaves out. Retrofit
 * answers on the main thread, as it does on Android (it picks its platform from java.vm.name, which
 * is not "Dalvik" on the test JVM, and would otherwise call back on OkHttp's threads).
 */
class PlatformStartApplication : DrasaviaApplication() {
    override fun onCreate() {
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        try {
            Class.forName("retrofit2.Platform", true, javaClass.classLoader)
        } finally {
            System.setProperty("java.vm.name", vm)
        }
        // The app runs in its default process, named as its package, as the platform reports it
        // (WorkManager runs work in-process only there).
        ShadowApplication.setProcessName(packageName)
        applicationInfo.processName = packageName
        packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            Robolectric.buildContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java)).create(it)
        }
        super.onCreate()
    }
}
