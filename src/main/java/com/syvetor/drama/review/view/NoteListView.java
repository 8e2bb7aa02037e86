/*
 * Panel with two stacked lists: one lists notes to choose from, the other shows the contents of a
 * chosen note together with a pending new content item. handleDialogBean stores that pending item
 * and picks type 1 (note list) or type 2 (note contents). Choosing a note in the list plays a
 * sliding transition and then switches to type 2. switchType toggles the two RecyclerViews and
 * reports the type to a NoteListCallback. currentNote holds a copy of the shown note with the
 * pending item appended, read back by getCurrentNote. moveIntoScreen and moveOutOfScreen slide the
 * whole panel vertically.
 */
package com.syvetor.drama.review.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvetor.basis.base.decoration.RecycleViewDivider;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.DimenUtils;
import com.syvetor.drama.R;
import com.syvetor.drama.review.adapter.NoteContentListAdapter;
import com.syvetor.drama.review.adapter.NoteContentViewHolder;
import com.syvetor.drama.review.adapter.NoteListAdapter;
import com.syvetor.drama.review.bean.NoteBean;
import com.syvetor.drama.review.bean.NoteContentBean;
import com.syvetor.drama.review.bean.NoteDialogBean;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class NoteListView extends FrameLayout {

    private TextView titleTv;
    private RecyclerView noteListRv, noteContentRv;
    private ObjectAnimator listSlideAnimator, contentSlideAnimator;
    private AnimatorSet animatorSet;
    private NoteContentListAdapter noteContentAdapter;
    private NoteListAdapter noteListAdapter;
    private NoteListCallback callback;
    /**
     * Pending content item from the last handleDialogBean call. It is reused when the user later
     * picks a note from the list.
     */
    private NoteContentBean currentContent;
    /**
     * Copy built by copyNoteWithContent. It is null until a note has been shown.
     */
    private NoteBean currentNote;

    public NoteListView(@NonNull Context context) {
        this(context, null);
    }

    public NoteListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoteListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public NoteListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * Builds a new NoteBean with the same id, title and times. It gets a fresh list holding the
     * original contents plus newNoteContent at the end, so the original note's list is left
     * untouched. Example: an original with contents [a, b] gives currentNote with [a, b, new]. A
     * null or empty list gives [new].
     */
    private void copyNoteWithContent(@NonNull NoteBean originNote, @NonNull NoteContentBean newNoteContent) {
        currentNote = new NoteBean();
        currentNote.setId(originNote.getId());
        currentNote.setTitle(originNote.getTitle());
        currentNote.setCreateTime(originNote.getCreateTime());
        currentNote.setUpdateTime(originNote.getUpdateTime());
        List<NoteContentBean> ncList = new ArrayList<>();
        List<NoteContentBean> originContentList = originNote.getContents();
        if (originContentList != null && !originContentList.isEmpty()) {
            ncList.addAll(originContentList);
        }
        ncList.add(newNoteContent);
        currentNote.setContents(ncList);
    }

    private void initViews() {
        inflate(getContext(), R.layout.layout_note_list, this);
        titleTv = findViewById(R.id.title_tv);
        noteListRv = findViewById(R.id.note_list_rv);
        noteContentRv = findViewById(R.id.note_content_list_rv);

        setupRecyclerViews();
    }

    /**
     * The title is set even for a null or empty list. In that case the adapter keeps whatever data
     * it already had.
     */
    private void showNoteList(List<NoteBean> list) {
        titleTv.setText(AppContext.getInstance().getString(R.string.select_note));
        if (list == null || list.isEmpty()) {
            return;
        }
        noteListAdapter.setDataAndNotify(list);
    }

    /**
     * True when the visible extent plus the scroll offset reaches the total scroll range. For
     * example, extent 800 plus offset 1200 against range 2000 counts as the bottom.
     */
    private boolean isAtBottom(RecyclerView rv) {
        return rv.computeVerticalScrollExtent() + rv.computeVerticalScrollOffset() >= rv.computeVerticalScrollRange();
    }

    private void setupRecyclerViews() {
        // The same divider decoration object is added to both lists.
        RecycleViewDivider decor = new RecycleViewDivider(getContext(),
                LinearLayoutManager.VERTICAL,
                DimenUtils.dp(1.0F),
                DimenUtils.dp(16.0F),
                DimenUtils.dp(16.0F),
                getContext().getColor(R.color.color_F7F7F7));
        noteListAdapter = new NoteListAdapter();
        noteListRv.setAdapter(noteListAdapter);
        noteListRv.setLayoutManager(new LinearLayoutManager(getContext()));
        noteListRv.addItemDecoration(decor);
        noteListRv.setHasFixedSize(true);
        noteListAdapter.setOnItemClickListener(this::onNoteClicked);

        noteContentAdapter = new NoteContentListAdapter();
        noteContentRv.setAdapter(noteContentAdapter);
        noteContentRv.addItemDecoration(decor);
        // Custom layout manager. Whenever scrolling of the content list settles at the bottom, it
        // starts the flicker animation on the last item's holder.
        LinearLayoutManager llm = new LinearLayoutManager(getContext()) {
            @Override
            public void onScrollStateChanged(int state) {
                super.onScrollStateChanged(state);
                if (state == RecyclerView.SCROLL_STATE_IDLE) {
                    if (isAtBottom(noteContentRv)) {
                        // The holder is null when the last position is not currently laid out. The
                        // cast assumes the content adapter only creates NoteContentViewHolder
                        // instances.
                        NoteContentViewHolder holder = (NoteContentViewHolder) noteContentRv.findViewHolderForAdapterPosition(noteContentAdapter.getItemCount() - 1);
                        if (holder != null) {
                            holder.startFlickerAnimate();
                        }
                    }
                }
            }
        };
        noteContentRv.setLayoutManager(llm);
    }

    /**
     * An empty note title keeps whatever title was shown before. The adapter receives the note's
     * own contents and the new item as separate arguments, while currentNote receives a combined
     * copy.
     */
    private void showNote(@NonNull NoteBean noteBean, @NonNull NoteContentBean newNoteContent) {
        String title = noteBean.getTitle();
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
        }
        copyNoteWithContent(noteBean, currentContent);
        noteContentAdapter.setDataAndNotify(noteBean.getContents(), newNoteContent);
    }

    /**
     * Item click from the note list. It shows the clicked note with the stored pending item, then
     * slides from the list over to the contents.
     */
    private void onNoteClicked(NoteBean noteBean) {
        showNote(noteBean, currentContent);
        playSlideAnimation();
    }

    /**
     * The animators are built only on the first call, using the note list's width at that moment.
     * Later calls replay the same set. Both animators run together for 500 ms: the list's value
     * goes from 0 to minus its width, and the contents' value goes from plus that width to 0.
     * Example: a width of 1080 gives 0 to -1080 and 1080 to 0.
     */
    private void playSlideAnimation() {
        // Made visible before the animation starts so the contents list can be seen sliding in.
        noteContentRv.setVisibility(VISIBLE);
        if (animatorSet == null) {
            listSlideAnimator = ObjectAnimator.ofFloat(noteListRv, StringDecoder.decode(new byte[]{}, new byte[]{}), 0, -noteListRv.getWidth());
            contentSlideAnimator = ObjectAnimator.ofFloat(noteContentRv, StringDecoder.decode(new byte[]{}, new byte[]{}), noteListRv.getWidth(), 0);
            animatorSet = new AnimatorSet();
            animatorSet.playTogether(listSlideAnimator, contentSlideAnimator);
            animatorSet.setDuration(500);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation, boolean isReverse) {
                    // Puts the list back at offset 0 so it appears in place when type 1 shows it
                    // again. Then switchType(2) hides it.
                    noteListRv.setTranslationX(0);
                    switchType(2);
                }
            });
        }
        animatorSet.start();
    }

    public NoteBean getCurrentNote() {
        return currentNote;
    }

    public void setCallback(NoteListCallback callback) {
        this.callback = callback;
    }

    public NoteListCallback getCallback() {
        return callback;
    }

    /**
     * Type 1 shows the note list and type 2 shows the given note directly. Any other type only
     * updates the pending content item.
     */
    public void handleDialogBean(@NonNull NoteDialogBean noteDialogBean) {
        currentContent = noteDialogBean.getContentBean();
        if (1 == noteDialogBean.getType()) {
            showNoteList(noteDialogBean.getNoteList());
            switchType(1);
        } else if (2 == noteDialogBean.getType()) {
            showNote(noteDialogBean.getNoteBean(), noteDialogBean.getContentBean());
            switchType(2);
        }
    }

    /**
     * Only 1 and 2 have any effect. Other values neither change visibility nor notify the
     * callback.
     */
    public void switchType(int toType) {
        switch (toType) {
            case 1:
                noteListRv.setVisibility(VISIBLE);
                noteContentRv.setVisibility(GONE);
                if (callback != null) {
                    callback.onShowTypeChanged(toType);
                }
                break;
            case 2:
                noteListRv.setVisibility(GONE);
                noteContentRv.setVisibility(VISIBLE);
                // Scrolls the contents toward their end, passing the item count as the target
                // position.
                noteContentRv.smoothScrollToPosition(noteContentAdapter.getItemCount());
                if (callback != null) {
                    callback.onShowTypeChanged(toType);
                }
                break;
        }
    }

    /**
     * Slides the whole panel 360dp down over 500 ms. NoteNavBar uses the same 360dp height when
     * deciding which touches fall above the panel.
     */
    public void moveOutOfScreen() {
        this.animate()
                .setDuration(500)
                .translationY(DimenUtils.dp(360.0F));
    }

    public void moveIntoScreen() {
        this.animate()
                .setDuration(500)
                .translationY(0);
    }

    /**
     * showType is 1 when the note list is shown and 2 when note contents are shown.
     */
    public interface NoteListCallback {
        void onShowTypeChanged(int showType);
    }
}
