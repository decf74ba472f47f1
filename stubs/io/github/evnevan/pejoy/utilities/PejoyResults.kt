// Replacement of io.github.evnevan.pejoy (image picker), written from its callers: the file paths of a pick.
package io.github.evnevan.pejoy.utilities

import android.net.Uri
import io.reactivex.Observable

object PejoyResults {

    @JvmStatic
    fun toPaths(result: Observable<List<Uri>>): Observable<ArrayList<String>> = result.map { uris -> ArrayList(uris.mapNotNull { it.path }) }
}
