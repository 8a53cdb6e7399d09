package inet.game.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import inet.lib.base.config.IResource;

class SoundToggleListener extends ClickListener {

    /**
     * Toggles sound like getSoundBT but plays no click and writes nothing to preferences. It needs
     * screen.soundBT to be created first.
     */
    SoundToggleListener(RandomUserSCR screen)
    {
        super();
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        if (IResource.soundMG.isEnableSound) {
            IResource.soundMG.disableSound();
            screen.soundBT.setDrawable(screen.getDrawable("sound-1.png"));
        } else {
            IResource.soundMG.enableSound();
            screen.soundBT.setDrawable(screen.getDrawable("sound.png"));
        }
    }
    final RandomUserSCR screen;

}
