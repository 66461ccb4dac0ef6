/*
 * Robolectric tests of CardScanActivity with an IdCardReaderDevice. With a card on the reader, the
 * activity must finish with RESULT_OK and an IDCardInfo under "cardInfo" carrying the card's
 * fields; with no card, it must stay open, re-enable its read button and toast the failure. Each
 * test gets a new device; tearDown stops it and calls Session.freshProcess.
 */
package com.telvevio.cardtool;

import android.app.Activity;
import android.widget.Button;

import com.telvevio.cardreader.IdCardReaderDevice;
import com.telvevio.cardtool.reader.IDCardInfo;
import com.telvevio.doctorcareapp.R;
import com.telvevio.test.Await;
import com.telvevio.test.Session;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The card screen reads the ID card that the stand-in reader holds over Bluetooth.
 */
@RunWith(RobolectricTestRunner.class)
public class CardScanActivityTest {

    private IdCardReaderDevice reader;

    @Before
    public void setUp() {
        reader = new IdCardReaderDevice();
    }

    @After
    public void tearDown() throws Exception {
        reader.stop();
        Session.freshProcess();
    }

    @Test
    public void returnsTheCardOnTheReader() throws Exception {
        // The card is set before install, so the reader holds it from the start.
        reader.setCard(new IdCardReaderDevice.Card("张三", "1", "01", "19491231", "北京市东城区长安街1号", "11010519491231002X"));
        reader.install();

        CardScanActivity scan = Robolectric.buildActivity(CardScanActivity.class).setup().get();
        // The assertions rely on the activity finishing once the card has been read.
        Await.until("card read", scan::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        IDCardInfo card = shadowOf(scan).getResultIntent().getParcelableExtra("cardInfo");
        // Name and address are trimmed before comparing, so padding around them is ignored; the
        // other fields must match exactly.
        assertEquals("张三", card.getName().trim());
        assertEquals("1", card.getSex());
        assertEquals("01", card.getNation());
        assertEquals("北京市东城区长安街1号", card.getAddress().trim());
        assertEquals("11010519491231002X", card.getCardNumber());
    }

    @Test
    public void aReaderWithNoCardTakesTheFailurePath() throws Exception {
        reader.install();

        CardScanActivity scan = Robolectric.buildActivity(CardScanActivity.class).setup().get();
        Button read = scan.findViewById(R.id.cardtool_scan_read);
        // The read button being enabled again marks the end of the failed attempt.
        Await.until("read failure", read::isEnabled);

        assertFalse(scan.isFinishing());
        assertEquals("读卡失败", ShadowToast.getTextOfLatestToast());
    }
}
