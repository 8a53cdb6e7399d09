/*
 * Keeps the client's session state in static fields and offers static helpers for formatting and
 * validating user input. getUserName, isMe, getMyID and the profile requests read the current user
 * from bindResp, and getMyID and the request methods need it set first. Profile requests go out
 * through the shared baseClient, and the reply arrives later, when MyGame.onMessage stores it in
 * myProfile. registerDialogs keeps at most one registered dialog on screen.
 */
package inet.game;

import com.badlogic.gdx.scenes.scene2d.Actor;

import inet.base.message.ISocket;
import inet.game.cotuong.pdu.CotuongGetProfileReq;
import inet.game.cotuong.pdu.CotuongGetProfileRes;
import inet.game.pdu.BindReq;
import inet.game.pdu.BindResp;
import inet.game.pdu.ChangePassResp;
import inet.game.pdu.SearchResult;
import inet.game.pdu.Table;
import inet.game.pdu.TableJoin;
import inet.game.pdu.TableListResp;
import inet.lib.base.config.IBuffer;
import inet.lib.base.config.ILayout;
import inet.lib.base.config.IResource;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * Static data.
 */
public class Datas implements IBuffer, ILayout, IResource, ISocket {
    public static BindReq bindReq;
    public static BindResp bindResp;
    public static SearchResult searchResult;
    public static Table table;
    public static TableListResp tableListResp;
    private static Actor dialog;
    public static ChangePassResp changePassResp;
    public static CotuongGetProfileRes myProfile;
    public static TableJoin tableJoin;
    public static int selectedMoney;
    public static boolean isPlayOffline = false;
    public static int mGold;

    /**
     * Get current user name.
     * 
     * @return
     */
    public static String getUserName() {
        // Account names of 8 or more characters keep their first 5 plus "...", so "abcdefgh"
        // becomes "abcde...", while a 7-character name is returned whole; with no bindResp the
        // result is "Guest".
        return bindResp != null ? bindResp.getAccountName().length() >= 8
                ? bindResp.getAccountName().substring(0, 5) + "..." : bindResp.getAccountName() : "Guest";
    }

    /**
     * Format a string matching with length.
     * 
     * @param name
     * @param lenght
     * @return
     */
    public static String formatName(String name, int lenght) {
        // A name longer than lenght is cut to lenght - 2 characters plus "...", so "Alexander"
        // with 6 gives "Alex..." (7 characters); a lenght below 2 makes substring throw.
        if (name == null)
            name = "Guest";
        else if (name.length() > lenght)
            name = name.substring(0, lenght - 2) + "...";
        return name;
    }

    /**
     * Format phone.
     *
     * @param phone
     * @return the phone, or "unKnown" if its length is not 10 to 12
     */
    public static String fomatPhone(String phone) {
        return phone.length() < 10 || phone.length() > 12 ? "unKnown" : phone;
    }

    public static void registerDialogs(Actor dialogGR) {
        if (dialog != null)
            dialog.remove();
        dialog = dialogGR;
    }

    public static String getGender(int gender) {
        // 0 gives the first label, and any other value, including negative ones, gives the second.
        if (gender == 0)
            return "Nam";
        else
            return "Nữ";
    }

    public static boolean checkEmail(String email) {
        boolean result = false;
        if (email == null) {
            result = false;
        } else {
            String regex = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
            result = email.matches(regex);
        }
        return result;
    }

    /**
     * Check Phone.
     * 
     * @param phone
     * @return
     */
    public static boolean checkPhone(String phone) {
        boolean result = false;
        if (phone == null) {
            result = false;
        } else {
            // Accepts a leading 0 followed by 9, 10 or 11 digits, so the whole number is 10 to 12
            // characters long.
            if (phone.matches("0\\d{9}") || phone.matches("0\\d{10}") || phone.matches("0\\d{11}"))
                result = true;
        }
        return result;
    }

    /**
     * Check birth date.
     * 
     * @param birth
     * @return
     */
    public static boolean checkBirth(String birth) {
        boolean result = false;
        if (birth.length() == 10) {
            try {
                DateFormat df = new SimpleDateFormat("dd/MM/yyyy");
                // SimpleDateFormat is lenient by default, so "31/02/2000" parses as a March date;
                // formatting it back gives a different string, so impossible dates are rejected.
                result = df.format(df.parse(birth)).equals(birth);
            } catch (Exception e) {
                result = false;
            }
        }
        return result;
    }

    /**
     * Check Name.
     * 
     * @param name
     * @return
     */
    public static boolean checkName(String name) {
        boolean result = false;
        // The trailing * lets the empty string match, so checkName("") is true; spaces are not in
        // the class, so a name containing a space fails.
        String unicode = "[a-zA-Z0-9_."
                + "ÁÂÃÈÉÊẾÌÍÒÓÔÕÙÚĂĐĨŨƠàáâãèéêìíòóôõùúăđĩũơƯĂẠẢẤẦẨẪẬẮẰẲẴẶẸẺẼỀỀỂưăạảấầẩẫậắằẳẵặẹẻẽềềếểỄỆỈỊỌỎỐỒỔỖỘỚỜỞỠỢỤỦỨỪễệỉịọỏốồổỗộớờởỡợụủứừỬỮỰỲỴÝỶỸửữựỳỵýỷỹ"
                + "]*";

        if (name == null) {
            result = false;
        } else if (name.matches(unicode)) {
            result = true;
        }
        return result;
    }

    /**
     * @param gold
     * @return
     */
    public static String formatMoney(int gold) {
        String golds = "" + gold;
        if (gold >= 1000 && gold < 1000000) {
            // Thousands are truncated, not rounded: 1999 gives "1K".
            golds = gold / 1000 + "K";
        }
        if (gold >= 1000000) {
            // 2500000 gives "2.5M". 1000000 gives "1.0M", which the final replace turns into "1M".
            // From 10 million on, whole millions are shown: 12345678 gives "12M".
            float mil = (float) (gold) / 1000000;
            // The digit after the point is truncated too: 1990000 gives mil 1.99 and the substring
            // "1.9", so "1.9M".
            golds = (mil < 10 ? ("" + mil).substring(0, 3) : "" + gold / 1000000) + "M";
        }
        return golds.replace(".0", "").replace(",0", "");
    }

    /**
     * 
     * Check owner of the message.
     * 
     * @param userId
     * @return
     */
    public static boolean isMe(int userId) {
        // A missing bindResp or userId throws inside the try and is reported as false.
        try {
            return userId == bindResp.getUserId().intValue();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Get ID of current user.
     * 
     * @return
     */
    public static int getMyID() {
        return bindResp.getUserId().intValue();
    }

    /**
     * View profile.
     * 
     * @param userId
     */
    public static void senGetUserProfileReq(int userId) {
        CotuongGetProfileReq msg = new CotuongGetProfileReq();
        msg.setUserId(userId);
        // The viewer is always the current user. The reply is not returned here; MyGame.onMessage
        // puts it in myProfile, whichever user was requested.
        msg.setViewerId(bindResp.getUserId().intValue());
        baseClient.sendMeassage(msg);
    }

    public static void senGetMyProfileReq() {
        senGetUserProfileReq(bindResp.getUserId().intValue());
    }
}
