/*
 * Keeps one WebSocket link to a game server. A background thread first probes the server over
 * HTTP, and the socket is opened only if the probe succeeds. Incoming text is parsed into a
 * Message and handed to the game and the current screen on the render thread. Outgoing messages
 * are queued while the socket is not open and sent in order once onOpen runs. The socket, the
 * queue and the send/receive timestamps are shared between the socket's callbacks and callers.
 */
package inet.lib.base;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import inet.game.caro.util.KeyUtil;
import inet.game.pdu.Message;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.nio.channels.NotYetConnectedException;
import java.util.ArrayList;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_17;
import org.java_websocket.handshake.ServerHandshake;

public class BaseClient {
  /**
   * The time of the last received message, compared with lastSend in isConnect.
   */
  private long lastGet;
  private long lastSend;
  ArrayList<Message> requests = new ArrayList<Message>();
  private WebSocketClient socketClient;
  private String serverAddress;
  /**
   * When false, sendMeassage neither sends nor queues, so the message is dropped.
   */
  public boolean isOnline = true;
  /**
   * Set to true by ConnectionLostTask.
   */
  public static boolean notConnect;

  public BaseClient(String address) {
    // On desktop, the local "config" file overrides the given address. On the first run it is
    // created holding that address.
    if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
      FileHandle fServer = Gdx.files.local("config");
      if (!fServer.exists()) {
        try {
          fServer.file().createNewFile();
        } catch (IOException e) {
          e.printStackTrace();
        }
        fServer.writeString(address, false);
      }
      address = fServer.readString();
    }
    serverAddress = address;
    tryConnect();
  }

  private void tryConnect() {
    // The pass callback opens the socket on the probe thread. The fail callback reports the error
    // on the render thread.
    doPing(new Runnable() {
      @Override
      public void run() {
        System.out.println("pass cmnr");
        initSocketClient();
      }
    }, new Runnable() {
      @Override
      public void run() {
        System.out.println("fail cmnr");
        Gdx.app.postRunnable(new Runnable() {
          @Override
          public void run() {
            BaseGame.instance.onErrorConect();
          }
        });
      }
    });
  }

  private void doPing(final Runnable onPass, final Runnable onFail) {
    Thread probe = new Thread(new Runnable() {
      @Override
      public void run() {
        try {
          URL url =
              new URL(
                  serverAddress
                      .replace("ws", "http")
                      .replace("wss", "http")
                      .replace("ws", "http")
                      .replaceFirst(":[0-9]{1}[0-9]*", ""));
          URLConnection connection = url.openConnection();
          connection.setConnectTimeout(5000);
          // Any failure here, including the 5-second connect timeout, runs onFail.
          connection.connect();
        } catch (Exception e) {
          onFail.run();
          e.printStackTrace();
          return;
        }
        // This runs outside the try, so an exception thrown by onPass is not reported as a failed
        // probe.
        onPass.run();
      }
    });
    probe.start();
  }

  public synchronized void initSocketClient() {
    // These are JVM-wide settings, applied again on every call.
    System.setProperty("java.net.preferIPv6Addresses", "false");
    System.setProperty("java.net.preferIPv4Stack", "true");

    // A client that is still connecting or open is kept; only a closed one is replaced.
    if (socketClient != null && !socketClient.isClosed()) {
      return;
    }
    socketClient =
        new WebSocketClient(URI.create(serverAddress), new Draft_17()) {

          @Override
          public void onClose(int code, String reason, boolean remote) {
            BaseClient.this.onClose();
          }

          @Override
          public void onError(Exception e) {
            e.printStackTrace();
            Gdx.app.postRunnable(
                new Runnable() {

                  @Override
                  public void run() {
                    BaseGame.instance.onErrorConect();
                  }
                });
          }

          @Override
          public void onMessage(String message) {
            // Stamped before dispatch, so isConnect sees the reply even if handling it fails.
            BaseClient.this.lastGet = System.currentTimeMillis();
            BaseClient.this.onMessage(message);
          }

          @Override
          public void onOpen(ServerHandshake handshake) {
            BaseClient.this.onOpen();
          }

          @Override
          public void send(String text) throws NotYetConnectedException {
            super.send(text);
            // Only stamped after super.send returns, so a send that throws leaves lastSend
            // unchanged.
            lastSend = System.currentTimeMillis();
            System.err.println("sendMessage: " + text);
          }
        };
    socketClient.connect();
  }

  public void onClose() {
    System.out.println("Can't connect to server! Socket is closed.");
  }

  public void onMessage(String message) {
    System.err.println(
        BaseGame.instance.curScreen.getClass().getSimpleName() + " getMessage: " + message);
    try {
      // Parsing runs on the socket thread. A parse failure is printed and the message is skipped.
      final Message msg = Message.parseString(message);
      Gdx.app.postRunnable(
          new Runnable() {
            @Override
            public void run() {
              BaseGame.instance.onMessage(msg);
              BaseGame.instance.curScreen.onMessage(msg);
            }
          });
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public synchronized void onOpen() {
    System.out.println("Socket is opened!");

    // Queued messages go out in the order they were queued, then the queue is emptied. Both this
    // and sendMeassage hold the client's lock, so no message is queued during the drain.
    for (Message queued : requests) {
      sendMeassage(queued);
    }
    requests.clear();
  }

  public synchronized void sendMeassage(Message message) {
    try {
      // Every message gets the game id before it is sent or queued.
      message.setGameId(new BigDecimal(KeyUtil.CARO_ID));
      if (isOnline) {
        if (socketClient != null && socketClient.isOpen()) {
          socketClient.send(message.toString());
        } else {
          // Each queued message starts its own ping and reconnect attempt, also while the first
          // socket is still being created; initSocketClient keeps a socket that is not closed.
          requests.add(message);
          tryConnect();
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      // A failed send starts a reconnect, but the message itself is not queued.
      tryConnect();
    }
  }

  public boolean isConnect() {
    // This is true only while the last receipt is newer than the last send. It is false at start,
    // when both are 0, and from any send until the next reply.
    return lastGet > lastSend;
  }
}
