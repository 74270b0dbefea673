/*
 * Runs one of many unrelated no-argument tasks against a single stored input, chosen by kind. The
 * tasks are returning the input, starting a wallet import, building serial descriptors, resolving
 * a type entry, launching a coroutine request, sizing a memory cache, hashing a descriptor,
 * decoding a bitmap, opening ktor channels, reading a lazy disk cache or resetting a trading
 * selection. No state is shared between kinds. Each branch casts input to the type it expects, so
 * a kind paired with the wrong input fails with a ClassCastException at that cast.
 */
package app.iter

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorSpace
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.viewModelScope
import app.core.ChannelTarget
import app.core.LaunchRequest
import app.decode.BitmapDecoder
import app.decode.CatchingSource
import app.decode.DecodeOutput
import app.decode.DecodePaints
import app.decode.ExifInfo
import app.decode.ExifStream
import app.disk.CacheHandle
import app.dispatch.DescriptorBuilder
import app.image.ImageUtils
import app.image.LoaderRef
import app.memory.MemoryCacheImpl
import app.reflect.TypeEntry
import app.request.ImageExtras
import app.request.SizeExtras
import app.serializers.SealedDescriptorBuilder
import app.size.SizePrecision
import app.strong.EmptyStrongCache
import app.strong.SizedStrongCache
import app.coroutines.CoroutineLauncher
import app.support.SizeMath
import app.wallet.ui3.ImportWalletUiState
import app.weak.WeakCache
import io.ktor.client.engine.okhttp.readContent
import io.ktor.http.content.OutgoingContent
import io.ktor.util.cio.openReadChannel
import io.ktor.util.cio.openWriteChannel
import java.io.File
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.descriptors.ContextDescriptor
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.internal.hashCodeImpl
import okio.buffer

@OptIn(InternalSerializationApi::class)
class DispatchThunk : Function0<Any?> {
    /**
     * Selects the branch invoke runs. Kinds 0 and 2 to 14 have their own branch, and any other
     * value falls to the trading reset at the end.
     */
    val kind: Int
    val input: Any?

    constructor(kind: Int, input: Any?) {
        this.kind = kind
        this.input = input
    }

