/*
 * Values the user-agent interceptor uses to build the User-Agent header.
 */
package com.norrorex.main.net.interceptors

private const val PLATFORM = "android"
private const val APP_NAME = "healthapppatient"
private const val APP_VERSION_NAME = "3.3.7"
private const val USER_AGENT = "User-Agent"
