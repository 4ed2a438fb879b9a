/*
 * Declares a class with only a private constructor, so no code outside it can create an instance.
 */
package app.util3

class UtilityHolder private constructor()
