/*
 * Attaches the views of an add-diagnosis screen to fields of an AddDiagnoseDataActivity and routes
 * clicks from seven views to that activity's one onViewClicked method. The constructor looks up
 * each view in a source view tree and casts it to the field's type. It also keeps every clickable
 * view in a private field of its own, so that unbind can detach its listener later. Both
 * constructors are marked for the UI thread. unbind reverses the binding and may run only once per
 * instance.
 */
package com.telvevio.doctorcareapp.view.workspace.diagnose;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.common.ColumnInfoTextView;

public class AddDiagnoseDataActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind runs; a null here marks the bindings as already
     * cleared, and unbind checks for that.
     */
    private AddDiagnoseDataActivity target;

    /**
     * Each of these seven fields keeps one view that received a click listener, solely so unbind
     * can remove that listener. The three voice play buttons are also stored on the target, but
     * the apply button and the three clear buttons are reachable only through these fields.
     */
    private View view2131296323;
    private View view2131296331;
    private View view2131296338;
    private View view2131296421;
    private View view2131296320;
    private View view2131296328;
    private View view2131296335;

    @UiThread
    public AddDiagnoseDataActivity_ViewBinding(AddDiagnoseDataActivity target) {
        // Uses the window's decor view as the root for every lookup. The activity's content must
        // therefore already be in its window, or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddDiagnoseDataActivity_ViewBinding(final AddDiagnoseDataActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an IllegalStateException if the id is absent under source
        // or the view is not of the given class; the quoted text names the field in that error
        // message.
        target.addDiagnoseDoctor = Utils.findRequiredViewAsType(source, R.id.add_diagnose_doctor, "field 'addDiagnoseDoctor'", ColumnInfoTextView.class);
        target.addDiagnosePeople = Utils.findRequiredViewAsType(source, R.id.add_diagnose_people, "field 'addDiagnosePeople'", ColumnInfoTextView.class);
        target.txtPrimaryResult = Utils.findRequiredViewAsType(source, R.id.txt_primary_result, "field 'txtPrimaryResult'", EditText.class);
        target.txtReason = Utils.findRequiredViewAsType(source, R.id.txt_reason, "field 'txtReason'", EditText.class);
        target.rgEmergencyConsultation = Utils.findRequiredViewAsType(source, R.id.rg_emergency_consultation, "field 'rgEmergencyConsultation'", RadioGroup.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
        target.addDiagnoseChiefComplaintVoicePlayAnimIv = Utils.findRequiredViewAsType(source, R.id.add_diagnose_chief_complaint_voice_play_anim_iv, "field 'addDiagnoseChiefComplaintVoicePlayAnimIv'", ImageView.class);
        // The lookup and the cast are separate steps here because the same view also needs a
        // listener. The description names both the field and the handler method, so a missing view
        // reports both uses.
        view = Utils.findRequiredView(source, R.id.add_diagnose_chief_complaint_voice_play_btn, "field 'addDiagnoseChiefComplaintVoicePlayBtn' and method 'onViewClicked'");
        target.addDiagnoseChiefComplaintVoicePlayBtn = Utils.castView(view, R.id.add_diagnose_chief_complaint_voice_play_btn, "field 'addDiagnoseChiefComplaintVoicePlayBtn'", LinearLayout.class);
        view2131296323 = view;
        // DebouncingOnClickListener drops repeat taps that arrive in quick succession. Every
        // listener in this constructor forwards to the same target.onViewClicked, so that method
        // must tell the seven views apart, for example by v.getId().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The length text, the RelativeLayout row and the add text for each of the three sections
        // are bound only as fields and get no listener.
        target.addDiagnoseChiefComplaintVoiceLengthTv = Utils.findRequiredViewAsType(source, R.id.add_diagnose_chief_complaint_voice_length_tv, "field 'addDiagnoseChiefComplaintVoiceLengthTv'", TextView.class);
        target.addDiagnoseChiefComplaintLl = Utils.findRequiredViewAsType(source, R.id.add_diagnose_chief_complaint_ll, "field 'addDiagnoseChiefComplaintLl'", RelativeLayout.class);
        target.addDiagnoseChiefComplaintAddTv = Utils.findRequiredViewAsType(source, R.id.add_diagnose_chief_complaint_add_tv, "field 'addDiagnoseChiefComplaintAddTv'", TextView.class);
        target.addDiagnosePastHistoryVoicePlayAnimIv = Utils.findRequiredViewAsType(source, R.id.add_diagnose_past_history_voice_play_anim_iv, "field 'addDiagnosePastHistoryVoicePlayAnimIv'", ImageView.class);
        // Past history repeats the chief complaint pattern: a required view that is cast to
        // LinearLayout, stored in view2131296331 and wired to onViewClicked.
        view = Utils.findRequiredView(source, R.id.add_diagnose_past_history_voice_play_btn, "field 'addDiagnosePastHistoryVoicePlayBtn' and method 'onViewClicked'");
        target.addDiagnosePastHistoryVoicePlayBtn = Utils.castView(view, R.id.add_diagnose_past_history_voice_play_btn, "field 'addDiagnosePastHistoryVoicePlayBtn'", LinearLayout.class);
        view2131296331 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.addDiagnosePastHistoryVoiceLengthTv = Utils.findRequiredViewAsType(source, R.id.add_diagnose_past_history_voice_length_tv, "field 'addDiagnosePastHistoryVoiceLengthTv'", TextView.class);
        target.addDiagnosePastHistoryLl = Utils.findRequiredViewAsType(source, R.id.add_diagnose_past_history_ll, "field 'addDiagnosePastHistoryLl'", RelativeLayout.class);
        target.addDiagnosePastHistoryAddTv = Utils.findRequiredViewAsType(source, R.id.add_diagnose_past_history_add_tv, "field 'addDiagnosePastHistoryAddTv'", TextView.class);
        target.addDiagnosePresentHistoryVoicePlayAnimIv = Utils.findRequiredViewAsType(source, R.id.add_diagnose_present_history_voice_play_anim_iv, "field 'addDiagnosePresentHistoryVoicePlayAnimIv'", ImageView.class);
        // Present history repeats the same pattern, with its button kept in view2131296338.
        view = Utils.findRequiredView(source, R.id.add_diagnose_present_history_voice_play_btn, "field 'addDiagnosePresentHistoryVoicePlayBtn' and method 'onViewClicked'");
        target.addDiagnosePresentHistoryVoicePlayBtn = Utils.castView(view, R.id.add_diagnose_present_history_voice_play_btn, "field 'addDiagnosePresentHistoryVoicePlayBtn'", LinearLayout.class);
        view2131296338 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.addDiagnosePresentHistoryVoiceLengthTv = Utils.findRequiredViewAsType(source, R.id.add_diagnose_present_history_voice_length_tv, "field 'addDiagnosePresentHistoryVoiceLengthTv'", TextView.class);
        target.addDiagnosePresentHistoryLl = Utils.findRequiredViewAsType(source, R.id.add_diagnose_present_history_ll, "field 'addDiagnosePresentHistoryLl'", RelativeLayout.class);
        target.addDiagnosePresentHistoryAddTv = Utils.findRequiredViewAsType(source, R.id.add_diagnose_present_history_add_tv, "field 'addDiagnosePresentHistoryAddTv'", TextView.class);
        // btn_apply is bound for its click only. No target field receives it, so view2131296421 is
        // the only reference that lets unbind clear its listener.
        view = Utils.findRequiredView(source, R.id.btn_apply, "method 'onViewClicked'");
        view2131296421 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The three clear buttons follow the same click-only pattern as btn_apply. Each is
        // required, so a layout missing any of them makes construction throw.
        view = Utils.findRequiredView(source, R.id.add_diagnose_chief_complaint_voice_clear_btn, "method 'onViewClicked'");
        view2131296320 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_diagnose_past_history_voice_clear_btn, "method 'onViewClicked'");
        view2131296328 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_diagnose_present_history_voice_clear_btn, "method 'onViewClicked'");
        view2131296335 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied into a local and the field is nulled first, so a second unbind call
        // hits the guard below and fails instead of clearing twice.
        AddDiagnoseDataActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every view field on the activity so it stops referencing the old view tree.
        // Activity code that reads these fields after unbind sees null.
        target.addDiagnoseDoctor = null;
        target.addDiagnosePeople = null;
        target.txtPrimaryResult = null;
        target.txtReason = null;
        target.rgEmergencyConsultation = null;
        target.scrollView = null;
        target.addDiagnoseChiefComplaintVoicePlayAnimIv = null;
        target.addDiagnoseChiefComplaintVoicePlayBtn = null;
        target.addDiagnoseChiefComplaintVoiceLengthTv = null;
        target.addDiagnoseChiefComplaintLl = null;
        target.addDiagnoseChiefComplaintAddTv = null;
        target.addDiagnosePastHistoryVoicePlayAnimIv = null;
        target.addDiagnosePastHistoryVoicePlayBtn = null;
        target.addDiagnosePastHistoryVoiceLengthTv = null;
        target.addDiagnosePastHistoryLl = null;
        target.addDiagnosePastHistoryAddTv = null;
        target.addDiagnosePresentHistoryVoicePlayAnimIv = null;
        target.addDiagnosePresentHistoryVoicePlayBtn = null;
        target.addDiagnosePresentHistoryVoiceLengthTv = null;
        target.addDiagnosePresentHistoryLl = null;
        target.addDiagnosePresentHistoryAddTv = null;

        // Removes each click listener before dropping the reference, so none of the seven views
        // can still call back into the released target. This relies on the constructor having set
        // every one of these fields, which holds for any instance whose constructor completed.
        view2131296323.setOnClickListener(null);
        view2131296323 = null;
        view2131296331.setOnClickListener(null);
        view2131296331 = null;
        view2131296338.setOnClickListener(null);
        view2131296338 = null;
        view2131296421.setOnClickListener(null);
        view2131296421 = null;
        view2131296320.setOnClickListener(null);
        view2131296320 = null;
        view2131296328.setOnClickListener(null);
        view2131296328 = null;
        view2131296335.setOnClickListener(null);
        view2131296335 = null;
    }
}
