/*
 * Collects shared helpers and callback implementations in one class. The companion holds
 * independent utilities: iterator and collection to array copies, binary search on sorted
 * primitive arrays, capacity rounding, floor modulo, and builders for billing log messages, plus
 * several shared AppUtils instances. The instance side has empty onStarted, onFinished and
 * acceptError bodies, log methods gated by isLoggable, AES-GCM key template serialization, and
 * resource release. No mutable state is shared between methods, so they need no call order.
 */
package app.util

import android.util.Log
import android.view.View
import androidx.activity.OnBackPressedDispatcherOwner
import ads.core.AesGcmFormatBuilder
import ads.core.AesGcmFormatProto
import ads.core.AesGcmFormats
import ads.core.AesGcmKeyParameters
import ads.core.AesGcmVariant
import ads.core.DefaultKey
import ads.core.IntMarker
import ads.core.KeyParameters
import ads.core.KeyTemplateBuilder
import ads.core.KeyTemplateProto
import ads.core.OrderMarker
import ads.core.ParametersEntry
import ads.core.ParametersSerializer
import ads.core.ProtoSerializedKey
import ads.core.Releasable
import ads.core.ResourceHandler
import ads.core.SerializedKey
import billingproto.BillingIdEvent
import billingproto.BillingLogEvent
import billingproto.BillingResultDetails
import com.android.billingclient.api.BillingResult
import com.alroren.epicreel.storymaker.R
import errors.ErrorConsumer
import flagconfig.FlagDefaults
import flagconfig.FlagDefaultsHolder
import flagconfig.FlagSupplier
import listeners.StateListener
import phenotype.FlagStore
import progress.ProgressListener
import tasks.TaskCallback
import java.security.GeneralSecurityException
import java.util.Objects

