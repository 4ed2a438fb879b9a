/*
 * Converts ConfigPayload to and from kotlinx.serialization formats using an 18-element descriptor,
 * and the order of that descriptor fixes the index each field uses everywhere else. Decoding reads
 * every element as nullable into a local variable. It does this either in fixed order, when the
 * decoder reports sequential decoding, or by index in a loop. It also records which indices
 * appeared in an Int bit mask that goes to the ConfigPayload constructor. Encoding hands all field
 * writing to ConfigPayload.write$Self between beginStructure and endStructure. The descriptor,
 * childSerializers and both decoding branches must list the same elements at the same indices.
 */
package app.consent

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
public object ConfigPayloadSerializer : GeneratedSerializer<ConfigPayload> {
  /**
   * The element count of 18 must equal the number of addElement calls. Every element is optional,
   * so a key missing from the input simply leaves its local as null instead of failing.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.vungle.ads.internal.model.ConfigPayload", this, 18).apply {
    addElement("reuse_assets", isOptional = true)
    addElement("config", isOptional = true)
    addElement("endpoints", isOptional = true)
    addElement("log_metrics", isOptional = true)
    addElement("placements", isOptional = true)
    addElement("user", isOptional = true)
    addElement("viewability", isOptional = true)
    addElement("config_extension", isOptional = true)
    addElement("disable_ad_id", isOptional = true)
    addElement("ri_enabled", isOptional = true)
    addElement("session_timeout", isOptional = true)
    addElement("wait_for_connectivity_for_tpat", isOptional = true)
    addElement("sdk_session_timeout", isOptional = true)
    addElement("cacheable_assets_required", isOptional = true)
    addElement("signals_disabled", isOptional = true)
    addElement("fpd_enabled", isOptional = true)
    addElement("rta_debugging", isOptional = true)
    addElement("config_last_validated_ts", isOptional = true)
  }

  /**
   * Position in this array is the element index, so it must follow the descriptor order: for
   * example, index 10 (session_timeout) is Int and index 17 (config_last_validated_ts) is Long.
   * Each entry is wrapped as nullable, so an explicit null in the input is accepted.
   */
  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
      ReuseAssetsSerializer.nullable,
      ConfigSettingsSerializer.nullable,
      EndpointsSerializer.nullable,
      LogMetricsSerializer.nullable,
      ListSerializer(PlacementSerializer).nullable,
      UserSerializer.nullable,
      ViewabilitySerializer.nullable,
      String.serializer().nullable,
      Boolean.serializer().nullable,
      Boolean.serializer().nullable,
      Int.serializer().nullable,
      Boolean.serializer().nullable,
      Int.serializer().nullable,
      Boolean.serializer().nullable,
      Boolean.serializer().nullable,
      Boolean.serializer().nullable,
      Boolean.serializer().nullable,
      Long.serializer().nullable,
  )

  /**
   * Starts every field as null, fills in whichever elements the decoder yields, then builds
   * ConfigPayload with the presence mask so the constructor can tell absent fields from ones given
   * explicitly.
   */
  public override fun deserialize(decoder: Decoder): ConfigPayload {
    var reuseAssets: ReuseAssets? = null
    var config: ConfigSettings? = null
    var endpoints: EndpointsConfig? = null
    var logMetrics: LogMetricsConfig? = null
    var placements: List<*>? = null
    var user: UserConfig? = null
    var viewability: ViewabilityConfig? = null
    var configExtension: String? = null
    var disableAdId: Boolean? = null
    var riEnabled: Boolean? = null
    var sessionTimeout: Int? = null
    var waitForConnectivityForTpat: Boolean? = null
    var sdkSessionTimeout: Int? = null
    var cacheableAssetsRequired: Boolean? = null
    var signalsDisabled: Boolean? = null
    var fpdEnabled: Boolean? = null
    var rtaDebugging: Boolean? = null
    var configLastValidatedTs: Long? = null
    // One bit per element index that was present in the input
    var bitMask0: Int
    // The composite decoder opened here must be closed by the endStructure call after both
    // branches; skipping it leaves the format's read position inside this object.
    val input = decoder.beginStructure(descriptor)
    // In the sequential branch the decoder promises all 18 elements in descriptor order, so each
    // one is read directly by its fixed index with no index lookup.
    if (input.decodeSequentially()) {
      // The current local, still null here, is passed as the previous value the element serializer
      // may merge into.
      reuseAssets = input.decodeNullableSerializableElement(descriptor, 0, ReuseAssetsSerializer, reuseAssets)
      config = input.decodeNullableSerializableElement(descriptor, 1, ConfigSettingsSerializer, config)
      endpoints = input.decodeNullableSerializableElement(descriptor, 2, EndpointsSerializer, endpoints)
      logMetrics = input.decodeNullableSerializableElement(descriptor, 3, LogMetricsSerializer, logMetrics)
      placements = input.decodeNullableSerializableElement(descriptor, 4, ListSerializer(PlacementSerializer), placements)
      user = input.decodeNullableSerializableElement(descriptor, 5, UserSerializer, user)
      viewability = input.decodeNullableSerializableElement(descriptor, 6, ViewabilitySerializer, viewability)
      configExtension = input.decodeNullableSerializableElement(descriptor, 7, String.serializer(), configExtension)
      disableAdId = input.decodeNullableSerializableElement(descriptor, 8, Boolean.serializer(), disableAdId)
      riEnabled = input.decodeNullableSerializableElement(descriptor, 9, Boolean.serializer(), riEnabled)
      sessionTimeout = input.decodeNullableSerializableElement(descriptor, 10, Int.serializer(), sessionTimeout)
      waitForConnectivityForTpat = input.decodeNullableSerializableElement(descriptor, 11, Boolean.serializer(), waitForConnectivityForTpat)
      sdkSessionTimeout = input.decodeNullableSerializableElement(descriptor, 12, Int.serializer(), sdkSessionTimeout)
      cacheableAssetsRequired = input.decodeNullableSerializableElement(descriptor, 13, Boolean.serializer(), cacheableAssetsRequired)
      signalsDisabled = input.decodeNullableSerializableElement(descriptor, 14, Boolean.serializer(), signalsDisabled)
      fpdEnabled = input.decodeNullableSerializableElement(descriptor, 15, Boolean.serializer(), fpdEnabled)
      rtaDebugging = input.decodeNullableSerializableElement(descriptor, 16, Boolean.serializer(), rtaDebugging)
      configLastValidatedTs = input.decodeNullableSerializableElement(descriptor, 17, Long.serializer(), configLastValidatedTs)
      // 262143 is 2^18 − 1, which sets the low 18 bits and marks every element as present, because
      // sequential input always supplies all of them.
      bitMask0 = 262143
    }
    else {
      // The mask starts empty here, and only indices the decoder actually yields get their bits
      // set.
      var input_done: Boolean = false
      bitMask0 = 0
      while (!input_done) {
        // Returns the index of the next element found in the input, or DECODE_DONE once the
        // structure has no more elements.
        val input_index: Int = input.decodeElementIndex(descriptor)
        when (input_index) {
          DECODE_DONE -> input_done = true
          0 -> {
            reuseAssets = input.decodeNullableSerializableElement(descriptor, 0, ReuseAssetsSerializer, reuseAssets)
            // Each case sets bit (1 shl index). For example, an input holding only config and user
            // gives 2 or 32 = 34. If a key repeats, the later value replaces the earlier one and
            // the bit simply stays set.
            bitMask0 = bitMask0 or 1
          }
          1 -> {
            config = input.decodeNullableSerializableElement(descriptor, 1, ConfigSettingsSerializer, config)
            bitMask0 = bitMask0 or 2
          }
          2 -> {
            endpoints = input.decodeNullableSerializableElement(descriptor, 2, EndpointsSerializer, endpoints)
            bitMask0 = bitMask0 or 4
          }
          3 -> {
            logMetrics = input.decodeNullableSerializableElement(descriptor, 3, LogMetricsSerializer, logMetrics)
            bitMask0 = bitMask0 or 8
          }
          4 -> {
            // A new ListSerializer is built for this call, and its element type must match the
            // entry at index 4 of childSerializers.
            placements = input.decodeNullableSerializableElement(descriptor, 4, ListSerializer(PlacementSerializer), placements)
            bitMask0 = bitMask0 or 16
          }
          5 -> {
            user = input.decodeNullableSerializableElement(descriptor, 5, UserSerializer, user)
            bitMask0 = bitMask0 or 32
          }
          6 -> {
            viewability = input.decodeNullableSerializableElement(descriptor, 6, ViewabilitySerializer, viewability)
            bitMask0 = bitMask0 or 64
          }
          7 -> {
            configExtension = input.decodeNullableSerializableElement(descriptor, 7, String.serializer(), configExtension)
            bitMask0 = bitMask0 or 128
          }
          8 -> {
            disableAdId = input.decodeNullableSerializableElement(descriptor, 8, Boolean.serializer(), disableAdId)
            bitMask0 = bitMask0 or 256
          }
          9 -> {
            riEnabled = input.decodeNullableSerializableElement(descriptor, 9, Boolean.serializer(), riEnabled)
            bitMask0 = bitMask0 or 512
          }
          10 -> {
            sessionTimeout = input.decodeNullableSerializableElement(descriptor, 10, Int.serializer(), sessionTimeout)
            // 1024 is 1 shl 10, the bit for session_timeout; the decoded Int is kept exactly as
            // received, with no range check.
            bitMask0 = bitMask0 or 1024
          }
          11 -> {
            waitForConnectivityForTpat = input.decodeNullableSerializableElement(descriptor, 11, Boolean.serializer(), waitForConnectivityForTpat)
            bitMask0 = bitMask0 or 2048
          }
          12 -> {
            sdkSessionTimeout = input.decodeNullableSerializableElement(descriptor, 12, Int.serializer(), sdkSessionTimeout)
            bitMask0 = bitMask0 or 4096
          }
          13 -> {
            cacheableAssetsRequired = input.decodeNullableSerializableElement(descriptor, 13, Boolean.serializer(), cacheableAssetsRequired)
            bitMask0 = bitMask0 or 8192
          }
          14 -> {
            signalsDisabled = input.decodeNullableSerializableElement(descriptor, 14, Boolean.serializer(), signalsDisabled)
            bitMask0 = bitMask0 or 16384
          }
          15 -> {
            fpdEnabled = input.decodeNullableSerializableElement(descriptor, 15, Boolean.serializer(), fpdEnabled)
            bitMask0 = bitMask0 or 32768
          }
          16 -> {
            rtaDebugging = input.decodeNullableSerializableElement(descriptor, 16, Boolean.serializer(), rtaDebugging)
            bitMask0 = bitMask0 or 65536
          }
          17 -> {
            configLastValidatedTs = input.decodeNullableSerializableElement(descriptor, 17, Long.serializer(), configLastValidatedTs)
            // 131072 is 1 shl 17, the highest bit used, so a full mask never exceeds 262143.
            bitMask0 = bitMask0 or 131072
          }
          else -> throw UnknownFieldException(input_index)
        }
      }
    }
    // Runs after either branch, closing the structure opened at the start of this method.
    input.endStructure(descriptor)
    // The mask comes first so the constructor sees which fields were present. The remaining
    // arguments follow descriptor order, and the final null fills the constructor's last
    // parameter.
    return ConfigPayload(
      bitMask0,
      reuseAssets,
      config,
      endpoints,
      logMetrics,
      placements,
      user,
      viewability,
      configExtension,
      disableAdId,
      riEnabled,
      sessionTimeout,
      waitForConnectivityForTpat,
      sdkSessionTimeout,
      cacheableAssetsRequired,
      signalsDisabled,
      fpdEnabled,
      rtaDebugging,
      configLastValidatedTs,
      null,
    )
  }

  /**
   * The begin and end calls frame the structure, while write$Self decides which fields are written
   * using the same descriptor.
   */
  public override fun serialize(encoder: Encoder, `value`: ConfigPayload) {
    val output = encoder.beginStructure(descriptor)
    ConfigPayload.`write$Self`(value, output, descriptor)
    output.endStructure(descriptor)
  }

  /**
   * ConfigPayload has no type parameters, so there are no serializers to supply here.
   */
  public override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
