package adapter

import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View

import c4.i_2

import com.bumptech.glide.m_2

import com.bumptech.glide.o_2

import com.galvetro.clapping.find.R

import java.util.UUID

import model.SoundFileItem

import picker.FileType

import s4.e_2

/**
 * Makes the error card visible and loads an icon into it, chosen by file type.
 */
class IconLoader(private val holder: FileViewHolder, private val item: SoundFileItem) : e_2 {
    override fun a() {
        val type = item.type
        val binding = holder.binding
        binding.cardErrorState.visibility = View.VISIBLE
        val errorIcon = binding.ivErrorIcon
        val requestManager: o_2
        val iconRes: Int
        when (type) {
            FileType.IMAGE -> {
                requestManager = com.bumptech.glide.b_2.d(errorIcon)
                iconRes = R.drawable.ic_image
            }
            FileType.VIDEO -> {
                requestManager = com.bumptech.glide.b_2.d(errorIcon)
                iconRes = R.drawable.ic_play
            }
            FileType.MUSIC -> {
                requestManager = com.bumptech.glide.b_2.d(errorIcon)
                iconRes = R.drawable.ic_audiotrack
            }
            else -> return
        }
        val request = m_2<Drawable>(requestManager.a, requestManager, Drawable::class.java, requestManager.b)
        val loaded = request.x(iconRes)

        // Signature made of the app version key and the night-mode bits of uiMode
        val context = request.Z
        val packageName = context.packageName
        val versionKeys = v4.b_2.a
        var versionKey = versionKeys[packageName] as i_2?
        if (versionKey == null) {
            val packageInfo = try {
                context.packageManager.getPackageInfo(context.packageName, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                Log.e("AppVersionSignature", "Cannot resolve info for" + context.packageName, e)
                null
            }
            // With no package info a random key is used, and the map keeps it so later calls reuse
            // it.
            val version = if (packageInfo != null) packageInfo.versionCode.toString() else UUID.randomUUID().toString()
            versionKey = v4.d_2(version)
            // If another call stored a key first, that key is reused so every caller shares one.
            val existing = versionKeys.putIfAbsent(packageName, versionKey) as i_2?
            if (existing != null) {
                versionKey = existing
            }
        }
        // Only the night-mode bits are kept, so day and night icons are cached apart.
        val nightMode = context.resources.configuration.uiMode and 0x30
        loaded.r(s4.f_2().l(v4.a_2(nightMode, versionKey)) as s4.f_2).u(errorIcon)
    }
}
