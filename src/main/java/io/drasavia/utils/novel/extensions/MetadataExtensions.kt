package io.drasavia.utils.novel.extensions

import org.readium.r2.shared.publication.Metadata

/** The publication's authors as one line, "A, B"; empty when it names none. */
fun Metadata.getAuthorName(): String = authors.joinToString(", ") { it.name }
