package com.dalsavan.app.entity.store

/**
 * The answer to an order query; the observers act on the response code alone.
 */
class PayResult
