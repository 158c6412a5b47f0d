/*
 * Packs many unrelated one-argument callbacks into one function object: the constructor fixes a
 * kind code and two captured values, and invoke casts those values and its own argument to the
 * types the chosen branch needs. Many branches delegate to static helpers on other classes. The
 * inline branches bind SQL arguments, move a brightness seek bar, fill a serial descriptor, record
 * attribution attributes, store a selection or insert a rotated image row. A value of the wrong
 * runtime type fails with ClassCastException, and any kind outside 0 to 15 goes to AFLogger.k.
 */
package unnamed

import android.content.Context
import com.appsflyer.AFLogger
import com.appsflyer.sdk_base.logger.AFLoggerBase
import com.appsflyer.sdk_base.logger.LogTag
import io.cloudx.adapter.googlecommon.PlacementConfig
import io.cloudx.adapter.googlewaterfall.GoogleWaterfallInitializer as Initializer
import io.cloudx.sdk.CloudXLogger
import io.cloudx.sdk.internal.advertisingid.AdvertisingIdProvider
import io.cloudx.sdk.internal.appinfo.AppInfoProvider
import io.cloudx.sdk.internal.appsetid.AppSetIdProvider
import io.cloudx.sdk.internal.renderer.RendererTelemetry
import io.cloudx.sdk.internal.renderer.vast.VastFullscreenAd
import io.cloudx.sdk.internal.telemetry.EventTelemetryTracker
import io.cloudx.sdk.internal.telemetry.TelemetryAuctionContext
import androidx.sqlite.db.SupportSQLiteDatabase
import dao.RotatedImageDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import textdetection.DetectedText
import kotlin.jvm.internal.Ref
import zenvetec.mirror.databinding.FragmentCameraControllersContentBinding
import org.json.JSONObject

class CallbackDispatcher(
    private val kind: Int,
    private val arg1: Any?,
    private val arg2: Any?
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> AdvertisingIdProvider.a(arg1 as AdvertisingIdProvider, arg2 as PendingRequest, p1 as Throwable)
            1 -> AppInfoProvider.b(arg1 as AppInfoProvider, arg2 as PendingRequest, p1 as Throwable)
            2 -> AppSetIdProvider.a(arg1 as AppSetIdProvider, arg2 as PendingRequest, p1 as Throwable)
            3 -> {
                val arguments = arg1 as BoundQuery.Arguments
                val function = arg2 as (Any?) -> Any?
                val connection = p1 as SupportSQLiteDatabase
                // The statement is compiled from the query's SQL and filled slot by slot, then
                // handed to function, whose result invoke returns.
                val statement = connection.compileStatement(arguments.sql)
                // Binding starts at slot 1 and stops before types.size, reading the same index
                // from the matching typed array; with three type entries, only slots 1 and 2 are
                // bound.
                var i = 1
                val length = arguments.types.size
                // Bind each argument according to its type code
                while (i < length) {
                    // Codes 1 to 5 pick long, double, string, blob or null; any other code leaves
                    // the slot unbound.
                    when (arguments.types[i]) {
                        1 -> {
                            val v = arguments.longs[i]
                            statement.bindLong(i, v)
                        }
                        2 -> {
                            val value = arguments.doubles[i]
                            statement.bindDouble(i, value)
                        }
                        3 -> {
                            val value = arguments.strings[i]
                            statement.bindString(i, value)
                        }
                        4 -> {
                            val value = arguments.blobs[i]
                            statement.bindBlob(i, value)
                        }
                        5 -> {
                            statement.bindNull(i)
                        }
                    }
                    i++
                }
                function(statement)
            }

            4 -> {
                val binding = arg1 as FragmentCameraControllersContentBinding
                val ref = arg2 as Ref.IntRef
                p1 as Float
                // One scrollDistance of drag equals 100 points; the rounded delta is added to the
                // start value held in ref and clamped to 0..100. With ref 40, scrollDistance 60
                // and p1 30, the delta is 50 and progress becomes 90; p1 60 gives 140, which is
                // clamped to 100.
                val delta = NumberUtils.round(p1 * 100f / binding.brightnessSeekBar.scrollDistance)
                val max = Math.max(0, Math.min(100, ref.element + delta))
                binding.brightnessSeekBar.progress = max
                Unit
            }

            5 -> EventTelemetryTracker.b(arg1 as JSONObject, arg2 as String, p1 as JSONObject)
            6 -> EventTelemetryTracker.i(arg1 as String, arg2 as String, p1 as JSONObject)
            7 -> EventTelemetryTracker.d(arg1 as TelemetryAuctionContext, arg2 as String, p1 as JSONObject)
            8 -> {
                val scheduler = arg1 as CallbackHost
                val runnable = arg2 as Runnable
                // The throwable is ignored; whatever the outcome, the captured runnable is taken
                // off the host's handler so it does not run later.
                p1 as Throwable?
                scheduler.handler.removeCallbacks(runnable)
                Unit
            }

            9 -> Initializer.b(arg1 as Context, arg2 as CloudXLogger, p1 as PlacementConfig)

            10 -> {
                val keySerializer = arg1 as KSerializer<*>
                val valueSerializer = arg2 as KSerializer<*>
                val builder = p1 as ClassSerialDescriptorBuilder
                // Key is added before value, so the two get element indices 0 and 1.
                builder.element("key", keySerializer.descriptor)
                builder.element("value", valueSerializer.descriptor)
                Unit
            }

            11 -> {
                val registry = arg1 as TaskRegistry
                val entry = arg2 as TaskRegistry.Entry
                // Any completion, with or without a throwable, drops the entry from the registry
                // by its key.
                p1 as Throwable?
            registry.remove(entry.key)
                Unit
            }

            12 -> {
                val time = arg1 as String
                val info = arg2 as Request
                p1 as AttributeScope
                val collector = p1 as AttributeCollector
                // Three attributes are appended in order: time, provider (the source's enum name)
                // and type.
                val timeAttribute = ResultEntry("time", time, null)

                collector.attributes.add(timeAttribute)
                val provider = info.source.name
                collector.attributes.add(ResultEntry("provider", provider, null))

                // An UNDETERMINED source reports that literal as the type instead of the user
                // type's name.
                val type = if (info.source == AttributionStatus.UNDETERMINED) {
                    "UNDETERMINED"
                } else {
                    info.userType.name
                }
                collector.attributes.add(ResultEntry("type", type, null))
                Unit
            }

            13 -> {
                val holder = arg1 as SelectionHolder
                val view = arg2 as SelectionView?
                p1 as Int

                // The holder always takes the new position; the view is updated only when one was
                // captured.
                holder.selectedPosition = p1
                if (view != null) {
                    view.selectedPosition = p1
                }
                Unit
            }

            14 -> {
                val dao = arg1 as RotatedImageDao
                val image = arg2 as DetectedText
                p1 as SupportSQLiteDatabase
                val connection = p1 as SupportSQLiteDatabase
                // INSERT OR REPLACE replaces a row that hits a uniqueness conflict instead of
                // failing, and use closes the statement even if execute throws.
                connection.compileStatement("INSERT OR REPLACE INTO `rotated_images` (`imageUri`) VALUES (?)")
                    .use { statement ->
                        statement.bindString(1, image.imageUri)
                        statement.execute()
                    }
                Unit
            }

            15 -> VastFullscreenAd.h(arg1 as Context, arg2 as RendererTelemetry, p1 as CoroutineScope)
            else -> AFLogger.k(arg1 as LogTag, arg2 as String, p1 as AFLoggerBase)

        }
    }
}
