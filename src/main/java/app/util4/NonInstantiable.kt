package app.util4

/**
 * Class whose only constructor is private.
 */
class NonInstantiable private constructor()
