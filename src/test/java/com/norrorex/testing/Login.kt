package com.norrorex.testing

import com.norrorex.main.data.Repository

/** Logs in through the app's Repository with the SMS code the stand-in server sent to [phone]. */
fun StubServers.loginThroughTheApp(phone: String, prefix: String = "34") {
    val repository = Repository.getInstance()
    var sent = false
    repository.sendVerificationCode(prefix, phone, null) { _, code, _ -> sent = code == 200 }
    awaitMain { sent.takeIf { it } }
    var done = false
    repository.loginWithSms(prefix, phone, smsCode(phone)) { _, _, _ -> done = true }
    awaitMain { done.takeIf { it } }
    check(repository.isLoggedIn) { "the login did not go through" }
}
