package com.norrorex.blog.models

/**
 * Marker interface for abstract implementation of mapping classes
 */
interface ModelMapper
