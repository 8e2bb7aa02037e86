/*
 * Modal dialog that asks for a note name and passes the trimmed name to a NoteCreateCallback. The
 * confirm button rejects a blank name with a toast. Otherwise it calls the callback and then
 * dismisses. Cancel only dismisses. Every dismissal clears the text field, so the next showing of
 * the same instance starts empty. Each click handler reports the click to the Sensors Data
 * auto-tracker on every return path.
 */
package com.syvetor.drama.review.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.syvetor.basis.base.dialog.AnimationDialog;
import com.syvetor.basis.utils.ToastHelper;
import com.syvetor.drama.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class CreateNoteDialog extends AnimationDialog {

    /**
     * Receives the trimmed name. When this is null, the confirm button only records the click and
     * the dialog stays open.
     */
    private NoteCreateCallback mOnCreateCallBack;

    public interface NoteCreateCallback {
        void onNoteCreated(String name);
    }

    private EditText noteNameEt;

    public CreateNoteDialog(@NonNull Context context, NoteCreateCallback onCreateCallBack) {
        super(context);
        setCancelable(true);
        // The back key can close the dialog, but taps outside it cannot.
        setCanceledOnTouchOutside(false);
        this.mOnCreateCallBack = onCreateCallBack;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after the dialog has closed so a reused instance opens with an empty name field.
        noteNameEt.setText("");
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_create_note;
    }

    @Override
    protected void init() {
        noteNameEt = findViewById(R.id.note_name_et);
        findViewById(R.id.create_tv).setOnClickListener(view -> {
            if (noteNameEt == null || noteNameEt.getText() == null) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            // Trimming first means a name made only of spaces, such as "   ", counts as empty and
            // shows the toast instead of reaching the callback.
            if (TextUtils.isEmpty(noteNameEt.getText().toString().trim())) {
                ToastHelper.showToast(getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            // With no callback the dialog is not dismissed and keeps the typed name.
            if (mOnCreateCallBack != null) {
                mOnCreateCallBack.onNoteCreated(noteNameEt.getText().toString().trim());
                dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        findViewById(R.id.cancel_tv).setOnClickListener(view -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }
}
