package com.telvevio.doctorcareapp.residents;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telvevio.dhcontrol.model.OutPeopleInfo;
import com.telvevio.uilibrary.zrc.widget.ZrcListView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the resident-list tests share: the rows a list shows, a tap or a sideways swipe on a row, and the seeded
 * residents of the data file the backend stand-in starts from.
 */
final class Residents {

    private Residents() {
    }

    /** The list inside a pull-to-refresh list. */
    static ListView inner(ZrcListView list) {
        return (ListView) list.getChildAt(0);
    }

    /** The names of the residents the list shows, in order. */
    static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            names.add(((OutPeopleInfo) adapter.getItem(i)).getName());
        }
        return names;
    }

    static List<String> names(ZrcListView list) {
        return names(inner(list));
    }

    /** Taps the row at the position (the app ignores taps less than half a second apart). */
    static void tapRow(ListView list, int position) throws InterruptedException {
        layOut(list);
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        Thread.sleep(510);
        list.performItemClick(row, position, list.getAdapter().getItemId(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the list out on a phone-sized screen when it has not been yet. */
    static void layOut(View list) {
        if (list.getWidth() == 0 || (list instanceof AdapterView && ((AdapterView<?>) list).getChildCount() == 0)) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
        }
    }

    /** Swipes the first row of the list to the left, as a finger does. */
    static void swipeFirstRowLeft(ZrcListView list) {
        layOut(list);
        layOut(inner(list));
        View row = inner(list).getChildAt(0);
        float y = row.getTop() + row.getHeight() / 2f;
        float from = list.getWidth() * 0.9f;
        float to = list.getWidth() * 0.1f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 8; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + 10 * i, MotionEvent.ACTION_MOVE, from + (to - from) * i / 8, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, to, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A collection of the data file the backend stand-in is seeded from. */
    static List<JSONObject> seeded(String collection) throws Exception {
        JSONObject data = JSON.parseObject(new String(Files.readAllBytes(
                new File(System.getProperty("user.dir"), "stubs/host/backend-data.json").toPath()), StandardCharsets.UTF_8));
        JSONArray rows = data.getJSONArray(collection);
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; rows != null && i < rows.size(); i++) {
            list.add(rows.getJSONObject(i));
        }
        return list;
    }
}
