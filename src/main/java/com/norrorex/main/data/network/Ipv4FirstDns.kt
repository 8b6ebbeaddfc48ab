/*
 * Resolves a hostname for OkHttp through the system resolver and reorders the result so that IPv4
 * addresses come before all others. OkHttp tries addresses in the order returned, so it attempts
 * IPv4 routes first.
 */
package com.norrorex.main.data.network

import java.net.Inet4Address
import java.net.InetAddress
import java.net.UnknownHostException
import okhttp3.Dns

class Ipv4FirstDns : Dns {
    @Throws(UnknownHostException::class)
    override fun lookup(hostname: String): List<InetAddress> {
        val addresses = InetAddress.getAllByName(hostname)
        if (addresses == null || addresses.isEmpty()) {
            throw UnknownHostException("Bad host: $hostname")
        } else {
            val addressList: MutableList<InetAddress> = ArrayList()
            // The two passes keep the resolver's order within each family, so [v6a, v4a, v6b, v4b]
            // becomes [v4a, v4b, v6a, v6b].
            for (address in addresses) {
                if (address is Inet4Address) {
                    addressList.add(address)
                }
            }
            for (address in addresses) {
                if (address !is Inet4Address) {
                    addressList.add(address)
                }
            }
            return addressList
        }
    }
}
