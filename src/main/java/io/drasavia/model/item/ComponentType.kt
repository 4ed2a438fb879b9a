/*
 * The kinds a ComponentItem can have, with DEFAULT as its fallback.
 */
package io.drasavia.model.item

enum class ComponentType {
    DEFAULT, RANKING, GENRE
}
