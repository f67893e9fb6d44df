package com.dalsavan.app.initializer

/**
 * Marks a class that sets up one part of the app when a host starts it.
 */
interface IBaseInitializer
