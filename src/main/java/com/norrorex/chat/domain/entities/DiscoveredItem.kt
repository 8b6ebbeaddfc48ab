package com.norrorex.chat.domain.entities

/** Anything the professionals list can show: a professional or a section of them. */
interface DiscoveredItem
