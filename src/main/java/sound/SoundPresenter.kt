package sound

import com.galvetro.clapping.find.view.sound.ManagerSoundActivity

/**
 * The sound screen the file picker returns its choice to.
 */
class SoundPresenter(val activity: ManagerSoundActivity)
