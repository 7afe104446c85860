/*
 * Draws grouped section headers for a RecyclerView from a list of IStickyHead items indexed by
 * layout position. getItemOffsets opens a gap of mSectionHeight above each item whose section name
 * differs from the previous item's, onDraw paints a header into that gap, and onDrawOver pins the
 * current section's header at the top and pushes it up as the next section arrives. All three read
 * the same mData, which setData can replace and which must line up with adapter positions.
 */
package com.welronex.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Objects;

/**
 * 某个布局标题悬浮效果
 */
public class StickyHeadDecoration extends RecyclerView.ItemDecoration {


    /**
     * Paints, the scratch bounds rect and the sizes are set once in the constructor and shared by
     * every draw pass; mBounds is overwritten by each getTextBounds call.
     */
    private Paint mBgPaint;
    private TextPaint mTextPaint;
    private Rect mBounds;
    private List<IStickyHead> mData;
    /**
     * mSectionHeight is the header height in pixels; mPaddingTop shifts the text baseline down
     * within it.
     */
    private int mSectionHeight, mPaddingTop;



    /**
     * The context parameter is not read; colors and sizes are stored straight into the paints.
     */
    public StickyHeadDecoration(Context context, List<IStickyHead> data, int mBgColor, int mTextColor, int mTextSize, int mSectionHeight, int mPaddingTop) {
        mData = data;
        this.mSectionHeight = mSectionHeight;
        this.mPaddingTop = mPaddingTop;

        // 绘制矩形背景
        mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBgPaint.setColor(mBgColor);

        // 绘制文字
        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setColor(mTextColor);

        // 获取文字宽高
        mBounds = new Rect();
    }




    /**
     * 绘制锚点栏目
     */
    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        // Walks only the child views currently laid out, not the whole data set.
        for (int position = 0; position < childCount; position++) {
            View view = parent.getChildAt(position);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            int layoutPosition = layoutParams.getViewLayoutPosition();
            // Skips views whose layout position has no matching data entry, for example an item
            // being removed while mData is shorter.
            if (mData == null || mData.isEmpty() || layoutPosition > mData.size() - 1 || layoutPosition <= -1) {
                continue;
            }
            String sectionName = mData.get(layoutPosition).getStickyHead();
            if (sectionName == null || sectionName.isEmpty()) {
                continue;
            }
            //相等则为同一个栏目
            if (layoutPosition == 0) {
                drawSection(c, left, right, view, layoutParams, layoutPosition);
            } else {
                String preSectionName = mData.get(layoutPosition - 1)
                        .getStickyHead();
                if (!sectionName.equals(preSectionName)) {
                    drawSection(c, left, right, view, layoutParams, layoutPosition);
                }
            }
        }
    }

    /**
     * 绘制栏目
     */
    private void drawSection(Canvas c, int left, int right, View view,
                             RecyclerView.LayoutParams layoutParams, int position) {
        // Items with a null or empty name get no header.
        String stickyHead = mData.get(position).getStickyHead();
        if (stickyHead == null || stickyHead.isEmpty()) {
            return;
        }
        //绘制栏目背景
        c.drawRect(left, view.getTop() - layoutParams.topMargin - mSectionHeight,
                right, view.getTop()
                        - layoutParams.topMargin, mBgPaint);


        //绘制栏目文本内容
        mTextPaint.getTextBounds(mData.get(position).getStickyHead(), 0, mData.get(position).getStickyHead().length(), mBounds);
        // Baseline is the item top minus its top margin, plus mPaddingTop, minus half the free
        // height: with mSectionHeight 40 and text 14 high, 40/2 - 14/2 = 13, so the baseline sits
        // 13px above the item top (plus mPaddingTop); the x comes from the item view's left
        // padding.
        c.drawText(mData.get(position).getStickyHead(),
                view.getPaddingLeft(),
                view.getTop() + mPaddingTop - layoutParams.topMargin - (mSectionHeight / 2 - mBounds.height() / 2), mTextPaint);
    }


    /**
     * 绘制栏目悬停
     */
    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        //获取可见区域的定位
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) Objects.requireNonNull(parent.getLayoutManager());
        // Requires a LinearLayoutManager; any other manager fails this cast, and a null one fails
        // requireNonNull.
        int pos = linearLayoutManager.findFirstVisibleItemPosition();
        if (pos < 0) {
            return;
        }
        //判断数据源是否为空
        if (mData == null || mData.isEmpty() || pos > mData.size() - 1) {
            return;
        }
        //获取栏目名称
        String SectionName = mData.get(pos).getStickyHead();
        //判断当前第一个可见范围内的Item是否有栏目名称
        if (SectionName == null || SectionName.isEmpty()) {
            return;
        }

        //获取可见范围内的View
        View child = Objects.requireNonNull(parent.findViewHolderForLayoutPosition(pos)).itemView;

        //绘制悬停
        boolean flag = false;
        // Push-up case: with mSectionHeight 40, a first item of height 90 and top -70 has its
        // bottom at 20 < 40, and the next item starts a new section, so the canvas shifts by 20 -
        // 40 = -20 and the pinned header slides 20px up.
        if ((pos + 1) < mData.size()) {
            //下一个Item属于不同栏目且当前Item即将滑出顶部时，悬停栏目被顶上去
            if (!SectionName.equals(mData.get(pos + 1).getStickyHead()) &&
                    child.getHeight() + child.getTop() < mSectionHeight) {
                c.save();
                flag = true;
                //上移
                c.translate(0, child.getHeight() + child.getTop() - mSectionHeight);
            }
        }

        //绘制悬停栏目背景

        c.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getWidth()
                - parent.getPaddingRight(), parent.getPaddingTop() + mSectionHeight, mBgPaint);

        //绘制栏目文本内容
        mTextPaint.getTextBounds(SectionName, 0, SectionName.length(), mBounds);
        // Baseline is paddingTop + mPaddingTop + mSectionHeight - (mSectionHeight/2 -
        // textHeight/2); with 40 and 14 that is paddingTop + mPaddingTop + 27. Integer division
        // truncates odd halves.
        c.drawText(SectionName, child.getPaddingLeft(),
                parent.getPaddingTop() + mPaddingTop + mSectionHeight - (mSectionHeight / 2 - mBounds.height() / 2), mTextPaint);

        // The restore is paired with the save only when the translate happened, so the canvas
        // state stack stays balanced.
        if (flag) {
            c.restore();
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        int viewLayoutPosition = layoutParams.getViewLayoutPosition();
        if (mData == null || mData.isEmpty() || viewLayoutPosition > mData.size() - 1 || viewLayoutPosition <= -1) {
            return;
        }
        String sectionName = mData.get(viewLayoutPosition).getStickyHead();
        if (sectionName == null || sectionName.isEmpty()) {
            return;
        }
        // Reserves the header gap exactly where onDraw paints a header; other items get no offset.
        if (viewLayoutPosition == 0) {
            outRect.set(0, mSectionHeight, 0, 0);
        } else if (mData.get(viewLayoutPosition).getStickyHead() != null &&
                !mData.get(viewLayoutPosition).getStickyHead().equals(mData.get(viewLayoutPosition - 1).getStickyHead())) {
            outRect.set(0, mSectionHeight, 0, 0);
        }

    }

    /**
     * Items report their section name; a null or empty name means no header for that item, and
     * when it is the first visible item no pinned header is drawn.
     */
    public interface IStickyHead {
        String getStickyHead();
    }



    /**
     * Only swaps the list reference that all three callbacks read.
     */
    public void setData(List<IStickyHead> data) {
        mData = data;
    }
}
