/*
 * Shows a profile avatar in a ConstraintLayout that inflates its binding into itself when it is
 * built. setData picks the remote avatar or the default one, connects taps on both cards to the
 * listener's addImage, and sets the editable flag. deleteProfileImage switches the view to the
 * default avatar at once and asks the server to delete the stored one. The saved avatar URL is
 * cleared only after the server confirms.
 */
package io.drasavia.ui.main.account.myaccount.member

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import io.drasavia.R
import io.drasavia.databinding.ViewProfileBinding
import io.drasavia.library.extensions.getToDrawableFromRes
import io.drasavia.library.extensions.safeClick
import io.drasavia.model.DefaultModel
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.main.account.myaccount.ProfileProcessListener
import io.drasavia.utils.load

class ProfileLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached in init, so it can be used right after construction.
     */
    var binding: ViewProfileBinding

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = ViewProfileBinding.inflate(inflater, this, true)
    }

    /**
     * A null or empty value sets default_avatar directly. A non-empty URL goes through load, with
     * default_avatar also passed.
     */
    private fun setProfileImage(avatar: String?) {
        if (!avatar.isNullOrEmpty()) {
            binding.profileImage.load(avatar, R.drawable.default_avatar, true)
        } else {
            val drawable = ContextCompat.getDrawable(binding.profileImage.context, R.drawable.default_avatar)
            binding.profileImage.setImageDrawable(drawable)
        }
    }

    fun setData(
        avatar: String?,
        listener: ProfileProcessListener?,
        profileViewType: ProfileViewType = ProfileViewType.etc
    ) {
        setProfileImage(avatar)
        // With a null listener the taps are not connected, and calling setData again sets the
        // click handlers anew.
        listener?.let { l ->
            binding.cameraCardview.safeClick {
                l.addImage()
            }
            binding.cardView.safeClick {
                l.addImage()
            }
        }
        // true only for memberProfile, so the default etc gives a non-editable view.
        binding.isEditable = profileViewType == ProfileViewType.memberProfile
    }

    /**
     * The image is reset before the request finishes, and no failure handler is passed to send.
     */
    fun deleteProfileImage() {
        binding.profileImage.setImageDrawable(R.drawable.default_avatar.getToDrawableFromRes())
        send(
            Api.service.deleteAvatar(),
            this::onDeleteAvatarSuccess
        )
    }

    /**
     * Clears the stored URL once the server confirms the deletion.
     */
    private fun onDeleteAvatarSuccess(result: DefaultModel) {
        UserPreference.avatarImageUrl = ""
    }
}
