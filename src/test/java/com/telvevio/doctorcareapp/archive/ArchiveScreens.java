package com.telvevio.doctorcareapp.archive;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.telvevio.dhcontrol.httpservice.callback.ResultBeanCallback;
import com.telvevio.dhcontrol.model.OutArchivesInfo;
import com.telvevio.dhcontrol.proxy.ArchivesProxy;
import com.telvevio.doctorcareapp.R;
import com.telvevio.test.Await;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the archive tests do on the screens: pick from the app's popup menus, answer its dialogs, take its photos.
 */
final class ArchiveScreens {

    private static final String PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";

    private ArchiveScreens() {
    }

    /** Taps the row with this text in the popup menu shown last (PopUpSelectView), once it shows one. */
    static void pickPopup(String text) {
        int[] position = {-1};
        ListView[] list = {null};
        Await.until("popup row " + text, () -> {
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            if (popup == null || !popup.isShowing()) {
                return false;
            }
            list[0] = popup.getContentView().findViewById(R.id.popup_list_view);
            for (int i = 0; i < list[0].getAdapter().getCount(); i++) {
                if (text.equals(((TextView) list[0].getAdapter().getView(i, null, list[0]).findViewById(R.id.window_popup_item)).getText().toString())) {
                    position[0] = i;
                    return true;
                }
            }
            return false;
        });
        list[0].performItemClick(list[0].getAdapter().getView(position[0], null, list[0]), position[0], list[0].getItemIdAtPosition(position[0]));
        Await.until("popup item", () -> true);
    }

    /** The dialog shown last, once it is showing. */
    static Dialog dialog() {
        Await.until("dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the button of the alert dialog shown last (DialogInterface.BUTTON_POSITIVE / BUTTON_NEGATIVE). */
    static void answer(int which) {
        Dialog dialog = dialog();
        Await.tap(((AlertDialog) dialog).getButton(which));
    }

    /** Taps the view with this id in the dialog shown last. */
    static void tapInDialog(int id) {
        View view = dialog().findViewById(id);
        assertNotNull(view);
        Await.tap(view);
    }

    /** The archive the server keeps for the ID card, read with the app's own client (null when there is none). */
    static OutArchivesInfo storedArchive(Context context, String idCard) {
        OutArchivesInfo[] archive = {null};
        boolean[] answered = {false};
        ArchivesProxy.getInstance(context).getArchiveDetailByIdCard(idCard, new ResultBeanCallback<OutArchivesInfo>() {
            @Override
            public void onGetDataSuccess(OutArchivesInfo data) {
                archive[0] = data;
                answered[0] = true;
            }

            @Override
            public void onFail(int code, String message, String... values) {
                answered[0] = true;
            }
        });
        Await.until("archive", () -> answered[0]);
        return archive[0];
    }

    /** The views of the type under the root, depth first. */
    static <T extends View> List<T> findAll(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(findAll(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /** Sets the number picker dialog shown last to whole.fraction and confirms it. */
    static void pickNumber(int whole, int fraction) {
        Dialog dialog = dialog();
        List<NumberPicker> pickers = findAll(dialog.getWindow().getDecorView(), NumberPicker.class);
        pickers.get(0).setValue(whole);
        pickers.get(1).setValue(fraction);
        Await.tap(((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE));
    }

    /** The first view of the type under the root, depth first. */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Forgets the FileProvider's roots that an earlier test's app worked out (a static cache that outlives the test
     * in the same sandbox: it names that test's storage folders), as a new process would.
     */
    static void forgetFileProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** The intent the app started next (a screen started for a result, another app), permission requests passed over. */
    static Intent started() {
        Intent[] started = {null};
        Await.until("started", () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && !PERMISSIONS.equals(started[0].getAction()));
        return started[0];
    }

    /** Fails if the app started a screen or another app (permission requests aside) since the last look. */
    static void assertNothingStarted() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertEquals(PERMISSIONS, intent.getAction());
        }
    }

    /** Writes a photo: a white card with a QR code holding the text (none when text is null), as the camera saves it. */
    static void photo(File file, String text) throws Exception {
        BufferedImage image = new BufferedImage(640, 400, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 640, 400);
        g.setColor(Color.GRAY);
        g.drawRect(20, 20, 600, 360);
        if (text != null) {
            BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300,
                    Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
            for (int y = 0; y < qr.getHeight(); y++) {
                for (int x = 0; x < qr.getWidth(); x++) {
                    image.setRGB(320 + x - 10, 50 + y, qr.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
        }
        g.dispose();
        file.getParentFile().mkdirs();
        ImageIO.write(image, "jpg", file);
    }
}
