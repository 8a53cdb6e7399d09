/*
 * Removes the screen's dialog group, then goes back, the same steps as the not-found dialog's
 * button.
 */
package inet.game.screen;

class DialogDismissRunnable implements Runnable {

    DialogDismissRunnable(RandomUserSCR screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.dialogGR.remove();
        screen.back();
    }
    final RandomUserSCR screen;

}
