/*
 * Round-trips the request structs through JCE output and input streams. The tests check that
 * equality and the awkward field values survive, and that decoding an empty stream leaves
 * constructor defaults in place.
 */
package TRom;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class TRomCodecTest {

    /**
     * Values are chosen to stress the codec: a long above 32 bits, a non-ASCII token, a map, a
     * byte array, and hour steps that mix zero, a negative and a value above 65535.
     */
    private static ReportHealthStateReq request() {
        RomBaseInfo base = new RomBaseInfo();
        base.vGUID = new byte[] {1, 2, 3};
        base.sQUA = "QUA";
        base.iRomId = 1L << 40;
        base.setMExtData(Collections.singletonMap("W-QUA", "watch"));
        RomAccountInfo account = new RomAccountInfo();
        account.setSAccount("user@example.com");
        account.setSAccountToken("tokén");
        StepDayState steps = new StepDayState();
        steps.iSteps = 12345;
        steps.fDis = 8.5f;
        steps.vEveryHourSteps = new ArrayList<>(Arrays.asList(0, 300, -1, 70000));
        ArrayList<SedentaryData> still = new ArrayList<>();
        still.add(new SedentaryData("watch-1", "user", 1700000000000L, 45));
        ArrayList<HealthDayState> days = new ArrayList<>();
        days.add(new HealthDayState("AA:BB", 1700000000000L, steps, null, null, still));
        return new ReportHealthStateReq(base, account, days, new TotalStepRecord(1.5f, 99999, 20000, 3L, 400, new byte[] {9}));
    }

    /**
     * Serialises written into a fresh stream and decodes those bytes into into, returning it typed
     * so callers can compare without casts.
     */
    private static <T extends com.qq.taf.jce.JceStruct> T readBack(com.qq.taf.jce.JceStruct written, T into) {
        JceOutputStream os = new JceOutputStream();
        written.writeTo(os);
        into.readFrom(new JceInputStream(os.toByteArray()));
        return into;
    }

    @Test
    public void requestReadsBackEqual() {
        ReportHealthStateReq req = request();
        ReportHealthStateReq back = readBack(req, new ReportHealthStateReq());

        // Whole-object equality comes first; the lines after pin the fields most likely to break,
        // with byte arrays compared by content.
        assertEquals(req, back);
        assertEquals(Arrays.asList(0, 300, -1, 70000), back.getVtHealthStates().get(0).stStepState.vEveryHourSteps);
        assertEquals("tokén", back.getStRomAccountInfo().getSAccountToken());
        assertArrayEquals(new byte[] {1, 2, 3}, back.getStRomBaseInfo().vGUID);
    }

    @Test
    public void missingOptionalTagKeepsDefault() {
        TRom.paceconcat.RomAccountInfo fresh = new TRom.paceconcat.RomAccountInfo();
        // An empty stream carries no tags, so every field keeps what the constructor set: -1, the
        // A2 token type and null.
        fresh.readFrom(new JceInputStream(new byte[0]));

        assertEquals(-1, fresh.getIDAId());
        assertEquals(TRom.paceconcat.E_ROM_TOKEN_TYPE.E_ROM_TOKEN_TYPE_A2.value(), fresh.getERomTokenType());
        assertNull(fresh.getSAccount());
    }
}
