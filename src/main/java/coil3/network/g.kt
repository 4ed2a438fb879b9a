package coil3.network

/** The Boolean preview provider under the name the user page and coin details previews use. */
class g : BooleanPreviewParameterProvider()
