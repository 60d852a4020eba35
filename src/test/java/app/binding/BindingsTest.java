/*
 * Checks by reflection each generated binding class found in the compiled app.binding folder. Each
 * static inflate(inflater, parent, true) must attach its root to the given parent, and each public
 * instance field must be non-null. A view id missing from its layout therefore fails, and the
 * message names the binding and the field.
 */
package app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {
    @Test
    public void everyBindingInflatesItsLayoutAndBindsEachView() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = activity.getLayoutInflater();
        // The path is relative to the directory the tests run in, so the compiled classes must sit
        // there.
        File folder = new File("target/classes/app/binding");
        int bindings = 0;
        for (String file : folder.list()) {
            // Only the binding classes themselves count, so nested or helper class files in the
            // folder are skipped.
            if (!file.endsWith("Binding.class")) {
                continue;
            }
            Class<?> type = Class.forName("app.binding." + file.replace(".class", ""));
            Method inflate = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            ViewGroup parent = new FrameLayout(activity);
            Object binding = inflate.invoke(null, inflater, parent, true);
            View root = (View) type.getMethod("getRoot").invoke(binding);
            assertEquals(type.getName(), parent, root.getParent());
            for (Field field : type.getFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    assertNotNull(type.getName() + "." + field.getName(), field.get(binding));
                }
            }
            bindings++;
        }
        // At least 44 bindings must be found, so a moved or empty class folder cannot pass by
        // checking nothing.
        assertTrue(bindings >= 44);
    }
}
