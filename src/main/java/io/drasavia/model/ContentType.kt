/*
 * Lists four content kinds, each with a full code and a short code.
 */
package io.drasavia.model

enum class ContentType(val code: String, val shortCode: String) {
    comic("comic", "c"),
    magazine_comic("magazine_comic", "mc"),
    novel("novel", "n"),
    magazine_novel("magazine_novel", "mn");
}
