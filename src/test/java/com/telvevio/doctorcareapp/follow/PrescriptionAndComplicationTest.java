/*
 * Drives two resident screens under Robolectric against a backend started fresh and logged in
 * before each test, then stopped with the session reset after it. Each screen is built directly
 * from an intent made by withResident, and the resident id in that intent decides which records
 * the backend answers with. The prescription test captures every media source in a replaced
 * provider that reports two seconds of audio, so the voice popup can be checked to close by
 * advancing the main looper. The complication test binds each recycler row by hand and flattens it
 * to a title plus its details, joined by colons.
 */
package com.telvevio.doctorcareapp.follow;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telvevio.backend.BackendServer;
import com.telvevio.dhcontrol.model.OutFollowFormInfo;
import com.telvevio.dhcontrol.model.OutPeopleInfo;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.view.workspace.task.personhealth.ComplicationActivity;
import com.telvevio.doctorcareapp.view.workspace.task.personhealth.HealthPrescriptionActivity;
import com.telvevio.test.Await;
import com.telvevio.test.Session;
import com.telvevio.uilibrary.zrc.widget.ZrcListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 48 and 49, screens nothing in the app starts, started here by intent with the resident: the health
 * prescriptions of the resident's follow-ups, read as text and played as voice; the resident's complications by
 * kind of follow-up.
 */
@RunWith(RobolectricTestRunner.class)
public class PrescriptionAndComplicationTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // A new server for every test keeps changes made by one test, such as bookings or reads,
        // from reaching the next.
        server = BackendServer.start(0);
        Session.login(server, "13800000001");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        // Runs after the server is stopped, so the next test's setUp begins with a new server and
        // a new login.
        Session.freshProcess();
    }

    /**
     * Only id and name are filled in; the three ids used below (2001, 2002, 2004) each get
     * different data from the backend.
     */
    private static Intent withResident(Class<?> screen, String id, String name) {
        OutPeopleInfo people = new OutPeopleInfo();
        people.setId(id);
        people.setName(name);
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("out_people_info_key", people);
    }

    @Test
    public void readAndPlayHealthPrescriptions() throws Exception {
        List<DataSource> played = new ArrayList<>();
        // Every data source given to a MediaPlayer is recorded here and reported as 2000 ms long
        // with no preparation delay, so completion is reached by advancing the clock and not by
        // real playback.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(2000, 0);
        });
        HealthPrescriptionActivity screen = Robolectric.buildActivity(HealthPrescriptionActivity.class,
                withResident(HealthPrescriptionActivity.class, "2001", "王建华")).setup().get();
        // The adapter can still be null until the server answers, which is why the wait below
        // checks for null before it counts rows.
        ListView rows = Await.rows((ZrcListView) screen.findViewById(R.id.content_health_prescription_list));
        Await.until("the prescriptions", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        // Calling getView with a null convertView inflates a fresh row, which is enough to read
        // its texts and tap its buttons without a layout pass.
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("高血压随访", ((TextView) row.findViewById(R.id.content_health_prescription_list_item_type)).getText().toString());
        assertEquals("张建国", ((TextView) row.findViewById(R.id.content_health_prescription_list_item_doctor)).getText().toString());

        // the text
        Await.tap(row.findViewById(R.id.content_health_prescription_list_item_img_txt));
        // The text prescription opens in a PopupWindow rather than a dialog, so the application's
        // latest popup is the one just opened.
        PopupWindow text = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(text.isShowing());
        assertEquals("低盐饮食，坚持服药。", ((TextView) text.getContentView()
                .findViewById(R.id.dialog_txt_health_prescription_caption)).getText().toString());
        Await.tap(text.getContentView().findViewById(R.id.dialog_txt_health_prescription_close));
        assertFalse(text.isShowing());

        // the voice: downloaded from the server and played to its end
        Await.tap(row.findViewById(R.id.content_health_prescription_list_item_img_voice));
        PopupWindow voice = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(voice.isShowing());
        // The provider runs when the player is given its source, so a count of one means the file
        // was downloaded and handed to the player exactly once.
        Await.until("the voice downloaded and playing", () -> played.size() == 1);
        java.io.File file;
        // The download path inside the cache directory is not fixed, so the tree is walked;
        // Path.endsWith matches whole name elements, not a string suffix, and try-with-resources
        // closes the stream from Files.walk.
        try (java.util.stream.Stream<java.nio.file.Path> files = Files.walk(RuntimeEnvironment.getApplication().getCacheDir().toPath())) {
            file = files.filter(f -> f.endsWith("record.file.m4a")).findFirst().get().toFile();
        }
        assertEquals(DataSource.toDataSource(file.getPath()), played.get(0));
        // The file's bytes are decoded as UTF-8 and compared to a text that names resident 2001,
        // which ties the download to this resident.
        assertEquals("测试语音处方2001a", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        // Advancing the main looper by 3 s passes the 2000 ms duration set above, which fires
        // completion before the popup is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse("closed at the end of the voice", voice.isShowing());
    }

    @Test
    public void complicationsByKindOfFollowUp() {
        ComplicationActivity screen = Robolectric.buildActivity(ComplicationActivity.class,
                withResident(ComplicationActivity.class, "2002", "赵桂兰")).setup().get();
        RecyclerView list = screen.findViewById(R.id.content_complication_recyclerView);
        // Resident 2002 gives two adapter items, one for each kind of follow-up that names
        // complications.
        Await.until("the complications", () -> list.getAdapter().getItemCount() == 2);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Rows are created and bound through the adapter rather than read from the
            // RecyclerView's children, so every item is checked whether or not it was laid out.
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
            list.getAdapter().bindViewHolder(holder, i);
            StringBuilder text = new StringBuilder(((TextView) holder.itemView.findViewById(R.id.content_complication_item_title)).getText());
            // ViewGroupFinder is used here only as a lambda to reach the nested detail list as its
            // root; none of its search helpers are called.
            ViewGroupFinder details = () -> holder.itemView.findViewById(R.id.content_complication_item_list);
            android.view.ViewGroup items = (android.view.ViewGroup) details.root();
            for (int j = 0; j < items.getChildCount(); j++) {
                text.append(':').append(((TextView) items.getChildAt(j).findViewById(R.id.content_complication_item_detail)).getText());
            }
            shown.add(text.toString());
        }
        // Sorting makes the check independent of the order in which the kinds arrive; each entry
        // is the title followed by each detail, colon-separated.
        shown.sort(String::compareTo);
        assertEquals("[糖尿病对您产生的影响:糖尿病肾病, 高血压对您产生的影响:心肌梗死:心绞痛]", shown.toString());

        // a resident whose follow-ups name no complication sees the empty page
        ComplicationActivity none = Robolectric.buildActivity(ComplicationActivity.class,
                withResident(ComplicationActivity.class, "2004", "周秀英")).setup().get();
        // The empty layout appears only after loading finishes, so it is waited for rather than
        // asserted right after setup.
        Await.until("the empty page", () -> none.findViewById(R.id.list_null_rl_id).getVisibility() == View.VISIBLE);
    }
}
