/*
 * Builds helper objects, judges version status, turns login response Bundles into tokens and
 * results, reads and writes sound, timer and language preferences, and starts intents from
 * OverlayData. The integer type field picks the branch in both get and evaluateStatus, so one
 * instance acts as a Supplier of worker objects and as an Evaluator of a Provider's local and
 * remote versions. The companion methods keep no fields of their own. They read and write shared
 * stores such as AppPreferences.prefs, ItemEvent.current and Settings.instance.flagStore.
 * launchOverlayIntent builds or takes an intent and always hands it to launchIntent, which reports
 * the outcome to the optional listeners.
 */
package app.login

import a8.IntentHelper
import a8.Log2
import a3.ExecutorWorker
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.telephony.TelephonyManager
import android.util.Base64
import app.ads.ItemEvent
import com.bumptech.glide.CommonUtils
import com.bumptech.glide.AppUtils
import com.galvetro.clapping.find.R
import com.google.android.gms.internal.ads.df
import app.settings.ui.AppPreferences
import app.data.SoundFileInfo
import app.data.SoundItem
import g4.Status
import g7.Supplier
import h6.ThemeMode
import model.TimeOption
import m7.DefaultWorker
import o7.Worker
import w8.Evaluator
import w8.Provider
import y4.AccessToken
import y4.AccessTokenSource
import y4.ActivityResult
import y4.AuthenticationToken
import y7.Settings
import z7.Callback
import z7.Listener
import z7.OverlayData
import java.io.UnsupportedEncodingException
import java.util.Date
import java.util.concurrent.Executors
import org.json.JSONException
import org.json.JSONObject

/**
 * type is public and mutable, and it is read again on every call to get and evaluateStatus, so
 * changing it after construction changes the branch that later calls take. The default of 23 falls
 * into the else branch of both when expressions.
 */
