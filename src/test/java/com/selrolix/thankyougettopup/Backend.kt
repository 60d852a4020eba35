package com.selrolix.thankyougettopup

import android.os.Looper
import android.widget.TextView
import app.dialog.AdConfig
import app.ui.ToastIds
import app.util.ApiClient
import com.selrolix.thankyougettopup.help.ApiService
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowToast
import app.network.RequestException
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.google.firebase.auth.FirebaseAuth
import java.util.UUID
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf

/** Test helpers over the stand-in server, through the app's own form-post client. */
object Backend {
    /** Runs the main looper until [done] holds, for at most ten seconds. */
    fun idleUntil(done: () -> Boolean) {
        // Wall-clock limit, not looper time. The sleep lets background threads deliver network
        // replies.
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // One more pass after done holds, so tasks posted alongside the result also run before the
        // caller checks.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The text of the latest toast, plain or built by app.ui.Toasts. */
    fun toastText(): String? {
        val toast = ShadowToast.getLatestToast() ?: return null
        // A toast built with a custom view carries its text in ToastIds.messageView. A plain toast
        // has none, so its own text is used.
        val styled = toast.view?.findViewById<TextView>(ToastIds.messageView)
        return styled?.text?.toString() ?: ShadowToast.getTextOfLatestToast()
    }

    /** Loads the system settings into AdConfig, as the start screen does. */
    fun loadSettings() = runBlocking {
        // Throws if the response has no body.
        AdConfig.load(ApiClient.instance.createRetrofit().create(ApiService::class.java).getdatasistem().body()!!)
    }

    /**
     * Posts form fields and drives the main looper until the reply comes. Returns the JSON object,
     * or throws the request's error.
     */
    fun post(path: String, vararg fields: Pair<String, String>): JSONObject {
        // Holds either the reply or the error. Null means still waiting.
        var result: Any? = null
        val request = AndroidNetworking.post("https://backend.example/$path")
        fields.forEach { request.addBodyParameter(it.first, it.second) }
        request.build().getAsJSONObject(object : JSONObjectRequestListener {
            override fun onResponse(response: JSONObject) {
                result = response
            }

            override fun onError(anError: RequestException) {
                result = anError
            }
        })
        idleUntil { result != null }
        // Anything that is not a JSONObject must be the RequestException from onError.
        return result as? JSONObject ?: throw result as RequestException
    }

    /** Signs a new account in on the device, as e-mail sign-in does, and registers it; returns its uid. */
    fun signIn(koin: Int = 0): String {
        // A random address makes every call a fresh account that no earlier run used.
        val email = "user-" + UUID.randomUUID() + "@mail.example"
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "rahasia123")
        return newUser(koin, FirebaseAuth.getInstance().currentUser!!.uid)
    }

    /** Registers a new user as sign-in does and gives it [koin] coins; returns its uid. */
    fun newUser(koin: Int = 0, uid: String = "test-" + UUID.randomUUID()): String {
        post("ApiAndroid/tambahgoogle", "nofirebase" to uid, "nama" to "Budi", "email" to "$uid@mail.example")
        // Zero or negative amounts skip the coin call.
        if (koin > 0) {
            post("tokouser/updatekoinjamannow", "nofirebase" to uid, "jml_koin" to "$koin", "asal_koin" to "test")
        }
        return uid
    }
}
