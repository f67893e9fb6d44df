/*
 * Public entry point that wraps an enum constants array as EnumEntries.
 */
package app.enums

import kotlin.enums.EnumEntries

fun <E : Enum<E>> enumEntries(entries: Array<E>): EnumEntries<E> = EnumEntriesList(entries)