open class LoginHelper(
    @JvmField var type: Int = 23
) : Supplier<Any>, Evaluator {

    // Types outside 1..17 fall back to 0; the second argument is not used
    constructor(type: Int, ignored: Int) : this(
        if (type in 1..17) type else 0
    )

    /**
     * 18 builds an ExecutorWorker over a newly created single-thread executor on each call. 19
     * returns DefaultWorker.instance instead of constructing anything. Every other value,
     * including the default 23, constructs a new Worker(1).
     */
    override fun get(): Any {
        return             when (type) {
            18 -> {
                ExecutorWorker(1, Executors.newSingleThreadExecutor())
            }
            19 -> {
                DefaultWorker.instance
            }
            else -> {
                Worker(1)
            }
        }
    }

    /**
     * The default ignores the manager and returns 0; the method is open so subclasses can replace
     * it.
     */
    open fun r(manager: AudioManager?): Int {
        return 0
    }

    /**
     * The default does nothing with the activity; subclasses may override it.
     */
    open fun s(activity: Activity?) {

    }

    /**
     * The system service is cast straight to TelephonyManager. A context that returns null for
     * TELEPHONY_SERVICE therefore throws here instead of yielding a value.
     */
    open fun t(context: Context): Int {
        return (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkType
    }

    override fun evaluateStatus(context: Context, key: String, value: Provider): Status {
        return when (type) {
            // Remote comes first here: a nonzero remote version, fetched with true, selects 1 and
            // local is never read. Only when remote is 0 is local read, which gives -1 if it is
            // nonzero and otherwise leaves selection as Status set it.
            26 -> {
                val status = Status()
                status.remoteVersion = value.getRemoteVersion(context, key, true)
                if (status.remoteVersion != 0) {
                    status.selection = 1
                } else {
                    status.localVersion = value.getLocalVersion(context, key)
                    if (status.localVersion != 0) {
                        status.selection = -1
                    }
                }
                status
            }
            // Only the remote version, fetched with false, is read, and localVersion keeps its
            // Status value. For example, remote 3 gives selection 1 and remote 0 gives 0.
            27 -> {
                val status = Status()
                status.remoteVersion = value.getRemoteVersion(context, key, false)
                status.selection = if (status.remoteVersion != 0) 1 else 0
                status
            }
            // Local is read first and chooses the flag passed to getRemoteVersion: false when
            // local is nonzero, true when it is 0. Ties go to local. Local 4 with remote 4 gives
            // -1, local 2 with remote 5 gives 1, and both 0 gives 0.
            28 -> {
                val status = Status()
                status.localVersion = value.getLocalVersion(context, key)
                status.remoteVersion =
                    if (status.localVersion != 0) value.getRemoteVersion(context, key, false) else value.getRemoteVersion(context, key, true)
                if (status.localVersion == 0 && status.remoteVersion == 0) {
                    status.selection = 0
                } else {
                    if (status.localVersion >= status.remoteVersion) {
                        status.selection = -1
                    } else {
                        status.selection = 1
                    }
                }
                status
            }
            else -> {
                // The fetching is the same as in case 28, but ties go to remote. Local 4 with
                // remote 4 gives 1, and local 5 with remote 2 gives -1. This branch serves every
                // type other than 26, 27 and 28.
                val status = Status()
                status.localVersion = value.getLocalVersion(context, key)
                status.remoteVersion =
                    if (status.localVersion != 0) value.getRemoteVersion(context, key, false) else value.getRemoteVersion(context, key, true)
                if (status.localVersion == 0 && status.remoteVersion == 0) {
                    status.selection = 0
                } else {
                    if (status.remoteVersion >= status.localVersion) {
                        status.selection = 1
                    } else {
                        status.selection = -1
                    }
                }
                status
            }
        }
    }


    companion object {
        /**
         * Records the current time and the logger id, and puts empty strings under the method,
         * result, error and extras keys so later steps can overwrite them. The numeric prefixes
         * are part of the key names.
         */
        fun createLogBundle(loggerId: String): Bundle {
            val bundle = Bundle()
            bundle.putLong("1_timestamp_ms", System.currentTimeMillis())
            bundle.putString("0_auth_logger_id", loggerId)
            bundle.putString("3_method", "")
            bundle.putString("2_result", "")
            bundle.putString("5_error_message", "")
            bundle.putString("4_error_code", "")
            bundle.putString("6_extras", "")
            return bundle
        }

        /**
         * Reads the platform.extra keys of the bundle. A missing expiry or data-access expiry
         * becomes Date(0). Null is returned when either the token or the user id is null or empty.
         * Otherwise the token gets null declined and expired permissions, a Date() taken at this
         * call, and graph_domain, which may be null.
         */
        fun createAccessToken(
            bundle: Bundle,
            applicationId: String
        ): AccessToken? {
            val source = AccessTokenSource.FACEBOOK_APPLICATION_SERVICE
            val expires = CommonUtils.dateFromBundle(
                bundle,
                "com.facebook.platform.extra.EXPIRES_SECONDS_SINCE_EPOCH",
                Date(0)
            )
            val permissions = bundle.getStringArrayList("com.facebook.platform.extra.PERMISSIONS")
            val token = bundle.getString("com.facebook.platform.extra.ACCESS_TOKEN")
            val dataAccessExpiration = CommonUtils.dateFromBundle(
                bundle,
                "com.facebook.platform.extra.EXTRA_DATA_ACCESS_EXPIRATION_TIME",
                Date(0)
            )
            if (token.isNullOrEmpty()) {
                return null
            }
            val userId = bundle.getString("com.facebook.platform.extra.USER_ID")
            return if (userId.isNullOrEmpty()) {
                null
            } else AccessToken(
                token,
                applicationId,
                userId,
                permissions,
                null,
                null,
                source,
                expires,
                Date(),
                dataAccessExpiration,
                bundle.getString("graph_domain")
            )
        }

        fun createTokenFromResult(
            collection: Collection<String>?,
            bundle: Bundle,
            source: AccessTokenSource,
            applicationId: String
        ): AccessToken? {
            // A missing expires_in falls back to the current time, but a missing
            // data_access_expiration_time falls back to Date(0). A missing access_token returns
            // null before any scope is parsed.
            val expires = CommonUtils.dateFromBundle(bundle, "expires_in", Date())
            val token = bundle.getString("access_token") ?: return null
            val dataAccessExpiration = CommonUtils.dateFromBundle(bundle, "data_access_expiration_time", Date(0))
            val grantedScopes = bundle.getString("granted_scopes")
            // A nonempty granted_scopes replaces the caller's collection; otherwise that
            // collection is passed through unchanged. Splitting is on bare commas with no
            // trimming, so "email,profile" gives [email, profile] while "email, profile" keeps a
            // leading space on the second entry.
            val permissions: Collection<String>? =
                if (grantedScopes.isNullOrEmpty()) collection else arrayListOf(
                    *grantedScopes.split(",").toTypedArray())
            val deniedScopes = bundle.getString("denied_scopes")
            var expiredPermissions: ArrayList<String>? = null
            // declinedPermissions and expiredPermissions stay null, never an empty list, when
            // their keys are absent or empty.
            val declinedPermissions = if (deniedScopes.isNullOrEmpty()) null else arrayListOf(*deniedScopes.split(",").toTypedArray())
            val expiredScopes = bundle.getString("expired_scopes")
            if (!expiredScopes.isNullOrEmpty()) {
                expiredPermissions = arrayListOf(*expiredScopes.split(",").toTypedArray())
            }
            // Returns null when CommonUtils.isNullOrEmpty accepts the token. This check runs before
            // signed_request is checked, so such a token never throws.
            if (CommonUtils.isNullOrEmpty(token)) {
                return null
            }
            val graphDomain = bundle.getString("graph_domain")
            val signedRequest = bundle.getString("signed_request")
            // Unlike the earlier checks, a usable token that lacks signed_request throws
            // ActivityResult instead of returning null.
            if (signedRequest.isNullOrEmpty()) {
                throw ActivityResult("Authorization response does not contain the signed_request")
            }
            val userId: String? = try {
                // Exactly two dot-separated parts are required, and only the second is decoded as
                // Base64 UTF-8 JSON. Input with no dot or with three parts gives a null user id
                // and so reaches the throw below, as does a payload without user_id, since the
                // JSONException is caught. Input that Android's Base64 decoder rejects throws
                // IllegalArgumentException, which these catches do not handle.
                val split = signedRequest.split(".")
                if (split.size == 2) {
                    val data = Base64.decode(split[1], Base64.DEFAULT)
                    JSONObject(String(data, Charsets.UTF_8)).getString("user_id")
                } else {
                    null
                }
            } catch (e: UnsupportedEncodingException) {
                null
            } catch (e: JSONException) {
                null
            }
            if (userId != null) {
                return AccessToken(
                    token,
                    applicationId,
                    userId,
                    permissions,
                    declinedPermissions,
                    expiredPermissions,
                    source,
                    expires,
                    Date(),
                    dataAccessExpiration,
                    graphDomain
                )
            }
            throw ActivityResult("Failed to retrieve user_id from signed_request")
        }

        /**
         * id_token is read from the bundle and, together with the caller's expected nonce, passed
         * to the AuthenticationToken constructor.
         */
        fun createIdToken(
            expectedNonce: String?,
            bundle: Bundle
        ): AuthenticationToken? {
            val idToken = bundle.getString("id_token")
            // Null when either the id token or the nonce is missing or empty. Constructor failures are
            // rethrown as ActivityResult, keeping the cause.
            if (idToken.isNullOrEmpty() || expectedNonce.isNullOrEmpty()) {
                return null
            }
            try {
                return AuthenticationToken(idToken, expectedNonce)
            } catch (e: Exception) {
                throw ActivityResult(e.message, e)
            }

        }

        fun cancelResult(
            request: LoginRequest?,
            message: String?
        ): LoginResult {
            // A cancel result carries no access token or error code; the message goes in the
            // fourth argument position.
            return LoginResult(request, ResultCode.CANCEL, null, message, null)
        }

        fun successResult(
            request: LoginRequest?,
            accessToken: AccessToken?,
            authenticationToken: AuthenticationToken?
        ): LoginResult {
            // This uses the six-argument LoginResult form, which carries both tokens and no
            // message or error code.
            return LoginResult(request, ResultCode.SUCCESS, accessToken, authenticationToken, null, null)
        }

        fun errorResult(
            request: LoginRequest?,
            errorType: String?,
            message: String?,
            errorCode: String?
        ): LoginResult {
            // errorType and message are each added only when they are non-null, then joined with
            // ": ". "denied" plus "closed" gives "denied: closed", a message alone gives just the
            // message, and both null give an empty string rather than null.
            val parts = ArrayList<String>()
            if (errorType != null) {
                parts.add(errorType)
            }
            if (message != null) {
                parts.add(message)
            }
            return LoginResult(
                request,
                ResultCode.ERROR,
                null,
                parts.joinToString(": "),
                errorCode
            )
        }

        fun findLanguageById(id: Int): ItemEvent?
        {
            // This is a linear scan of ItemEvent.values() that returns the first match. Returning
            // null lets callers such as saveLanguage choose their own fallback.
            ItemEvent.values().forEach { if (it.id == id) return it }
            return null
        }

        fun findThemeModeById(id: Int): ThemeMode
        {
            // The scan is the same, but an unknown id yields ThemeMode.NONE instead of null.
            ThemeMode.values().forEach { if (it.id == id) return it }
            return ThemeMode.NONE
        }

        fun buildE2eId(): String
        {
            // The result is a JSON string with one init key holding the current time in
            // milliseconds. If put throws, the exception is swallowed and "{}" is returned.
            val jsonObject = JSONObject()
            try {
                jsonObject.put("init", System.currentTimeMillis())
            } catch (ignoredException: JSONException) {
            }
            return jsonObject.toString()
        }

        fun loadSoundList(): List<SoundItem>
        {
            // The list holds eleven entries in a fixed order: the custom slot, then STANDARD, then
            // nine bundled raw sounds. Callers that index into it depend on that order.
            val list = mutableListOf<SoundItem>()
            val customSound = AppPreferences.prefs.getString("CUSTOM_SOUND", "")!!
            // The stored value holds two fields separated by "|<>|". "a|<>|b" gives
            // SoundFileInfo("a", "b"), and any parts after the second are ignored. An empty or
            // unseparated value yields a single part and so a null SoundFileInfo.
            val parts = customSound.trim().split("|<>|")

            val soundFile =
                if (parts.size < 2) null else SoundFileInfo(parts[0], parts[1])
            // The custom entry is added even when no file is stored, so index 0 is always the
            // custom slot.
            list.add(SoundItem(R.string.custom_sound, null, soundFile))

            // 2. standard
            list.add(SoundItem.STANDARD)

            //3. Cat meowing
            list.add(SoundItem(R.string.cat_meowing, R.raw.cat))

            //4. Dog Barking
            list.add(SoundItem(R.string.dog_barking, R.raw.dog))

            //5. Party Horn
            list.add(SoundItem(R.string.party_horn, R.raw.boat_horn))

            //6. Laughter
            list.add(SoundItem(R.string.laugh, R.raw.laugh))

            //7. Chicken
            list.add(SoundItem(R.string.chicken, R.raw.chicken))

            //8. /Police Whistle
            list.add(SoundItem(R.string.police_whistle, R.raw.police))

            //9. /Cavalry
            list.add(SoundItem(R.string.cavalry, R.raw.cavalry))

            //10. /Door bell
            list.add(SoundItem(R.string.door_bell, R.raw.doorbell))

            //11. /Train
            list.add(SoundItem(R.string.train_horn, R.raw.train_horn))

            return list.filterNotNull();
        }

        fun saveLanguage(appLanguage: Int) {
            // apply() writes the preference asynchronously, while ItemEvent.current changes at
            // once. An id with no matching ItemEvent is still stored as given, but current falls
            // back to ENGLISH.
            val editor = AppPreferences.prefs.edit()
            editor.putInt("APP_LANGUAGE", appLanguage)
            editor.apply()
            var language = findLanguageById(appLanguage)
            if (language == null) language = ItemEvent.ENGLISH
            ItemEvent.current = language
        }

        fun getSoundPosition(context: Context): String
        {
            // The STANDARD sound uri from AppUtils serves as the default both when SOUND_POSITION
            // is missing and when it holds only whitespace. A nonblank stored value is returned as
            // stored, without trimming.
            var position = AppUtils.soundUri(SoundItem.STANDARD, context)
            val localPref = AppPreferences.prefs
            position = localPref.getString("SOUND_POSITION", position)!!
            return position.let {
                if (it.trim().isEmpty()) AppUtils.soundUri(SoundItem.STANDARD, context)
                else localPref.getString("SOUND_POSITION", AppUtils.soundUri(SoundItem.STANDARD, context))!!
            }
        }

        fun getTimerSound(): TimeOption
        {
            val localPref = AppPreferences.prefs
            // TIME_SOUND holds an index into TimeOption.values(). A missing key reads as -1, and
            // both that and an index past the end give D30S. Reordering TimeOption changes what
            // stored indices select.
            return TimeOption.values().getOrNull(localPref.getInt("TIME_SOUND", -1))
                ?: TimeOption.D30S
        }

        fun launchOverlayIntent(
            context: Context,
            intentData: OverlayData?,
            launchListener: Callback?,
            rebootListener: Listener?
        ): Boolean {
            // The result reports whether launchIntent counted the launch as done. A prebuilt
            // intent in the OverlayData is launched as it is, skipping all the URL, package,
            // component, flag and flag-store handling below. Otherwise a VIEW intent is built from
            // the data's strings.
            var flags = 0

            if (intentData == null) {
                Log2.warn("No intent data for launcher overlay.")
                return false
            }

            df.a(context)
            val launchAsUri = intentData.launchAsUri
            val intent = intentData.intent
            if (intent != null) {
                return launchIntent(context, intent, launchListener, rebootListener, launchAsUri)
            }
            val intentTemp = Intent()
            // Without a prebuilt intent a URL is required. A null or empty URL returns false
            // before any listener is called.
            if (intentData.url.isNullOrEmpty()) {
                Log2.warn("Open GMSG did not contain a URL.")
                return false
            }
            // When a MIME type is present, setDataAndType is used because setting the data and the
            // type separately would each clear the other.
            if (!intentData.mimeType.isNullOrEmpty()) {
                intentTemp.setDataAndType(Uri.parse(intentData.url), intentData.mimeType)
            } else {
                intentTemp.data = Uri.parse(intentData.url)
            }
            intentTemp.action = "android.intent.action.VIEW"
            if (!intentData.packageName.isNullOrEmpty()) {
                intentTemp.setPackage(intentData.packageName)
            }
            if (!intentData.componentName.isNullOrEmpty()) {
                // Only the first "/" splits the name. "p/p.Main" gives package "p" and class
                // "p.Main", and "a/b/c" gives "a" and "b/c". A name with no "/" returns false.
                val componentParts = intentData.componentName.split("/".toRegex(), 2).toTypedArray()
                if (componentParts.size < 2) {
                    Log2.warn("Could not parse component name from open GMSG: ${intentData.componentName}")
                    return false
                }
                intentTemp.setClassName(componentParts[0], componentParts[1])
            }
            // Flags are parsed as a decimal integer. An unparsable string logs a warning and adds
            // 0, which leaves the intent's flags unchanged, and the launch still proceeds.
            if (!intentData.flags.isNullOrEmpty()) {
                try {
                    flags = Integer.parseInt(intentData.flags)
                } catch (e: NumberFormatException) {
                    Log2.warn("Could not parse intent flags.")
                }

                intentTemp.addFlags(flags)
            }

            // When this flag is true the intent gets FLAG_ACTIVITY_NEW_TASK and the custom-tabs
            // user opt-out extra. Otherwise, if the second flag is true,
            // IntentHelper.prepareIntent adjusts the intent. The flags are read from
            // Settings.instance.flagStore on every call.
            if (Settings.instance.flagStore.read(df.Q3) as Boolean) {
                // Q3 is checked before P3, and P3 is not read when Q3 is true.
                intentTemp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intentTemp.putExtra("android.support.customtabs.extra.user_opt_out", true)
            } else {
                if (Settings.instance.flagStore.read(df.P3) as Boolean) {
                    IntentHelper.prepareIntent(context, intentTemp)
                }
            }

            return launchIntent(context, intentTemp, launchListener, rebootListener, launchAsUri)
        }

        fun launchIntent(
            context: Context,
            intent: Intent,
            launchListener: Callback?,
            rebootListener: Listener?,
            launchAsUri: Boolean
        ): Boolean {
            // With launchAsUri set, only the intent's data is used and IntentHelper.launchUri
            // returns a code, which rebootListener receives through onUriLaunchResult. Otherwise
            // the whole intent is started and rebootListener hears onLaunchResult(true) or
            // onLaunchResult(false).
            var launched = false
            if (launchAsUri) {
                val data = intent.data
                val result = try {
                    // onLaunched runs only when launchUri returns normally. Exception types other
                    // than ActivityNotFoundException propagate and leave both listeners uncalled.
                    val code = IntentHelper.launchUri(context, data)
                    launchListener?.onLaunched()
                    code
                } catch (e: ActivityNotFoundException) {
                    Log2.warn(e.message)
                    // A missing activity maps to code 6, which is then reported through
                    // onUriLaunchResult like any other code.
                    6
                }
                rebootListener?.onUriLaunchResult(result)
                // Only a result of 5 counts as a successful launch
                launched = result == 5
            } else {
                try {
                    Log2.debug("Launching an intent: " + intent.toUri(0))
                    // The listeners hear of success only after startActivity returns. An
                    // ActivityNotFoundException reports false, and any other exception propagates
                    // with no listener call.
                    IntentHelper.startActivity(context, intent)
                    launchListener?.onLaunched()
                    rebootListener?.onLaunchResult(true)
                    launched = true
                } catch (e: ActivityNotFoundException) {
                    Log2.warn(e.message)
                    rebootListener?.onLaunchResult(false)
                }
            }
            return launched
        }
    }

}
