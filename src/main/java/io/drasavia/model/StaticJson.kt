/*
 * Groups review popup, firebase and toastLog settings, each nullable.
 */
package io.drasavia.model

data class StaticJson(var reviewPopup: ReviewPopup?,
                      var firebase: FireBaseJson?,
                      var toastLog: ToastLog?
)
