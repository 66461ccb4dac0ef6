// Stand-in for the zxing capture screen module (com.zxing.activity.CaptureActivity), written from its eight
// callers: started for a result, optionally with the hint text extra "CAPTURE_HINT_TXT", it answers RESULT_OK with
// the decoded text in the extra "result". There is no camera here: the picture "in front of the camera" is an
// image file named with setCameraImage (a test hook), decoded with zxing core (QR codes and barcodes). Without
// a readable code the screen stays open, says so, and the back key or 取消 cancels. Views are built in code.
package com.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.telvevio.atlas.log.Dog;

import java.util.EnumMap;
import java.util.Map;

public class CaptureActivity extends Activity {

    private static final Dog dog = Dog.getDog("doctorapp", CaptureActivity.class);

    private static final String EXTRA_HINT = "CAPTURE_HINT_TXT";
    private static final String EXTRA_RESULT = "result";

    private static String cameraImage;

    private TextView statusView;

    /** Test hook: the image file the camera sees; null for none. */
    public static synchronized void setCameraImage(String path) {
        cameraImage = path;
    }

    private static synchronized String cameraImage() {
        return cameraImage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String hint = getIntent().getStringExtra(EXTRA_HINT);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.BLACK);
        TextView hintView = new TextView(this);
        hintView.setText(hint != null ? hint : "将二维码/条码放入框内，即可自动扫描");
        hintView.setTextColor(Color.WHITE);
        hintView.setGravity(Gravity.CENTER);
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        root.addView(hintView);
        statusView = new TextView(this);
        statusView.setTextColor(Color.LTGRAY);
        statusView.setGravity(Gravity.CENTER);
        root.addView(statusView);
        Button cancel = new Button(this);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        root.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        String text = decode(cameraImage());
        if (text == null) {
            statusView.setText("未识别到二维码/条码");
            return;
        }
        Intent result = new Intent();
        result.putExtra(EXTRA_RESULT, text);
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * The text of the code in the image, or null when there is no image or no readable code.
     */
    private static String decode(String path) {
        if (path == null) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            dog.e("capture: cannot read image " + path);
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            return new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }
}
