/*
 * Names each service with an integer code. RankingActivity looks entries up by name through
 * valueOf.
 */
package jp.drasavia.v2.constant

enum class ServiceEnum(val code: Int) {
    COMIC(1),
    NOVEL(2),
    STORE(3);
}
