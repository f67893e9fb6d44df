/*
 * Wraps a list of sort entries; createEntity builds a two-item list, lastData at index 0 and
 * currentData at index 1.
 */
package com.dalsavan.app.entity

data class SortPostEntity(val sort_data: List<SortData>) {
    companion object {
        fun createEntity(lastData:SortData,currentData:SortData): SortPostEntity{
            val sortList = mutableListOf<SortData>()
            sortList.add(lastData)
            sortList.add(currentData)
            return SortPostEntity(sortList)
        }
    }
}
