package userid

/**
 * The legacy sign-in screen's name for the crash-report user id holder: the same object as
 * [analytics.UserIdReporter].
 */
typealias UserIdStore = analytics.UserIdReporter
