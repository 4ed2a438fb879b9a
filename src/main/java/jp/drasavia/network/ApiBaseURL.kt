/*
 * Chooses base URLs for each server group from GlobalInfoPath.serverState. Every property is a
 * computed getter that reads the state on each access, so changing serverState changes all later
 * results without rebuilding this object. States 1, 2 and 3 each map to their own host, and any
 * other value yields an empty string. Callers should read these properties when a request is built
 * rather than keep the strings.
 */
package jp.drasavia.network

import jp.drasavia.core.GlobalInfoPath

/**
 * 新しいapiサーバへの接続を行う際に、このクラスから接続先のBaseURLを取得します
 */
object ApiBaseURL {

    /**
     * Main API host, for example state 2 returns the beta-api host.
     */
    val drasaviaApi:String
        get() {
            when (GlobalInfoPath.serverState) {
                1 -> {
                    return "https://alpha-api.service.example/"
                }
                2 -> {
                    return "https://beta-api.service.example/"
                }
                3 -> {
                    return "https://api.service.example/"
                }
            }
            // Reached for any serverState other than 1, 2 or 3, such as 0, so callers can receive
            // an empty base URL.
            return ""
        }

    val drasaviaIdApi:String
       get() {
            when (GlobalInfoPath.serverState) {
                1 -> {
                    return "https://alpha-id.service.example/"
                }
                2 -> {
                    return "https://beta-id.service.example/"
                }
                3 -> {
                    return "https://id.service.example/"
                }
            }
            return ""
        }

    /**
     * For states 1 and 2 this gives the same hosts as drasaviaApi, but state 3 points at a
     * separate static host over plain http.
     */
    val staticApi:String
       get() {
           when (GlobalInfoPath.serverState) {
               1 -> {
                   return "https://alpha-api.service.example/"
               }
               2 -> {
                   return "https://beta-api.service.example/"
               }
               3 -> {
                   return "http://static-api.service.example/"
               }
           }
            return ""
        }

    /**
     * Resolves to the same hosts as drasaviaApi in every state.
     */
    val downloadBaseUrl:String
       get()  {
            when (GlobalInfoPath.serverState) {
                1 -> {
                    return "https://alpha-api.service.example/"
                }
                2 -> {
                    return "https://beta-api.service.example/"
                }
                3 -> {
                    return "https://api.service.example/"
                }
            }
            return ""
       }

    /**
     * States 1, 2 and 3 all resolve to one host, so only an unlisted state changes the result.
     */
    val debugApi: String
        get() {
            when (GlobalInfoPath.serverState) {
                1, 2, 3 -> {
                    return "https://alpha-images.service.example/"
                }
            }
            return ""
        }

    val drasaviaNewApi: String
        get() {
            when (GlobalInfoPath.serverState) {
                1 -> {
                    return "https://alpha-api2.service.example/"
                }
                2 -> {
                    return "https://beta-api2.service.example/"
                }
                3 -> {
                    return "https://api2.service.example/"
                }
            }
            return ""
        }

    /**
     * Follows the same pattern as staticApi but on the api2 hosts, and state 3 again uses http.
     */
    val staticApi2: String
        get() {
            when (GlobalInfoPath.serverState) {
                1 -> {
                    return "https://alpha-api2.service.example/"
                }
                2 -> {
                    return "https://beta-api2.service.example/"
                }
                3 -> {
                    return "http://static-api2.service.example/"
                }
            }
            return ""
        }
}
