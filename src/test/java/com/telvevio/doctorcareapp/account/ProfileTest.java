/*
 * Exercises the Me tab: viewing and editing the profile, choosing the avatar with a crop and
 * upload, and the team page. setUp logs in and switches to the Me tab; tearDown stops the server
 * and resets the process. openProfile opens the profile and waits for its data, backToMain replays
 * pause and resume on the main activity, and png writes the image files returned as the gallery
 * and crop results. The team test works out its expected counts and members from
 * stubs/host/backend-data.json instead of fixed numbers.
 */
package com.telvevio.doctorcareapp.account;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telvevio.backend.BackendServer;
import com.telvevio.dhcontrol.proxy.LoginProxy;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.activity.MainActivity;
import com.telvevio.doctorcareapp.view.workspace.person.MyTeamActivity;
import com.telvevio.doctorcareapp.view.workspace.person.PersonInfoActivity;
import com.telvevio.test.Await;
import com.telvevio.test.Session;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Me: my profile viewed and edited, the avatar from the gallery (cropped) uploaded and shown; my team.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private BackendServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        main = Session.login(server, "13800000002");
        // Every test starts from tab index 3, the tab holding the person_center views.
        main.clickTabIndex(3);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        Session.freshProcess();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text typed into the row's field. */
    private static EditText field(Activity activity, int row) {
        // Rows are compound views whose editable child shares one id, so the row id picks the row
        // and the shared id picks its field.
        return activity.findViewById(row).findViewById(R.id.column_info_edit_view_right_name_id);
    }

    /**
     * The same lookup as field, read as a String for assertions.
     */
    private static String right(Activity activity, int row) {
        return ((TextView) activity.findViewById(row).findViewById(R.id.column_info_edit_view_right_name_id)).getText().toString();
    }

    /**
     * Opens my profile and waits until its details (the name the server keeps) are shown and the sex choices, which
     * the change check reads, have come.
     */
    private PersonInfoActivity openProfile(String name) throws Exception {
        Await.tap(main.findViewById(R.id.person_center_top_edit_txt));
        PersonInfoActivity info = Session.next(PersonInfoActivity.class);
        // sexResults is read through reflection with setAccessible because the test has no other
        // way to reach the field.
        Field field = PersonInfoActivity.class.getDeclaredField("sexResults");
        field.setAccessible(true);
        Map<?, ?> sexes = (Map<?, ?>) field.get(info);
        // Both conditions must hold, because the name alone could appear before the sex choices
        // have come.
        Await.until("details", () -> name.equals(right(info, R.id.person_info_base_name_tv_id)) && !sexes.isEmpty());
        return info;
    }

    /** Back on the main screen from another screen: the Me tab shows itself again. */
    private void backToMain() {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        Await.until("main", () -> true);
    }

    private static File png(File file, int size) throws Exception {
        // mkdirs creates the gallery folder or the crop output's folder if it is missing. ImageIO
        // then writes an all-black RGB PNG of size by size pixels.
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    @Test
    public void myProfileIsEditedAndMyAvatarChosenFromTheGallery() throws Exception {
        assertEquals("李秀梅", text(main, R.id.person_center_top_name));
        assertEquals("护理部 | 护师", text(main, R.id.person_center_top_job));
        PersonInfoActivity info = openProfile("李秀梅");
        assertEquals("女", right(info, R.id.person_info_base_sex_tv_id));
        assertEquals("1985-09-03", right(info, R.id.person_info_base_birthday_tv_id));
        // The hospital is shown as the field's hint, not as its text.
        assertEquals("东湖社区卫生服务中心", ((TextView) info.findViewById(R.id.person_info_professional_hosptial_tv_id)
                .findViewById(R.id.column_info_edit_view_right_name_id)).getHint().toString());

        field(info, R.id.person_info_base_name_tv_id).setText("李秀兰");
        field(info, R.id.person_info_base_address_tv_id).setText("东湖区建设街18号");
        Await.tap(info.findViewById(R.id.toolbar_do_title));
        Await.until("saved", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful save finishes the profile screen.
        assertTrue(info.isFinishing());
        backToMain();
        assertEquals("李秀兰", text(main, R.id.person_center_top_name));

        // the saved profile comes back from the server; now the avatar from the gallery
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PersonInfoActivity again = openProfile("李秀兰");
        assertEquals("东湖区建设街18号", right(again, R.id.person_info_base_address_tv_id));
        Await.tap(again.findViewById(R.id.column_info_view_head_ll_id));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView choices = popup.getContentView().findViewById(R.id.popup_list_view);
        // Row 0 of the popup list is the gallery choice, as the ACTION_PICK that follows shows.
        Await.tapRow(choices, 0);

        ShadowActivity.IntentForResult pick = shadowOf(again).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File photo = png(new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery/photo.png"), 64);
        // The pick result carries a file Uri to a 64 by 64 image, and the activity answers by
        // starting a crop on that same Uri.
        shadowOf(again).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        ShadowActivity.IntentForResult crop = shadowOf(again).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(Uri.fromFile(photo), crop.intent.getData());
        Uri out = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The crop output is written where the crop intent's EXTRA_OUTPUT points, at 200 by 200.
        // The result intent itself is empty, so the image can only come from that file.
        png(new File(out.getPath()), 200);
        shadowOf(again).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        ImageView head = again.findViewById(R.id.column_info_view_head_id);
        assertNotNull(head.getDrawable());

        // The upload counts as done once the logged-in user has a head image.
        Await.until("uploaded", () -> LoginProxy.getInstance(main).getLoginUser().getHeadImg() != null);
        again.finish();
        backToMain();
        ImageView avatar = main.findViewById(R.id.person_center_top_head_img);
        // A bitmap width of 200 shows the avatar is the cropped file, not the 64-pixel picked one.
        Await.until("avatar", () -> avatar.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 200);
    }

    @Test
    public void anEmptyNameOrNoChangeIsNotSaved() throws Exception {
        PersonInfoActivity info = openProfile("李秀梅");
        Await.tap(info.findViewById(R.id.toolbar_do_title));
        // Saving details that have not changed is refused with a toast.
        assertEquals("信息未修改", ShadowToast.getTextOfLatestToast());
        // A name of one space is refused like an empty one, and the screen stays open.
        field(info, R.id.person_info_base_name_tv_id).setText(" ");
        Await.tap(info.findViewById(R.id.toolbar_do_title));
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        assertTrue(!info.isFinishing());
    }

    @Test
    public void myTeamShowsItsHeaderContactsCountsAndMembers() throws Exception {
        Await.tap(main.findViewById(R.id.person_center_option_my_team));
        MyTeamActivity team = Session.next(MyTeamActivity.class);
        // Waiting on the team name covers the header. The other header fields are then asserted at
        // once.
        Await.until("team", () -> "东湖家庭医生一队".equals(text(team, R.id.person_center_my_team_name)));
        assertEquals("守护您的健康", text(team, R.id.person_center_my_team_slogan));
        assertEquals("东湖社区卫生服务中心", text(team, R.id.person_center_my_team_hospital_tv));
        assertEquals("张建国 : 13800000001", text(team, R.id.person_center_my_team_contact_tv_1));
        assertEquals("李秀梅 : 13800000002", text(team, R.id.person_center_my_team_contact_tv_2));

        // the counts and members the seed data give for team 11
        JSONObject data = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/host/backend-data.json")), StandardCharsets.UTF_8));
        // Expected values come from the seed file, so the test follows any change to that data.
        int residents = 0;
        int hypertension = 0;
        for (JSONObject people : data.getJSONArray("peoples").toJavaList(JSONObject.class)) {
            if ("11".equals(people.getString("teamId"))) {
                residents++;
                // peopleTypeList is a comma-separated list. Wrapping it in commas lets
                // ",people_01," match only a whole entry, so "people_01,people_03" counts but
                // "people_011" does not, and a null list becomes ",null," and does not count.
                hypertension += ("," + people.getString("peopleTypeList") + ",").contains(",people_01,") ? 1 : 0;
            }
        }
        List<String> members = new ArrayList<>();
        for (JSONObject doctor : data.getJSONArray("doctors").toJavaList(JSONObject.class)) {
            // A doctor belongs to team 11 when its teamIds array holds the string "11".
            if (doctor.getJSONArray("teamIds").contains("11")) {
                members.add(doctor.getString("name"));
            }
        }
        ListView counts = team.findViewById(R.id.person_center_my_team_population_list);
        // The counts load after the header, so the list is polled until it has an adapter.
        Await.until("counts", () -> counts.getAdapter() != null);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < counts.getAdapter().getCount(); i++) {
            // Each adapter item is a map with label and value keys, flattened to label=value for
            // comparison.
            java.util.Map<?, ?> row = (java.util.Map<?, ?>) counts.getAdapter().getItem(i);
            rows.add(row.get("label") + "=" + row.get("value"));
        }
        // The first row is the total number of residents in the team.
        assertEquals("建档总计=" + residents, rows.get(0));
        // The rows are the failure message, so a mismatch shows what the list actually held.
        assertTrue(rows.toString(), rows.contains("高血压患者=" + hypertension));

        ListView memberList = team.findViewById(R.id.person_center_my_team_member_list);
        // Only the number of members is compared, not their names.
        assertEquals(members.size(), memberList.getAdapter().getCount());
    }
}