    override fun invoke(): Any? {
        val unit = Unit
        val arg: Any? = input
        when (kind) {
            0 -> return arg
            // Kind 1, the trench filter sheet's reset, is app.trench.ResetPageFilter.
            2 -> {
                val viewModel = arg as app.wallet.ui3.SeedPhraseViewModel
                val flow: MutableStateFlow<ImportWalletUiState> = viewModel.mutableState
                val value = flow.value
                var oldValue: ImportWalletUiState
                // This is a compare-and-set retry: it re-reads the current state until the copy
                // with isLoading = true is installed, so a concurrent update is never overwritten.
                do {
                    oldValue = flow.value
                } while (!flow.compareAndSet(oldValue, oldValue.copy(isLoading = true)))
                // The import runs on Dispatchers.Default inside the view model's scope, so
                // clearing the view model cancels it. It receives value, the state read before
                // isLoading was set.
                viewModel.viewModelScope.launch(Dispatchers.Default) {
                    viewModel.importWallet(value)
                }
                return unit
            }
            3 -> return (arg as Array<*>).iterator()
            4 -> {
                // No element descriptors are passed up front; the object given as builder fills
                // the descriptor.
                val descriptors: Array<SerialDescriptor> = emptyArray()
                val serializer = arg as PolymorphicSerializer<*>
                val descriptor = buildSerialDescriptor(
                    "kotlinx.serialization.Polymorphic", PolymorphicKind.OPEN, *descriptors,
                    builder = DescriptorBuilder(10, serializer)
                )
                // ContextDescriptor records the serializer's base class alongside the open
                // polymorphic descriptor.
                val context = serializer.baseClass
                return ContextDescriptor(descriptor, context)
            }
            5 -> {
                val descriptors: Array<SerialDescriptor> = emptyArray()
                val serializer = arg as SealedClassSerializer<*>
                // This is the sealed variant: the serial name is fixed, and
                // SealedDescriptorBuilder, given the serializer, fills the elements.
                return buildSerialDescriptor(
                    "io.github.jan.supabase.auth.providers.builtin.DefaultAuthProvider.Config",
                    PolymorphicKind.SEALED, *descriptors,
                    builder = SealedDescriptorBuilder(serializer, 0)
                )
            }
            // Only the first list element is used, and an empty list throws
            // IndexOutOfBoundsException.
            6 -> return ((arg as ArrayList<*>).get(0) as TypeEntry).resolve()
            7 -> return CoroutineLauncher.launch(arg as LaunchRequest)
            8 -> {
                val context: Context = (arg as app.wallet.ui.ContextHolder).context as Context
                // The cache gets 20% of the heap, or 15% on a low-RAM device. If the
                // ActivityManager lookup throws, the 20% default stays.
                var percent: Double = 0.2
                try {
                    val am: ActivityManager = context.getSystemService(ActivityManager::class.java)!!
                    if (am.isLowRamDevice()) {
                        percent = 0.15
                    }
                } catch (ignored: Exception) {}
                if (!(0.0 <= percent && percent <= 1.0)) {
                    throw IllegalArgumentException("percent must be in the range [0.0, 1.0].")
                }
                val weakCache = WeakCache(9)
                // This is the per-app heap limit in megabytes, defaulting to 256 if it can't be
                // read. The large-heap application flag selects largeMemoryClass instead of
                // memoryClass.
                var size = 256
                try {
                    val am = context.getSystemService(ActivityManager::class.java)!!
                    size = if ((context.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP) != 0) {
                        am.largeMemoryClass
                    } else {
                        am.memoryClass
                    }
                } catch (ignored: Exception) {}
                // Example: memoryClass 256 and percent 0.2 give 0.2 × 268435456 = 53687091 bytes
                // after truncation.
                val bytes: Long = (percent * (size * (1024 * 1024).toLong())).toLong()
                // A non-positive budget selects EmptyStrongCache instead. Either strong cache is
                // built on the same weak cache that MemoryCacheImpl also receives.
                val strongCache = if (bytes > 0L) SizedStrongCache(bytes, weakCache) else EmptyStrongCache(15, weakCache)
                return MemoryCacheImpl(strongCache, weakCache)
            }
            9 -> {
                val descriptor = arg as SerialDescriptorImpl
                // The hash is derived from the descriptor together with its type-parameter
                // descriptors.
                return descriptor.hashCodeImpl(descriptor.typeParametersDescriptors)
            }
            10 -> {
                val options = BitmapFactory.Options()
                val decoder = arg as BitmapDecoder
                // CatchingSource keeps any read error in its exception field. That field is
                // checked and rethrown after each of the three passes below.
                val catchingSource = CatchingSource(decoder.source.source())
                val source = catchingSource.buffer()
                // The first pass reads only the header through a peek, so the buffered source
                // stays unconsumed and the full decode later starts from the beginning.
                options.inJustDecodeBounds = true
                BitmapFactory.decodeStream(source.peek().inputStream(), null, options)
                val boundsException = catchingSource.exception
                if (boundsException != null) {
                    throw boundsException
                }
                options.inJustDecodeBounds = false
                val outMimeType = options.outMimeType
                // With orientation policy kind 0, EXIF is read only for JPEG, WebP, HEIC and HEIF.
                // Any other policy reads it for every format.
                val supportsExif: Boolean = when (decoder.orientationPolicy.kind) {
                    0 -> outMimeType != null && (outMimeType == "image/jpeg" ||
                        outMimeType == "image/webp" || outMimeType == "image/heic" ||
                        outMimeType == "image/heif")
                    else -> true
                }
                val exifInfo: ExifInfo
                if (supportsExif) {
                    val exif = ExifInterface(ExifStream(source.peek().inputStream()))
                    val orientation = exif.getAttributeInt("Orientation", 1)
                    // EXIF orientations 2, 4, 5 and 7 are mirrored. Orientations 3 and 4 add 180°,
                    // 5 and 8 add 270°, and 6 and 7 add 90°, so orientation 7 is a flip plus a 90°
                    // rotation.
                    val flipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5
                    val degrees = when (exif.getAttributeInt("Orientation", 1)) {
                        3, 4 -> 180
                        5, 8 -> 270
                        6, 7 -> 90
                        else -> 0
                    }
                    exifInfo = ExifInfo(flipped, degrees)
                } else {
                    exifInfo = ExifInfo.NONE
                }
                val exifException = catchingSource.exception
                if (exifException != null) {
                    throw exifException
                }
                options.inMutable = false
                val imageOptions = decoder.options
                if (ImageUtils.getExtra(imageOptions, ImageExtras.colorSpace) as ColorSpace? != null) {
                    options.inPreferredColorSpace = ImageUtils.getExtra(imageOptions, ImageExtras.colorSpace) as ColorSpace?
                }
                options.inPremultiplied = ImageUtils.getExtra(imageOptions, ImageExtras.premultipliedAlpha) as Boolean
                var config = ImageUtils.getExtra(imageOptions, ImageExtras.bitmapConfig) as Bitmap.Config?
                val rotationDegrees = exifInfo.rotationDegrees
                val isFlipped = exifInfo.isFlipped
                // The flip/rotate step below redraws through a Canvas into a new bitmap that uses
                // the decoded config. So whenever that step will run, an unset or hardware config
                // is replaced with ARGB_8888.
                if ((isFlipped || rotationDegrees > 0) && (config == null || config == Bitmap.Config.HARDWARE)) {
                    config = Bitmap.Config.ARGB_8888
                }
                // JPEG has no alpha, so when allowed, an ARGB_8888 request is lowered to RGB_565,
                // which halves the memory per pixel.
                if (ImageUtils.getExtra(imageOptions, ImageExtras.allowRgb565) as Boolean &&
                    config == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg"
                ) {
                    config = Bitmap.Config.RGB_565
                }
                val outConfig = options.outConfig
                // A source whose header reports RGBA_F16 keeps that config unless a hardware
                // bitmap was requested.
                options.inPreferredConfig =
                    if (outConfig == Bitmap.Config.RGBA_F16 && config != Bitmap.Config.HARDWARE) Bitmap.Config.RGBA_F16
                    else config
                val outWidth = options.outWidth
                if (outWidth > 0 && options.outHeight > 0) {
                    val outHeight = options.outHeight
                    // A 90° or 270° rotation swaps the axes, so sizing uses the rotated
                    // dimensions. For example, a 4000×3000 image with orientation 6 is sized as
                    // 3000×4000.
                    val srcWidth = if (rotationDegrees != 90 && rotationDegrees != 270) outWidth else outHeight
                    val srcHeight = if (rotationDegrees != 90 && rotationDegrees != 270) outHeight else outWidth
                    val maxSize = ImageUtils.getExtra(imageOptions, SizeExtras.maxBitmapSize)
                    val targetSize = imageOptions.size
                    val scale = imageOptions.scale
                    // width in the high 32 bits, height in the low 32 bits
                    val dstSize: Long = SizeMath.computeDstSize(srcWidth, srcHeight, targetSize, scale, maxSize)
                    val dstWidth = (dstSize shr 32).toInt()
                    val dstHeight = (dstSize and 0xffffffffL).toInt()
                    // Each sample is the largest power of two not above the integer ratio. For src
                    // 4000×3000 and dst 900×675, the ratios are 4000/900 = 4 and 3000/675 = 4, so
                    // both samples are 4.
                    val widthSample = Integer.highestOneBit(srcWidth / dstWidth)
                    val heightSample = Integer.highestOneBit(srcHeight / dstHeight)
                    // Scale ordinal 0 pairs the smaller sample with the larger remaining scale
                    // factor below, and ordinal 1 does the reverse. Any sample below 1 is raised
                    // to 1.
                    var sampleSize = when (scale.ordinal) {
                        0 -> min(widthSample, heightSample)
                        1 -> max(widthSample, heightSample)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    if (sampleSize < 1) {
                        sampleSize = 1
                    }
                    options.inSampleSize = sampleSize
                    val sample = sampleSize.toDouble()
                    // This is the scale still needed after sampling. In the example, widthScale =
                    // 900 / (4000/4) = 0.9 and heightScale = 675 / (3000/4) = 0.9.
                    val widthScale = dstWidth / (srcWidth / sample)
                    val heightScale = dstHeight / (srcHeight / sample)
                    var scaleFactor = when (scale.ordinal) {
                        0 -> max(widthScale, heightScale)
                        1 -> min(widthScale, heightScale)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // Inexact precision never upscales: a factor above 1 is clamped to 1, and
                    // density scaling is then turned off.
                    if (imageOptions.precision == SizePrecision.INEXACT && scaleFactor > 1.0) {
                        scaleFactor = 1.0
                    }
                    val unscaled = scaleFactor == 1.0
                    options.inScaled = !unscaled
                    // BitmapFactory scales by inTargetDensity / inDensity. Pinning one side to
                    // Int.MAX_VALUE keeps the ratio precise; for example, 0.9 gives inDensity =
                    // 2147483647 and inTargetDensity = round(2147483647 × 0.9).
                    if (!unscaled) {
                        if (scaleFactor > 1.0) {
                            options.inDensity = (Int.MAX_VALUE / scaleFactor).roundToInt()
                            options.inTargetDensity = Int.MAX_VALUE
                        } else {
                            options.inDensity = Int.MAX_VALUE
                            options.inTargetDensity = (Int.MAX_VALUE * scaleFactor).roundToInt()
                        }
                    }
                } else {
                    // When the header gave no usable bounds, the image is decoded at full size
                    // with no sampling or scaling.
                    options.inSampleSize = 1
                    options.inScaled = false
                }
                // The second pass reads the real pixels, and use closes the buffered source
                // afterwards.
                val decoded: Bitmap? = source.use { BitmapFactory.decodeStream(it.inputStream(), null, options) }
                val decodeException = catchingSource.exception
                if (decodeException != null) {
                    throw decodeException
                }
                if (decoded == null) {
                    throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the image source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
                }
                var bitmap: Bitmap = decoded
                val context = imageOptions.context
                // Tagging the bitmap with the display density keeps the BitmapDrawable from
                // rescaling it for the screen.
                bitmap.setDensity(context.resources.displayMetrics.densityDpi)
                if (isFlipped || rotationDegrees > 0) {
                    // The bitmap is flipped, then rotated about its centre, then shifted by the
                    // mapped bounds so the result starts at the origin. For example, a 100×50
                    // bitmap rotated 90° maps to left 25 and top −25, so it is translated by (−25,
                    // 25) into a 50×100 bitmap.
                    val matrix = Matrix()
                    val centerX = bitmap.width / 2.0f
                    val centerY = bitmap.height / 2.0f
                    if (isFlipped) {
                        matrix.postScale(-1.0f, 1.0f, centerX, centerY)
                    }
                    if (rotationDegrees > 0) {
                        matrix.postRotate(rotationDegrees.toFloat(), centerX, centerY)
                    }
                    val rect = RectF(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                    matrix.mapRect(rect)
                    val left = rect.left
                    if (left != 0.0f || rect.top != 0.0f) {
                        matrix.postTranslate(-left, -rect.top)
                    }
                    val transformed: Bitmap = if (rotationDegrees != 90 && rotationDegrees != 270) {
                        Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    } else {
                        Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    }
                    Canvas(transformed).drawBitmap(bitmap, matrix, DecodePaints.paint)
                    // The decoded bitmap is recycled once copied, so only transformed is valid
                    // from here on.
                    bitmap.recycle()
                    bitmap = transformed
                }
                val resources = context.resources
                val image = ImageUtils.asImage(BitmapDrawable(resources, bitmap))
                // The output is reported as sampled whenever the decode was subsampled or
                // density-scaled.
                val isSampled = options.inSampleSize > 1 || options.inScaled
                return DecodeOutput(image, isSampled)
            }
            // Kinds 11 to 13 hand the input to ktor channel helpers: outgoing content, a file, or
            // a ChannelTarget.
            11 -> return readContent(arg as OutgoingContent)
            12 -> return openReadChannel(arg as File)
            13 -> return openWriteChannel(arg as ChannelTarget)
            // Reading value initialises the loader's lazy cache on first use and returns the same
            // handle after that.
            14 -> return (arg as LoaderRef).loader.cacheLazy.value as CacheHandle
            else -> {
                // Every kind not matched above clears the selected token and the loading flag,
                // then returns Unit.
                val viewModel = arg as app.trading.TradingViewModel
                viewModel.selectedTokenState.select(null)
                viewModel.isLoadingState.value = false
                return unit
            }
        }
    }
}
