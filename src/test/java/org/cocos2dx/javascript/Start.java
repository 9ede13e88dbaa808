/*
 * Runs as a single Robolectric test. Log output goes to standard output, and the activity is built
 * and the main looper drained. Each whitespace-separated entry of the calls property is then
 * invoked by reflection as a static method, and the looper is drained after each call so the work
 * it posted finishes before the next one.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

// The README's start command: starts AppActivity, then calls each -Dcalls="Class.method[:value] ..." as the game's script does.
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(AppActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // An unset or blank property splits to one empty entry, which is skipped.
        for (String call : System.getProperty("calls", "").trim().split("\\s+")) {
            if (call.isEmpty()) {
                continue;
            }
            // "AppActivity.pay:0" gives AppActivity, pay and 0, which calls pay(0); the limit of
            // three keeps any later '.' or ':' inside the value.
            String[] parts = call.split("[.:]", 3);
            System.out.println("> " + call);
            for (Method method : Class.forName("org.cocos2dx.javascript." + parts[0]).getMethods()) {
                // Every public method with that name and arity is called; a name with no match
                // only prints the echoed line.
                if (method.getName().equals(parts[1]) && method.getParameterCount() == parts.length - 2) {
                    Class<?>[] types = method.getParameterTypes();
                    // A parameter other than int gets parseBoolean, which gives false for anything
                    // but "true" in any case, so "AppActivity.buySuccess:yes" calls
                    // buySuccess(false).
                    method.invoke(null, parts.length == 2 ? new Object[0]
                            : new Object[]{types[0] == int.class ? (Object) Integer.parseInt(parts[2]) : Boolean.parseBoolean(parts[2])});
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
