/*
 * Pairs an id with a sort position; create only calls the constructor.
 */
package com.dalsavan.app.entity

data class SortData(val id: Int, val sort: Int) {
    companion object {
        fun create(id:Int,sort:Int): SortData{
            return SortData(id, sort)
        }
    }
}
