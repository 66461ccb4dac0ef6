package com.telvevio.doctorcareapp.device;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.activity.MainActivity;
import com.telvevio.doctorcareapp.view.workspace.task.sign.TaskResidentFileActivity;
import com.telvevio.doctorcareapp.view.workspace.task.sign.TaskSignActivity;
import com.telvevio.test.Await;
import com.telvevio.test.Session;
import com.telvevio.uilibrary.zrc.widget.ZrcListView;
import com.zxing.activity.CaptureActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import static com.telvevio.test.Await.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The steps the device jobs share: from the home tab to a resident's file, the camera pointed at a printed code,
 * a Bluetooth device showing up in a scan, taps on list rows.
 */
final class DeviceScreens {

    private DeviceScreens() {
    }

    /** Home → "my residents" → the row with the name → the resident's file, loaded. */
    static TaskResidentFileActivity openFile(MainActivity main, String name) {
        Await.tap(main.findViewById(R.id.task_main_center_btn_resident_id));
        TaskSignActivity sign = Session.next(TaskSignActivity.class);
        ZrcListView list = sign.findViewById(R.id.task_sign_resident_list_id);
        Await.until("the resident " + name, () -> position(rows(list), name) >= 0);
        tapRow(rows(list), position(rows(list), name));
        TaskResidentFileActivity file = Session.next(TaskResidentFileActivity.class);
        Await.until("the file's header", () -> name.equals(text(file, R.id.task_sign_resident_file_top_name)));
        return file;
    }

    /**
     * The app has opened the scanner: it sees the code printed as the format and answers the screen that asked.
     */
    static void scan(Activity asker, String text, BarcodeFormat format) throws Exception {
        CaptureActivity.setCameraImage(print(text, format));
        Intent request = started(CaptureActivity.class);
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, request).setup().get();
        shadowOf(asker).receiveResult(request, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        Await.until("the scan's answer", () -> true);
    }

    /** The code as a black-on-white PNG file. */
    static String print(String text, BarcodeFormat format) throws Exception {
        BitMatrix matrix = new MultiFormatWriter().encode(text, format, format == BarcodeFormat.QR_CODE ? 300 : 400,
                format == BarcodeFormat.QR_CODE ? 300 : 120);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        File file = File.createTempFile("code", ".png");
        file.deleteOnExit();
        ImageIO.write(image, "png", file);
        return file.getAbsolutePath();
    }

    /**
     * The app has opened the Bluetooth device list: the device with the name shows up in the scan and the user picks
     * it; the list answers the screen that asked.
     */
    static void pickBluetoothDevice(Activity asker, String name, String mac) {
        Intent request = started(com.telvevio.cardtool.bluetooth.BluetoothDeviceList.class);
        Activity list = Robolectric.buildActivity(com.telvevio.cardtool.bluetooth.BluetoothDeviceList.class, request).setup().get();
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        shadowOf(device).setName(name);
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        Await.until("the device in the list", () -> ((ListView) list.findViewById(R.id.cardtool_device_list)).getCount() == 1);
        tapRow((ListView) list.findViewById(R.id.cardtool_device_list), 0);
        shadowOf(asker).receiveResult(request, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        Await.until("the pick's answer", () -> true);
    }

    /** The intent of the screen the app started next, which must be of the class. */
    static Intent started(Class<? extends Activity> type) {
        Intent next = Session.nextIntent();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The user is back on the screen: it was paused while the screens it started were shown, and resumes. */
    static void backTo(Activity activity) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        Await.until("back on " + activity.getClass().getSimpleName(), () -> true);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The first view under root showing the text. */
    static View viewWithText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of every TextView under root, in layout order. */
    static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        if (root instanceof TextView) {
            texts.add(((TextView) root).getText().toString());
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Taps the row as a user does (the app ignores taps less than half a second apart). */
    static void tapRow(AdapterView<?> rows, int position) {
        try {
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        View row = rows.getAdapter().getView(position, null, (ViewGroup) rows);
        rows.performItemClick(row, position, rows.getAdapter().getItemId(position));
        Await.until("the tap", () -> true);
    }

    private static int position(ListView rows, String name) {
        for (int i = 0; rows.getAdapter() != null && i < rows.getAdapter().getCount(); i++) {
            Object item = rows.getAdapter().getItem(i);
            if (item instanceof com.telvevio.dhcontrol.model.OutPeopleInfo
                    && name.equals(((com.telvevio.dhcontrol.model.OutPeopleInfo) item).getName())) {
                return i;
            }
        }
        return -1;
    }
}
