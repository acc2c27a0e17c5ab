/*
 * Builds the splash screen from the launcher intent, then builds whatever activity it started,
 * with both taking the stub server's address from the server_url system property. The main looper
 * then runs until the server logs a request, and the decor view is drawn into a bitmap. The
 * finally block stops the server and clears the property even when a step throws.
 */
package com.zalvatec.tq

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import com.zalvatec.tq.ui.SplashActivity
import localserver.StubServer
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command (`mvn test -Dtest=StartApp`): opens the app from the launcher, with the
 * local stub server, and leaves the screen it reaches in target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
class StartApp : AppTest() {

    @Test
    fun start() {
        val server = StubServer.start(0, File("stubs/jokes.json"))
        System.setProperty("server_url", server.url())
        try {
            val app = RuntimeEnvironment.getApplication()
            // The !! fails here if the manifest names no launcher activity.
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
            val next: Intent = shadowOf(splash).nextStartedActivity
            // The class is read from the splash's intent, so the screen captured is whichever one
            // the splash picks.
            val main = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).setup().visible().get()
            // Up to 50 rounds of idling plus 100 ms of sleep give the background fetch about 5 s.
            // If no request ever arrives, the loop just ends and the screenshot is taken anyway.
            for (i in 0 until 50) {
                shadowOf(Looper.getMainLooper()).idle()
                if (server.requests().isNotEmpty()) break
                Thread.sleep(100)
            }
            // After the first request, there is half a second for the answer before a last idle
            // delivers it to the views.
            Thread.sleep(500)
            shadowOf(Looper.getMainLooper()).idle()
            val root = main.window.decorView
            // The qualifiers fix the screen: 411 dp at xhdpi's 2 px per dp is 822 px across.
            // NATIVE graphics mode makes the canvas draw real pixels.
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screen: target/screen.png, " + main.javaClass.simpleName)
        } finally {
            server.stop()
            System.clearProperty("server_url")
        }
    }
}
