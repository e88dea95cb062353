/*
 * Lists a course's exercises in an expandable list built from the exercise list and purchase flag
 * in the arguments. Group taps toggle expansion by hand, and child taps answer with a toast chosen
 * from isBuy and the child's is_free value; showBuy lets the host switch isBuy on after creation.
 */
package com.mellazo.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.mellazo.R;
import com.mellazo.adapter.CourseExerciseAdapter;
import com.mellazo.bean.ExerciseBean;
import com.mellazo.view.MyExpandableListView;
import com.bralabex.wheateandtest.frament.LazyFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CourseExerciseFragment extends LazyFragment {


    private MyExpandableListView course_exl;

    private List<ExerciseBean> lists;

    /**
     * Read from the arguments when the view is created, set to true by showBuy, and checked on
     * every child tap.
     */
    private boolean isBuy = false;

    /**
     * Instance method, not static: it builds and returns a separate fragment and leaves the
     * instance it is called on unchanged.
     */
    public CourseExerciseFragment newInstance(List<ExerciseBean> exerciseBean, boolean isBuy) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("ExerciseBean", (Serializable) exerciseBean);
        bundle.putBoolean("isb", isBuy);
        CourseExerciseFragment contentFragment = new CourseExerciseFragment();
        contentFragment.setArguments(bundle);
        return contentFragment;
    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.courseinfo_item);

        course_exl = (MyExpandableListView) getViewById(R.id.course_exl);

        // Defaults to false when the arguments hold no flag.
        isBuy = getArguments().getBoolean("isb", false);

        lists = (List<ExerciseBean>) getArguments().getSerializable("ExerciseBean");

        if (lists == null) {
            lists = new ArrayList<>();
        }


        course_exl.setAdapter(new CourseExerciseAdapter(lists, getActivity()));


        // Returning true consumes the tap, so the list's own toggling does not run on top of this
        // one; expandGroup with false expands without animation.
        course_exl.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                if (parent.isGroupExpanded(groupPosition)) {
                    parent.collapseGroup(groupPosition);
                } else {
                    parent.expandGroup(groupPosition, false);
                }
                return true;
            }
        });

        course_exl.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition,
                                        int childPosition, long id) {
                // Any failure, such as an index past the list, a null child list or a null
                // is_free, ends in the data-error toast instead of a crash.
                try {
                    ExerciseBean exerciseBean = lists.get(groupPosition);
                    ExerciseBean.Child child = exerciseBean.getChild().get(childPosition);

                    // A bought course answers every child with the success toast. Otherwise a
                    // child whose is_free is "0" gets the not-purchased toast, and any other value
                    // gets the success toast.
                    if (isBuy) {
                        showToast("成功！");
                    } else {
                        if (child.getIs_free().equals("0")) {
                            showToast("您未购买！");
                        } else {
                            showToast("成功！");
                        }
                    }

                } catch (Exception e) {
                    showToast("数据异常！");
                }

                return true;
            }
        });


    }

    /**
     * Only the flag changes and the list is not redrawn here; taps after this call take the bought
     * path.
     */
    public void showBuy() {
        isBuy = true;
    }


}
