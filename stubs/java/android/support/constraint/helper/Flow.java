// Stand-in for ConstraintLayout 2's Flow (android.support.constraint.helper.Flow): a helper that
// lays its referenced views out in rows inside its own bounds, wrapping to a new row when a view
// does not fit; its height is that of the rows.
package android.support.constraint.helper;

import android.content.Context;
import android.support.constraint.ConstraintHelper;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class Flow extends ConstraintHelper {

    /**
     * The gap is fixed at 10 dp both across and between rows, and rows always wrap. The library's
     * Flow instead reads its gaps, wrap mode and alignment from its flow_ attributes, and by
     * default it does not wrap.
     */
    private static final int GAP_DP = 10;

    public Flow(Context context) {
        super(context);
    }

    public Flow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Flow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(AttributeSet attrs) {
        super.init(attrs);
        mUseViewMeasure = true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int gap = (int) (GAP_DP * getResources().getDisplayMetrics().density);
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int oneRowWidth = 0;
        for (View view : referencedViews()) {
            view.measure(unspecified, unspecified);
            oneRowWidth += (oneRowWidth > 0 ? gap : 0) + view.getMeasuredWidth();
        }
        int width = resolveSize(oneRowWidth, widthMeasureSpec);
        setMeasuredDimension(width, arrange(width, false));
    }

    /**
     * ConstraintLayout 1.1 measures no helper, so the views below the flow would be placed as if it
     * had no height: the rows' height (at the width of the last layout) is set as its fixed height.
     */
    @Override
    public void updatePreLayout(ConstraintLayout container) {
        super.updatePreLayout(container);
        List<View> views = referencedViews();
        if (views.isEmpty()) return;
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (View view : views) {
            view.measure(unspecified, unspecified);
        }
        getLayoutParams().height = arrange(getWidth() > 0 ? getWidth() : Integer.MAX_VALUE, false);
    }

    @Override
    public void updatePostLayout(ConstraintLayout container) {
        super.updatePostLayout(container);
        if (getVisibility() == GONE) return;
        if (arrange(getWidth(), true) != getHeight()) {
            // the rows need another height at the width the flow got: lay out again
            post(this::requestLayout);
        }
    }

    /** Places the views in rows (when place is true) and returns the height the rows take. */
    private int arrange(int width, boolean place) {
        int gap = (int) (GAP_DP * getResources().getDisplayMetrics().density);
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (View view : referencedViews()) {
            int w = view.getMeasuredWidth();
            int h = view.getMeasuredHeight();
            if (x > 0 && x + w > width) {
                x = 0;
                y += rowHeight + gap;
                rowHeight = 0;
            }
            if (place) {
                // Views are placed directly with layout(), offset from the flow's own left and
                // top, whereas the library's Flow places them through constraints.
                int left = getLeft() + x;
                int top = getTop() + y;
                view.layout(left, top, left + w, top + h);
            }
            x += w + gap;
            rowHeight = Math.max(rowHeight, h);
        }
        return y + rowHeight;
    }

    private List<View> referencedViews() {
        List<View> views = new ArrayList<>();
        ViewGroup parent = (ViewGroup) getParent();
        if (parent == null) return views;
        for (int id : getReferencedIds()) {
            View view = parent.findViewById(id);
            if (view != null && view.getVisibility() != GONE) views.add(view);
        }
        return views;
    }
}
