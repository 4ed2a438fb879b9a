/*
 * Declares an empty abstract base class with no members of its own.
 */
package io.drasavia.core.store

abstract class BaseMigration
