/*
 * Shows a two-second connection toast on the current screen, hides its loading indicator and sets
 * BaseClient.notConnect.
 */
package inet.lib.base;

class ConnectionLostTask implements Runnable {
  final BaseClient client;

  ConnectionLostTask(BaseClient client) {
    this.client = client;
  }

  @Override
  public void run() {
    BaseGame.instance.curScreen.showToast("Vui lòng kiểm tra lại kết nối internet!", 2.0f);
    BaseGame.instance.curScreen.hideLoading();
    BaseClient.notConnect = true;
  }
}
