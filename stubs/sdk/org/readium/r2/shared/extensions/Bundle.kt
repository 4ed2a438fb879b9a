// Stand-in for Readium 2 (r2-shared), which the registry does not serve: a publication handed on in a
// Bundle. As in Readium, the publication stays in memory under an id and the Bundle carries the id.
package org.readium.r2.shared.extensions

import android.os.Bundle
import org.readium.r2.shared.publication.Publication
import java.util.UUID

private const val PUBLICATION_ID = "publicationId"
private val publications = mutableMapOf<String, Publication>()

fun Bundle.putPublication(publication: Publication) {
    val id = UUID.randomUUID().toString()
    synchronized(publications) { publications[id] = publication }
    putString(PUBLICATION_ID, id)
}

/** The publication put in this Bundle, or null when it holds none. */
val Bundle.publicationOrNull: Publication?
    get() = getString(PUBLICATION_ID)?.let { id -> synchronized(publications) { publications[id] } }
