/*
 * Lets a fragment's user take a camera photo, pick a gallery image or remove the profile photo,
 * and sends the result to the account manager. The constructor registers two activity-result
 * launchers; photoInit wires the views so a tap opens showImageIntentDialog, which starts one of
 * them or the delete confirmation. Each result is downsampled to about PROFILE_PICTURE_SIZE
 * pixels, turned upright from its EXIF orientation, PNG-compressed, Base64-encoded and pushed with
 * pushProfilePhoto. The captured file's path and the default photo resource live in the companion,
 * so all instances share them, and the path must be saved and restored with the instance state.
 */
package com.talvario.drivewell.widgets

import androidx.exifinterface.media.ExifInterface

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.util.Base64
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.core.net.toUri

import com.talvario.drivewell.BuildConfig
import com.talvario.drivewell.R
import com.talvario.drivewell.app.DwFragment
import com.talvario.sdk.CLog
import com.talvario.sdk.types.ProfilePhotoRequest
import com.squareup.picasso.Picasso

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * helper class to receive, upload, delete and show profile photo
 */
class ProfilePhotoHandler(
    private val mFragment: DwFragment
) {
    /**
     * Both views are set only by photoInit; setProfilePhotoImage force-unwraps mProfilePhoto, so
     * photoInit must run first.
     */
    private var mProfilePhoto: RoundedImageView? = null
    private var mEditProfileImage: ImageView? = null

    private val imageContentLauncher: ActivityResultLauncher<PickVisualMediaRequest>
    private val photoLauncher: ActivityResultLauncher<Uri>

    /**
     * Runs in the constructor, so the fragment must already be attached (requireActivity), and the
     * registry calls that take a lifecycle owner must happen before that owner is started.
     */
    init {
        val activity = mFragment.requireActivity()
        val registry = activity.activityResultRegistry

        // the gallery request to get the intent of the user picked image
        val activityName = mFragment.activity?.javaClass?.simpleName
        // The template keeps its braces, giving keys such as
        // "{MainActivity}_image_content_launcher_key". The key depends only on the activity class,
        // so after recreation a new handler registers under the same key and receives the pending
        // result.
        imageContentLauncherKey = "{$activityName}_image_content_launcher_key"
        this.imageContentLauncher = registry.register(
            imageContentLauncherKey,
            mFragment,
            ActivityResultContracts.PickVisualMedia()
        ) { uri: Uri? ->
            // Callback is invoked after the user selects a media item or closes the
            // photo picker
            if (uri != null) {
                CLog.i("PhotoPicker", "Selected URI: $uri")
                // Gallery results go through a content URI, so decoding and EXIF reading both use
                // the content resolver.
                handleImageSelection(uri)
            } else {
                CLog.i("PhotoPicker", "No media selected")
            }
        }

        activityLauncherKey = "{$activityName}_activity_launcher_key"
        photoLauncher =
            registry.register(
                activityLauncherKey,
                mFragment, ActivityResultContracts.TakePicture()
            ) { result: Boolean ->
                if (result) {
                    // A false result means no photo was written, so the file at mCapturedPhotoUri
                    // is ignored.
                    onImageCaptureResult()
                }
            }
    }

    private fun createBitmapOptions(bitmap: Bitmap): BitmapFactory.Options {
        val height = bitmap.height
        val width = bitmap.width
        // The decoded bitmap is only needed for its size and is recycled here, so callers must not
        // use it after this call.
        bitmap.recycle()
        val options = BitmapFactory.Options()

        // Integer division on width only: 3000 / 500 gives 6, and any width under 500 gives 0.
        val ratio = width / PROFILE_PICTURE_SIZE

        options.inSampleSize = 1
        options.inDensity = 1
        options.inTargetDensity = 1

        // Grows inSampleSize to the largest power of two not above ratio: for ratio 6 it goes 1,
        // 2, 4 and stops because 8 > 6.
        while (options.inSampleSize * 2 <= ratio) {
            options.inSampleSize *= 2
        }

        // Makes up the gap between the power of two and the ratio by density scaling: with
        // inSampleSize 4 and ratio 6, the decoder scales by 4/6.
        if (options.inSampleSize != ratio) {
            options.inTargetDensity = options.inSampleSize
            options.inDensity = ratio
        }
        val requiredWidth = width / options.inSampleSize
        val requiredHeight = height / options.inSampleSize

        // Second pass on the sampled size: 3000x2000 sampled by 4 is 750x500, and because 750 >
        // 500 the scale becomes 500/750, giving about 500x333. Both sides of the inner test are
        // multiplied by the same constant, so it just compares width with height, and the longer
        // side is fitted to 500.
        if (requiredWidth > PROFILE_PICTURE_SIZE || requiredHeight > PROFILE_PICTURE_SIZE) {
            if (requiredWidth * PROFILE_PICTURE_SIZE > requiredHeight * PROFILE_PICTURE_SIZE) {
                options.inTargetDensity = PROFILE_PICTURE_SIZE
                options.inDensity = requiredWidth
            } else {
                options.inTargetDensity = PROFILE_PICTURE_SIZE
                options.inDensity = requiredHeight
            }
        }
        return options
    }


    /**
     * The name uses a timestamp to the second, so two captures within the same second share a
     * file.
     */
    @Throws(IOException::class)
    private fun createImagePathForCapturedPhoto(): Uri {
        val context = mFragment.requireContext()
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CANADA).format(Date())
        val imageFileName = "IMAGE_$timeStamp.jpg"

        val cacheDir = context.externalCacheDir
            ?: throw IOException("Failed to access external cache directory")
        val photo = File(cacheDir, imageFileName)
        // Stores the plain file path, not the content URI, because onImageCaptureResult decodes
        // and reads EXIF straight from the file.
        mCapturedPhotoUri = photo.absolutePath

        // The camera app writes through this content URI; the authority must match a FileProvider
        // declared under the application id plus ".sharefileprovider".
        return FileProvider.getUriForFile(
            context,
            BuildConfig.APPLICATION_ID + ".sharefileprovider",
            photo
        )
    }

    private fun deletePicture() {
        val alertDialogBuilder = AlertDialog.Builder(mFragment.activity)
        alertDialogBuilder.setPositiveButton(R.string.da_button_ok) { _, _ ->
            setProfilePhotoImage(null)
            // Shows the default image locally first, then pushes a request with a null image to
            // remove the photo on the account.
            mFragment.model.accountManager.pushProfilePhoto(ProfilePhotoRequest(null), null)
        }
        alertDialogBuilder.setNegativeButton(R.string.alert_dialog_button_title_cancel) { _, _ -> }
        alertDialogBuilder.setTitle(R.string.remove_dw_picture)
        val alertDialog = alertDialogBuilder.create()
        alertDialog.show()
    }

    /* Down samples the image using [inSampleSize] and [.createBitmapOptions] */
    private fun downSampleBitmap(imagePath: String): Bitmap? {
        //Decode image size
        var bitmap = BitmapFactory.decodeFile(imagePath)
        // The first decode is a full-size decode used only to measure the image, before the
        // smaller second decode.
        if (bitmap != null) {
            // Decode with inSampleSize and options which define the required density
            val options = createBitmapOptions(bitmap)
            bitmap = BitmapFactory.decodeFile(imagePath, options)
            // DENSITY_NONE stops the bitmap being rescaled again by screen density when it is
            // drawn.
            bitmap.density = Bitmap.DENSITY_NONE
        }
        return bitmap
    }

    /* Down samples the image using [inSampleSize] and [.createBitmapOptions] */
    private fun downSampleBitmapFromContentUri(
        context: Context,
        imageUri: Uri?
    ): Bitmap? {
        var bitmap: Bitmap? = null
        //Decode image size
        var fileDescriptor: ParcelFileDescriptor?
        try {
            // The URI must be non-null; the !! throws a NullPointerException, which the
            // IOException catch below does not handle.
            fileDescriptor = context.contentResolver.openFileDescriptor(imageUri!!, "r")
            fileDescriptor.use { fd ->
                bitmap = BitmapFactory.decodeFileDescriptor(fd?.fileDescriptor)
                if (bitmap != null) {
                    // Decode with inSampleSize and options which define the required density
                    val options = createBitmapOptions(bitmap!!)
                    // Decodes the same descriptor a second time with the sampling and density
                    // options.
                    bitmap = BitmapFactory.decodeFileDescriptor(
                        fd?.fileDescriptor,
                        null, options
                    )
                }
            }
        } catch (e: IOException) {
            // On an IOException, whatever bitmap was decoded before it, or null, is returned.
            CLog.e(TAG, e.message)
        }
        return bitmap
    }

    /**
     * @param contentUri,
     * @return Path of the file taken from the `_data` column,
     * or the path of [contentUri] if that column can't be read.
     */
    private fun getRealPathFromURI(contentUri: Uri): String? {
        val context = mFragment.requireContext()
        val cursor =
            context.contentResolver.query(contentUri, null, null, null, null)
        cursor?.use {
            if (it.moveToFirst()) {
                val idx = it.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                if (idx != -1) { // Check if the column exists
                    return it.getString(idx)
                }
            }
        }
        // Used when the cursor is null, empty or has no _data column; for a URI built from a bare
        // file path, this gives that path back.
        return contentUri.path
    }


    private fun handleImageSelection(imageUri: Uri?) {
        val activity = mFragment.activity ?: return // Return early if the activity is null
        var bitmap =
            downSampleBitmapFromContentUri(activity, imageUri)
        if (bitmap != null) {
            try {
                // The stream is opened again because the decode step has already consumed its own
                // descriptor; if EXIF reading fails, the unrotated bitmap is still uploaded.
                activity.contentResolver.openInputStream(imageUri!!).use { imageStream ->
                    bitmap = rotateBitmap(bitmap!!, ExifInterface(imageStream!!))
                }
            } catch (e: Exception) {
                CLog.e(TAG, e.message)
            }
        }
        // A null bitmap, from a failed decode, is ignored by uploadBitmap.
        uploadBitmap(bitmap)
    }

    private fun onImageCaptureResult() {
        mFragment.model.onStart()
        // Does nothing when no capture path is known, e.g. when the instance state was not
        // restored after the app was killed.
        mCapturedPhotoUri?.let { uriString ->
            val uri = uriString.toUri()
            // If the image is captured using the camera the image path is only uri, no way connection content
            // uri with _data column for getting the orientation (like in case of gallery image)
            val imagePath = getRealPathFromURI(uri)
            // Decodes straight from the stored file path, while EXIF is read from the path
            // returned by getRealPathFromURI.
            var bitmap = downSampleBitmap(uriString)
            if (bitmap != null && imagePath != null) {
                try {
                    val rotatedBitmap = rotateBitmap(bitmap!!, ExifInterface(imagePath))
                    if (rotatedBitmap != null) {
                        bitmap = rotatedBitmap
                    }
                } catch (e: Exception) {
                    CLog.e(TAG, e.message)
                }
            }
            uploadBitmap(bitmap)
        }
    }

    /**
     * Reads the EXIF Orientation tag as a string; a missing or non-numeric value leaves rotate at
     * 1, which returns the input bitmap unchanged.
     */
    private fun rotateBitmap(bitmap: Bitmap, exif: ExifInterface): Bitmap? {
        val exifOrientation =
            exif.getAttribute("Orientation")
        var rotate = 1
        if (exifOrientation != null) {
            try {
                rotate = exifOrientation.toInt()
            } catch (e: NumberFormatException) {
            }
        }
        val matrix = Matrix()
        // EXIF orientation values 2..8 describe flipped and/or rotated images
        when (rotate) {
            2 -> matrix.setScale(-1f, 1f)
            // (rotate - 5) * 90 gives -180 for 3, 90 for 6 and 270 for 8.
            3, 6, 8 -> matrix.setRotate((rotate - 5) * 90f)
            4 -> {
                matrix.setRotate(180f)
                matrix.postScale(-1f, 1f)
            }
            // 5 and 7 rotate by 90 or -90 degrees and then mirror horizontally; 4 is a 180-degree
            // turn followed by a mirror, which flips the image vertically.
            5, 7 -> {
                matrix.setRotate(if (rotate == 5) 90f else -90f)
                matrix.postScale(-1f, 1f)
            }
            else -> return bitmap
        }
        // Builds a new, filtered bitmap; the source bitmap is not recycled here.
        return Bitmap.createBitmap(
            bitmap, 0, 0,
            bitmap.width, bitmap.height, matrix, true
        )
    }

    /**
     * Compression and Base64 encoding of a large bitmap may run out of memory; that error is
     * logged and nothing is uploaded.
     */
    private fun uploadBitmap(bm: Bitmap?) {
        try {
            if (bm != null) {
                val str_image = bitmapToString(bm)
                mFragment.model.accountManager.pushProfilePhoto(
                    ProfilePhotoRequest(str_image), null
                )
            }
        } catch (e: OutOfMemoryError) {
            CLog.e(TAG, e.message)
        }
    }

    @Throws(OutOfMemoryError::class)
    fun bitmapToString(bitmap: Bitmap): String {
        val output = ByteArrayOutputStream()
        // PNG is lossless, so the quality value of 100 has no effect. Base64.DEFAULT also inserts
        // line breaks into the encoded string.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output)
        val imageBytes = output.toByteArray()
        return Base64.encodeToString(imageBytes, Base64.DEFAULT)
    }

    /**
     * In case of app been killed state, the information about captured photo file
     * could be restored from [Bundle]
     */
    fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        // Overwrites the shared path, and sets it to null when the bundle or key is missing.
        mCapturedPhotoUri =
            savedInstanceState?.getString(mCapturedPhotoUriKEY)
    }

    /**
     * Must be called so the capture path survives the activity being killed while the camera app
     * is open.
     */
    fun onSaveInstanceState(outState: Bundle) {
        // save the path of the captured photo file
        outState.putString(mCapturedPhotoUriKEY, mCapturedPhotoUri)
    }

    fun photoInit(
        profilePhoto: RoundedImageView?,
        editProfileImage: ImageView?,
        isDriver: Boolean
    ) {
        mProfilePhoto = profilePhoto
        mEditProfileImage = editProfileImage
        // Drivers get no click listeners and the edit icon is hidden. In both branches the views
        // passed in must be non-null, or the !! throws.
        if (isDriver) {
            mEditProfileImage!!.visibility = View.GONE
        } else {
            // registers listeners
            mProfilePhoto!!.setOnClickListener(clickListener)
            mEditProfileImage!!.setOnClickListener(clickListener)
        }
    }

    /**
     * Writes the companion field, so the new default applies to every handler instance.
     */
    fun setDefaultPhoto(defaultPhotoResId: Int) {
        Companion.mDefaultPhotoResId = defaultPhotoResId
    }

    fun setProfilePhotoImage(url: String?) {
        if (url != null) {
            CLog.v(TAG, "setProfilePhotoImage url")
            Picasso.with(mFragment.activity).load(url)
                .into(mProfilePhoto)
        } else {
            // A null URL loads the shared default resource, which is also what deletePicture
            // shows.
            Picasso.with(mFragment.activity).load(mDefaultPhotoResId)
                .into(mProfilePhoto)
        }
        mProfilePhoto!!.visibility = View.VISIBLE
    }

    fun showImageIntentDialog() {
        val builder = AlertDialog.Builder(mFragment.activity)
        builder.setItems(R.array.image_source_dialog) { dialog, which ->
            if (!mFragment.canPerformFGProcess()) return@setItems
            // The indices must follow the item order in R.array.image_source_dialog: 0 camera, 1
            // picker, 2 delete. When canPerformFGProcess returns false, the tap does nothing.
            when (which) {
                0 -> try {
                    // If the external cache directory is unavailable, the IOException is only
                    // printed and the camera is not started.
                    photoLauncher.launch(createImagePathForCapturedPhoto())
                } catch (e: IOException) {
                    e.printStackTrace()
                }

                // ImageOnly limits the picker to images, so its URI always points to something
                // BitmapFactory can try to decode.
                1 -> imageContentLauncher.launch(
                    PickVisualMediaRequest(
                        ActivityResultContracts.PickVisualMedia.ImageOnly
                    )
                )

                2 -> deletePicture()
            }
        }
        val dialog: Dialog = builder.create()
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.show()
    }


    /**
     * Declared after photoInit but initialized in the constructor, so it is set before photoInit
     * can attach it.
     */
    private val clickListener: (View) -> Unit =
        { _: View -> showImageIntentDialog() }


    /**
     * Resolves the string resource through the fragment and shows it as a long toast on the
     * fragment's activity.
     */
    fun toast(s: Int) {
        Toast.makeText(mFragment.activity, mFragment.getString(s), Toast.LENGTH_LONG).show()
    }

    companion object {
        const val TAG: String = "ProfilePhotoHandler"
        private const val mCapturedPhotoUriKEY: String = "CAPTURED_PHOTO_URI_KEY"

        private const val PROFILE_PICTURE_SIZE: Int = 500
        private lateinit var activityLauncherKey: String
        private lateinit var imageContentLauncherKey: String
        /**
         * Shared by all instances and written by createImagePathForCapturedPhoto and
         * onRestoreInstanceState, so a later capture replaces an earlier pending path.
         */
        var mCapturedPhotoUri: String? = null
        var mDefaultPhotoResId: Int = R.drawable.avatar
    }
}