open class AppUtils : ResourceHandler, TaskCallback, ParametersSerializer, StateListener,
    ErrorConsumer<Throwable>, FlagSupplier, ProgressListener {
    override fun getVersionCode(): Any {
        val defaults: FlagDefaults = FlagDefaultsHolder.defaults
        // Reads the current value from the shared FlagStore instance on every call and converts it
        // with toInt, so the result follows the store rather than being cached.
        return (FlagStore.instance.current().flagValue()).toInt()
    }

    companion object {
        /**
         * This and the other AppUtils-valued constants are separate instances, so no two of them
         * are identical by reference.
         */
        val DEFAULT_LISTENER = AppUtils()
        val EMPTY_FLOAT_ARRAY = IntMarker(0)
        val NO_OP_LOGGER = AppUtils()

        val DEFAULT_KEY = DefaultKey(0)

        val NO_OP_CALLBACK = AppUtils()
        /**
         * Drains the iterator, so hasNext is false afterwards, and keeps iteration order and any
         * nulls.
         */
        fun toArrayList(iterator: MutableIterator<*>): ArrayList<Any?> {
            val arrayList = ArrayList<Any?>()
            while (iterator.hasNext()) {
                arrayList.add(iterator.next())
            }
            return arrayList
        }

        fun toArray(collection: MutableCollection<*>): Array<Any?> {
            // size is only a first guess: the loop handles an iterator that yields fewer elements,
            // trimmed with copyOf, or more, by growing the array.
            val length = collection.size
            if (length == 0) {
                return AppUtils.EMPTY_ARRAY
            }
            val objectIterator: MutableIterator<*> = collection.iterator()

            if (!objectIterator.hasNext()) return AppUtils.EMPTY_ARRAY

            var objectArray = arrayOfNulls<Any>(length)
            var i = 0

            while (true) {
                objectArray[i] = objectIterator.next()
                if (++i >= objectArray.size) {
                    if (!objectIterator.hasNext()) {
                        return objectArray
                    }
                    // Grow by half again, capped near the maximum array size
                    val newLength = (i * 3 + 1).ushr(1)
                    // Example: a full array of 10 grows to (30 + 1) >>> 1 = 15. When i * 3 + 1
                    // wraps past 32 bits, the shifted value is no larger than i, so the length
                    // jumps to 2147483645, or OutOfMemoryError is thrown once i has reached it.
                    val newCapacity = if (newLength <= i) {
                        if (i >= 2147483645) {
                            throw OutOfMemoryError()
                        } else {
                            2147483645
                        }
                    } else {
                        newLength
                    }

                    objectArray = objectArray.copyOf(newCapacity)
                } else if (!objectIterator.hasNext()) {
                    // Fewer elements arrived than size promised, so only the i filled slots are
                    // kept.
                    return objectArray.copyOf(i)
                }
            }
        }

        /**
         * Fills array when the elements fit, otherwise a new array of the same component type; if
         * array has room left, the slot after the last element is set to null. Example: 2 elements
         * into a length-4 array fill slots 0 and 1, null slot 2 and return array itself.
         */
        fun toTypedArray(collection: MutableCollection<*>, array: Array<Any?>): Array<Any?> {
            val length = collection.size
            if (length == 0) {
                // Even with no elements, slot 0 of a non-empty array is nulled to mark the end.
                if (array.isNotEmpty()) {
                    array[0] = null
                }
                return array
            }

            val objectIterator = collection.iterator()
            if (!objectIterator.hasNext()) {
                if (array.isNotEmpty()) {
                    array[0] = null
                }
                return array
            }

            @Suppress("UNCHECKED_CAST")
            var objectArray: Array<Any?> = if (length <= array.size) {
                array
            } else {
                // Reflection keeps the caller's component type, so the result can be cast back to
                // the caller's array type.
                java.lang.reflect.Array.newInstance(
                    array.javaClass.componentType,
                    length
                ) as Array<Any?>
            }

            var i = 0
            while (true) {
                objectArray[i] = objectIterator.next()
                i++
                if (i >= objectArray.size) {
                    if (!objectIterator.hasNext()) {
                        return objectArray
                    }

                    val grownLength = (i * 3 + 1).ushr(1)

                    val newLength = if (grownLength <= i) {
                        if (i >= 2147483645) {
                            throw OutOfMemoryError()
                        } else {
                            2147483645
                        }
                    } else {
                        grownLength
                    }

                    // Growth uses the same rule and cap as toArray, and from here on objectArray
                    // is no longer the caller's array.
                    objectArray = objectArray.copyOf(newLength)
                } else if (!objectIterator.hasNext()) {
                    // The caller's array is returned untrimmed with null at i; that slot exists
                    // because i is below objectArray.size in this branch.
                    if (objectArray === array) {
                        array[i] = null
                        return array
                    }

                    return objectArray.copyOf(i)
                }
            }
        }
        val NO_OP_HANDLER = AppUtils()
        val FIRST_ORDER = OrderMarker(5)
        val SECOND_ORDER = OrderMarker(6)
        val EMPTY_INT_ARRAY = IntArray(0)
        val EMPTY_LONG_ARRAY = LongArray(0)
        val EMPTY_OBJECT_ARRAY = arrayOfNulls<Any>(0)
        val NO_OP_TAG = AppUtils()

        /**
         * Puts the result's a and b fields into the details as response code and debug message,
         * numJsonObjects as failure reason, and stores jsonObjectIndex as the operation.
         */
        fun buildPurchaseProto(
            numJsonObjects: Int,
            jsonObjectIndex: Int,
            item: BillingResult
        ): BillingLogEvent {
            val builder = BillingLogEvent.newBuilder()
            val purchaseInfoBuilder = BillingResultDetails.newBuilder()

            val responseCode = item.a
            // copyOnWrite comes before each setter so the builder's instance is a mutable copy
            // before it is written.
            purchaseInfoBuilder.copyOnWrite()
            BillingResultDetails.setResponseCode(purchaseInfoBuilder.instance as BillingResultDetails, responseCode)
            val debugMessage = item.b
            purchaseInfoBuilder.copyOnWrite()
            BillingResultDetails.setDebugMessage(purchaseInfoBuilder.instance as BillingResultDetails, debugMessage)
            purchaseInfoBuilder.copyOnWrite()
            BillingResultDetails.setFailureReason(purchaseInfoBuilder.instance as BillingResultDetails, numJsonObjects)

            builder.copyOnWrite()
            BillingLogEvent.setResultDetails(
                builder.instance as BillingLogEvent,
                purchaseInfoBuilder.build() as BillingResultDetails
            )
            builder.copyOnWrite()
            BillingLogEvent.setOperation(builder.instance as BillingLogEvent, jsonObjectIndex)

            return builder.build() as BillingLogEvent
        }

        fun buildIdProto(id: Int): BillingIdEvent {
            val builder = BillingIdEvent.newBuilder()
            builder.copyOnWrite()
            BillingIdEvent.setValue(builder.instance as BillingIdEvent, id)
            return builder.build() as BillingIdEvent
        }

        /**
         * Searches only the first size elements, which must be sorted ascending; returns the
         * matching index or, if absent, the bitwise inverse of the insertion point. Example: [1,
         * 3, 5] searching 4 ends with low 2 and returns -3.
         */
        fun binarySearchInt(array: IntArray, size: Int, value: Int): Int {
            var low = 0
            var high = size - 1
            while (low <= high) {
                // ushr keeps the midpoint non-negative even if low + high overflows.
                val mid = (low + high).ushr(1)
                val midValue = array[mid]
                if (midValue < value) {
                    low = mid + 1
                } else {
                    // Neither smaller nor larger means equal; with duplicates any matching index
                    // may come back.
                    if (midValue <= value) {
                        return mid
                    }
                    high = mid - 1
                }
            }
            return low.inv()

        }

        /**
         * Same search and result encoding as binarySearchInt, over a LongArray.
         */
        fun binarySearchLong(array: LongArray, size: Int, value: Long): Int {
            var low = 0
            var high = size - 1
            while (low <= high) {
                val mid = (low + high).ushr(1)
                val midValue = array.get(mid)
                if (midValue < value) {
                    low = mid + 1
                } else {
                    if (midValue <= value) {
                        return mid
                    }
                    high = mid - 1
                }
            }
            return low.inv()

        }

        /**
         * Both helpers treat two nulls as equal and otherwise use the first argument's equals.
         */
        fun equalsSafe(o1: Any?, o2: Any?): Boolean {
            return Objects.equals(o1, o2)
        }

        /**
         * Scales minCapacity by 4, rounds up to the first value 2^i - 12 for i from 4 to 31, keeps
         * the unrounded value if none fits, then divides by 4. Example: 6 gives 24, the first
         * candidate not below 24 is 52, so the result is 13.
         */
        fun computeIntCapacity(minCapacity: Int): Int {
            var capacity = minCapacity * 4
            var i = 4
            while (true) {
                if (i >= 32) {
                    capacity = minCapacity * 4
                    break
                }
                val candidate = ((1 shl i) - 12).toLong()
                if (capacity.toLong() <= candidate) {
                    capacity = candidate.toInt()
                    break
                }
                ++i
            }
            return capacity / 4
        }

        /**
         * Same rounding with a factor of 8. Example: 3 gives 24, rounded up to 52, and 52 / 8 = 6.
         */
        fun computeByteCapacity(minCapacity: Int): Int {
            var capacity = minCapacity * 8
            var i = 4
            while (true) {
                if (i >= 32) {
                    capacity = minCapacity * 8
                    break
                }
                val candidate = ((1 shl i) - 12).toLong()
                if (capacity.toLong() <= candidate) {
                    capacity = candidate.toInt()
                    break
                }
                ++i
            }
            return capacity / 8
        }

        /**
         * Moves a negative remainder into range when y is positive. Example: -7 and 3 give -1,
         * then -1 + 3 = 2. A y of 0 throws ArithmeticException.
         */
        fun floorMod(x: Long, y: Long): Long {
            var r = x % y
            if (r < 0) r += y

            return r
        }
        /**
         * Shared zero-length array that toArray returns for empty input.
         */
        val EMPTY_ARRAY = arrayOfNulls<Any>(0)
        val NO_OP_OWNER = AppUtils()
        /**
         * Replaces any earlier owner stored on this view under that tag id.
         */
        fun setBackPressedOwner(
            view: View,
            onBackPressedDispatcherOwner: OnBackPressedDispatcherOwner
        ) {
            view.setTag(
                R.id.view_tree_on_back_pressed_dispatcher_owner,
                onBackPressedDispatcherOwner
            )
        }
        fun equalsNullable(a: Any?, b: Any?): Boolean {
            return a == b
        }
        /**
         * Compares the signed byte: true for -64 through 127, false for -128 through -65.
         */
        fun isUtf8LeadByte(value: Byte): Boolean {
            return value > -65
        }
    }
    /**
     * Empty bodies here and in onFinished and onStarted let an instance stand in where a callback
     * must do nothing.
     */
    override fun acceptError(it: Throwable) {

    }
    fun logWarning(text: String, ex: Throwable?) {
        // WARN is above INFO, so isLoggable always passes and warnings are always written.
        if (isLoggable(Log.WARN)) {
            Log.w("FirebaseCrashlytics", text, ex)
        }
    }


    override fun onFinished() {
    }

    override fun onStarted() {
    }

    @Throws(GeneralSecurityException::class)
    override fun createAeadKey(pd: KeyParameters): SerializedKey {
        // Any other KeyParameters type makes this cast throw ClassCastException.
        val keyFormat: AesGcmKeyParameters = pd as AesGcmKeyParameters
        val parameters: ParametersEntry = AesGcmFormats.PARAMETERS
        val keyBuilder: KeyTemplateBuilder = KeyTemplateProto.newBuilder()
        // The template names the AES-GCM key type by URL and carries a serialized format holding
        // only the key size.
        keyBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.AesGcmKey")
        val keyProtoBuilder: AesGcmFormatBuilder = AesGcmFormatProto.newBuilder()
        val keySize: Int = keyFormat.keySizeBytes
        keyProtoBuilder.copyOnWrite()
        AesGcmFormatProto.setKeySize((keyProtoBuilder.instance as AesGcmFormatProto), keySize)
        val keyProto: AesGcmFormatProto = keyProtoBuilder.build() as AesGcmFormatProto
        keyBuilder.setValue(keyProto.toByteString())
        val outputPrefixType: Int

        val variant: AesGcmVariant = keyFormat.variant
        // Each of the three known variants maps to its own prefix number; any other variant throws
        // GeneralSecurityException.
        outputPrefixType = if (AesGcmVariant.TINK == variant) {
            2
        } else if (AesGcmVariant.CRUNCHY == variant) {
            5
        } else if (AesGcmVariant.NO_PREFIX == variant) {
            4
        } else {
            throw GeneralSecurityException("Unable to serialize variant: $variant")
        }
        keyBuilder.setOutputPrefixType(outputPrefixType)
        val keyData: KeyTemplateProto = keyBuilder.build() as KeyTemplateProto
        return ProtoSerializedKey(keyData)

    }


    /** Logs a verbose message to the console, associated with the SDK tag.  */
    fun logVerbose(text: String) {
        if (isLoggable(Log.VERBOSE)) {
            Log.v("FirebaseCrashlytics", text, null)
        }
    }

    fun logDebug(text: String) {
        if (isLoggable(Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", text, null)
        }
    }

    /**
     * INFO and higher always pass; VERBOSE and DEBUG pass only when the platform enables the tag
     * at that level.
     */
    fun isLoggable(level: Int): Boolean {
        return if (Log.INFO <= level || Log.isLoggable("FirebaseCrashlytics", level)) {
            true
        } else {
            false
        }
    }

    fun isFallback(): Boolean {
        return this is FallbackUtils
    }

    fun applyStickerOffset(offset: Float, center: Float, interpolation: Float, path: EdgePath) {
        path.lineTo(offset, 0F)
    }

    /**
     * resource must be a Releasable; null or any other type makes the cast throw before release
     * runs.
     */
    override fun release(resource: Any?) {
        (resource as Releasable).release()
    }

}
