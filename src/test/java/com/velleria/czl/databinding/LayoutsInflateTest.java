/*
 * Checks that layouts inflate under Robolectric. Binding classes are found by listing the binding
 * sources on disk, and each class's static inflate(LayoutInflater) is called by reflection; a
 * fixed list of layouts is then inflated by id. Failures are collected rather than thrown, so one
 * run reports every broken layout with its innermost exception. A second test measures
 * GradientView with and without an icon to show that the icon's size is added to the text's.
 */
package com.velleria.czl.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.quarolin.baseutils.widget.GradientView;
import com.velleria.czl.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

/** Every layout inflates: through its binding class's inflate(), or through the inflater where no binding exists. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        // views such as StreamEditText load pictures through Glide, which needs the Activity they live in
        LayoutInflater inflater = Robolectric.buildActivity(AppCompatActivity.class).create().get().getLayoutInflater();
        List<String> failures = new ArrayList<>();
        int inflated = 0;
        // The path is relative, so the test must run with the module folder as working directory;
        // each file name without .java is taken as a class name.
        File[] sources = new File("src/main/java/com/velleria/czl/databinding").listFiles();
        for (File source : sources) {
            String name = source.getName().replace(".java", "");
            Class<?> binding;
            try {
                // A source whose class is not on the test classpath is skipped rather than counted
                // as a failure.
                binding = Class.forName("com.velleria.czl.databinding." + name);
            } catch (ClassNotFoundException stillOnTheExcludeList) {
                continue;
            }
            try {
                // inflate is static, hence the null receiver; anything it throws arrives wrapped
                // in InvocationTargetException.
                ViewBinding b = (ViewBinding) binding.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                assertTrue(name, b.getRoot() != null);
                inflated++;
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                // Follows the cause chain to its end, so the report shows the innermost exception
                // rather than the reflection wrapper.
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                failures.add(name + ": " + cause);
            }
        }
        // These have no binding class, so they are inflated through the inflater by id.
        int[] withoutBinding = {R.layout.activity_history_records, R.layout.activity_image_text,
                R.layout.fragment_ai_draw_image_to_image, R.layout.fragment_ai_draw_text_to_image,
                R.layout.fragment_ai_idcards_list};
        for (int layout : withoutBinding) {
            try {
                View root = inflater.inflate(layout, null);
                assertTrue(root != null);
            } catch (RuntimeException e) {
                // Reported by resource entry name, because the id alone is only a number.
                failures.add(RuntimeEnvironment.getApplication().getResources().getResourceEntryName(layout) + ": " + e);
            }
        }
        // The message lists every failure, one per line.
        assertEquals(String.join("\n", failures), 0, failures.size());
        // Keeps the test from passing when no binding class was found at all.
        assertTrue("no binding class compiled", inflated > 0);
    }

    /** A GradientView with an icon (app:image, app:image_widget, app:image_height) wraps the icon beside its text. */
    @Test
    public void gradientViewMakesRoomForItsIcon() {
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).create().get();
        GradientView text = new GradientView(a, Robolectric.buildAttributeSet().addAttribute(R.attr.contents, "开通会员").build());
        GradientView icon = new GradientView(a, Robolectric.buildAttributeSet().addAttribute(R.attr.contents, "开通会员")
                .addAttribute(R.attr.image, "@mipmap/icon_anchor_pause").addAttribute(R.attr.image_widget, "20px")
                .addAttribute(R.attr.image_height, "16px").build());
        // AT_MOST 1000 lets both views wrap their content.
        int wrap = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST);
        text.measure(wrap, wrap);
        icon.measure(wrap, wrap);
        // The icon adds exactly image_widget (20px) to the width and image_height (16px) to the
        // height; a text view measuring 120×40 would make the icon view 140×56.
        assertEquals(text.getMeasuredWidth() + 20, icon.getMeasuredWidth());
        assertEquals(text.getMeasuredHeight() + 16, icon.getMeasuredHeight());
    }
}
