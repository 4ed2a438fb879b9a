package coil3.network

/** The Boolean preview provider under the name the episode, volume and coins summary previews use. */
class g_2 : BooleanPreviewParameterProvider()
