/*
 * Declares constants for implementing classes: one shared web socket client, a char value and
 * three strings.
 */
package inet.base.message;

import inet.lib.base.BaseClient;

/**
 * Constant web socket message.
 */
public interface ISocket {
    BaseClient baseClient = new BaseClient("ws://game.example:8086");

    char wall = 30;
    String registerType = "0";
    String loginType = "1";
    String loginOnOther = "dang nhap o may khac";
}
