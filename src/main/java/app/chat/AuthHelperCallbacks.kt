package app.chat

import com.google.gson.Gson
import com.norrorex.chat.NorrorexDeAuthenticateListener
import com.norrorex.chat.NorrorexUnreadMessagesListener
import com.norrorex.chat.data.AuthHelper
import com.norrorex.chat.domain.entities.User

// What AuthHelper does with the answers of its requests (see AuthHelperTasks.kt).

class InstallationSuccess(private val listener: InstallationListener) : (Any) -> Unit {
    override fun invoke(result: Any) = listener.onSuccess()
}

class InstallationError(private val listener: InstallationListener) : (Exception) -> Unit {
    override fun invoke(e: Exception) = listener.onFailure(e.message)
}

/** Keeps the signed-in user among the encrypted preferences ("userData"). */
class FetchUserSuccess(private val helper: AuthHelper) : (User) -> Unit {
    override fun invoke(user: User) = helper.userPreferencesHelper.preferencesEncrypt.save("userData", Gson().toJson(user))
}

class FetchUserError(private val helper: AuthHelper) : (Any) -> Unit {
    override fun invoke(error: Any) {}
}

/** The registered token is kept, so that logging out can remove it. */
class RegisterPushTokenSuccess(private val token: String) : (Any) -> Unit {
    override fun invoke(result: Any) = SdkModule.globalPreferencesHelper.save(PreferenceKey.PUSH_TOKEN, token)
}

class RegisterPushTokenError(private val token: String) : (Any) -> Unit {
    override fun invoke(error: Any) {}
}

class UnregisterPushTokenSuccess(private val token: String) : (Any) -> Unit {
    override fun invoke(result: Any) {
        if (SdkModule.globalPreferencesHelper.get(PreferenceKey.PUSH_TOKEN) == token) {
            SdkModule.globalPreferencesHelper.remove(PreferenceKey.PUSH_TOKEN)
        }
    }
}

class UnregisterPushTokenError(private val token: String) : (Any) -> Unit {
    override fun invoke(error: Any) {}
}

/** Signed out on the server: the stored credentials and caches go. */
class DeAuthenticateSuccess(private val listener: NorrorexDeAuthenticateListener?) : (Any) -> Unit {
    override fun invoke(result: Any) {
        SdkModule.authHelper.value.clear()
        listener?.onSuccess()
    }
}

/** The user is signed out on this device even when the server could not be told. */
class DeAuthenticateError(private val helper: AuthHelper, private val listener: NorrorexDeAuthenticateListener?) : (Exception) -> Unit {
    override fun invoke(e: Exception) {
        helper.clear()
        listener?.onFailure(e.message)
    }
}

class UnreadCountSuccess(private val listener: NorrorexUnreadMessagesListener) : (Int) -> Unit {
    override fun invoke(count: Int) = listener.onResponse(count)
}

class UnreadCountError(private val listener: NorrorexUnreadMessagesListener) : (Any) -> Unit {
    override fun invoke(error: Any) = listener.onResponse(0)
}
