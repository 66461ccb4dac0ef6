/*
 * Runs the constitution questionnaire from a resident's pending item against a local backend.
 * startQuestions opens the form, checks there are 11 pages, shows that starting is refused until a
 * follow-up way is chosen, then picks a way and a doctor and starts. answer finds the page showing
 * a question by its two-digit number and taps one of its five options; the pager moves on by
 * itself after every third answer. One test answers all 33 and expects the server's constitution
 * and score on the result screen, followed by the signature prompt. The other gives both of the
 * first two questions the lowest option and expects a refusal, with the form left open.
 */
package com.telvevio.doctorcareapp.follow;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.telvevio.backend.BackendServer;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.activity.MainActivity;
import com.telvevio.doctorcareapp.common.ButtonsDialog;
import com.telvevio.doctorcareapp.view.workspace.task.followtable.ChineseMedicineAddBaseActivity;
import com.telvevio.doctorcareapp.view.workspace.task.followtable.ChineseMedicineQuestionFragment;
import com.telvevio.doctorcareapp.view.workspace.task.followtable.ChineseMedicineResultActivity;
import com.telvevio.test.Await;
import com.telvevio.test.Session;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job 45: the TCM constitution questionnaire from the file's pending item: base data, the 33 questions over 11
 * pages, the constitution computed by the server from the answers and shown, then the signature prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class ConstitutionTest {

    private BackendServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        // This doctor account has the resident and the pending constitution item used below.
        main = Session.login(server, "13800000001");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        Session.freshProcess();
    }

    /** The questionnaire past its base data: follow-up way and doctor chosen, "start" tapped. */
    private ChineseMedicineAddBaseActivity startQuestions() {
        ChineseMedicineAddBaseActivity form = Forms.openPending(main, "王建华", "4202", ChineseMedicineAddBaseActivity.class);
        ViewPager pages = form.findViewById(R.id.questions_viewpager);
        // The pager's adapter is set only once the questions arrive from the server.
        Await.until("questions loaded", () -> pages.getAdapter() != null);
        // 11 pages of 3 questions hold the 33 questions.
        assertEquals(11, pages.getAdapter().getCount());
        Await.tap(form.findViewById(R.id.chinese_medicine_base_start_btn_id));
        // Starting with no follow-up way chosen is refused with this toast.
        assertEquals(form.getString(R.string.follow_table_gxy_ffw_null), ShadowToast.getTextOfLatestToast());
        Await.tap(form.findViewById(R.id.follow_table_gxy_base_way_ll));
        Forms.pick("门诊");
        Await.tap(form.findViewById(R.id.follow_table_gxy_base_doctor_ll));
        Forms.pick("张建国");
        Await.tap(form.findViewById(R.id.chinese_medicine_base_start_btn_id));
        // Once started, the question area shows in place of the base data.
        assertTrue(form.findViewById(R.id.chinese_medicine_question_ll).isShown());
        return form;
    }

    /** The page of questions showing question number (1-33). */
    private static View page(ChineseMedicineAddBaseActivity form, int question) {
        // Question titles are numbered with two digits, so question 7 is matched as "07".
        String no = String.format("%02d", question);
        // A one-element array lets the polling lambda hand back the page it found.
        final View[] found = {null};
        // The pager keeps only some pages as fragments with views, so the search is polled until
        // the page holding this question is among them.
        Await.until("page of question " + question, () -> {
            for (Fragment fragment : form.getSupportFragmentManager().getFragments()) {
                View view = fragment.getView();
                if (fragment instanceof ChineseMedicineQuestionFragment && view != null && no.equals(((TextView)
                        view.findViewById(questionView(question)).findViewById(R.id.chinese_medicine_title_no_txt)).getText().toString())) {
                    found[0] = view;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /**
     * Each page holds three question slots, so question 1 maps to the first, 3 to the third and 4
     * back to the first, since (4 - 1) % 3 = 0.
     */
    private static int questionView(int question) {
        return new int[]{R.id.one_rb, R.id.two_rb, R.id.three_rb}[(question - 1) % 3];
    }

    /**
     * Option ids in order, so answer's option 1 uses index 0 and option 5 index 4.
     */
    private static final int[] OPTIONS = {R.id.column_info_view_radio_1_id, R.id.column_info_view_radio_2_id,
            R.id.column_info_view_radio_3_id, R.id.column_info_view_radio_4_id, R.id.column_info_view_radio_5_id};

    /** Answers the question (1-33) with option 1-5 (没有 … 总是). */
    private static void answer(ChineseMedicineAddBaseActivity form, int question, int option) {
        View page = page(form, question);
        // The option is looked up inside this question's slot, since every slot on a page reuses
        // the same option ids.
        Await.tap(page.findViewById(questionView(question)).findViewById(OPTIONS[option - 1]));
    }

    @Test
    public void answerTheThirtyThreeQuestionsAndSeeTheConstitution() {
        ChineseMedicineAddBaseActivity form = startQuestions();
        ViewPager pages = form.findViewById(R.id.questions_viewpager);
        for (int question = 1; question <= 33; question++) {
            // energetic, and often low-spirited, tense, lonely and easily frightened (气郁质 items 5-8)
            int option = question == 1 || (question >= 5 && question <= 8) ? 4 : 2;
            answer(form, question, option);
            // After question 3 the pager turns by itself to page 3 / 3 = 1, counting from 0, and
            // so on; after 33 there is no next page to wait for.
            if (question % 3 == 0 && question < 33) {
                int next = question / 3;
                Await.until("page " + next, () -> pages.getCurrentItem() == next);
            }
        }
        // Question 31 is on the last page, which holds 31 to 33 and carries the submit button.
        View submit = page(form, 31).findViewById(R.id.chinese_medicine_question_submit_btn_id);
        assertTrue(submit.isShown());
        Await.tap(submit);

        ChineseMedicineResultActivity result = Session.next(ChineseMedicineResultActivity.class);
        Await.until("result", () -> result.findViewById(R.id.chinese_medicine_result_rl_id2).isShown());
        // The constitution and its score come from the server's computation on these answers.
        assertEquals("气郁质  (16分)", ((TextView) result.findViewById(R.id.chinese_medicine_result_tv_id2)).getText().toString());
        // The third result row stays hidden for these answers.
        assertFalse(result.findViewById(R.id.chinese_medicine_result_rl_id3).isShown());
        Await.until("signature prompt", () -> ShadowDialog.getLatestDialog() instanceof ButtonsDialog
                && ShadowDialog.getLatestDialog().isShowing());
        // The questionnaire screen finishes once the result screen is shown.
        assertTrue(form.isFinishing());
    }

    @Test
    public void contradictoryFirstAnswersAreRefused() {
        ChineseMedicineAddBaseActivity form = startQuestions();
        ViewPager pages = form.findViewById(R.id.questions_viewpager);
        for (int question = 1; question <= 33; question++) {
            // neither energetic nor tired: questions 1 and 2 both "没有"
            answer(form, question, question <= 2 ? 1 : 3);
            if (question % 3 == 0 && question < 33) {
                int next = question / 3;
                Await.until("page " + next, () -> pages.getCurrentItem() == next);
            }
        }
        // The contradiction is checked when the answers are submitted, not when they are tapped.
        Await.tap(page(form, 31).findViewById(R.id.chinese_medicine_question_submit_btn_id));
        assertEquals(form.getString(R.string.follow_table_chinese_medicine_err1), ShadowToast.getTextOfLatestToast());
        // After the refusal the form stays open, so the answers can be changed.
        assertFalse(form.isFinishing());
    }
}
