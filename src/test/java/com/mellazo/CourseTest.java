package com.mellazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mellazo.fragment.CommentFragment;
import com.mellazo.fragment.CourseOutlineFragment;
import com.mellazo.ui.CourseInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/** J24-J28: course detail, lessons, handout, comments, favourites. */
@RunWith(AppTestRunner.class)
public class CourseTest {

    /** Signs a new user in (with the given courses bought) and opens a course as the course lists do. */
    static Activity course(String id, String type, String... bought) throws Exception {
        String mobile = Ui.newUser();
        JsonArray b = new JsonArray();
        for (String c : bought) b.add(c);
        AppTestRunner.server.users.get(mobile).add("bought_courses", b);
        Ui.signIn(mobile, Ui.PASSWORD);
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), CourseInfoActivity.class)
                .putExtra("courseId", id).putExtra("courseName", "").putExtra("course_type", type);
        Activity a = Ui.open(intent);
        assertTrue(Ui.waitFor(() -> frag(a, CommentFragment.class) != null && frag(a, CourseOutlineFragment.class) != null
                && frag(a, CourseOutlineFragment.class).getView() != null));
        return a;
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T frag(Activity a, Class<T> c) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (c.isInstance(f)) return (T) f;
        }
        return null;
    }

    static JsonObject user() {
        return AppTestRunner.server.users.get(AppTestRunner.server.tokens.values().iterator().next());
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks a lesson (flat position in the expanded outline) and idles. */
    static void lesson(Activity a, int position) {
        AdapterView<?> list = frag(a, CourseOutlineFragment.class).getView().findViewById(R.id.course_exl);
        list.performItemClick(null, position, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    @Test
    public void courseDetailShowsOutlineAndComments() throws Exception {
        Activity a = course("1", "1");
        assertEquals("立即购买", text(a, R.id.ljpay));
        String outline = texts(frag(a, CourseOutlineFragment.class).getView());
        assertTrue(outline, outline.contains("合同的订立（直播）") && outline.contains("第二章 法律行为"));
        String comments = texts(frag(a, CommentFragment.class).getView());
        assertTrue(comments, comments.contains("老师讲得很清楚，合同部分受益匪浅。"));
    }
}
