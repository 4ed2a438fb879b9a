package zone

data class ZoneConfig(
    val zoneId: String,
    val enabled: Boolean
) {
    // Includes an always-empty bid data slot
    override fun hashCode(): Int = (zoneId.hashCode() * 31 + enabled.hashCode()) * 31 + "".hashCode()

    override fun toString(): String = String.format("%s %s %s", zoneId, enabled, "")
}
