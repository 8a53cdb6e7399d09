/*
 * Tests Datas' static helpers: the input validators, the money, name and phone formatters, and
 * reading the bound user from Datas.bindResp.
 */
package inet.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import inet.game.pdu.BindResp;
import inet.game.pdu.Message;

import org.junit.After;
import org.junit.Test;

public class DatasTest {

    @After
    public void forget() {
        // bindResp is static, so it is cleared after each test to stop one test's login from
        // leaking into the next.
        Datas.bindResp = null;
    }

    @Test
    public void checksRefuseMalformedInput() {
        assertTrue(Datas.checkEmail("an.nguyen@mail.com.vn"));
        assertFalse(Datas.checkEmail("an@mail"));
        assertFalse(Datas.checkEmail(null));

        assertTrue(Datas.checkPhone("0912345678"));
        // A 12-digit number passes as well as a 10-digit one, but dropping the leading 0 or
        // putting in a letter fails.
        assertTrue(Datas.checkPhone("012345678901"));
        assertFalse(Datas.checkPhone("912345678"));
        assertFalse(Datas.checkPhone("0912a45678"));

        assertTrue(Datas.checkBirth("29/02/2000"));
        // 29/02/2000 passes and 31/02/2020 fails, so the day is checked against the month and
        // year. Dates without leading zeros are refused.
        assertFalse(Datas.checkBirth("31/02/2020"));
        assertFalse(Datas.checkBirth("1/2/2020"));

        assertTrue(Datas.checkName("Nguyễn_Văn.An"));
        assertFalse(Datas.checkName("An Bình"));
        assertFalse(Datas.checkName("a@b"));
    }

    @Test
    public void formatsShortenMoneyNamesAndPhones() {
        assertEquals("999", Datas.formatMoney(999));
        // The expectations truncate rather than round: 1500 shows as 1K, 12345678 as 12M, and
        // 2500000 keeps one decimal as 2.5M.
        assertEquals("1K", Datas.formatMoney(1500));
        assertEquals("2.5M", Datas.formatMoney(2500000));
        assertEquals("1M", Datas.formatMoney(1000000));
        assertEquals("12M", Datas.formatMoney(12345678));
        assertEquals("abcd...", Datas.formatName("abcdefgh", 6));
        assertEquals("Guest", Datas.formatName(null, 6));
        assertEquals("unKnown", Datas.fomatPhone("12345"));
        assertEquals("Nữ", Datas.getGender(1));
    }

    @Test
    public void theBoundUserIsReadFromTheBindResponse() throws Exception {
        // With no bind response the name falls back to Guest and no id counts as the user's own.
        assertEquals("Guest", Datas.getUserName());
        assertFalse(Datas.isMe(7));
        String S = Message.SEPERATOR;
        // The fields are joined by Message.SEPERATOR. The first is the user id 7, and the expected
        // name is the second field cut to five characters plus "...".
        Datas.bindResp = new BindResp(0, "7" + S + "0912345678" + S + "An" + S + "");
        assertTrue(Datas.isMe(7));
        assertFalse(Datas.isMe(8));
        assertEquals(7, Datas.getMyID());
        assertEquals("09123...", Datas.getUserName());
    }
}
